/*
 * Holds one named int constant per companion UI layout name, read by other code as static fields.
 * The 89 values cover every integer from 2131624142 through 2131624230 exactly once, so no two
 * names share a value. Values rise in the alphabetical order of the field names, not in the order
 * the fields are declared, so several groups below appear out of sequence.
 */
package com.samsung.android.bixby.companionui;

/**
 * Declared abstract with only static fields, so it cannot be instantiated directly. Every member
 * is a compile-time constant, which Java inlines into the code that reads it, so a changed value
 * reaches callers only after they are recompiled.
 */
public abstract class CompanionUiLayoutIds {

    /**
     * Lowest value in the class; the capsule_detail names sort first alphabetically, so they take
     * the first numbers.
     */
    public static final int companionui_capsule_detail_about =
            2131624142;

    public static final int companionui_capsule_detail_built_in_device_guide =
            2131624143;

    public static final int companionui_capsule_detail_description_item =
            2131624144;

    public static final int companionui_capsule_detail_header =
            2131624145;

    public static final int companionui_capsule_detail_hint =
            2131624146;

    public static final int companionui_capsule_detail_legal_info =
            2131624147;

    public static final int companionui_capsule_detail_manage_info =
            2131624148;

    public static final int companionui_capsule_detail_preference_proposal =
            2131624149;

    public static final int companionui_capsule_detail_priority_label =
            2131624150;

    public static final int companionui_capsule_detail_review_item =
            2131624151;

    public static final int companionui_capsule_detail_review_summary =
            2131624152;

    public static final int companionui_capsule_detail_transaction_view =
            2131624153;

    public static final int companionui_capsule_detail_user_review_rating_number_bar =
            2131624154;

    public static final int companionui_capsule_info =
            2131624155;

    /**
     * The permission constants are declared as all, description, account permission, device
     * permission, device. Their values instead run account permission 2131624156, all 2131624157,
     * description 2131624158, device 2131624159, device permission 2131624160, which matches the
     * alphabetical order of the names.
     */
    public static final int companionui_capsule_permission_all =
            2131624157;

    public static final int companionui_capsule_permission_description =
            2131624158;

    public static final int companionui_capsule_permission_account_permission =
            2131624156;

    public static final int companionui_capsule_permission_device_permission =
            2131624160;

    public static final int companionui_capsule_permission_device =
            2131624159;

    public static final int companionui_capsule_preference_group_item =
            2131624161;

    public static final int companionui_capsule_preference_item =
            2131624162;

    public static final int companionui_collapsing_toolbar_layout =
            2131624163;

    /**
     * 2131624164 is skipped here and held by companionui_command_item further down, matching
     * alphabetical order, where command precedes companion.
     */
    public static final int companionui_companion_device_item =
            2131624165;

    public static final int companionui_conversation_history_command_list_item =
            2131624166;

    public static final int companionui_conversation_history_date_item =
            2131624167;

    public static final int companionui_conversation_history_item =
            2131624168;

    public static final int companionui_command_item =
            2131624164;

    public static final int companionui_device_filter =
            2131624169;

    /**
     * Link takes 2131624171 and header takes 2131624170 just below it, because header sorts first
     * alphabetically even though it is declared second.
     */
    public static final int companionui_discover_link =
            2131624171;

    public static final int companionui_discover_header =
            2131624170;

    public static final int companionui_enable_dialog =
            2131624172;

    public static final int companionui_filter_bar =
            2131624173;

    public static final int companionui_hint =
            2131624174;

    public static final int companionui_hint_list_item =
            2131624175;

    public static final int companionui_hint_list_sub_title =
            2131624176;

    public static final int companionui_hint_list_title =
            2131624177;

    public static final int companionui_notice =
            2131624178;

    public static final int companionui_preferred_capsule_icon_and_title =
            2131624179;

    public static final int companionui_preferred_capsule_list =
            2131624180;

    /**
     * The header, footer and capsule items of the preferred capsule list are declared in the
     * reverse of their value order: capsule item 2131624181, footer 2131624182, header 2131624183.
     */
    public static final int companionui_preferred_capsule_list_header_item =
            2131624183;

