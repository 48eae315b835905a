/*
 * Holds named int drawable identifiers as static final fields, with no methods. The fields with a
 * literal value and those assigned in the static block interleave, so the first 70 fields hold
 * 2131231149 through 2131231218, one greater per field in declaration order. The final field
 * stands apart with a much larger value. Reading any blank final first triggers class
 * initialization, which runs the static block and sets all 30 of them.
 */
package com.samsung.android.bixby.companionui;

/**
 * Abstract and with nothing but fields, so it cannot be created with new and serves as a namespace
 * for static reads.
 */
public abstract class DrawableResources {
    public static final int companionui_action_button_background = 2131231149;
    public static final int companionui_badge = 2131231150;
    /**
     * Blank final set to 2131231151 in the static block. Unlike the inline fields, it is not
     * copied into calling classes at compile time, so callers see a changed value without being
     * recompiled.
     */
    public static final int companionui_capsule_icon_background;
    public static final int companionui_capsule_icon_default_image;
    public static final int companionui_capsule_info_item_background = 2131231153;
    public static final int companionui_circle_icon_ripple = 2131231154;
    public static final int companionui_close;
    public static final int companionui_contained_button_background = 2131231156;
    public static final int companionui_contained_color_button_background;
    public static final int companionui_contained_color_small_button_background = 2131231158;
    public static final int companionui_contained_small_button_background = 2131231159;
    public static final int companionui_conversation_history_hidden_capsule_icon;
    public static final int companionui_device_icon_oval_background = 2131231161;
    public static final int companionui_discover_link_ic = 2131231162;
    public static final int companionui_divider_dash = 2131231163;
    public static final int companionui_edit_text_cursor = 2131231164;
    public static final int companionui_edit_text_line;
    public static final int companionui_expand_close;
    public static final int companionui_fail_img_default = 2131231167;
    public static final int companionui_filter_bar_background = 2131231168;
    public static final int companionui_header_ripple = 2131231169;
    public static final int companionui_history_list;
    public static final int companionui_history_list_ic = 2131231171;
    public static final int companionui_ic_notice = 2131231172;
    public static final int companionui_ic_play = 2131231173;
    public static final int companionui_ic_user_star_off;
    public static final int companionui_ic_user_star_on = 2131231175;
    public static final int companionui_img_loading_error;
    public static final int companionui_info = 2131231177;
    public static final int companionui_item_background;
    public static final int companionui_item_divider;
    public static final int companionui_list_footer_item_background;
    public static final int companionui_list_header_item_background = 2131231181;
    public static final int companionui_list_item_background;
    public static final int companionui_list_search_ic = 2131231183;
    public static final int companionui_mic_icon = 2131231184;
    public static final int companionui_preference_off;
    public static final int companionui_preference_on;
    /**
     * The quick command icons here stay inline, 2131231187 through 2131231190. The two edit
     * command backgrounds that follow are blank finals holding 2131231191 and 2131231192.
     */
    public static final int companionui_qc_add_command_icon = 2131231187;
    public static final int companionui_qc_add_to_home_icon = 2131231188;
    public static final int companionui_qc_delete_command_icon = 2131231189;
    public static final int companionui_qc_delete_icon = 2131231190;
    public static final int companionui_qc_edit_command_item_background;
    public static final int companionui_qc_edit_command_item_selected_background;
    public static final int companionui_qc_edit_icon = 2131231193;
    /**
     * Six image fields in a row, all blank finals, take 2131231194 through 2131231199 from the
     * static block.
     */
    public static final int companionui_qc_image_camera_and_photo;
    public static final int companionui_qc_image_communication;
    public static final int companionui_qc_image_daily_routine;
    public static final int companionui_qc_image_life_style;
    public static final int companionui_qc_image_place;
    public static final int companionui_qc_image_produtivity;
    public static final int companionui_qc_reorder_command_icon = 2131231200;
    public static final int companionui_qc_save_icon = 2131231201;
    public static final int companionui_qc_share_icon = 2131231202;
    public static final int companionui_quick_command_add_to_home_icon = 2131231203;
    public static final int companionui_quick_command_bottom_bar_button_background = 2131231204;
    public static final int companionui_quick_command_bottom_bar_button_with_icon_background = 2131231205;
    public static final int companionui_quick_command_run_btn_background = 2131231206;
    public static final int companionui_quickcommand_edit_text_background = 2131231207;
    public static final int companionui_search_list;
    public static final int companionui_search_popular_keyword_background;
    public static final int companionui_search_recent_delete_ic = 2131231210;
    public static final int companionui_search_recent_view_item_background = 2131231211;
    /**
     * Empty and full star take adjacent values, 2131231212 and 2131231213, both assigned in the
     * static block.
     */
    public static final int companionui_star_empty;
    public static final int companionui_star_full;
    public static final int companionui_transparent_background = 2131231214;
    public static final int companionui_utterance_view_item_background;
    public static final int companionui_utterance_view_item_mono_background;
    public static final int companionui_view_more_button = 2131231217;
    /**
     * Ends the consecutive run at 2131231218, the 70th value counted from 2131231149.
     */
    public static final int companionui_view_more_button_ic = 2131231218;
    /**
     * Lies outside the run above: 2131232027 is 809 more than the previous field's 2131231218. Its
     * name also lacks the prefix the other fields share, so its value cannot be worked out from
     * its neighbours.
     */
    public static final int location = 2131232027;

    static {
        // Runs once on first use of the class and gives each of the 30 blank finals its single
        // permitted assignment. The compiler checks that none is left unset or set twice.
        companionui_capsule_icon_background = 2131231151;
        companionui_capsule_icon_default_image = 2131231152;
        companionui_close = 2131231155;
        companionui_contained_color_button_background = 2131231157;
        companionui_conversation_history_hidden_capsule_icon = 2131231160;
        companionui_edit_text_line = 2131231165;
        companionui_expand_close = 2131231166;
        companionui_history_list = 2131231170;
        companionui_ic_user_star_off = 2131231174;
        companionui_img_loading_error = 2131231176;
        companionui_item_background = 2131231178;
        companionui_item_divider = 2131231179;
        companionui_list_footer_item_background = 2131231180;
        companionui_list_item_background = 2131231182;
        companionui_preference_off = 2131231185;
        companionui_preference_on = 2131231186;
        companionui_qc_edit_command_item_background = 2131231191;
        companionui_qc_edit_command_item_selected_background = 2131231192;
        companionui_qc_image_camera_and_photo = 2131231194;
        companionui_qc_image_communication = 2131231195;
        companionui_qc_image_daily_routine = 2131231196;
        companionui_qc_image_life_style = 2131231197;
        companionui_qc_image_place = 2131231198;
        companionui_qc_image_produtivity = 2131231199;
        companionui_search_list = 2131231208;
        companionui_search_popular_keyword_background = 2131231209;
        companionui_star_empty = 2131231212;
        companionui_star_full = 2131231213;
        companionui_utterance_view_item_background = 2131231215;
        companionui_utterance_view_item_mono_background = 2131231216;
    }
}
