/*
 * Collects photo filter criteria and sends them to the host activity as a broadcast. The criteria
 * are image type, date range, a ℉ temperature range, a time-of-day window and picture-type
 * checkboxes, and each one is mirrored from its views into the public sets and maps below.
 * onCreateView binds the views, gathers them into lists for the clear helpers and wires every
 * listener, and onResume sets the per-language card labels and restores the time text. Confirming
 * runs onOkClicked, which checks that start and end come in pairs, removes the fragment through
 * MainActivity, builds a FilterImageBean with buildFilter and broadcasts it. Reset clears every
 * view and collection and broadcasts the cancel action.
 */
package com.fennodor.outdoorexp.core.main.photo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.fennodor.outdoorexp.APP;
import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.base.BaseFragment;
import com.fennodor.outdoorexp.core.main.MainActivity;
import com.fennodor.outdoorexp.widget.MultiCheckGroup.SelectMultiCheckGroup;

import com.github.gzuliyujiang.wheelpicker.TimePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnTimePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import app.model.bean.FilterImageBean;
import app.broadcast.BroadcastActions;
import app.photo.main.TemperatureStartWatcher;
import app.photo.main.TemperatureEndWatcher;
import app.photo.main.TimeStartWatcher;
import app.photo.main.TimeEndWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import app.utils.general.common.helper.AppUtils;
import common.widget.keyboard.InputHelper;

public class FilterImageFragment extends BaseFragment {
    public static boolean isFilterShown = false;
    @BindView(R.id.v_temperature)
    public View v_temperature;
    @BindView(R.id.Temperature_type1)
    public CheckedTextView Temperature_type1;
    @BindView(R.id.Temperature_type2)
    public CheckedTextView Temperature_type2;
    @BindView(R.id.Temperature_type3)
    public CheckedTextView Temperature_type3;
    @BindView(R.id.Temperature_type4)
    public CheckedTextView Temperature_type4;
    @BindView(R.id.DateRange_type1)
    public CheckedTextView DateRange_type1;
    @BindView(R.id.DateRange_type2)
    public CheckedTextView DateRange_type2;
    @BindView(R.id.DateRange_type3)
    public CheckedTextView DateRange_type3;
    @BindView(R.id.DateRange_type4)
    public CheckedTextView DateRange_type4;
    @BindView(R.id.bt_reset)
    public TextView bt_reset;
    @BindView(R.id.bt_ok)
    public TextView bt_ok;
    @BindView(R.id.ll_cover)
    public View ll_cover;
    @BindView(R.id.tv_time_start)
    public TextView tv_time_start;
    @BindView(R.id.tv_time_end)
    public TextView tv_time_end;
    @BindView(R.id.v_time)
    public View v_time;
    @BindView(R.id.tv_temperature_start)
    public EditText tv_temperature_start;
    @BindView(R.id.tv_temperature_end)
    public EditText tv_temperature_end;
    @BindView(R.id.TimeRange_type1)
    public CheckedTextView TimeRange_type1;
    @BindView(R.id.TimeRange_type2)
    public CheckedTextView TimeRange_type2;

    @BindView(R.id.checkBox1)
    public CheckBox checkBox1;
    @BindView(R.id.checkBox2)
    public CheckBox checkBox2;
    @BindView(R.id.checkBox3)
    public CheckBox checkBox3;
    @BindView(R.id.checkBox4)
    public CheckBox checkBox4;
    @BindView(R.id.checkBox5)
    public CheckBox checkBox5;
    @BindView(R.id.checkBox6)
    public CheckBox checkBox6;
    @BindView(R.id.checkBox7)
    public CheckBox checkBox7;
    @BindView(R.id.checkBox8)
    public CheckBox checkBox8;

    /**
     * resetFilters unchecks this group's items from the second one onward, and only when
     * keepSelection is false.
     */
    @BindView(R.id.checkGroup_pic_type)
    public SelectMultiCheckGroup checkGroup_pic_type;

    @BindView(R.id.Image_type1)
    public CheckedTextView Image_type1;
    @BindView(R.id.Image_type2)
    public CheckedTextView Image_type2;

    /**
     * Assigned in onCreateView by casting the host activity and released in onDestroy. It is used
     * only to call removeFilterFragment.
     */
    public MainActivity mainActivity;

    public List<Integer> selectedIndexes = null;
    public Set<Integer> selectedImageTypes = new HashSet<>();//影像类型索引 0-1
    public Set<Integer> selectedDateRanges = new HashSet<>();//日期索引 1-4
    /**
     * Keyed by quick-temperature card index 1-4, with value 1 while that card is selected.
     * onTemperatureTypeClicked writes it and removes the key on deselect.
     */
    public Map<Integer,Integer> temperatureTypeSelections = new HashMap<>();//温度类型索引 1-4
    public Map<Integer,String> temperatureValues = new HashMap<>();//自定义温度区间值
    public Map<Integer,String> timeValues = new HashMap<>();//时间区间 key 0/1-起止时间 2/3-起止时段
    public Set<Integer> selectedPicTypes = new HashSet<>();//复选框类型索引 1-8


