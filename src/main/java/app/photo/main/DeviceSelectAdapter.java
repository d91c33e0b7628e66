/*
 * Handles a tap on a device row. It stores the tapped device as the fragment's selected id, jumps
 * the pager to that device's page and marks the row. It then resets the more icon, closes the
 * fragment's popup and broadcasts ACTION_INIT_SNAP_PHOTO.
 */
package app.photo.main;

import android.content.Intent;

import app.broadcast.BroadcastActions;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.adapter.DeviceAdapter;
import com.fennodor.outdoorexp.core.main.photo.PhotoMainFragment;
import com.fennodor.outdoorexp.entity.DeviceBean;

public class DeviceSelectAdapter extends DeviceAdapter {
    public final PhotoMainFragment fragment;

    public DeviceSelectAdapter(PhotoMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, DeviceBean deviceBean) {
        fragment.selectedDeviceId = deviceBean.getDeviceId();
        // The page index is looked up from the id just stored, so this must follow the assignment;
        // false switches pages without a scroll animation.
        fragment.viewPager2.setCurrentItem(fragment.findPositionByDeviceId(fragment.selectedDeviceId), false);
        fragment.deviceAdapter.selectedPosition = position;
        fragment.deviceAdapter.notifyDataSetChanged();
        fragment.moreImageView.setImageResource(R.drawable.dash_more);
        fragment.popupWindow.dismiss();
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.ACTION_INIT_SNAP_PHOTO);
        fragment.getActivity().sendBroadcast(intent);
    }
}
