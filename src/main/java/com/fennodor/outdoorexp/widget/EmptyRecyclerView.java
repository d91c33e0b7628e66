/*
 * setAdapter moves the observer from the old adapter to the new one, so only the current adapter's
 * changes are seen, and checkIfEmpty always gives the list and emptyView opposite visibilities.
 */
package com.fennodor.outdoorexp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows emptyView instead of itself while its adapter has no items. The check
 * runs when the empty view or the adapter is set and on every change the adapter reports.
 */
public class EmptyRecyclerView extends RecyclerView {
    public View emptyView;

    /**
     * Only full changes, inserts and removes re-check; item changes and moves cannot alter the
     * count.
     */
    public final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public EmptyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        // Without unregistering, a replaced adapter would keep triggering checks against the new
        // one whenever its own data changes.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    public final void checkIfEmpty() {
        // With either emptyView or adapter missing nothing changes, so whichever of the two is set
        // last triggers the first real check.
        if (emptyView != null && getAdapter() != null) {
            boolean empty = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }
}
