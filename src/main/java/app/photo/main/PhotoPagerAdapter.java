/*
 * Feeds ViewPager2 from PhotoMainFragment's fragments list, which supplies the page count, the
 * page fragments and the stable ids. The host fragment passed to the super constructor owns the
 * page fragments' lifecycle.
 */
package app.photo.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.fennodor.outdoorexp.core.main.photo.PhotoListFragment;
import com.fennodor.outdoorexp.core.main.photo.PhotoMainFragment;

public class PhotoPagerAdapter extends FragmentStateAdapter {
    public final PhotoMainFragment fragment;

    public PhotoPagerAdapter(PhotoMainFragment fragment, Fragment hostFragment) {
        super(hostFragment);
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragment.fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragment.fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return fragment.fragments.get(position).itemId;
    }

    @Override
    public boolean containsItem(long itemId) {
        // A linear scan that must agree with getItemId, since FragmentStateAdapter uses it to
        // decide which saved pages are still present.
        for (PhotoListFragment photoListFragment : fragment.fragments) {
            if (photoListFragment.itemId == itemId) {
                return true;
            }
        }
        return false;
    }
}
