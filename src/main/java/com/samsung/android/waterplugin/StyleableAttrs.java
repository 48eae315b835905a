/*
 * Republishes ten styleable attribute arrays from the R class of the
 * com.samsung.android.heartplugin package as public static fields of a class with no public
 * constructor.
 */
package com.samsung.android.waterplugin;

import com.samsung.android.heartplugin.R;

/**
 * The attribute lists that the plug-in's custom views read with obtainStyledAttributes, by
 * position. res/values/waterplugin_styleables.xml declares them.
 */
public final class StyleableAttrs {
    /**
     * Each field refers to the same array object as its R.styleable entry, so only the reference
     * is final, and writing an element here changes that entry too.
     */
    public static final int[] PluginCustomsAttributes = R.styleable.PluginCustomsAttributes;
    public static final int[] CheckboxWithSingleTextLayout = R.styleable.CheckboxWithSingleTextLayout;
    public static final int[] customization_item_attr = R.styleable.customization_item_attr;
    public static final int[] notification_radio_item = R.styleable.notification_radio_item;
    public static final int[] ProgressTextView = R.styleable.ProgressTextView;
    public static final int[] SmileLayout = R.styleable.SmileLayout;
    public static final int[] CategoryItemView = R.styleable.CategoryItemView;
    public static final int[] SingleTextItemWithRadioButton = R.styleable.SingleTextItemWithRadioButton;
    public static final int[] ProgressView = R.styleable.ProgressView;
    public static final int[] search_custom_view = R.styleable.search_custom_view;

    /**
     * Private, so the class serves only its static fields.
     */
    private StyleableAttrs() {
    }
}
