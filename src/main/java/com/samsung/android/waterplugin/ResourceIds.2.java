package com.samsung.android.waterplugin;

// Numeric resource identifiers for views and layouts.
public abstract class ResourceIds {
  /**
   * Every constant is a compile-time constant, so Java copies its value into each class that
   * refers to it when that class is compiled. Changing a value here does not reach callers that
   * are not recompiled; they keep the old number. The same fact lets these names serve as case
   * labels in a switch. No two entries share a value, so each name can be matched on its own. The
   * values start at 0x7f0b019a and rise by exactly one per line, in the same order as the names.
   * Any value in the table is therefore 0x7f0b019a plus the entry's position counted from zero.
   * For example, the 102nd entry, backup_now at position 101, is 0x19a + 101 = 410 + 101 = 511 =
   * 0x1ff, giving 0x7f0b01ff. All entries share the upper half 0x7f0b and differ only in the low
   * sixteen bits.
   */
  public static final int apps_screen_list_card_view = 0x7f0b019a;
  public static final int apps_screen_list_recyclerview = 0x7f0b019b;
  public static final int apps_screen_settings_content_card_view = 0x7f0b019c;
  public static final int apps_screen_settings_view = 0x7f0b019d;
  public static final int apps_screen_settings_view_container = 0x7f0b019e;
  public static final int arc = 0x7f0b019f;
  public static final int aremoji_upper_adaptar_container = 0x7f0b01a0;
  public static final int arrow = 0x7f0b01a1;
  public static final int asConfigured = 0x7f0b01a2;
  public static final int asr = 0x7f0b01a3;
  public static final int assi_home_detail_transaction_create_date = 0x7f0b01a4;
  public static final int assi_home_detail_transaction_primary = 0x7f0b01a5;
  public static final int assi_home_detail_transaction_secondary = 0x7f0b01a6;
  public static final int assistanthome_capsule_item_container = 0x7f0b01a7;
  public static final int assistanthome_conversation_history_date = 0x7f0b01a8;
  public static final int async = 0x7f0b01a9;
  public static final int atThumb = 0x7f0b01aa;
  public static final int auto = 0x7f0b01ab;
  /**
   * Names are sorted by plain character code, not by dictionary order. Upper-case letters (0x41 to
   * 0x5A) come before the underscore (0x5F), so autoButton and the other camel-case names sit
   * ahead of auto_activation. Both orders agree on the values only because each value follows its
   * line position.
   */
  public static final int autoButton = 0x7f0b01ac;
  public static final int autoComplete = 0x7f0b01ad;
  public static final int autoCompleteToEnd = 0x7f0b01ae;
  public static final int autoCompleteToStart = 0x7f0b01af;
  public static final int auto_activation = 0x7f0b01b0;
  public static final int auto_backup_divider = 0x7f0b01b1;
  public static final int auto_backup_item = 0x7f0b01b2;
  public static final int auto_backup_layout = 0x7f0b01b3;
  public static final int auto_backup_switch_bar = 0x7f0b01b4;
  public static final int auto_backup_working_conditions = 0x7f0b01b5;
  public static final int auto_capitalize = 0x7f0b01b6;
  public static final int auto_condition_1 = 0x7f0b01b7;
  public static final int auto_condition_2 = 0x7f0b01b8;
  public static final int auto_condition_3 = 0x7f0b01b9;
  public static final int auto_condition_4 = 0x7f0b01ba;
  public static final int auto_condition_5 = 0x7f0b01bb;
  public static final int auto_launch_media_control = 0x7f0b01bc;
  public static final int auto_launch_media_control_layout = 0x7f0b01bd;
  public static final int auto_low_brightness = 0x7f0b01be;
  public static final int auto_low_brightness_divider = 0x7f0b01bf;
  public static final int auto_replace = 0x7f0b01c0;
  public static final int auto_replace_divider = 0x7f0b01c1;
  public static final int auto_scan = 0x7f0b01c2;
  public static final int auto_scan_divider = 0x7f0b01c3;
  public static final int auto_scanning = 0x7f0b01c4;
  public static final int auto_spacing = 0x7f0b01c5;
  public static final int auto_switch = 0x7f0b01c6;
  public static final int auto_switch_item_icon = 0x7f0b01c7;
  public static final int auto_switch_item_name = 0x7f0b01c8;
  public static final int auto_switch_recycler_view = 0x7f0b01c9;
  public static final int auto_transfer_state = 0x7f0b01ca;
  public static final int auto_transfer_switch_button = 0x7f0b01cb;
  public static final int auto_transfer_title = 0x7f0b01cc;
  public static final int automatic = 0x7f0b01cd;
  public static final int autoupdate_gw_detail_actionbar_layout = 0x7f0b01ce;
  public static final int autoupdate_gw_detail_actionbar_title = 0x7f0b01cf;
  public static final int autoupdate_watch_detail_actionbar_layout = 0x7f0b01d0;
  public static final int autoupdate_watch_detail_actionbar_title = 0x7f0b01d1;
  public static final int avaiable_langauge_list = 0x7f0b01d2;
  public static final int available = 0x7f0b01d3;
  public static final int availableDeviceStorage = 0x7f0b01d4;
  public static final int availableTileGroupRecyclerView = 0x7f0b01d5;
  public static final int availableTileRecyclerView = 0x7f0b01d6;
  public static final int availableTilesContainer = 0x7f0b01d7;
  public static final int available_items_nested_sv = 0x7f0b01d8;
  public static final int available_language_header = 0x7f0b01d9;
  public static final int available_list_container = 0x7f0b01da;
  public static final int available_listview = 0x7f0b01db;
  /**
   * backButton, back_btn and back_button are three separate identifiers with three different
   * values, 0x7f0b01dc, 0x7f0b01dd and 0x7f0b01de. Code that uses one of them does not match a
   * view carrying either of the others, despite the similar names.
   */
  public static final int backButton = 0x7f0b01dc;
  public static final int back_btn = 0x7f0b01dd;
  public static final int back_button = 0x7f0b01de;
  public static final int back_key_header = 0x7f0b01df;
  public static final int backedupList = 0x7f0b01e0;
  public static final int background = 0x7f0b01e1;
  public static final int backgroundEffect = 0x7f0b01e2;
  public static final int background_image = 0x7f0b01e3;
  public static final int background_image_container = 0x7f0b01e4;
  public static final int backupAppsList = 0x7f0b01e5;
  public static final int backupCopyScrollView = 0x7f0b01e6;
  public static final int backup_and_restore_view = 0x7f0b01e7;
  public static final int backup_app_name = 0x7f0b01e8;
  public static final int backup_date = 0x7f0b01e9;
  public static final int backup_details_info_main_layout = 0x7f0b01ea;
  public static final int backup_dev_name = 0x7f0b01eb;
  public static final int backup_device_layout = 0x7f0b01ec;
  public static final int backup_device_name = 0x7f0b01ed;
  public static final int backup_device_size = 0x7f0b01ee;
  public static final int backup_icon = 0x7f0b01ef;
  public static final int backup_info = 0x7f0b01f0;
  public static final int backup_info_1 = 0x7f0b01f1;
  public static final int backup_info_2 = 0x7f0b01f2;
  public static final int backup_info_3 = 0x7f0b01f3;
  public static final int backup_info_4 = 0x7f0b01f4;
  public static final int backup_info_5 = 0x7f0b01f5;
  public static final int backup_info_6 = 0x7f0b01f6;
  public static final int backup_item = 0x7f0b01f7;
  public static final int backup_item_bottom_divider = 0x7f0b01f8;
  public static final int backup_item_desc = 0x7f0b01f9;
  public static final int backup_item_divider = 0x7f0b01fa;
  public static final int backup_item_layout = 0x7f0b01fb;
  public static final int backup_item_name = 0x7f0b01fc;
  public static final int backup_item_top_divider = 0x7f0b01fd;
  public static final int backup_model_name = 0x7f0b01fe;
  /**
   * A name that is a prefix of another comes first. So backup_now is 0x7f0b01ff and
   * backup_now_button directly after it is 0x7f0b0200.
   */
  public static final int backup_now = 0x7f0b01ff;
  /**
   * The step from 0x01ff to 0x0200 carries into the third hex digit but is still an increase of
   * exactly one. Code that relies on consecutive values sees no gap here.
   */
  public static final int backup_now_button = 0x7f0b0200;
  public static final int backup_progressbar = 0x7f0b0201;
  public static final int backup_scroll = 0x7f0b0202;
  public static final int backup_size = 0x7f0b0203;
  public static final int backup_state = 0x7f0b0204;
  public static final int backup_status = 0x7f0b0205;
  public static final int backup_status_subtext = 0x7f0b0206;
  public static final int backup_with_ss_content_layout_id = 0x7f0b0207;
  public static final int badge = 0x7f0b0208;
  public static final int badgeLayout = 0x7f0b0209;
  public static final int badge_frame = 0x7f0b020a;
  public static final int badge_view = 0x7f0b020b;
  public static final int badgecount = 0x7f0b020c;
  public static final int banner_icon = 0x7f0b020d;
  public static final int banner_image = 0x7f0b020e;
  public static final int barrier = 0x7f0b020f;
  public static final int barrier_bottom = 0x7f0b0210;
  public static final int baselayout = 0x7f0b0211;
  public static final int baseline = 0x7f0b0212;
  public static final int basic = 0x7f0b0213;
  public static final int basic_guideline = 0x7f0b0214;
  public static final int basic_root_layout = 0x7f0b0215;
  public static final int batteryChargingStatusMenuItem = 0x7f0b0216;
  public static final int batteryContents = 0x7f0b0217;
  public static final int battery_bg = 0x7f0b0218;
  public static final int battery_charging_icon = 0x7f0b0219;
  public static final int battery_checkbox = 0x7f0b021a;
  public static final int battery_icon = 0x7f0b021b;
  public static final int battery_icon_layout = 0x7f0b021c;
  public static final int battery_issue_category = 0x7f0b021d;
  public static final int battery_issue_checkbox = 0x7f0b021e;
  public static final int battery_issue_detected = 0x7f0b021f;
  public static final int battery_optimize_desc1 = 0x7f0b0220;
  public static final int battery_optimize_desc2 = 0x7f0b0221;
  public static final int battery_settings_container = 0x7f0b0222;
  public static final int battery_usage_list_container = 0x7f0b0223;
  public static final int battery_view = 0x7f0b0224;
  public static final int bedtime_am_pm_left = 0x7f0b0225;
  public static final int bedtime_am_pm_right = 0x7f0b0226;
  public static final int bedtime_center_am_pm_left = 0x7f0b0227;
  public static final int bedtime_center_am_pm_right = 0x7f0b0228;
  public static final int bedtime_mode = 0x7f0b0229;
  public static final int bedtime_mode_divider = 0x7f0b022a;
  public static final int before_start_app_install_progress = 0x7f0b022b;
  public static final int begin = 0x7f0b022c;
  public static final int beginOnFirstDraw = 0x7f0b022d;
  public static final int beginning = 0x7f0b022e;
  public static final int bestChoice = 0x7f0b022f;
  public static final int between_imageview_to_textview_padding_view = 0x7f0b0230;
  public static final int between_textview_to_checkbox_padding_view = 0x7f0b0231;
  public static final int bezel_on_off = 0x7f0b0232;
  public static final int bgItemAppIcon = 0x7f0b0233;
  public static final int bgShimmerLayout = 0x7f0b0234;
  public static final int birth_container = 0x7f0b0235;
  public static final int bixby_capsule_detail_tool_bar = 0x7f0b0236;
  public static final int bixby_capsule_privacy_options_switch_bar = 0x7f0b0237;
  public static final int bixby_capsule_privacy_root = 0x7f0b0238;
  public static final int bixby_client_version = 0x7f0b0239;
  public static final int bixby_container = 0x7f0b023a;
  public static final int bixby_debug_settings_save = 0x7f0b023b;
  public static final int bixby_divider = 0x7f0b023c;
  public static final int bixby_handover_image = 0x7f0b023d;
  public static final int bixby_handover_message = 0x7f0b023e;
  public static final int bixby_history_recycler_view = 0x7f0b023f;
  public static final int bixby_icon_divider = 0x7f0b0240;
  public static final int bixby_layout = 0x7f0b0241;
  public static final int bixby_layout_container = 0x7f0b0242;
  public static final int bixby_layout_icon = 0x7f0b0243;
  public static final int bixby_main_extended_app_bar = 0x7f0b0244;
  public static final int bixby_main_root = 0x7f0b0245;
  public static final int bixby_no_network_container = 0x7f0b0246;
  public static final int bixby_on_device_options_switch_bar = 0x7f0b0247;
  public static final int bixby_preferred_capsule_recyclerview = 0x7f0b0248;
  public static final int bixby_quick_command_recipe_list_action_bar = 0x7f0b0249;
  public static final int bixby_quick_command_select_capsule_command_action_bar = 0x7f0b024a;
  public static final int bixby_recipe_list_description_text = 0x7f0b024b;
  public static final int bixby_reset_bixby_btn = 0x7f0b024c;
  public static final int bixby_reset_description = 0x7f0b024d;
  public static final int bixby_reset_description_layout = 0x7f0b024e;
  public static final int bixby_reset_progress = 0x7f0b024f;
  public static final int bixby_sa_login_button = 0x7f0b0250;
  public static final int bixby_sa_login_greeting = 0x7f0b0251;
  public static final int bixby_sa_login_greeting_image = 0x7f0b0252;
  public static final int bixby_sa_login_subtitle = 0x7f0b0253;
  public static final int bixby_search = 0x7f0b0254;
  public static final int bixby_search_root = 0x7f0b0255;
  public static final int bixby_seekbar = 0x7f0b0256;
  public static final int bixby_settings_extended_app_bar = 0x7f0b0257;
  public static final int bixby_text = 0x7f0b0258;
  public static final int bixby_voice_wakeup_options_switch_bar = 0x7f0b0259;
  public static final int bixby_wakeup_version = 0x7f0b025a;
  public static final int blocked_app_list_view = 0x7f0b025b;
  public static final int blocked_on_phone = 0x7f0b025c;
  public static final int blocked_on_phone_menu_container = 0x7f0b025d;
  public static final int blocked_on_phone_menu_root = 0x7f0b025e;
  public static final int blocking = 0x7f0b025f;
  public static final int blood_container = 0x7f0b0260;
  public static final int blue = 0x7f0b0261;
  public static final int bmanagerScrollView = 0x7f0b0262;
  public static final int bnr_agreement_all_item_checkbox = 0x7f0b0263;
  public static final int bnr_agreement_all_item_checkbox_layout = 0x7f0b0264;
  public static final int bnr_agreement_all_text = 0x7f0b0265;
  public static final int bnr_agreement_details_item1 = 0x7f0b0266;
  public static final int bnr_agreement_dialog_agree_button = 0x7f0b0267;
  public static final int bnr_agreement_dialog_disagree_button = 0x7f0b0268;
  public static final int bnr_agreement_item_checkbox1 = 0x7f0b0269;
  public static final int bnr_agreement_item_checkbox_layout = 0x7f0b026a;
  public static final int bnr_agreement_pop_up_headline = 0x7f0b026b;
  public static final int bnr_agreement_sub_header_text = 0x7f0b026c;
  public static final int bnr_agreement_text1 = 0x7f0b026d;
  public static final int bnr_item = 0x7f0b026e;
  public static final int bnr_legal_pop_description_for_china = 0x7f0b026f;
  public static final int bnr_legal_pop_up_button = 0x7f0b0270;
  public static final int bnr_root_view = 0x7f0b0271;
  public static final int bnr_sub_header = 0x7f0b0272;
  public static final int bnr_subheader_layout = 0x7f0b0273;
  public static final int bnr_vertical_bottom_double_button_layout_id = 0x7f0b0274;
  public static final int bnr_view_stub = 0x7f0b0275;
  public static final int body = 0x7f0b0276;
  public static final int body_message_layout = 0x7f0b0277;
  public static final int bold_font = 0x7f0b0278;
  public static final int bold_font_divider = 0x7f0b0279;
  public static final int booleanSwitch = 0x7f0b027a;
  public static final int both = 0x7f0b027b;
  public static final int bottom = 0x7f0b027c;
  public static final int bottomButton = 0x7f0b027d;
  public static final int bottomContainerViewDim = 0x7f0b027e;
  public static final int bottomScrollView = 0x7f0b027f;
  public static final int bottomScrollZone = 0x7f0b0280;
  public static final int bottomToTop = 0x7f0b0281;
  public static final int bottomView = 0x7f0b0282;
  public static final int bottom_bar_overlay = 0x7f0b0283;
  public static final int bottom_button_container = 0x7f0b0284;
  public static final int bottom_button_layout = 0x7f0b0285;
  public static final int bottom_button_view = 0x7f0b0286;
  public static final int bottom_buttons_container = 0x7f0b0287;
  public static final int bottom_compli_bar = 0x7f0b0288;
  public static final int bottom_compli_img = 0x7f0b0289;
  public static final int bottom_compli_txt = 0x7f0b028a;
  public static final int bottom_complication_layout = 0x7f0b028b;
  public static final int bottom_container = 0x7f0b028c;
  public static final int bottom_description_layout = 0x7f0b028d;
  public static final int bottom_divider = 0x7f0b028e;
  public static final int bottom_gap = 0x7f0b028f;
  public static final int bottom_icon = 0x7f0b0290;
  public static final int bottom_layout = 0x7f0b0291;
  public static final int bottom_left = 0x7f0b0292;
  public static final int bottom_margin_for_button_layout = 0x7f0b0293;
  public static final int bottom_navi = 0x7f0b0294;
  public static final int bottom_navi_with_icon = 0x7f0b0295;
  public static final int bottom_navigation = 0x7f0b0296;
  public static final int bottom_overflow = 0x7f0b0297;
  public static final int bottom_padding = 0x7f0b0298;
  public static final int bottom_right = 0x7f0b0299;
  public static final int bottom_round_layout = 0x7f0b029a;
  public static final int bottom_sheet_handler = 0x7f0b029b;
  public static final int bottom_sheet_view = 0x7f0b029c;
  public static final int bottom_text = 0x7f0b029d;
  public static final int bottom_to_top = 0x7f0b029e;
  public static final int bottom_touch_view = 0x7f0b029f;
  public static final int bottom_view = 0x7f0b02a0;
  public static final int bounce = 0x7f0b02a1;
  public static final int bounceBoth = 0x7f0b02a2;
  public static final int bounceEnd = 0x7f0b02a3;
  public static final int bounceStart = 0x7f0b02a4;
  public static final int brightness_container = 0x7f0b02a5;
  public static final int brightness_container_divider = 0x7f0b02a6;
  public static final int brightness_layout_icon = 0x7f0b02a7;
  public static final int brightness_seekbar = 0x7f0b02a8;
  public static final int brightness_text = 0x7f0b02a9;
  public static final int browsByTagView = 0x7f0b02aa;
  public static final int browsByTagViewRFY = 0x7f0b02ab;
  public static final int browseWatchFaceTagView = 0x7f0b02ac;
  public static final int browse_by_tag_container = 0x7f0b02ad;
  public static final int browser_actions_header_text = 0x7f0b02ae;
  public static final int browser_actions_menu_item_icon = 0x7f0b02af;
  public static final int browser_actions_menu_item_text = 0x7f0b02b0;
  public static final int browser_actions_menu_items = 0x7f0b02b1;
  public static final int browser_actions_menu_view = 0x7f0b02b2;
  public static final int bt_highEmphasis = 0x7f0b02b3;
  public static final int bt_mediumEmphasis = 0x7f0b02b4;
  public static final int btn_about_watch_edit = 0x7f0b02b5;
  public static final int btn_automatic = 0x7f0b02b6;
  public static final int btn_cancel = 0x7f0b02b7;
  public static final int btn_clean_now = 0x7f0b02b8;
  public static final int btn_custom_esim = 0x7f0b02b9;
  public static final int btn_delta_sign_up = 0x7f0b02ba;
  public static final int btn_delta_usecode = 0x7f0b02bb;
  public static final int btn_delta_vzw_usecode = 0x7f0b02bc;
  public static final int btn_disableVersionControl_clear = 0x7f0b02bd;
  public static final int btn_discard = 0x7f0b02be;
  public static final int btn_divider = 0x7f0b02bf;
  public static final int btn_entitlementSupported_clear = 0x7f0b02c0;
  public static final int btn_entitlementUrl_clear = 0x7f0b02c1;
  public static final int btn_esim_current_profile_info = 0x7f0b02c2;
  public static final int btn_esim_eid = 0x7f0b02c3;
  public static final int btn_esim_euicc = 0x7f0b02c4;
  public static final int btn_esim_euicc_test = 0x7f0b02c5;
  public static final int btn_esim_event_id = 0x7f0b02c6;
  public static final int btn_esim_matching_id = 0x7f0b02c7;
  public static final int btn_esim_notification = 0x7f0b02c8;
  public static final int btn_esim_other_error = 0x7f0b02c9;
  public static final int btn_esim_profile_info = 0x7f0b02ca;
  public static final int btn_esim_rat = 0x7f0b02cb;
  public static final int btn_esim_smdp = 0x7f0b02cc;
  public static final int btn_esim_smdp_add = 0x7f0b02cd;
  public static final int btn_esim_smds = 0x7f0b02ce;
  public static final int btn_esim_smds_add = 0x7f0b02cf;
  public static final int btn_esim_subject_code = 0x7f0b02d0;
  public static final int btn_esimtest_callforward_clear = 0x7f0b02d1;
  public static final int btn_esimtest_callforward_get = 0x7f0b02d2;
  public static final int btn_esimtest_callforward_set = 0x7f0b02d3;
  public static final int btn_esimtest_ui_test = 0x7f0b02d4;
  public static final int btn_extendedAuthSupport_clear = 0x7f0b02d5;
  public static final int btn_fall_detect_cancel = 0x7f0b02d6;
  public static final int btn_fix_now = 0x7f0b02d7;
  public static final int btn_gmFeature_clear = 0x7f0b02d8;
  public static final int btn_hidden_dumpstate = 0x7f0b02d9;
  public static final int btn_hidden_etc = 0x7f0b02da;
  public static final int btn_hidden_google = 0x7f0b02db;
  public static final int btn_hidden_module_test = 0x7f0b02dc;
  public static final int btn_hidden_oobe = 0x7f0b02dd;
  public static final int btn_hidden_setup_test_mode = 0x7f0b02de;
  public static final int btn_layout = 0x7f0b02df;
  public static final int btn_left = 0x7f0b02e0;
  public static final int btn_manageSubscriptionSupport_clear = 0x7f0b02e1;
  public static final int btn_no_profile = 0x7f0b02e2;
  public static final int btn_noti_select = 0x7f0b02e3;
  public static final int btn_noti_start = 0x7f0b02e4;
  public static final int btn_noti_stop = 0x7f0b02e5;
  public static final int btn_notification = 0x7f0b02e6;
  public static final int btn_ok = 0x7f0b02e7;
  public static final int btn_oneNumberQueryAllowed_clear = 0x7f0b02e8;
  public static final int btn_oneNumberSupported_clear = 0x7f0b02e9;
  public static final int btn_one_profile = 0x7f0b02ea;
  public static final int btn_operatorName_clear = 0x7f0b02eb;
  public static final int btn_qr_code = 0x7f0b02ec;
  public static final int btn_qr_testmode = 0x7f0b02ed;
  public static final int btn_reset_setting = 0x7f0b02ee;
  public static final int btn_save = 0x7f0b02ef;
  public static final int btn_save_setting = 0x7f0b02f0;
  public static final int btn_send = 0x7f0b02f1;
  public static final int btn_smdpUrl_clear = 0x7f0b02f2;
  public static final int btn_sos_custom_emergecny_call_cancel = 0x7f0b02f3;
  public static final int btn_sos_custom_emergency_call_set = 0x7f0b02f4;
  public static final int btn_start_test = 0x7f0b02f5;
  public static final int btn_sub_feature = 0x7f0b02f6;
  public static final int btn_supportedActivationMethod_clear = 0x7f0b02f7;
  public static final int btn_test_apps_screen = 0x7f0b02f8;
  public static final int btn_test_kids_mode = 0x7f0b02f9;
  public static final int btn_test_quick_responses = 0x7f0b02fa;
  public static final int btn_two_profile = 0x7f0b02fb;
  public static final int btn_unSubscribeSupport_clear = 0x7f0b02fc;
  /**
   * butt and button are unrelated entries that happen to sort next to each other. Each keeps its
   * own value, 0x7f0b02fd and 0x7f0b02fe.
   */
  public static final int butt = 0x7f0b02fd;
  public static final int button = 0x7f0b02fe;
  /**
   * Digits sort before letters, since '2' is 0x32 and 'B' is 0x42. That puts button2 ahead of
   * buttonBarLayout. buttonPanel at 0x7f0b0305 in turn sorts ahead of every button_ entry, because
   * 'P' (0x50) is below '_' (0x5F).
   */
  public static final int button2 = 0x7f0b02ff;
  public static final int buttonBarLayout = 0x7f0b0300;
  public static final int buttonCancel = 0x7f0b0301;
  /**
   * buttonCancel and buttonCancelLeftAligned are distinct ids, 0x7f0b0301 and 0x7f0b0302. The
   * shorter name comes first because it is a prefix of the longer one.
   */
  public static final int buttonCancelLeftAligned = 0x7f0b0302;
  public static final int buttonContinue = 0x7f0b0303;
  public static final int buttonGetStarted = 0x7f0b0304;
  public static final int buttonPanel = 0x7f0b0305;
  public static final int button_agree = 0x7f0b0306;
  public static final int button_backup_watchface = 0x7f0b0307;
  public static final int button_battery_use_action = 0x7f0b0308;
  public static final int button_bottom = 0x7f0b0309;
  /**
   * button_cancel (0x7f0b030a), buttonCancel (0x7f0b0301) and btn_cancel (0x7f0b02b7) are three
   * different values. Only the exact name used by a caller decides which one it gets.
   */
  public static final int button_cancel = 0x7f0b030a;
  public static final int button_cloud_resource_download = 0x7f0b030b;
  public static final int button_container = 0x7f0b030c;
  public static final int button_container_layout = 0x7f0b030d;
  public static final int button_container_put_app = 0x7f0b030e;
  public static final int button_copy = 0x7f0b030f;
  public static final int button_deactivate = 0x7f0b0310;
  public static final int button_divider = 0x7f0b0311;
  public static final int button_dont_agree = 0x7f0b0312;
  public static final int button_enable_tag_first_view = 0x7f0b0313;
  public static final int button_end_icon = 0x7f0b0314;
  public static final int button_face_detected_images_from_gallery = 0x7f0b0315;
  public static final int button_face_rect_enable_for_portrait = 0x7f0b0316;
  public static final int button_feature_card_view = 0x7f0b0317;
  public static final int button_galaxy_store_mode_on_watch = 0x7f0b0318;
  public static final int button_get_more_info_btnTryit = 0x7f0b0319;
  public static final int button_get_more_info_btnTryit_layout = 0x7f0b031a;
  public static final int button_get_more_info_btn_secondary = 0x7f0b031b;
  public static final int button_get_more_info_btn_secondary_layout = 0x7f0b031c;
  public static final int button_issue_tracker_install = 0x7f0b031d;
  public static final int button_item_profile_list_profile_setting = 0x7f0b031e;
  public static final int button_key_bord_emoji = 0x7f0b031f;
  public static final int button_layout = 0x7f0b0320;
  public static final int button_mobile_web_store = 0x7f0b0321;
  public static final int button_next = 0x7f0b0322;
  public static final int button_notification_hidden_settings = 0x7f0b0323;
  public static final int button_notification_history = 0x7f0b0324;
  /**
   * button_ok (0x7f0b0325) and btn_ok (0x7f0b02e7) likewise hold different values.
   */
  public static final int button_ok = 0x7f0b0325;
  public static final int button_on_template = 0x7f0b0326;
  public static final int button_oobe_gui_test = 0x7f0b0327;
  public static final int button_open_sources = 0x7f0b0328;
  public static final int button_portrait_rule = 0x7f0b0329;
  public static final int button_remove_current_resource = 0x7f0b032a;
  public static final int button_rendering_view = 0x7f0b032b;
  public static final int button_reset_current_resource_version = 0x7f0b032c;
  public static final int button_reset_watchface = 0x7f0b032d;
  public static final int button_resource_wifi_direct = 0x7f0b032e;
  public static final int button_restore_favorite_list = 0x7f0b032f;
  public static final int button_restore_watchface = 0x7f0b0330;
  public static final int button_retry = 0x7f0b0331;
  public static final int button_run_google_watch_bug_report = 0x7f0b0332;
  public static final int button_run_phone_dump = 0x7f0b0333;
  public static final int button_run_watch_and_phone_dump = 0x7f0b0334;
  /**
   * This is the last entry, 0x7f0b0335. From 0x7f0b019a to here is 0x335 − 0x19a = 0x19b = 411
   * steps, so the table holds 412 constants. Keeping both the name order and the step of one has a
   * cost. A new name placed in its sorted spot in the middle would shift every later value up by
   * one. Callers compiled against the old numbers would then hold values that now belong to a
   * different name.
   */
  public static final int button_run_watch_dump = 0x7f0b0335;
}
