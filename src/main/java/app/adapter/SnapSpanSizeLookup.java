/*
 * Tells the grid how many of its 4 columns each row fills, based on the view type the adapter
 * reports for that row.
 */
package app.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fennodor.outdoorexp.adapter.SnapAdapter;

/**
 * Spans for the 4-column snap grid: a date header takes the whole row, and a photo takes 4 divided
 * by its view type (type 1 gives one photo per row, 2 two, 4 four).
 */
public class SnapSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SnapAdapter adapter;

    public SnapSpanSizeLookup(SnapAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        int viewType = adapter.getItemViewType(position);
        // Type 0, a header, is tested first, which also keeps 4 / 0 from being evaluated.
        if (viewType == 0) {
            return 4;
        }
        return 4 / viewType;
    }
}
