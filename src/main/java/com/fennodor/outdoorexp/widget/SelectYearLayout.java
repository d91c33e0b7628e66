/*
 * Exposes the year label through the public year field to whoever holds the layout.
 */
package com.fennodor.outdoorexp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennodor.outdoorexp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Holds a year label; SelectYearLayout_ViewBinding fills year from the tv_year child once the
 * children are inflated.
 */
public class SelectYearLayout extends FrameLayout {
    @BindView(R.id.tv_year)
    public TextView year;

    public SelectYearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits for onFinishInflate because tv_year is only a child once inflation has
        // finished; binding earlier would fail to find it.
        ButterKnife.bind(this);
    }
}
