package app.ui.callback;

import com.fennodor.outdoorexp.core.activity.PDFViewerActivity;

import f.e.a.a.j.f_2;

/**
 * Only stores its download task; it adds no methods of its own.
 */
public class PdfViewerCloseListener implements f_2
{
    public final PDFViewerActivity.PdfDownloadTask owner;

    public PdfViewerCloseListener(PDFViewerActivity.PdfDownloadTask pdfViewerActivity)
    {
        owner = pdfViewerActivity;
    }
}
