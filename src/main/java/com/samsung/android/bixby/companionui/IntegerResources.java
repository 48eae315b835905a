/*
 * Holds named int identifiers for integer resources: five are set in the static block, one is
 * inline, and one is copied from R.
 */
package com.samsung.android.bixby.companionui;

public abstract class IntegerResources {
    public static final int companionui_card_subtext_max_lines;
    public static final int companionui_grid_discovery_card_span_count;
    public static final int companionui_grid_marketplace_card_span_count;
    public static final int companionui_grid_quick_command_span_count;
    public static final int companionui_grid_span_count;
    public static final int companionui_quick_command_capsule_span_count = 2131492878;
    /**
     * Takes its value from R.integer.companionui_max_review_filters_count rather than a literal,
     * so it holds whatever that field has when this class is initialized.
     */
    public static final int companionui_max_review_filters_count = R.integer.companionui_max_review_filters_count;

    static {
        companionui_card_subtext_max_lines = 2131492873;
        companionui_grid_discovery_card_span_count = 2131492874;
        companionui_grid_marketplace_card_span_count = 2131492875;
        companionui_grid_quick_command_span_count = 2131492876;
        companionui_grid_span_count = 2131492877;
    }
}
