// Stand-in for android-pdf-viewer's com.github.barteksc.pdfviewer.PDFView (not served): only the members the app calls; it renders nothing.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a PDF document, counts its pages and reports them to the listeners as the viewer does
 * when it has loaded and first shown a document. No page is drawn.
 */
public class PDFView extends RelativeLayout {

    private static final String TAG = PDFView.class.getSimpleName();

    /** A page object's "/Type /Page"; "/Type /Pages" (a node of the page tree) does not match. */
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z0-9])");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Counts loads; a read that finishes after a newer load or recycle() reports nothing. */
    private int loadGeneration;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    /**
     * Drops the loaded document; a read still going on is not reported.
     */
    public void recycle() {
        loadGeneration++;
    }

    /**
     * Unlike the library's PDFView, which opens the document with Pdfium and draws its pages into
     * the view, this stub draws nothing and counts page objects in the raw bytes. A read error is
     * only logged, and no listener is called.
     */
    private void load(final Configurator configurator) {
        final int generation = ++loadGeneration;
        // The stream may come from the network, so it is read off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int pageCount;
                try {
                    pageCount = countPages(configurator.stream);
                } catch (IOException e) {
                    Log.e(TAG, "load pdf error", e);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != loadGeneration) {
                            return;
                        }
                        if (configurator.onLoadCompleteListener != null) {
                            configurator.onLoadCompleteListener.loadComplete(pageCount);
                        }
                        if (configurator.onPageChangeListener != null) {
                            configurator.onPageChangeListener.onPageChanged(configurator.defaultPage, pageCount);
                        }
                        if (configurator.onRenderListener != null) {
                            configurator.onRenderListener.onInitiallyRendered(pageCount);
                        }
                    }
                });
            }
        }).start();
    }

    private static int countPages(InputStream stream) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            int read;
            while ((read = stream.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
        } finally {
            stream.close();
        }
        // ISO-8859-1 keeps one char per byte, so PDF keywords read as text.
        String document = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!document.startsWith("%PDF")) {
            throw new IOException("not a PDF document");
        }
        Matcher matcher = PAGE_OBJECT.matcher(document);
        int pages = 0;
        while (matcher.find()) {
            pages++;
        }
        return pages;
    }

    /**
     * The options of one load. The drawing options have no effect, as nothing is drawn.
     */
    public class Configurator {

        private final InputStream stream;
        private int defaultPage = 0;
        private OnRenderListener onRenderListener;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        /**
         * Ignored in this stub, as are swipeHorizontal, enableAntialiasing, spacing and
         * scrollHandle. In the library these shape how pages are drawn and scrolled.
         */
        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator onRender(OnRenderListener onRenderListener) {
            this.onRenderListener = onRenderListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        /**
         * Ignored in this stub. The library uses it to open a password-protected document.
         */
        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public Configurator enableAntialiasing(boolean enableAntialiasing) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
