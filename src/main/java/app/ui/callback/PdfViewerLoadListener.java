/*
 * Load callback for the PDF view; it reaches the viewer activity's loadingProgress through the
 * PdfDownloadTask it was built with.
 */
package app.ui.callback;

import com.fennodor.outdoorexp.core.activity.PDFViewerActivity;

import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

/**
 * Hides loadingProgress once the document is loaded.
 */
public class PdfViewerLoadListener implements OnLoadCompleteListener
{
    public final PDFViewerActivity.PdfDownloadTask owner;

    public PdfViewerLoadListener(PDFViewerActivity.PdfDownloadTask task)
    {
        owner = task;
    }

    @Override
    public void loadComplete(int nbPages)
    {
        // Only the visibility changes here; the page count is shown in pageProgress by
        // PdfViewerRenderListener.
        owner.activity.loadingProgress.setVisibility(View.GONE);
    }
}
