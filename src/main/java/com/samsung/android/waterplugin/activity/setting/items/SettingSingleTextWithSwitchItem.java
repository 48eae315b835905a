/*
 * Builds a settings row that inflates a text label and a switch into this horizontal layout,
 * styles it from custom XML attributes, and keeps the row's accessibility content description in
 * step with the label text, the checked state and the enabled state. Every constructor runs init,
 * and init must finish before any other method is used, because it is the only place mText and
 * mSwitch are looked up. A switch change first reaches an internal listener that refreshes the
 * description, then goes on to the optional listener set from outside.
 */
package com.samsung.android.waterplugin.activity.setting.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.StyleableAttrs;
import com.samsung.android.plugin.sharedlib.log.Log;

public class SettingSingleTextWithSwitchItem extends LinearLayout {

    private TextView mText;
    private SwitchCompat mSwitch = null;
    /**
     * Optional outside listener. It is null until set and is checked for null before each call,
     * and it is read at event time, so it may be attached or replaced at any point after
     * construction.
     */
    private CompoundButton.OnCheckedChangeListener mSwitchListener;
    /**
     * Read once from the attributes in init. When true, the label scrolls as a marquee with no
     * end.
     */
    private boolean isMarqueeForever;

    /**
     * Runs init with no attributes, so every attribute takes its default.
     */
    public SettingSingleTextWithSwitchItem(Context context) {
        super(context);
        init(context, null);
    }

    public SettingSingleTextWithSwitchItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * defStyleAttr reaches only the superclass. init reads the custom attributes with no default
     * style, so a style passed here does not affect them.
     */
    public SettingSingleTextWithSwitchItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * These static accessors let the anonymous switch listener in init reach this instance's
     * listener and description refresh.
     */
    public static CompoundButton.OnCheckedChangeListener getSwitchListener(SettingSingleTextWithSwitchItem item) {
        return item.mSwitchListener;
    }

    public static void refreshDescription(SettingSingleTextWithSwitchItem item) {
        item.setDescription();
    }

