package com.samsung.android.waterplugin;

/**
 * Holds only public static final int fields and is abstract, so it is never instantiated; each
 * field is read statically. Every initializer is a compile-time constant, so Java copies the
 * number into each class that reads the field when that class is compiled. Changing a value here
 * does not reach already compiled callers until they are compiled again. Renaming a field breaks
 * every reference to it by name.
 */
public abstract class ResourceIds {
  /**
   * This is the lowest value in the class. The values run from 2131431134 to 2131431519 without a
   * gap: 2131431519 - 2131431134 + 1 = 386 values for 386 fields. So each value is used exactly
   * once, and any new value inside that range would collide with an existing field.
   */
  public static final int samplerTopTransparentView = 2131431134;
  
  public static final int samsung_apps_title = 2131431135;
  
  public static final int samsung_keyboard = 2131431136;
  
  public static final int samsung_keyboard_divider = 2131431137;
  
  public static final int samsung_keyboard_divider_v2 = 2131431138;
  
  public static final int samsung_keyboard_v2 = 2131431139;
  
  public static final int samsung_voice_input_agree_button = 2131431140;
  
  public static final int samsung_voice_input_dialog_description_text = 2131431141;
  
  public static final int samsung_voice_input_dialog_title_text = 2131431142;
  
  public static final int satellite = 2131431143;
  
  /**
   * The fields are not in numeric order. This one is 2131431145 and
   * saveChangesAndUninstallProgressBar is 2131431146, while saveButton below them takes
   * 2131431144. Do not assume that a field's position in the file matches its number.
   */
  public static final int saveChangesAndUninstall = 2131431145;
  
  public static final int saveChangesAndUninstallProgressBar = 2131431146;
  
  /**
   * This field sits out of numeric order. 2131431144 falls between satellite (2131431143) and
   * saveChangesAndUninstall (2131431145), which fills the slot that would otherwise be a gap in
   * the sequence.
   */
  public static final int saveButton = 2131431144;
  
  /**
   * save_btn, save_button and saveButton are three separate fields with three different values:
   * 2131431147, 2131431148 and 2131431144. They are not aliases. Code that looks up one of them
   * does not match the others, so they cannot be merged without changing behaviour.
   */
  public static final int save_btn = 2131431147;
  
  public static final int save_button = 2131431148;
  
  public static final int save_button_container = 2131431149;
  
  public static final int save_non_transition_alpha = 2131431150;
  
  public static final int save_overlay_view = 2131431151;
  
  public static final int sawtooth = 2131431152;
  
  public static final int scale = 2131431153;
  
  public static final int scaleView = 2131431154;
  
  public static final int scanning_speed = 2131431155;
  
  public static final int screen = 2131431156;
  
  public static final int screen_lock_divider = 2131431157;
  
  public static final int screen_lock_divider_v2 = 2131431158;
  
  public static final int screen_timeout = 2131431159;
  
  public static final int screen_timeout_divider = 2131431160;
  
  public static final int scroll = 2131431161;
  
  public static final int scrollIndicatorDown = 2131431162;
  
  public static final int scrollIndicatorUp = 2131431163;
  
  public static final int scrollToTop = 2131431164;
  
  /**
   * scrollView, scroll_view and scrollview differ only in case and underscores, but they hold
   * 2131431165, 2131431169 and 2131431172. Java names are case-sensitive, so all three can
   * coexist, and picking the wrong one silently yields a different number.
   */
  public static final int scrollView = 2131431165;
  
  public static final int scroll_bottom_divider = 2131431166;
  
  public static final int scroll_inner_layout = 2131431167;
  
  public static final int scroll_top_divider = 2131431168;
  
  public static final int scroll_view = 2131431169;
  
  public static final int scroll_view_layout = 2131431170;
  
  public static final int scrollable = 2131431171;
  
  public static final int scrollview = 2131431172;
  
  public static final int scrollview_description = 2131431173;
  
  public static final int sd_button_container = 2131431174;
  