    /**
     * Replaced by a new picker on each showTimePicker call.
     */
    public TimePicker timePickerDialog = null;
    public String fromString = "";
    /**
     * Holds at most one H:mm string, set by the dawn and dusk presets and cleared when a preset is
     * deselected.
     */
    public List<String> startTimeValues = new ArrayList<>();
    public List<String> endTimeValues = new ArrayList<>();

    public List<CheckedTextView> temperatureTypeViews = new ArrayList<>();
    public List<CheckedTextView> dateRangeViews = new ArrayList<>();
    public List<CheckedTextView> timeRangeViews = new ArrayList<>();
    public List<CheckedTextView> imageTypeViews = new ArrayList<>();
    public List<CheckBox> picTypeCheckBoxes = new ArrayList<>();
    /**
     * Five entries per end when filled: hour, two-digit minute, AM/PM, display text, H:mm. The
     * presets and the picker listener both keep this order, and onResume reads the display text at
     * index 3.
     */
    public List<String> startTimeParts = new ArrayList<>();
    public List<String> endTimeParts = new ArrayList<>();

    /**
     * Appended to every temperature written into the fields and card labels.
     */
    public String fahrenheitSymbol = "℉";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_filterimage, container, false);

        // Binding must happen first; every listener below dereferences the bound fields.
        ButterKnife.bind(this, view);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        mainActivity = (MainActivity) getActivity();

        // These view lists exist only for the loops in the clear helpers and resetFilters, so
        // order within each list does not matter.
        temperatureTypeViews.add(Temperature_type1);
        temperatureTypeViews.add(Temperature_type2);
        temperatureTypeViews.add(Temperature_type3);
        temperatureTypeViews.add(Temperature_type4);

        dateRangeViews.add(DateRange_type1);
        dateRangeViews.add(DateRange_type2);
        dateRangeViews.add(DateRange_type3);
        dateRangeViews.add(DateRange_type4);

        timeRangeViews.add(TimeRange_type1);
        timeRangeViews.add(TimeRange_type2);

        // The checkboxes are listed 5-8 then 1-4 to match the picture-type numbers their listeners
        // report: checkBox5..8 give 1..4 and checkBox1..4 give 5..8.
        picTypeCheckBoxes.clear();
        picTypeCheckBoxes.add(checkBox5);
        picTypeCheckBoxes.add(checkBox6);
        picTypeCheckBoxes.add(checkBox7);
        picTypeCheckBoxes.add(checkBox8);
        picTypeCheckBoxes.add(checkBox1);
        picTypeCheckBoxes.add(checkBox2);
        picTypeCheckBoxes.add(checkBox3);
        picTypeCheckBoxes.add(checkBox4);

        // List positions 0 and 1 match the indexes passed to onImageTypeClicked below.
        imageTypeViews.add(Image_type1);
        imageTypeViews.add(Image_type2);
        /**覆盖页面隐藏筛选页面*/
        ll_cover.setOnClickListener(v -> {
            // The visibility check keeps a tap on the cover from asking the activity to remove a
            // fragment that is not showing.
            if (this.isVisible()) {
                mainActivity.removeFilterFragment();
            }
        });

        // Each watcher receives this fragment, so it can reach the fields and collections above.
        tv_temperature_start.addTextChangedListener(new TemperatureStartWatcher(this));
        tv_temperature_end.addTextChangedListener(new TemperatureEndWatcher(this));
        tv_time_start.addTextChangedListener(new TimeStartWatcher(this));
        tv_time_end.addTextChangedListener(new TimeEndWatcher(this));

        //影像类型选择
        Image_type1.setOnClickListener(view1 -> {
            onImageTypeClicked(Image_type1,0);
        });
        Image_type2.setOnClickListener(view1 -> {
            onImageTypeClicked(Image_type2,1);
        });

        /**温度限制在 -40-+200*/
        StringBuilder sBuilder = new StringBuilder();
        // The same builder is shared by both editor-action lambdas and emptied before each use.
        // Any editor action unchecks the temperature cards, because typed values replace a card's
        // range, but only IME_ACTION_DONE reads the field. Returning true marks every action as
        // handled, so the keyboard is hidden explicitly.
        tv_temperature_start.setOnEditorActionListener((v, actionId, event) -> {
            clearTemperatureTypes();
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard();
                // The result is a whole number or empty (e.g. a lone "-"), and only a number goes on
                // to Integer.parseInt.
                String temperature_Start = AppUtils.getTemperatureValue(tv_temperature_start.getText().toString());
                if (!temperature_Start.isEmpty()) {
                    // Out-of-range input is clamped in both text and map: "250" becomes "200℉"
                    // with "200" stored, and "-55" becomes "-40℉" with "-40" stored.
                    if (Integer.parseInt(temperature_Start) > 200) {
                        tv_temperature_start.setText(new StringBuilder().append("200").append(fahrenheitSymbol).toString());
                        temperatureValues.put(0,"200");
                    } else if (Integer.parseInt(temperature_Start) < -40) {
                        tv_temperature_start.setText(new StringBuilder().append("-40").append(fahrenheitSymbol).toString());
                        temperatureValues.put(0,"-40");
                    } else {
                        clearBuilder(sBuilder);
                        // One leading zero is dropped before storing: "07" is stored as "7", "007"
                        // as "07", and a lone "0" as an empty string. The field text is left
                        // unchanged on this path.
                        char[] charArray = temperature_Start.toCharArray();
                        if (charArray != null && charArray.length > 0) {
                            if (String.valueOf(charArray[0]).equals("0")) {
                                for (int i = 1; i < charArray.length; i++) {
                                    sBuilder.append(charArray[i]);
                                }
                                temperatureValues.put(0,sBuilder.toString());
                            }else{
                                temperatureValues.put(0,temperature_Start);
                            }
                        }
                    }
                    // Runs after the map write, so key 0 keeps what this field held before any
                    // swap of the two texts.
                    swapTemperatureIfReversed();
                }else{
                    // An empty field brings back the hint, and "0" is stored as the start.
                    tv_temperature_start.setHint(APP.getAppContext().getString(R.string.min_temperature));
                    temperatureValues.put(0,"0");
                }
            }
            return true;
        });

        // Same steps as the start field, with key 1 and the max-temperature hint.
        tv_temperature_end.setOnEditorActionListener((v, actionId, event) -> {
            clearTemperatureTypes();
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard();
                String temperature_end = AppUtils.getTemperatureValue(tv_temperature_end.getText().toString());
                if (!temperature_end.isEmpty()) {
                    if (Integer.parseInt(temperature_end) > 200) {
                        tv_temperature_end.setText(new StringBuilder().append("200").append(fahrenheitSymbol).toString());
                        temperatureValues.put(1,"200");
                    } else if (Integer.parseInt(temperature_end) < -40) {
                        tv_temperature_end.setText(new StringBuilder().append("-40").append(fahrenheitSymbol).toString());
                        temperatureValues.put(1,"-40");
                    } else {
                        clearBuilder(sBuilder);
                        char[] charArray = temperature_end.toCharArray();
                        if (charArray != null && charArray.length > 0) {
                            if (String.valueOf(charArray[0]).equals("0")) {
                                for (int i = 1; i < charArray.length; i++) {
                                    sBuilder.append(charArray[i]);
                                }
                                temperatureValues.put(1,sBuilder.toString());
                            }else{
                                temperatureValues.put(1,temperature_end);
                            }
                        }
                    }
                    swapTemperatureIfReversed();
                }else {
                    tv_temperature_end.setHint(APP.getAppContext().getString(R.string.max_temperature));
                    temperatureValues.put(1,"0");
                }


            }
            return true;
        });

        // A focus change on either field revalidates both. Each field with a number is rewritten as
        // the clamped number plus ℉, and that setText also fires the TextWatchers added above.
        tv_temperature_end.setOnFocusChangeListener((v, hasFocus) -> {
            validateTemperatureInput();
        });
        tv_temperature_start.setOnFocusChangeListener((v, hasFocus) -> {
            validateTemperatureInput();
        });

        // Each card fills the fields with its bounds and records its index: Cold 0-50, Warm 50-75,
        // Hot 75-95, Very Hot 95-120, the same ranges shown in the labels set in onResume.
        Temperature_type1.setOnClickListener(v -> {
            onTemperatureTypeClicked(Temperature_type1,"0","50",1);
        });
        Temperature_type2.setOnClickListener(v -> {
            onTemperatureTypeClicked(Temperature_type2,"50","75",2);
        });
        Temperature_type3.setOnClickListener(v -> {
            onTemperatureTypeClicked(Temperature_type3,"75","95",3);
        });
        Temperature_type4.setOnClickListener(v -> {
            onTemperatureTypeClicked(Temperature_type4,"95","120",4);
        });

        //日期
        DateRange_type1.setOnClickListener(v ->
                onDateRangeClicked(DateRange_type1, 1));
        // Date cards are single-choice and report day indexes 1-4 to onDateRangeClicked.
        DateRange_type2.setOnClickListener(v ->
                onDateRangeClicked(DateRange_type2, 2));
        DateRange_type3.setOnClickListener(v ->
                onDateRangeClicked(DateRange_type3, 3));
        DateRange_type4.setOnClickListener(v ->
                onDateRangeClicked(DateRange_type4, 4));

        //重置
        bt_reset.setOnClickListener(v -> {
            // The order is: close the keyboard, clear all state, remove the fragment, then
            // broadcast cancel. The intent carries only the action and no filter extra.
            hideKeyboard();
            resetFilters();
            mainActivity.removeFilterFragment();
            Intent intent = new Intent();
            intent.setAction(BroadcastActions.ACTION_SNAP_CANCEL);
            getActivity().sendBroadcast(intent);
        });

        // Validation, removal and the broadcast are all done in onOkClicked.
        bt_ok.setOnClickListener(this::onOkClicked);

        //时间筛选
        tv_time_start.setOnClickListener(v -> {
            // Choosing a custom time unchecks both preset cards. Type 0 writes the start keys and
            // type 1 the end keys.
            hideKeyboard();
            clearTimeRangeTypes();
            showTimePicker(tv_time_start, 0);
        });
        tv_time_end.setOnClickListener(v -> {
            hideKeyboard();
            clearTimeRangeTypes();
            showTimePicker(tv_time_end, 1);
        });

        // CompoundButton calls this listener only when the checked state actually changes, so
        // resetFilters unchecking boxes also removes their numbers here.
        checkBox1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updatePicTypeSelection(isChecked,5);
        });
        checkBox2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updatePicTypeSelection(isChecked,6);
        });
        checkBox3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updatePicTypeSelection(isChecked,7);
        });
        checkBox4.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updatePicTypeSelection(isChecked,8);
        });
        checkBox5.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updatePicTypeSelection(isChecked,1);
        });
        checkBox6.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updatePicTypeSelection(isChecked,2);
        });
        checkBox7.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updatePicTypeSelection(isChecked,3);
        });
        checkBox8.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updatePicTypeSelection(isChecked,4);
        });
        // The checked state is read before toggle() runs at the end. An unchecked card fills
        // 05:00-06:00 AM and ends up checked; a checked card clears both time fields and all four
        // time keys and ends up unchecked.
        TimeRange_type1.setOnClickListener(v -> {
            hideKeyboard();
            if (!TimeRange_type1.isChecked()) {
                clearTimeRangeTypes();
                // setText here also fires the time TextWatchers added above.
                tv_time_start.setText("05:00 AM");
                tv_time_end.setText("06:00 AM");
                startTimeValues.clear();
                startTimeValues.add("5:00");
                // timeValues keys 0 and 1 hold H:mm and keys 2 and 3 hold the meridiem, the same
                // layout the picker listener writes.
                timeValues.put(0,startTimeValues.get(0));
                timeValues.put(2,"AM");
                endTimeValues.clear();
                endTimeValues.add("6:00");
                timeValues.put(1,endTimeValues.get(0));
                timeValues.put(3,"AM");

                // The parts are filled in the picker's order: hour, minute, AM/PM, display text,
                // H:mm.
                startTimeParts.clear();
                startTimeParts.add("5");
                startTimeParts.add("00");
                startTimeParts.add("AM");
                startTimeParts.add("5:00 AM");
                startTimeParts.add("5:00");

                endTimeParts.clear();
                endTimeParts.add("6");
                endTimeParts.add("00");
                endTimeParts.add("AM");
                endTimeParts.add("6:00 AM");
                endTimeParts.add("6:00");
            } else {
                startTimeValues.clear();
                endTimeValues.clear();
                tv_time_start.setText("");
                tv_time_end.setText("");
                timeValues.remove(0);
                timeValues.remove(1);
                timeValues.remove(2);
                timeValues.remove(3);

                endTimeParts.clear();
                startTimeParts.clear();
            }
            TimeRange_type1.toggle();
        });
        // Dusk follows the same steps as dawn. Here the stored values use 24-hour hours ("18:00",
        // "19:00") while the fields show "06:00 PM" and "07:00 PM".
        TimeRange_type2.setOnClickListener(v -> {
            hideKeyboard();
            if (!TimeRange_type2.isChecked()) {
                clearTimeRangeTypes();
                tv_time_start.setText("06:00 PM");
                tv_time_end.setText("07:00 PM");
                startTimeValues.clear();
                startTimeValues.add("18:00");
                timeValues.put(0,startTimeValues.get(0));
                timeValues.put(2,"PM");
                endTimeValues.clear();
                endTimeValues.add("19:00");
                timeValues.put(1,endTimeValues.get(0));
                timeValues.put(3,"PM");

                startTimeParts.clear();
                startTimeParts.add("18");
                startTimeParts.add("00");
                startTimeParts.add("PM");
                startTimeParts.add("06:00 PM");
                startTimeParts.add("18:00");

                endTimeParts.clear();
                endTimeParts.add("19");
                endTimeParts.add("00");
                endTimeParts.add("PM");
                endTimeParts.add("07:00 PM");
                endTimeParts.add("19:00");
            } else {
                startTimeValues.clear();
                endTimeValues.clear();
                tv_time_start.setText("");
                tv_time_end.setText("");
                timeValues.remove(0);
                timeValues.remove(1);
                timeValues.remove(2);
                timeValues.remove(3);

                endTimeParts.clear();
                startTimeParts.clear();
            }
            TimeRange_type2.toggle();
        });

        return view;
    }

    /**
     * The null checks let this run when the views are not bound. Each setText fires the field's
     * watchers, and each setChecked(false) may fire a checkbox listener. The collections are
     * cleared at the end no matter what those listeners did, so the fragment always finishes with
     * no selection.
     */
    public void resetFilters() {
        if (tv_temperature_end != null)
        tv_temperature_end.setText("");
        if (tv_temperature_start != null)
        tv_temperature_start.setText("");
        if (tv_time_start != null)
        tv_time_start.setText("");
        if (tv_time_end != null)
        tv_time_end.setText("");
        clearDateRangeSelection();
        clearTimeRangeTypes();
        clearTemperatureTypes();
        for (int i = 0; i< picTypeCheckBoxes.size(); i++){
            picTypeCheckBoxes.get(i).setChecked(false);
        }
        selectedPicTypes.clear();

        for(int i = 0; i<imageTypeViews.size();i++){
            imageTypeViews.get(i).setChecked(false);
        }
        selectedImageTypes.clear();
        //从索引1开始取消选中
        if (checkGroup_pic_type != null && !checkGroup_pic_type.keepSelection){
            for (int i = 1;i<checkGroup_pic_type.items.size();i++){
                checkGroup_pic_type.items.get(i).setChecked(false);
            }
        }

        // The list is null unless it is set somewhere else, so it is cleared only when present.
        if (selectedIndexes != null)
        selectedIndexes.clear();
        selectedDateRanges.clear();
        temperatureValues.clear();
        timeValues.clear();
        selectedPicTypes.clear();
        startTimeParts.clear();
        endTimeParts.clear();
        selectedImageTypes.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden so it does not stay up over the next screen, and the activity
        // reference is released with the fragment.
        InputHelper.with(getActivity()).hideKeyboard();
        if (mainActivity != null)
            mainActivity = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the fragment leaves the foreground, including when it is
        // covered.
        InputHelper.with(getActivity()).hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The time text is restored only when a part list has all five entries (size > 4), using
        // the display text stored at index 3.
        if (startTimeParts != null && startTimeParts.size() > 4){
            tv_time_start.setText(startTimeParts.get(3));
        }
        if (endTimeParts != null && endTimeParts.size() > 4){
            tv_time_end.setText(endTimeParts.get(3));
        }
        // Each card gets a two-line label through Html.fromHtml: a localized name, then the range
        // in grey. Languages without a case keep the layout's text. The text sizes set for some
        // languages are never set back.
        String currentLanguage = AppUtils.getLanguage();
        switch (currentLanguage) {
            case "zh":
                Temperature_type1.setText(Html.fromHtml("冷<br/><font color=#999999>0~50"+fahrenheitSymbol+"</font>"));
                Temperature_type2.setText(Html.fromHtml("温<br/><font color=#999999>50~75"+fahrenheitSymbol+"</font>"));
                Temperature_type3.setText(Html.fromHtml("热<br/><font color=#999999>75~95"+fahrenheitSymbol+"</font>"));
                Temperature_type4.setText(Html.fromHtml("很热<br/><font color=#999999>95~120"+fahrenheitSymbol+"</font>"));
                TimeRange_type1.setText(Html.fromHtml("黎明<br/><font color=#999999>05:00~06:00 AM</font>"));
                TimeRange_type2.setText(Html.fromHtml("黄昏<br/><font color=#999999>06:00~07:00 PM</font>"));
                TimeRange_type1.setTextSize(13f);
                TimeRange_type2.setTextSize(13f);
                Temperature_type1.setTextSize(13f);
                Temperature_type2.setTextSize(13f);
                Temperature_type3.setTextSize(13f);
                Temperature_type4.setTextSize(13f);
                break;
            case "en":
                Temperature_type1.setText(Html.fromHtml("Cold<br/><font color=#999999>0~50"+fahrenheitSymbol+"</font>"));
                Temperature_type2.setText(Html.fromHtml("Warm<br/><font color=#999999>50~75"+fahrenheitSymbol+"</font>"));
                Temperature_type3.setText(Html.fromHtml("Hot<br/><font color=#999999>75~95"+fahrenheitSymbol+"</font>"));
                Temperature_type4.setText(Html.fromHtml("Very Hot<br/><font color=#999999>95~120"+fahrenheitSymbol+"</font>"));
                TimeRange_type1.setText(Html.fromHtml("Dawn<br/><font color=#999999>05:00~06:00 AM</font>"));
                TimeRange_type2.setText(Html.fromHtml("Dusk<br/><font color=#999999>06:00~07:00 PM</font>"));
                break;
            case "fr":
                Temperature_type1.setText(Html.fromHtml("Froid<br/><font color=#999999>0~50"+fahrenheitSymbol+"</font>"));
                Temperature_type2.setText(Html.fromHtml("Chaud<br/><font color=#999999>50~75"+fahrenheitSymbol+"</font>"));
                Temperature_type3.setText(Html.fromHtml("Chaud<br/><font color=#999999>75~95"+fahrenheitSymbol+"</font>"));
                Temperature_type4.setText(Html.fromHtml("Très chaud<br/><font color=#999999>95~120"+fahrenheitSymbol+"</font>"));
                TimeRange_type1.setText(Html.fromHtml("Aube<br/><font color=#999999>05:00~06:00 AM</font>"));
                TimeRange_type2.setText(Html.fromHtml("Crépuscule<br/><font color=#999999>06:00~07:00 PM</font>"));
                bt_reset.setTextSize(16f);
                bt_ok.setTextSize(16f);
                break;
            case "es":
                Temperature_type1.setText(Html.fromHtml("Frío<br/><font color=#999999>0~50"+fahrenheitSymbol+"</font>"));
                Temperature_type2.setText(Html.fromHtml("Tibia<br/><font color=#999999>50~75"+fahrenheitSymbol+"</font>"));
                Temperature_type3.setText(Html.fromHtml("Caliente<br/><font color=#999999>75~95"+fahrenheitSymbol+"</font>"));
                Temperature_type4.setText(Html.fromHtml("Muy caliente<br/><font color=#999999>95~120"+fahrenheitSymbol+"</font>"));
                TimeRange_type1.setText(Html.fromHtml("Amanecer<br/><font color=#999999>05:00~06:00 AM</font>"));
                TimeRange_type2.setText(Html.fromHtml("Oscuridad<br/><font color=#999999>06:00~07:00 PM</font>"));
                break;
            case "fi":
                Temperature_type1.setText(Html.fromHtml("Kylmä<br/><font color=#999999>0~50"+fahrenheitSymbol+"</font>"));
                Temperature_type2.setText(Html.fromHtml("Lämmin<br/><font color=#999999>50~75"+fahrenheitSymbol+"</font>"));
                Temperature_type3.setText(Html.fromHtml("Kuuma<br/><font color=#999999>75~95"+fahrenheitSymbol+"</font>"));
                Temperature_type4.setText(Html.fromHtml("Erittäin kuuma<br/><font color=#999999>95~120"+fahrenheitSymbol+"</font>"));
                TimeRange_type1.setText(Html.fromHtml("Aamunkoitto<br/><font color=#999999>05:00~06:00 AM</font>"));
                TimeRange_type2.setText(Html.fromHtml("Hämärä<br/><font color=#999999>06:00~07:00 PM</font>"));
                break;
            case "de":
                Temperature_type1.setText(Html.fromHtml("Kalt<br/><font color=#999999>0~50"+fahrenheitSymbol+"</font>"));
                Temperature_type2.setText(Html.fromHtml("Warm<br/><font color=#999999>50~75"+fahrenheitSymbol+"</font>"));
                Temperature_type3.setText(Html.fromHtml("Heiß<br/><font color=#999999>75~95"+fahrenheitSymbol+"</font>"));
                Temperature_type4.setText(Html.fromHtml("Sehr heiß<br/><font color=#999999>95~120"+fahrenheitSymbol+"</font>"));
                TimeRange_type1.setText(Html.fromHtml("Morgendämmerung<br/><font color=#999999>05:00~06:00 AM</font>"));
                TimeRange_type2.setText(Html.fromHtml("Abenddämmerung<br/><font color=#999999>06:00~07:00 PM</font>"));
                TimeRange_type1.setTextSize(13f);
                TimeRange_type2.setTextSize(13f);
                bt_reset.setTextSize(16f);
                bt_ok.setTextSize(16f);
                break;
        }
    }

    /**
     * 影像类型多选
     * @param view
     * @param index
     */
    public final void onImageTypeClicked(CheckedTextView view,int index) {
        // The card is toggled first and then read, so the set follows the card's new state. A Set
        // makes repeated adds harmless.
        hideKeyboard();
        view.toggle();
        boolean isChecked = view.isChecked();
        if (isChecked) {
            selectedImageTypes.add(index);
        } else {
            selectedImageTypes.remove(index);
        }
    }

    /**
     * 复选框类型选择 1-8
     * @param isChecked
     * @param picType
     */
    public final void updatePicTypeSelection(Boolean isChecked,int picType) {
        // isChecked is unboxed, so a null Boolean would throw NullPointerException. The listeners
        // always pass a non-null value.
        if (isChecked) {
            selectedPicTypes.add(picType);
        } else {
            selectedPicTypes.remove(picType);
        }
    }

    /**
     * 日期范围单选
     * @param ctv
     * @param dayIndex
     */
    public final void onDateRangeClicked(CheckedTextView ctv, int dayIndex) {
        // The state is read before the toggle. With card 2 checked, tapping card 3 clears
        // everything (card 2 is unchecked and the set emptied), adds 3, then toggles card 3 on.
        // Tapping card 3 again removes 3 and toggles it off.
        hideKeyboard();
        if (!ctv.isChecked()) {
            clearDateRangeSelection();
            selectedDateRanges.add(dayIndex);
        } else {
            selectedDateRanges.remove(dayIndex);
        }
        ctv.toggle();
    }

    /**
     * Unchecks every date card and empties the date set, so at most one date remains selected.
     */
    public final void clearDateRangeSelection() {
        for (int i = 0; i < dateRangeViews.size(); i++) {
            dateRangeViews.get(i).setChecked(false);
        }
        selectedDateRanges.clear();
    }

    /**
     * 校验温度输入范围 -40~+200 并补全单位
     */
    public final void validateTemperatureInput() {
        // Each check reads the field text again. Out-of-range values are clamped to 200 or -40 and
        // written to the map. In-range values are rewritten with the unit, so "72" becomes "72℉",
        // and are not written to the map. buildFilter later overwrites both map keys from the
        // field text.
        if (!AppUtils.getTemperatureValue(tv_temperature_end.getText().toString()).isEmpty()) {
            if (Integer.parseInt(AppUtils.getTemperatureValue(tv_temperature_end.getText().toString())) > 200) {
                tv_temperature_end.setText(new StringBuilder().append("200").append(fahrenheitSymbol).toString());
                temperatureValues.put(0,"200");
            } else if (Integer.parseInt(AppUtils.getTemperatureValue(tv_temperature_end.getText().toString())) < -40) {
                tv_temperature_end.setText(new StringBuilder().append("-40").append(fahrenheitSymbol).toString());
                temperatureValues.put(0,"-40");
            }
            else {
                tv_temperature_end.setText(AppUtils.getTemperatureValue(tv_temperature_end.getText().toString()) + fahrenheitSymbol);
            }
        }
        if (!AppUtils.getTemperatureValue(tv_temperature_start.getText().toString()).isEmpty()) {
            if (Integer.parseInt(AppUtils.getTemperatureValue(tv_temperature_start.getText().toString())) > 200) {
                tv_temperature_start.setText(new StringBuilder().append("200").append(fahrenheitSymbol).toString());
                temperatureValues.put(1,"200");
            } else if (Integer.parseInt(AppUtils.getTemperatureValue(tv_temperature_start.getText().toString())) < -40) {
                tv_temperature_start.setText(new StringBuilder().append("-40").append(fahrenheitSymbol).toString());
                temperatureValues.put(1,"-40");
            } else {
                tv_temperature_start.setText(AppUtils.getTemperatureValue(tv_temperature_start.getText().toString()) + fahrenheitSymbol);
            }
        }
    }

    /**
     * 点击快捷温度区间时填充范围并记录类型索引
     * @param view
     * @param start
     * @param end
     * @param index
     */
    public final void onTemperatureTypeClicked(CheckedTextView view, String start, String end,int index) {
        // The checked state is read before the toggle. Selecting card 3 unchecks the others,
        // writes "75℉" and "95℉" into the fields and records index 3. Tapping a checked card
        // empties both fields and removes its index. Both setText calls also fire the temperature
        // watchers.
        hideKeyboard();
        if (!view.isChecked()) {
            clearTemperatureTypes();
            tv_temperature_start.setText(new StringBuilder().append(start).append(fahrenheitSymbol).toString());
            tv_temperature_end.setText(new StringBuilder().append(end).append(fahrenheitSymbol).toString());
            temperatureTypeSelections.put(index,1);
        } else {
            tv_temperature_start.setText("");
            tv_temperature_end.setText("");
            temperatureTypeSelections.remove(index);
        }
        view.toggle();
    }

    /**
     * 将快捷温度卡片全部复位
     */
    public final void clearTemperatureTypes() {
        // Only the card views change; temperatureTypeSelections and the field text stay as they
        // are.
        for (int i = 0; i < temperatureTypeViews.size(); i++) {
            temperatureTypeViews.get(i).setChecked(false);
        }
    }

    /**
     * 取消所有时间范围卡片
     */
    public final void clearTimeRangeTypes() {
        // Only the preset views change; timeValues, the part lists and the time fields stay as
        // they are.
        for (int i = 0; i < timeRangeViews.size(); i++) {
            timeRangeViews.get(i).setChecked(false);
        }
    }

    /**
     * 显示时间滚轮选择器
     * @param view
     * @param type
     */
    public final void showTimePicker(TextView view,Integer type) {
        // A new picker is built each time, and its listener captures this call's view and type.
        timePickerDialog = new TimePicker(getActivity());
        View root = timePickerDialog.getBodyView();
        ViewGroup.LayoutParams lp = root.getLayoutParams();
        // The body width is 200 dp converted to pixels, so on a density-3.0 screen it is 600 px.
        lp.width = (int) (root.getResources().getDisplayMetrics().density * 200);
        root.setLayoutParams(lp);
        TimeWheelLayout timeWheelLayout = timePickerDialog.getWheelLayout();
        timeWheelLayout.setTimeMode(2);
        timeWheelLayout.setTimeLabel(":", " ", "");
        timeWheelLayout.setDefaultValue(TimeEntity.now());
        timeWheelLayout.setTimeStep(1, 1, 1);
        timePickerDialog.setOnTimePickedListener(new OnTimePickedListener() {
            @Override
            public void onTimePicked(int hour, int minute, int second) {
                // hour is 0-23. The view shows it as the presets do ("06:00 PM"); timeValues and
                // the parts list get H:mm and AM/PM under this end's keys (type 0 start, 1 end).
                String meridiem = hour < 12 ? "AM" : "PM";
                String hourMinute = hour + ":" + String.format("%02d", minute);
                // Traced: hour 18, minute 5 gives "18:05", "PM" and "06:05 PM". Hour 0, minute 0
                // gives "0:00", "AM" and "12:00 AM".
                String text = String.format("%02d:%02d %s", hour % 12 == 0 ? 12 : hour % 12, minute, meridiem);
                view.setText(text);
                timeValues.put(type, hourMinute);
                timeValues.put(type + 2, meridiem);
                // The chosen list is cleared and refilled, so a later pick replaces the earlier
                // one for that end.
                List<String> parts = type == 0 ? startTimeParts : endTimeParts;
                parts.clear();
                parts.add(String.valueOf(hour));
                parts.add(String.format("%02d", minute));
                parts.add(meridiem);
                parts.add(text);
                parts.add(hourMinute);
            }
        });
        timePickerDialog.show();
    }

    /**
     * 若起始温度大于结束温度，互换数值并同步输入框
     */
    public final void swapTemperatureIfReversed() {
        // Both fields must hold a number, and each is parsed as an integer. Only the text is
        // swapped: start 90℉ and end 40℉ become 40℉ and 90℉, while temperatureValues stays as it
        // was.
        if (AppUtils.getTemperatureValue(tv_temperature_start.getText().toString()).isEmpty() || AppUtils.getTemperatureValue(tv_temperature_end.getText().toString()).isEmpty()) return;

        int tStart = Integer.parseInt(AppUtils.getTemperatureValue(tv_temperature_start.getText().toString()));
        int tEnd = Integer.parseInt(AppUtils.getTemperatureValue(tv_temperature_end.getText().toString()));
        // Only a strictly greater start swaps the texts, so equal values stay as they are. Each
        // setText fires that field's watcher.
        if (tStart > tEnd) {
            tv_temperature_end.setText(new StringBuilder().append(String.valueOf(tStart)).append(fahrenheitSymbol).toString());
            tv_temperature_start.setText(new StringBuilder().append(String.valueOf(tEnd)).append(fahrenheitSymbol).toString());
        }
    }

    public final void clearBuilder(StringBuilder sb) {
        // Empties the builder so it can be reused across editor actions without carrying old
        // characters.
        sb.delete(0, sb.length());
    }

    /**
     * 收起输入法并清除温度输入框焦点
     */
    public final void hideKeyboard() {
        // If either temperature field has focus, clearFocus fires its focus listener, which runs
        // validateTemperatureInput. Calling this method can therefore rewrite or clamp the
        // temperature text.
        InputHelper.with(getActivity()).hideKeyboard();
        tv_temperature_start.clearFocus();
        tv_temperature_end.clearFocus();
    }

    /**
     * The checks come after hideKeyboard and the swap, so they read text that is already validated
     * and ordered.
     */
    public void onOkClicked(View view) {
        hideKeyboard();

        swapTemperatureIfReversed();

        //判断时间起终点是否有空
        String start = tv_time_start.getText().toString();
        String end = tv_time_end.getText().toString();
        String temperature_start = AppUtils.getTemperatureValue(tv_temperature_start.getText().toString());
        String temperature_end = AppUtils.getTemperatureValue(tv_temperature_end.getText().toString());
        // Both ends empty or both filled passes; one filled alone shows a toast and returns,
        // leaving the fragment open. For example, a start time with no end shows "End time cannot
        // be empty". The temperature pair below follows the same rule.
        if (!start.isEmpty() || !end.isEmpty()){
            if (start.isEmpty() && !end.isEmpty()){
                showCustomToast("Start time cannot be empty");
                return;
            }else if (!start.isEmpty() && end.isEmpty()){
                showCustomToast("End time cannot be empty");
                return;
            }
        }
        if (!temperature_start.isEmpty() || !temperature_end.isEmpty()){
            if (temperature_start.isEmpty() && !temperature_end.isEmpty()){
                showCustomToast("Start temperature cannot be empty");
                return;
            }else if (!temperature_start.isEmpty() && temperature_end.isEmpty()){
                showCustomToast("End temperature cannot be empty");
                return;
            }
        }

        // The fragment is removed before buildFilter runs; buildFilter still reads the field and
        // card views through the bound fields.
        mainActivity.removeFilterFragment();

        // The extra is attached in both branches; putExtra accepts the bean only because
        // FilterImageBean implements Serializable or Parcelable.
        FilterImageBean filterImageBean = buildFilter();
        Intent intent = new Intent();
        // For example, only date range 2 selected gives ACTION_SNAP_PHOTO, while nothing selected
        // anywhere gives ACTION_SNAP_CANCEL.
        if (filterImageBean.imageTypes.isEmpty() &&
                filterImageBean.temperatureValues.isEmpty() &&
                filterImageBean.dateRanges.isEmpty() &&
                filterImageBean.picTypes.isEmpty() &&
                filterImageBean.timeValues.isEmpty()
        ){
            intent.setAction(BroadcastActions.ACTION_SNAP_CANCEL);
        }else{
            intent.setAction(BroadcastActions.ACTION_SNAP_PHOTO);
        }
        intent.putExtra("filterImageBean", filterImageBean);
         getActivity().sendBroadcast(intent);
    }

    /**
     * 汇总当前筛选 UI 状态，构建筛选参数对象
     * @return FilterImageBean
     */
    public final FilterImageBean buildFilter() {
        // Keys 0 and 1 are rewritten from the current field text, which replaces values stored by
        // the editor-action handlers (such as the zero-stripped "7" for "07"). When both fields
        // are empty the map is cleared. Image types are cleared when neither image card is
        // checked. The fragment's own collections are then passed to the bean's constructor.
        String temperature_start = AppUtils.getTemperatureValue(tv_temperature_start.getText().toString());
        String temperature_end = AppUtils.getTemperatureValue(tv_temperature_end.getText().toString());
        if (temperature_start.isEmpty() && temperature_end.isEmpty()){
            temperatureValues.clear();
        }else{
            temperatureValues.put(0,temperature_start);
            temperatureValues.put(1,temperature_end);
        }
        if (!Image_type1.isChecked() && !Image_type2.isChecked() ){
            selectedImageTypes.clear();
        }
        return new FilterImageBean(selectedImageTypes,selectedDateRanges,temperatureValues,timeValues,selectedPicTypes);
    }
}
