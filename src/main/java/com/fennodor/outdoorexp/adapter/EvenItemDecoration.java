/*
 * Sets each grid cell's offsets from its adapter position. The column decides the left and right
 * insets. Only the first row gets a top inset, and every cell gets a bottom one.
 */
package com.fennodor.outdoorexp.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps in a grid of spanCount columns: space between cells and along every edge. Example:
 * 4 columns and a 12 px space give five 12 px gaps across a row.
 */
public class EvenItemDecoration extends RecyclerView.ItemDecoration {
    public int space;
    public int spanCount;

    public EvenItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Each cell gives up the same width: the left and right parts of neighbouring cells add
        // up to one space.
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        // Only the first row needs a top gap, because each lower row's top gap is the bottom gap
        // of the row above.
        if (position < spanCount) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
