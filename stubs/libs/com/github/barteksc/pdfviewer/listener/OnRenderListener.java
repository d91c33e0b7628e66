// Stand-in for android-pdf-viewer's com.github.barteksc.pdfviewer.listener.OnRenderListener (not served).
package com.github.barteksc.pdfviewer.listener;

/**
 * Called once, when the document is first shown, with its page count.
 */
public interface OnRenderListener {
    void onInitiallyRendered(int nbPages);
}
