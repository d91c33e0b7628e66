package app.ui.callback;

import com.fennodor.outdoorexp.core.activity.PDFViewerActivity;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

/**
 * Shows the current page (counted from 1) and the page count in pageProgress.
 */
public class PdfViewerPageListener implements OnPageChangeListener
{
    public final PDFViewerActivity.PdfDownloadTask owner;

    public PdfViewerPageListener(PDFViewerActivity.PdfDownloadTask task)
    {
        owner = task;
    }

    @Override
    public void onPageChanged(int page, int pageCount)
    {
        owner.activity.pageProgress.setText((page + 1) + "/" + pageCount);
    }
}
