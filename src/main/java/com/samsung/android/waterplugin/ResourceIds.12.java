package com.samsung.android.waterplugin;

/**
 * Holds int constants only; being abstract, the class cannot be instantiated. Every field is
 * public static final and set from an int literal, so each is a compile-time constant that the
 * Java compiler copies into any class that reads it. Changing a value here does not reach code
 * compiled against the old value until that code is recompiled too. The values run without gaps
 * from 2131431919 to 2131432343, one per field: 2131432343 - 2131431919 = 424, giving 425
 * constants. No two fields share a value, so any one of them identifies one name alone.
 */
public abstract class ResourceIds {

    /**
     * Fields are sorted by name in plain character-code order, and each value is one more than the
     * field above it. Uppercase sorts before lowercase and '_' sorts between them. That is why
     * tNameTextView (after 't', 'N' is 78) comes before tabCircle ('a' is 97), and its value is
     * 2131431936 against 2131431937. Adding a field in the middle while keeping that order means
     * shifting every later value up by one.
     */
    public static final int system_divider = 2131431919;

    public static final int system_icon_container = 2131431920;

    public static final int system_layout = 2131431921;

    public static final int system_layout_container = 2131431922;

    public static final int system_layout_icon = 2131431923;

    public static final int system_mute_drawable = 2131431924;

    public static final int system_seekbar = 2131431925;

    public static final int system_sound = 2131431926;

    public static final int system_sound_v2 = 2131431927;

    public static final int system_sound_v2_divider = 2131431928;

    public static final int system_text = 2131431929;

    public static final int system_vibration = 2131431930;

    public static final int system_vibration_divider = 2131431931;

    public static final int system_vibration_v2 = 2131431932;

    public static final int system_vibration_v2_divider = 2131431933;

    public static final int system_volume_container = 2131431934;

    public static final int system_volume_container_divider = 2131431935;

    /**
     * This name has an uppercase letter in second place, so it sorts ahead of all the "ta..."
     * names below. Moving it to sit near the other TextView names would break the name order the
     * values follow.
     */
    public static final int tNameTextView = 2131431936;

    public static final int tabCircle = 2131431937;

    public static final int tabDots = 2131431938;

    public static final int tabMode = 2131431939;

    public static final int tab_layout = 2131431940;

    public static final int tab_selector = 2131431941;

    public static final int tagDownloadableImg = 2131431942;

    public static final int tagWfImageItem = 2131431943;

    public static final int tagWfImgLayout = 2131431944;

    public static final int tagWfTextItem = 2131431945;

    public static final int tag_accessibility_actions = 2131431946;

    public static final int tag_accessibility_clickable_spans = 2131431947;

    public static final int tag_accessibility_heading = 2131431948;

    public static final int tag_accessibility_pane_title = 2131431949;

    public static final int tag_on_apply_window_listener = 2131431950;

    public static final int tag_on_receive_content_listener = 2131431951;

    public static final int tag_on_receive_content_mime_types = 2131431952;

    public static final int tag_screen_reader_focusable = 2131431953;

    public static final int tag_state_description = 2131431954;

    public static final int tag_transition_group = 2131431955;

    public static final int tag_unhandled_key_event_manager = 2131431956;

    public static final int tag_unhandled_key_listeners = 2131431957;

    public static final int tag_window_insets_animation_callback = 2131431958;

    public static final int talkback = 2131431959;

    public static final int talkback_divider = 2131431960;

    public static final int tap_duration = 2131431961;

    public static final int tap_duration_button = 2131431962;

    public static final int tap_duration_divider = 2131431963;

    public static final int targetCircle = 2131431964;

    public static final int templates_tx = 2131431965;

    public static final int terms = 2131431966;

    public static final int terms_and_conditions = 2131431967;

    public static final int terrain = 2131431968;

    public static final int test_emoji_edittext = 2131431969;

    public static final int test_emoji_item_textview = 2131431970;

    public static final int test_emoji_recyclerview = 2131431971;

    public static final int test_emoji_textview = 2131431972;

    public static final int test_header_emoji_recyclerview = 2131431973;

    public static final int test_header_non_emoji_recyclerview = 2131431974;

    public static final int test_non_emoji_recyclerview = 2131431975;

    public static final int test_progress = 2131431976;

    public static final int testlayout = 2131431977;