    public static final int companionui_preferred_capsule_list_footer_item =
            2131624182;

    public static final int companionui_preferred_capsule_list_capsule_item =
            2131624181;

    public static final int companionui_preferred_capsule_tool_tip =
            2131624184;

    /**
     * The values jump from 2131624184 to 2131624205 here. The 20 numbers in between belong to the
     * companionui_qc and companionui_quick_command constants at the end of the class, whose names
     * sort between preferred and report.
     */
    public static final int companionui_report_contact =
            2131624205;

    public static final int companionui_report_copyright_layout =
            2131624206;

    public static final int companionui_report_copyright_legal_notice =
            2131624207;

    public static final int companionui_report_electronic_signature =
            2131624208;

    public static final int companionui_report_infringed_content =
            2131624209;

    public static final int companionui_report_radio_item =
            2131624210;

    public static final int companionui_report_simple_content =
            2131624211;

    public static final int companionui_report_simple_layout =
            2131624212;

    /**
     * Type layout holds 2131624214 and tool tip holds 2131624213, swapped relative to declaration
     * order because too sorts before typ.
     */
    public static final int companionui_report_type_layout =
            2131624214;

    public static final int companionui_report_tool_tip =
            2131624213;

    public static final int companionui_review_item =
            2131624215;

    public static final int companionui_review_writing_dialog =
            2131624216;

    public static final int companionui_search_auto_complete_item =
            2131624217;

    public static final int companionui_search_button_item =
            2131624218;

    public static final int companionui_search_capsule_info_item =
            2131624219;

    public static final int companionui_search_hint_item =
            2131624220;

    public static final int companionui_search_no_result_item =
            2131624221;

    public static final int companionui_search_popular_keywords_item =
            2131624222;

    public static final int companionui_search_recent_item =
            2131624223;

    public static final int companionui_search_recent_view =
            2131624224;

    public static final int companionui_search_subheader_item =
            2131624225;

    public static final int companionui_search_suggested_auto_complete_capsule_item =
            2131624226;

    public static final int companionui_search_suggested_auto_complete_hint_item =
            2131624227;

    public static final int companionui_tutorial =
            2131624228;

    public static final int companionui_tutorial_header =
            2131624229;

    /**
     * At 2131624230, this is the highest value in the class.
     */
    public static final int companionui_utterance_item =
            2131624230;

    /**
     * This final group of 20 constants fills 2131624185 through 2131624204 in declaration order,
     * with the companionui_qc_edit names first because qc sorts before quick.
     */
    public static final int companionui_qc_edit_add_command_item =
            2131624185;

    public static final int companionui_qc_edit_command_item =
            2131624186;

    public static final int companionui_quick_command_add_command_dialog =
            2131624187;

    public static final int companionui_quick_command_capsule =
            2131624188;

    public static final int companionui_quick_command_capsule_command =
            2131624189;

    public static final int companionui_quick_command_device_specific_item =
            2131624190;

    public static final int companionui_quick_command_edit_command_max_error_item =
            2131624191;

    public static final int companionui_quick_command_edit_description =
            2131624192;

    public static final int companionui_quick_command_edit_menu_layout =
            2131624193;

    public static final int companionui_quick_command_edit_run_command_item =
            2131624194;

    public static final int companionui_quick_command_edit_title_item =
            2131624195;

    public static final int companionui_quick_command_item =
            2131624196;

    public static final int companionui_quick_command_keyword_item =
            2131624197;

    public static final int companionui_quick_command_keyword_view =
            2131624198;

    public static final int companionui_quick_command_recipe_item_view =
            2131624199;

    public static final int companionui_quick_command_recipe_tile_view =
            2131624200;

    public static final int companionui_quick_command_run_quickly_item =
            2131624201;

    public static final int companionui_quick_command_run_quickly_view =
            2131624202;

    public static final int companionui_quick_command_select_mode_layout =
            2131624203;

    /**
     * Ends the group at 2131624204. The next number, 2131624205, is already held by
     * companionui_report_contact, so extending this group without renumbering would duplicate a
     * value.
     */
    public static final int companionui_quick_command_tip_card =
            2131624204;
}
