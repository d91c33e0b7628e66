/*
 * Attaches the views of a photo filter layout to a fragment's fields, and later detaches them. The
 * constructor looks up each view by resource id under the given root and writes it straight into
 * the matching field of the fragment. unbind sets those same fields back to null and drops the
 * fragment reference. That reference is the only state the two calls share, and it allows unbind
 * to succeed once per binding.
 */
package com.fennodor.outdoorexp.core.main.photo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.widget.MultiCheckGroup.SelectMultiCheckGroup;

public class FilterImageFragment_ViewBinding implements Unbinder {
  /**
   * Points to the fragment whose fields were filled. unbind sets it to null, so it also records
   * whether the bindings were already released.
   */
  public FilterImageFragment fragment;

  /**
   * Must run on the UI thread after source has been inflated. Each lookup fails with an
   * IllegalStateException if its id is absent under source or the view is not of the requested
   * class. The quoted field name is used in that error message, so the fragment is either fully
   * bound or the constructor throws.
   */
  @UiThread
  public FilterImageFragment_ViewBinding(FilterImageFragment fragment, View source) {
    this.fragment = fragment;

    fragment.checkGroup_pic_type = Utils.findRequiredViewAsType(source, R.id.checkGroup_pic_type, "field 'checkGroup_pic_type'", SelectMultiCheckGroup.class);
    fragment.tv_temperature_start = Utils.findRequiredViewAsType(source, R.id.tv_temperature_start, "field 'tv_temperature_start'", EditText.class);
    fragment.tv_temperature_end = Utils.findRequiredViewAsType(source, R.id.tv_temperature_end, "field 'tv_temperature_end'", EditText.class);
    fragment.tv_time_start = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tv_time_start'", TextView.class);
    fragment.tv_time_end = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tv_time_end'", TextView.class);
    fragment.bt_reset = Utils.findRequiredViewAsType(source, R.id.bt_reset, "field 'bt_reset'", TextView.class);
    fragment.bt_ok = Utils.findRequiredViewAsType(source, R.id.bt_ok, "field 'bt_ok'", TextView.class);
    // The eight check boxes are bound one by one with no grouping. Any logic that treats them as a
    // set lives in the fragment, not here.
    fragment.checkBox1 = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'checkBox1'", CheckBox.class);
    fragment.checkBox2 = Utils.findRequiredViewAsType(source, R.id.checkBox2, "field 'checkBox2'", CheckBox.class);
    fragment.checkBox3 = Utils.findRequiredViewAsType(source, R.id.checkBox3, "field 'checkBox3'", CheckBox.class);
    fragment.checkBox4 = Utils.findRequiredViewAsType(source, R.id.checkBox4, "field 'checkBox4'", CheckBox.class);
    fragment.checkBox5 = Utils.findRequiredViewAsType(source, R.id.checkBox5, "field 'checkBox5'", CheckBox.class);
    fragment.checkBox6 = Utils.findRequiredViewAsType(source, R.id.checkBox6, "field 'checkBox6'", CheckBox.class);
    fragment.checkBox7 = Utils.findRequiredViewAsType(source, R.id.checkBox7, "field 'checkBox7'", CheckBox.class);
    fragment.checkBox8 = Utils.findRequiredViewAsType(source, R.id.checkBox8, "field 'checkBox8'", CheckBox.class);
    // The CheckedTextView fields are bound in families: four temperature, four date range, two
    // time range and two image options.
    fragment.Temperature_type1 = Utils.findRequiredViewAsType(source, R.id.Temperature_type1, "field 'Temperature_type1'", CheckedTextView.class);
    fragment.Temperature_type2 = Utils.findRequiredViewAsType(source, R.id.Temperature_type2, "field 'Temperature_type2'", CheckedTextView.class);
    fragment.Temperature_type3 = Utils.findRequiredViewAsType(source, R.id.Temperature_type3, "field 'Temperature_type3'", CheckedTextView.class);
    fragment.Temperature_type4 = Utils.findRequiredViewAsType(source, R.id.Temperature_type4, "field 'Temperature_type4'", CheckedTextView.class);
    fragment.DateRange_type1 = Utils.findRequiredViewAsType(source, R.id.DateRange_type1, "field 'DateRange_type1'", CheckedTextView.class);
    fragment.DateRange_type2 = Utils.findRequiredViewAsType(source, R.id.DateRange_type2, "field 'DateRange_type2'", CheckedTextView.class);
    fragment.DateRange_type3 = Utils.findRequiredViewAsType(source, R.id.DateRange_type3, "field 'DateRange_type3'", CheckedTextView.class);
    fragment.DateRange_type4 = Utils.findRequiredViewAsType(source, R.id.DateRange_type4, "field 'DateRange_type4'", CheckedTextView.class);
    fragment.TimeRange_type1 = Utils.findRequiredViewAsType(source, R.id.TimeRange_type1, "field 'TimeRange_type1'", CheckedTextView.class);
    fragment.TimeRange_type2 = Utils.findRequiredViewAsType(source, R.id.TimeRange_type2, "field 'TimeRange_type2'", CheckedTextView.class);
    fragment.Image_type1 = Utils.findRequiredViewAsType(source, R.id.Image_type1, "field 'Image_type1'", CheckedTextView.class);
    fragment.Image_type2 = Utils.findRequiredViewAsType(source, R.id.Image_type2, "field 'Image_type2'", CheckedTextView.class);
    // These three lookups return a plain View, so no class check happens. Any view type with these
    // ids is accepted.
    fragment.ll_cover = Utils.findRequiredView(source, R.id.ll_cover, "field 'll_cover'");
    fragment.v_temperature = Utils.findRequiredView(source, R.id.v_temperature, "field 'v_temperature'");
    fragment.v_time = Utils.findRequiredView(source, R.id.v_time, "field 'v_time'");
  }

  /**
   * Subclasses that override this must call it so the fields below are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    FilterImageFragment fragment = this.fragment;
    // A second unbind on the same instance ends here, so each binding must be released exactly
    // once.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before touching the fields makes any later call fail the check above,
    // even though the fields are still being reset.
    this.fragment = null;

    // Releases each view so the fragment no longer holds the old hierarchy. Code that reads these
    // fields after unbind sees null. Every field set in the constructor must also be cleared in
    // this list.
    fragment.checkGroup_pic_type = null;
    fragment.tv_temperature_start = null;
    fragment.tv_temperature_end = null;
    fragment.tv_time_start = null;
    fragment.tv_time_end = null;
    fragment.bt_reset = null;
    fragment.bt_ok = null;
    fragment.checkBox1 = null;
    fragment.checkBox2 = null;
    fragment.checkBox3 = null;
    fragment.checkBox4 = null;
    fragment.checkBox5 = null;
    fragment.checkBox6 = null;
    fragment.checkBox7 = null;
    fragment.checkBox8 = null;
    fragment.Temperature_type1 = null;
    fragment.Temperature_type2 = null;
    fragment.Temperature_type3 = null;
    fragment.Temperature_type4 = null;
    fragment.DateRange_type1 = null;
    fragment.DateRange_type2 = null;
    fragment.DateRange_type3 = null;
    fragment.DateRange_type4 = null;
    fragment.TimeRange_type1 = null;
    fragment.TimeRange_type2 = null;
    fragment.Image_type1 = null;
    fragment.Image_type2 = null;
    // The untyped views are cleared the same way as the typed ones, so no field keeps a stale
    // view.
    fragment.ll_cover = null;
    fragment.v_temperature = null;
    fragment.v_time = null;
  }
}