    /**
     * text, text1, text2 and text3 are four separate constants with consecutive values, 2131431978
     * to 2131431981. None is an alias of another.
     */
    public static final int text = 2131431978;

    public static final int text1 = 2131431979;

    public static final int text2 = 2131431980;

    public static final int text3 = 2131431981;

    public static final int textEnd = 2131431982;

    public static final int textLayout = 2131431983;

    public static final int textSpacerNoButtons = 2131431984;

    public static final int textSpacerNoTitle = 2131431985;

    public static final int textStart = 2131431986;

    public static final int textTop = 2131431987;

    /**
     * textView, textview, text_view_message and textView_message differ only in case or
     * underscores, yet each has its own value. For example, textView is 2131431988 and textview is
     * 2131432067, 79 apart. Pick the exact spelling; a near match compiles and yields a different
     * id.
     */
    public static final int textView = 2131431988;

    public static final int textView3 = 2131431989;

    public static final int textViewMessageOne = 2131431990;

    public static final int textViewMessageTwo = 2131431991;

    public static final int textViewPopupDescription = 2131431992;

    public static final int textViewPreparing = 2131431993;

    public static final int textViewTag = 2131431994;

    public static final int textViewTagRFY = 2131431995;

    public static final int textView_message = 2131431996;

    public static final int textView_message1 = 2131431997;

    public static final int textView_pinheading = 2131431998;

    public static final int textView_pinwarning = 2131431999;

    /**
     * textView_popupmessage (2131432000) and textview_popupmessage (2131432114) differ only by one
     * capital letter and hold different values.
     */
    public static final int textView_popupmessage = 2131432000;

    public static final int textView_popuptitle = 2131432001;

    /**
     * textWatcher sorts after textView_popuptitle because 'W' (87) comes after 'V' (86).
     * text_View_battery_information_disclaimer follows it because '_' (95) comes after every
     * uppercase letter.
     */
    public static final int textWatcher = 2131432002;

    public static final int text_View_battery_information_disclaimer = 2131432003;

    public static final int text_agree_all = 2131432004;

    public static final int text_big_a = 2131432005;

    public static final int text_bold = 2131432006;

    public static final int text_check_your_watch = 2131432007;

    public static final int text_contact_info = 2131432008;

    public static final int text_content = 2131432009;

    public static final int text_description = 2131432010;

    public static final int text_description_for_2_line = 2131432011;

    public static final int text_drop_down_button = 2131432012;

    public static final int text_eula_privacy_notice = 2131432013;

    public static final int text_expand_button = 2131432014;

    public static final int text_fail_description = 2131432015;

    public static final int text_fields = 2131432016;

    public static final int text_find_description = 2131432017;

    public static final int text_health_desc = 2131432018;

    public static final int text_how_to_use_first_description = 2131432019;

    public static final int text_how_to_use_first_type = 2131432020;

    public static final int text_icon_divider = 2131432021;

    public static final int text_input_end_icon = 2131432022;

    public static final int text_input_error_icon = 2131432023;

    public static final int text_input_layout = 2131432024;

    public static final int text_input_start_icon = 2131432025;

    public static final int text_intent_result = 2131432026;

    public static final int text_item_background_usage_limit = 2131432027;

    public static final int text_layout = 2131432028;

    public static final int text_most_recent = 2131432029;

    public static final int text_mute = 2131432030;

    public static final int text_permission = 2131432031;

    public static final int text_privacy_notice = 2131432032;

    public static final int text_ready_to_transfer_desc = 2131432033;

    public static final int text_ready_to_transfer_title = 2131432034;

    public static final int text_select_story = 2131432035;

    public static final int text_setting = 2131432036;

    public static final int text_shortcuts = 2131432037;

    public static final int text_shortcuts_divider = 2131432038;

    public static final int text_small_a = 2131432039;

    public static final int text_sound = 2131432040;

    public static final int text_summary = 2131432041;

    public static final int text_switch_divider = 2131432042;

    public static final int text_template_editor = 2131432043;

    public static final int text_title = 2131432044;

    public static final int text_title_for_1_line = 2131432045;

    public static final int text_title_for_2_line = 2131432046;

    public static final int text_tnc_item_sub_text = 2131432047;

    public static final int text_tnc_item_title = 2131432048;

    public static final int text_tnc_under_14 = 2131432049;

