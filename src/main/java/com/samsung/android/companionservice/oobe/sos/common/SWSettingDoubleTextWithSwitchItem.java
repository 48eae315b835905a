/*
 * Builds a settings row with a title, an optional subtitle, a divider and a SwitchCompat, all
 * inflated from one layout in init. init reads padding, texts, divider, switch clickability,
 * corner style and subtitle color from styled attributes. It stores the child views in fields the
 * other methods rely on, so init must run before them. The switch has an internal listener that
 * first rebuilds the row's content description and then forwards to an optional external listener.
 * Subtitle changes rebuild the description too, so a screen reader hears the current texts and
 * switch state.
 */
package com.samsung.android.companionservice.oobe.sos.common;

import android.content.Context;
import android.content.res.TypedArray;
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

import com.samsung.android.companionservice.R;
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.SettingDoubleTextItem;

public class SWSettingDoubleTextWithSwitchItem extends SettingDoubleTextItem {
    /**
     * Log tag for the description written in setDescription.
     */
    private static final String TAG;
    /**
     * Switch container, used only to mirror the enabled state.
     */
    private LinearLayout mLinearLayout;
    private SwitchCompat mSwitch;
    /**
     * Optional external listener set through setSwitchCheckedChangeListener; it may stay null,
     * which the internal switch listener checks before forwarding.
     */
    private CompoundButton.OnCheckedChangeListener mSwitchListener;
    private LinearLayout mTextLayout;

    static {
        TAG = "SWSettingDoubleTextWithSwitchItem";
    }

    public SWSettingDoubleTextWithSwitchItem(Context context) {
        super(context);
    }

    public SWSettingDoubleTextWithSwitchItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SWSettingDoubleTextWithSwitchItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setSubText(int textId) {
        // Unlike the String overload, this leaves visibility and minimum height unchanged, so a
        // subtitle hidden by an empty string stays hidden after a resource id sets new text.
        this.mText2.setText(textId);
        setDescription();
    }

    @Override
    public void setSubText(String text) {
        this.mText2.setText(text);
        // Null or empty subtext hides the second line.
        if (text == null || text.isEmpty()) {
            this.mText2.setVisibility(View.GONE);
        } else {
            this.mText2.setVisibility(View.VISIBLE);
        }
        // Uses the one-line height when the subtitle is gone and the two-line height otherwise,
        // replacing the two-line minimum that init sets before calling here.
        setMinimumHeight(getResources().getDimensionPixelSize(this.mText2.getVisibility() == View.GONE ? R.dimen.manager_winset_1_line_list_item_height : R.dimen.manager_winset_2_line_list_item_height));
        setDescription();
    }

    public static String emptyIfNull(String str) {
        return str == null ? "" : str;
    }

    // Builds the accessibility description: title, subtitle, switch state and role.
    private void setDescription() {
        // A null switch counts as off. Example: title Alerts, an empty subtitle and a checked
        // switch give Alerts, then an empty part, then the on text, then the switch role text,
        // each joined by a comma and a space.
        String circleBtnText = emptyIfNull(this.mText1.getText().toString());
        String circleBtnSubText = emptyIfNull(this.mText2.getText().toString());
        String circleBtnState = getResources().getString(R.string.off_text);
        if (!(this.mSwitch == null || !this.mSwitch.isChecked())) {
            circleBtnState = getResources().getString(R.string.on_text);
        }
        String description = circleBtnText + ", " + circleBtnSubText + ", " + circleBtnState + ", " + getResources().getString(R.string.screen_reader_switch);
        String str = TAG;
        Log.i(str, "setDescription: " + description);
        setContentDescription(emptyIfNull(description));
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Needs the fields set by init. The inner views are enabled one by one; the title changes
        // color while the subtitle dims to 40 percent alpha instead.
        super.setEnabled(enabled);
        this.mLinearLayout.setEnabled(enabled);
        this.mSwitch.setEnabled(enabled);
        this.mTextLayout.setEnabled(enabled);
        this.mText1.setTextColor(enabled ? getResources().getColor(R.color.normal_text_color) : getResources().getColor(R.color.list_text_disabled));
        this.mText2.setAlpha(enabled ? 1.0f : 0.4f);
    }

    @Override
    public TextView getSubTextView() {
        // Returns the live subtitle view; text set through it skips the visibility, height and
        // description updates that setSubText makes.
        return this.mText2;
    }

