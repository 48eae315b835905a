/*
 * Holds named int color identifiers as static final fields, with no methods or state beyond these
 * values. Some fields get their value inline and the rest in the static block below. Together they
 * cover 2131100150 through 2131100221 with no gap or repeat: 72 fields, each one greater than the
 * field declared before it. Callers only read the fields, and reading one of the static-block
 * fields first runs class initialization, which assigns them all at once.
 */
package com.samsung.android.bixby.companionui;

/**
 * Declared abstract with no constructor of its own, so it cannot be created with new and serves
 * only as a holder for its static fields.
 */
public abstract class ColorResources {
    /**
     * A blank final, so the static block must assign it exactly once, and the compiler rejects the
     * class if that assignment is removed or repeated. Because it is not a constant variable,
     * callers read it from this class at run time and cannot use it as a switch case label.
     */
    public static final int companionui_actionbar_title_color;
    /**
     * A static final int with a literal initializer is a compile-time constant, so the compiler
     * copies 2131100151 into every class that references it. A changed value here only reaches
     * those classes once they are recompiled.
     */
    public static final int companionui_activated_card_background_color = 2131100151;
    public static final int companionui_activated_card_bg_color = 2131100152;
    public static final int companionui_assistant_home_basic_text_color = 2131100153;
    public static final int companionui_basic_color_white;
    /**
     * The numbering runs straight through both kinds of field: the white color gets 2131100154 in
     * the static block, this field holds 2131100155 inline, and the sub text color takes
     * 2131100156, again in the static block.
     */
    public static final int companionui_basic_ripple_color_on_colored = 2131100155;
    public static final int companionui_basic_sub_text_color;
    public static final int companionui_basic_text_already_read;
    public static final int companionui_basic_text_color;
    public static final int companionui_basic_text_color_10;
    public static final int companionui_basic_text_color_20 = 2131100160;
    public static final int companionui_basic_text_color_40;
    public static final int companionui_basic_text_color_60 = 2131100162;
    public static final int companionui_basic_text_color_quaternary = 2131100163;
    public static final int companionui_basic_text_color_secondary = 2131100164;
    public static final int companionui_basic_text_color_tertiary;
    public static final int companionui_basic_text_unread = 2131100166;
    public static final int companionui_button_bg_color;
    public static final int companionui_capsule_icon_background = 2131100168;
    public static final int companionui_capsule_icon_circle_background_color = 2131100169;
    public static final int companionui_capsule_icon_circle_border_color;
    public static final int companionui_capsule_preference_highlight_color = 2131100171;
    public static final int companionui_contained_color_button_normal_bg_color = 2131100172;
    public static final int companionui_control_activated_color;
    public static final int companionui_conversation_history_date_color = 2131100174;
    public static final int companionui_conversation_history_delete_icon = 2131100175;
    public static final int companionui_conversation_history_nlg_text_color = 2131100176;
    public static final int companionui_device_filter_selected_text_color;
    public static final int companionui_device_filter_unselected_text_color;
    public static final int companionui_device_icon_background_color = 2131100179;
    public static final int companionui_dialog_body_text_color = 2131100180;
    public static final int companionui_dialog_text_color_red;
    public static final int companionui_edit_text_hint_color = 2131100182;
    public static final int companionui_edit_text_line_color;
    public static final int companionui_edit_text_line_focused_color;
    public static final int companionui_error_text_color = 2131100185;
    public static final int companionui_expand_icon_color;
    public static final int companionui_filter_bar_background = 2131100187;
    public static final int companionui_flat_button_dim_text_color = 2131100188;
    public static final int companionui_flat_button_normal_text_color = 2131100189;
    public static final int companionui_flat_button_selection_color = 2131100190;
    public static final int companionui_input_warning = 2131100191;
    public static final int companionui_item_bg_color;
    public static final int companionui_list_description_text_color = 2131100193;
    public static final int companionui_list_item_divider_color;
    public static final int companionui_list_title_text_color = 2131100195;
    public static final int companionui_no_item_text_color;
    public static final int companionui_no_recent_text_color = 2131100197;
    /**
     * From here down to the suggestions background color every field is inline, holding 2131100198
     * through 2131100216 in order.
     */
    public static final int companionui_primary_color = 2131100198;
    public static final int companionui_qc_edit_command_add_icon_color = 2131100199;
    public static final int companionui_qc_edit_command_delete_icon_color = 2131100200;
    public static final int companionui_qc_edit_command_order_icon_color = 2131100201;
    public static final int companionui_qc_error_text_red_color = 2131100202;
    public static final int companionui_qc_item_command_text_color = 2131100203;
    public static final int companionui_qc_menu_container_disabled_text_color = 2131100204;
    public static final int companionui_qc_menu_container_text_color = 2131100205;
    public static final int companionui_qc_menu_icon_color = 2131100206;
    public static final int companionui_qc_menu_selection_color = 2131100207;
    public static final int companionui_qc_menu_text_color = 2131100208;
    public static final int companionui_qc_no_item_guide_text_color = 2131100209;
    public static final int companionui_qc_pin_icon_tint_color = 2131100210;
    public static final int companionui_qc_run_btn_bg_color = 2131100211;
    public static final int companionui_ripple_effect_dark_color = 2131100212;
    public static final int companionui_search_recent_view_item_background_color = 2131100213;
    public static final int companionui_search_recent_view_item_text_color = 2131100214;
    public static final int companionui_search_suggestions_background_border_color = 2131100215;
    public static final int companionui_search_suggestions_background_color = 2131100216;
    public static final int companionui_search_suggestions_text_color;
    public static final int companionui_search_text_highlight_color;
    public static final int companionui_text_primary;
    public static final int companionui_theme_color;
    /**
     * Last and largest value in the class: counting from 2131100150 on the first field gives
     * 2131100150 + 71 = 2131100221 for the 72nd.
     */
    public static final int companionui_utterance_item_bg_color = 2131100221;

    static {
        // Runs once, when the class is first initialized, before any of these blank finals can be
        // read, and assigns the 24 fields declared without a value. Each value here matches its
        // field's place in the declaration order, so the inline and block-assigned fields together
        // keep the run consecutive.
        companionui_actionbar_title_color = 2131100150;
        companionui_basic_color_white = 2131100154;
        companionui_basic_sub_text_color = 2131100156;
        companionui_basic_text_already_read = 2131100157;
        companionui_basic_text_color = 2131100158;
        companionui_basic_text_color_10 = 2131100159;
        companionui_basic_text_color_40 = 2131100161;
        companionui_basic_text_color_tertiary = 2131100165;
        companionui_button_bg_color = 2131100167;
        companionui_capsule_icon_circle_border_color = 2131100170;
        companionui_control_activated_color = 2131100173;
        companionui_device_filter_selected_text_color = 2131100177;
        companionui_device_filter_unselected_text_color = 2131100178;
        companionui_dialog_text_color_red = 2131100181;
        companionui_edit_text_line_color = 2131100183;
        companionui_edit_text_line_focused_color = 2131100184;
        companionui_expand_icon_color = 2131100186;
        companionui_item_bg_color = 2131100192;
        companionui_list_item_divider_color = 2131100194;
        companionui_no_item_text_color = 2131100196;
        companionui_search_suggestions_text_color = 2131100217;
        companionui_search_text_highlight_color = 2131100218;
        companionui_text_primary = 2131100219;
        companionui_theme_color = 2131100220;
    }
}