    public static final int text_transfer_watch_desc = 2131432050;

    public static final int text_vibrate = 2131432051;

    public static final int text_view_cancel = 2131432052;

    public static final int text_view_common_message = 2131432053;

    public static final int text_view_message = 2131432054;

    public static final int text_view_quick_launch_open_app_name = 2131432055;

    public static final int text_view_settings = 2131432056;

    public static final int text_view_title = 2131432057;

    public static final int text_who_to_use_desc = 2131432058;

    /**
     * textdivider, with no separator, sorts after all the "text_" names because 'd' (100) is
     * greater than '_' (95). It is distinct from text_icon_divider and text_switch_divider.
     */
    public static final int textdivider = 2131432059;

    public static final int textinput_counter = 2131432060;

    public static final int textinput_error = 2131432061;

    public static final int textinput_helper_text = 2131432062;

    public static final int textinput_placeholder = 2131432063;

    public static final int textinput_prefix_text = 2131432064;

    public static final int textinput_suffix_text = 2131432065;

    public static final int textlayout_container = 2131432066;

    /**
     * This is the lowercase form. textView, above, is a different constant with a lower value.
     */
    public static final int textview = 2131432067;

    public static final int textview_album_image_count = 2131432068;

    public static final int textview_album_name = 2131432069;

    public static final int textview_battery_charging_info = 2131432070;

    public static final int textview_battery_footer_value = 2131432071;

    public static final int textview_battery_issue_footer_value = 2131432072;

    public static final int textview_battery_item_app_name = 2131432073;

    public static final int textview_battery_item_ratio = 2131432074;

    public static final int textview_battery_suffix = 2131432075;

    public static final int textview_battery_title = 2131432076;

    public static final int textview_battery_usage_description = 2131432077;

    public static final int textview_battery_usage_title = 2131432078;

    public static final int textview_battery_usage_value = 2131432079;

    public static final int textview_battery_use_app_name = 2131432080;

    public static final int textview_bottom_content_progress_percent = 2131432081;

    public static final int textview_bottom_content_progress_time_left = 2131432082;

    public static final int textview_contact_us = 2131432083;

    public static final int textview_description = 2131432084;

    public static final int textview_error_msg = 2131432085;

    public static final int textview_galaxy_wearable = 2131432086;

    public static final int textview_galaxy_wearable_version = 2131432087;

    public static final int textview_get_more_info_description = 2131432088;

    public static final int textview_get_more_info_page_count = 2131432089;

    public static final int textview_image_name = 2131432090;

    public static final int textview_image_status = 2131432091;

    public static final int textview_item_profile_list_disabled_profile_name = 2131432092;

    public static final int textview_item_profile_list_enabled_profile_name = 2131432093;

    public static final int textview_item_sim = 2131432094;

    public static final int textview_item_with_description_switch = 2131432095;

    public static final int textview_latest_version_check = 2131432096;

    public static final int textview_learning_usage_pattern = 2131432097;

    public static final int textview_link_description = 2131432098;

    public static final int textview_memory_clean_footer_value = 2131432099;

    public static final int textview_memory_clean_title = 2131432100;

    public static final int textview_memory_footer_value = 2131432101;

    public static final int textview_memory_reserve = 2131432102;

    public static final int textview_memory_suffix = 2131432103;

    public static final int textview_memory_title = 2131432104;

    public static final int textview_message = 2131432105;

    public static final int textview_middle_content_caution_text = 2131432106;

    public static final int textview_middle_content_caution_title = 2131432107;

    public static final int textview_middle_content_software_update_information_one_ui_watch_version = 2131432108;

    public static final int textview_middle_content_software_update_information_security_patch_level = 2131432109;

    public static final int textview_middle_content_software_update_information_size = 2131432110;

    public static final int textview_middle_content_software_update_information_title = 2131432111;

    public static final int textview_middle_content_software_update_information_version = 2131432112;

    public static final int textview_middle_content_whatsnew_description = 2131432113;

    public static final int textview_popupmessage = 2131432114;

    public static final int textview_qr_code = 2131432115;

    public static final int textview_quick_launch_description = 2131432116;

    public static final int textview_quick_launch_description_2 = 2131432117;

    public static final int textview_tip_subtitle = 2131432118;

    public static final int textview_tip_subtitle_2 = 2131432119;

