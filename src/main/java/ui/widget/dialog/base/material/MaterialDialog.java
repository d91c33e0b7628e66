/*
 * Builder gathers the layout and cancel flag and passes them to the constructor, which applies the
 * translucent dialog theme and the content at once.
 */
package ui.widget.dialog.base.material;

import android.app.Dialog;
import android.content.Context;

import com.fennodor.outdoorexp.R;

/**
 * A dialog showing a given layout. Its views exist as soon as it is built, so callers find and
 * wire them before or after showing it.
 */
public class MaterialDialog extends Dialog {

    public MaterialDialog(Context context, int layout, boolean cancelable) {
        super(context, R.style.Theme_Dialog_Translucent);
        setContentView(layout);
        setCancelable(cancelable);
    }

    public static class Builder {
        public final Context context;
        public int layout;
        public boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * setLayout has to run before build, since the constructor sets the content straight away.
         */
        public void setLayout(int layout) {
            this.layout = layout;
        }

        public MaterialDialog build() {
            return new MaterialDialog(context, layout, cancelable);
        }

        /**
         * Each call builds a new dialog, so calling it twice shows two.
         */
        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
