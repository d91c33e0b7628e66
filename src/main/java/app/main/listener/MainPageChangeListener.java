/*
 * Page-change callback for the main pager that refreshes the photo fragment when its page,
 * position 0, is selected and the fragment has marked a refresh as pending.
 */
package app.main.listener;

import android.util.Log;

import androidx.viewpager2.widget.ViewPager2;

import com.fennodor.outdoorexp.core.main.MainActivity;
import com.fennodor.outdoorexp.core.main.photo.PhotoMainFragment;

public class MainPageChangeListener extends ViewPager2.OnPageChangeCallback {

        public final MainActivity activity;

        public MainPageChangeListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            Log.d("MainActivity", "onPageSelected: pos:" + position);
            if (position == 0) {
                PhotoMainFragment photoFragment = activity.photoFragment;
                Log.d("PhotoMainFragment", "onPageSelected: ");
                // Refresh work waits this way until the photo page is actually selected; other
                // positions only log.
                if (photoFragment.pendingRefresh) {
                    photoFragment.refreshData();
                }
            }
        }

    }
