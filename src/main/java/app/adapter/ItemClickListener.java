/*
 * Each cell gets its own instance, which holds the adapter and the row position the cell was bound
 * for. The click reads the adapter's photo list, select flag and selected ids directly, and passes
 * the photo list to the viewer through ParcelableCache rather than inside the Intent.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.fennodor.outdoorexp.adapter.SnapAdapter;
import com.fennodor.outdoorexp.core.activity.SnapPhotoViewerActivity;
import com.fennodor.outdoorexp.entity.PhotoSnapBean;

import app.ui.share.ParcelableCache;

import java.util.ArrayList;

/**
 * Tap on a photo cell. In select mode it adds or removes the photo from the selection; otherwise it
 * opens SnapPhotoViewerActivity on the photos of the list (headers left out) at the tapped photo.
 */
public class ItemClickListener implements View.OnClickListener {
    public final SnapAdapter adapter;
    public final int position;

    public ItemClickListener(SnapAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is the one stored at bind time, so it must still point at the same row when
        // the tap arrives.
        PhotoSnapBean clicked = adapter.photoList.get(position);
        if (adapter.selectMode) {
            // Selection is kept by pic id, so entries sharing an id toggle together, and
            // notifyDataSetChanged below redraws every row with the new selection.
            if (adapter.selectedIds.contains(clicked.getPicId())) {
                adapter.selectedIds.remove(clicked.getPicId());
            } else {
                adapter.selectedIds.add(clicked.getPicId());
            }
            adapter.notifyDataSetChanged();
        } else {
            ArrayList<PhotoSnapBean> photos = new ArrayList<>();
            for (PhotoSnapBean photo : adapter.photoList) {
                if (!"timeItem".equals(photo.getDeviceId())) {
                    photos.add(photo);
                }
            }
            // The viewer reads the list back from ParcelableCache under "key".
            Intent intent = new Intent(adapter.context, SnapPhotoViewerActivity.class);
            intent.putExtra("key", ParcelableCache.getInstance().cacheParcelables(photos));
            // The index is taken in the filtered list; e.g. rows [header, A, B, header, C] with C
            // tapped give photos [A, B, C] and position 2.
            intent.putExtra("position", photos.indexOf(clicked));
            adapter.context.startActivity(intent);
        }
    }
}
