/*
 * Shows an abstract photo-property dialog with six tappable text fields plus go and confirm
 * buttons, all sending clicks to one PhotoPropertyClickListener built from the dialog itself. The
 * view fields stay null until onCreate runs, which happens on first show. onCreate then looks them
 * up and hands photoBean to fillFields. Subclasses move values between the views and the bean
 * through fillFields and collectFields.
 */
package com.fennodor.outdoorexp.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fennodor.outdoorexp.R;

import app.model.bean.CounterSet;
import app.ui.dialog.PhotoPropertyClickListener;

public abstract class PhotoPropertyDialog extends AlertDialog {

    public SelectTextView dateFromView;
    public SelectTextView timeFromView;
    public SelectTextView timeToView;
    public SelectTextView cityView;
    public SelectTextView countryView;
    public SelectTextView typeView;
    public View.OnClickListener clickListener;
    /**
     * Created with the dialog, so it is never null when onCreate passes it to fillFields, and the
     * same bean instance is shared with the click listener through the dialog.
     */
    public CounterSet photoBean = new CounterSet();

    protected PhotoPropertyDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_photo_property);

        // Built before the view lookups so that one instance can be attached to every control
        // below.
        clickListener = new PhotoPropertyClickListener(this);

        dateFromView = findViewById(R.id.tv_date_from);
        dateFromView.setOnClickListener(clickListener);
        timeFromView = findViewById(R.id.tv_time_from);
        timeFromView.setOnClickListener(clickListener);
        timeToView = findViewById(R.id.tv_time_to);
        timeToView.setOnClickListener(clickListener);
        cityView = findViewById(R.id.tv_city);
        cityView.setOnClickListener(clickListener);
        countryView = findViewById(R.id.tv_country);
        countryView.setOnClickListener(clickListener);
        typeView = findViewById(R.id.tv_scene_type);
        typeView.setOnClickListener(clickListener);
        findViewById(R.id.btn_go).setOnClickListener(clickListener);
        findViewById(R.id.btn_confirm).setOnClickListener(clickListener);
        // Runs last so a subclass can write into any of the views found above.
        fillFields(photoBean);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Null-safe helper, so callers need not check whether a dialog was ever created before
     * dismissing it.
     */
    public static void dismissDialog(PhotoPropertyDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public abstract void fillFields(CounterSet bean);

    public abstract void collectFields(CounterSet bean);

    /**
     * Called with photoBean when the confirm button is tapped, before the dialog closes.
     */
    public abstract void onConfirm(CounterSet bean);

    /**
     * Called with photoBean after its values were reset, before the dialog closes.
     */
    public abstract void onReset(CounterSet bean);
}