    private void init(Context context, AttributeSet attrs) {
        String text = "";
        int radiusType;
        int paddingStart;
        int paddingEnd;
        int paddingTop;
        int paddingBottom;
        int textColor;

        // Any attribute absent from attrs falls back to the default given at its read. getString
        // returns null when the text is unset, which leaves the label empty.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.PluginCustomsAttributes, 0, 0);
        try {
            // Raw indices into the PluginCustomsAttributes styleable
            text = ta.getString(32);
            isMarqueeForever = ta.getBoolean(15, false);
            // The default -1 matches no case in setBackgroundWithRoundedCorner, so an unset value
            // gives the plain background.
            radiusType = ta.getInt(22, -1);
            ta.getColor(0, Integer.MAX_VALUE);

            int defaultPaddingStart = getResources().getDimensionPixelSize(R.dimen.gap_left);
            int defaultPaddingEnd = getResources().getDimensionPixelSize(R.dimen.gap_right);
            // Start and end padding default to the shared gap dimensions, and top and bottom
            // padding default to 0.
            paddingStart = ta.getDimensionPixelSize(17, defaultPaddingStart);
            paddingEnd = ta.getDimensionPixelSize(18, defaultPaddingEnd);
            paddingTop = ta.getDimensionPixelSize(19, 0);
            paddingBottom = ta.getDimensionPixelSize(16, 0);
            textColor = ta.getColor(34, getResources().getColor(R.color.normal_text_color));
        } finally {
            // Recycling inside finally returns the typed array even if a read throws.
            ta.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children are added directly to this layout. Every
        // findViewById below depends on this call running first.
        inflater.inflate(R.layout.single_text_with_switch, this, true);

        setBackgroundWithRoundedCorner(radiusType);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);
        // Makes the row itself an accessibility node, so the combined text built in setDescription
        // is what gets announced.
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.manager_winset_1_line_list_item_height));
        setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);

        // A repeat limit of -1 scrolls forever. A marquee only runs while its TextView is
        // selected, which is why the label is set selected here.
        if (isMarqueeForever) {
            TextView textView = findViewById(R.id.switch_text);
            textView.setMarqueeRepeatLimit(-1);
            findViewById(R.id.switch_text).setSelected(true);
        }

        mText = findViewById(R.id.switch_text);
        if (getResources().getConfiguration().getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            mText.setGravity(Gravity.RIGHT);
        }

        mSwitch = findViewById(R.id.switch_btn);
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshDescription(SettingSingleTextWithSwitchItem.this);
                if (getSwitchListener(SettingSingleTextWithSwitchItem.this) != null) {
                    getSwitchListener(SettingSingleTextWithSwitchItem.this).onCheckedChanged(buttonView, isChecked);
                }
            }
        });

        // The description comes last because it reads both the label text and the switch state set
        // just before it.
        mText.setText(text);
        setTextColor(textColor);
        setDescription();
    }

    public void setDividerVisibility(int visibility) {
        findViewById(R.id.text_switch_divider).setVisibility(visibility);
    }

    public void setText(int text) {
        mText.setText(text);
        setDescription();
    }

    public void setText(String text) {
        mText.setText(text);
        setDescription();
    }

    /**
     * Builds "<label>,\n<on or off>, <switch word>" and appends "\n,<disabled word>" when the row
     * is disabled. For example, a checked and enabled row labelled Alerts yields "Alerts,\n" +
     * on_text + ", " + screen_reader_switch, with no suffix.
     */
    private void setDescription() {
        String description = getResources().getString(R.string.off_text);
        if (mSwitch.isChecked()) {
            description = getResources().getString(R.string.on_text);
        }
        description += ", " + getResources().getString(R.string.screen_reader_switch);

        String enabled = "";
        if (!isEnabled()) {
            enabled = ("\n," + getResources().getString(R.string.tts_disabled));
        }
        setContentDescription(mText.getText().toString() + ",\n" + description + enabled);
        Log.i("SettingSingleTextWithSwitchItem", "description : " + description + " enabled : " + enabled);
    }

    public SwitchCompat getSwitch() {
        return mSwitch;
    }

    public TextView getText() {
        return mText;
    }

    public boolean isChecked() {
        return mSwitch.isChecked();
    }

    /**
     * 3 selects the all-rounded background, 2 the bottom-rounded one and 1 the top-rounded one.
     * Any other value, including the -1 default from init, selects the plain selectable
     * background.
     */
    public void setBackgroundWithRoundedCorner(int type) {
        switch (type) {
            case 3:
                setBackground(getResources().getDrawable(R.drawable.settings_selectable_item_background_all_rounded));
                break;
            case 2:
                setBackground(getResources().getDrawable(R.drawable.settings_selectable_item_background_bottom_rounded));
                break;
            case 1:
                setBackground(getResources().getDrawable(R.drawable.settings_selectable_item_background_top_rounded));
                break;
            default:
                setBackground(getResources().getDrawable(R.drawable.settings_selectable_item_background));
        }
    }

    /**
     * A CompoundButton fires its change listener only when its state actually changes, so this
     * explicit refresh covers calls that leave the state as it was.
     */
    public void setChecked(boolean check) {
        mSwitch.setChecked(check);
        setDescription();
    }

    /**
     * Disabling also removes focus and click handling from the row, switches the label to the
     * disabled color and adds the disabled suffix to the description. Enabling reverses each of
     * these steps.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        super.setFocusable(enabled);
        super.setClickable(enabled);

        mSwitch.setEnabled(enabled);
        setTextColor(enabled ? getResources().getColor(R.color.normal_text_color) : getResources().getColor(R.color.list_text_disabled));
        setDescription();
    }

    @Override
    public void setSelected(boolean selected) {
        mText.setSelected(selected);
    }

    public void setSingleLine(boolean singleline) {
        mText.setSingleLine(singleline);
    }

    public void setSwitchCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mSwitchListener = listener;
    }

    public void setSwitchClickable(boolean clickable) {
        mSwitch.setClickable(clickable);
    }

    /**
     * The value goes straight to TextView.setTextColor, so it must be a resolved color int and not
     * a resource id.
     */
    public void setTextColor(int colorResId) {
        mText.setTextColor(colorResId);
    }

    /**
     * A toggle always changes the state, so the internal listener refreshes the description and
     * notifies the outside listener.
     */
    public void toggle() {
        mSwitch.toggle();
    }

}