  public static final int sd_circle_progress = 2131431175;
  
  public static final int sd_circle_progress_determinate = 2131431176;
  
  public static final int sd_install_button = 2131431177;
  
  public static final int search = 2131431178;
  
  public static final int search_activity_layout = 2131431179;
  
  public static final int search_app_bar = 2131431180;
  
  public static final int search_back_btn = 2131431181;
  
  public static final int search_badge = 2131431182;
  
  public static final int search_bar = 2131431183;
  
  public static final int search_button = 2131431184;
  
  public static final int search_button_img = 2131431185;
  
  public static final int search_card_view = 2131431186;
  
  public static final int search_close_btn = 2131431187;
  
  public static final int search_edit_frame = 2131431188;
  
  public static final int search_entry_layout = 2131431189;
  
  public static final int search_go_btn = 2131431190;
  
  public static final int search_history_layout = 2131431191;
  
  public static final int search_item = 2131431192;
  
  public static final int search_mag_icon = 2131431193;
  
  public static final int search_more_btn = 2131431194;
  
  public static final int search_plate = 2131431195;
  
  public static final int search_playstore_cardview = 2131431196;
  
  public static final int search_playstore_layout = 2131431197;
  
  public static final int search_playstore_single_text = 2131431198;
  
  public static final int search_progress = 2131431199;
  
  public static final int search_settings = 2131431200;
  
  public static final int search_src_text = 2131431201;
  
  public static final int search_suggestion_layout = 2131431202;
  
  public static final int search_view = 2131431203;
  
  public static final int search_voice_btn = 2131431204;
  
  public static final int searching_state_text_view = 2131431205;
  
  public static final int sec = 2131431206;
  
  public static final int sec_digit1 = 2131431207;
  
  public static final int sec_digit2 = 2131431208;
  
  public static final int sec_time_layout = 2131431209;
  
  public static final int second_compli_bar = 2131431210;
  
  public static final int second_compli_img = 2131431211;
  
  public static final int second_compli_txt = 2131431212;
  
  public static final int second_complication_layout = 2131431213;
  
  public static final int second_description = 2131431214;
  
  public static final int secondary_function_agree_to_all_checkbox = 2131431215;
  
  public static final int secondary_function_agree_to_all_checkbox_layout = 2131431216;
  
  public static final int secondary_function_agree_to_all_text = 2131431217;
  
  public static final int secondary_function_bnr = 2131431218;
  
  public static final int secondary_function_bnr_list = 2131431219;
  
  public static final int secondary_function_bnr_title = 2131431220;
  
  public static final int secondary_function_description_text = 2131431221;
  
  public static final int secondary_function_diagnostic = 2131431222;
  
  public static final int secondary_function_diagnostic_list = 2131431223;
  
  public static final int secondary_function_diagnostic_title = 2131431224;
  
  public static final int secondary_function_sos = 2131431225;
  
  public static final int secondary_function_sos_list = 2131431226;
  
  public static final int secondary_function_sos_title = 2131431227;
  
  public static final int section_description = 2131431228;
  
  public static final int section_name = 2131431229;
  
  public static final int section_title = 2131431230;
  
  public static final int security_type = 2131431231;
  
  public static final int security_type_layout = 2131431232;
  
  /**
   * This field sits out of numeric order. Its value is 2131431234, one above seekbar (2131431233)
   * on the next field, even though it appears first in the file.
   */
  public static final int seekbarTextContainer = 2131431234;
  
  public static final int seekbar = 2131431233;
  
  public static final int seekbar_container = 2131431235;
  
  public static final int seekbar_control = 2131431236;
  
  public static final int seekbar_font_size = 2131431237;
  
  public static final int seekbar_value = 2131431238;
  
  public static final int select = 2131431239;
  
  /**
   * selectAllCheckBox (2131431240) and selectAllCheckbox (2131431241) differ only in the case of
   * one letter. They are distinct constants, and select_all_checkbox (2131431246) is a third,
   * separate one.
   */
  public static final int selectAllCheckBox = 2131431240;
  
