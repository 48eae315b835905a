package com.samsung.android.bixby.companionui.widget;

/**
 * Immutable holder of a title and a subtitle string, neither of which is checked for null.
 */
public final class LabelItem {

    public final String title;

    public final String subtitle;

    public LabelItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
