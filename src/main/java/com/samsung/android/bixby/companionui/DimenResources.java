/*
 * Holds named int dimension identifiers as static final fields, covering 2131165723 through
 * 2131165735 with one value per field in declaration order. Seven are inline compile-time
 * constants and six are blank finals assigned in the static block.
 */
package com.samsung.android.bixby.companionui;

public abstract class DimenResources {
    public static final int companionui_capsule_detail_item_min_height = 2131165723;
    public static final int companionui_capsule_info_horizontal_padding;
    public static final int companionui_capsule_info_span_margin;
    public static final int companionui_default_item_horizontal_padding = 2131165726;
    public static final int companionui_device_filter_horizontal_padding;
    public static final int companionui_history_bottom_layout_top_margin = 2131165728;
    public static final int companionui_list_default_bottom_padding;
    public static final int companionui_quick_command_edit_title_large_top_padding;
    public static final int companionui_quick_command_edit_title_small_top_padding;
    public static final int companionui_quick_command_item_vertical_padding = 2131165732;
    public static final int companionui_quick_command_keyword_edit_text_height = 2131165733;
    public static final int companionui_utterance_item_circle_icon_margin_end = 2131165734;
    public static final int companionui_utterance_item_circle_icon_size = 2131165735;

    static {
        // Assigns the six blank finals once at class initialization. Their values fill the gaps
        // left between the inline ones, such as 2131165724 and 2131165725 between 2131165723 and
        // 2131165726.
        companionui_capsule_info_horizontal_padding = 2131165724;
        companionui_capsule_info_span_margin = 2131165725;
        companionui_device_filter_horizontal_padding = 2131165727;
        companionui_list_default_bottom_padding = 2131165729;
        companionui_quick_command_edit_title_large_top_padding = 2131165730;
        companionui_quick_command_edit_title_small_top_padding = 2131165731;
    }
}
