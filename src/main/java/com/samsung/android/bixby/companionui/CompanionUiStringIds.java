/*
 * Gives the companion UI's Android string resources public int constants, so code can pass a name
 * such as companionui_cancel to any API that takes a string resource id. The class is abstract,
 * declares no methods and holds no state beyond these static final fields, which callers read
 * directly. Every id except the first is a fixed literal, and the literals rise by one in
 * alphabetical order of name. The first id is read from R.string instead.
 */
package com.samsung.android.bixby.companionui;

/**
 * No constructor or instance member is declared, so the class serves only as a namespace for the
 * ids. Each literal field is a compile-time constant, and Java copies such values into the classes
 * that read them. Editing a number here therefore reaches other code only once that code is
 * recompiled too.
 */
public abstract class CompanionUiStringIds {
    /**
     * This is the only entry taken from R.string rather than written as a literal, and the only
     * one placed outside alphabetical order. Its value is whatever that generated field holds, so
     * it is not part of the numeric run of literals below.
     */
    public static final int companionui_filter_already_applied = R.string.companionui_filter_already_applied;
    /**
     * The literal run starts here at 2132084046, and each following name in alphabetical order
     * adds one; for example, companionui_add two entries below is 2132084048. Giving a new name a
     * value already used in this class would make both names resolve to the same string resource.
     */
    public static final int companionui_about = 2132084046;
    public static final int companionui_accessibility_role_header = 2132084047;
    public static final int companionui_add = 2132084048;
    public static final int companionui_added = 2132084049;
    public static final int companionui_agree = 2132084050;
    public static final int companionui_all = 2132084051;
    public static final int companionui_all_categories = 2132084052;
    public static final int companionui_all_devices = 2132084053;
    public static final int companionui_all_permission_allowed = 2132084054;
    public static final int companionui_always_ask = 2132084055;
    public static final int companionui_available_devices = 2132084056;
    public static final int companionui_average_rating = 2132084057;
    public static final int companionui_built_in_capsule_devices_guide = 2132084058;
    public static final int companionui_button = 2132084059;
    public static final int companionui_button_ok = 2132084060;
    public static final int companionui_button_role_description = 2132084061;
    /**
     * companionui_cancel and companionui_qc_cancel are different ids, 2132084062 and 2132084137,
     * as are companionui_delete_command and companionui_qc_delete_command at 2132084079 and
     * 2132084142. Using one in place of the other still compiles, but it points at a different
     * string resource.
     */
    public static final int companionui_cancel = 2132084062;
    public static final int companionui_capsule_detail_preferences_description = 2132084063;
    public static final int companionui_capsule_hint = 2132084064;
    public static final int companionui_capsule_incompatible_device_dialog_title = 2132084065;
    public static final int companionui_capsule_link_account = 2132084066;
    public static final int companionui_capsule_remove_description = 2132084067;
    public static final int companionui_capsule_reviews_already_written_review = 2132084068;
    public static final int companionui_capsule_reviews_no_reviews_exist = 2132084069;
    public static final int companionui_capsule_unlink_account = 2132084070;
    public static final int companionui_capsules = 2132084071;
    public static final int companionui_category = 2132084072;
    public static final int companionui_clear_all = 2132084073;
    /**
     * companionui_collapse and companionui_collapsed are separate ids one apart, 2132084074 and
     * 2132084075, and the expand pair sits at 2132084094 and 2132084095. They are adjacent only
     * because of name order, so code that shows one state or the other picks each constant by
     * name.
     */
    public static final int companionui_collapse = 2132084074;
    public static final int companionui_collapsed = 2132084075;
    public static final int companionui_conversation_history_hidden_capsule_name = 2132084076;
    public static final int companionui_conversation_history_response = 2132084077;
    public static final int companionui_delete = 2132084078;
    public static final int companionui_delete_command = 2132084079;
    public static final int companionui_delete_recent_search = 2132084080;
    public static final int companionui_delete_user_data = 2132084081;
    public static final int companionui_delete_user_data_description = 2132084082;
    public static final int companionui_delete_user_data_title = 2132084083;
    public static final int companionui_deleted_my_review_by_admin = 2132084084;
    public static final int companionui_deleted_review_by_admin = 2132084085;
    public static final int companionui_device_description_to_add_capsule = 2132084086;
    public static final int companionui_devices = 2132084087;
    public static final int companionui_disagree = 2132084088;
    public static final int companionui_discard = 2132084089;
    public static final int companionui_disconnect = 2132084090;
    public static final int companionui_do_you_prefer = 2132084091;
    public static final int companionui_edit = 2132084092;
    public static final int companionui_enter_review = 2132084093;
    public static final int companionui_expand = 2132084094;
    public static final int companionui_expanded = 2132084095;
    /**
     * The five rating ids are spread apart by alphabetical order rather than grouped by rating:
     * five_stars 2132084096, four_stars 2132084097, one_star 2132084111, three_stars 2132084222
     * and two_stars 2132084228. Code that turns a score into one of them must choose by name,
     * since adding the score to any one id does not land on the next rating.
     */
    public static final int companionui_five_stars = 2132084096;
    public static final int companionui_four_stars = 2132084097;
    public static final int companionui_generic_error = 2132084098;
    public static final int companionui_language = 2132084099;
    public static final int companionui_learning = 2132084100;
    public static final int companionui_legal_information = 2132084101;
    public static final int companionui_legal_information_popup_device_select_guide = 2132084102;
    public static final int companionui_manage = 2132084103;
    public static final int companionui_new_notice = 2132084104;
    public static final int companionui_no_network = 2132084105;
    public static final int companionui_no_recent_searches = 2132084106;
    public static final int companionui_no_result = 2132084107;
    public static final int companionui_no_results_found = 2132084108;
    public static final int companionui_not_supported_devices = 2132084109;
    public static final int companionui_not_supported_devices_confirm = 2132084110;
    public static final int companionui_one_star = 2132084111;
    public static final int companionui_optional = 2132084112;
    public static final int companionui_p1sd_of_p2sd = 2132084113;
    public static final int companionui_pin_to_top_notice = 2132084114;
    public static final int companionui_prefer_this = 2132084115;
    public static final int companionui_preferences = 2132084116;
    public static final int companionui_preferences_add = 2132084117;
    public static final int companionui_preferences_remove = 2132084118;
    public static final int companionui_preferred_capsule_tool_tip = 2132084119;
    public static final int companionui_privacy_and_location = 2132084120;
    public static final int companionui_privacy_and_policy = 2132084121;
    public static final int companionui_privacy_description = 2132084122;
    public static final int companionui_privacy_title = 2132084123;
    /**
     * The companionui_qc_ entries form one contiguous block of 48 ids, from 2132084124 here to
     * 2132084171 at companionui_qc_white_space. They stay together only because every one of those
     * names shares the same prefix and values follow name order.
     */
    public static final int companionui_qc_add_a_command = 2132084124;
    public static final int companionui_qc_add_command_by_select_command = 2132084125;
    public static final int companionui_qc_add_command_by_select_command_guide = 2132084126;
    public static final int companionui_qc_add_command_dialog_done = 2132084127;
    public static final int companionui_qc_add_command_dialog_enter_command_description = 2132084128;
    public static final int companionui_qc_add_command_dialog_enter_command_description_without_mic = 2132084129;
    public static final int companionui_qc_add_command_dialog_enter_command_title = 2132084130;
    public static final int companionui_qc_add_command_dialog_enter_command_title_without_mic = 2132084131;
    public static final int companionui_qc_add_command_dialog_or = 2132084132;
    public static final int companionui_qc_add_command_dialog_title = 2132084133;
    public static final int companionui_qc_add_to_home = 2132084134;
    public static final int companionui_qc_added_to_my_quickcommand = 2132084135;
    public static final int companionui_qc_already_in_use_on_ps = 2132084136;
    public static final int companionui_qc_cancel = 2132084137;
    public static final int companionui_qc_cancel_dialog_discard = 2132084138;
    public static final int companionui_qc_cancel_dialog_text = 2132084139;
    public static final int companionui_qc_delete_all_dialog_text = 2132084140;
    public static final int companionui_qc_delete_all_text = 2132084141;
    public static final int companionui_qc_delete_command = 2132084142;
    public static final int companionui_qc_delete_dialog_text = 2132084143;
    public static final int companionui_qc_delete_multi_dialog_text = 2132084144;
    public static final int companionui_qc_delete_this_command = 2132084145;
    public static final int companionui_qc_double_quotation = 2132084146;
    public static final int companionui_qc_edit_description = 2132084147;
    public static final int companionui_qc_edit_order_number_format = 2132084148;
    public static final int companionui_qc_for_device_type = 2132084149;
    public static final int companionui_qc_guide_view_description_1 = 2132084150;
    public static final int companionui_qc_guide_view_description_2 = 2132084151;
    public static final int companionui_qc_keyword_edit_text_hint = 2132084152;
    public static final int companionui_qc_keyword_max_length_exceeded = 2132084153;
    public static final int companionui_qc_maximum_number_of_command_popup_text = 2132084154;
    public static final int companionui_qc_maximum_number_of_quickcommand_popup_text = 2132084155;
    public static final int companionui_qc_move_command = 2132084156;
    public static final int companionui_qc_move_this_command = 2132084157;
    public static final int companionui_qc_my_command_select_mode_default_text = 2132084158;
    public static final int companionui_qc_on_your_ps = 2132084159;
    public static final int companionui_qc_run_btn = 2132084160;
    public static final int companionui_qc_run_quickly_description = 2132084161;
    public static final int companionui_qc_run_quickly_title = 2132084162;
    public static final int companionui_qc_save = 2132084163;
    public static final int companionui_qc_share = 2132084164;
    public static final int companionui_qc_voice_assistant_select = 2132084165;
    public static final int companionui_qc_voice_assistant_select_all = 2132084166;
    public static final int companionui_qc_voice_input = 2132084167;
    public static final int companionui_qc_what_bixby_does = 2132084168;
    public static final int companionui_qc_what_you_say_to_bixby = 2132084169;
    public static final int companionui_qc_when_quick_commands_run = 2132084170;
    public static final int companionui_qc_white_space = 2132084171;
    public static final int companionui_read = 2132084172;
    public static final int companionui_recent_review = 2132084173;
    public static final int companionui_recent_searches = 2132084174;
    public static final int companionui_remove = 2132084175;
    public static final int companionui_remove_account_description = 2132084176;
    public static final int companionui_remove_user_data_description = 2132084177;
    public static final int companionui_remove_with_built_in_capsule_devices_guide = 2132084178;
    public static final int companionui_removed = 2132084179;
    /**
     * companionui_report through companionui_report_violence take the 30 consecutive ids
     * 2132084180 to 2132084209. The companionui_report_copyright_ entries are nested inside that
     * range because their shared prefix sorts them between companionui_report_btn_send and
     * companionui_report_discard_your_changes.
     */
    public static final int companionui_report = 2132084180;
    public static final int companionui_report_advertising = 2132084181;
    public static final int companionui_report_btn_cancel = 2132084182;
    public static final int companionui_report_btn_next = 2132084183;
    public static final int companionui_report_btn_send = 2132084184;
    public static final int companionui_report_copyright_address = 2132084185;
    public static final int companionui_report_copyright_agreement_content = 2132084186;
    public static final int companionui_report_copyright_contact_information = 2132084187;
    public static final int companionui_report_copyright_content_you_want_to_report = 2132084188;
    public static final int companionui_report_copyright_content_you_want_to_report_guide = 2132084189;
    public static final int companionui_report_copyright_email = 2132084190;
    public static final int companionui_report_copyright_information_kept_comment = 2132084191;
    public static final int companionui_report_copyright_information_share_agreement = 2132084192;
    public static final int companionui_report_copyright_infringement = 2132084193;
    public static final int companionui_report_copyright_name = 2132084194;
    public static final int companionui_report_copyright_phone = 2132084195;
    public static final int companionui_report_copyright_provide_details = 2132084196;
    public static final int companionui_report_copyright_see_the_detail = 2132084197;
    public static final int companionui_report_copyright_signature = 2132084198;
    public static final int companionui_report_copyright_tool_tip = 2132084199;
    public static final int companionui_report_copyright_your_copyright_works = 2132084200;
    public static final int companionui_report_copyright_your_copyright_works_guide = 2132084201;
    public static final int companionui_report_discard_your_changes = 2132084202;
    public static final int companionui_report_insulting_content = 2132084203;
    public static final int companionui_report_other = 2132084204;
    public static final int companionui_report_replusive_content = 2132084205;
    public static final int companionui_report_sexual_content = 2132084206;
    public static final int companionui_report_title = 2132084207;
    public static final int companionui_report_tool_tip = 2132084208;
    public static final int companionui_report_violence = 2132084209;
    public static final int companionui_retry = 2132084210;
    public static final int companionui_review_not_allowed_word = 2132084211;
    public static final int companionui_search = 2132084212;
    public static final int companionui_search_subheader_format = 2132084213;
    public static final int companionui_search_suggestions = 2132084214;
    public static final int companionui_selected = 2132084215;
    public static final int companionui_some_permission_allowed = 2132084216;
    public static final int companionui_star_rating = 2132084217;
    /**
     * companionui_switch_off is 2132084218 and companionui_switch_on is 2132084219. The lower
     * value goes with off only because "off" sorts before "on", so the numbers themselves encode
     * nothing about the switch state.
     */
    public static final int companionui_switch_off = 2132084218;
    public static final int companionui_switch_on = 2132084219;
    public static final int companionui_terms_and_conditions = 2132084220;
    public static final int companionui_this_device = 2132084221;
    public static final int companionui_three_stars = 2132084222;
    public static final int companionui_tips_accessibility_action = 2132084223;
    public static final int companionui_tips_for_using_bixby = 2132084224;
    /**
     * companionui_today (2132084225) and companionui_yesterday (2132084233) are eight apart, with
     * unrelated names between them. One date label cannot be reached from the other by an offset.
     */
    public static final int companionui_today = 2132084225;
    public static final int companionui_transaction_description = 2132084226;
    public static final int companionui_transaction_title = 2132084227;
    public static final int companionui_two_stars = 2132084228;
    public static final int companionui_unread = 2132084229;
    public static final int companionui_view_all = 2132084230;
    public static final int companionui_website = 2132084231;
    public static final int companionui_write_review = 2132084232;
    public static final int companionui_yesterday = 2132084233;
    /**
     * This is the last and highest literal, 2132084234. The run from companionui_about to here
     * covers 189 values with none skipped or repeated, so any literal in the range 2132084046 to
     * 2132084234 matches exactly one literal constant in this class.
     */
    public static final int companionui_you_can_say = 2132084234;
}
