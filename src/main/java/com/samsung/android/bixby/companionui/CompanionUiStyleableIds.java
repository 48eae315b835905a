/*
 * Pairs attribute-id arrays with index constants in the usual Android styleable layout. An array
 * such as NoResultsView lists attribute ids, and a constant such as NoResultsView_textColor gives
 * the position of one attribute in that array, and so in the values read back for it.
 */
package com.samsung.android.bixby.companionui;

public abstract class CompanionUiStyleableIds {
    public static final int[] BarRating;
    public static final int BarRating_totalCount = 0;
    public static final int[] NoResultsView;
    public static final int NoResultsView_text = 0;
    public static final int NoResultsView_textColor = 1;
    public static final int NoResultsView_textSizeSp = 2;
    public static final int[] RecyclerView;
    /**
     * Declared out of numeric order but still index 3, which selects the fourth RecyclerView
     * entry, 2130969076. The thirteen RecyclerView indices cover 0 through 12 once each, matching
     * the array's length.
     */
    public static final int RecyclerView_defaultPaddingBottomEnabled = 3;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_android_clipToPadding = 1;
    public static final int RecyclerView_android_descendantFocusability = 2;
    public static final int RecyclerView_fastScrollEnabled = 4;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 5;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 6;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
    public static final int RecyclerView_layoutManager = 9;
    public static final int RecyclerView_reverseLayout = 10;
    public static final int RecyclerView_spanCount = 11;
    public static final int RecyclerView_stackFromEnd = 12;
    public static final int[] StarRating;
    public static final int StarRating_mode = 0;
    public static final int StarRating_score = 1;

    static {
        // The arrays are assigned only in this static initializer, once, when the class is
        // initialized. Their element order must stay in step with the index constants; for
        // example, NoResultsView_textColor 1 selects 2130970342.
        BarRating = new int[]{2130970439};
        NoResultsView = new int[]{2130970298, 2130970342, 2130970361};
        RecyclerView = new int[]{16842948, 16842987, 16842993, 2130969076, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969472, 2130970003, 2130970170, 2130970190};
        StarRating = new int[]{2130969803, 2130970020};
    }
}
