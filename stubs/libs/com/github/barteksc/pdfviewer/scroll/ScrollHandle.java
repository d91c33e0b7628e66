// Stand-in for android-pdf-viewer's com.github.barteksc.pdfviewer.scroll.ScrollHandle (not served): the type of Configurator.scrollHandle's argument (the app passes null).
package com.github.barteksc.pdfviewer.scroll;

/**
 * Declares no methods here, unlike the library's interface.
 */
public interface ScrollHandle {
}
