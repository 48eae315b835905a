/*
 * Two-line settings row: a vertical LinearLayout that inflates a layout holding a main and a sub
 * TextView, then configures both from custom XML attributes. init first reads the text, sub text,
 * corner style, start padding, sub-text colour and marquee flag into locals, then inflates the
 * children, and only then applies those values, because the setters dereference the child views.
 * Later accessors and setters act directly on those two children, so they need init to have run,
 * and only the two- and three-argument constructors call it.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.companionservice.R;

public class SettingDoubleTextItem extends LinearLayout {


    /**
     * Main and sub lines, bound by id in init; both stay null if init never runs.
     */
    protected TextView mText1;
    protected TextView mText2;

    public SettingDoubleTextItem(Context context) {
        super(context);
    }

    public void setSubText(int resid) {
        mText2.setText(resid);
    }

    public void setText(int resid) {
        mText1.setText(resid);
    }

    public SettingDoubleTextItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void setSubText(String text) {
        mText2.setText(text);
    }

    public void setText(String text) {
        mText1.setText(text);
    }

    public SettingDoubleTextItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Colours only the main line; setEnabled uses it to grey out the main text.
     */
    private void setTextColor(int color) {
        mText1.setTextColor(color);
    }

    public String getSubText() {
        return mText2.getText().toString();
    }

    public TextView getSubTextView() {
        return mText2;
    }

    /**
     * Returns the main TextView itself, not its text; getTextString gives the string.
     */
    public TextView getText() {
        return mText1;
    }

    public String getTextString() {
        return mText1.getText().toString();
    }


    public void init(Context context, AttributeSet attrs) {

        String mainText = null;
        String subText = null;
        // -1 equals RoundedCornerStyle.NOT_SET, and it is also the default when the attribute is
        // absent.
        int roundedCornerStyle = -1;
        int paddingLeft;
        boolean isMarqueeForever = false;
        int subTextColor;

        TypedArray array = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.PluginCustomsAttributes, 0, 0);

        try {
            mainText = array.getString
                    (R.styleable.PluginCustomsAttributes_pluginItem_text);
            subText = array.getString
                    (R.styleable.PluginCustomsAttributes_pluginItem_subText);
            roundedCornerStyle = array.getInt(
                    R.styleable.PluginCustomsAttributes_pluginItem_radiusType, -1);
            paddingLeft = array.getDimensionPixelSize(
                    R.styleable.PluginCustomsAttributes_pluginItem_paddingStart,
                    getResources().getDimensionPixelSize(R.dimen.gap_left));
            subTextColor = array.getColor(
                    R.styleable.PluginCustomsAttributes_pluginItem_subTextColor,
                    getResources().getColor(R.color.choosed_subtext_orange));
            isMarqueeForever = array.getBoolean(
                    R.styleable.PluginCustomsAttributes_pluginItem_isMarqueeForever, false);
        } finally {
            // Recycled in finally so the pooled TypedArray is returned even if reading an
            // attribute throws; the values are already copied to locals.
            array.recycle();
        }

        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate
                (R.layout.settings_items_double_text, this, true);

        // These lookups must follow the inflate call with attachToRoot true, which adds the
        // children to this view; the setters below would otherwise hit null.
        mText1 = (TextView) findViewById(R.id.text);
        mText2 = (TextView) findViewById(R.id.subtext);

        setText(mainText);
        setSubText(subText);
        setTextColor(getResources().
                     getColor(R.color.normal_text_color));
        setSubTextColor(subTextColor);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // This helper sets the ellipsis on the sub line only; the main line gets a marquee only
        // when the marquee flag is set.
        setEllipsize(TruncateAt.MARQUEE);
        setMainTextMarqueeRepeatLimit(isMarqueeForever);
        setFocusable(true);
        setActivated(true);
        setMinimumHeight(getResources().
                         getDimensionPixelSize(R.dimen.manager_winset_2_line_list_item_height));
        setPaddingRelative(paddingLeft,
                        getResources().
                        getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding),
                        getResources().
                        getDimensionPixelSize(R.dimen.gap_right),
                        getResources().
                        getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding));
        setBackgroundWithRoundedCorner(roundedCornerStyle);
    }

    /**
     * Chooses the ripple background by corner style. NONE (0) has no case, so it, NOT_SET and any
     * unknown value all get the plain list ripple; for example, 3 selects the fully rounded
     * ripple.
     */
    public void setBackgroundWithRoundedCorner(int roundedCornerStyle) {
        switch (roundedCornerStyle) {
            case RoundedCornerStyle.NOT_SET:
                setBackground(getResources().getDrawable(R.drawable.list_ripple_effect));
                break;
            case RoundedCornerStyle.TOP:
                setBackground(getResources().getDrawable(R.drawable.top_round_corner_ripple_effect));
                break;
            case RoundedCornerStyle.BOTTOM:
                setBackground(getResources().
                        getDrawable(R.drawable.bottom_rounded_corner_ripple_effect));
                break;
            case RoundedCornerStyle.ALL:
                setBackground(getResources().
                        getDrawable(R.drawable.rounded_corner_ripple_effect));
                break;
            default:
                setBackground(getResources().getDrawable(R.drawable.list_ripple_effect));
        }
    }

    public void setEllipsize(TextUtils.TruncateAt state) {
        mText2.setEllipsize(state);
    }

    @Override
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        super.setFocusable(enable);
        super.setClickable(enable);
        setTextColor(enable ?
                     getResources().getColor(R.color.normal_text_color)
                     : getResources().getColor(R.color.list_text_disabled));
    }

    /**
     * Adds 40% opacity to both lines when disabled and restores full opacity when enabled, on top
     * of setEnabled's colour change.
     */
    public void setEnabledWithAlpha(boolean enable) {
        setEnabled(enable);
        if (enable) {
            mText1.setAlpha(1.0f);
            mText2.setAlpha(1.0f);
        } else {
            mText1.setAlpha(0.4f);
            mText2.setAlpha(0.4f);
        }
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
    }

    public void setMainTextColor(int color) {
        mText1.setTextColor(color);
    }

    /**
     * Only a true flag changes anything; false leaves the main line's ellipsize and repeat limit
     * untouched, so it cannot undo an earlier true.
     */
    public void setMainTextMarqueeRepeatLimit(boolean foreverFlag) {
        if (foreverFlag) {
            mText1.setEllipsize(TruncateAt.MARQUEE);
            mText1.setSingleLine();
            // -1 repeats the marquee indefinitely
            mText1.setMarqueeRepeatLimit(-1);
            // A TextView's marquee scrolls only while it is selected or focused, so selecting it
            // starts scrolling without needing focus.
            mText1.setSelected(true);
        }
    }

    public void setSubTextAlpha(float alpha) {
        mText2.setAlpha(alpha);
    }

    public void setSubTextColor(int color) {
        mText2.setTextColor(color);
    }

    public void setSubTextLine(int line) {
        mText2.setLines(line);
    }

    public void setSubTextVisibility(int visibility) {
        mText2.setVisibility(visibility);
    }
}
