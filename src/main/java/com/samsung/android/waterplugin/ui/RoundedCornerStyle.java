package com.samsung.android.waterplugin.ui;

/**
 * Constants used to configure the rounded corner style.
 */
public class RoundedCornerStyle {
    /**
     * NOT_SET means no style was chosen. ALL equals TOP | BOTTOM.
     */
    public static final int NOT_SET = -1;
    public static final int NONE = 0;
    public static final int TOP = 1;
    public static final int BOTTOM = 2;
    public static final int ALL = 3;

    /* RoundedCornerStyle default constructor. */
    public RoundedCornerStyle() {
    }
}