    public SwitchCompat getSwitch() {
        return this.mSwitch;
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        int sideLeft;
        int sideRight;
        int sideTop;
        int sideBottom;
        boolean divider;
        boolean clickable;
        String title;
        String subTitle;
        int roundedCornerStyle;
        int subTitleColor;
        // All values are copied into locals before the finally block recycles the array, so
        // nothing reads it afterwards. Missing attributes fall back to dimension and color
        // resources, to false, or to -1 for the corner style.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PluginCustomsAttributes, 0, 0);
        try {
            sideLeft = array.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_pluginItem_paddingStart, getResources().getDimensionPixelSize(R.dimen.gap_left));
            sideRight = array.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_pluginItem_paddingEnd, getResources().getDimensionPixelSize(R.dimen.gap_right));
            sideTop = array.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_pluginItem_paddingTop, getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding));
            sideBottom = array.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_pluginItem_paddingBottom, getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding));
            divider = array.getBoolean(R.styleable.PluginCustomsAttributes_pluginItem_showDivider, false);
            clickable = array.getBoolean(R.styleable.PluginCustomsAttributes_pluginItem_isSwitchClickable, false);
            title = array.getString(R.styleable.PluginCustomsAttributes_pluginItem_text);
            subTitle = array.getString(R.styleable.PluginCustomsAttributes_pluginItem_subText);
            roundedCornerStyle = array.getInt(R.styleable.PluginCustomsAttributes_pluginItem_radiusType, -1);
            subTitleColor = array.getColor(R.styleable.PluginCustomsAttributes_pluginItem_subTextColor, getResources().getColor(R.color.settings_subtext_color));
        } finally {
            array.recycle();
        }
        // Attaching to this view makes the inflated children reachable through findViewById below.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        inflater.inflate(R.layout.sw_setting_item_doubleline_text_switch, this, true);
        this.mText1 = (TextView) findViewById(R.id.text);
        this.mText2 = (TextView) findViewById(R.id.subtext);
        this.mSwitch = (SwitchCompat) findViewById(R.id.switch_btn);
        // CompoundButton updates its checked state before calling this, so setDescription reads
        // the new state, and it runs before the external listener.
        this.mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SWSettingDoubleTextWithSwitchItem.this.setDescription();
                if (SWSettingDoubleTextWithSwitchItem.this.mSwitchListener != null) {
                    SWSettingDoubleTextWithSwitchItem.this.mSwitchListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
        // Clickability comes from the attribute and defaults to false; setSwitchClickable can
        // change it later.
        this.mSwitch.setClickable(clickable);
        this.mLinearLayout = (LinearLayout) findViewById(R.id.switch_container);
        this.mTextLayout = (LinearLayout) findViewById(R.id.textlayout_container);
        int i = R.id.text_switch_divider;
        findViewById(i).setVisibility(divider ? View.VISIBLE : View.GONE);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setActivated(true);
        setText(title);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.manager_winset_2_line_list_item_height));
        setSubText(subTitle);
        setFocusable(true);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);
        setPaddingRelative(sideLeft, sideTop, sideRight, sideBottom);
        // Runs after every child field is assigned, because setEnabled touches each of them; it
        // reapplies the current enabled look to the inner views.
        setEnabled(isEnabled());
        setSubTextColor(subTitleColor);
        setBackgroundWithRoundedCorner(roundedCornerStyle);
        // With no divider the switch is hidden from accessibility, so the row is read
        // as a single item.
        if (findViewById(i).getVisibility() == View.GONE) {
            this.mSwitch.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    public boolean isChecked() {
        return this.mSwitch.isChecked();
    }

    /**
     * CompoundButton notifies listeners only when the state actually changes, so setting the
     * current value neither refreshes the description nor calls the external listener.
     */
    public void setChecked(boolean isChecked) {
        this.mSwitch.setChecked(isChecked);
    }

    public void setDividerVisibility(int isVisibility) {
        findViewById(R.id.text_switch_divider).setVisibility(isVisibility);
        // Only showing the divider makes the switch accessible again. Hiding the
        // divider here leaves the switch setting as it was.
        if (isVisibility == View.VISIBLE) {
            this.mSwitch.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    @Override
    public void setSubTextColor(int color) {
        this.mText2.setTextColor(color);
    }

    /**
     * Passing null stops forwarding; the description still updates on every change.
     */
    public void setSwitchCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.mSwitchListener = listener;
    }

    public void setSwitchClickable(boolean clickable) {
        this.mSwitch.setClickable(clickable);
    }

    /**
     * Flips the switch, which runs the internal listener and so refreshes the description and
     * notifies any external listener.
     */
    public void toggle() {
        this.mSwitch.toggle();
    }
}
