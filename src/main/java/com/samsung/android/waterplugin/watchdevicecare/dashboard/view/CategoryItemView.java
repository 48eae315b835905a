/*
 * Builds one dashboard category row: a title with an icon and an optional divider, a styled main
 * line, a sub line and a rounded progress bar. The constructor reads the row's custom XML
 * attributes, inflates the row layout into itself and picks a touch background by Android version.
 * Callers then push a DashBoardItemData through setData, which fills the texts, progress level and
 * color. For battery rows it also keeps the level that CategoryClickListener later reads.
 */
package com.samsung.android.waterplugin.watchdevicecare.dashboard.view;

import android.animation.AnimatorInflater;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.StyleableAttrs;
import com.samsung.android.waterplugin.ui.CustomProgressBar;
import com.samsung.android.waterplugin.watchdevicecare.dashboard.data.DashBoardItemData;

public class CategoryItemView extends LinearLayout {

    public String title;
    public Drawable icon;
    public boolean dividerVisible;
    public final TextView mainInfoText;
    public final LinearLayout subInfoLayout;
    public final TextView subInfoText;
    public final TextView subInfoSubText;
    public final CustomProgressBar progressBar;
    public int maxLines;
    /**
     * Only setData for card type 1 updates this; it stays 0 for other rows and before the first
     * setData.
     */
    public int batteryLevel = 0;
    public final Context context;

    public CategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String tag = CategoryItemView.class.getName();
        this.context = context;
        removeAllViews();
        // Attributes must be read before inflating, because the title, divider, icon and maxLines
        // applied just below come from them.
        setStyleable(attrs);

        LayoutInflater.from(context).inflate(R.layout.devicecare_dashboard_item_view, this);

        // Title Item View
        ((TextView) findViewById(R.id.title_item_view)).setText(title);
        findViewById(R.id.divider_line).setVisibility(dividerVisible ? View.VISIBLE : View.GONE);
        ((ImageView) findViewById(R.id.title_img)).setImageDrawable(icon);

        // Linear Info Layout
        mainInfoText = findViewById(R.id.main_info_desc_text);
        mainInfoText.setMaxLines(maxLines);
        subInfoLayout = findViewById(R.id.sub_info_desc_layout);
        subInfoText = findViewById(R.id.sub_info_desc_text);
        subInfoSubText = findViewById(R.id.sub_info_desc_text_sub);
        progressBar = findViewById(R.id.rc_progress);
        // Stays hidden until setData sets a level, so an unfilled row shows no empty bar.
        progressBar.setVisibility(View.INVISIBLE);

