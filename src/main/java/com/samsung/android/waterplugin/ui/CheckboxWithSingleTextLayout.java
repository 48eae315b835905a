/*
 * Inflates a checkbox and a text view into this RelativeLayout and keeps references to both.
 * Callers read the checked state and set the text, listener and movement method through this
 * layout instead of the child views. The constructors that take attributes read the initial text
 * and checked state only after initView has run, because the child references exist only from that
 * point.
 */
package com.samsung.android.waterplugin.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.StyleableAttrs;

/**
 * Layout that construct the CheckBox layout and text.
 */
public class CheckboxWithSingleTextLayout extends RelativeLayout {
    public static final String TAG = CheckboxWithSingleTextLayout.class.getSimpleName();
    private CheckBox mCheckbox;
    private TextView mText;

    public CheckboxWithSingleTextLayout(Context context) {
        super(context);
        Log.i(TAG, "CheckboxWithSingleTextLayout() - context");
        initView(context);
    }

    public CheckboxWithSingleTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.i(TAG, "CheckboxWithSingleTextLayout() - context, attrs");
        initView(context);

        // Index 1 of the styleable array supplies the label and index 0 the initial checked state,
        // which defaults to unchecked when the attribute is absent. The TypedArray is recycled
        // once read because these arrays are pooled and must be released.
        TypedArray array = context.obtainStyledAttributes(attrs,
                StyleableAttrs.CheckboxWithSingleTextLayout);
        mText.setText(array.getString(1));
        mCheckbox.setChecked(array.getBoolean(0, false));
        array.recycle();
    }

    public CheckboxWithSingleTextLayout(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs);
        Log.i(TAG, "CheckboxWithSingleTextLayout() - context, attrs, defstyle");
        initView(context);

        // Reads the same attributes as the two-argument constructor, but passes defStyleAttr so a
        // theme style can supply the text and checked values.
        TypedArray array = context.obtainStyledAttributes(attrs,
                StyleableAttrs.CheckboxWithSingleTextLayout, defStyleAttr, 0);
        mText.setText(array.getString(1));
        mCheckbox.setChecked(array.getBoolean(0, false));
        array.recycle();
    }

    private void initView(Context context) {
        Log.i(TAG, "initView()");

        // Passing this as the root attaches the inflated children directly to this layout, so the
        // lookups below search this layout's own subtree.
        View view = View.inflate(context, R.layout.checkbox_with_single_text_layout, this);
        mCheckbox = (CheckBox) view.findViewById(R.id.item_checkbox);
        mText = (TextView) view.findViewById(R.id.item_text);
    }

    public boolean isChecked() {
        return mCheckbox.isChecked();
    }

    /**
     * Set movement method.
     *
     * @param method movement method
     */
    public void setMovementMethod(MovementMethod method) {
        // mText is null only if the inflated layout has no view with the text id; in that case the
        // call is only logged.
        if (mText == null) {
            Log.i(TAG, "setMovementMethod() - mText is null");
            return;
        } else {
            mText.setMovementMethod(method);
        }
    }

    /**
     * Set on checked changed listener.
     *
     * @param listener on check changed listener
     */
    public void setOnCheckedChangedListener(CompoundButton.OnCheckedChangeListener listener) {
        if (mCheckbox == null) {
            Log.i(TAG, "setOnCheckedChangedListener() - mCheckbox is null");
            return;
        } else {
            Log.i(TAG, "setOnCheckedChangedListener() - listener : " + listener);
            mCheckbox.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * Set text.
     *
     * @param text text to set to TextView
     */
    public void setText(CharSequence text) {
        // A null text is ignored and the previous label stays. Otherwise the view is redrawn and
        // re-measured so a label of a different length resizes the row.
        if ((mText != null) && (text != null)) {
            Log.i(TAG, "setText() - text : " + text);
            mText.setText(text);
            invalidate();
            requestLayout();
        } else {
            Log.i(TAG, "setText() - Text is null : " + text);
        }
    }
}
