package app.ui.callback;

import com.fennodor.outdoorexp.core.activity.PDFViewerActivity;

import com.github.barteksc.pdfviewer.listener.OnRenderListener;

/**
 * Once the first pages are drawn, shows the first page's number in pageProgress.
 */
public class PdfViewerZoomListener implements OnRenderListener
{
    public final PDFViewerActivity.PdfDownloadTask owner;

    public PdfViewerZoomListener(PDFViewerActivity.PdfDownloadTask pdfViewerActivity)
    {
        owner = pdfViewerActivity;
    }

    @Override
    public void onInitiallyRendered(int nbPages)
    {
        owner.activity.pageProgress.setText(1 + "/" + nbPages);
    }
}
