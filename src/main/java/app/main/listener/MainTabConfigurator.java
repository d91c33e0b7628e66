/*
 * Tab setup strategy for a TabLayoutMediator that stores nothing and leaves each tab as the
 * mediator created it, setting no text or icon.
 */
package app.main.listener;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fennodor.outdoorexp.core.main.MainActivity;

public class MainTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

        public MainTabConfigurator(MainActivity activity) {

        }

        @Override
        public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {

        }
    }
