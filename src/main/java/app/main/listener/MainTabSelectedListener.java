/*
 * Tab listener that forwards tab state changes to MainActivity.setTabSelected, passing true on
 * selection and reselection and false when a tab loses selection.
 */
package app.main.listener;

import com.google.android.material.tabs.TabLayout;
import com.fennodor.outdoorexp.core.main.MainActivity;

public class MainTabSelectedListener implements TabLayout.OnTabSelectedListener {

        public final MainActivity activity;

        public MainTabSelectedListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            MainActivity.setTabSelected(activity, tab, true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            MainActivity.setTabSelected(activity, tab, false);
        }

        /**
         * Reselecting passes true again, so tapping the current tab reapplies its selected state
         * rather than toggling it.
         */
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            //重复点击
            MainActivity.setTabSelected(activity, tab, true);
        }

    }
