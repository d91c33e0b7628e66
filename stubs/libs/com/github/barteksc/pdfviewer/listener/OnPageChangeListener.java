// Stand-in for android-pdf-viewer's com.github.barteksc.pdfviewer.listener.OnPageChangeListener (not served).
package com.github.barteksc.pdfviewer.listener;

/**
 * Called when the shown page changes; page counts from 0.
 */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
