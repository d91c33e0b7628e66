/*
 * Downloads a PDF from the URL in the "manualsUrl" extra and shows it in a PDFView, using the
 * "manualsName" extra as the title. onCreate starts a PdfDownloadTask. Its doInBackground fetches
 * the URL with OkHttp off the main thread and returns the Response, or null if the call threw.
 * onPostExecute runs on the main thread and streams a successful body into pdfView, with listeners
 * built from the task; on any failure it only hides the loading spinner. onDestroy cancels the
 * task so that onCancelled runs instead of onPostExecute.
 */
package com.fennodor.outdoorexp.core.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fennodor.outdoorexp.R;

import com.github.barteksc.pdfviewer.PDFView;
import com.fennodor.outdoorexp.base.BaseActivity;

import app.ui.callback.PdfViewerLoadListener;
import app.ui.callback.PdfViewerPageListener;
import app.ui.callback.PdfViewerRenderListener;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PDFViewerActivity extends BaseActivity {
    @BindView(R.id.pdfView)
    public PDFView pdfView;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.loadingProgress)
    public ProgressBar loadingProgress;
    @BindView(R.id.pageProgress)
    public TextView pageProgress;

    public String pdfUrl;
    public PdfDownloadTask downloadTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfviewer);
        ButterKnife.bind(this);
        pdfUrl = getIntent().getStringExtra("manualsUrl");
        // Without a URL there is nothing to load, so the screen closes before any task is created.
        if (pdfUrl == null) {
            finish();
            return;
        }
        title.setText(getIntent().getStringExtra("manualsName"));
        // Only the failure paths in onPostExecute hide the spinner; on success this class leaves
        // it as it is.
        loadingProgress.setVisibility(View.VISIBLE);
        downloadTask = new PdfDownloadTask();
        downloadTask.execute(pdfUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadTask != null) {
            // cancel(true) may interrupt the worker thread, and AsyncTask then calls onCancelled
            // instead of onPostExecute once doInBackground returns.
            downloadTask.cancel(true);
        }
    }

    public class PdfDownloadTask extends AsyncTask<String, Void, Response> {
        public final PDFViewerActivity activity = PDFViewerActivity.this;

        @Override
        public Response doInBackground(String... urls) {
            OkHttpClient pdfclient = new OkHttpClient();
            Log.d("PDFViewerActivity", "doInBackground: url:" + urls[0]);
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(urls[0])
                    .build();
            Response res = null;
            try {
                // execute blocks this background thread until the response arrives. Only an
                // IOException is caught, and in that case res stays null.
                res = pdfclient.newCall(request).execute();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return res;
        }

        @Override
        public void onPostExecute(Response response) {
            super.onPostExecute(response);
            if (response != null) {
                // isSuccessful means a 2xx status; the body is passed on as a stream rather than
                // read fully into memory first.
                if (response.isSuccessful()) {
                    InputStream is = response.body().byteStream();
                    Log.d("PDFViewerActivity", "run: 查看pdf");
                    pdfView.fromStream(is)
                            .enableSwipe(true)
                            .enableDoubletap(true)
                            .defaultPage(0)
                            .swipeHorizontal(false)
                            .onRender(new PdfViewerRenderListener(this))
                            .onPageChange(new PdfViewerPageListener(this))
                            .onLoad(new PdfViewerLoadListener(this))
                            .password(null)
                            .scrollHandle(null)
                            .enableAntialiasing(true)
                            .spacing(0)
                            .load();
                } else {
                    // A non-2xx response is closed here because its body is never read.
                    response.close();
                    loadingProgress.setVisibility(View.GONE);
                }
            } else {
                loadingProgress.setVisibility(View.GONE);
            }
        }

        @Override
        public void onCancelled(Response response) {
            super.onCancelled(response);
            Log.d("PDFViewerActivity", "onCancelled: ");
            if (response != null) response.close();
            pdfView.recycle();
        }
    }
}