  public static final int selectAllCheckbox = 2131431241;
  
  public static final int selectAllCheckboxTextView = 2131431242;
  
  /**
   * selectAllWrapper (2131431243) and select_all_wrapper (2131431259) are separate values despite
   * naming the same words.
   */
  public static final int selectAllWrapper = 2131431243;
  
  public static final int selectText = 2131431244;
  
  public static final int select_all_action_bar = 2131431245;
  
  /**
   * This is one of several select_all_* fields in this block, each with its own value from
   * 2131431245 to 2131431259. Similar names here never share a number.
   */
  public static final int select_all_checkbox = 2131431246;
  
  public static final int select_all_checkbox_below_text = 2131431247;
  
  public static final int select_all_checkbox_textview = 2131431248;
  
  public static final int select_all_container = 2131431249;
  
  public static final int select_all_container_layout = 2131431250;
  
  public static final int select_all_container_no_storage = 2131431251;
  
  public static final int select_all_container_view = 2131431252;
  
  public static final int select_all_container_view_no_storage = 2131431253;
  
  public static final int select_all_item_title_text = 2131431254;
  
  public static final int select_all_layout = 2131431255;
  
  public static final int select_all_radio_button = 2131431256;
  
  public static final int select_all_text = 2131431257;
  
  public static final int select_all_textview = 2131431258;
  
  public static final int select_all_wrapper = 2131431259;
  
  public static final int select_backup_device = 2131431260;
  
  public static final int select_btn = 2131431261;
  
  public static final int select_by_counts_text = 2131431262;
  
  public static final int select_dialog_listview = 2131431263;
  
  public static final int select_person = 2131431264;
  
  public static final int select_story_radio_button = 2131431265;
  
  public static final int select_voices_header = 2131431266;
  
  public static final int selectapps_appinfo_checkbox = 2131431267;
  
  public static final int selectapps_appinfo_container = 2131431268;
  
  public static final int selectapps_appinfo_imageview = 2131431269;
  
  public static final int selectapps_appinfo_itemdivider = 2131431270;
  
  public static final int selectapps_appinfo_textview = 2131431271;
  
  public static final int selectapps_bottombar = 2131431272;
  
  public static final int selectapps_clearsearch = 2131431273;
  
  public static final int selectapps_edittext = 2131431274;
  
  public static final int selectapps_ic_mic = 2131431275;
  
  public static final int selectapps_maincontent_app_list = 2131431276;
  
  public static final int selectapps_maincontent_search = 2131431277;
  
  public static final int selectapps_recyclerview = 2131431278;
  
  public static final int selectapps_search_cardview = 2131431279;
  
  public static final int selectapps_toolbarContents = 2131431280;
  
  public static final int selectapps_toolbarIcon = 2131431281;
  
  public static final int selectapps_toolbartext = 2131431282;
  
  public static final int selected = 2131431283;
  
  public static final int selectedBorder = 2131431284;
  
  public static final int selectedBorderBG = 2131431285;
  
  public static final int selectedBorderOuterStroke = 2131431286;
  
  /**
   * selectedCountView (2131431287) and selected_count (2131431296) are unrelated values. The same
   * holds for selectedDataSize (2131431288) and selected_data_size (2131431297).
   */
  public static final int selectedCountView = 2131431287;
  
  public static final int selectedDataSize = 2131431288;
  
  /**
   * selectedDeviceLastBackupDate (2131431290) and selectedDevicebackupDate (2131431293) differ in
   * spelling and in value. Both exist as separate constants.
   */
  public static final int selectedDeviceDisplayName = 2131431289;
  
  public static final int selectedDeviceLastBackupDate = 2131431290;
  
  public static final int selectedDeviceLayout = 2131431291;
  
  public static final int selectedDeviceName = 2131431292;
  
  public static final int selectedDevicebackupDate = 2131431293;
  
