/*
 * A one-line settings row built on TextView. Each constructor runs init, which applies the
 * one-line list height, padding, a ripple background and the normal text colour, and makes the row
 * focusable and clickable. Overriding setEnabled swaps the text colour between the normal and
 * disabled colours, so colour and state change together.
 */
package com.samsung.android.waterplugin.activity.setting.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.samsung.android.heartplugin.R;

/**
 * One-line settings row: a single text with list padding and a ripple background. Disabling it
 * greys the text out.
 */
public class SettingSingleTextItem extends TextView {

    public SettingSingleTextItem(Context context) {
        super(context);
        init();
    }

    public SettingSingleTextItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SettingSingleTextItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setMinimumHeight(getResources()
                .getDimensionPixelSize(R.dimen.manager_winset_1_line_list_item_height));
        int topBottom = getResources()
                .getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding);
        // Relative padding puts gap_left at the start edge and gap_right at the end edge, so
        // right-to-left layouts mirror it.
        setPaddingRelative(getResources().getDimensionPixelSize(R.dimen.gap_left), topBottom,
                getResources().getDimensionPixelSize(R.dimen.gap_right), topBottom);
        setBackground(getResources().getDrawable(R.drawable.list_ripple_effect, null));
        setTextColor(getResources().getColor(R.color.normal_text_color, null));
        setFocusable(true);
        setClickable(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The colour follows the state just set. A later setTextColor call from outside is
        // overwritten the next time the row is enabled or disabled.
        super.setEnabled(enabled);
        setTextColor(getResources().getColor(
                enabled ? R.color.normal_text_color : R.color.list_text_disabled, null));
    }
}
