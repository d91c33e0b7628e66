/*
 * Restyles the temperature filter after each edit of its start field. Non-empty text gives the
 * start field the dark rounded background and the temperature bar the primary colour; empty text
 * restores the plain background and the gray bar. Only afterTextChanged does anything.
 */
package app.photo.main;

import android.text.Editable;
import android.text.TextWatcher;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.main.photo.FilterImageFragment;

public class TemperatureStartWatcher implements TextWatcher {

    public final FilterImageFragment fragment;

    public TemperatureStartWatcher(FilterImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only an empty string resets the styling, so text made only of spaces counts as entered.
        if (!s.toString().isEmpty()) {
            fragment.tv_temperature_start.setBackground(fragment.getResources().getDrawable(R.drawable.shape_filter_corners_dark));
            fragment.v_temperature.setBackgroundColor(fragment.getResources().getColor(R.color.colorPrimary));
        } else {
            fragment.tv_temperature_start.setBackground(fragment.getResources().getDrawable(R.drawable.shape_filter_corners));
            fragment.v_temperature.setBackgroundColor(fragment.getResources().getColor(R.color.gray_2));
        }
    }
}
