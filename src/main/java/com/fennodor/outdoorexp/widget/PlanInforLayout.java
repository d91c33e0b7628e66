/*
 * Shows a plan's status in one of three alternative child layouts: normal, title or no-insurance.
 * All three are inflated once and swapped in by setLayout. updatePlanInfo is the single entry
 * point. It swaps the layout when the type changes and fills the title by plan type.
 * setType2_expiresTime then styles the title and subtitle from an expiry time. Next it sets the
 * status icon and date from planTime, splits planLevel into the start and end texts, and picks a
 * risk icon. Every view reference is kept after inflation, so all of them are updated even when
 * their layout is not the one showing.
 */
package com.fennodor.outdoorexp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennodor.outdoorexp.APP;
import com.fennodor.outdoorexp.R;

import app.utils.general.common.helper.AppUtils;

public class PlanInforLayout extends FrameLayout {
    public ImageView statusIcon;
    public ImageView levelIcon;
    public TextView startText, endText, dateText, dateLabel;
    public TextView titleText, subtitleText;
    public View titleView, normalView, expiredView;

    /**
     * Holds one of the LAYOUT_TYPE_VIEW_* values. updatePlanInfo compares against it so the child
     * is only removed and re-added when the type really changes.
     */
    public int layoutType = 0;

    private static final int LAYOUT_TYPE_VIEW_TITLE = 2;
    private static final int LAYOUT_TYPE_VIEW_NO_INSURANCE = -1;
    private static final int LAYOUT_TYPE_VIEW_NORMAL = 1;

    public PlanInforLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent so each tree can be detached and re-added by setLayout without
        // being inflated again.
        normalView = inflater.inflate(R.layout.layout_plan_infor, null);
        titleView = inflater.inflate(R.layout.layout_plan_ic_infor, null);
        expiredView = inflater.inflate(R.layout.layout_becomeoula_ambassador, null);

        titleText = titleView.findViewById(R.id.tv_info);
        subtitleText = titleView.findViewById(R.id.tv_date);
        dateLabel = normalView.findViewById(R.id.tv_start_date_label);
        dateText = normalView.findViewById(R.id.tv_start_date_value);
        statusIcon = normalView.findViewById(R.id.iv_plan_state);
        startText = normalView.findViewById(R.id.tv_start_text);
        endText = normalView.findViewById(R.id.tv_end_text);
        levelIcon = normalView.findViewById(R.id.iv_risk_level);

