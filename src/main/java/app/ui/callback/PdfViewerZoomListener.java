package app.ui.callback;

import com.fennodor.outdoorexp.core.activity.PDFViewerActivity;

import f.e.a.a.j.d_2;

/**
 * Only stores its download task; it adds no methods of its own.
 */
public class PdfViewerZoomListener implements d_2
{
    public final PDFViewerActivity.PdfDownloadTask owner;

    public PdfViewerZoomListener(PDFViewerActivity.PdfDownloadTask pdfViewerActivity)
    {
        owner = pdfViewerActivity;
    }
}
