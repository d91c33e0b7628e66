package app.ui.callback;

import com.fennodor.outdoorexp.core.activity.PDFViewerActivity;

import f.e.a.a.j.c_2;

/**
 * Only stores its download task; it adds no methods of its own.
 */
public class PdfViewerPageListener implements c_2
{
    public final PDFViewerActivity.PdfDownloadTask owner;

    public PdfViewerPageListener(PDFViewerActivity.PdfDownloadTask pdfViewerActivity)
    {
        owner = pdfViewerActivity;
    }
}