  public static final int selectedIcon = 2131431294;
  
  public static final int selectedItem = 2131431295;
  
  public static final int selected_count = 2131431296;
  
  public static final int selected_data_size = 2131431297;
  
  public static final int selected_text = 2131431298;
  
  public static final int selectionContainer = 2131431299;
  
  public static final int selectionReloadButton = 2131431300;
  
  public static final int selection_list = 2131431301;
  
  public static final int selection_type = 2131431302;
  
  public static final int sem_divider1 = 2131431303;
  
  public static final int sem_divider2 = 2131431304;
  
  public static final int semantic_search_view = 2131431305;
  
  public static final int semantic_search_view_container = 2131431306;
  
  public static final int sendPercent = 2131431307;
  
  public static final int send_data_button = 2131431308;
  
  public static final int send_message_button = 2131431309;
  
  public static final int send_message_to_double_item = 2131431310;
  
  public static final int send_message_to_single_item = 2131431311;
  
  public static final int send_message_to_view_container = 2131431312;
  
  public static final int send_sos_full_slide = 2131431313;
  
  public static final int send_sos_image_slider = 2131431314;
  
  public static final int send_sos_menu_item = 2131431315;
  
  public static final int send_sos_slide_indicator = 2131431316;
  
  public static final int send_sos_slider_image = 2131431317;
  
  public static final int send_soses_active_slide_indicator01 = 2131431318;
  
  public static final int send_soses_active_slide_indicator02 = 2131431319;
  
  public static final int send_soses_count_down_switch = 2131431320;
  
  public static final int send_soses_settings_view_v3 = 2131431321;
  
  public static final int send_soses_slider_description = 2131431322;
  
  public static final int send_soses_sos_main_switch = 2131431323;
  
  public static final int send_voice_container = 2131431324;
  
  public static final int send_voice_description = 2131431325;
  
  public static final int send_voice_listview = 2131431326;
  
  public static final int sending_box_layout = 2131431327;
  
  public static final int service_access_notice_dotted_divider = 2131431328;
  
  public static final int service_access_notice_item_checkbox = 2131431329;
  
  public static final int service_access_notice_item_permission_text = 2131431330;
  
  public static final int service_access_notice_item_title = 2131431331;
  
  public static final int service_access_notice_item_title_container = 2131431332;
  
  public static final int service_id = 2131431333;
  
  public static final int service_notice_agree_all_checkbox = 2131431334;
  
  public static final int service_notice_agree_all_checkbox_parent = 2131431335;
  
  public static final int service_notice_agree_all_title = 2131431336;
  
  public static final int service_notice_button_next = 2131431337;
  
  public static final int service_provider_container = 2131431338;
  
  public static final int service_provider_tag = 2131431339;
  
  public static final int service_provider_text = 2131431340;
  
  public static final int sesl_action_bar_overflow_button = 2131431341;
  
  public static final int sesl_appbar_suggest_in_viewpager = 2131431342;
  
  public static final int sesl_badge_dot = 2131431343;
  
  public static final int sesl_badge_n = 2131431344;
  
  public static final int sesl_datePicker = 2131431345;
  
  public static final int sesl_date_picker_between_header_and_weekend = 2131431346;
  
  public static final int sesl_date_picker_between_weekend_and_calender = 2131431347;
  
  public static final int sesl_date_picker_calendar = 2131431348;
  
  public static final int sesl_date_picker_calendar_header = 2131431349;
  
  public static final int sesl_date_picker_calendar_header_layout = 2131431350;
  
  public static final int sesl_date_picker_calendar_header_next_button = 2131431351;
  
  public static final int sesl_date_picker_calendar_header_prev_button = 2131431352;
  
  public static final int sesl_date_picker_calendar_header_spinner = 2131431353;
  
  public static final int sesl_date_picker_calendar_header_text = 2131431354;
  
  public static final int sesl_date_picker_calendar_header_text_spinner_layout = 2131431355;
  
