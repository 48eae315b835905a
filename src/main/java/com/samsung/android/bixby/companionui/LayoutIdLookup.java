/*
 * Maps layout keys to layout ids: a static initializer fills one HashMap once, when the class is
 * first used, and callers then look up an id by its key string. Each key is "layout/" plus a
 * layout name plus "_0", and each value is the CompanionUiLayoutIds constant of that same name.
 * For example, get("layout/companionui_hint_0") yields CompanionUiLayoutIds.companionui_hint. The
 * class is abstract and has only static members, so it is used through the class name and cannot
 * itself be instantiated.
 */
package com.samsung.android.bixby.companionui;

import java.util.HashMap;

public abstract class LayoutIdLookup {
  /**
   * The map is public and mutable, so a put or remove by any caller changes the lookup that every
   * other caller sees. get returns null for a key that is not listed, such as a name without the
   * "_0" suffix, and unboxing that result straight into an int throws a NullPointerException.
   */
  public static final HashMap<String, Integer> layoutToId;
  static {
      // The initial capacity of 78 matches the 78 entries below. HashMap rounds it up to a table
      // of 128 slots with a resize threshold of 96 at the default 0.75 load factor, so filling the
      // map never triggers a resize.
      layoutToId = new HashMap<String, Integer>(78);
			// Entries are sorted alphabetically by key. The order has no effect on a HashMap, but
			// it makes a missing or repeated layout easy to spot. A repeated key would silently
			// overwrite the earlier value and leave the map with fewer than 78 entries.
			layoutToId.put("layout/companionui_capsule_detail_about_0", CompanionUiLayoutIds.companionui_capsule_detail_about);

			layoutToId.put("layout/companionui_capsule_detail_built_in_device_guide_0", CompanionUiLayoutIds.companionui_capsule_detail_built_in_device_guide);

			layoutToId.put("layout/companionui_capsule_detail_header_0", CompanionUiLayoutIds.companionui_capsule_detail_header);

			layoutToId.put("layout/companionui_capsule_detail_hint_0", CompanionUiLayoutIds.companionui_capsule_detail_hint);

			layoutToId.put("layout/companionui_capsule_detail_legal_info_0", CompanionUiLayoutIds.companionui_capsule_detail_legal_info);

			layoutToId.put("layout/companionui_capsule_detail_manage_info_0", CompanionUiLayoutIds.companionui_capsule_detail_manage_info);

			layoutToId.put("layout/companionui_capsule_detail_preference_proposal_0", CompanionUiLayoutIds.companionui_capsule_detail_preference_proposal);

			layoutToId.put("layout/companionui_capsule_detail_priority_label_0", CompanionUiLayoutIds.companionui_capsule_detail_priority_label);

			layoutToId.put("layout/companionui_capsule_detail_review_item_0", CompanionUiLayoutIds.companionui_capsule_detail_review_item);

			layoutToId.put("layout/companionui_capsule_detail_review_summary_0", CompanionUiLayoutIds.companionui_capsule_detail_review_summary);

			layoutToId.put("layout/companionui_capsule_detail_transaction_view_0", CompanionUiLayoutIds.companionui_capsule_detail_transaction_view);

			layoutToId.put("layout/companionui_capsule_info_0", CompanionUiLayoutIds.companionui_capsule_info);

			// Keys must match the full layout name exactly and are case sensitive, so layouts that
			// share a prefix, like the permission group starting here, each need their own entry.
			layoutToId.put("layout/companionui_capsule_permission_account_permission_0", CompanionUiLayoutIds.companionui_capsule_permission_account_permission);

			layoutToId.put("layout/companionui_capsule_permission_all_0", CompanionUiLayoutIds.companionui_capsule_permission_all);

			layoutToId.put("layout/companionui_capsule_permission_description_0", CompanionUiLayoutIds.companionui_capsule_permission_description);

			layoutToId.put("layout/companionui_capsule_permission_device_0", CompanionUiLayoutIds.companionui_capsule_permission_device);

			layoutToId.put("layout/companionui_capsule_permission_device_permission_0", CompanionUiLayoutIds.companionui_capsule_permission_device_permission);

			layoutToId.put("layout/companionui_capsule_preference_group_item_0", CompanionUiLayoutIds.companionui_capsule_preference_group_item);

			layoutToId.put("layout/companionui_capsule_preference_item_0", CompanionUiLayoutIds.companionui_capsule_preference_item);

			// The key text and the constant name must stay in step. Renaming a layout means
			// updating both the string and the constant reference on its line; otherwise lookups
			// by the new key return null.
			layoutToId.put("layout/companionui_companion_device_item_0", CompanionUiLayoutIds.companionui_companion_device_item);

			layoutToId.put("layout/companionui_conversation_history_command_list_item_0", CompanionUiLayoutIds.companionui_conversation_history_command_list_item);

			layoutToId.put("layout/companionui_conversation_history_date_item_0", CompanionUiLayoutIds.companionui_conversation_history_date_item);

			layoutToId.put("layout/companionui_conversation_history_item_0", CompanionUiLayoutIds.companionui_conversation_history_item);

			layoutToId.put("layout/companionui_device_filter_0", CompanionUiLayoutIds.companionui_device_filter);

			layoutToId.put("layout/companionui_discover_header_0", CompanionUiLayoutIds.companionui_discover_header);

			layoutToId.put("layout/companionui_discover_link_0", CompanionUiLayoutIds.companionui_discover_link);

			layoutToId.put("layout/companionui_filter_bar_0", CompanionUiLayoutIds.companionui_filter_bar);

			// companionui_hint and the companionui_hint_list entries after it are separate
			// layouts, each with its own key and id. A lookup never falls back from a longer name
			// to a shorter one.
			layoutToId.put("layout/companionui_hint_0", CompanionUiLayoutIds.companionui_hint);

			layoutToId.put("layout/companionui_hint_list_item_0", CompanionUiLayoutIds.companionui_hint_list_item);

			layoutToId.put("layout/companionui_hint_list_sub_title_0", CompanionUiLayoutIds.companionui_hint_list_sub_title);

			layoutToId.put("layout/companionui_hint_list_title_0", CompanionUiLayoutIds.companionui_hint_list_title);

			layoutToId.put("layout/companionui_notice_0", CompanionUiLayoutIds.companionui_notice);

			layoutToId.put("layout/companionui_preferred_capsule_icon_and_title_0", CompanionUiLayoutIds.companionui_preferred_capsule_icon_and_title);

			layoutToId.put("layout/companionui_preferred_capsule_list_0", CompanionUiLayoutIds.companionui_preferred_capsule_list);

			layoutToId.put("layout/companionui_preferred_capsule_list_capsule_item_0", CompanionUiLayoutIds.companionui_preferred_capsule_list_capsule_item);

			layoutToId.put("layout/companionui_preferred_capsule_list_footer_item_0", CompanionUiLayoutIds.companionui_preferred_capsule_list_footer_item);

			layoutToId.put("layout/companionui_preferred_capsule_list_header_item_0", CompanionUiLayoutIds.companionui_preferred_capsule_list_header_item);

			layoutToId.put("layout/companionui_preferred_capsule_tool_tip_0", CompanionUiLayoutIds.companionui_preferred_capsule_tool_tip);

			// These keys use the short qc_ prefix while the entries that follow spell out
			// quick_command. The lookup is plain string equality, so callers must pass the exact
			// name shown.
			layoutToId.put("layout/companionui_qc_edit_add_command_item_0", CompanionUiLayoutIds.companionui_qc_edit_add_command_item);

			layoutToId.put("layout/companionui_qc_edit_command_item_0", CompanionUiLayoutIds.companionui_qc_edit_command_item);

			layoutToId.put("layout/companionui_quick_command_capsule_0", CompanionUiLayoutIds.companionui_quick_command_capsule);

			layoutToId.put("layout/companionui_quick_command_capsule_command_0", CompanionUiLayoutIds.companionui_quick_command_capsule_command);

			layoutToId.put("layout/companionui_quick_command_device_specific_item_0", CompanionUiLayoutIds.companionui_quick_command_device_specific_item);

			layoutToId.put("layout/companionui_quick_command_edit_command_max_error_item_0", CompanionUiLayoutIds.companionui_quick_command_edit_command_max_error_item);

			layoutToId.put("layout/companionui_quick_command_edit_description_0", CompanionUiLayoutIds.companionui_quick_command_edit_description);

			layoutToId.put("layout/companionui_quick_command_edit_menu_layout_0", CompanionUiLayoutIds.companionui_quick_command_edit_menu_layout);

			layoutToId.put("layout/companionui_quick_command_edit_run_command_item_0", CompanionUiLayoutIds.companionui_quick_command_edit_run_command_item);

			layoutToId.put("layout/companionui_quick_command_edit_title_item_0", CompanionUiLayoutIds.companionui_quick_command_edit_title_item);

			layoutToId.put("layout/companionui_quick_command_item_0", CompanionUiLayoutIds.companionui_quick_command_item);

			layoutToId.put("layout/companionui_quick_command_keyword_item_0", CompanionUiLayoutIds.companionui_quick_command_keyword_item);

			layoutToId.put("layout/companionui_quick_command_keyword_view_0", CompanionUiLayoutIds.companionui_quick_command_keyword_view);

			layoutToId.put("layout/companionui_quick_command_recipe_item_view_0", CompanionUiLayoutIds.companionui_quick_command_recipe_item_view);

			layoutToId.put("layout/companionui_quick_command_recipe_tile_view_0", CompanionUiLayoutIds.companionui_quick_command_recipe_tile_view);

			layoutToId.put("layout/companionui_quick_command_run_quickly_item_0", CompanionUiLayoutIds.companionui_quick_command_run_quickly_item);

			layoutToId.put("layout/companionui_quick_command_run_quickly_view_0", CompanionUiLayoutIds.companionui_quick_command_run_quickly_view);

			// HashMap keeps keys unique but not values, so this map alone does not ensure that
			// each id appears only once across entries like the report layouts starting here.
			layoutToId.put("layout/companionui_report_contact_0", CompanionUiLayoutIds.companionui_report_contact);

			layoutToId.put("layout/companionui_report_copyright_layout_0", CompanionUiLayoutIds.companionui_report_copyright_layout);

			layoutToId.put("layout/companionui_report_copyright_legal_notice_0", CompanionUiLayoutIds.companionui_report_copyright_legal_notice);

			layoutToId.put("layout/companionui_report_electronic_signature_0", CompanionUiLayoutIds.companionui_report_electronic_signature);

			layoutToId.put("layout/companionui_report_infringed_content_0", CompanionUiLayoutIds.companionui_report_infringed_content);

			layoutToId.put("layout/companionui_report_simple_content_0", CompanionUiLayoutIds.companionui_report_simple_content);

			layoutToId.put("layout/companionui_report_simple_layout_0", CompanionUiLayoutIds.companionui_report_simple_layout);

			layoutToId.put("layout/companionui_report_tool_tip_0", CompanionUiLayoutIds.companionui_report_tool_tip);

			layoutToId.put("layout/companionui_report_type_layout_0", CompanionUiLayoutIds.companionui_report_type_layout);

			// companionui_review_item is a different key from
			// companionui_capsule_detail_review_item above, so both are kept as separate entries.
			layoutToId.put("layout/companionui_review_item_0", CompanionUiLayoutIds.companionui_review_item);

			layoutToId.put("layout/companionui_search_auto_complete_item_0", CompanionUiLayoutIds.companionui_search_auto_complete_item);

			layoutToId.put("layout/companionui_search_button_item_0", CompanionUiLayoutIds.companionui_search_button_item);

			layoutToId.put("layout/companionui_search_capsule_info_item_0", CompanionUiLayoutIds.companionui_search_capsule_info_item);

			layoutToId.put("layout/companionui_search_hint_item_0", CompanionUiLayoutIds.companionui_search_hint_item);

			layoutToId.put("layout/companionui_search_no_result_item_0", CompanionUiLayoutIds.companionui_search_no_result_item);

			layoutToId.put("layout/companionui_search_popular_keywords_item_0", CompanionUiLayoutIds.companionui_search_popular_keywords_item);

			layoutToId.put("layout/companionui_search_recent_item_0", CompanionUiLayoutIds.companionui_search_recent_item);

			layoutToId.put("layout/companionui_search_recent_view_0", CompanionUiLayoutIds.companionui_search_recent_view);

			layoutToId.put("layout/companionui_search_subheader_item_0", CompanionUiLayoutIds.companionui_search_subheader_item);

			layoutToId.put("layout/companionui_search_suggested_auto_complete_capsule_item_0", CompanionUiLayoutIds.companionui_search_suggested_auto_complete_capsule_item);

			layoutToId.put("layout/companionui_search_suggested_auto_complete_hint_item_0", CompanionUiLayoutIds.companionui_search_suggested_auto_complete_hint_item);

			// The tutorial pair closes the alphabetical list. The capacity argument equals the
			// entry count only while exactly 78 entries are listed.
			layoutToId.put("layout/companionui_tutorial_0", CompanionUiLayoutIds.companionui_tutorial);

			layoutToId.put("layout/companionui_tutorial_header_0", CompanionUiLayoutIds.companionui_tutorial_header);

  }
}
