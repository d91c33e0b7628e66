package app.ui.callback;

import com.fennodor.outdoorexp.core.activity.PDFViewerActivity;

import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

/**
 * Hides loadingProgress once the document is loaded.
 */
public class PdfViewerCloseListener implements OnLoadCompleteListener
{
    public final PDFViewerActivity.PdfDownloadTask owner;

    public PdfViewerCloseListener(PDFViewerActivity.PdfDownloadTask pdfViewerActivity)
    {
        owner = pdfViewerActivity;
    }

    @Override
    public void loadComplete(int nbPages)
    {
        owner.activity.loadingProgress.setVisibility(View.GONE);
    }
}
