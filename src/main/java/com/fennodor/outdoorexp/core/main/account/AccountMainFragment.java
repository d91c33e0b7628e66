/*
 * Shows the account menu and sends each button to its screen. onCreateView inflates the layout and
 * binds it through ButterKnife, which attaches one click handler, onViewClicked, to all six
 * buttons. The handler switches on the view ID to start an activity or, for logout, to open a
 * confirmation dialog. The my-account button forwards UserSession.loginAccount under the "account"
 * extra that MyAccountActivity reads.
 */
package com.fennodor.outdoorexp.core.main.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.base.BaseFragment;
import com.fennodor.outdoorexp.core.activity.PaymentActivity;
import com.fennodor.outdoorexp.core.activity.about.AboutActivity;
import com.fennodor.outdoorexp.core.chn.cancel.ActivityAccountCancellation1;
import com.fennodor.outdoorexp.core.main.account.manuals.ManualsListActivity;

import app.session.UserSession;

import ui.widget.dialog.base.material.MaterialDialog;

public class AccountMainFragment extends BaseFragment {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_account_main, container,false);
        // Binding must come after inflation, since the click listeners are set on views found
        // inside this view.
        ButterKnife.bind(this,view);
        return view;
    }

    /**
     * One handler serves all six buttons and the view ID picks the branch; IDs not listed here
     * never reach it.
     */
    @OnClick({R.id.btn_logout, R.id.btn_user_manual, R.id.btn_about,R.id.btn_payment,R.id.btn_myAccount,R.id.btnInformDevicesOrder2Cancel})
    public void onViewClicked(View view) {
        // Activities are started through getContext(), so each click assumes the fragment is still
        // attached to an activity.
        Intent intent;
        final MaterialDialog dialog;
        switch (view.getId()) {
            case R.id.btnInformDevicesOrder2Cancel:
                // 注销账号
                intent = new Intent(getContext(), ActivityAccountCancellation1.class);
                getContext().startActivity(intent);
                break;
            case R.id.btn_myAccount:
                intent = new Intent(getContext(), MyAccountActivity.class);
                // MyAccountActivity shows this value only if it is non-null and non-empty.
                intent.putExtra("account", UserSession.loginAccount);
                getContext().startActivity(intent);
                break;
            case R.id.btn_payment:
                intent = new Intent(getContext(), PaymentActivity.class);
                intent.putExtra("type", 2);
                getContext().startActivity(intent);
                break;
            case R.id.btn_about:
                intent = new Intent(getContext(), AboutActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.btn_user_manual:
                intent = new Intent(getContext(), ManualsListActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.btn_logout:
                // Logout does not happen on this click: the dialog's confirm button does the work,
                // and cancel only closes the dialog.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
                builder.setLayout(R.layout.dialog_recycled);
                dialog = builder.show();

                // The text view and both buttons are looked up, from the dialog_recycled layout,
                // on the dialog that show() returned.
                TextView textView = dialog.findViewById(R.id.tv_text);
                textView.setText(R.string.dialog_logout);
                dialog.findViewById(R.id.confirm).setOnClickListener(v -> {
                    // The login flag is set to false and committed before logout() is called and
                    // before the dialog closes.
                    prefsEditor.putBoolean("islogin", false);
                    prefsEditor.commit();
                    logout();
                    dialog.dismiss();
                });
                dialog.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
                break;
        }
    }
}
