// Stand-in for android-pdf-viewer's com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener (not served).
package com.github.barteksc.pdfviewer.listener;

/**
 * Called when the document has been read, with its page count.
 */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