  public static final int sesl_date_picker_calendar_view = 2131431356;
  
  public static final int sesl_date_picker_day_of_the_week = 2131431357;
  
  public static final int sesl_date_picker_layout = 2131431358;
  
  public static final int sesl_date_picker_pickers = 2131431359;
  
  public static final int sesl_date_picker_spinner_day = 2131431360;
  
  public static final int sesl_date_picker_spinner_day_padding = 2131431361;
  
  public static final int sesl_date_picker_spinner_month = 2131431362;
  
  public static final int sesl_date_picker_spinner_view = 2131431363;
  
  public static final int sesl_date_picker_spinner_year = 2131431364;
  
  public static final int sesl_date_picker_spinner_year_padding = 2131431365;
  
  public static final int sesl_date_picker_view_animator = 2131431366;
  
  public static final int sesl_datetimepicker_padding_left = 2131431367;
  
  public static final int sesl_datetimepicker_padding_right = 2131431368;
  
  public static final int sesl_level_seekbar_thumb_enabled = 2131431369;
  
  public static final int sesl_padding_view = 2131431370;
  
  public static final int sesl_scroll_view = 2131431371;
  
  public static final int sesl_scrolling_chips_container = 2131431372;
  
  public static final int sesl_spinning_date_picker_margin_view_center = 2131431373;
  
  public static final int sesl_spinning_date_picker_spinner_view = 2131431374;
  
  public static final int sesl_spinning_date_picker_view = 2131431375;
  
  public static final int sesl_spinning_date_picker_view_animator = 2131431376;
  
  public static final int sesl_spinning_date_time_picker_empty_view_left = 2131431377;
  
  public static final int sesl_spinning_date_time_picker_layout = 2131431378;
  
  public static final int sesl_spinning_date_time_picker_margin_view_left = 2131431379;
  
  public static final int sesl_switch_thumb_on = 2131431380;
  
  public static final int sesl_switch_track_on = 2131431381;
  
  public static final int sesl_switchbar_container = 2131431382;
  
  public static final int sesl_switchbar_progress = 2131431383;
  
  public static final int sesl_switchbar_switch = 2131431384;
  
  public static final int sesl_switchbar_text = 2131431385;
  
  public static final int sesl_timepicker_ampm = 2131431386;
  
  public static final int sesl_timepicker_ampm_picker_margin = 2131431387;
  
  public static final int sesl_timepicker_divider = 2131431388;
  
  public static final int sesl_timepicker_hour = 2131431389;
  
  public static final int sesl_timepicker_hour_minute_layout = 2131431390;
  
  public static final int sesl_timepicker_layout = 2131431391;
  
  public static final int sesl_timepicker_minute = 2131431392;
  
  public static final int sesl_timepicker_padding_left = 2131431393;
  
  public static final int sesl_timepicker_padding_right = 2131431394;
  
  public static final int set_as_divider = 2131431395;
  
  public static final int set_do_not_disturb_on_phone = 2131431396;
  
  public static final int settingArea = 2131431397;
  
  public static final int settingDoubleTextWithSwitchItem_voice_input = 2131431398;
  
  public static final int setting_divider = 2131431399;
  
  public static final int setting_divider_col = 2131431400;
  
  public static final int setting_double_text_item_auto_update = 2131431401;
  
  public static final int setting_double_text_item_auto_update_divider = 2131431402;
  
  public static final int setting_double_text_item_launch = 2131431403;
  
  public static final int setting_features_gridview = 2131431404;
  
  public static final int setting_gridview = 2131431405;
  
  public static final int setting_item_battery_information = 2131431406;
  
  public static final int setting_item_device = 2131431407;
  
  public static final int setting_item_legal_information = 2131431408;
  
  public static final int setting_item_software_information = 2131431409;
  
  public static final int setting_item_storage = 2131431410;
  
  /**
   * setting_list_view (2131431411) and setting_listview (2131431412) are adjacent values that
   * differ only by an underscore. Swapping one for the other still compiles.
   */
  public static final int setting_list_view = 2131431411;
  