        setLayout(LAYOUT_TYPE_VIEW_NORMAL);
    }

    /**
     * Replaces the single child. An unknown type leaves the layout empty but still records that
     * type, so a later call with the same value does nothing.
     */
    private void setLayout(int newLayoutType) {
        this.layoutType = newLayoutType;
        removeAllViews();
        switch (layoutType) {
            case LAYOUT_TYPE_VIEW_NORMAL:
                addView(normalView);
                break;
            case LAYOUT_TYPE_VIEW_TITLE:
                addView(titleView);
                break;
            case LAYOUT_TYPE_VIEW_NO_INSURANCE:
                addView(expiredView);
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void setType2_expiresTime(String time) {
        //判断是否在有效时间内
        long expiresTime = 0;
        try {
            expiresTime = Long.parseLong(time);
        } catch (NumberFormatException ex) {
        }
        long diff = expiresTime - System.currentTimeMillis();
        subtitleText.setText(APP.context.getString(R.string.plan_tag_period_of_validest) + " " + "\n" + AppUtils.formatDate(expiresTime, "yyyy-MM-dd"));
        AppUtils.formatDate(expiresTime, "yyyy-MM-dd");
        subtitleText.getText().toString().contains("1970");
        subtitleText.getText().toString();
        // The cast requires titleText's parent to be a ConstraintLayout, otherwise it throws
        // ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleText.getLayoutParams();
        // Only the exact string "0" means permanent. A value like "00" also parses to 0 but falls
        // into the expiring branch, because diff is then negative.
        if ("0".equals(time)) {//永久有效
            if ("1638691445458".equals(time)){
                Log.d("Logg", "0");
            }
            // Anchors the title to the parent's right edge. The -1 equals UNSET, which drops the
            // anchor to iv_clear that the other branches set.
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.rightToLeft = -1;

            titleText.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.drawable.ic_tob_edit_detial), null, null, null);
            // Overwrites the title that updatePlanInfo just set by plan type, so permanent plans
            // always show this text.
            titleText.setText(APP.context.getString(R.string.plan_tag_lfjm) + " " + APP.context.getString(R.string.plan_wears) + "\n" + APP.context.getString(R.string.plan_valid_permanent));

            subtitleText.setVisibility(GONE);

        } else if (diff < 1000 * 60 * 60 * 24 * 6) {//即将到期
            if ("1638691445458".equals(time)){
                Log.d("Logg", "1");
            }
            // Keeps the title left of iv_clear so it cannot run under that view.
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.rightToLeft = R.id.iv_clear;
            titleText.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.drawable.ic_tob_edit_detial), null, null, null);
            titleText.setVisibility(VISIBLE);

            if (diff < 1000 * 60 * 60 * 24 * 3) {
                if ("1638691445458".equals(time)){
                    Log.d("Logg", "2");
                }

                subtitleText.setVisibility(VISIBLE);
                subtitleText.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.drawable.bg_plan_warn_red), null, null, null);
            } else {
                subtitleText.setVisibility(VISIBLE);
                subtitleText.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.drawable.bg_plan_warn_orange), null, null, null);

            }
        } else {//有效期内
            if ("1638691445458".equals(time)){
                Log.d("Logg", "4");
            }
            subtitleText.setVisibility(VISIBLE);
            titleText.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.drawable.ic_tob_edit_detial), null, null, null);

            layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.rightToLeft = R.id.iv_clear;
            titleText.setVisibility(VISIBLE);
            subtitleText.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.drawable.bg_plan_warn_green), null, null, null);

        }
        // Reassigning the params makes the changed constraints take effect in the next layout
        // pass.
        titleText.setLayoutParams(layoutParams);
    }


    /**
     * The title is set here only for plan types 0, 1 and 2. Any other value keeps the previous
     * text.
     */
    public void updatePlanInfo(int layoutType, int planType, String planTime, String planLevel, float planRiskLevel, String time) {
        if (layoutType != this.layoutType) {
            setLayout(layoutType);
        }
        if (planType == 1) {
            titleText.setText(APP.context.getString(R.string.plan_tag_lfjm) + " " + "\n" + APP.context.getString(R.string.plan_if));
        } else if (planType == 2) {
            titleText.setText(APP.context.getString(R.string.plan_tag_lfjm) + " " + "\n" + APP.context.getString(R.string.plan_whe));
        } else if (planType == 0) {
            titleText.setText(APP.context.getString(R.string.plan_tag_lfjm) + " " + "\n" + APP.context.getString(R.string.plan_wears));
        }

        setType2_expiresTime(time);

        // A non-numeric planTime, including "expired", falls back to now, so remainDays becomes 0.
        long planEndTime;
        try {
            planEndTime = Long.parseLong(planTime);
        } catch (NumberFormatException ex) {
            planEndTime = System.currentTimeMillis();
        }
        // Integer division truncates toward zero. So 6.9 days left gives 6, which is orange, and
        // 3.5 days gives 3, which is red. Half a day overdue also truncates to 0 and shows red.
        long remainDays = (planEndTime - System.currentTimeMillis()) / (1000 * 60 * 60 * 24);
        String firstPart = "";
        // Tested first because "expired" would otherwise reach the red branch through the fallback
        // above, which also fills in a date.
        if ("expired".equals(planTime)) {
            levelIcon.setVisibility(GONE);
            statusIcon.setImageResource(R.drawable.bg_plan_warn_red);
            dateLabel.setText("\n" + APP.context.getString(R.string.plan_deco) + APP.context.getString(R.string.plan_unavailable));
            dateText.setText("");
        } else if (remainDays <= 6) {
            if (remainDays <= 3) {
                statusIcon.setImageResource(R.drawable.bg_plan_warn_red);
            } else {
                statusIcon.setImageResource(R.drawable.bg_plan_warn_orange);
            }
            dateLabel.setText(APP.context.getString(R.string.plan_tag_period_of_validest) + " ");
            dateText.setText(AppUtils.formatDate(planEndTime, "yyyy-MM-dd"));

        } else {
            statusIcon.setImageResource(R.drawable.bg_plan_warn_green);
            dateLabel.setText(APP.context.getString(R.string.plan_tag_period_of_validest) + " ");
            dateText.setText(AppUtils.formatDate(planEndTime, "yyyy-MM-dd"));
        }

        // Pins the status icon to the parent's left and returns early, so the level text and risk
        // icon below are skipped for expired plans.
        if ("expired".equals(planTime)) {
            startText.setVisibility(GONE);
            endText.setVisibility(GONE);
            levelIcon.setVisibility(GONE);
            if (statusIcon.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) statusIcon.getLayoutParams();
                layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                statusIcon.setLayoutParams(layoutParams);
            }
            return;
        }

        // These views are reused across calls, so this path must undo what an earlier expired call
        // hid or re-anchored.
        startText.setVisibility(VISIBLE);
        endText.setVisibility(VISIBLE);
        levelIcon.setVisibility(VISIBLE);
        if (statusIcon.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) statusIcon.getLayoutParams();
            layoutParams.leftToLeft = R.id.guide_line;
            statusIcon.setLayoutParams(layoutParams);
        }

        String start = APP.context.getString(R.string.plan_position) + " ";
        String end = APP.context.getString(R.string.plan_used) + " ";

        // planLevel must be non-null, because split sits outside the try. Given "3/5", end becomes
        // plan_used plus 3 and start becomes plan_position plus 5. Without a slash, strings[1]
        // throws after end and firstPart are already set, so start keeps only its label.
        String[] strings = planLevel.split("/");
        try {
            firstPart = strings[0];
            end += strings[0];
            start += strings[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        // firstPart is empty when planLevel is "" or starts with "/", and then the raw label texts
        // are shown.
        if (!firstPart.isEmpty()){
            // A first part starting with '0', as in "0/5", replaces both texts with the change and
            // unavailable strings.
            if (String.valueOf(firstPart.toCharArray()[0]).equals("0") ){
                startText.setText(APP.context.getString(R.string.plan_change));
                endText.setText(APP.context.getString(R.string.plan_unavailable));
            }
            else {
                startText.setText(start);
                endText.setText(end);
            }
        }
        else {
            startText.setText(start);
            endText.setText(end);
        }

        // Lower values mean higher risk. Up to 9 shows high, above 9 up to 19 shows middle, and
        // anything above that shows low, so 15.5 shows middle.
        if (planRiskLevel <= 9) {
            levelIcon.setImageResource(R.drawable.high);
        } else if (planRiskLevel <= 19) {
            levelIcon.setImageResource(R.drawable.middle);
        } else {
            levelIcon.setImageResource(R.drawable.low);
        }
    }

}
