/*
 * Builds one process-wide lookup from string tags of the form folder/name_0 to layout resource ids
 * taken from the imported R class. A static initializer fills the table once, when the class is
 * first initialized. After that, callers read it through the public static map, and nothing in
 * this class adds, removes or changes entries. A layout that also lives in qualified folders such
 * as layout-land or layout-sw523dp gets one key per folder, so several tags can name the same id.
 * Each such qualified key also has a matching plain layout/ key. A tag that is not in the table
 * gives null from get instead of an id.
 */
package com.samsung.android.waterplugin;

import com.samsung.android.heartplugin.R;

import java.util.HashMap;

/**
 * Declared abstract and holding only a static field and a static initializer, so it cannot be
 * instantiated directly and carries no per-instance state. Every use goes through the shared map,
 * so any change to the map is seen by every caller in the process.
 */
public abstract class LayoutIdTable {
    // Layout tag ("folder/name_0") to layout resource id
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(224);

    static {
        // Each key is the resource folder, a slash, the layout file name and the suffix _0. The
        // value is the R.layout field with that same layout name, so "layout/activity_esim_oobe_0"
        // maps to R.layout.activity_esim_oobe. There are 224 put calls, which matches the initial
        // capacity passed to the HashMap. No key repeats, so no put here replaces an earlier one.
        // A new line with a tag that is already present would silently overwrite the earlier id.
        layoutIds.put("layout/activity_esim_oobe_0", R.layout.activity_esim_oobe);
        // Lines run roughly in alphabetical order of layout name, but HashMap keeps no order, so
        // moving a line changes nothing. A lookup matches only the exact key text, including the
        // folder prefix, letter case and the trailing _0; "layout/activity_w_m_search" without _0
        // returns null.
        layoutIds.put("layout/activity_w_m_search_0", R.layout.activity_w_m_search);
        layoutIds.put("layout/activity_watchface_sharevia_0", R.layout.activity_watchface_sharevia);
        // activity_wf_tag has three keys here, for layout-sw420dp, layout and layout-land, and all
        // three store the same R.layout.activity_wf_tag. The stored int cannot show which folder's
        // file is used, because Android picks the variant from the device configuration at
        // inflation time. The folder therefore exists only in the key.
        layoutIds.put("layout-sw420dp/activity_wf_tag_0", R.layout.activity_wf_tag);
        // The plain layout/ key in each qualified group is the one a tag without a configuration
        // prefix hits. get("layout/activity_wf_tag_0") and get("layout-land/activity_wf_tag_0")
        // return equal ids.
        layoutIds.put("layout/activity_wf_tag_0", R.layout.activity_wf_tag);
        layoutIds.put("layout-land/activity_wf_tag_0", R.layout.activity_wf_tag);
        // A layout with only the plain folder, like each app_detail entry here, has exactly one
        // key. For these layouts the mapping from tag to id is one-to-one and can be inverted
        // without ambiguity.
        layoutIds.put("layout/app_detail_gearappinfo_section_0", R.layout.app_detail_gearappinfo_section);
        layoutIds.put("layout/app_detail_layout_0", R.layout.app_detail_layout);
        layoutIds.put("layout/app_detail_resource_usage_0", R.layout.app_detail_resource_usage);
        layoutIds.put("layout/app_uninstall_confirm_dialog_0", R.layout.app_uninstall_confirm_dialog);
        layoutIds.put("layout/apps_permission_info_fragment_layout_0", R.layout.apps_permission_info_fragment_layout);
        layoutIds.put("layout/card_viewpager_0", R.layout.card_viewpager);
        // The heart and water endings belong to two separate layout names,
        // category_contents_view_heart and category_contents_view_water, not to folder qualifiers.
        // Each therefore needs its own key and maps to its own id.
        layoutIds.put("layout/category_contents_view_heart_0", R.layout.category_contents_view_heart);
        layoutIds.put("layout/category_contents_view_water_0", R.layout.category_contents_view_water);
        layoutIds.put("layout/clock_customize_common_recycler_grid_layout_0", R.layout.clock_customize_common_recycler_grid_layout);
        // cropimage has four keys: layout-sw523dp, layout, layout-land and the combined
        // layout-sw523dp-land. A combined qualifier is one folder segment joined by hyphens in the
        // order written here. "layout-sw523dp-land/cropimage_0" returns R.layout.cropimage, while
        // "layout-land-sw523dp/cropimage_0" has no entry and returns null.
        layoutIds.put("layout-sw523dp/cropimage_0", R.layout.cropimage);
        layoutIds.put("layout/cropimage_0", R.layout.cropimage);
        layoutIds.put("layout-land/cropimage_0", R.layout.cropimage);
        layoutIds.put("layout-sw523dp-land/cropimage_0", R.layout.cropimage);
        // cropimagefornew is a different layout from cropimage, with its own id and only two
        // folder keys, layout and layout-land. Keys are compared whole, so a tag for one never
        // finds the other even though their names share a prefix.
        layoutIds.put("layout/cropimagefornew_0", R.layout.cropimagefornew);
        layoutIds.put("layout-land/cropimagefornew_0", R.layout.cropimagefornew);
        // customize_ar_emoji_activating_layout has layout and layout-land keys, while the item
        // layout on the next-but-one line has only the plain folder. A landscape-prefixed tag for
        // the item layout is not listed.
        layoutIds.put("layout/customize_ar_emoji_activating_layout_0", R.layout.customize_ar_emoji_activating_layout);
        layoutIds.put("layout-land/customize_ar_emoji_activating_layout_0", R.layout.customize_ar_emoji_activating_layout);
        layoutIds.put("layout/customize_ar_emoji_item_layout_0", R.layout.customize_ar_emoji_item_layout);
        layoutIds.put("layout/customize_companion_boolean_user_style_layout_0", R.layout.customize_companion_boolean_user_style_layout);
        layoutIds.put("layout/customize_companion_double_long_style_layout_0", R.layout.customize_companion_double_long_style_layout);
        layoutIds.put("layout/customize_companion_style_layout_0", R.layout.customize_companion_style_layout);
        layoutIds.put("layout/customize_heart_aremoji_watchface_layout_0", R.layout.customize_heart_aremoji_watchface_layout);
        layoutIds.put("layout/customize_photo_sticker_item_layout_0", R.layout.customize_photo_sticker_item_layout);
        layoutIds.put("layout/customize_water_aremoji_watchface_layout_0", R.layout.customize_water_aremoji_watchface_layout);
        layoutIds.put("layout/dc_activity_background_usage_limit_0", R.layout.dc_activity_background_usage_limit);
        layoutIds.put("layout/dc_background_limit_checkbox_actionbar_0", R.layout.dc_background_limit_checkbox_actionbar);
        layoutIds.put("layout/dialog_category_watchface_stub_download_confirm_0", R.layout.dialog_category_watchface_stub_download_confirm);
        layoutIds.put("layout/dialog_uninstall_item_clock_gridview_0", R.layout.dialog_uninstall_item_clock_gridview);
        layoutIds.put("layout/dialog_uninstall_layout_0", R.layout.dialog_uninstall_layout);
        layoutIds.put("layout/fmw_lock_watch_fragment_0", R.layout.fmw_lock_watch_fragment);
        layoutIds.put("layout/fmw_main_fragment_0", R.layout.fmw_main_fragment);
        layoutIds.put("layout/fmw_reset_watch_fragment_0", R.layout.fmw_reset_watch_fragment);
        layoutIds.put("layout/fmw_set_security_fragment_0", R.layout.fmw_set_security_fragment);
        layoutIds.put("layout/fragment_about_galaxy_wearable_start_0", R.layout.fragment_about_galaxy_wearable_start);
        layoutIds.put("layout/fragment_common_information_0", R.layout.fragment_common_information);
        layoutIds.put("layout/fragment_galaxy_store_mode_on_watch_hidden_0", R.layout.fragment_galaxy_store_mode_on_watch_hidden);
        layoutIds.put("layout/fragment_in_app_assist_home_0", R.layout.fragment_in_app_assist_home);
        layoutIds.put("layout/fragment_main_menu_drawer_setting_0", R.layout.fragment_main_menu_drawer_setting);
        layoutIds.put("layout/fragment_manage_watchface_0", R.layout.fragment_manage_watchface);
        layoutIds.put("layout/fragment_permissions_0", R.layout.fragment_permissions);
        // fragment_quick_launch has only the plain key. The qualified keys that follow belong to
        // the separate layout fragment_quick_launch_oneui8, so
        // "layout-land/fragment_quick_launch_0" returns null.
        layoutIds.put("layout/fragment_quick_launch_0", R.layout.fragment_quick_launch);
        // fragment_quick_launch_oneui8 is listed under layout-sw600dp, layout-land and layout, and
        // all three resolve to the same id. This is the first group here to use sw600dp rather
        // than sw420dp or sw523dp.
        layoutIds.put("layout-sw600dp/fragment_quick_launch_oneui8_0", R.layout.fragment_quick_launch_oneui8);
        layoutIds.put("layout-land/fragment_quick_launch_oneui8_0", R.layout.fragment_quick_launch_oneui8);
        layoutIds.put("layout/fragment_quick_launch_oneui8_0", R.layout.fragment_quick_launch_oneui8);
        layoutIds.put("layout/fragment_quick_launch_selection_0", R.layout.fragment_quick_launch_selection);
        layoutIds.put("layout/fragment_search_all_suggestions_0", R.layout.fragment_search_all_suggestions);
        layoutIds.put("layout/fragment_search_home_0", R.layout.fragment_search_home);
        layoutIds.put("layout/fragment_search_result_0", R.layout.fragment_search_result);
        layoutIds.put("layout/fragment_search_settings_0", R.layout.fragment_search_settings);
        layoutIds.put("layout/fragment_share_watchfaces_0", R.layout.fragment_share_watchfaces);
        layoutIds.put("layout/fragment_uninstall_watchfaces_0", R.layout.fragment_uninstall_watchfaces);
        // The key repeats the layout name character for character, including "stricker". A tag
        // built from any other spelling finds no entry.
        layoutIds.put("layout/fragment_watch_face_customization_photo_stricker_0", R.layout.fragment_watch_face_customization_photo_stricker);
        layoutIds.put("layout/fragment_watch_face_festival_view_pager_0", R.layout.fragment_watch_face_festival_view_pager);
        layoutIds.put("layout/fragment_watch_face_festival_view_pager_content_0", R.layout.fragment_watch_face_festival_view_pager_content);
        layoutIds.put("layout/fragment_watchface_face_detect_0", R.layout.fragment_watchface_face_detect);
        layoutIds.put("layout/fragment_watchface_featured_card_0", R.layout.fragment_watchface_featured_card);
        layoutIds.put("layout/fragment_watchface_featured_list_0", R.layout.fragment_watchface_featured_list);
        // fragment_watchface_featured_list adds a layout-sw420dp key beside the plain one on the
        // line above. Both give R.layout.fragment_watchface_featured_list.
        layoutIds.put("layout-sw420dp/fragment_watchface_featured_list_0", R.layout.fragment_watchface_featured_list);
        layoutIds.put("layout/fragment_watchface_list_0", R.layout.fragment_watchface_list);
        layoutIds.put("layout/fragment_watchface_manager_card_0", R.layout.fragment_watchface_manager_card);
        layoutIds.put("layout/fragment_watchface_person_selection_0", R.layout.fragment_watchface_person_selection);
        layoutIds.put("layout/fragment_watchface_preview_0", R.layout.fragment_watchface_preview);
        layoutIds.put("layout/fragment_watchface_root_heart_0", R.layout.fragment_watchface_root_heart);
        layoutIds.put("layout/fragment_watchface_root_water_0", R.layout.fragment_watchface_root_water);
        layoutIds.put("layout/fragment_watchface_select_person_0", R.layout.fragment_watchface_select_person);
        layoutIds.put("layout/fragment_wf_category_view_heart_0", R.layout.fragment_wf_category_view_heart);
        // fragment_wf_customise_preview and fragment_wf_customize on the next lines are two
        // distinct layouts, and each has a layout and a layout-land key. Their tags differ only in
        // "customise_preview" versus "customize", so copying either spelling into the other's tag
        // gives the wrong id or null.
        layoutIds.put("layout/fragment_wf_customise_preview_0", R.layout.fragment_wf_customise_preview);
        layoutIds.put("layout-land/fragment_wf_customise_preview_0", R.layout.fragment_wf_customise_preview);
        layoutIds.put("layout-land/fragment_wf_customize_0", R.layout.fragment_wf_customize);
        layoutIds.put("layout/fragment_wf_customize_0", R.layout.fragment_wf_customize);
        layoutIds.put("layout/fragment_wf_customize_split_view_0", R.layout.fragment_wf_customize_split_view);
        layoutIds.put("layout/fragment_wf_recommendation_list_0", R.layout.fragment_wf_recommendation_list);
        layoutIds.put("layout/fragment_wfm_select_0", R.layout.fragment_wfm_select);
        layoutIds.put("layout/google_settings_0", R.layout.google_settings);
        // home_customization_layout and home_settings_layout each have a layout-sw420dp key beside
        // their plain key. In each pair both keys carry one id, whichever line comes first.
        layoutIds.put("layout-sw420dp/home_customization_layout_0", R.layout.home_customization_layout);
        layoutIds.put("layout/home_customization_layout_0", R.layout.home_customization_layout);
        layoutIds.put("layout/home_disconnected_layout_0", R.layout.home_disconnected_layout);
        layoutIds.put("layout/home_header_layout_0", R.layout.home_header_layout);
        layoutIds.put("layout/home_header_layout_temp_0", R.layout.home_header_layout_temp);
        layoutIds.put("layout/home_settings_layout_0", R.layout.home_settings_layout);
        layoutIds.put("layout-sw420dp/home_settings_layout_0", R.layout.home_settings_layout);
        // From here through the item_ and layout_ entries, every layout has just its plain layout/
        // key. No landscape or width-qualified tag exists for any of them.
        layoutIds.put("layout/inlinecue_card_0", R.layout.inlinecue_card);
        layoutIds.put("layout/item_clock_gridview_0", R.layout.item_clock_gridview);
        layoutIds.put("layout/item_layout_app_name_0", R.layout.item_layout_app_name);
        layoutIds.put("layout/item_selected_person_grid_view_0", R.layout.item_selected_person_grid_view);
        layoutIds.put("layout/item_tag_image_0", R.layout.item_tag_image);
        layoutIds.put("layout/item_tile_layout_0", R.layout.item_tile_layout);
        layoutIds.put("layout/item_watch_listview_0", R.layout.item_watch_listview);
        layoutIds.put("layout/item_watchface_tag_first_page_recycler_view_0", R.layout.item_watchface_tag_first_page_recycler_view);
        layoutIds.put("layout/item_watchface_without_title_thumbnail_recycler_view_0", R.layout.item_watchface_without_title_thumbnail_recycler_view);
        layoutIds.put("layout/item_wfm_select_gridview_0", R.layout.item_wfm_select_gridview);
        layoutIds.put("layout/layout_boolean_user_item_0", R.layout.layout_boolean_user_item);
        layoutIds.put("layout/layout_companion_style_item_0", R.layout.layout_companion_style_item);
        layoutIds.put("layout/layout_complication_contents_itemview_0", R.layout.layout_complication_contents_itemview);
        layoutIds.put("layout/layout_face_item_grid_view_0", R.layout.layout_face_item_grid_view);
        layoutIds.put("layout/layout_group_grid_title_item_view_0", R.layout.layout_group_grid_title_item_view);
        layoutIds.put("layout/layout_image_picker_addable_icon_0", R.layout.layout_image_picker_addable_icon);
        layoutIds.put("layout/layout_long_double_user_item_0", R.layout.layout_long_double_user_item);
        layoutIds.put("layout/layout_portrait_empty_item_view_0", R.layout.layout_portrait_empty_item_view);
        layoutIds.put("layout/layout_portrait_view_more_watchface_item_view_0", R.layout.layout_portrait_view_more_watchface_item_view);
        layoutIds.put("layout/layout_selected_watch_item_0", R.layout.layout_selected_watch_item);
        layoutIds.put("layout/layout_user_image_picker_adapter_divider_container_0", R.layout.layout_user_image_picker_adapter_divider_container);
        layoutIds.put("layout/layout_user_image_picker_adapter_icon_container_0", R.layout.layout_user_image_picker_adapter_icon_container);
        layoutIds.put("layout/layout_user_image_picker_adapter_image_container_0", R.layout.layout_user_image_picker_adapter_image_container);
        layoutIds.put("layout/layout_user_image_picker_adapter_image_container_portrait_0", R.layout.layout_user_image_picker_adapter_image_container_portrait);
        layoutIds.put("layout/layout_user_image_picker_adapter_thumbnail_container_0", R.layout.layout_user_image_picker_adapter_thumbnail_container);
        layoutIds.put("layout/layout_user_image_picker_common_recycler_view_0", R.layout.layout_user_image_picker_common_recycler_view);
        layoutIds.put("layout/layout_user_list_style_item_0", R.layout.layout_user_list_style_item);
        layoutIds.put("layout/layout_user_style_photo_item_0", R.layout.layout_user_style_photo_item);
        // The notification layouts from here on are all single-folder entries. Names that differ
        // only by a trailing part, such as notifications_fragment_manage and
        // notifications_fragment_manage_family_setup, are separate keys with separate ids.
        layoutIds.put("layout/main_info_layout_0", R.layout.main_info_layout);
        layoutIds.put("layout/notification_layout_family_setup_app_notifications_0", R.layout.notification_layout_family_setup_app_notifications);
        layoutIds.put("layout/notifications_fragment_advanced_settings_0", R.layout.notifications_fragment_advanced_settings);
        layoutIds.put("layout/notifications_fragment_alert_type_settings_0", R.layout.notifications_fragment_alert_type_settings);
        layoutIds.put("layout/notifications_fragment_app_detail_0", R.layout.notifications_fragment_app_detail);
        layoutIds.put("layout/notifications_fragment_blocked_on_phone_apps_0", R.layout.notifications_fragment_blocked_on_phone_apps);
        layoutIds.put("layout/notifications_fragment_error_case_0", R.layout.notifications_fragment_error_case);
        layoutIds.put("layout/notifications_fragment_family_setup_main_0", R.layout.notifications_fragment_family_setup_main);
        layoutIds.put("layout/notifications_fragment_main_0", R.layout.notifications_fragment_main);
        layoutIds.put("layout/notifications_fragment_main_detail_settings_0", R.layout.notifications_fragment_main_detail_settings);
        layoutIds.put("layout/notifications_fragment_manage_0", R.layout.notifications_fragment_manage);
        layoutIds.put("layout/notifications_fragment_manage_family_setup_0", R.layout.notifications_fragment_manage_family_setup);
        layoutIds.put("layout/notifications_fragment_read_noti_aloud_0", R.layout.notifications_fragment_read_noti_aloud);
        layoutIds.put("layout/notifications_item_alert_settings_alert_radio_0", R.layout.notifications_item_alert_settings_alert_radio);
        layoutIds.put("layout/notifications_item_app_0", R.layout.notifications_item_app);
        layoutIds.put("layout/notifications_item_radio_button_description_0", R.layout.notifications_item_radio_button_description);
        layoutIds.put("layout/notifications_item_settings_0", R.layout.notifications_item_settings);
        layoutIds.put("layout/notifications_item_settings_mute_notifications_on_phone_0", R.layout.notifications_item_settings_mute_notifications_on_phone);
        layoutIds.put("layout/notifications_item_simple_app_0", R.layout.notifications_item_simple_app);
        layoutIds.put("layout/notifications_layout_alert_style_settings_0", R.layout.notifications_layout_alert_style_settings);
        layoutIds.put("layout/notifications_layout_call_subchannel_container_0", R.layout.notifications_layout_call_subchannel_container);
        layoutIds.put("layout/notifications_layout_help_with_notifications_0", R.layout.notifications_layout_help_with_notifications);
        layoutIds.put("layout/notifications_layout_main_advanced_settings_0", R.layout.notifications_layout_main_advanced_settings);
        layoutIds.put("layout/notifications_layout_main_apps_0", R.layout.notifications_layout_main_apps);
        layoutIds.put("layout/notifications_layout_main_settings_0", R.layout.notifications_layout_main_settings);
        layoutIds.put("layout/notifications_layout_multi_user_app_container_0", R.layout.notifications_layout_multi_user_app_container);
        layoutIds.put("layout/notifications_layout_read_noti_aloud_0", R.layout.notifications_layout_read_noti_aloud);
        layoutIds.put("layout/notifications_layout_show_phone_notifications_on_watch_settings_0", R.layout.notifications_layout_show_phone_notifications_on_watch_settings);
        layoutIds.put("layout/notifications_layout_smart_device_info_pop_up_0", R.layout.notifications_layout_smart_device_info_pop_up);
        // The three now_bar layouts are distinct files, each with one plain key.
        // "layout/now_bar_item_0" and "layout/now_bar_fragment_0" never share an id.
        layoutIds.put("layout/now_bar_detail_fragment_0", R.layout.now_bar_detail_fragment);
        layoutIds.put("layout/now_bar_fragment_0", R.layout.now_bar_fragment);
        layoutIds.put("layout/now_bar_item_0", R.layout.now_bar_item);
        // photostickercropimage has the same four folder keys as cropimage, listed in a different
        // order, which has no effect on a hash lookup. Every one of the four returns
        // R.layout.photostickercropimage.
        layoutIds.put("layout-sw523dp-land/photostickercropimage_0", R.layout.photostickercropimage);
        layoutIds.put("layout-sw523dp/photostickercropimage_0", R.layout.photostickercropimage);
        layoutIds.put("layout/photostickercropimage_0", R.layout.photostickercropimage);
        layoutIds.put("layout-land/photostickercropimage_0", R.layout.photostickercropimage);
        layoutIds.put("layout/portrait_wf_crop_selection_0", R.layout.portrait_wf_crop_selection);
        layoutIds.put("layout/portrait_wf_item_clock_0", R.layout.portrait_wf_item_clock);
        // quick_panel_main_layout has four keys: layout, layout-land, layout-sw600dp-land and
        // layout-sw600dp. Its width qualifier is sw600dp, so
        // "layout-sw523dp/quick_panel_main_layout_0" is absent and returns null.
        layoutIds.put("layout/quick_panel_main_layout_0", R.layout.quick_panel_main_layout);
        layoutIds.put("layout-land/quick_panel_main_layout_0", R.layout.quick_panel_main_layout);
        layoutIds.put("layout-sw600dp-land/quick_panel_main_layout_0", R.layout.quick_panel_main_layout);
        layoutIds.put("layout-sw600dp/quick_panel_main_layout_0", R.layout.quick_panel_main_layout);
        layoutIds.put("layout/quick_responses_test_layout_0", R.layout.quick_responses_test_layout);
        layoutIds.put("layout/settings_list_layout_0", R.layout.settings_list_layout);
        // The sos layouts carry version marks such as v3, v4 and v5 inside the layout name, not in
        // the folder. Each version is its own file with its own id, so
        // "layout/sos_detect_fall_fragment_v4_0" and "layout/sos_detect_fall_fragment_v5_0" return
        // two different ids.
        layoutIds.put("layout/sos_create_contact_fragment_layout_0", R.layout.sos_create_contact_fragment_layout);
        layoutIds.put("layout/sos_delete_contact_fragment_0", R.layout.sos_delete_contact_fragment);
        layoutIds.put("layout/sos_detect_fall_count_down_fragment_v4_0", R.layout.sos_detect_fall_count_down_fragment_v4);
        layoutIds.put("layout/sos_detect_fall_count_down_fragment_v5_0", R.layout.sos_detect_fall_count_down_fragment_v5);
        // Here the version is written as v_4 and v_5 with an underscore, and the key keeps that
        // form followed by the usual suffix, giving "..._v_4_0". A tag written as "..._v4_0" for
        // this layout finds nothing.
        layoutIds.put("layout/sos_detect_fall_emergency_call_fragment_v_4_0", R.layout.sos_detect_fall_emergency_call_fragment_v_4);
        layoutIds.put("layout/sos_detect_fall_emergency_call_fragment_v_5_0", R.layout.sos_detect_fall_emergency_call_fragment_v_5);
        layoutIds.put("layout/sos_detect_fall_fragment_v4_0", R.layout.sos_detect_fall_fragment_v4);
        layoutIds.put("layout/sos_detect_fall_fragment_v5_0", R.layout.sos_detect_fall_fragment_v5);
        layoutIds.put("layout/sos_detect_falls_fragment_v3_0", R.layout.sos_detect_falls_fragment_v3);
        layoutIds.put("layout/sos_df_when_to_detect_falls_v4_0", R.layout.sos_df_when_to_detect_falls_v4);
        layoutIds.put("layout/sos_df_when_to_detect_falls_v5_0", R.layout.sos_df_when_to_detect_falls_v5);
        layoutIds.put("layout/sos_edit_contact_fragment_0", R.layout.sos_edit_contact_fragment);
        layoutIds.put("layout/sos_kids_create_contact_fragment_layout_0", R.layout.sos_kids_create_contact_fragment_layout);
        layoutIds.put("layout/sos_kids_detailed_contact_fragment_0", R.layout.sos_kids_detailed_contact_fragment);
        layoutIds.put("layout/sos_kids_edit_contact_fragment_0", R.layout.sos_kids_edit_contact_fragment);
        layoutIds.put("layout/sos_kids_recipient_fragment_0", R.layout.sos_kids_recipient_fragment);
        layoutIds.put("layout/sos_layout_double_text_ecall_item_with_radio_btn_0", R.layout.sos_layout_double_text_ecall_item_with_radio_btn);
        layoutIds.put("layout/sos_layout_double_text_ecall_item_with_radio_btn_v5_0", R.layout.sos_layout_double_text_ecall_item_with_radio_btn_v5);
        layoutIds.put("layout/sos_layout_single_text_ecall_item_with_radio_btn_0", R.layout.sos_layout_single_text_ecall_item_with_radio_btn);
        layoutIds.put("layout/sos_layout_single_text_ecall_item_with_radio_btn_v5_0", R.layout.sos_layout_single_text_ecall_item_with_radio_btn_v5);
        // sos_main_fragment and sos_main_fragment_v4 are both present as separate keys. A lookup
        // for the unversioned name does not fall back to any version.
        layoutIds.put("layout/sos_main_fragment_0", R.layout.sos_main_fragment);
        layoutIds.put("layout/sos_main_fragment_v4_0", R.layout.sos_main_fragment_v4);
        layoutIds.put("layout/sos_make_call_to_fragment_v3_0", R.layout.sos_make_call_to_fragment_v3);
        layoutIds.put("layout/sos_recipient_fragment_0", R.layout.sos_recipient_fragment);
        layoutIds.put("layout/sos_send_soses_count_down_fragment_v4_0", R.layout.sos_send_soses_count_down_fragment_v4);
        layoutIds.put("layout/sos_send_soses_count_down_fragment_v5_0", R.layout.sos_send_soses_count_down_fragment_v5);
        layoutIds.put("layout/sos_send_soses_emergency_call_fragment_v4_0", R.layout.sos_send_soses_emergency_call_fragment_v4);
        layoutIds.put("layout/sos_send_soses_emergency_call_fragment_v5_0", R.layout.sos_send_soses_emergency_call_fragment_v5);
        layoutIds.put("layout/sos_send_soses_fragment_v3_0", R.layout.sos_send_soses_fragment_v3);
        layoutIds.put("layout/sos_send_soses_fragment_v4_0", R.layout.sos_send_soses_fragment_v4);
        layoutIds.put("layout/sos_send_soses_fragment_v5_0", R.layout.sos_send_soses_fragment_v5);
        layoutIds.put("layout/sos_third_party_access_notice_fragment_0", R.layout.sos_third_party_access_notice_fragment);
        // The key uses the layout name exactly as it stands, ending in "fragmenty". Only that
        // exact text resolves to its id.
        layoutIds.put("layout/sos_watch_permission_notice_fragmenty_0", R.layout.sos_watch_permission_notice_fragmenty);
        layoutIds.put("layout/theme_contents_view_watch7_0", R.layout.theme_contents_view_watch7);
        layoutIds.put("layout/watchface_main_activity_0", R.layout.watchface_main_activity);
        layoutIds.put("layout/watchface_permission_viewer_0", R.layout.watchface_permission_viewer);
        layoutIds.put("layout/watchface_permission_viewer_item_0", R.layout.watchface_permission_viewer_item);
        layoutIds.put("layout/watchface_recommended_card_0", R.layout.watchface_recommended_card);
        layoutIds.put("layout/watchface_recommended_content_view_0", R.layout.watchface_recommended_content_view);
        layoutIds.put("layout/watchface_set_as_activity_0", R.layout.watchface_set_as_activity);
        layoutIds.put("layout/watchface_set_as_listview_item_0", R.layout.watchface_set_as_listview_item);
        layoutIds.put("layout/wf_category_cardview_0", R.layout.wf_category_cardview);
        layoutIds.put("layout/wf_category_cardview_heart_0", R.layout.wf_category_cardview_heart);
        // wf_colorcentriccropimage has the same four folder keys as cropimage:
        // layout-sw523dp-land, layout, layout-land and layout-sw523dp. All four store
        // R.layout.wf_colorcentriccropimage.
        layoutIds.put("layout-sw523dp-land/wf_colorcentriccropimage_0", R.layout.wf_colorcentriccropimage);
        layoutIds.put("layout/wf_colorcentriccropimage_0", R.layout.wf_colorcentriccropimage);
        layoutIds.put("layout-land/wf_colorcentriccropimage_0", R.layout.wf_colorcentriccropimage);
        layoutIds.put("layout-sw523dp/wf_colorcentriccropimage_0", R.layout.wf_colorcentriccropimage);
        // The key keeps "potrait" as written in the layout name. It stays separate from the
        // portrait_ entries listed earlier.
        layoutIds.put("layout/wf_customization_potrait_recommendation_layout_0", R.layout.wf_customization_potrait_recommendation_layout);
        layoutIds.put("layout/wf_customize_basic_type_item_layout_0", R.layout.wf_customize_basic_type_item_layout);
        layoutIds.put("layout/wf_d_day_layout_0", R.layout.wf_d_day_layout);
        // wf_featured_cardview has a layout-sw420dp key and a plain key, and both give the same
        // id.
        layoutIds.put("layout-sw420dp/wf_featured_cardview_0", R.layout.wf_featured_cardview);
        layoutIds.put("layout/wf_featured_cardview_0", R.layout.wf_featured_cardview);
        // wf_fragment_clock_detail_customize has layout-land and plain layout keys only. A
        // width-qualified tag such as one under layout-sw523dp is not listed.
        layoutIds.put("layout-land/wf_fragment_clock_detail_customize_0", R.layout.wf_fragment_clock_detail_customize);
        layoutIds.put("layout/wf_fragment_clock_detail_customize_0", R.layout.wf_fragment_clock_detail_customize);
        layoutIds.put("layout/wf_item_clock_color_centric_0", R.layout.wf_item_clock_color_centric);
        // wf_item_clock_color_centric has the plain key and a layout-sw523dp key but no
        // layout-land key. "layout-land/wf_item_clock_color_centric_0" therefore returns null,
        // while the sw523dp tag returns the same id as the plain one.
        layoutIds.put("layout-sw523dp/wf_item_clock_color_centric_0", R.layout.wf_item_clock_color_centric);
        layoutIds.put("layout/wf_item_clock_color_chip_0", R.layout.wf_item_clock_color_chip);
        layoutIds.put("layout/wf_item_clock_my_photo_filter_0", R.layout.wf_item_clock_my_photo_filter);
        layoutIds.put("layout/wf_item_clock_my_photo_thumbnail_0", R.layout.wf_item_clock_my_photo_thumbnail);
        layoutIds.put("layout/wf_item_clock_radio_button_0", R.layout.wf_item_clock_radio_button);
        layoutIds.put("layout/wf_item_clock_sampler_0", R.layout.wf_item_clock_sampler);
        layoutIds.put("layout/wf_item_clock_sampler_for_portrait_wf_0", R.layout.wf_item_clock_sampler_for_portrait_wf);
        layoutIds.put("layout/wf_item_icon_with_name_0", R.layout.wf_item_icon_with_name);
        layoutIds.put("layout/wf_search_by_tag_view_all_fragment_0", R.layout.wf_search_by_tag_view_all_fragment);
        // After this last put the static block ends. The map then holds 224 keys: 198 plain
        // layout/ keys, one per layout, and 26 qualified keys that reuse ids already stored under
        // a plain key.
        layoutIds.put("layout/wf_theme_cardview_watch7_0", R.layout.wf_theme_cardview_watch7);
    }
}