  public static final int setting_listview = 2131431412;
  
  public static final int setting_radiobutton = 2131431413;
  
  public static final int setting_single_text_item_about_galaxy_wearable = 2131431414;
  
  public static final int setting_single_text_item_contact_us = 2131431415;
  
  public static final int setting_single_text_item_notification = 2131431416;
  
  public static final int setting_ss_backup_item_layout = 2131431417;
  
  public static final int setting_ss_backup_item_main_layout = 2131431418;
  
  public static final int setting_view_fragment = 2131431419;
  
  public static final int settingdoubletextitemBatteryLevel = 2131431420;
  
  public static final int settingdoubletextitem_battery_info_rating = 2131431421;
  
  public static final int settingdoubletextitem_battery_use_description = 2131431422;
  
  public static final int settingdoubletextitem_batteryinfo_capacity = 2131431423;
  
  public static final int settingdoubletextitem_deviceinfo_bluetooth = 2131431424;
  
  public static final int settingdoubletextitem_deviceinfo_eid = 2131431425;
  
  public static final int settingdoubletextitem_deviceinfo_fcc = 2131431426;
  
  public static final int settingdoubletextitem_deviceinfo_iccid = 2131431427;
  
  public static final int settingdoubletextitem_deviceinfo_imei = 2131431428;
  
  public static final int settingdoubletextitem_deviceinfo_rated = 2131431429;
  
  public static final int settingdoubletextitem_deviceinfo_serial = 2131431430;
  
  public static final int settingdoubletextitem_deviceinfo_wifimac = 2131431431;
  
  public static final int settingdoubletextitem_legal_docs_versions = 2131431432;
  
  public static final int settingdoubletextitem_play_services = 2131431433;
  
  public static final int settingdoubletextitem_security_patch = 2131431434;
  
  public static final int settingdoubletextitem_security_software = 2131431435;
  
  public static final int settingdoubletextitem_softwareinfo_oneui = 2131431436;
  
  public static final int settingdoubletextitem_softwareinfo_software = 2131431437;
  
  public static final int settingdoubletextitem_system_version = 2131431438;
  
  public static final int settingdoubletextitem_wear_core = 2131431439;
  
  public static final int settingdoubletextitem_wearos_version = 2131431440;
  
  public static final int settingdoubletextwithswitchitem_auto_power_on = 2131431441;
  
  public static final int settingdoubletextwithswitchitem_battery_powermode = 2131431442;
  
  public static final int settingdoubletextwithswitchitem_battery_protection = 2131431443;
  
  public static final int settingdoubletextwithswitchitem_show_charging_info = 2131431444;
  
  /**
   * settings (2131431445), settings_area (2131431446) and settingArea (2131431397) are three
   * distinct constants with different values.
   */
  public static final int settings = 2131431445;
  
  public static final int settings_area = 2131431446;
  
  public static final int settings_bnr_top_header_icon = 2131431447;
  
  public static final int settings_button = 2131431448;
  
  public static final int settings_button_container = 2131431449;
  
  public static final int settings_custom_enabled = 2131431450;
  
  public static final int settings_divider_1 = 2131431451;
  
  public static final int settings_divider_12 = 2131431452;
  
  public static final int settings_fragment_container = 2131431453;
  
  public static final int settings_item_container = 2131431454;
  
  public static final int settings_item_icon = 2131431455;
  
  public static final int settings_item_sub_desc = 2131431456;
  
  public static final int settings_item_text_area = 2131431457;
  
  public static final int settings_item_title = 2131431458;
  
  public static final int settings_recycler_view = 2131431459;
  
  public static final int settings_switch = 2131431460;
  
  /**
   * The field name is used exactly as spelled. Any reference has to match it character for
   * character, so correcting the spelling here means changing every reference as well.
   */
  public static final int settingsingletextitem_cmc_privacy_noitce = 2131431461;
  
