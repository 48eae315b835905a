package com.samsung.android.waterplugin;

// This file is an excerpt of the ResourceIds class. It holds a part of the constant resource
// identifiers and uses no other members of the class.
public abstract class ResourceIds {
    /**
     * Every constant here shares the upper half 0x7f0b, and the lower half runs from 0x0000 to
     * 0x0199 with no gap and no repeat, so this block holds 410 distinct values. Values rise by
     * one in case-sensitive character order of the names. Uppercase names therefore come before
     * lowercase ones, and '_' (0x5F) sorts after 'W' but before 'a'. Each field is a static final
     * int with a constant initializer, so Java copies its value into every class that reads it at
     * compile time. A class built against an older value keeps that old number until it is
     * recompiled.
     */
    public static final int ALT = 0x7f0b0000;
    public static final int AppInfoCardView = 0x7f0b0001;
    public static final int AppNameSection = 0x7f0b0002;
    public static final int AppsInlineCueConstraintLayoutView = 0x7f0b0003;
    public static final int AppsMainView = 0x7f0b0004;
    /**
     * AppsMainView1 follows AppsMainView directly because a name that only adds characters sorts
     * right after its prefix. Java names are case-sensitive, so appsMainViewMenuCardView further
     * down is a separate constant with its own value.
     */
    public static final int AppsMainView1 = 0x7f0b0005;
    public static final int BACKGROUND = 0x7f0b0006;
    public static final int BASE = 0x7f0b0007;
    public static final int BOTTOM_END = 0x7f0b0008;
    public static final int BOTTOM_START = 0x7f0b0009;
    public static final int COMPLICATIONS = 0x7f0b000a;
    public static final int COMPLICATIONS_OVERLAY = 0x7f0b000b;
    public static final int CTRL = 0x7f0b000c;
    /**
     * Custom sorts among the all-caps names because only its first letter decides its place
     * against CTRL. Since 'T' (0x54) comes before 'u' (0x75), CTRL takes 0x000c and Custom takes
     * 0x000d.
     */
    public static final int Custom = 0x7f0b000d;
    /**
     * The twelve DATA_SOURCE_ constants occupy 0x000e through 0x0019 in alphabetical order of
     * their suffixes. Their order of values says nothing beyond that spelling.
     */
    public static final int DATA_SOURCE_APP_SHORTCUT = 0x7f0b000e;
    public static final int DATA_SOURCE_DATE = 0x7f0b000f;
    public static final int DATA_SOURCE_DAY_AND_DATE = 0x7f0b0010;
    public static final int DATA_SOURCE_DAY_OF_WEEK = 0x7f0b0011;
    public static final int DATA_SOURCE_FAVORITE_CONTACT = 0x7f0b0012;
    public static final int DATA_SOURCE_NEXT_EVENT = 0x7f0b0013;
    public static final int DATA_SOURCE_STEP_COUNT = 0x7f0b0014;
    public static final int DATA_SOURCE_SUNRISE_SUNSET = 0x7f0b0015;
    public static final int DATA_SOURCE_TIME_AND_DATE = 0x7f0b0016;
    public static final int DATA_SOURCE_UNREAD_NOTIFICATION_COUNT = 0x7f0b0017;
    public static final int DATA_SOURCE_WATCH_BATTERY = 0x7f0b0018;
    public static final int DATA_SOURCE_WORLD_CLOCK = 0x7f0b0019;
    /**
     * DisconnectionStatusText comes after the DATA_SOURCE_ run because 'i' (0x69) sorts above 'A'
     * (0x41). That places it at 0x001a, just past DATA_SOURCE_WORLD_CLOCK at 0x0019.
     */
    public static final int DisconnectionStatusText = 0x7f0b001a;
    public static final int EDGE = 0x7f0b001b;
    public static final int EID_tag = 0x7f0b001c;
    public static final int EID_text = 0x7f0b001d;
    /**
     * EMPTY (0x001e) and EmptyImageViewsContainer (0x001f) are distinct constants. 'M' (0x4D)
     * sorts before 'm' (0x6D), which is why the all-caps name gets the lower value.
     */
    public static final int EMPTY = 0x7f0b001e;
    public static final int EmptyImageViewsContainer = 0x7f0b001f;
    public static final int FUNCTION = 0x7f0b0020;
    public static final int FeaturedAppsCardView = 0x7f0b0021;
    public static final int FeaturedAppsImage = 0x7f0b0022;
    public static final int FeaturedAppsImageView = 0x7f0b0023;
    public static final int FeaturedAppsTextView = 0x7f0b0024;
    public static final int HMDeviceSwipeCustom = 0x7f0b0025;
    public static final int HMDeviceSwipeExpended = 0x7f0b0026;
    public static final int HMDeviceSwipeSettings = 0x7f0b0027;
    /**
     * ICCID_tag and ICCID_text sit next to each other at 0x0028 and 0x0029, as EID_tag and
     * EID_text do at 0x001c and 0x001d. The pairing comes only from the shared prefix.
     */
    public static final int ICCID_tag = 0x7f0b0028;
    public static final int ICCID_text = 0x7f0b0029;
    public static final int IconLabel = 0x7f0b002a;
    public static final int IconOnly = 0x7f0b002b;
    public static final int LONG_TEXT = 0x7f0b002c;
    public static final int List_Item_tx = 0x7f0b002d;
    public static final int META = 0x7f0b002e;
    public static final int MONOCHROMATIC_IMAGE = 0x7f0b002f;
    public static final int Main = 0x7f0b0030;
    public static final int NOT_CONFIGURED = 0x7f0b0031;
    public static final int NO_DATA = 0x7f0b0032;
    public static final int NO_DATA_SOURCE = 0x7f0b0033;
    public static final int NO_DEBUG = 0x7f0b0034;
    public static final int NO_PERMISSION = 0x7f0b0035;
    public static final int PHOTO_IMAGE = 0x7f0b0036;
    public static final int RANGED_VALUE = 0x7f0b0037;
    public static final int ROUND_RECT = 0x7f0b0038;
    public static final int RemotelyStatusText = 0x7f0b0039;
    public static final int SHIFT = 0x7f0b003a;
    public static final int SHORT_TEXT = 0x7f0b003b;
    public static final int SHOW_ALL = 0x7f0b003c;
    public static final int SHOW_PATH = 0x7f0b003d;
    public static final int SHOW_PROGRESS = 0x7f0b003e;
    public static final int SMALL_IMAGE = 0x7f0b003f;
    public static final int SOS_requests_mode = 0x7f0b0040;
    public static final int SYM = 0x7f0b0041;
    public static final int SamsungAccount = 0x7f0b0042;
    public static final int ScrollView = 0x7f0b0043;
    public static final int Sub = 0x7f0b0044;
    public static final int TOP_END = 0x7f0b0045;
    public static final int TOP_START = 0x7f0b0046;
    /**
     * aboutGWScrollBar (0x0047) and aboutWatchScrollbar (0x0048) differ in the case of "bar" as
     * well as the prefix. A search on one spelling will not find the other.
     */
    public static final int aboutGWScrollBar = 0x7f0b0047;
    public static final int aboutWatchScrollbar = 0x7f0b0048;
    public static final int about_app_update_info = 0x7f0b0049;
    public static final int about_app_update_progress_bar = 0x7f0b004a;
    public static final int about_app_version = 0x7f0b004b;
    public static final int about_backup = 0x7f0b004c;
    public static final int about_bixby_content = 0x7f0b004d;
    public static final int about_bixby_content_container = 0x7f0b004e;
    public static final int about_page_title = 0x7f0b004f;
    public static final int aboveThumb = 0x7f0b0050;
    public static final int accelerate = 0x7f0b0051;
    public static final int access_token_container = 0x7f0b0052;
    public static final int access_token_edit_text = 0x7f0b0053;
    public static final int access_token_text = 0x7f0b0054;
    public static final int accessibility_action_clickable_span = 0x7f0b0055;
    public static final int accessibility_container = 0x7f0b0056;
    /**
     * Numbering follows the name as text, not the numeric suffix. After _0 (0x57) and _1 (0x58)
     * come _10 through _19 (0x59 to 0x62), and _2 only comes after them at 0x63. Code that needs
     * action N cannot compute it as accessibility_custom_action_0 + N; it has to use the named
     * field. For N = 2 that sum gives 0x59, which is the value of _10.
     */
    public static final int accessibility_custom_action_0 = 0x7f0b0057;
    public static final int accessibility_custom_action_1 = 0x7f0b0058;
    public static final int accessibility_custom_action_10 = 0x7f0b0059;
    public static final int accessibility_custom_action_11 = 0x7f0b005a;
    public static final int accessibility_custom_action_12 = 0x7f0b005b;
    public static final int accessibility_custom_action_13 = 0x7f0b005c;
    public static final int accessibility_custom_action_14 = 0x7f0b005d;
    public static final int accessibility_custom_action_15 = 0x7f0b005e;
    public static final int accessibility_custom_action_16 = 0x7f0b005f;
    public static final int accessibility_custom_action_17 = 0x7f0b0060;
    public static final int accessibility_custom_action_18 = 0x7f0b0061;
    public static final int accessibility_custom_action_19 = 0x7f0b0062;
    public static final int accessibility_custom_action_2 = 0x7f0b0063;
    public static final int accessibility_custom_action_20 = 0x7f0b0064;
    public static final int accessibility_custom_action_21 = 0x7f0b0065;
    public static final int accessibility_custom_action_22 = 0x7f0b0066;
    public static final int accessibility_custom_action_23 = 0x7f0b0067;
    public static final int accessibility_custom_action_24 = 0x7f0b0068;
    public static final int accessibility_custom_action_25 = 0x7f0b0069;
    public static final int accessibility_custom_action_26 = 0x7f0b006a;
    public static final int accessibility_custom_action_27 = 0x7f0b006b;
    public static final int accessibility_custom_action_28 = 0x7f0b006c;
    public static final int accessibility_custom_action_29 = 0x7f0b006d;
    public static final int accessibility_custom_action_3 = 0x7f0b006e;
    public static final int accessibility_custom_action_30 = 0x7f0b006f;
    public static final int accessibility_custom_action_31 = 0x7f0b0070;
    public static final int accessibility_custom_action_4 = 0x7f0b0071;
    public static final int accessibility_custom_action_5 = 0x7f0b0072;
    public static final int accessibility_custom_action_6 = 0x7f0b0073;
    public static final int accessibility_custom_action_7 = 0x7f0b0074;
    public static final int accessibility_custom_action_8 = 0x7f0b0075;
    public static final int accessibility_custom_action_9 = 0x7f0b0076;
    public static final int accessibility_divider = 0x7f0b0077;
    public static final int accessibility_layout = 0x7f0b0078;
    public static final int accessibility_layout_container = 0x7f0b0079;
    public static final int accessibility_layout_icon = 0x7f0b007a;
    public static final int accessibility_seekbar = 0x7f0b007b;
    public static final int accessibility_text = 0x7f0b007c;
    public static final int account_checkbox = 0x7f0b007d;
    public static final int account_container = 0x7f0b007e;
    public static final int account_layout_id = 0x7f0b007f;
    public static final int account_text_footer_container = 0x7f0b0080;
    public static final int account_title = 0x7f0b0081;
    public static final int accounts_divider = 0x7f0b0082;
    public static final int acl_container = 0x7f0b0083;
    public static final int acl_edit_text = 0x7f0b0084;
    public static final int acl_text = 0x7f0b0085;
    /**
     * action0 (0x0086) precedes actionBarDivider because '0' (0x30) sorts before any letter. The
     * lowercase action_ and actionbar_ groups follow after actionUp.
     */
    public static final int action0 = 0x7f0b0086;
    public static final int actionBarDivider = 0x7f0b0087;
    public static final int actionBtn = 0x7f0b0088;
    public static final int actionDown = 0x7f0b0089;
    public static final int actionDownUp = 0x7f0b008a;
    /**
     * actionOnGoingTxt (0x008b) comes before actionOngoingStatusLayout (0x008c) because 'G' sorts
     * before 'g'. The two names share no value.
     */
    public static final int actionOnGoingTxt = 0x7f0b008b;
    public static final int actionOngoingStatusLayout = 0x7f0b008c;
    public static final int actionUp = 0x7f0b008d;
    public static final int action_add_track_to_playlist_to_playlist_detail = 0x7f0b008e;
    public static final int action_album_to_album_detail = 0x7f0b008f;
    public static final int action_artist_to_artist_detail = 0x7f0b0090;
    public static final int action_bar = 0x7f0b0091;
    public static final int action_bar_activity_content = 0x7f0b0092;
    public static final int action_bar_container = 0x7f0b0093;
    public static final int action_bar_more_icon = 0x7f0b0094;
    public static final int action_bar_root = 0x7f0b0095;
    public static final int action_bar_spinner = 0x7f0b0096;
    public static final int action_bar_subtitle = 0x7f0b0097;
    public static final int action_bar_title = 0x7f0b0098;
    public static final int action_button = 0x7f0b0099;
    public static final int action_button_description = 0x7f0b009a;
    public static final int action_button_header = 0x7f0b009b;
    public static final int action_button_layout = 0x7f0b009c;
    public static final int action_cancel = 0x7f0b009d;
    public static final int action_container = 0x7f0b009e;
    public static final int action_context_bar = 0x7f0b009f;
    public static final int action_delete = 0x7f0b00a0;
    public static final int action_divider = 0x7f0b00a1;
    public static final int action_done = 0x7f0b00a2;
    public static final int action_folder_to_folder_detail = 0x7f0b00a3;
    public static final int action_image = 0x7f0b00a4;
    public static final int action_list = 0x7f0b00a5;
    public static final int action_menu_divider = 0x7f0b00a6;
    public static final int action_menu_presenter = 0x7f0b00a7;
    public static final int action_mode_bar = 0x7f0b00a8;
    public static final int action_mode_bar_stub = 0x7f0b00a9;
    public static final int action_mode_close_button = 0x7f0b00aa;
    public static final int action_playlist_to_playlist_detail = 0x7f0b00ab;
    public static final int action_remove = 0x7f0b00ac;
    public static final int action_search = 0x7f0b00ad;
    public static final int action_search_apps = 0x7f0b00ae;
    public static final int action_send_remove_request = 0x7f0b00af;
    public static final int action_sync_playlist_to_sync_playlist_detail = 0x7f0b00b0;
    public static final int action_text = 0x7f0b00b1;
    public static final int action_trigger_type = 0x7f0b00b2;
    public static final int action_up_button = 0x7f0b00b3;
    public static final int action_watch_album_to_album_detail = 0x7f0b00b4;
    public static final int action_watch_artist_to_artist_detail = 0x7f0b00b5;
    /**
     * actionbarTitle (0x00b6) and actionbar_title (0x00c1) differ only by case and an underscore,
     * yet they are distinct fields with distinct values. Using one in place of the other compiles
     * without error.
     */
    public static final int actionbarTitle = 0x7f0b00b6;
    public static final int actionbar_arrow = 0x7f0b00b7;
    public static final int actionbar_back_icon = 0x7f0b00b8;
    public static final int actionbar_back_title = 0x7f0b00b9;
    public static final int actionbar_button_cancel = 0x7f0b00ba;
    public static final int actionbar_button_save = 0x7f0b00bb;
    public static final int actionbar_container = 0x7f0b00bc;
    public static final int actionbar_layout = 0x7f0b00bd;
    public static final int actionbar_select_all = 0x7f0b00be;
    public static final int actionbar_select_checkbox = 0x7f0b00bf;
    public static final int actionbar_select_count = 0x7f0b00c0;
    public static final int actionbar_title = 0x7f0b00c1;
    public static final int actionbar_title_layout = 0x7f0b00c2;
    public static final int actions = 0x7f0b00c3;
    public static final int activation = 0x7f0b00c4;
    public static final int activation_code_popup = 0x7f0b00c5;
    public static final int activation_code_text = 0x7f0b00c6;
    public static final int activation_code_text_info = 0x7f0b00c7;
    public static final int activeTilesCardView = 0x7f0b00c8;
    public static final int activeTilesContainer = 0x7f0b00c9;
    public static final int activeTilesCount = 0x7f0b00ca;
    public static final int activeTilesRecyclerView = 0x7f0b00cb;
    public static final int activeTilesScrollView = 0x7f0b00cc;
    public static final int active_button = 0x7f0b00cd;
    public static final int active_description = 0x7f0b00ce;
    public static final int active_tip_root = 0x7f0b00cf;
    public static final int active_tips_recycler_view = 0x7f0b00d0;
    public static final int active_title = 0x7f0b00d1;
    public static final int activity_chooser_view_content = 0x7f0b00d2;
    public static final int adapterImageView = 0x7f0b00d3;
    public static final int add = 0x7f0b00d4;
    public static final int addEmojiIcon = 0x7f0b00d5;
    public static final int addImageButton = 0x7f0b00d6;
    public static final int add_account = 0x7f0b00d7;
    public static final int add_command_button = 0x7f0b00d8;
    public static final int add_contact_cancel_button_tos = 0x7f0b00d9;
    public static final int add_contact_container_layout = 0x7f0b00da;
    public static final int add_contact_description_text = 0x7f0b00db;
    public static final int add_contact_emergency_button_tos = 0x7f0b00dc;
    public static final int add_from_phone = 0x7f0b00dd;
    public static final int add_from_watch = 0x7f0b00de;
    public static final int add_google_account = 0x7f0b00df;
    public static final int add_google_account_icon = 0x7f0b00e0;
    public static final int add_icon = 0x7f0b00e1;
    public static final int add_listview = 0x7f0b00e2;
    public static final int add_member_icon = 0x7f0b00e3;
    public static final int add_network = 0x7f0b00e4;
    public static final int add_network_icon = 0x7f0b00e5;
    public static final int add_network_icon_txt = 0x7f0b00e6;
    public static final int add_place_layout = 0x7f0b00e7;
    public static final int add_progress_title = 0x7f0b00e8;
    public static final int add_tiles_text = 0x7f0b00e9;
    public static final int additional_limit_content = 0x7f0b00ea;
    public static final int additional_limit_description = 0x7f0b00eb;
    public static final int additional_limits_switch = 0x7f0b00ec;
    public static final int address_container = 0x7f0b00ed;
    public static final int adjacent = 0x7f0b00ee;
    public static final int adjust_height = 0x7f0b00ef;
    public static final int adjust_width = 0x7f0b00f0;
    public static final int advanced_bixby = 0x7f0b00f1;
    public static final int advanced_bixby_divider = 0x7f0b00f2;
    public static final int advanced_settings = 0x7f0b00f3;
    public static final int agree_button_container = 0x7f0b00f4;
    public static final int agreement_agree_button = 0x7f0b00f5;
    public static final int agreement_cancel_button = 0x7f0b00f6;
    public static final int ai_assistant_container = 0x7f0b00f7;
    public static final int ai_assistant_layout = 0x7f0b00f8;
    public static final int ai_assistant_layout_container = 0x7f0b00f9;
    public static final int ai_assistant_layout_icon = 0x7f0b00fa;
    public static final int ai_assistant_seekbar = 0x7f0b00fb;
    public static final int ai_assistant_text = 0x7f0b00fc;
    public static final int album_divider = 0x7f0b00fd;
    public static final int album_list_container = 0x7f0b00fe;
    public static final int album_list_fragment = 0x7f0b00ff;
    public static final int alertTitle = 0x7f0b0100;
    public static final int alert_button = 0x7f0b0101;
    public static final int alert_style_container_root = 0x7f0b0102;
    public static final int alert_style_main_switch = 0x7f0b0103;
    public static final int alert_style_radio_button_alert = 0x7f0b0104;
    public static final int alert_style_radio_button_silent = 0x7f0b0105;
    public static final int alert_style_settings_container = 0x7f0b0106;
    public static final int aligned = 0x7f0b0107;
    public static final int all = 0x7f0b0108;
    public static final int allCandidateTagCardView = 0x7f0b0109;
    public static final int allCandidateTagRecyclerView = 0x7f0b010a;
    public static final int allCheckBox = 0x7f0b010b;
    public static final int allStates = 0x7f0b010c;
    public static final int allSuggestionCardView = 0x7f0b010d;
    public static final int allSuggestionRecyclerView = 0x7f0b010e;
    public static final int allSwitchContainer = 0x7f0b010f;
    public static final int allTextView = 0x7f0b0110;
    public static final int all_apps_switch = 0x7f0b0111;
    public static final int all_button_container = 0x7f0b0112;
    public static final int all_check = 0x7f0b0113;
    public static final int all_device_button = 0x7f0b0114;
    public static final int all_device_text = 0x7f0b0115;
    public static final int all_radio_button = 0x7f0b0116;
    public static final int allergies_container = 0x7f0b0117;
    public static final int allow_all_divider = 0x7f0b0118;
    public static final int allow_all_switch = 0x7f0b0119;
    public static final int allow_all_switch_container = 0x7f0b011a;
    public static final int allow_background_activity_switch = 0x7f0b011b;
    public static final int always = 0x7f0b011c;
    public static final int alwaysAllow = 0x7f0b011d;
    public static final int alwaysDisallow = 0x7f0b011e;
    public static final int always_button_layout = 0x7f0b011f;
    public static final int always_on_display = 0x7f0b0120;
    public static final int always_radio_button = 0x7f0b0121;
    public static final int always_show_both_radio_button = 0x7f0b0122;
    public static final int always_text = 0x7f0b0123;
    public static final int am_pm_eng = 0x7f0b0124;
    public static final int am_pm_kor = 0x7f0b0125;
    public static final int am_pm_parent = 0x7f0b0126;
    public static final int analyzingPhotosText = 0x7f0b0127;
    public static final int analyzingPhotosTitle = 0x7f0b0128;
    public static final int androidx_window_activity_scope = 0x7f0b0129;
    public static final int animTargetCircle = 0x7f0b012a;
    public static final int animateToEnd = 0x7f0b012b;
    public static final int animateToStart = 0x7f0b012c;
    public static final int animationView = 0x7f0b012d;
    public static final int animation_description_guideline = 0x7f0b012e;
    public static final int answer_calls = 0x7f0b012f;
    public static final int antiClockwise = 0x7f0b0130;
    public static final int anticipate = 0x7f0b0131;
    /**
     * appBarLayout, app_bar (0x0139) and appbar (0x0163) are three separate constants. Their
     * values are far apart because '_' and lowercase letters sort after uppercase ones.
     */
    public static final int appBarLayout = 0x7f0b0132;
    public static final int appImageView = 0x7f0b0133;
    public static final int appInfoRecyclerView = 0x7f0b0134;
    public static final int appNameText = 0x7f0b0135;
    public static final int appNameTextView = 0x7f0b0136;
    public static final int appSettingsTextView = 0x7f0b0137;
    /**
     * appSwitch (0x0138) and app_switch (0x015f) are different values, so a lookup made with one
     * will not match an id stored under the other.
     */
    public static final int appSwitch = 0x7f0b0138;
    public static final int app_bar = 0x7f0b0139;
    public static final int app_bar_viewpager = 0x7f0b013a;
    public static final int app_description = 0x7f0b013b;
    public static final int app_detail = 0x7f0b013c;
    public static final int app_detail_bottom_bar_alert_dialog_cancel_textview = 0x7f0b013d;
    public static final int app_detail_bottom_bar_alert_dialog_message = 0x7f0b013e;
    public static final int app_detail_bottom_bar_alert_dialog_save_textview = 0x7f0b013f;
    public static final int app_detail_bottom_bar_alert_dialog_title = 0x7f0b0140;
    public static final int app_detail_bottom_bar_top_padding_dummy_view = 0x7f0b0141;
    public static final int app_detail_bottom_bar_vertical_button_divider = 0x7f0b0142;
    public static final int app_detail_bottombar_ll_progress = 0x7f0b0143;
    public static final int app_detail_fragment = 0x7f0b0144;
    public static final int app_detail_issue = 0x7f0b0145;
    public static final int app_icon = 0x7f0b0146;
    public static final int app_icon_issue = 0x7f0b0147;
    public static final int app_image = 0x7f0b0148;
    public static final int app_info_item_divider = 0x7f0b0149;
    public static final int app_installation_status_container = 0x7f0b014a;
    public static final int app_item_container = 0x7f0b014b;
    public static final int app_label = 0x7f0b014c;
    public static final int app_label_container = 0x7f0b014d;
    public static final int app_layout = 0x7f0b014e;
    public static final int app_list = 0x7f0b014f;
    public static final int app_list_container = 0x7f0b0150;
    public static final int app_list_description = 0x7f0b0151;
    public static final int app_logo = 0x7f0b0152;
    public static final int app_manage_card_view = 0x7f0b0153;
    public static final int app_name = 0x7f0b0154;
    public static final int app_name_issue = 0x7f0b0155;
    public static final int app_permission_bottom_content_text = 0x7f0b0156;
    public static final int app_permission_group_list = 0x7f0b0157;
    public static final int app_permission_info_card = 0x7f0b0158;
    public static final int app_permission_info_text = 0x7f0b0159;
    public static final int app_properties_constraintLayout = 0x7f0b015a;
    public static final int app_settings_card_frame = 0x7f0b015b;
    public static final int app_settings_text = 0x7f0b015c;
    public static final int app_store_layout = 0x7f0b015d;
    public static final int app_store_text = 0x7f0b015e;
    public static final int app_switch = 0x7f0b015f;
    public static final int app_title = 0x7f0b0160;
    public static final int app_to_get_notifications_from = 0x7f0b0161;
    public static final int app_version = 0x7f0b0162;
    public static final int appbar = 0x7f0b0163;
    public static final int appdetail_battery_usage_card = 0x7f0b0164;
    public static final int appdetail_info = 0x7f0b0165;
    public static final int appdetail_usage_card = 0x7f0b0166;
    public static final int appinfo_ln = 0x7f0b0167;
    public static final int apply_Button = 0x7f0b0168;
    public static final int apply_Button_Wrapper = 0x7f0b0169;
    public static final int apply_changes_layout = 0x7f0b016a;
    public static final int apply_text_view = 0x7f0b016b;
    public static final int appsFolderRecyclerView = 0x7f0b016c;
    /**
     * The same text ordering applies here, so appsLayoutImageOrder10 (0x016e) sits between Order1
     * (0x016d) and Order2 (0x016f). Order1 + 1 is the value of Order10, not Order2. Order9 ends
     * the run at 0x0176, and any index-to-id mapping must list the ten fields by name.
     */
    public static final int appsLayoutImageOrder1 = 0x7f0b016d;
    public static final int appsLayoutImageOrder10 = 0x7f0b016e;
    public static final int appsLayoutImageOrder2 = 0x7f0b016f;
    public static final int appsLayoutImageOrder3 = 0x7f0b0170;
    public static final int appsLayoutImageOrder4 = 0x7f0b0171;
    public static final int appsLayoutImageOrder5 = 0x7f0b0172;
    public static final int appsLayoutImageOrder6 = 0x7f0b0173;
    public static final int appsLayoutImageOrder7 = 0x7f0b0174;
    public static final int appsLayoutImageOrder8 = 0x7f0b0175;
    public static final int appsLayoutImageOrder9 = 0x7f0b0176;
    public static final int appsMainViewMenuCardView = 0x7f0b0177;
    public static final int apps_appinfo_recyclerview_item_imageview = 0x7f0b0178;
    public static final int apps_appinfo_recyclerview_item_sub_textview = 0x7f0b0179;
    public static final int apps_appinfo_recyclerview_item_textview = 0x7f0b017a;
    public static final int apps_appinfo_recyclerview_item_textviews = 0x7f0b017b;
    public static final int apps_appsettings_cardview_list_for_appinfo = 0x7f0b017c;
    public static final int apps_appsettings_recyclerview = 0x7f0b017d;
    public static final int apps_folder_bottom_scroller = 0x7f0b017e;
    public static final int apps_folder_container_view = 0x7f0b017f;
    public static final int apps_folder_top_scroller = 0x7f0b0180;
    public static final int apps_folder_view = 0x7f0b0181;
    public static final int apps_hint_view = 0x7f0b0182;
    public static final int apps_list_container = 0x7f0b0183;
    public static final int apps_list_layout = 0x7f0b0184;
    public static final int apps_permission_group_title = 0x7f0b0185;
    public static final int apps_permission_item_icon = 0x7f0b0186;
    public static final int apps_permission_item_list = 0x7f0b0187;
    public static final int apps_permission_item_sub = 0x7f0b0188;
    public static final int apps_permission_item_title = 0x7f0b0189;
    public static final int apps_quick_options_appinfo_edit_folder_name_icon = 0x7f0b018a;
    public static final int apps_quick_options_cardview = 0x7f0b018b;
    public static final int apps_quick_options_nameonly_bottom_arrow_icon = 0x7f0b018c;
    public static final int apps_quick_options_nameonly_title = 0x7f0b018d;
    public static final int apps_quick_options_nameonly_top_arrow_icon = 0x7f0b018e;
    public static final int apps_quick_options_title = 0x7f0b018f;
    public static final int apps_quick_options_uninstall_delete_icon = 0x7f0b0190;
    public static final int apps_quick_options_uninstall_delete_ll = 0x7f0b0191;
    public static final int apps_quick_options_uninstall_delete_text = 0x7f0b0192;
    public static final int apps_quick_options_view_layout_root = 0x7f0b0193;
    public static final int apps_reorder_main_view = 0x7f0b0194;
    public static final int apps_screen_barrier = 0x7f0b0195;
    public static final int apps_screen_cardview = 0x7f0b0196;
    public static final int apps_screen_hint_view = 0x7f0b0197;
    public static final int apps_screen_item_featured_apps = 0x7f0b0198;
    /**
     * This is the highest value in the block, 0x7f0b0000 + 409 = 0x7f0b0199. It remains a positive
     * int, well below Integer.MAX_VALUE (0x7fffffff).
     */
    public static final int apps_screen_item_viewtype = 0x7f0b0199;
}
