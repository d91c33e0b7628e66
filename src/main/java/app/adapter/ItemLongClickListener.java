/*
 * Starts multi-select on the photo list by flagging both the fragment and the adapter, then
 * redrawing every row. The adapter must be a PhotoListFragment.PhotoAdapter, or the cast throws.
 */
package app.adapter;

import android.view.View;

import com.fennodor.outdoorexp.adapter.SnapAdapter;
import com.fennodor.outdoorexp.core.main.photo.PhotoListFragment;

/**
 * Long press on a photo cell: enters select mode with nothing selected yet, the reverse of
 * PhotoListFragment.exitMultiSelect. In select mode it does nothing more.
 */
public class ItemLongClickListener implements View.OnLongClickListener {
    public final SnapAdapter adapter;
    public final int position;

    public ItemLongClickListener(SnapAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!adapter.selectMode) {
            PhotoListFragment fragment = ((PhotoListFragment.PhotoAdapter) adapter).listFragment;
            fragment.multiSelect = true;
            fragment.setSelectMode(true);
            adapter.selectMode = true;
            adapter.selectedIds.clear();
            adapter.notifyDataSetChanged();
        }
        // Returning true consumes the long press, so the cell's click listener does not also fire
        // on release.
        return true;
    }
}
