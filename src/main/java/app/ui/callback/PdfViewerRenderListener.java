/*
 * Render callback for the PDF view; it reaches the viewer activity's pageProgress through the
 * PdfDownloadTask passed in.
 */
package app.ui.callback;

import com.fennodor.outdoorexp.core.activity.PDFViewerActivity;

import com.github.barteksc.pdfviewer.listener.OnRenderListener;

/**
 * Once the first pages are drawn, shows the first page's number in pageProgress.
 */
public class PdfViewerRenderListener implements OnRenderListener
{
    public final PDFViewerActivity.PdfDownloadTask owner;

    public PdfViewerRenderListener(PDFViewerActivity.PdfDownloadTask task)
    {
        owner = task;
    }

    @Override
    public void onInitiallyRendered(int nbPages)
    {
        // Shows "1/" followed by the page count; for example, a 12-page document gives "1/12".
        owner.activity.pageProgress.setText(1 + "/" + nbPages);
    }
}
