/*
 * Holds named int view identifiers as static final fields, with no methods or instance state.
 * Values rise with each field in declaration order but skip numbers in many places, so no field's
 * value can be computed from a neighbour's. Forty-three of the 109 fields are blank finals set in
 * the static block. The rest are inline compile-time constants that referencing classes copy when
 * they are compiled.
 */
package com.samsung.android.bixby.companionui;

/**
 * Abstract and without declared constructors, so it cannot be created with new and is read only
 * through its static fields.
 */
public abstract class IdResources {
    /**
     * Lowest value in the class. The next field, all_device_button, holds 2131427604, a jump of
     * 60, which shows that values here are ordered but not consecutive.
     */
    public static final int add_command_button = 2131427544;
    /**
     * Blank final: this field and all_device_text, 2131427604 and 2131427605, get their values in
     * the static block. They are read from this class at run time and cannot serve as switch case
     * labels.
     */
    public static final int all_device_button;
    public static final int all_device_text;
    public static final int asr = 2131427747;
    public static final int assi_home_detail_transaction_create_date = 2131427748;
    public static final int assi_home_detail_transaction_primary = 2131427749;
    public static final int assi_home_detail_transaction_secondary = 2131427750;
    public static final int assistanthome_capsule_item_container = 2131427751;
    public static final int assistanthome_conversation_history_date = 2131427752;
    /**
     * Inline constants such as this one are copied into callers at compile time. Changing a value
     * here without recompiling the classes that use it leaves them holding the old number.
     */
    public static final int cancel_button = 2131428191;
    public static final int check_box = 2131428275;
    public static final int clear = 2131428335;
    public static final int collapsing_toolbar;
    public static final int command_item_text;
    public static final int command_list = 2131428474;
    public static final int companionui_capsule_detail_account_linking = 2131428479;
    public static final int companionui_capsule_detail_description_container;
    public static final int companionui_capsule_detail_description_item_name;
    public static final int companionui_capsule_detail_description_item_value;
    public static final int companionui_capsule_detail_preference_detail_button = 2131428483;
    public static final int companionui_capsule_detail_report_menu = 2131428484;
    public static final int companionui_capsule_detail_review = 2131428485;
    public static final int companionui_capsule_detail_suggested_hint_view_all_button = 2131428486;
    public static final int companionui_capsule_detail_user_review_edit_button = 2131428487;
    public static final int companionui_capsule_detail_user_review_rating_bar;
    public static final int companionui_capsule_detail_user_review_rating_number;
    public static final int companionui_hint_list_view = 2131428490;
    public static final int companionui_report_copyright_legal_notice_checkbox = 2131428491;
    public static final int companionui_review_writing_comment = 2131428492;
    public static final int companionui_review_writing_count = 2131428493;
    public static final int companionui_review_writing_message = 2131428494;
    public static final int companionui_review_writing_star_rating = 2131428495;
    public static final int content = 2131428557;
    public static final int cp_icon = 2131428596;
    public static final int cp_name = 2131428597;
    public static final int date = 2131428666;
    public static final int delete_button;
    public static final int delete_icon = 2131428718;
    public static final int desciption = 2131428733;
    public static final int device_check_box;
    public static final int device_container;
    public static final int device_header;
    public static final int device_selection_guide;
    public static final int edit_textview = 2131429021;
    public static final int expand_icon;
    public static final int expand_widget;
    /**
     * The size fields extra_large, large, medium and small hold 2131429117, 2131429708, 2131430100
     * and 2131431575. They are far apart rather than adjacent, so they cannot be treated as a
     * contiguous block.
     */
    public static final int extra_large = 2131429117;
    public static final int filter_text;
    public static final int header_view = 2131429407;
    public static final int large = 2131429708;
    public static final int legal_location = 2131429880;
    public static final int legal_privacy = 2131429882;
    public static final int legal_term = 2131429884;
    public static final int location_icon = 2131429947;
    public static final int medium = 2131430100;
    /**
     * Five menu button text ids in a row, 2131430117, 2131430127, 2131430136, 2131430155 and
     * 2131430157, are all assigned in the static block.
     */
    public static final int menu_add_to_home_button_text;
    public static final int menu_delete_button_text;
    public static final int menu_edit_button_text;
    public static final int menu_save_button_text;
    public static final int menu_share_button_text;
    public static final int nlg;
    public static final int notice_badge = 2131430377;
    public static final int notice_title = 2131430378;
    public static final int order_icon = 2131430538;
    public static final int permission_check_box;
    public static final int preferred_capsule_capsule_view = 2131430718;
    public static final int preferred_capsule_radio_btn;
    public static final int query;
    public static final int quickcommand_add_dialog_description;
    public static final int quickcommand_add_dialog_edit_text;
    public static final int quickcommand_add_dialog_mic_image_view;
    public static final int quickcommand_add_dialog_pick_command_wrapper;
    public static final int quickcommand_add_dialog_title;
    /**
     * Gaps appear even within one group: capsule name holds 2131430860 and the duplication text
     * view after it holds 2131430862, so no field here has 2131430861.
     */
    public static final int quickcommand_capsule_item_capsule_icon = 2131430859;
    public static final int quickcommand_capsule_item_capsule_name = 2131430860;
    public static final int quickcommand_duplication_textview = 2131430862;
    public static final int quickcommand_edit_text = 2131430863;
    public static final int quickcommand_edit_text_bottom_line;
    public static final int quickcommand_item_check_box = 2131430865;
    public static final int quickcommand_item_command_container = 2131430866;
    /**
     * Another one-number gap: the command container holds 2131430866 and this pin icon holds
     * 2131430868.
     */
    public static final int quickcommand_item_pin_icon = 2131430868;
    public static final int quickcommand_item_quick_command = 2131430869;
    public static final int quickcommand_item_root_view = 2131430870;
    public static final int quickcommand_item_selector_wrapper = 2131430871;
    public static final int quickcommand_item_text_content_wrapper;
    public static final int quickcommand_item_tile_layout;
    public static final int quickcommand_mic_button = 2131430881;
    public static final int quickcommand_tip_card_container;
    public static final int quickcommand_tip_card_textview;
    public static final int recent_item = 2131430937;
    public static final int remove_button;
    public static final int report_cancel_menu = 2131431016;
    public static final int report_copyright_recyclerview = 2131431017;
    public static final int report_next_menu = 2131431019;
    public static final int report_radio_group = 2131431020;
    public static final int report_simple_recyclerview = 2131431021;
    public static final int root_view = 2131431108;
    public static final int run_quickly_switch = 2131431120;
    public static final int run_quickly_wrapper = 2131431121;
    public static final int save_button = 2131431148;
    public static final int selected_count = 2131431296;
    public static final int shortcut_icon = 2131431496;
    public static final int small = 2131431575;
    public static final int subheader;
    public static final int this_device_button;
    public static final int this_device_text;
    /**
     * Blank final holding 2131432267. The collapsing toolbar, at 2131428432, sits far earlier, so
     * the two toolbar ids are not neighbours.
     */
    public static final int toolbar;
    public static final int utterance_item_icon;
    /**
     * Highest value in the class, 2131432512, set in the static block just after
     * utterance_item_icon's 2131432511.
     */
    public static final int utterance_item_text;