    public static final int textview_tip_title = 2131432120;

    public static final int textview_tip_title_2 = 2131432121;

    public static final int textview_tips_button_second_description = 2131432122;

    public static final int textview_tips_disclaimer = 2131432123;

    /**
     * textview_title, text_title (2131432044), title_text (2131432234), titleText (2131432217) and
     * title_textview (2131432236) are five distinct constants. Their names use the same words in
     * different order or case.
     */
    public static final int textview_title = 2131432124;

    public static final int textview_toolbar_sub_title = 2131432125;

    public static final int textview_toolbar_title = 2131432126;

    public static final int tgWfLayoutContainer = 2131432127;

    public static final int thirdPartyIconImage = 2131432128;

    public static final int third_compli_bar = 2131432129;

    public static final int third_compli_img = 2131432130;

    public static final int third_compli_txt = 2131432131;

    public static final int third_complication_layout = 2131432132;

    public static final int third_description = 2131432133;

    public static final int third_party_access_notice_text1 = 2131432134;

    public static final int third_party_access_notice_text_2 = 2131432135;

    public static final int this_device_button = 2131432136;

    public static final int this_device_text = 2131432137;

    public static final int thumb_bg = 2131432138;

    public static final int thumbnail = 2131432139;

    public static final int thumbnailFirstImage = 2131432140;

    public static final int thumbnailFourthImage = 2131432141;

    public static final int thumbnailProgressView = 2131432142;

    public static final int thumbnailSecondImage = 2131432143;

    public static final int thumbnailThirdImage = 2131432144;

    public static final int thumbnailViewContainer = 2131432145;

    public static final int thumbnail_btn = 2131432146;

    public static final int thumbnail_btn_wrapper = 2131432147;

    public static final int thumbnail_checker = 2131432148;

    public static final int thumbnail_description = 2131432149;

    public static final int thumbnail_header = 2131432150;

    public static final int thumbnail_layout = 2131432151;

    public static final int thumbnail_progress_view = 2131432152;

    public static final int thumbnail_tag_folder = 2131432153;

    public static final int ticking_sound = 2131432154;

    public static final int ticking_sound_divider = 2131432155;

    public static final int tileName = 2131432156;

    public static final int tileNameTextView = 2131432157;

    public static final int tile_manager_action = 2131432158;

    public static final int tilesBadgeIcon = 2131432159;

    public static final int tilesRecyclerView = 2131432160;

    public static final int tiles_container = 2131432161;

    public static final int tiles_dot_badge_icon = 2131432162;

    public static final int time = 2131432163;

    public static final int timePicker = 2131432164;

    public static final int time_layout = 2131432165;

    public static final int time_to_take_action = 2131432166;

    public static final int time_to_take_action_divider = 2131432167;

    public static final int time_zone = 2131432168;

    public static final int tiny = 2131432169;

    public static final int tipCardContainer = 2131432170;

    public static final int tipCardContainerLayout = 2131432171;

    public static final int tipCardViewPager = 2131432172;

    public static final int tipText = 2131432173;

    public static final int tipText_layout = 2131432174;

    public static final int tip_tattooed_description_tv = 2131432175;

    public static final int tip_tattooed_title_tv = 2131432176;

    public static final int tip_textview = 2131432177;

    public static final int tipsLayout = 2131432178;

    public static final int tips_cloud_download_toggle = 2131432179;

    public static final int tips_create_notification = 2131432180;

    public static final int tips_drawer_divider = 2131432181;

    public static final int tips_drawer_icon = 2131432182;

    public static final int tips_drawer_menu_apps_and_features = 2131432183;

    public static final int tips_drawer_menu_esim = 2131432184;

    public static final int tips_drawer_menu_gestures = 2131432185;

    public static final int tips_drawer_menu_getting_around = 2131432186;

    public static final int tips_drawer_menu_health = 2131432187;

    public static final int tips_drawer_menu_quick_solutions = 2131432188;

    public static final int tips_drawer_menu_settings_and_personalisation = 2131432189;

    public static final int tips_drawer_menu_user_guide = 2131432190;

    public static final int tips_drawer_menu_wearing_watch = 2131432191;

    public static final int tips_drawer_menu_whats_new = 2131432192;

    public static final int tips_image = 2131432193;

    public static final int tips_list_content_fragment_container = 2131432194;

