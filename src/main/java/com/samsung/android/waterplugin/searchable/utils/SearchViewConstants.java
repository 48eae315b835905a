/*
 * Integer codes for main result items with a slider, a switch or three radio buttons.
 */
package com.samsung.android.waterplugin.searchable.utils;

public class SearchViewConstants {
    public static final int MAIN_ITEM_WITH_SLIDER = 1003;
    public static final int MAIN_ITEM_WITH_SWITCH = 1002;
    public static final int MAIN_ITEM_WITH_THREE_RADIO_BUTTON = 1004;
}
