/*
 * Keeps PhotoMainFragment in step with the pager. When a page is selected, the more icon returns
 * to its plain drawable and the selected device id is taken from the PhotoListFragment at that
 * index. The page's filter is then cleared if set, and the device name is updated last.
 */
package app.photo.main;

import androidx.viewpager2.widget.ViewPager2;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.main.photo.PhotoListFragment;
import com.fennodor.outdoorexp.core.main.photo.PhotoMainFragment;

public class PhotoPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final PhotoMainFragment fragment;

    public PhotoPageChangeCallback(PhotoMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        fragment.moreImageView.setImageResource(R.drawable.dash_more);
        // The position indexes fragment.fragments, the same list PhotoPagerAdapter serves, so both
        // rely on that list keeping page order.
        fragment.selectedDeviceId = fragment.fragments.get(position).deviceId;
        PhotoListFragment currentPhotoListFragment = fragment.fragments.get(position);
        // A page reached with a non-default filter has the filter reset first, then
        // refreshLayout.autoRefresh() is called.
        if (!currentPhotoListFragment.photoFilter.isEmpty()) {
            currentPhotoListFragment.photoFilter.reset();
            currentPhotoListFragment.refreshLayout.autoRefresh();
        }
        fragment.updateDeviceName();
    }
}