    public static final int tips_list_content_layout = 2131432195;

    public static final int tips_list_content_toolbar = 2131432196;

    public static final int tips_list_fragment_container = 2131432197;

    public static final int tips_menu_item_image = 2131432198;

    public static final int tips_menu_item_selection_area = 2131432199;

    public static final int tips_menu_title = 2131432200;

    public static final int tips_oneui_banner_image = 2131432201;

    public static final int tips_row_badge = 2131432202;

    public static final int tips_row_divider = 2131432203;

    public static final int tips_row_layout = 2131432204;

    public static final int tips_row_left_image = 2131432205;

    public static final int tips_row_right_image = 2131432206;

    public static final int tips_row_title = 2131432207;

    public static final int tips_scroll_bar = 2131432208;

    public static final int tips_tablet_container = 2131432209;

    /**
     * title is 2131432210. The many title-prefixed names that follow share only the prefix; each
     * has its own value.
     */
    public static final int title = 2131432210;

    public static final int titleBackground = 2131432211;

    public static final int titleContainer = 2131432212;

    public static final int titleDividerNoCustom = 2131432213;

    public static final int titleEditIcon = 2131432214;

    public static final int titleFrame = 2131432215;

    public static final int titleMessage = 2131432216;

    /**
     * titleText and title_text, below it, differ only by underscore and case, and their values are
     * 17 apart: 2131432234 - 2131432217.
     */
    public static final int titleText = 2131432217;

    public static final int titleTextView = 2131432218;

    public static final int titleTextofApplication = 2131432219;

    public static final int titleTextofWatchface = 2131432220;

    public static final int title_clickable_layout = 2131432221;

    public static final int title_container = 2131432222;

    public static final int title_frame = 2131432223;

    public static final int title_guideline = 2131432224;

    public static final int title_header = 2131432225;

    public static final int title_img = 2131432226;

    public static final int title_item_view = 2131432227;

    public static final int title_layout = 2131432228;

    public static final int title_parent = 2131432229;

    public static final int title_section_layout = 2131432230;

    public static final int title_string = 2131432231;

    public static final int title_subtitle_text = 2131432232;

    public static final int title_template = 2131432233;

    public static final int title_text = 2131432234;

    public static final int title_text_view = 2131432235;

    public static final int title_textview = 2131432236;

    /**
     * titleofApplication and titleTextofApplication (2131432219) are separate constants with
     * different values.
     */
    public static final int titleofApplication = 2131432237;

    public static final int titleofWatchFace = 2131432238;

    public static final int tizen_backup_caption = 2131432239;

    public static final int tizen_backup_caption_settings = 2131432240;

    public static final int tnc_agree_to_all_checkbox = 2131432241;

    public static final int tnc_agree_to_all_checkbox_layout = 2131432242;

    public static final int tnc_agree_to_all_layout = 2131432243;

    public static final int tnc_agree_to_all_text = 2131432244;

    public static final int tnc_body_layout = 2131432245;

    public static final int tnc_description_permissions = 2131432246;

    public static final int tnc_description_phrase1 = 2131432247;

    public static final int tnc_description_phrase1_layout = 2131432248;

    public static final int tnc_description_phrase2 = 2131432249;

    public static final int tnc_description_smart_switch = 2131432250;

    public static final int tnc_dot_agree_to_all_border_line = 2131432251;

    public static final int tnc_item_checkbox = 2131432252;

    public static final int tnc_item_checkbox_layout = 2131432253;

    public static final int tnc_item_description = 2131432254;

    public static final int tnc_item_details = 2131432255;

    public static final int tnc_item_layout = 2131432256;

    public static final int tnc_item_sub_text = 2131432257;

    public static final int tnc_item_title = 2131432258;

    public static final int tnc_layout = 2131432259;

    public static final int tnc_optional_layout = 2131432260;

    public static final int tnc_optional_recyclerview = 2131432261;

    public static final int tnc_scrollview = 2131432262;

    public static final int toast_layout_root = 2131432263;

    public static final int toggle = 2131432264;

    public static final int toggle_capsule_button = 2131432265;

    public static final int toggle_layout = 2131432266;

    public static final int toolbar = 2131432267;

    public static final int toolbar_animation = 2131432268;

    public static final int toolbar_image = 2131432269;

    public static final int toolbar_layout = 2131432270;

