package com.samsung.android.bixby.companionui.widget.base;

/**
 * Base class for items that build up their text dynamically.
 */
public abstract class AppendableTextItem extends com.airbnb.lottie.model.animatable.g_2 {

    /**
     * Starts empty, so the first append is prefixed with the default value.
     */
    public String text = "";
    public ConsumerCallback callback;

    public AppendableTextItem() {
        super(7);
    }

    /**
     * Appends text unless it is already contained. Empty current text starts with the default value.
     *
     * @param text text to be appended.
     */
    public final void appendText(String text) {
        // Null or empty input leaves the text unchanged.
        if (text != null && text.length() != 0) {
            String existingText = this.text;
            if (!kotlin.text.StringsKt.contains(existingText, text, false)) {
                if (existingText.length() == 0) {
                    // An int default such as 5 becomes the prefix "5".
                    existingText = String.valueOf(getDefaultValue());
                }
                this.text = androidx.browser.trusted.c.B(existingText, text);
            }
        }
    }

    /**
     * Returns default value.
     */
    public abstract int getDefaultValue();
}