        // True only on SDKs newer than Android 14 (API 34). Those get the large-touch state
        // animator, when the theme defines one, and the recoil background; older versions get the
        // ripple background.
        boolean isOverUos = Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
        unnamed.LogOutline.appendAndLog(tag, new StringBuilder("Device SDK: ").append(Build.VERSION.SDK_INT).append(", isOverUOS: "), isOverUos);
        if (isOverUos) {
            try (TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{androidx.appcompat.R.attr.seslLargeTouchAnimator})) {
                StateListAnimator seslLargeTouchAnimator;
                int i = typedArray.getResourceId(0, 0);
                if (i != 0) {
                    seslLargeTouchAnimator = AnimatorInflater.loadStateListAnimator(context, i);
                } else {
                    seslLargeTouchAnimator = null;
                }
                if (seslLargeTouchAnimator != null) {
                    findViewById(com.samsung.android.watchfaces.R.id.container).setStateListAnimator(seslLargeTouchAnimator);
                }
            }
            setBackground(getResources().getDrawable(R.drawable.list_recoil_effect));
        } else {
            setBackground(getResources().getDrawable(R.drawable.list_ripple_effect));
        }
    }

    /**
     * Fills the texts, progress and color from the item; the currentBatteryLevel argument only
     * matters for card type 1.
     */
    public final void setData(DashBoardItemData dashBoardItemData, int currentBatteryLevel) {
        setMainInfoDescText(dashBoardItemData.getMainInfoText(), dashBoardItemData.getMainInfoSubText());
        setSubInfo(dashBoardItemData);
        setProgressLevel(dashBoardItemData.getProgressValue());
        int cardType = dashBoardItemData.getCardType();
        // battery card
        if (cardType == 1) {
            batteryLevel = dashBoardItemData.getProgressValue();
            // The item's own color is used only when currentBatteryLevel is 0 or less and the
            // level is above 15 or charging; every other battery case uses the bad-state color.
            // With currentBatteryLevel 0, level 50 keeps the item color, level 10 not charging
            // turns bad and level 10 charging keeps it. With currentBatteryLevel 30 the bar always
            // uses the bad-state color.
            if (currentBatteryLevel <= 0 && (batteryLevel > 15 || dashBoardItemData.getCharging())) {
                setProgressColor(dashBoardItemData.getProgressColor());
            } else {
                setProgressColor(context.getColor(R.color.round_corner_progress_bar_battery_state_bad_color_theme));
            }
        } else {
            setProgressColor(dashBoardItemData.getProgressColor());
        }
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setDescriptionTTS(CharSequence charSequence) {
        subInfoLayout.setContentDescription(charSequence);
    }

    /**
     * Joins the main and sub strings with a space into one spannable and gives each part its own
     * style. For "75%" and "used" the text is "75% used": the main style spans 0 to 3 and the sub
     * style spans 3 to 8, including the space. If the main string is null or empty, the sub style
     * starts at 0.
     */
    public void setMainInfoDescText(String mainInfoStr, String mainSubInfoStr) {
        SpannableStringBuilder mainInfoData = new SpannableStringBuilder();
        int indexMainInfo = 0;
        int indexSubInfo = 0;

        // Main Info Text
        if (mainInfoStr != null && !mainInfoStr.isEmpty()) {
            mainInfoData.append(mainInfoStr);
            indexSubInfo = mainInfoStr.length();
            TextAppearanceSpan textMainSpan = new TextAppearanceSpan(context, R.style.DashBoardCategoryMainInfoStyle);
            if (indexSubInfo != -1) {
                mainInfoData.setSpan(textMainSpan, indexMainInfo, indexSubInfo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // SubInfo Text
        if (mainSubInfoStr != null && !mainSubInfoStr.isEmpty()) {
            mainInfoData.append(" ").append(mainSubInfoStr);
            int subInfoLength = mainInfoData.length();
            TextAppearanceSpan textSubInfoSpan = new TextAppearanceSpan(context, R.style.DashBoardCategoryMainSubInfoStyle);
            if (indexSubInfo != -1 && subInfoLength != -1) {
                mainInfoData.setSpan(textSubInfoSpan, indexSubInfo, subInfoLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        mainInfoText.setText(mainInfoData);
    }

    private void setStyleable(AttributeSet iconInfo) {
        // Indices point into StyleableAttrs.CategoryItemView: 0 is the divider (shown by default),
        // 1 the icon, 2 the max lines (default 1) and 3 the title. A missing icon or title gives
        // null.
        TypedArray typedArray = context.obtainStyledAttributes(iconInfo, StyleableAttrs.CategoryItemView);
        icon = typedArray.getDrawable(1);
        title = typedArray.getString(3);
        dividerVisible = typedArray.getBoolean(0, true);
        maxLines = typedArray.getInt(2, 1);
        typedArray.recycle();
    }

    public void setSubInfo(DashBoardItemData iconInfo) {
        setSubInfoDescText(iconInfo.getSubInfoText());
        setSubInfoDescTextSub(iconInfo.getSubInfoSubText());
        setDescriptionTTS(iconInfo.getSubInfoContentDesc());
    }

    private void setSubInfoDescText(String subInfoTextData) {
        subInfoText.setText(subInfoTextData);
    }

    private void setSubInfoDescTextSub(String subInfoSubTextData) {
        subInfoSubText.setText(subInfoSubTextData);
        // The sub text is made visible on every call, even when the string is null or empty.
        subInfoSubText.setVisibility(View.VISIBLE);
    }

    private void setProgressLevel(int value) {
        progressBar.setRoundedProgress(true);
        progressBar.setProcessLevel(value);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void setProgressColor(int color) {
        progressBar.setProgressColor(color);
    }
}
