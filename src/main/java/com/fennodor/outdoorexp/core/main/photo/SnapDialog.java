/*
 * Shows a photo action menu whose five ClickTextView buttons are configured from two integers,
 * "state" and "snapType", which onCreate reads from the fragment arguments before onCreateView
 * inflates the layout. onCreateView binds the buttons through ButterKnife and then picks which of
 * original and requestHD is visible and which buttons have enableToUse set. Clicks from all five
 * buttons arrive in onViewClicked, which dismisses the dialog according to those flags.
 */
package com.fennodor.outdoorexp.core.main.photo;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.widget.ClickTextView;

public class SnapDialog extends DialogFragment {

    @BindView(R.id.original)
    public ClickTextView original;
    @BindView(R.id.requestHD)
    public ClickTextView requestHD;
    @BindView(R.id.delete)
    public ClickTextView delete;
    @BindView(R.id.detail)
    public ClickTextView detail;
    @BindView(R.id.share)
    public ClickTextView share;
    /**
     * Selects the button layout when snapType is not 1; values 0, 1 and 2 have their own branch,
     * and any other value falls into the last branch.
     */
    public int state;
    public int snapType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, so absent arguments behave like state 0
            // and snapType 0.
            this.state = getArguments().getInt("state");
            this.snapType = getArguments().getInt("snapType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.photo_menu, container, false);

        // Binding must come before the setup below, because the button fields stay null until
        // SnapDialog_ViewBinding assigns them.
        ButterKnife.bind(this, view);
        //初始化按钮
        Log.d("SnapDialog", "initButtonState: state:"+state);
        // snapType 1 ignores state completely: requestHD is shown but disabled, and delete is the
        // only one of these three that can be used.
        if (snapType == 1) {
            original.setVisibility(View.GONE);
            requestHD.setVisibility(View.VISIBLE);
            delete.setEnableToUse(true);
            original.setEnableToUse(false);
            requestHD.setEnableToUse(false);
        } else {
            // State 0 shows requestHD and makes both requestHD and delete usable.
            if (state == 0) {
                original.setVisibility(View.GONE);
                requestHD.setVisibility(View.VISIBLE);
                delete.setEnableToUse(true);
                original.setEnableToUse(false);
                requestHD.setEnableToUse(true);
            } else if (state == 1) {
                // State 1 still shows requestHD, but requestHD, original and delete are all
                // disabled.
                original.setVisibility(View.GONE);
                requestHD.setVisibility(View.VISIBLE);
                requestHD.setEnableToUse(false);
                delete.setEnableToUse(false);
                original.setEnableToUse(false);
            } else if (state == 2) {
                // State 2 swaps the buttons, so original replaces requestHD and both original and
                // delete are usable.
                original.setVisibility(View.VISIBLE);
                requestHD.setVisibility(View.GONE);
                delete.setEnableToUse(true);
                original.setEnableToUse(true);
                requestHD.setEnableToUse(false);
            } else {
                // Any other state, such as 3 or -1, shows original but leaves original, delete and
                // requestHD disabled.
                original.setVisibility(View.VISIBLE);
                requestHD.setVisibility(View.GONE);
                delete.setEnableToUse(false);
                original.setEnableToUse(false);
                requestHD.setEnableToUse(false);
            }
        }
        // These two flags are set after every branch, so detail can always be used and share never
        // can.
        detail.setEnableToUse(true);
        share.setEnableToUse(false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @OnClick({R.id.original, R.id.requestHD, R.id.delete, R.id.detail, R.id.share})
    public void onViewClicked(View view) {
        // The dialog closes only when the tapped button's enableToUse flag is true. Share has no case, so
        // tapping it never closes the dialog.
        switch (view.getId()) {
            case R.id.original:
                if (original.enableToUse) {
                    dismiss();
                }
                break;
            case R.id.requestHD:
                if (requestHD.enableToUse) {
                    dismiss();
                }
                break;
            case R.id.delete:
                if (delete.enableToUse) {
                    dismiss();
                }
                break;
            case R.id.detail:
                if (detail.enableToUse) {
                    dismiss();
                }
                break;
        }
    }
}
