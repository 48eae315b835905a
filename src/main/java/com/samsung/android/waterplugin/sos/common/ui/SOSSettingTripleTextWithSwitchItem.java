/*
 * Settings list row with a title, two lines of sub text and a switch. init inflates a layout,
 * reads styled attributes, finds the child views and applies them in an order that setSubText and
 * setDescription depend on. Changing the sub text or the switch state rebuilds the row's spoken
 * content description. Switch changes go through SwitchCheckedChangeForwarder, which also relays
 * them to an optional outside listener. setEnabled keeps the text and switch children in step with
 * the row.
 */
package com.samsung.android.waterplugin.sos.common.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem;
import com.samsung.android.waterplugin.StyleableAttrs;

public class SOSSettingTripleTextWithSwitchItem extends SettingDoubleTextItem {
    /**
     * Optional outside listener. SwitchCheckedChangeForwarder calls it after refreshing the
     * description; null means no one is notified.
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;
    public LinearLayout switchContainer;
    /**
     * This and the other view fields are assigned only in init, so the setters that use them need
     * init to have run.
     */
    public SwitchCompat switchView;
    public LinearLayout textLayoutContainer;
    public TextView thirdTextView;

    public SOSSettingTripleTextWithSwitchItem(Context context) {
        super(context);
    }

    public SOSSettingTripleTextWithSwitchItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SOSSettingTripleTextWithSwitchItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * When the state actually changes, the installed forwarder runs, so the description is rebuilt
     * and the outside listener is told.
     */
    public void setChecked(boolean isChecked) {
        switchView.setChecked(isChecked);
    }

    @Override
    public TextView getSubTextView() {
        return mText2;
    }

    /**
     * Null or empty text hides the second line and drops the row to the one-line minimum height;
     * any other text shows it at the two-line height. The description is rebuilt either way, which
     * needs mText1 and mText2 in place.
     */
    @Override
    public void setSubText(String text) {
        mText2.setText(text);
        if (text == null || text.isEmpty()) {
            mText2.setVisibility(View.GONE);
        } else {
            mText2.setVisibility(View.VISIBLE);
        }
        int heightResId;
        if (mText2.getVisibility() == View.GONE) {
            heightResId = R.dimen.manager_winset_1_line_list_item_height;
        } else {
            heightResId = R.dimen.manager_winset_2_line_list_item_height;
        }
        setMinimumHeight(getResources().getDimensionPixelSize(heightResId));
        setDescription();
    }

    /**
     * Resolves the resource string, then applies the same hide and height rules.
     */
    @Override
    public void setSubText(int textId) {
        setSubText(getResources().getString(textId));
    }

    /**
     * Affects only the third line; neither the height nor the description changes.
     */
    public void setSubText2(SpannableString subTextStr) {
        thirdTextView.setText(subTextStr);
    }

    public void setSubText2Color(int color) {
        thirdTextView.setTextColor(color);
    }

    public void setTextColor(int color) {
        mText1.setTextColor(color);
    }

    public void setSubtext2Clickable(Boolean isClickable) {
        thirdTextView.setClickable(isClickable);
    }