    static {
        // Runs once at class initialization and makes the single assignment each of the 43 blank
        // finals requires. It must set every one of them, or the class does not compile. The
        // values keep the same rising order as the declarations.
        all_device_button = 2131427604;
        all_device_text = 2131427605;
        collapsing_toolbar = 2131428432;
        command_item_text = 2131428473;
        companionui_capsule_detail_description_container = 2131428480;
        companionui_capsule_detail_description_item_name = 2131428481;
        companionui_capsule_detail_description_item_value = 2131428482;
        companionui_capsule_detail_user_review_rating_bar = 2131428488;
        companionui_capsule_detail_user_review_rating_number = 2131428489;
        delete_button = 2131428713;
        device_check_box = 2131428776;
        device_container = 2131428777;
        device_header = 2131428780;
        device_selection_guide = 2131428793;
        expand_icon = 2131429103;
        expand_widget = 2131429106;
        filter_text = 2131429203;
        menu_add_to_home_button_text = 2131430117;
        menu_delete_button_text = 2131430127;
        menu_edit_button_text = 2131430136;
        menu_save_button_text = 2131430155;
        menu_share_button_text = 2131430157;
        nlg = 2131430339;
        permission_check_box = 2131430587;
        preferred_capsule_radio_btn = 2131430719;
        query = 2131430818;
        quickcommand_add_dialog_description = 2131430854;
        quickcommand_add_dialog_edit_text = 2131430855;
        quickcommand_add_dialog_mic_image_view = 2131430856;
        quickcommand_add_dialog_pick_command_wrapper = 2131430857;
        quickcommand_add_dialog_title = 2131430858;
        quickcommand_edit_text_bottom_line = 2131430864;
        quickcommand_item_text_content_wrapper = 2131430872;
        quickcommand_item_tile_layout = 2131430873;
        quickcommand_tip_card_container = 2131430885;
        quickcommand_tip_card_textview = 2131430886;
        remove_button = 2131430997;
        subheader = 2131431857;
        this_device_button = 2131432136;
        this_device_text = 2131432137;
        toolbar = 2131432267;
        utterance_item_icon = 2131432511;
        utterance_item_text = 2131432512;
    }
}
