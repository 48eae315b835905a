package com.samsung.android.waterplugin;

/**
 * Holds only compile-time int constants, and the class is abstract, so it is never instantiated
 * and is only read through its static fields. Because every field is static final with a literal
 * value, javac copies the number into each class that reads it. A changed value only reaches code
 * that is recompiled against this class.
 */
public abstract class ResourceIds {
	 /**
	  * Start of the run. The value of any entry is 2131429865 plus its position in the list,
	  * counting from zero. For example, left is position 1, so 2131429865 + 1 = 2131429866, and
	  * layout_xml_name_view sorts before left because uppercase X precedes lowercase f. All values
	  * are positive and stay well under Integer.MAX_VALUE (2147483647), so adding them or storing
	  * them in int never overflows here.
	  */
	 public static final int layout_xml_name_view = 2131429865;
      public static final int left = 2131429866;
      /**
       * This camelCase name and left_bottom_round further down are separate constants with
       * separate values, 2131429867 and 2131429873. Passing one where the other is expected
       * compiles without complaint and yields a different id.
       */
      public static final int leftBottomRound = 2131429867;
      public static final int leftButton = 2131429868;
      public static final int leftScrollZone = 2131429869;
      /**
       * Three similar names carry three unrelated values: leftToRight is 2131429870, left_to_right
       * is 2131429875 and ltr is 2131429980. Equality checks must use the exact constant the
       * matching code expects.
       */
      public static final int leftToRight = 2131429870;
      public static final int leftTopRound = 2131429871;
      public static final int left_aligned_button = 2131429872;
      public static final int left_bottom_round = 2131429873;
      public static final int left_right_sound_balance = 2131429874;
      public static final int left_to_right = 2131429875;
      public static final int left_top_round = 2131429876;
      public static final int legacy = 2131429877;
      public static final int legal_body = 2131429878;
      public static final int legal_button_layout = 2131429879;
      public static final int legal_location = 2131429880;
      public static final int legal_ok_btn = 2131429881;
      public static final int legal_privacy = 2131429882;
      public static final int legal_statement_scrollview = 2131429883;
      public static final int legal_term = 2131429884;
      public static final int level_bar = 2131429885;
      public static final int light = 2131429886;
      public static final int limit_list_container = 2131429887;
      /**
       * There is no line2 between these names, yet line1 and line3 still hold adjacent values,
       * 2131429888 and 2131429889. Gaps in the naming never leave gaps in the numbers.
       */
      public static final int line1 = 2131429888;
      public static final int line3 = 2131429889;
      public static final int linear = 2131429890;
      public static final int linearLayout = 2131429891;
      public static final int linearLayout2 = 2131429892;
      public static final int linearLayoutMain = 2131429893;
      public static final int linear_layout = 2131429894;
      public static final int linear_layout_advanced_feature_gesture = 2131429895;
      public static final int linear_layout_container = 2131429896;
      public static final int linear_layout_edit_text = 2131429897;
      public static final int linear_layout_indicators = 2131429898;
      public static final int linear_mswitch = 2131429899;
      public static final int linearfirst = 2131429900;
      public static final int linearlayout_information_area = 2131429901;
      public static final int linearlayout_layout_bottom = 2131429902;
      public static final int listMode = 2131429903;
      public static final int listStyleFrame = 2131429904;
      public static final int listTitle = 2131429905;
      public static final int listView = 2131429906;
      public static final int list_apps_recycler_view = 2131429907;
      public static final int list_area = 2131429908;
      public static final int list_drag_button = 2131429909;
      public static final int list_end_divider = 2131429910;
      public static final int list_item = 2131429911;
      public static final int list_item_divider = 2131429912;
      public static final int list_item_radio_button = 2131429913;
      public static final int list_item_show_more_divider = 2131429914;
      public static final int list_item_text_view = 2131429915;
      public static final int list_items_image = 2131429916;
      public static final int list_items_text = 2131429917;
      public static final int list_layout = 2131429918;
      public static final int list_radio_item = 2131429919;
      public static final int list_start_divider = 2131429920;
      public static final int list_tag = 2131429921;
      public static final int list_view = 2131429922;
      public static final int list_view_container = 2131429923;
      public static final int list_view_imageview = 2131429924;
      public static final int list_view_whole_row = 2131429925;
      public static final int listview = 2131429926;
      public static final int listview_container = 2131429927;
      public static final int listview_header = 2131429928;
      public static final int listview_single_select = 2131429929;
      public static final int listview_subs_test_list = 2131429930;
      public static final int ll_content = 2131429931;
      public static final int loadingDataText = 2131429932;
      public static final int loadingProgress = 2131429933;
      /**
       * Java names are case-sensitive, so loadingProgressBar (2131429934) and loadingProgressbar
       * (2131429935) are two different fields. They differ only in the case of one letter. The
       * uppercase B sorts first, which is why it holds the smaller value.
       */
      public static final int loadingProgressBar = 2131429934;
      public static final int loadingProgressbar = 2131429935;
      public static final int loadingProgressbarContainer = 2131429936;
      public static final int loadingText = 2131429937;
      public static final int loading_animation_view = 2131429938;
      public static final int loading_container = 2131429939;
      public static final int loading_layout = 2131429940;
      public static final int loading_progress_bar = 2131429941;
      public static final int loading_progress_layout = 2131429942;
      public static final int loading_progressbar = 2131429943;
      public static final int loading_view = 2131429944;
      public static final int loading_view_text = 2131429945;
      public static final int locale = 2131429946;
      public static final int location_icon = 2131429947;
      public static final int location_item = 2131429948;
      public static final int location_item_description = 2131429949;
      public static final int location_item_title = 2131429950;
      public static final int location_permission = 2131429951;
      public static final int location_tip_card = 2131429952;
      public static final int lock_gear_image = 2131429953;
      public static final int log_text_view = 2131429954;
      public static final int login_request_button = 2131429955;
      public static final int looking_for_backup_text = 2131429956;
      public static final int lottie_animation_card_view = 2131429957;
      public static final int lottie_animation_small_tip = 2131429958;
      public static final int lottie_animation_view = 2131429959;
      public static final int lottie_layer_name = 2131429960;
      public static final int lottie_layout = 2131429961;
      public static final int lottie_pause_or_resume = 2131429962;
      public static final int lottie_view = 2131429963;
      public static final int lottie_view_land = 2131429964;
      public static final int lottie_view_pause_or_resume = 2131429965;
      public static final int lottie_view_port = 2131429966;
      public static final int lottie_view_record_video = 2131429967;
      public static final int lottie_view_recording_stoppped_and_saved = 2131429968;
      public static final int lottie_view_start_action = 2131429969;
      public static final int lottie_view_stop_recording = 2131429970;
      public static final int lottie_view_take_picture = 2131429971;
      public static final int lottie_view_while_double_press = 2131429972;
      public static final int lottie_view_while_long_press = 2131429973;
      public static final int lottie_view_while_short_press = 2131429974;
      public static final int low = 2131429975;
      public static final int lowerRecyclerView = 2131429976;
      public static final int lower_layout = 2131429977;
      public static final int lr_sound_balacne_seekbar = 2131429978;
      public static final int lr_sound_balance_container = 2131429979;
      public static final int ltr = 2131429980;
      public static final int lyt_qr_btns = 2131429981;
      public static final int m3_side_sheet = 2131429982;
      public static final int mRecyclerView = 2131429983;
      public static final int magnification = 2131429984;
      public static final int magnification_divider = 2131429985;
      public static final int mainConnectBtn = 2131429986;
      public static final int mainConnectHelpBtn = 2131429987;
      public static final int mainInfoCustomChildLayout = 2131429988;
      public static final int mainInfoSettingsChildLayout = 2131429989;
      public static final int mainScrollLayout = 2131429990;
      public static final int mainUpdateBtn = 2131429991;
      public static final int main_activity_edit_text = 2131429992;
      public static final int main_activity_edit_text2 = 2131429993;
      public static final int main_container_layout = 2131429994;
      public static final int main_content_layout = 2131429995;
      public static final int main_image = 2131429996;
      public static final int main_image_view = 2131429997;
      public static final int main_image_view_container = 2131429998;
      /**
       * The run crosses a decimal boundary here: 2131429999 is followed by 2131430000 on the next
       * line. Nothing in the sequence depends on decimal digits, so the step stays +1.
       */
      public static final int main_info_battery_layout = 2131429999;
      public static final int main_info_desc_text = 2131430000;
      public static final int main_info_expanded_content_layout = 2131430001;
      public static final int main_info_toolbar = 2131430002;
      public static final int main_layout = 2131430003;
      public static final int main_page = 2131430004;
      public static final int main_scroll = 2131430005;
      public static final int main_scrollview = 2131430006;
      public static final int main_settings_layout = 2131430007;
      public static final int main_switch = 2131430008;
      public static final int main_switch_button = 2131430009;
      public static final int main_switch_card_layout = 2131430010;
      public static final int main_switch_container = 2131430011;
      public static final int main_switch_item = 2131430012;
      public static final int main_switch_text_view = 2131430013;
      public static final int main_tab_touch_background = 2131430014;
      public static final int main_text = 2131430015;
      public static final int make_call_to_view_container = 2131430016;
      public static final int make_emergency_call_card_frame_layout = 2131430017;
      public static final int make_sos_call_to_double_item = 2131430018;
      public static final int make_sos_call_to_single_item = 2131430019;
      public static final int manageButton = 2131430020;
      public static final int manageCardView = 2131430021;
      public static final int manageComponentsRecyclerView = 2131430022;
      /**
       * The _false and _true suffixes are part of the field names. These are two distinct int
       * values, 2131430023 and 2131430024, not boolean flags, and neither one equals 0 or 1.
       */
      public static final int manageSubscriptionSupport_false = 2131430023;
      public static final int manageSubscriptionSupport_true = 2131430024;
      public static final int manageTile = 2131430025;
      public static final int manageTilesIcon = 2131430026;
      public static final int manage_action_menu = 2131430027;
      public static final int manage_action_menu_divider = 2131430028;
      public static final int manage_icon = 2131430029;
      public static final int manage_language_button = 2131430030;
      public static final int manage_text_shortcuts = 2131430031;
      public static final int managerCloseIconWrapper = 2131430032;
      public static final int managerFeaturedCardLayout = 2131430033;
      public static final int manager_card_layout_container = 2131430034;
      public static final int manager_featured_card_desc = 2131430035;
      public static final int manager_featured_card_title = 2131430036;
      public static final int margin1 = 2131430037;
      public static final int margin2 = 2131430038;
      public static final int margin3 = 2131430039;
      public static final int margin_end = 2131430040;
      public static final int marquee = 2131430041;
      public static final int masked = 2131430042;
      public static final int master_switch = 2131430043;
      /**
       * These two constants are plain ids in this run, 2131430044 and 2131430045. Their values
       * come only from their position in the list, not from any meaning the names suggest.
       */
      public static final int match_constraint = 2131430044;
      public static final int match_parent = 2131430045;
      public static final int material_clock_display = 2131430046;
      public static final int material_clock_display_and_toggle = 2131430047;
      public static final int material_clock_face = 2131430048;
      public static final int material_clock_hand = 2131430049;
      public static final int material_clock_level = 2131430050;
      public static final int material_clock_period_am_button = 2131430051;
      public static final int material_clock_period_pm_button = 2131430052;
      public static final int material_clock_period_toggle = 2131430053;
      public static final int material_hour_text_input = 2131430054;
      public static final int material_hour_tv = 2131430055;
      public static final int material_label = 2131430056;
      public static final int material_minute_text_input = 2131430057;
      public static final int material_minute_tv = 2131430058;
      public static final int material_textinput_timepicker = 2131430059;
      public static final int material_timepicker_cancel_button = 2131430060;
      public static final int material_timepicker_container = 2131430061;
      public static final int material_timepicker_mode_button = 2131430062;
      public static final int material_timepicker_ok_button = 2131430063;
      public static final int material_timepicker_view = 2131430064;
      public static final int material_value_index = 2131430065;
      public static final int matrix = 2131430066;
      public static final int mcc_container = 2131430067;
      public static final int mcc_edit_text = 2131430068;
      public static final int mcc_text = 2131430069;
      public static final int mdw_device_list = 2131430070;
      public static final int media_actions = 2131430071;
      public static final int media_container = 2131430072;
      public static final int media_control_header = 2131430073;
      public static final int media_controller_compat_view_tag = 2131430074;
      public static final int media_divider = 2131430075;
      public static final int media_icon_container = 2131430076;
      public static final int media_layout = 2131430077;
      public static final int media_layout_container = 2131430078;
      public static final int media_layout_icon = 2131430079;
      public static final int media_mute_drawable = 2131430080;
      public static final int media_note = 2131430081;
      public static final int media_note_icon_container = 2131430082;
      public static final int media_seekbar = 2131430083;
      public static final int media_text = 2131430084;
      public static final int media_wave_l = 2131430085;
      public static final int media_wave_s = 2131430086;
      public static final int medial_info_image_view = 2131430087;
      public static final int medial_info_name_field = 2131430088;
      public static final int medical_conditions_container = 2131430089;
      public static final int medical_info_button = 2131430090;
      public static final int medical_info_edit_field_frame = 2131430091;
      public static final int medical_info_edit_text = 2131430092;
      public static final int medical_info_editor_fragment = 2131430093;
      public static final int medical_info_editor_scroll_view = 2131430094;
      public static final int medical_info_field_title = 2131430095;
      public static final int medical_info_icon = 2131430096;
      public static final int medical_info_item = 2131430097;
      public static final int medical_minus_button = 2131430098;
      public static final int medical_notes_container = 2131430099;
      public static final int medium = 2131430100;
      public static final int memory_content_fragment_container = 2131430101;
      /**
       * The bare name menu sorts ahead of every menuX and menu_x entry because it is a prefix of
       * them. That puts it at 2131430102, the lowest of the menu group, which ends at
       * menu_watch_software_update = 2131430163.
       */
      public static final int menu = 2131430102;
      public static final int menuDigitalAssistant = 2131430103;
      public static final int menuGoogle = 2131430104;
      public static final int menuGoogleAccount = 2131430105;
      public static final int menu_about_watch = 2131430106;
      public static final int menu_accessibility = 2131430107;
      public static final int menu_accessibility_settings_icon = 2131430108;
      public static final int menu_accessibility_settings_settings_name = 2131430109;
      public static final int menu_account_and_backup = 2131430110;
      public static final int menu_account_and_backup_divider = 2131430111;
      public static final int menu_action_search = 2131430112;
      public static final int menu_add = 2131430113;
      public static final int menu_add_content = 2131430114;
      public static final int menu_add_network = 2131430115;
      public static final int menu_add_playlist = 2131430116;
      public static final int menu_add_to_home_button_text = 2131430117;
      public static final int menu_add_to_watch = 2131430118;
      public static final int menu_advanced = 2131430119;
      public static final int menu_apps = 2131430120;
      public static final int menu_badge = 2131430121;
      public static final int menu_battery = 2131430122;
      public static final int menu_button_gestures = 2131430123;
      public static final int menu_cancel = 2131430124;
      public static final int menu_conversation_history = 2131430125;
      public static final int menu_delete = 2131430126;
      public static final int menu_delete_button_text = 2131430127;
      public static final int menu_device_care = 2131430128;
      public static final int menu_discovery = 2131430129;
      public static final int menu_display = 2131430130;
      public static final int menu_display_divider = 2131430131;
      public static final int menu_divider = 2131430132;
      public static final int menu_divider_layout = 2131430133;
      public static final int menu_done = 2131430134;
      public static final int menu_edit = 2131430135;
      public static final int menu_edit_button_text = 2131430136;
      public static final int menu_general = 2131430137;
      public static final int menu_labs = 2131430138;
      public static final int menu_layout = 2131430139;
      public static final int menu_mobile_plans = 2131430140;
      public static final int menu_mobile_plans_divider = 2131430141;
      public static final int menu_modes = 2131430142;
      public static final int menu_modes_divider = 2131430143;
      public static final int menu_my_emergency_info_edit = 2131430144;
      public static final int menu_notifications = 2131430145;
      public static final int menu_opening_progress = 2131430146;
      public static final int menu_path_name = 2131430147;
      public static final int menu_quick_commands = 2131430148;
      public static final int menu_refresh = 2131430149;
      public static final int menu_rename = 2131430150;
      public static final int menu_reset_network = 2131430151;
      public static final int menu_safety_and_emergency = 2131430152;
      public static final int menu_safety_and_emergency_devider = 2131430153;
      public static final int menu_samsung_health = 2131430154;
      public static final int menu_save_button_text = 2131430155;
      public static final int menu_search = 2131430156;
      public static final int menu_share_button_text = 2131430157;
      public static final int menu_sound_and_vibration = 2131430158;
      public static final int menu_text = 2131430159;
      public static final int menu_title = 2131430160;
      public static final int menu_wallet = 2131430161;
      public static final int menu_wallet_divider = 2131430162;
      public static final int menu_watch_software_update = 2131430163;
      public static final int message = 2131430164;
      public static final int messageSuggestionsGroup = 2131430165;
      public static final int message_layout = 2131430166;
      public static final int message_text = 2131430167;
      public static final int message_textview = 2131430168;
      public static final int mid_btn = 2131430169;
      public static final int mid_btn_divider = 2131430170;
      public static final int middle = 2131430171;
      public static final int middleDivider = 2131430172;
      public static final int middlePanel = 2131430173;
      public static final int middle_margin = 2131430174;
      public static final int middle_name = 2131430175;
      public static final int middle_view = 2131430176;
      public static final int midpoint = 2131430177;
      /**
       * min_digit1 (2131430178) and mindigit1 (2131430184) are separate constants. The underscore
       * sorts before lowercase letters, so the underscore form comes first and holds the smaller
       * value. The same holds for min_digit2 and mindigit2.
       */
      public static final int min_digit1 = 2131430178;
      public static final int min_digit2 = 2131430179;
      public static final int min_digit_layout = 2131430180;
      public static final int min_layout = 2131430181;
      public static final int min_sec_colon = 2131430182;
      public static final int min_time_layout = 2131430183;
      public static final int mindigit1 = 2131430184;
      public static final int mindigit2 = 2131430185;
      public static final int mini = 2131430186;
      public static final int minuteImageView = 2131430187;
      public static final int minuteImageView2 = 2131430188;
      public static final int missed_call = 2131430189;
      public static final int mnc_container = 2131430190;
      public static final int mnc_edit_text = 2131430191;
      public static final int mnc_text = 2131430192;
      public static final int mno_guide_text = 2131430193;
      public static final int mno_sub_select_cancel_button = 2131430194;
      public static final int mno_sub_select_card_view = 2131430195;
      public static final int mno_sub_select_description = 2131430196;
      public static final int mno_sub_select_divider = 2131430197;
      public static final int mno_sub_select_open_app = 2131430198;
      public static final int mno_sub_select_qr_code = 2131430199;
      public static final int mno_sub_select_title = 2131430200;
      public static final int mobile_network_desc = 2131430201;
      public static final int mobile_network_desc1 = 2131430202;
      public static final int mobile_network_desc2 = 2131430203;
      public static final int mobile_network_layout = 2131430204;
      public static final int mobile_network_progress = 2131430205;
      public static final int mobile_network_title = 2131430206;
      public static final int mobile_plan_progress_bar_container = 2131430207;
      public static final int mobile_plan_synced_watch_list_progress_circle = 2131430208;
      public static final int mobile_plan_watch_list_loading_layout = 2131430209;
      public static final int modelNameAndDateView = 2131430210;
      public static final int model_name = 2131430211;
      public static final int model_name_text_view = 2131430212;
      public static final int model_num_tag = 2131430213;
      public static final int modes_link_text = 2131430214;
      public static final int modes_list = 2131430215;
      public static final int modes_switch = 2131430216;
      /**
       * The mon_ and month entries sort by the character after mon. The underscore is lower than
       * t, so mon_day_hyphen, mon_digit1 and mon_digit2 all come before monthNumber.
       */
      public static final int mon_day_hyphen = 2131430217;
      public static final int mon_digit1 = 2131430218;
      public static final int mon_digit2 = 2131430219;
      public static final int mono_audio = 2131430220;
      public static final int mono_audio_divider = 2131430221;
      public static final int monthNumber = 2131430222;
      public static final int month_grid = 2131430223;
      public static final int month_navigation_bar = 2131430224;
      public static final int month_navigation_fragment_toggle = 2131430225;
      public static final int month_navigation_next = 2131430226;
      public static final int month_navigation_previous = 2131430227;
      public static final int month_title = 2131430228;
      public static final int more = 2131430229;
      public static final int moreWatchFacesButton = 2131430230;
      public static final int more_information = 2131430231;
      public static final int more_information_devider = 2131430232;
      public static final int more_information_menu = 2131430233;
      public static final int moreinfo = 2131430234;
      public static final int most_recent_btn = 2131430235;
      public static final int most_recent_story_radio_button = 2131430236;
      public static final int motion_base = 2131430237;
      public static final int movingCircle = 2131430238;
      public static final int mtrl_anchor_parent = 2131430239;
      public static final int mtrl_calendar_day_selector_frame = 2131430240;
      public static final int mtrl_calendar_days_of_week = 2131430241;
      public static final int mtrl_calendar_frame = 2131430242;
      public static final int mtrl_calendar_main_pane = 2131430243;
      public static final int mtrl_calendar_months = 2131430244;
      public static final int mtrl_calendar_selection_frame = 2131430245;
      public static final int mtrl_calendar_text_input_frame = 2131430246;
      public static final int mtrl_calendar_year_selector_frame = 2131430247;
      public static final int mtrl_card_checked_layer_id = 2131430248;
      public static final int mtrl_child_content_container = 2131430249;
      public static final int mtrl_internal_children_alpha_tag = 2131430250;
      public static final int mtrl_motion_snapshot_view = 2131430251;
      public static final int mtrl_picker_fullscreen = 2131430252;
      public static final int mtrl_picker_header = 2131430253;
      public static final int mtrl_picker_header_selection_text = 2131430254;
      public static final int mtrl_picker_header_title_and_selection = 2131430255;
      public static final int mtrl_picker_header_toggle = 2131430256;
      public static final int mtrl_picker_text_input_date = 2131430257;
      public static final int mtrl_picker_text_input_range_end = 2131430258;
      public static final int mtrl_picker_text_input_range_start = 2131430259;
      public static final int mtrl_picker_title_text = 2131430260;
      public static final int mtrl_view_tag_bottom_padding = 2131430261;
      public static final int multiPage = 2131430262;
      public static final int multiPaneMode = 2131430263;
      public static final int multi_profile_items_divider = 2131430264;
      public static final int multi_sim_items_divider = 2131430265;
      public static final int multi_user_app_list_view = 2131430266;
      public static final int multi_user_apps_container = 2131430267;
      public static final int multiply = 2131430268;
      public static final int multiwindow = 2131430269;
      public static final int music_and_audio = 2131430270;
      public static final int music_transfer_notification_cancelable = 2131430271;
      public static final int music_transfer_notification_ongoing = 2131430272;
      public static final int mute_all_sounds = 2131430273;
      public static final int mute_all_sounds_text = 2131430274;
      public static final int mute_notifications_on_phone = 2131430275;
      public static final int mute_notifications_on_phone_layout = 2131430276;
      /**
       * Case decides the order inside the my group. myStyleCropHint, myWatchFacesPreviewDim and
       * the myWf entries come first because uppercase letters precede underscore.
       * my_emergency_info_detail_fragment follows, then the lowercase myphoto and mystyle entries.
       */
      public static final int myStyleCropHint = 2131430277;
      public static final int myWatchFacesPreviewDim = 2131430278;
      public static final int myWatchFacesProgressBar = 2131430279;
      public static final int myWatchFacesRecyclerView = 2131430280;
      public static final int myWfListDynamicSubheader = 2131430281;
      public static final int myWfListSubheader = 2131430282;
      public static final int my_emergency_info_detail_fragment = 2131430283;
      public static final int myphotoListLayoutDivider = 2131430284;
      public static final int myphoto_background_addable_icons_view = 2131430285;
      public static final int myphoto_background_gridview = 2131430286;
      public static final int mystyle_landscape_right_container = 2131430287;
      public static final int name = 2131430288;
      public static final int nameTextView = 2131430289;
      public static final int name_arrow_button = 2131430290;
      public static final int name_container = 2131430291;
      public static final int name_playlist = 2131430292;
      public static final int name_playlist_description = 2131430293;
      public static final int name_radio_button = 2131430294;
      public static final int nav_add_track_to_playlist = 2131430295;
      public static final int nav_album = 2131430296;
      public static final int nav_album_detail = 2131430297;
      /**
       * End of the run. The span is 2131430298 - 2131429865 = 433, so the class holds 434
       * constants. Appending a name that sorts after nav_artist would take 2131430299 without
       * disturbing any existing value.
       */
      public static final int nav_artist = 2131430298;

}
