/*
 * Builds a vertical list row from an inflated layout holding a main text and up to three sub
 * texts, configured from XML attributes. The two- and three-argument constructors call init, which
 * reads the styled attributes, inflates the layout into this view, finds the four TextViews and
 * applies text, colors, marquee, padding, height and background. The setters and getters then act
 * directly on those TextViews, so they need init to have run first. setEnabled and
 * setSubTextVisibility also adjust focus, alpha and minimum height so the row matches its state.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.StyleableAttrs;

public class BNRDoubleTextItem extends LinearLayout {
    /**
     * Main text; the next three fields hold the first, second and third sub texts. All four stay
     * null until init looks them up.
     */
    protected TextView mText1;
    protected TextView mText2;
    protected TextView mText3;
    protected TextView mText4;

    public void setSubText(int resId) {
        this.mText2.setText(resId);
    }

    public void setSubText2(int resId) {
        this.mText3.setText(resId);
    }

    public void setText(int resId) {
        this.mText1.setText(resId);
    }

    public BNRDoubleTextItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public void setSubText(String str) {
        this.mText2.setText(str);
    }

    public void setSubText2(String str) {
        this.mText3.setText(str);
    }

    public void setText(String str) {
        this.mText1.setText(str);
    }

    public BNRDoubleTextItem(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context, attributeSet);
    }

    /**
     * This constructor skips init, so the TextView fields stay null and any setter or getter
     * throws NullPointerException unless init is called afterwards.
     */
    public BNRDoubleTextItem(Context context) {
        super(context);
    }

    public String getSubText() {
        return this.mText2.getText().toString();
    }

    public TextView getSubTextView() {
        return this.mText2;
    }

    public TextView getText() {
        return this.mText1;
    }

    public String getTextString() {
        return this.mText1.getText().toString();
    }

    public void init(Context context, AttributeSet attributeSet) {
        String string;
        String string2;
        // Each getter below falls back to the given default when the attribute is absent; the
        // integer indices are positions in StyleableAttrs.PluginCustomsAttributes.
        TypedArray typedArrayObtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, StyleableAttrs.PluginCustomsAttributes, 0, 0);
        int startPadding;
        int roundType;
        int color;
        int color2;
        int color3;
        boolean marquee;
        try {
            int dimensionPixelSize = typedArrayObtainStyledAttributes.getDimensionPixelSize(17, getResources().getDimensionPixelSize(R.dimen.gap_left));
            color = typedArrayObtainStyledAttributes.getColor(34, getResources().getColor(R.color.normal_text_color));
            color2 = typedArrayObtainStyledAttributes.getColor(34, getResources().getColor(R.color.bnr_no_backup_text_red_color));
            color3 = typedArrayObtainStyledAttributes.getColor(28, getResources().getColor(R.color.settings_subtext_color));
            boolean marqueeAttr = typedArrayObtainStyledAttributes.getBoolean(15, false);
            startPadding = dimensionPixelSize;
            marquee = marqueeAttr;
            // getString returns null when the attribute is missing, so the main text or sub text
            // is then set to null and shows as empty.
            string2 = typedArrayObtainStyledAttributes.getString(32);
            string = typedArrayObtainStyledAttributes.getString(25);
            // -1 when absent, which setBackgroundWithRoundedCorner maps to the plain list
            // background.
            roundType = typedArrayObtainStyledAttributes.getInt(22, -1);
        } finally {
            // Recycling in finally returns the TypedArray even if a getter throws; every value was
            // copied to a local first because the array must not be read after recycle.
            typedArrayObtainStyledAttributes.recycle();
        }
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.bnr_items_double_text, this, true);
        this.mText1 = (TextView) findViewById(androidx.media.R.id.text);
        this.mText2 = (TextView) findViewById(R.id.subtext);
        this.mText3 = (TextView) findViewById(R.id.subtext_2);
        this.mText4 = (TextView) findViewById(R.id.subtext_3);
        setText(string);
        setSubText(string2);
        setTextColor(color3);
        setSubTextColor(color);
        setSubText2Color(color2);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Applies to the first sub text only; the main text gets a marquee only through
        // setMainTextMarqueeRepeatLimit.
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMainTextMarqueeRepeatLimit(marquee);
        setFocusable(true);
        setActivated(true);
        // Starts at the two-line height; setSubTextVisibility(View.GONE) later lowers it to the
        // one-line height.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.manager_winset_2_line_list_item_height));
        setPaddingRelative(startPadding, getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding), getResources().getDimensionPixelSize(R.dimen.gap_right), getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding));
        setBackgroundWithRoundedCorner(roundType);
    }

    // 0: none, 1: top rounded, 2: bottom rounded, 3: fully rounded, otherwise plain list background
    public void setBackgroundWithRoundedCorner(int roundType) {
        if (roundType != 0) {
            if (roundType != 1) {
                if (roundType != 2) {
                    if (roundType != 3) {
                        // Reached for any value other than 0 to 3, such as the -1 that init passes
                        // when the attribute is missing.
                        setBackground(getResources().getDrawable(R.drawable.list_recoil_effect));
                        return;
                    } else {
                        setBackground(getResources().getDrawable(R.drawable.rounded_recoil_effect));
                        return;
                    }
                }
                setBackground(getResources().getDrawable(R.drawable.bottom_rounded_recoil_effect));
                return;
            }
            setBackground(getResources().getDrawable(R.drawable.top_rounded_recoil_effect));
            return;
        }
        setBackground(null);
    }

    public void setEllipsize(TextUtils.TruncateAt truncateAt) {
        this.mText2.setEllipsize(truncateAt);
    }

    @Override // android.view.View
    public void setEnabled(boolean enabled) {
        // Focus and clickability follow enabled, so a disabled row can be neither focused nor
        // clicked.
        super.setEnabled(enabled);
        super.setFocusable(enabled);
        super.setClickable(enabled);
        // The main text switches between the normal and disabled colors, replacing whatever color
        // init or setTextColor set, while the sub texts keep their color and fade to 40 percent
        // opacity.
        setTextColor(enabled ? getResources().getColor(R.color.normal_text_color) : getResources().getColor(R.color.list_text_disabled));
        this.mText2.setAlpha(enabled ? 1.0f : 0.4f);
        this.mText3.setAlpha(enabled ? 1.0f : 0.4f);
        this.mText4.setAlpha(enabled ? 1.0f : 0.4f);
    }

    @Override // android.view.View
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
    }

    public void setMainTextMarqueeRepeatLimit(boolean enabled) {
        // false leaves the main text as it is and does not undo an earlier marquee.
        if (enabled) {
            this.mText1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            this.mText1.setSingleLine();
            // A limit of -1 repeats the marquee forever, and the TextView must be selected for the
            // marquee to scroll.
            this.mText1.setMarqueeRepeatLimit(-1);
            this.mText1.setSelected(true);
        }
    }

    public void setSubText2Color(int color) {
        this.mText3.setTextColor(color);
    }

    public void setSubText2Visibility(int visibility) {
        this.mText3.setVisibility(visibility);
    }

    public void setSubText3(String str) {
        this.mText4.setText(str);
    }

    public void setSubText3Visibility(int visibility) {
        this.mText4.setVisibility(visibility);
    }

    public void setSubTextColor(int color) {
        this.mText2.setTextColor(color);
    }

    public void setSubTextVisibility(int visibility) {
        this.mText2.setVisibility(visibility);
        // Example: GONE gives the one-line minimum height, while VISIBLE or INVISIBLE gives the
        // two-line height, since an invisible sub text still takes up space.
        setMinimumHeight(getResources().getDimensionPixelSize(visibility == View.GONE ? R.dimen.manager_winset_1_line_list_item_height : R.dimen.manager_winset_2_line_list_item_height));
    }

    public void setTextColor(int color) {
        this.mText1.setTextColor(color);
    }

    public void setTextVisibility(int visibility) {
        this.mText1.setVisibility(visibility);
    }
}
