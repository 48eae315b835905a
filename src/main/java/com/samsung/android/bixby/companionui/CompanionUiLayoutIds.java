package com.samsung.android.bixby.companionui;

import com.samsung.android.heartplugin.R;

/**
 * Holds only int constants, and being abstract it cannot be created with new. Each field is a
 * compile-time constant, so Java copies its value into every class that reads it. Changing a
 * number here has no effect on a caller until that caller is recompiled too. A layout that the
 * app's resources hold is named by its R.layout id (the build numbers layouts itself); the others
 * keep the numbers of the first commit, which name no layout of this build.
 */
public abstract class CompanionUiLayoutIds {

    public static final int companionui_capsule_detail_about =
            R.layout.companionui_capsule_detail_about;

    public static final int companionui_capsule_detail_built_in_device_guide =
            R.layout.companionui_capsule_detail_built_in_device_guide;

    public static final int companionui_capsule_detail_description_item =
            2131624144;

    public static final int companionui_capsule_detail_header =
            R.layout.companionui_capsule_detail_header;

    public static final int companionui_capsule_detail_hint =
            R.layout.companionui_capsule_detail_hint;

    public static final int companionui_capsule_detail_legal_info =
            R.layout.companionui_capsule_detail_legal_info;

    public static final int companionui_capsule_detail_manage_info =
            R.layout.companionui_capsule_detail_manage_info;

    public static final int companionui_capsule_detail_preference_proposal =
            R.layout.companionui_capsule_detail_preference_proposal;

    public static final int companionui_capsule_detail_priority_label =
            R.layout.companionui_capsule_detail_priority_label;

    public static final int companionui_capsule_detail_review_item =
            2131624151;

    public static final int companionui_capsule_detail_review_summary =
            R.layout.companionui_capsule_detail_review_summary;

    public static final int companionui_capsule_detail_transaction_view =
            2131624153;

    public static final int companionui_capsule_detail_user_review_rating_number_bar =
            2131624154;

    public static final int companionui_capsule_info =
            R.layout.companionui_capsule_info;

    /**
     * Fields are not listed in numeric order, so do not derive one id from a neighbour's value.
     * Here 2131624157 comes before 2131624156 on the next field.
     */
    public static final int companionui_capsule_permission_all =
            2131624157;

    public static final int companionui_capsule_permission_description =
            2131624158;

    /**
     * This is the lowest of the permission ids at 2131624156, even though it is listed third of
     * them. Match entries by name, not by position.
     */
    public static final int companionui_capsule_permission_account_permission =
            2131624156;

    public static final int companionui_capsule_permission_device_permission =
            2131624160;

    public static final int companionui_capsule_permission_device =
            2131624159;

    public static final int companionui_capsule_preference_group_item =
            R.layout.companionui_capsule_preference_group_item;

    public static final int companionui_capsule_preference_item =
            R.layout.companionui_capsule_preference_item;

    public static final int companionui_collapsing_toolbar_layout =
            R.layout.companionui_collapsing_toolbar_layout;

    public static final int companionui_companion_device_item =
            2131624165;

    public static final int companionui_conversation_history_command_list_item =
            R.layout.companionui_conversation_history_command_list_item;

    public static final int companionui_conversation_history_date_item =
            R.layout.companionui_conversation_history_date_item;

    public static final int companionui_conversation_history_item =
            R.layout.companionui_conversation_history_item;

    /**
     * At 2131624164 this sits numerically between the collapsing toolbar (2131624163) and the
     * companion device item (2131624165). It is not next to the conversation history ids listed
     * above it.
     */
    public static final int companionui_command_item =
            2131624164;

    public static final int companionui_device_filter =
            2131624169;

    public static final int companionui_discover_link =
            R.layout.companionui_discover_link;

    public static final int companionui_discover_header =
            R.layout.companionui_discover_header;

    public static final int companionui_enable_dialog =
            2131624172;

    public static final int companionui_filter_bar =
            2131624173;

    public static final int companionui_hint =
            R.layout.companionui_hint;

    public static final int companionui_hint_list_item =
            R.layout.companionui_hint_list_item;

    public static final int companionui_hint_list_sub_title =
            R.layout.companionui_hint_list_sub_title;

    public static final int companionui_hint_list_title =
            R.layout.companionui_hint_list_title;

    public static final int companionui_notice =
            2131624178;

    public static final int companionui_preferred_capsule_icon_and_title =
            R.layout.companionui_preferred_capsule_icon_and_title;

    public static final int companionui_preferred_capsule_list =
            R.layout.companionui_preferred_capsule_list;

    /**
     * Header, footer and capsule item run 2131624183, 2131624182, 2131624181, the reverse of the
     * numeric order.
     */
    public static final int companionui_preferred_capsule_list_header_item =
            R.layout.companionui_preferred_capsule_list_header_item;

    public static final int companionui_preferred_capsule_list_footer_item =
            R.layout.companionui_preferred_capsule_list_footer_item;

    public static final int companionui_preferred_capsule_list_capsule_item =
            R.layout.companionui_preferred_capsule_list_capsule_item;

    public static final int companionui_preferred_capsule_tool_tip =
            R.layout.companionui_preferred_capsule_tool_tip;

    public static final int companionui_report_contact =
            2131624205;

    public static final int companionui_report_copyright_layout =
            2131624206;

    public static final int companionui_report_copyright_legal_notice =
            2131624207;

    public static final int companionui_report_electronic_signature =
            2131624208;

    public static final int companionui_report_infringed_content =
            R.layout.companionui_report_infringed_content;

    public static final int companionui_report_radio_item =
            R.layout.companionui_report_radio_item;

    public static final int companionui_report_simple_content =
            2131624211;

    public static final int companionui_report_simple_layout =
            2131624212;

    /**
     * The type layout (2131624214) and the tool tip (2131624213) are swapped relative to their
     * numbers. Sorting fields by value changes their order here.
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
            R.layout.companionui_search_no_result_item;

    public static final int companionui_search_popular_keywords_item =
            R.layout.companionui_search_popular_keywords_item;

    public static final int companionui_search_recent_item =
            R.layout.companionui_search_recent_item;

    public static final int companionui_search_recent_view =
            2131624224;

    public static final int companionui_search_subheader_item =
            2131624225;

    public static final int companionui_search_suggested_auto_complete_capsule_item =
            R.layout.companionui_search_suggested_auto_complete_capsule_item;

    public static final int companionui_search_suggested_auto_complete_hint_item =
            R.layout.companionui_search_suggested_auto_complete_hint_item;

    public static final int companionui_tutorial =
            2131624228;

    public static final int companionui_tutorial_header =
            2131624229;

    public static final int companionui_utterance_item =
            2131624230;

    /**
     * The qc and quick command ids, 2131624185 to 2131624204, are listed last. Numerically they
     * fill the gap between the preferred capsule tool tip (2131624184) and the report contact
     * (2131624205).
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

    public static final int companionui_quick_command_tip_card =
            R.layout.companionui_quick_command_tip_card;
}
