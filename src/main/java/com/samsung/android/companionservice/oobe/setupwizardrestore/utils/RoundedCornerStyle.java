/*
 * Integer codes selecting which corners of a list item's ripple background are rounded.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.utils;

public class RoundedCornerStyle {
    public static final int NOT_SET = -1;
    public static final int NONE = 0;
    public static final int TOP = 1;
    public static final int BOTTOM = 2;
    public static final int ALL = 3;
}
