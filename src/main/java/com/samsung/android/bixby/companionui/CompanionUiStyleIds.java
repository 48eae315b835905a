/*
 * Gives the companion UI's Android style resources public int constants, for code that applies a
 * style or theme by id. The abstract class declares no methods or state beyond these static final
 * fields.
 */
package com.samsung.android.bixby.companionui;

public abstract class CompanionUiStyleIds {
    /**
     * These are 21 ids that rise by one in name order, from 2132150010 here to 2132150030 at
     * companionui_utterance_group_item, with no gaps. Like the string ids, they are compile-time
     * constants, so other classes keep the old number until they are recompiled.
     */
    public static final int companionui_capsule_header_secondary_text_style = 2132150010;
    public static final int companionui_capsule_header_text_style = 2132150011;
    public static final int companionui_capsule_report_description_text_style = 2132150012;
    public static final int companionui_capsule_report_edit_text_style = 2132150013;
    public static final int companionui_capsule_report_header_text_style = 2132150014;
    public static final int companionui_collapsing_tool_bar = 2132150015;
    public static final int companionui_description_text_style = 2132150016;
    public static final int companionui_qc_list_menu_text_style = 2132150017;
    public static final int companionui_qc_menu_button_style = 2132150018;
    public static final int companionui_qc_menu_button_with_icon_style = 2132150019;
    public static final int companionui_qc_menu_container_style = 2132150020;
    public static final int companionui_qc_menu_icon_style = 2132150021;
    public static final int companionui_qc_menu_text_style = 2132150022;
    public static final int companionui_report_button_style = 2132150023;
    public static final int companionui_roboto_light = 2132150024;
    public static final int companionui_roboto_medium = 2132150025;
    public static final int companionui_roboto_regular = 2132150026;
    public static final int companionui_search_subheader_text_style = 2132150027;
    public static final int companionui_title_text_style = 2132150028;
    public static final int companionui_transparent_dialog = 2132150029;
    public static final int companionui_utterance_group_item = 2132150030;
}