    /**
     * Only stores the listener. The switch keeps the forwarder installed by init, which reads this
     * field on each change.
     */
    public void setSwitchCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    /**
     * Attributes are read first and the TypedArray is recycled in finally, so it is released even
     * if a read throws. Missing values fall back to dimension and color resources, false, null or
     * -1.
     */
    @Override
    public final void init(Context context, AttributeSet attrs) {
        boolean showDivider;
        int paddingStart;
        int paddingEnd;
        int paddingTop;
        int paddingBottom;
        int defSubTextColor;
        int subTextColor;
        String title;
        String subText;
        int roundType;
        boolean isSwitchClickable;
        LayoutInflater inflater;
        int dividerVisibility;
        Resources.Theme theme;
        TypedArray typeArray;

        theme = context.getTheme();
        typeArray = theme.obtainStyledAttributes(
            attrs,
            StyleableAttrs.PluginCustomsAttributes,
            0,
            0);
        try {
            paddingStart = typeArray.getDimensionPixelSize(17,
                    getResources().getDimensionPixelSize(R.dimen.gap_left));
            paddingEnd = typeArray.getDimensionPixelSize(18,
                    getResources().getDimensionPixelSize(R.dimen.gap_right));
            paddingTop = typeArray.getDimensionPixelSize(19,
                    getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding));
            paddingBottom = typeArray.getDimensionPixelSize(16,
                    getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding));
            showDivider = typeArray.getBoolean(3, false);
            isSwitchClickable = typeArray.getBoolean(30, false);
            title = typeArray.getString(32);
            subText = typeArray.getString(25);
            roundType = typeArray.getInt(22, -1);
            defSubTextColor = getResources().getColor(R.color.settings_subtext_color);
            subTextColor = typeArray.getColor(28, defSubTextColor);
        } finally {
            typeArray.recycle();
        }
        // The views must be looked up before the setters below, because setText, setSubText,
        // setEnabled and setDescription all read these fields.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(
                R.layout.sos_setting_item_trippleline_text_switch, this, true);
        thirdTextView = ((TextView) findViewById(R.id.subtext2));
        mText1 = ((TextView) findViewById(androidx.media.R.id.text));
        mText2 = ((TextView) findViewById(R.id.subtext));
        switchView = ((SwitchCompat) findViewById(R.id.switch_btn));
        switchView.setOnCheckedChangeListener(new SwitchCheckedChangeForwarder(this));
        switchView.setClickable(isSwitchClickable);
        switchContainer = ((LinearLayout) findViewById(R.id.switch_container));
        textLayoutContainer = ((LinearLayout) findViewById(R.id.textlayout_container));
        int visible = View.VISIBLE;
        int gone = View.GONE;
        dividerVisibility = visible;
        if (!showDivider) {
        dividerVisibility = gone;
        }
        findViewById(R.id.text_switch_divider).setVisibility(dividerVisibility);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setActivated(true);
        // The title is set before setSubText, so the description built there already includes it.
        setText(title);
        // The two-line height is only a first value; setSubText replaces it with the one-line
        // height when the sub text is empty.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.manager_winset_2_line_list_item_height));
        setSubText(subText);
        setFocusable(true);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);
        setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
        // Re-applies the current enabled state, so the text colors and child states match it from
        // the start.
        setEnabled(isEnabled());
        setSubTextColor(subTextColor);
        setBackgroundWithRoundedCorner(roundType);
        // With no divider, the switch is taken out of accessibility on its own, leaving the row's
        // description, which names the switch state.
        if (findViewById(R.id.text_switch_divider).getVisibility() == View.GONE) {
            switchView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    public SwitchCompat getSwitch() {
        return switchView;
    }

    /**
     * Only VISIBLE changes accessibility, marking the switch important. Hiding the divider later
     * does not turn that back off.
     */
    public void setDividerVisibility(int visibility) {
        findViewById(R.id.text_switch_divider).setVisibility(visibility);

        if (visibility == View.VISIBLE) {
            switchView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }


    @Override
    public void setSubTextColor(int color) {
        mText2.setTextColor(color);
    }


    /**
     * Joins the title, the sub text, an on or off word chosen from the switch, and a switch label,
     * with a comma and space between each. Empty sub text still keeps both of its separators,
     * giving title, nothing, state, label. A null switchView counts as off.
     */
    public final void setDescription() {
        String locale;
        String result;
        String titleText;
        String subText;
        String status;
        SwitchCompat localSwitch;
        String descFacet;
        locale = "";
        descFacet = "";

        titleText = mText1.getText().toString();
        if (titleText == null) {
            titleText = locale;
        }

        subText = mText2.getText().toString();
        if (subText == null) {
            subText = descFacet;
        }

        status = getResources().getString(R.string.off_text);
        localSwitch = switchView;
        if (localSwitch != null && localSwitch.isChecked()) {
            status = getResources().getString(R.string.on_text);
        }

        result = new StringBuilder(titleText)
                .append(", ")
                .append(subText)
                .append(", ")
                .append(status)
                .append(", ")
                .append(getResources().getString(R.string.screen_reader_switch))
                .toString();
        Log.d(
                "SOSSettingTripleTextWithSwitchItem",
                "setDescription: "
                        + result);
        if (result == null) {
        result = locale;
        }
        setContentDescription(result);
    }

    public void setSwitchClickable(boolean isSwitchClickable){
        switchView.setClickable(isSwitchClickable);
    }

    /**
     * Disabling gives the title the disabled color and the sub text 0.4 alpha; enabling restores
     * the normal color and full alpha. The third line is left as it is.
     */
    @Override
    public void setEnabled(boolean isSwitchEnabled){
        super.setEnabled(isSwitchEnabled);
        switchContainer.setEnabled(isSwitchEnabled);
        switchView.setEnabled(isSwitchEnabled);
        textLayoutContainer.setEnabled(isSwitchEnabled);
        int colorResId;
        if (isSwitchEnabled) {
            colorResId = R.color.normal_text_color;
        } else {
            colorResId = R.color.list_text_disabled;
        }
        mText1.setTextColor(getResources().getColor(colorResId));
        float alpha;
        if (isSwitchEnabled) {
            alpha = 1.0f;
        } else {
            alpha = 0.4f;
        }
        mText2.setAlpha(alpha);
    }
}
