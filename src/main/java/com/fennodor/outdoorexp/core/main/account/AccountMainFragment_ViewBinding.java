/*
 * Connects AccountMainFragment to the click events of its account menu. ButterKnife looks up this
 * class by name when bind(fragment, view) is called. The constructor finds each of the six buttons
 * in the inflated source view, keeps it in a field and gives it a debouncing listener. That
 * listener forwards the clicked view to fragment.onViewClicked, which tells the buttons apart by
 * ID. unbind reverses this once: it drops the fragment and every listener and view reference, and
 * a second call throws.
 */
package com.fennodor.outdoorexp.core.main.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennodor.outdoorexp.R;

public class AccountMainFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses it to detect a second call.
     */
    public AccountMainFragment fragment;
    /**
     * The button references are kept only so unbind can remove their listeners.
     */
    public View logoutButton;
    public View manualsButton;
    public View aboutButton;
    public View paymentButton;
    public View myAccountButton;
    public View cancellationButton;

    @UiThread
    public AccountMainFragment_ViewBinding(AccountMainFragment fragment, View source) {
        this.fragment = fragment;

        // findRequiredView throws if btn_logout is absent from the layout, and the description
        // string names the bound method in that error.
        View logoutClick = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
        this.logoutButton = logoutClick;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
        // handling the previous one, so a double tap opens one screen or dialog, not two.
        logoutClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });

        View manualsClick = Utils.findRequiredView(source, R.id.btn_user_manual, "method 'onViewClicked'");
        this.manualsButton = manualsClick;
        manualsClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });

        View aboutClick = Utils.findRequiredView(source, R.id.btn_about, "method 'onViewClicked'");
        this.aboutButton = aboutClick;
        aboutClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });

        View paymentClick = Utils.findRequiredView(source, R.id.btn_payment, "method 'onViewClicked'");
        this.paymentButton = paymentClick;
        paymentClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });

        View myAccountClick = Utils.findRequiredView(source, R.id.btn_myAccount, "method 'onViewClicked'");
        this.myAccountButton = myAccountClick;
        myAccountClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });

        // The cancellation button uses the same handler, and its branch in onViewClicked opens
        // ActivityAccountCancellation1.
        View cancellationClick = Utils.findRequiredView(source, R.id.btnInformDevicesOrder2Cancel, "method 'onViewClicked'");
        this.cancellationButton = cancellationClick;
        cancellationClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Because fragment is cleared first, this check fires on any later call.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        fragment = null;

        // Listeners are removed so the views stop calling back into a fragment this binding no
        // longer holds.
        logoutButton.setOnClickListener(null);
        logoutButton = null;

        manualsButton.setOnClickListener(null);
        manualsButton = null;

        aboutButton.setOnClickListener(null);
        aboutButton = null;

        paymentButton.setOnClickListener(null);
        paymentButton = null;

        myAccountButton.setOnClickListener(null);
        myAccountButton = null;

        cancellationButton.setOnClickListener(null);
        cancellationButton = null;
    }
}