    /**
     * top, topView (2131432278), top_view (2131432289), topToBottom (2131432277) and top_to_bottom
     * (2131432288) are each distinct. The camel-case and underscore forms of the same words never
     * share a value.
     */
    public static final int top = 2131432271;

    public static final int topButton = 2131432272;

    public static final int topPanel = 2131432273;

    public static final int topScrollView = 2131432274;

    public static final int topScrollViews = 2131432275;

    public static final int topScrollZone = 2131432276;

    /**
     * topToBottom and top_to_bottom, further down, are 11 apart: 2131432288 - 2131432277.
     */
    public static final int topToBottom = 2131432277;

    public static final int topView = 2131432278;

    public static final int topViewlayout = 2131432279;

    public static final int top_compli_bar = 2131432280;

    public static final int top_compli_img = 2131432281;

    public static final int top_compli_txt = 2131432282;

    public static final int top_complication_layout = 2131432283;

    public static final int top_gap = 2131432284;

    public static final int top_header = 2131432285;

    public static final int top_padding = 2131432286;

    public static final int top_text = 2131432287;

    public static final int top_to_bottom = 2131432288;

    public static final int top_view = 2131432289;

    public static final int total_container = 2131432290;

    public static final int touchInterceptor = 2131432291;

    /**
     * The name is used exactly as spelled. Code that refers to this constant must use this
     * spelling or it will not compile.
     */
    public static final int touch_and_hlod_delay = 2131432292;

    public static final int touch_bezel = 2131432293;

    public static final int touch_bezel_description = 2131432294;

    public static final int touch_feedback = 2131432295;

    public static final int touch_header = 2131432296;

    public static final int touch_outside = 2131432297;

    public static final int touch_sensitivity = 2131432298;

    public static final int touch_sensitivity_divider = 2131432299;

    public static final int touch_sound = 2131432300;

    public static final int touch_sound_v2 = 2131432301;

    public static final int touch_sounds_divider = 2131432302;

    public static final int touch_vibration = 2131432303;

    public static final int touch_vibration_divider = 2131432304;

    public static final int transfer_watch_to_new_phone = 2131432305;

    public static final int transfer_watch_to_new_phone_divider = 2131432306;

    public static final int transitionToEnd = 2131432307;

    public static final int transitionToStart = 2131432308;

    public static final int transition_clip = 2131432309;

    public static final int transition_current_scene = 2131432310;

    public static final int transition_image_transform = 2131432311;

    public static final int transition_layout_save = 2131432312;

    public static final int transition_pause_alpha = 2131432313;

    public static final int transition_position = 2131432314;

    public static final int transition_scene_layoutid_cache = 2131432315;

    public static final int transition_transform = 2131432316;

    public static final int transition_view_switching = 2131432317;

    public static final int triangle = 2131432318;

    public static final int triple_press = 2131432319;

    public static final int triple_press_divider = 2131432320;

    public static final int tts_language_divider = 2131432321;

    public static final int tts_languages = 2131432322;

    public static final int tts_subheader = 2131432323;

    public static final int tuhm_permission = 2131432324;

    public static final int turbulence_view = 2131432325;

    public static final int turn_on_for_new_apps = 2131432326;

    public static final int turn_on_screen = 2131432327;

    public static final int tutorial_next_button_text = 2131432328;

    public static final int tutorial_previous_button_text = 2131432329;

    public static final int tutorial_video_view_pager = 2131432330;

    public static final int tvAppName = 2131432331;

    public static final int tvGuide = 2131432332;

    public static final int tvTileName = 2131432333;

    public static final int tvWatchFaceListLoading = 2131432334;

    public static final int tv_about_watch_title = 2131432335;

    public static final int tv_add_quick_settings_text = 2131432336;

    public static final int tv_calling = 2131432337;

    public static final int tv_cancel_button = 2131432338;

    public static final int tv_change_emergency_contact_description = 2131432339;

    public static final int tv_checking_for_update_text = 2131432340;

    public static final int tv_create_contact = 2131432341;

    public static final int tv_custom_count_down_time = 2131432342;

    /**
     * This is the last and highest value, 2131432343. It is still below Integer.MAX_VALUE
     * (2147483647), so every constant here is a positive int. A field added after it in name order
     * would take 2131432344.
     */
    public static final int tv_custom_emergency_call = 2131432343;

}