  public static final int settingsingletextitem_esim_manual = 2131431462;
  
  public static final int settingsingletextitem_galaxy_wearable_privacy_notice = 2131431463;
  
  public static final int settingsingletextitem_google_legal = 2131431464;
  
  public static final int settingsingletextitem_google_privacy_options = 2131431465;
  
  public static final int settingsingletextitem_google_privacy_policy = 2131431466;
  
  public static final int settingsingletextitem_license_item = 2131431467;
  
  public static final int settingsingletextitem_open_source_licences_app = 2131431468;
  
  public static final int settingsingletextitem_open_source_licences_device = 2131431469;
  
  public static final int settingsingletextitem_privacy_voice_input_old = 2131431470;
  
  public static final int settingsingletextitem_quick_solutions = 2131431471;
  
  public static final int settingsingletextitem_rf_exposure = 2131431472;
  
  public static final int settingsingletextitem_safety_information = 2131431473;
  
  public static final int settingsingletextitem_samsung_legal = 2131431474;
  
  public static final int settingsingletextitem_user_manual = 2131431475;
  
  public static final int settingsingletextitemwithimage_adjusting_settings = 2131431476;
  
  public static final int settingsingletextitemwithimage_apps_features = 2131431477;
  
  public static final int settingsingletextitemwithimage_basic_features = 2131431478;
  
  public static final int settingsingletextitemwithimage_gestures = 2131431479;
  
  public static final int settingsingletextitemwithimage_gestures_divider = 2131431480;
  
  public static final int settingsingletextitemwithimage_health = 2131431481;
  
  public static final int settingsingletextitemwithimage_wearing_your_watch = 2131431482;
  
  public static final int settingsingletextwithswitchitem_send_diagnostic_samsung = 2131431483;
  
  public static final int setupwizard_bottom_divider = 2131431484;
  
  public static final int share = 2131431485;
  
  public static final int shareButtonText = 2131431486;
  
  public static final int shareCardView = 2131431487;
  
  public static final int shareViaProgressBar = 2131431488;
  
  public static final int share_during_emergency_services = 2131431489;
  
  public static final int share_during_emergency_services_switch = 2131431490;
  
  public static final int sharedValueSet = 2131431491;
  
  public static final int sharedValueUnset = 2131431492;
  
  public static final int shimmerLayout = 2131431493;
  
  public static final int short_description = 2131431494;
  
  public static final int shortcut = 2131431495;
  
  public static final int shortcut_icon = 2131431496;
  
  public static final int showCustom = 2131431497;
  
  public static final int showHome = 2131431498;
  
  public static final int showTitle = 2131431499;
  
  public static final int show_again_CheckBox = 2131431500;
  
  public static final int show_again_check_Linear = 2131431501;
  
  public static final int show_charging_divider = 2131431502;
  
  public static final int show_charging_info = 2131431503;
  
  public static final int show_last_app = 2131431504;
  
  public static final int show_on_lock_screen = 2131431505;
  
  public static final int show_on_lock_screen_switch = 2131431506;
  
  public static final int show_ongoing_icon = 2131431507;
  
  public static final int show_phone_notifications_on_watch = 2131431508;
  
  public static final int show_recent_searches = 2131431509;
  
  public static final int show_with_details = 2131431510;
  
  public static final int shownClockGridview = 2131431511;
  
  public static final int shownFaceGridview = 2131431512;
  
  public static final int shownItemsGridView = 2131431513;
  
  public static final int shownclockgriditem = 2131431514;
  
  public static final int side_listview = 2131431515;
  
  public static final int side_view = 2131431516;
  
  public static final int signatureEditText = 2131431517;
  
  public static final int silent_button = 2131431518;
  
  /**
   * This is the highest value in the class, 2131431519, closing the run that starts at 2131431134.
   * All values are positive ints below Integer.MAX_VALUE (2147483647).
   */
  public static final int sim_change_layout = 2131431519;
}
