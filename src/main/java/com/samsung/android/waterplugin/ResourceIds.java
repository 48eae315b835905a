package com.samsung.android.waterplugin;

// The constant resource identifiers of the plug-in, in name order; the class has no other
// members.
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

    // Numeric resource identifiers for views and layouts.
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

    /**
     * Holds only static final int fields and is abstract, so it is never instantiated directly and
     * every field is read statically as ResourceIds.name. Each field is a compile-time constant, so
     * javac copies its number into every class that reads it. Changing a value here therefore has no
     * effect on already-compiled callers until they are recompiled as well.
     */
    /**
     * Values go up by exactly one per line, in the order the names are listed. The names are
     * sorted by plain character code: uppercase letters come before '_', '_' comes before
     * lowercase, and a name that is a prefix of another comes first. Under that rule, inserting or
     * removing a name in the middle moves every value after it. The run goes from 2131428150 here
     * to 2131428565 at content_root_layout. That is 416 entries (2131428565 - 2131428150 + 1),
     * with no gap and no repeated value.
     */
    public static final int button_run_watch_screenshot = 2131428150;
    public static final int button_sa_token_test = 2131428151;
    public static final int button_secondary = 2131428152;
    public static final int button_send_sync_resource_request = 2131428153;
    public static final int button_slack = 2131428154;
    public static final int button_sync_watch = 2131428155;
    public static final int button_sync_watchface_manager = 2131428156;
    public static final int button_test_esim_feature = 2131428157;
    public static final int button_top = 2131428158;
    public static final int button_transfer_watch = 2131428159;
    public static final int button_tutorial_on_watch = 2131428160;
    public static final int button_update_category = 2131428161;
    public static final int button_update_try_again = 2131428162;
    public static final int button_watchface = 2131428163;
    public static final int button_watchface_manager = 2131428164;
    public static final int buttons_ln = 2131428165;
    public static final int cache_measures = 2131428166;
    public static final int calendar_account_container = 2131428167;
    public static final int calendar_account_title = 2131428168;
    public static final int calendar_account_title_container = 2131428169;
    public static final int calendar_account_title_sub = 2131428170;
    public static final int calendar_same_phone_layout = 2131428171;
    public static final int calendar_setting_list_view = 2131428172;
    public static final int calendar_setting_screen = 2131428173;
    public static final int calendar_setting_toolbar = 2131428174;
    /**
     * calender_permission sorts after every calendar_ name because the two spellings first differ
     * at the seventh character, where 'e' comes after 'a'. The two spellings are separate
     * constants.
     */
    public static final int calender_permission = 2131428175;
    public static final int callMeasure = 2131428176;
    public static final int call_app_description = 2131428177;
    public static final int call_logs_permission = 2131428178;
    public static final int call_sub_channel_list = 2131428179;
    public static final int camera_icon_image_view = 2131428180;
    public static final int camera_permission = 2131428181;
    /**
     * cancelBtn, cancelButton, cancel_Button, cancel_btn and cancel_button are five distinct
     * constants with five different values, 2131428182, 2131428183, 2131428188, 2131428190 and
     * 2131428191. They differ only in case or separators, so picking the wrong one yields a
     * different id, not the same one under another name.
     */
    public static final int cancelBtn = 2131428182;
    public static final int cancelButton = 2131428183;
    public static final int cancelButtonDialog = 2131428184;
    public static final int cancelButtonLinearLayout = 2131428185;
    public static final int cancelSaveContainer = 2131428186;
    public static final int cancelUninstall = 2131428187;
    /**
     * cancel_Button is placed before cancel_action because 'B' (66) has a lower character code
     * than 'a' (97). Case-sensitive ordering keeps mixed-case names out of the position a
     * case-insensitive sort would give them.
     */
    public static final int cancel_Button = 2131428188;
    public static final int cancel_action = 2131428189;
    public static final int cancel_btn = 2131428190;
    public static final int cancel_button = 2131428191;
    public static final int cancel_button_container = 2131428192;
    public static final int cancel_button_divider = 2131428193;
    public static final int cancel_changes_layout = 2131428194;
    public static final int cancel_text_view = 2131428195;
    public static final int cancel_transfer_btn = 2131428196;
    public static final int cand_item_text = 2131428197;
    public static final int capsule_detail_bottom_button = 2131428198;
    public static final int capsule_detail_list = 2131428199;
    public static final int capsule_hint_list = 2131428200;
    public static final int capsule_recycler_view = 2131428201;
    public static final int capture_layout = 2131428202;
    /**
     * cardFrameLayout and cardView come before card_action because 'F' and 'V' have lower
     * character codes than '_'. Every camelCase name sharing a prefix with snake_case names
     * therefore takes the lower values.
     */
    public static final int cardFrameLayout = 2131428203;
    public static final int cardView = 2131428204;
    public static final int card_action = 2131428205;
    public static final int card_container_view = 2131428206;
    public static final int card_content = 2131428207;
    public static final int card_expand_button = 2131428208;
    public static final int card_frame_layout_launch_panel = 2131428209;
    public static final int card_header = 2131428210;
    public static final int card_header_subtext = 2131428211;
    public static final int card_layout_container = 2131428212;
    public static final int card_layout_send_message_to_contact_list = 2131428213;
    public static final int card_recycler_view = 2131428214;
    public static final int card_title = 2131428215;
    public static final int card_view_quick_settings = 2131428216;
    public static final int cardframelayout_categories_section = 2131428217;
    public static final int carryVelocity = 2131428218;
    public static final int categoryContentDownloadImg = 2131428219;
    public static final int categoryContentUninstallButtonWrapper = 2131428220;
    public static final int categoryContentUninstallImg = 2131428221;
    public static final int categoryContentUpdateImg = 2131428222;
    public static final int categoryContentUpdateTopLeftImg = 2131428223;
    public static final int categoryContentsGridview = 2131428224;
    public static final int categoryContentsImg = 2131428225;
    public static final int categoryContentsNameTxt = 2131428226;
    public static final int categoryContentsSelectedImg = 2131428227;
    public static final int categoryImageviewBgCircle = 2131428228;
    public static final int categoryImgLayout = 2131428229;
    public static final int categoryListLeftTopRound = 2131428230;
    public static final int categoryListRightTopRound = 2131428231;
    public static final int categoryRecyclerView = 2131428232;
    public static final int categoryTitleTxt = 2131428233;
    public static final int category_apps = 2131428234;
    public static final int category_audio = 2131428235;
    public static final int category_battery = 2131428236;
    public static final int category_btn = 2131428237;
    public static final int category_contents_layout = 2131428238;
    public static final int category_contents_layout_wrapper = 2131428239;
    public static final int category_diagnostics = 2131428240;
    public static final int category_image = 2131428241;
    public static final int category_info_container = 2131428242;
    public static final int category_memory = 2131428243;
    public static final int category_storage = 2131428244;
    public static final int category_sub_info_container = 2131428245;
    public static final int category_text = 2131428246;
    public static final int category_watch_faces = 2131428247;
    public static final int center = 2131428248;
    public static final int centerCrop = 2131428249;
    public static final int centerInside = 2131428250;
    public static final int centerText = 2131428251;
    public static final int center_anchor = 2131428252;
    public static final int center_horizontal = 2131428253;
    public static final int center_progress_layout = 2131428254;
    public static final int center_vertical = 2131428255;
    public static final int chain = 2131428256;
    public static final int chain2 = 2131428257;
    public static final int chains = 2131428258;
    public static final int chapter1_desc_text = 2131428259;
    public static final int chapter1_dot = 2131428260;
    public static final int chapter2_desc_text = 2131428261;
    public static final int chapter2_dot = 2131428262;
    public static final int chapter3_desc_text = 2131428263;
    public static final int chapter3_dot = 2131428264;
    public static final int chapter4_desc_text = 2131428265;
    public static final int chapter4_dot = 2131428266;
    public static final int characterCountTextView = 2131428267;
    public static final int charging = 2131428268;
    public static final int charging_sound = 2131428269;
    public static final int charging_sound_divider = 2131428270;
    public static final int charging_sound_divider_v2 = 2131428271;
    public static final int charging_sound_v2 = 2131428272;
    public static final int check = 2131428273;
    public static final int checkSelected = 2131428274;
    /**
     * check_box (2131428275) and checkbox (2131428280) are separate constants five apart. Removing
     * the underscore from a name gives a different id.
     */
    public static final int check_box = 2131428275;
    public static final int check_button = 2131428276;
    public static final int check_icon_separator = 2131428277;
    public static final int check_image = 2131428278;
    public static final int check_your_watch = 2131428279;
    public static final int checkbox = 2131428280;
    public static final int checkboxLayout = 2131428281;
    public static final int checkbox_agree = 2131428282;
    public static final int checkbox_agree_all = 2131428283;
    public static final int checkbox_agree_text = 2131428284;
    public static final int checkbox_album_autosync_on_off = 2131428285;
    public static final int checkbox_basic_qr = 2131428286;
    public static final int checkbox_container = 2131428287;
    public static final int checkbox_donot_connect = 2131428288;
    public static final int checkbox_for_agreement = 2131428289;
    public static final int checkbox_installOvernight = 2131428290;
    public static final int checkbox_layout = 2131428291;
    public static final int checkbox_layout_donot_connect = 2131428292;
    public static final int checkbox_layout_new_network = 2131428293;
    public static final int checkbox_layout_previous_network = 2131428294;
    public static final int checkbox_new_network = 2131428295;
    public static final int checkbox_offline = 2131428296;
    public static final int checkbox_online = 2131428297;
    public static final int checkbox_previous_network = 2131428298;
    public static final int checkbox_qrcode = 2131428299;
    public static final int checkbox_subtext_2 = 2131428300;
    public static final int checkbox_text_1 = 2131428301;
    public static final int checkbox_text_2 = 2131428302;
    public static final int checkbox_text_3 = 2131428303;
    public static final int checkbox_textview_layout = 2131428304;
    public static final int checkbox_textview_layout_under_radiobutton = 2131428305;
    public static final int checkbox_tnc_item = 2131428306;
    public static final int checkbox_tnc_under_14 = 2131428307;
    /**
     * checked and check are separate constants, 2131428308 and 2131428273. Neither is derived from
     * the other.
     */
    public static final int checked = 2131428308;
    public static final int china_agreement_cancel_button = 2131428309;
    public static final int china_agreement_continue_button = 2131428310;
    public static final int china_agreement_dialog_text = 2131428311;
    public static final int china_delta_description = 2131428312;
    public static final int china_delta_optional_recyclerview = 2131428313;
    public static final int china_delta_scrollview = 2131428314;
    public static final int china_layout = 2131428315;
    public static final int china_terms_and_condition2 = 2131428316;
    public static final int china_tnc_detail_actionbar_layout = 2131428317;
    public static final int china_tnc_detail_actionbar_title = 2131428318;
    public static final int china_tnc_detail_scrollview = 2131428319;
    public static final int chip = 2131428320;
    public static final int chronometer = 2131428321;
    public static final int circle = 2131428322;
    public static final int circle_center = 2131428323;
    public static final int circle_progress = 2131428324;
    public static final int circle_progress_container = 2131428325;
    public static final int circle_progress_imageview = 2131428326;
    public static final int circle_progress_message_textview = 2131428327;
    public static final int circle_progress_popup_layout = 2131428328;
    public static final int circle_progress_popup_without_text_layout = 2131428329;
    public static final int circle_progress_without_text_imageview = 2131428330;
    public static final int circle_view1 = 2131428331;
    public static final int circle_view2 = 2131428332;
    public static final int circular_seekbar = 2131428333;
    public static final int circular_seekbar_id = 2131428334;
    public static final int clear = 2131428335;
    public static final int clearTargetCircle = 2131428336;
    public static final int clear_all_button = 2131428337;
    public static final int clear_all_button_layout = 2131428338;
    public static final int clear_all_text = 2131428339;
    public static final int clear_personalized_data = 2131428340;
    public static final int clear_text = 2131428341;
    public static final int clear_token = 2131428342;
    public static final int clench = 2131428343;
    public static final int clench_divider = 2131428344;
    public static final int clickRemove = 2131428345;
    public static final int click_view = 2131428346;
    public static final int clickable_layout = 2131428347;
    public static final int clip_horizontal = 2131428348;
    public static final int clip_vertical = 2131428349;
    public static final int clockActionButtonArea = 2131428350;
    public static final int clockArea = 2131428351;
    public static final int clockBigIconFrame = 2131428352;
    public static final int clockButtonArea = 2131428353;
    public static final int clockCategoryListLayout = 2131428354;
    /**
     * clockColorChipImage (2131428355) and clock_color_chip_image (2131428388) name the same words
     * in two styles but hold values 33 apart. The same holds for clockColorChipImageOverlay and
     * clock_color_chip_image_overlay, and for clockHandStyleImageView and
     * clock_hand_style_imageview. Code written against one style does not match the other.
     */
    public static final int clockColorChipImage = 2131428355;
    public static final int clockColorChipImageOverlay = 2131428356;
    public static final int clockGridItemFrame = 2131428357;
    public static final int clockGridItemFrameWrapper = 2131428358;
    public static final int clockGridItemImageview = 2131428359;
    public static final int clockGridItemImageviewBgCircle = 2131428360;
    public static final int clockGridItemImageviewBorder = 2131428361;
    public static final int clockGridItemImageviewOverlay = 2131428362;
    public static final int clockGridItemSelectedImg = 2131428363;
    public static final int clockGridItemTextview = 2131428364;
    public static final int clockHandStyleImageView = 2131428365;
    public static final int clockHandStyleImageViewOverlay = 2131428366;
    public static final int clockIconFrame = 2131428367;
    public static final int clockIconFrameForPortrait = 2131428368;
    public static final int clockImageArea = 2131428369;
    public static final int clockImageAreaBG = 2131428370;
    public static final int clockImageAreaBGBlack = 2131428371;
    public static final int clockImageAreaBGFrame = 2131428372;
    public static final int clockItemFrameWrapper = 2131428373;
    public static final int clockItemImageview = 2131428374;
    public static final int clockItemImageviewBgCircle = 2131428375;
    public static final int clockNameTextView = 2131428376;
    public static final int clockParent = 2131428377;
    public static final int clockPreviewContainer = 2131428378;
    public static final int clockSamplerBorder = 2131428379;
    public static final int clockSamplerFrame = 2131428380;
    public static final int clockSamplerItemImageviewOverlay = 2131428381;
    public static final int clockSamplerSelectedCircle = 2131428382;
    public static final int clockScrollView = 2131428383;
    public static final int clockTitle = 2131428384;
    public static final int clockTypeLayoutBorder = 2131428385;
    public static final int clockTypeTextView = 2131428386;
    public static final int clockTypeWrapper = 2131428387;
    public static final int clock_color_chip_image = 2131428388;
    public static final int clock_color_chip_image_overlay = 2131428389;
    public static final int clock_color_chip_progressbar = 2131428390;
    /**
     * clock_color_chip_progressbarForPortrait follows clock_color_chip_progressbar because a name
     * that is a prefix of another sorts first. It gets the next value, 2131428391.
     */
    public static final int clock_color_chip_progressbarForPortrait = 2131428391;
    public static final int clock_compl_scrollview = 2131428392;
    public static final int clock_dial_color_gridview = 2131428393;
    public static final int clock_dial_gridview = 2131428394;
    public static final int clock_hand_gridview = 2131428395;
    public static final int clock_hand_style_imageview = 2131428396;
    public static final int clock_hand_style_imageview_overlay = 2131428397;
    public static final int clock_hand_style_progressbar = 2131428398;
    public static final int clock_sampler_base = 2131428399;
    public static final int clock_sampler_items = 2131428400;
    public static final int clock_scrollview_linearlayout = 2131428401;
    public static final int clock_scrollview_linearlayout_compli = 2131428402;
    public static final int clock_scrollview_linearlayout_subitem = 2131428403;
    public static final int clock_worldtime_style_complication_imageview = 2131428404;
    public static final int clock_worldtime_style_complication_imageview_overlay = 2131428405;
    public static final int clockwise = 2131428406;
    public static final int close = 2131428407;
    public static final int closeIconWrapper = 2131428408;
    public static final int close_icon = 2131428409;
    public static final int closest = 2131428410;
    public static final int cloudDeviceList = 2131428411;
    public static final int cloud_backup_icon = 2131428412;
    public static final int cloud_icon_layout = 2131428413;
    public static final int cmc_calling_switch_layout = 2131428414;
    public static final int cmc_plugin_action_clear_shared_preferences = 2131428415;
    public static final int cmc_plugin_action_privacy_notice = 2131428416;
    public static final int cmc_plugin_footnote_configuration_policy = 2131428417;
    public static final int cmc_plugin_footnote_emergency_policy = 2131428418;
    public static final int cmc_plugin_frame_layout = 2131428419;
    public static final int cmc_plugin_progressbar = 2131428420;
    public static final int cmc_switch_footnote_layout = 2131428421;
    public static final int col = 2131428422;
    public static final int collapseActionView = 2131428423;
    public static final int collapse_indicator = 2131428424;
    public static final int collapsed = 2131428425;
    public static final int collapsingToolbarLayout = 2131428426;
    public static final int collapsing_app_bar = 2131428427;
    public static final int collapsing_appbar_extended_subtitle = 2131428428;
    public static final int collapsing_appbar_extended_title = 2131428429;
    public static final int collapsing_appbar_title_layout = 2131428430;
    public static final int collapsing_appbar_title_layout_parent = 2131428431;
    public static final int collapsing_toolbar = 2131428432;
    public static final int colorCardTitleText = 2131428433;
    public static final int colorCentricLayout = 2131428434;
    public static final int colorCentricListView = 2131428435;
    public static final int colorForPortrait = 2131428436;
    public static final int colorItemCancelButton = 2131428437;
    public static final int colorItemContainer = 2131428438;
    public static final int colorItemImage = 2131428439;
    public static final int colorItemSelectedContainer = 2131428440;
    public static final int colorItemText = 2131428441;
    public static final int colorPickingProgressbar = 2131428442;
    public static final int colorPreview = 2131428443;
    public static final int color_correction = 2131428444;
    public static final int color_correction_divider = 2131428445;
    public static final int color_inversion = 2131428446;
    public static final int color_inversion_divider = 2131428447;
    public static final int color_lens = 2131428448;
    public static final int color_lens_divider = 2131428449;
    public static final int color_picker_alpha_et = 2131428450;
    public static final int color_picker_alpha_sb = 2131428451;
    public static final int color_picker_alpha_txt = 2131428452;
    public static final int color_picker_blue_et = 2131428453;
    public static final int color_picker_blue_sb = 2131428454;
    public static final int color_picker_blue_txt = 2131428455;
    public static final int color_picker_cancel_btn = 2131428456;
    public static final int color_picker_confirm_btn = 2131428457;
    public static final int color_picker_green_et = 2131428458;
    public static final int color_picker_green_sb = 2131428459;
    public static final int color_picker_green_txt = 2131428460;
    public static final int color_picker_red_et = 2131428461;
    public static final int color_picker_red_sb = 2131428462;
    public static final int color_picker_red_txt = 2131428463;
    public static final int color_picker_result_hex_txt = 2131428464;
    public static final int color_picker_result_hsb_txt = 2131428465;
    public static final int color_picker_result_view = 2131428466;
    public static final int color_picking_background_addable_icons_view_container = 2131428467;
    public static final int color_picking_background_listview_container = 2131428468;
    public static final int column = 2131428469;
    public static final int column_reverse = 2131428470;
    public static final int com_spotify_sdk_login_webview = 2131428471;
    public static final int com_spotify_sdk_login_webview_container = 2131428472;
    public static final int command_item_text = 2131428473;
    public static final int command_list = 2131428474;
    public static final int commonCircleProgressbar = 2131428475;
    public static final int common_dialog_root_view = 2131428476;
    public static final int companion_app_icon = 2131428477;
    public static final int companion_app_name = 2131428478;
    public static final int companionui_capsule_detail_account_linking = 2131428479;
    public static final int companionui_capsule_detail_description_container = 2131428480;
    public static final int companionui_capsule_detail_description_item_name = 2131428481;
    public static final int companionui_capsule_detail_description_item_value = 2131428482;
    public static final int companionui_capsule_detail_preference_detail_button = 2131428483;
    public static final int companionui_capsule_detail_report_menu = 2131428484;
    public static final int companionui_capsule_detail_review = 2131428485;
    public static final int companionui_capsule_detail_suggested_hint_view_all_button = 2131428486;
    public static final int companionui_capsule_detail_user_review_edit_button = 2131428487;
    public static final int companionui_capsule_detail_user_review_rating_bar = 2131428488;
    public static final int companionui_capsule_detail_user_review_rating_number = 2131428489;
    public static final int companionui_hint_list_view = 2131428490;
    public static final int companionui_report_copyright_legal_notice_checkbox = 2131428491;
    public static final int companionui_review_writing_comment = 2131428492;
    public static final int companionui_review_writing_count = 2131428493;
    public static final int companionui_review_writing_message = 2131428494;
    public static final int companionui_review_writing_star_rating = 2131428495;
    public static final int complicationContainer = 2131428496;
    public static final int complicationContentsGridview = 2131428497;
    public static final int complicationEditButton = 2131428498;
    public static final int complicationGridItemTextViewContainer = 2131428499;
    public static final int complicationGridItemTextview = 2131428500;
    public static final int complicationImageFrame = 2131428501;
    public static final int complicationNameTextView = 2131428502;
    public static final int complicationTitleTxt = 2131428503;
    public static final int complication_gridview = 2131428504;
    public static final int componentsRecyclerView = 2131428505;
    public static final int compress = 2131428506;
    public static final int config_container = 2131428507;
    public static final int confirm_button = 2131428508;
    public static final int confirm_password_button = 2131428509;
    public static final int connected_audio_subheader = 2131428510;
    public static final int connected_device_category = 2131428511;
    public static final int connected_device_list = 2131428512;
    public static final int connected_view = 2131428513;
    public static final int connected_watch_bottom_button = 2131428514;
    public static final int connected_watch_card_view = 2131428515;
    public static final int connected_watch_container = 2131428516;
    public static final int connected_watch_loading_layout = 2131428517;
    public static final int connected_watch_model_name = 2131428518;
    public static final int connected_watch_on_off_status_textview = 2131428519;
    public static final int connected_watch_text_view = 2131428520;
    public static final int connected_watch_twining_switch = 2131428521;
    public static final int connectionLayout = 2131428522;
    public static final int connection_btn = 2131428523;
    public static final int connection_button_layout = 2131428524;
    public static final int connection_history_list = 2131428525;
    public static final int connection_progress = 2131428526;
    public static final int connection_refresh = 2131428527;
    public static final int constraint = 2131428528;
    public static final int constraintLayout = 2131428529;
    public static final int constraint_layout_animation_area = 2131428530;
    public static final int contact_delete_button = 2131428531;
    public static final int contact_edit_button = 2131428532;
    public static final int contact_exist_layout = 2131428533;
    public static final int contact_info_error_msg = 2131428534;
    public static final int contact_not_exist_layout = 2131428535;
    public static final int contact_us_divider = 2131428536;
    public static final int contact_us_divider2 = 2131428537;
    public static final int contacts_permission = 2131428538;
    public static final int container = 2131428539;
    public static final int containerCand = 2131428540;
    public static final int containerFirstPage = 2131428541;
    public static final int containerLayout = 2131428542;
    public static final int containerSelect = 2131428543;
    public static final int containerTagImage = 2131428544;
    public static final int container_button = 2131428545;
    public static final int container_button_bottom = 2131428546;
    public static final int container_button_next = 2131428547;
    public static final int container_card_view = 2131428548;
    public static final int container_layout_battery_issue = 2131428549;
    public static final int container_list_app = 2131428550;
    public static final int container_open_source_licences_app = 2131428551;
    public static final int container_permission_list = 2131428552;
    public static final int container_service_access = 2131428553;
    public static final int container_tab = 2131428554;
    public static final int container_title = 2131428555;
    public static final int container_without_progressbar = 2131428556;
    public static final int content = 2131428557;
    public static final int contentPanel = 2131428558;
    public static final int content_area = 2131428559;
    public static final int content_desc = 2131428560;
    public static final int content_holder_layout = 2131428561;
    public static final int content_icon = 2131428562;
    public static final int content_layout = 2131428563;
    public static final int content_list = 2131428564;
    /**
     * This is the highest value in the class, 2131428565. It stays below Integer.MAX_VALUE
     * (2147483647) by 16055082, so every field fits in a positive int.
     */
    public static final int content_root_layout = 2131428565;

    /**
     * Holds one int constant per view ID name. Every field is public, static and final with a literal
     * value, so each one is a compile-time constant. Other classes that read these fields get the
     * value copied in when they are compiled. If a value here changes, those classes must be rebuilt
     * too, or they keep the old number. Because the values are constants, they can also be used as
     * case labels in a switch. The class is abstract and declares no instance members, so it is used
     * only through the class name. It cannot be created with new, but nothing stops a subclass.
     */
    /**
     * The values form one unbroken run that rises by one per field. It starts here at 2131428566
     * and ends at editText_devicename with 2131428566 + 435 = 2131429001, which makes 436 fields.
     * No two fields share a value. Giving a new field any number inside this range would make two
     * names resolve to the same view. All values are positive, so none equals View.NO_ID (-1) or
     * 0.
     */
    public static final int content_scrollview = 2131428566;
    public static final int content_title = 2131428567;
    public static final int contents_area = 2131428568;
    public static final int contents_group = 2131428569;
    public static final int contiguous = 2131428570;
    /**
     * continue_btn (2131428571) and continue_button (2131428572) are separate IDs one apart. A
     * lookup with one will not find a view tagged with the other.
     */
    public static final int continue_btn = 2131428571;
    public static final int continue_button = 2131428572;
    public static final int continuousVelocity = 2131428573;
    public static final int conversation_id = 2131428574;
    public static final int coordinator = 2131428575;
    public static final int coordinatorLayout = 2131428576;
    public static final int copy = 2131428577;
    public static final int copy_backup_switch_bar = 2131428578;
    public static final int copy_backup_working_conditions = 2131428579;
    public static final int copy_now_layout = 2131428580;
    public static final int copy_now_text = 2131428581;
    public static final int corner_all = 2131428582;
    public static final int corner_bottom_left = 2131428583;
    public static final int corner_bottom_right = 2131428584;
    public static final int corner_none = 2131428585;
    public static final int corner_top_left = 2131428586;
    public static final int corner_top_right = 2131428587;
    public static final int corrected_query = 2131428588;
    public static final int cos = 2131428589;
    /**
     * Fields are ordered by comparing names character by character as text, and the values follow
     * that order. "count" comes first, then "countText", then "count_down_10sec", because
     * uppercase 'T' sorts before '_'. The number assigned to a name depends on its place in this
     * order, not on its meaning.
     */
    public static final int count = 2131428590;
    public static final int countText = 2131428591;
    /**
     * The three countdown IDs sort by text, not by duration. count_down_10sec is 2131428592 and
     * count_down_20sec is 2131428593, while count_down_5sec is the largest at 2131428594. Code
     * must not assume these values rise with the number of seconds.
     */
    public static final int count_down_10sec = 2131428592;
    public static final int count_down_20sec = 2131428593;
    public static final int count_down_5sec = 2131428594;
    public static final int counterclockwise = 2131428595;
    public static final int cp_icon = 2131428596;
    public static final int cp_name = 2131428597;
    public static final int cradle = 2131428598;
    public static final int cropImageLayout = 2131428599;
    public static final int cropImageListView = 2131428600;
    public static final int cropImageListViewDivider = 2131428601;
    public static final int cropViewContainer = 2131428602;
    public static final int cropperView = 2131428603;
    public static final int cropperViewBorderBackground = 2131428604;
    public static final int cropperViewBorderCircle = 2131428605;
    public static final int cropperViewOuterBox = 2131428606;
    public static final int cropperViewPortrait = 2131428607;
    public static final int csc_container = 2131428608;
    public static final int csc_edit_text = 2131428609;
    public static final int csc_text = 2131428610;
    public static final int currentEmojiIcon = 2131428611;
    public static final int currentState = 2131428612;
    public static final int currentWatchLastBackedupTime = 2131428613;
    public static final int currentWatchName = 2131428614;
    public static final int current_medications_container = 2131428615;
    public static final int cursor_color = 2131428616;
    public static final int cursor_color_divider = 2131428617;
    public static final int cursor_scan = 2131428618;
    public static final int cursor_speed = 2131428619;
    public static final int custom = 2131428620;
    public static final int customArea = 2131428621;
    public static final int customIndicator = 2131428622;
    public static final int customLayout = 2131428623;
    public static final int customPanel = 2131428624;
    public static final int customResponseCardFrameLayout = 2131428625;
    public static final int customResponseCardView = 2131428626;
    public static final int customResponseListCardView = 2131428627;
    public static final int customResponsesCheckBox = 2131428628;
    public static final int custom_alert_settings_value_container = 2131428629;
    public static final int custom_button = 2131428630;
    public static final int custom_count_down_card_frame_layout = 2131428631;
    public static final int custom_countdown_double = 2131428632;
    public static final int custom_countdown_single = 2131428633;
    public static final int custom_extended_layout = 2131428634;
    public static final int custom_layout = 2131428635;
    public static final int custom_page_indicators = 2131428636;
    public static final int custom_summary = 2131428637;
    public static final int custom_text = 2131428638;
    public static final int custom_toolbar = 2131428639;
    public static final int custom_watch_noti_style_switch = 2131428640;
    public static final int customization_apps_layout = 2131428641;
    public static final int customization_contents_layout = 2131428642;
    public static final int customization_divider_2 = 2131428643;
    public static final int customization_divider_3 = 2131428644;
    public static final int customization_item_icon = 2131428645;
    public static final int customization_item_title = 2131428646;
    public static final int customization_quick_settings_layout = 2131428647;
    public static final int customization_tile_layout = 2131428648;
    public static final int customization_watchface_layout = 2131428649;
    public static final int customization_widgets_layout = 2131428650;
    public static final int customizeProgressBar = 2131428651;
    public static final int customize_divider = 2131428652;
    public static final int customize_radiobutton = 2131428653;
    public static final int customize_tip = 2131428654;
    public static final int customswitch_item_with_description_switch = 2131428655;
    public static final int cut = 2131428656;
    public static final int cuteFaceIcon = 2131428657;
    public static final int cvColorCentric = 2131428658;
    public static final int dark = 2131428659;
    public static final int dashboard_card_list = 2131428660;
    public static final int dashboard_divider = 2131428661;
    public static final int dashboard_logo = 2131428662;
    public static final int dashboard_status_view = 2131428663;
    public static final int dataBinding = 2131428664;
    public static final int data_payload = 2131428665;
    public static final int date = 2131428666;
    public static final int dateButtonTextView = 2131428667;
    public static final int datePickerContainer = 2131428668;
    public static final int dateTv = 2131428669;
    public static final int date_digit1 = 2131428670;
    public static final int date_digit2 = 2131428671;
    public static final int date_digit_layout = 2131428672;
    public static final int date_layout = 2131428673;
    public static final int date_picker_actions = 2131428674;
    public static final int datepicker_input = 2131428675;
    public static final int dayNumber = 2131428676;
    public static final int day_date_layout = 2131428677;
    public static final int day_digit1 = 2131428678;
    public static final int day_digit2 = 2131428679;
    public static final int day_of_week = 2131428680;
    public static final int day_text = 2131428681;
    public static final int decelerate = 2131428682;
    public static final int decelerateAndComplete = 2131428683;
    public static final int decline_messages_delete_button = 2131428684;
    public static final int decline_messages_delete_layout = 2131428685;
    public static final int decline_messages_item_body = 2131428686;
    public static final int decline_messages_item_layout = 2131428687;
    public static final int decline_messages_item_text_layout = 2131428688;
    public static final int decode = 2131428689;
    public static final int decode_failed = 2131428690;
    public static final int decode_succeeded = 2131428691;
    public static final int decor_content_parent = 2131428692;
    public static final int defaultMode = 2131428693;
    public static final int default_activity_button = 2131428694;
    public static final int default_keyboard = 2131428695;
    public static final int default_keyboard_nest_scroll_view = 2131428696;
    public static final int default_keyboard_setting_button_container = 2131428697;
    public static final int default_storage_list_container = 2131428698;
    public static final int default_storage_list_footer = 2131428699;
    public static final int default_storage_list_layout = 2131428700;
    public static final int default_voice_input_nest_scroll_view = 2131428701;
    public static final int delay_time_before_action = 2131428702;
    public static final int delay_time_before_action_divider = 2131428703;
    /**
     * "deletButton" sorts before "delete" because 'B' comes before 'e' in character order. That is
     * why it holds the lower value, 2131428704 against 2131428705.
     */
    public static final int deletButton = 2131428704;
    public static final int delete = 2131428705;
    public static final int deleteActionButtonArea = 2131428706;
    public static final int deleteAllScrollView = 2131428707;
    public static final int deleteButtonImageView = 2131428708;
    public static final int deleteProgressBar = 2131428709;
    public static final int deleteProgressInfo = 2131428710;
    public static final int delete_backup = 2131428711;
    public static final int delete_backup_divider = 2131428712;
    public static final int delete_button = 2131428713;
    public static final int delete_button_container = 2131428714;
    public static final int delete_circle_progress = 2131428715;
    public static final int delete_circle_progress_container = 2131428716;
    public static final int delete_cloud_backup = 2131428717;
    public static final int delete_icon = 2131428718;
    public static final int delete_image = 2131428719;
    public static final int delete_item = 2131428720;
    public static final int delete_layout = 2131428721;
    public static final int delete_listview = 2131428722;
    public static final int delete_phone_and_cloud_backup = 2131428723;
    public static final int delete_phone_backup = 2131428724;
    public static final int delete_progressbar = 2131428725;
    public static final int delete_text = 2131428726;
    public static final int delete_text_for_tts_fragment = 2131428727;
    public static final int delete_title = 2131428728;
    public static final int deltaRelative = 2131428729;
    public static final int dependency_ordering = 2131428730;
    public static final int desc_text = 2131428731;
    public static final int desc_text_desc = 2131428732;
    public static final int desciption = 2131428733;
    public static final int description = 2131428734;
    public static final int description2 = 2131428735;
    public static final int description_2_land = 2131428736;
    public static final int description_2_port = 2131428737;
    public static final int description_google_account = 2131428738;
    public static final int description_help_text = 2131428739;
    public static final int description_land = 2131428740;
    public static final int description_layout = 2131428741;
    public static final int description_port = 2131428742;
    public static final int description_sub_land = 2131428743;
    public static final int description_sub_port = 2131428744;
    public static final int description_text = 2131428745;
    public static final int description_textview = 2131428746;
    public static final int description_textview_divider = 2131428747;
    public static final int design_bottom_sheet = 2131428748;
    public static final int design_menu_item_action_area = 2131428749;
    public static final int design_menu_item_action_area_stub = 2131428750;
    public static final int design_menu_item_text = 2131428751;
    public static final int design_navigation_view = 2131428752;
    public static final int detailFragmentContainer = 2131428753;
    public static final int detail_actionbar_layout = 2131428754;
    public static final int detail_collection_use_info_link = 2131428755;
    public static final int detail_content = 2131428756;
    public static final int detail_info_container = 2131428757;
    public static final int detail_setting = 2131428758;
    public static final int detail_settings_container = 2131428759;
    public static final int detail_title_icon = 2131428760;
    public static final int details_arrow = 2131428761;
    public static final int details_tv = 2131428762;
    public static final int detect_fall_full_slide = 2131428763;
    public static final int detect_falls_always = 2131428764;
    public static final int deviceAndItemsLayout = 2131428765;
    public static final int deviceBackupSize = 2131428766;
    public static final int devicePreviewImage = 2131428767;
    public static final int deviceRecyclerView = 2131428768;
    public static final int deviceRecyclerViewLayout = 2131428769;
    public static final int deviceSelectionAnchor = 2131428770;
    public static final int deviceStorageView = 2131428771;
    public static final int deviceSwipeCustom = 2131428772;
    public static final int deviceSwipeExpended = 2131428773;
    public static final int deviceSwipeSettings = 2131428774;
    public static final int device_alias_name = 2131428775;
    public static final int device_check_box = 2131428776;
    public static final int device_container = 2131428777;
    public static final int device_description_layout = 2131428778;
    public static final int device_filter = 2131428779;
    public static final int device_header = 2131428780;
    public static final int device_item_layout = 2131428781;
    public static final int device_item_top_divider = 2131428782;
    public static final int device_locale_container = 2131428783;
    public static final int device_locale_edit_text = 2131428784;
    public static final int device_locale_text = 2131428785;
    public static final int device_model = 2131428786;
    public static final int device_model_container = 2131428787;
    public static final int device_model_edit_text = 2131428788;
    public static final int device_model_name = 2131428789;
    public static final int device_model_text = 2131428790;
    public static final int device_name = 2131428791;
    public static final int device_name_text = 2131428792;
    public static final int device_selection_guide = 2131428793;
    public static final int diagnosis_description = 2131428794;
    public static final int diagnosis_lottie = 2131428795;
    public static final int diagnosis_page_number = 2131428796;
    public static final int diagnosis_title = 2131428797;
    public static final int diagnosis_video = 2131428798;
    public static final int diagnostic_china_collection_use_personal_info_layout = 2131428799;
    public static final int diagnostic_data_detail_actionbar_layout = 2131428800;
    public static final int diagnostic_data_detail_actionbar_title = 2131428801;
    public static final int diagnostic_layout = 2131428802;
    public static final int diagnostic_link = 2131428803;
    public static final int diagnostics_view = 2131428804;
    public static final int dialStyleComplication = 2131428805;
    public static final int dialStyleComplicationOverlay = 2131428806;
    public static final int dialStyleProgressbar = 2131428807;
    public static final int dialing_keypad = 2131428808;
    public static final int dialing_keypad_divider = 2131428809;
    public static final int dialing_keypad_tone = 2131428810;
    public static final int dialing_keypad_tone_divider_v2 = 2131428811;
    public static final int dialing_keypad_tone_v2 = 2131428812;
    public static final int dialog = 2131428813;
    /**
     * Field names are case-sensitive. dialogIdleClockImageView (2131428814) and
     * dialogidleClockImageView (2131428837) are two different IDs that are 23 apart. The lowercase
     * one sorts after every "dialog_" name because 'i' comes after '_'.
     */
    public static final int dialogIdleClockImageView = 2131428814;
    public static final int dialogImageLayout = 2131428815;
    public static final int dialogWatchGridview = 2131428816;
    public static final int dialog_button = 2131428817;
    public static final int dialog_common_ok_cancel_description = 2131428818;
    public static final int dialog_common_ok_cancel_title = 2131428819;
    public static final int dialog_common_ok_description = 2131428820;
    public static final int dialog_common_ok_title = 2131428821;
    public static final int dialog_contents_layout = 2131428822;
    public static final int dialog_layout = 2131428823;
    public static final int dialog_remove_image_body_layout = 2131428824;
    public static final int dialog_remove_image_button_layout = 2131428825;
    public static final int dialog_remove_image_description = 2131428826;
    public static final int dialog_remove_image_icon = 2131428827;
    public static final int dialog_remove_image_message = 2131428828;
    public static final int dialog_remove_image_title = 2131428829;
    public static final int dialog_root_view = 2131428830;
    public static final int dialog_tc_agreement_btn = 2131428831;
    public static final int dialog_tc_agreement_description = 2131428832;
    public static final int dialog_tc_agreement_title = 2131428833;
    public static final int dialog_tc_cancel_btn = 2131428834;
    public static final int dialog_view = 2131428835;
    public static final int dialogclockGridItemImageviewBgCircle = 2131428836;
    public static final int dialogidleClockImageView = 2131428837;
    public static final int digital_time_layout = 2131428838;
    public static final int dimensions = 2131428839;
    public static final int direct = 2131428840;
    public static final int disableHome = 2131428841;
    public static final int disableIntraAutoTransition = 2131428842;
    public static final int disablePostScroll = 2131428843;
    public static final int disableScroll = 2131428844;
    /**
     * disableVersionControl_false (2131428845) and disableVersionControl_true (2131428846) are two
     * separate IDs, not one flag. Each must be matched on its own.
     */
    public static final int disableVersionControl_false = 2131428845;
    public static final int disableVersionControl_true = 2131428846;
    public static final int disabled = 2131428847;
    public static final int disabled_radio_button = 2131428848;
    public static final int disabled_switchLayout = 2131428849;
    public static final int discardChangesAndUninstall = 2131428850;
    public static final int discardChangesAndUninstallProgressBar = 2131428851;
    public static final int discard_btn = 2131428852;
    public static final int discard_button = 2131428853;
    public static final int discard_container = 2131428854;
    public static final int disconnectContents = 2131428855;
    public static final int disconnectLayout = 2131428856;
    public static final int disconnected_device_category = 2131428857;
    public static final int disconnected_device_list = 2131428858;
    public static final int disconnected_view = 2131428859;
    public static final int disconnection_alerts = 2131428860;
    public static final int disconnection_alerts_divider = 2131428861;
    public static final int discoverDescription = 2131428862;
    public static final int discoverImages = 2131428863;
    public static final int discoverImagesContainer = 2131428864;
    public static final int discoverNowButton = 2131428865;
    public static final int discoverNowButtonWrapper = 2131428866;
    public static final int discovery_content_view = 2131428867;
    public static final int discovery_swipe_down = 2131428868;
    public static final int disjoint = 2131428869;
    public static final int dismiss_alerts_and_reject_calls = 2131428870;
    public static final int display_lottie_view = 2131428871;
    public static final int display_name = 2131428872;
    public static final int dividedView = 2131428873;
    public static final int divider = 2131428874;
    public static final int divider1 = 2131428875;
    public static final int divider2 = 2131428876;
    public static final int dividerContainerArtsyWF = 2131428877;
    public static final int dividerFrame = 2131428878;
    public static final int dividerLayout = 2131428879;
    public static final int dividerLine = 2131428880;
    public static final int dividerLineView = 2131428881;
    public static final int dividerText = 2131428882;
    public static final int divider_battery_capacity_level = 2131428883;
    public static final int divider_battery_level_status = 2131428884;
    public static final int divider_battery_status_rated = 2131428885;
    public static final int divider_cmc_voice_input = 2131428886;
    public static final int divider_eid_imei = 2131428887;
    public static final int divider_fcc_rated = 2131428888;
    public static final int divider_iccid_wifimac = 2131428889;
    public static final int divider_imei_iccid = 2131428890;
    public static final int divider_legal_doc_versions = 2131428891;
    public static final int divider_line = 2131428892;
    public static final int divider_rf_exposure_voice_input = 2131428893;
    public static final int divider_samsung_members = 2131428894;
    public static final int divider_serial_fcc = 2131428895;
    public static final int divider_storage_status_information = 2131428896;
    public static final int divider_usermanual_esim = 2131428897;
    public static final int divider_view = 2131428898;
    public static final int divider_wearos_wearcore = 2131428899;
    public static final int dnd_is_turned_on_text = 2131428900;
    public static final int dnd_switch_bar = 2131428901;
    public static final int do_not_have_plan_layout = 2131428902;
    public static final int do_not_show_again_checkbox = 2131428903;
    /**
     * do_not_show_again_checkbox and do_not_show_again_textview are neighbours, 2131428903 and
     * 2131428904. Being adjacent in value does not tie them together, so code should name each
     * field rather than add one to the other.
     */
    public static final int do_not_show_again_textview = 2131428904;
    public static final int doneText = 2131428905;
    public static final int dont_get_alerts_at_home = 2131428906;
    public static final int dont_get_alerts_at_home_divider = 2131428907;
    public static final int dont_get_alerts_at_home_layout = 2131428908;
    public static final int dotBadge = 2131428909;
    public static final int dotImageView = 2131428910;
    public static final int dottedLineView = 2131428911;
    public static final int dotted_line_view = 2131428912;
    public static final int double_clench = 2131428913;
    public static final int double_clench_divider = 2131428914;
    public static final int double_pinch = 2131428915;
    public static final int double_pinch_divider = 2131428916;
    public static final int double_press_home_key = 2131428917;
    public static final int double_radio_btn_tv_sub_title = 2131428918;
    public static final int double_radio_btn_tv_title = 2131428919;
    public static final int double_tap = 2131428920;
    public static final int double_text_item = 2131428921;
    public static final int double_text_radio_btn_tv_sub_title = 2131428922;
    public static final int double_text_radio_btn_tv_title = 2131428923;
    public static final int double_text_rb_status = 2131428924;
    public static final int double_tv_about = 2131428925;
    public static final int double_tv_eid = 2131428926;
    public static final int double_tv_error = 2131428927;
    public static final int double_tv_model_number = 2131428928;
    public static final int double_tv_sw_version = 2131428929;
    public static final int down = 2131428930;
    public static final int downloadButton = 2131428931;
    public static final int downloadIcon = 2131428932;
    public static final int downloadOrSelectProgressBar = 2131428933;
    public static final int downloadProgressBar = 2131428934;
    public static final int downloadProgressBarWrapper = 2131428935;
    public static final int downloadProgressStatus = 2131428936;
    public static final int download_button = 2131428937;
    public static final int download_button_container = 2131428938;
    public static final int download_progressbar = 2131428939;
    public static final int downloadable_listview = 2131428940;
    public static final int downloadable_subheader = 2131428941;
    public static final int downloadedTileImageView = 2131428942;
    public static final int downloadedTileRemoveButton = 2131428943;
    public static final int downloadedTileView = 2131428944;
    public static final int downloaded_input_languages = 2131428945;
    public static final int dragAnticlockwise = 2131428946;
    public static final int dragClockwise = 2131428947;
    public static final int dragDown = 2131428948;
    public static final int dragEnd = 2131428949;
    public static final int dragLeft = 2131428950;
    public static final int dragRight = 2131428951;
    public static final int dragStart = 2131428952;
    public static final int dragUp = 2131428953;
    public static final int dragView = 2131428954;
    public static final int drag_handle = 2131428955;
    public static final int drag_icon = 2131428956;
    public static final int dragger = 2131428957;
    public static final int drawer = 2131428958;
    public static final int drawer_app_bar = 2131428959;
    public static final int drawer_col = 2131428960;
    public static final int drawer_collapsing_app_bar = 2131428961;
    public static final int drawer_custom_extended_layout = 2131428962;
    public static final int drawer_layout = 2131428963;
    public static final int drawer_setting_header_general_text_view = 2131428964;
    public static final int drawer_setting_header_privacy_text_view = 2131428965;
    public static final int drawer_textview_toolbar_sub_title = 2131428966;
    public static final int drawer_textview_toolbar_title = 2131428967;
    public static final int drawer_toolbar = 2131428968;
    public static final int drawer_toolbar_animation = 2131428969;
    public static final int drawer_toolbar_image = 2131428970;
    public static final int drop_down_button = 2131428971;
    public static final int dropdown_menu = 2131428972;
    public static final int dropdown_menu_text = 2131428973;
    public static final int dummy = 2131428974;
    public static final int dummyViewForPopupView = 2131428975;
    public static final int dummy_view = 2131428976;
    public static final int during_physical_activities = 2131428977;
    public static final int easeIn = 2131428978;
    public static final int easeInOut = 2131428979;
    public static final int easeOut = 2131428980;
    public static final int east = 2131428981;
    public static final int ecg_guide_text = 2131428982;
    public static final int edge = 2131428983;
    public static final int edit = 2131428984;
    public static final int editActionButtonArea = 2131428985;
    public static final int editAppApplyTextView = 2131428986;
    public static final int editAppCancelTextView = 2131428987;
    public static final int editAppImageView = 2131428988;
    public static final int editAppNameTextView = 2131428989;
    public static final int editButton = 2131428990;
    public static final int editImage = 2131428991;
    public static final int editText = 2131428992;
    /**
     * The five sync-code fields are sorted by the spelled-out word, not by position. The order is
     * Five (2131428993), Four, One, Three, then Two (2131428997). To walk them in order One to
     * Five, list the fields explicitly instead of counting from a base value.
     */
    public static final int editTextSyncCodeFive = 2131428993;
    public static final int editTextSyncCodeFour = 2131428994;
    public static final int editTextSyncCodeOne = 2131428995;
    public static final int editTextSyncCodeThree = 2131428996;
    public static final int editTextSyncCodeTwo = 2131428997;
    public static final int editTextView = 2131428998;
    public static final int editText_bottom_line = 2131428999;
    public static final int editText_confirmation_code = 2131429000;
    /**
     * This is the last and highest value, 2131429001. It leaves 2147483647 − 2131429001 = 16054646
     * before Integer.MAX_VALUE. Arithmetic that adds more than that to one of these values
     * overflows int and turns negative.
     */
    public static final int editText_devicename = 2131429001;

    /**
     * Generated view identifier constants, from editText_entitlementUrl through hint_text.
     */
    /**
     * Each constant keeps the upper half 0x7f0b and takes the next low value in name order, from
     * 0x068a up to 0x083a. That span is 0x083a - 0x068a = 0x1b0 = 432 steps, so the 433 names hold
     * 433 distinct, strictly increasing values. They are static final int constants, so Java
     * copies each value into every class that uses it at compile time, and a changed value only
     * reaches callers that are recompiled. Because the values are distinct constants, they can
     * also serve as switch case labels without a duplicate-label error. The class is abstract and
     * declares only static fields, so it is never instantiated and its members are read
     * statically.
     */
    public static final int editText_entitlementUrl = 0x7f0b068a;
    public static final int editText_gmFeature = 0x7f0b068b;
    public static final int editText_operatorName = 0x7f0b068c;
    public static final int editText_pin = 0x7f0b068d;
    public static final int editText_smdpurl = 0x7f0b068e;
    /**
     * Names are ordered by character code: uppercase letters come before the underscore, and the
     * underscore before lowercase letters. That is why editText_smdpurl (0x068e) precedes
     * edit_appbar_portrait (0x068f). Adding or removing any name shifts the value of every name
     * that sorts after it by one.
     */
    public static final int edit_appbar_portrait = 0x7f0b068f;
    public static final int edit_apps_ListView = 0x7f0b0690;
    public static final int edit_apps_gridView_text = 0x7f0b0691;
    public static final int edit_apps_gridView_text_bottom = 0x7f0b0692;
    public static final int edit_apps_gridView_text_top = 0x7f0b0693;
    public static final int edit_apps_scrollview = 0x7f0b0694;
    public static final int edit_call_reject = 0x7f0b0695;
    public static final int edit_contact_info = 0x7f0b0696;
    public static final int edit_esimtest_mcc = 0x7f0b0697;
    public static final int edit_esimtest_mnc = 0x7f0b0698;
    public static final int edit_query = 0x7f0b0699;
    public static final int edit_text = 0x7f0b069a;
    public static final int edit_text_id = 0x7f0b069b;
    public static final int edit_text_layout = 0x7f0b069c;
    public static final int edit_textview = 0x7f0b069d;
    public static final int edittext_container = 0x7f0b069e;
    public static final int effectColor = 0x7f0b069f;
    public static final int effectNameTextView = 0x7f0b06a0;
    public static final int effectRateTextView = 0x7f0b06a1;
    public static final int effectSeekBar = 0x7f0b06a2;
    public static final int effectTitle = 0x7f0b06a3;
    public static final int elastic = 0x7f0b06a4;
    public static final int email_checkbox = 0x7f0b06a5;
    public static final int email_recycler_view = 0x7f0b06a6;
    public static final int embed = 0x7f0b06a7;
    public static final int emergency_call_custom_no_double = 0x7f0b06a8;
    public static final int emergency_call_custom_no_single = 0x7f0b06a9;
    public static final int emergency_call_double_item_layout = 0x7f0b06aa;
    public static final int emergency_call_single_item_layout = 0x7f0b06ab;
    public static final int emergency_contact_relative_layout = 0x7f0b06ac;
    public static final int emergency_sos_description = 0x7f0b06ad;
    public static final int emergency_sos_image = 0x7f0b06ae;
    public static final int emergency_sos_text = 0x7f0b06af;
    public static final int emojiBorder = 0x7f0b06b0;
    public static final int emojiEditText = 0x7f0b06b1;
    public static final int emojiFullLayout = 0x7f0b06b2;
    public static final int emojiItem = 0x7f0b06b3;
    public static final int emojiResponsesCardView = 0x7f0b06b4;
    public static final int emojiResponsesRecyclerView = 0x7f0b06b5;
    public static final int emojiResponsesSwitch = 0x7f0b06b6;
    public static final int emojiResponsesSwitchCardFrame = 0x7f0b06b7;
    /**
     * The same ordering puts emptyListView through emptyView before empty_layout. emptyView
     * (0x06bb) and empty_view (0x06bf) are separate constants, so a lookup by one never finds a
     * view tagged with the other. The same holds for fullLayout and full_layout further down.
     */
    public static final int emptyListView = 0x7f0b06b8;
    public static final int emptyTextView = 0x7f0b06b9;
    public static final int emptyTileHint = 0x7f0b06ba;
    public static final int emptyView = 0x7f0b06bb;
    public static final int empty_layout = 0x7f0b06bc;
    public static final int empty_text = 0x7f0b06bd;
    public static final int empty_title = 0x7f0b06be;
    public static final int empty_view = 0x7f0b06bf;
    public static final int empty_view_sub_text = 0x7f0b06c0;
    public static final int empty_view_text = 0x7f0b06c1;
    public static final int enabled = 0x7f0b06c2;
    public static final int enabled_radio_button = 0x7f0b06c3;
    public static final int end = 0x7f0b06c4;
    public static final int endToStart = 0x7f0b06c5;
    public static final int end_margin = 0x7f0b06c6;
    public static final int end_padder = 0x7f0b06c7;
    public static final int end_padding = 0x7f0b06c8;
    public static final int enlargedEmojiIcon = 0x7f0b06c9;
    public static final int enterAlways = 0x7f0b06ca;
    public static final int enterAlwaysCollapsed = 0x7f0b06cb;
    /**
     * In each _false/_true pair, _false sorts first. So entitlementSupported_true equals
     * entitlementSupported_false + 1 (0x06cc, 0x06cd), and the same holds for extendedAuthSupport.
     * This holds only while no other name sorts between the two.
     */
    public static final int entitlementSupported_false = 0x7f0b06cc;
    public static final int entitlementSupported_true = 0x7f0b06cd;
    public static final int error_message_text_view = 0x7f0b06ce;
    public static final int escape = 0x7f0b06cf;
    public static final int esimTempTxt = 0x7f0b06d0;
    public static final int esimTempbtn = 0x7f0b06d1;
    public static final int esimTempbtn2 = 0x7f0b06d2;
    public static final int esim_contents_basic = 0x7f0b06d3;
    public static final int esim_contents_container = 0x7f0b06d4;
    public static final int esim_contents_gg_fi = 0x7f0b06d5;
    public static final int esim_contents_oda = 0x7f0b06d6;
    public static final int esim_contents_qr = 0x7f0b06d7;
    public static final int esim_contents_spacetime = 0x7f0b06d8;
    public static final int esim_icon = 0x7f0b06d9;
    public static final int esim_large_title = 0x7f0b06da;
    public static final int esim_layout_listView = 0x7f0b06db;
    public static final int esim_oobe_fragment = 0x7f0b06dc;
    public static final int esim_scroll_spacetime = 0x7f0b06dd;
    public static final int esimtest_done = 0x7f0b06de;
    public static final int esimtest_faillog_layout = 0x7f0b06df;
    public static final int esimtest_nextstep = 0x7f0b06e0;
    public static final int esimtest_prestep = 0x7f0b06e1;
    public static final int esimtest_status = 0x7f0b06e2;
    public static final int esimtest_table = 0x7f0b06e3;
    public static final int esimtest_table_operator = 0x7f0b06e4;
    public static final int esimtest_table_result = 0x7f0b06e5;
    public static final int esimtest_table_subscription = 0x7f0b06e6;
    public static final int et_phone_number = 0x7f0b06e7;
    public static final int et_verification_code = 0x7f0b06e8;
    public static final int eula_detail_actionbar_layout = 0x7f0b06e9;
    public static final int eula_detail_actionbar_title = 0x7f0b06ea;
    public static final int exception_app_list_layout = 0x7f0b06eb;
    public static final int exitUntilCollapsed = 0x7f0b06ec;
    public static final int expand = 0x7f0b06ed;
    public static final int expand_activities_button = 0x7f0b06ee;
    public static final int expand_icon = 0x7f0b06ef;
    public static final int expand_indicator = 0x7f0b06f0;
    public static final int expand_vertical = 0x7f0b06f1;
    public static final int expand_widget = 0x7f0b06f2;
    public static final int expandableListViewSample = 0x7f0b06f3;
    public static final int expandable_listView = 0x7f0b06f4;
    public static final int expanded = 0x7f0b06f5;
    public static final int expandedContentLayout = 0x7f0b06f6;
    public static final int expanded_menu = 0x7f0b06f7;
    public static final int explain_layout = 0x7f0b06f8;
    public static final int extendedAuthSupport_false = 0x7f0b06f9;
    public static final int extendedAuthSupport_true = 0x7f0b06fa;
    public static final int extended_app_bar = 0x7f0b06fb;
    public static final int extra_huge = 0x7f0b06fc;
    public static final int extra_large = 0x7f0b06fd;
    public static final int extra_small = 0x7f0b06fe;
    public static final int extra_view_for_oneui_6_and_less = 0x7f0b06ff;
    public static final int fab_button_layout = 0x7f0b0700;
    public static final int fab_label = 0x7f0b0701;
    public static final int faceGridCheckBox = 0x7f0b0702;
    public static final int faceGridItemImageview = 0x7f0b0703;
    public static final int faceImageArea = 0x7f0b0704;
    public static final int facePickerHeaderText = 0x7f0b0705;
    public static final int fade = 0x7f0b0706;
    public static final int fake_image = 0x7f0b0707;
    public static final int fall_detect_menu_item = 0x7f0b0708;
    public static final int fall_detection_sensitivity_menu = 0x7f0b0709;
    public static final int fall_detection_sensitivity_parent_view = 0x7f0b070a;
    public static final int fall_detection_slide_indicator = 0x7f0b070b;
    public static final int family_share_scrollView = 0x7f0b070c;
    public static final int family_watch_auto_backup_backup_divider = 0x7f0b070d;
    public static final int family_watch_auto_backup_cloud_layout = 0x7f0b070e;
    public static final int family_watch_bnr_last_backup_menu = 0x7f0b070f;
    public static final int family_watch_bnr_layout = 0x7f0b0710;
    public static final int fast = 0x7f0b0711;
    public static final int favListContaineer = 0x7f0b0712;
    public static final int favListContainerWrapper = 0x7f0b0713;
    public static final int favoriteListWrapper = 0x7f0b0714;
    public static final int fd_always_cancel_button = 0x7f0b0715;
    public static final int fd_always_done_button = 0x7f0b0716;
    public static final int fd_count_down_container = 0x7f0b0717;
    public static final int fd_count_down_item = 0x7f0b0718;
    public static final int fd_count_down_switch = 0x7f0b0719;
    public static final int fd_make_emergency_call_to_double_item = 0x7f0b071a;
    public static final int fd_make_emergency_call_to_single_item = 0x7f0b071b;
    public static final int fd_play_warning_sound = 0x7f0b071c;
    public static final int fd_play_warning_sound_container = 0x7f0b071d;
    public static final int fd_play_warning_sound_with_phone = 0x7f0b071e;
    public static final int fd_require_swipe_to_call_switch = 0x7f0b071f;
    public static final int fd_settings_on_always = 0x7f0b0720;
    public static final int fd_settings_on_during_physical_activities = 0x7f0b0721;
    public static final int fd_settings_on_during_workouts = 0x7f0b0722;
    public static final int fd_settings_view_v2 = 0x7f0b0723;
    public static final int fd_settings_view_v3 = 0x7f0b0724;
    public static final int fd_settings_view_v4 = 0x7f0b0725;
    public static final int fd_sharing_emergency_status_switch = 0x7f0b0726;
    public static final int fd_when_to_detect_fall_double_item = 0x7f0b0727;
    public static final int featureCardContainer = 0x7f0b0728;
    public static final int featuredAppIcon = 0x7f0b0729;
    public static final int featuredBg = 0x7f0b072a;
    public static final int featuredDescriptionTxt = 0x7f0b072b;
    public static final int featuredRecyclerView = 0x7f0b072c;
    public static final int featuredTitleTxt = 0x7f0b072d;
    /**
     * featured_apps_1 through featured_apps_6 run from 0x072e to 0x0733, so featured_apps_1 + 2
     * currently equals featured_apps_3. That arithmetic survives only while no new name sorts
     * inside the run. A featured_apps_10, for example, would land between _1 and _2 and shift the
     * rest.
     */
    public static final int featured_apps_1 = 0x7f0b072e;
    public static final int featured_apps_2 = 0x7f0b072f;
    public static final int featured_apps_3 = 0x7f0b0730;
    public static final int featured_apps_4 = 0x7f0b0731;
    public static final int featured_apps_5 = 0x7f0b0732;
    public static final int featured_apps_6 = 0x7f0b0733;
    public static final int featured_apps_content_root_view = 0x7f0b0734;
    public static final int featured_apps_items_cardview = 0x7f0b0735;
    public static final int featured_apps_section = 0x7f0b0736;
    public static final int featured_card_desc = 0x7f0b0737;
    public static final int featured_card_layout = 0x7f0b0738;
    public static final int featured_card_title = 0x7f0b0739;
    public static final int features_card_icon = 0x7f0b073a;
    public static final int features_card_title = 0x7f0b073b;
    public static final int features_layout = 0x7f0b073c;
    public static final int features_section = 0x7f0b073d;
    public static final int feedback_subheader = 0x7f0b073e;
    public static final int festivalNotice = 0x7f0b073f;
    public static final int festivalNoticeCard = 0x7f0b0740;
    public static final int file = 0x7f0b0741;
    public static final int file_name = 0x7f0b0742;
    public static final int file_size = 0x7f0b0743;
    public static final int file_type = 0x7f0b0744;
    public static final int fill = 0x7f0b0745;
    public static final int fill_horizontal = 0x7f0b0746;
    public static final int fill_vertical = 0x7f0b0747;
    public static final int filled = 0x7f0b0748;
    public static final int filterBy = 0x7f0b0749;
    public static final int filterByButton = 0x7f0b074a;
    public static final int filterImageAreaBGBlack = 0x7f0b074b;
    public static final int filterImageBG = 0x7f0b074c;
    public static final int filterListView = 0x7f0b074d;
    public static final int filter_and_sort = 0x7f0b074e;
    public static final int filter_bar = 0x7f0b074f;
    public static final int filter_by_dotted_line_view = 0x7f0b0750;
    public static final int filter_by_radio_group = 0x7f0b0751;
    public static final int filter_spinner = 0x7f0b0752;
    public static final int filter_text = 0x7f0b0753;
    /**
     * The per-slot groups are not a fixed distance apart. first_compli_bar through
     * first_complication_layout take 0x0754 to 0x0757, but fourth_compli_bar through
     * fourth_complication_layout take 0x07ac to 0x07af, because every name between "fi" and "fo"
     * sorts in between.
     */
    public static final int first_compli_bar = 0x7f0b0754;
    public static final int first_compli_img = 0x7f0b0755;
    public static final int first_compli_txt = 0x7f0b0756;
    public static final int first_complication_layout = 0x7f0b0757;
    public static final int first_description = 0x7f0b0758;
    public static final int first_name = 0x7f0b0759;
    public static final int first_title = 0x7f0b075a;
    public static final int fitCenter = 0x7f0b075b;
    public static final int fitEnd = 0x7f0b075c;
    public static final int fitStart = 0x7f0b075d;
    public static final int fitToContents = 0x7f0b075e;
    public static final int fitXY = 0x7f0b075f;
    public static final int fixed = 0x7f0b0760;
    public static final int flash_light = 0x7f0b0761;
    public static final int flat = 0x7f0b0762;
    public static final int flex_end = 0x7f0b0763;
    public static final int flex_start = 0x7f0b0764;
    public static final int flexboxCand = 0x7f0b0765;
    public static final int flexboxSelect = 0x7f0b0766;
    public static final int flingRemove = 0x7f0b0767;
    public static final int flip = 0x7f0b0768;
    public static final int flipper_expanded_icon = 0x7f0b0769;
    public static final int float_content = 0x7f0b076a;
    public static final int float_minimize_content = 0x7f0b076b;
    public static final int float_panel_drag_handler = 0x7f0b076c;
    public static final int float_parent = 0x7f0b076d;
    public static final int float_top_handle_area = 0x7f0b076e;
    public static final int floating = 0x7f0b076f;
    public static final int floating_pane_menu_container = 0x7f0b0770;
    public static final int floating_view = 0x7f0b0771;
    public static final int fme_reset_watch_reset_button_card_frame_layout = 0x7f0b0772;
    public static final int fmm_item = 0x7f0b0773;
    public static final int fmw_lock_watch_set_pin_dialog_cancel_button = 0x7f0b0774;
    public static final int fmw_lock_watch_set_pin_dialog_done_button = 0x7f0b0775;
    public static final int fmw_lock_watch_set_pin_dialog_pin = 0x7f0b0776;
    public static final int fmw_lock_watch_set_pin_error_msg = 0x7f0b0777;
    public static final int fmw_main_action_search = 0x7f0b0778;
    public static final int fmw_main_battery_status = 0x7f0b0779;
    public static final int fmw_main_device_name = 0x7f0b077a;
    public static final int fmw_main_ringing_image = 0x7f0b077b;
    public static final int fmw_reset_watch_reset_button = 0x7f0b077c;
    public static final int fmw_set_security_lock_watch_menu = 0x7f0b077d;
    public static final int fmw_set_security_menu_item = 0x7f0b077e;
    public static final int fmw_set_security_reset_watch_menu = 0x7f0b077f;
    public static final int fmw_start_stop_button = 0x7f0b0780;
    public static final int fmw_start_stop_button_card_frame_layout = 0x7f0b0781;
    public static final int focus_indicator_color = 0x7f0b0782;
    public static final int folderCueBackground = 0x7f0b0783;
    public static final int folderItemGuideIcon = 0x7f0b0784;
    public static final int folderItemIcon = 0x7f0b0785;
    public static final int folderItemTitle = 0x7f0b0786;
    public static final int folderThumbnailContainer = 0x7f0b0787;
    public static final int folder_background_color_selection_close_button = 0x7f0b0788;
    public static final int folder_background_color_selection_open_button = 0x7f0b0789;
    /**
     * These six buttons follow alphabetical order, not ordinal order: fifth (0x078a), first,
     * fourth, second, sixth, third (0x078f). Stepping from folder_background_first_color_button by
     * +1 yields the fourth button, not the second.
     */
    public static final int folder_background_fifth_color_button = 0x7f0b078a;
    public static final int folder_background_first_color_button = 0x7f0b078b;
    public static final int folder_background_fourth_color_button = 0x7f0b078c;
    public static final int folder_background_second_color_button = 0x7f0b078d;
    public static final int folder_background_sixth_color_button = 0x7f0b078e;
    public static final int folder_background_third_color_button = 0x7f0b078f;
    public static final int folder_dimmed_background_view = 0x7f0b0790;
    public static final int folder_header_add_app_button = 0x7f0b0791;
    public static final int folder_header_color_selection_view = 0x7f0b0792;
    public static final int folder_header_name_view = 0x7f0b0793;
    public static final int folder_header_thumbnail_background = 0x7f0b0794;
    /**
     * The thumbnail images use the same alphabetical order: first (0x0795), fourth (0x0796),
     * second (0x0797), third (0x0798). Offsets from the first image therefore do not match ordinal
     * positions.
     */
    public static final int folder_header_thumbnail_first_image = 0x7f0b0795;
    public static final int folder_header_thumbnail_fourth_image = 0x7f0b0796;
    public static final int folder_header_thumbnail_second_image = 0x7f0b0797;
    public static final int folder_header_thumbnail_third_image = 0x7f0b0798;
    public static final int folder_header_thumbnail_view = 0x7f0b0799;
    public static final int folder_header_view = 0x7f0b079a;
    public static final int folder_name = 0x7f0b079b;
    public static final int folder_name_max_char_toast_anchor_view = 0x7f0b079c;
    public static final int folder_view_main_layout = 0x7f0b079d;
    public static final int font_ImageView = 0x7f0b079e;
    public static final int font_divider = 0x7f0b079f;
    public static final int font_guide_text = 0x7f0b07a0;
    public static final int font_size = 0x7f0b07a1;
    public static final int font_size_and_style = 0x7f0b07a2;
    public static final int font_size_desc = 0x7f0b07a3;
    public static final int font_size_seekbar = 0x7f0b07a4;
    public static final int font_size_view = 0x7f0b07a5;
    public static final int footer = 0x7f0b07a6;
    public static final int footer_layout = 0x7f0b07a7;
    public static final int force_stop = 0x7f0b07a8;
    public static final int force_stop_btn = 0x7f0b07a9;
    public static final int force_stop_icon = 0x7f0b07aa;
    public static final int forever = 0x7f0b07ab;
    public static final int fourth_compli_bar = 0x7f0b07ac;
    public static final int fourth_compli_img = 0x7f0b07ad;
    public static final int fourth_compli_txt = 0x7f0b07ae;
    public static final int fourth_complication_layout = 0x7f0b07af;
    public static final int fragmentContainer = 0x7f0b07b0;
    public static final int fragment_1 = 0x7f0b07b1;
    public static final int fragment_2 = 0x7f0b07b2;
    public static final int fragment_battery_setting = 0x7f0b07b3;
    public static final int fragment_container = 0x7f0b07b4;
    public static final int fragment_container_music = 0x7f0b07b5;
    public static final int fragment_container_view_tag = 0x7f0b07b6;
    public static final int fragment_divider = 0x7f0b07b7;
    public static final int fragment_frame = 0x7f0b07b8;
    public static final int fragment_title_textview = 0x7f0b07b9;
    public static final int frame = 0x7f0b07ba;
    public static final int frameForSamplerItemAlpha = 0x7f0b07bb;
    public static final int frameLayout = 0x7f0b07bc;
    public static final int frame_bottom = 0x7f0b07bd;
    public static final int frame_container = 0x7f0b07be;
    public static final int frame_contents = 0x7f0b07bf;
    public static final int frame_device_bar = 0x7f0b07c0;
    public static final int frame_header = 0x7f0b07c1;
    public static final int frame_loading_animation = 0x7f0b07c2;
    public static final int frame_loading_animation_view = 0x7f0b07c3;
    public static final int frame_scrollview = 0x7f0b07c4;
    public static final int frame_video_background = 0x7f0b07c5;
    public static final int frame_watch_device_image = 0x7f0b07c6;
    public static final int framelayout_get_more_info_video = 0x7f0b07c7;
    public static final int free_space_text = 0x7f0b07c8;
    public static final int frost = 0x7f0b07c9;
    public static final int frp_progress_view = 0x7f0b07ca;
    public static final int fullLayout = 0x7f0b07cb;
    public static final int full_layout = 0x7f0b07cc;
    public static final int fullscreen_header = 0x7f0b07cd;
    public static final int fullsync_progressbar = 0x7f0b07ce;
    public static final int galaxy_store_item = 0x7f0b07cf;
    public static final int galleryImageThumbnailView = 0x7f0b07d0;
    public static final int gallery_icon_image_view = 0x7f0b07d1;
    public static final int gallery_receive_notification_incomplete = 0x7f0b07d2;
    public static final int gallery_receive_notification_ongoing = 0x7f0b07d3;
    public static final int gallery_transfer_notification_idle = 0x7f0b07d4;
    public static final int gallery_transfer_notification_ongoing = 0x7f0b07d5;
    public static final int gear_app_icon = 0x7f0b07d6;
    public static final int general_button = 0x7f0b07d7;
    public static final int general_description = 0x7f0b07d8;
    public static final int general_layout = 0x7f0b07d9;
    public static final int general_layout_main = 0x7f0b07da;
    public static final int general_tip_root = 0x7f0b07db;
    public static final int general_tips_recycler_view = 0x7f0b07dc;
    public static final int gesture_lottie_view = 0x7f0b07dd;
    public static final int gestures = 0x7f0b07de;
    public static final int gestures_header = 0x7f0b07df;
    public static final int gestures_layout = 0x7f0b07e0;
    public static final int gestures_tutorial = 0x7f0b07e1;
    public static final int getMoreWFViewLayout = 0x7f0b07e2;
    public static final int get_the_most_from_your_watch = 0x7f0b07e3;
    public static final int ghost_view = 0x7f0b07e4;
    public static final int ghost_view_holder = 0x7f0b07e5;
    public static final int gifBadge = 0x7f0b07e6;
    public static final int gifText = 0x7f0b07e7;
    public static final int glide_custom_view_target_tag = 0x7f0b07e8;
    public static final int global_layout = 0x7f0b07e9;
    public static final int goToPlayStore = 0x7f0b07ea;
    public static final int gone = 0x7f0b07eb;
    public static final int googleDivider = 0x7f0b07ec;
    public static final int google_account = 0x7f0b07ed;
    public static final int google_account_id = 0x7f0b07ee;
    public static final int google_account_info = 0x7f0b07ef;
    public static final int google_account_layout = 0x7f0b07f0;
    public static final int google_account_list = 0x7f0b07f1;
    public static final int got_it_text = 0x7f0b07f2;
    public static final int graph = 0x7f0b07f3;
    public static final int graph_wrap = 0x7f0b07f4;
    public static final int grayscale = 0x7f0b07f5;
    public static final int grayscale_divider = 0x7f0b07f6;
    public static final int grey = 0x7f0b07f7;
    public static final int gridOverLay = 0x7f0b07f8;
    public static final int gridView = 0x7f0b07f9;
    public static final int gridViewComplication = 0x7f0b07fa;
    public static final int gridViewContainer = 0x7f0b07fb;
    public static final int gridview = 0x7f0b07fc;
    public static final int gridviewlower = 0x7f0b07fd;
    public static final int gridviewupper = 0x7f0b07fe;
    public static final int group_calendar_leader_icon = 0x7f0b07ff;
    public static final int group_calendar_member_icon = 0x7f0b0800;
    public static final int group_divider = 0x7f0b0801;
    public static final int grouping = 0x7f0b0802;
    public static final int groups = 0x7f0b0803;
    public static final int guideCircleImageView = 0x7f0b0804;
    public static final int guideTextView = 0x7f0b0805;
    public static final int guide_line_end = 0x7f0b0806;
    public static final int guide_line_start = 0x7f0b0807;
    public static final int guide_text = 0x7f0b0808;
    public static final int guideline = 0x7f0b0809;
    public static final int guideline_bottom = 0x7f0b080a;
    /**
     * guideline_color_main_1 through guideline_color_main_4 are consecutive (0x080b to 0x080e),
     * with guideline_top right after. A guideline_color_main_10 would sort directly after _1 and
     * renumber _2 through _4.
     */
    public static final int guideline_color_main_1 = 0x7f0b080b;
    public static final int guideline_color_main_2 = 0x7f0b080c;
    public static final int guideline_color_main_3 = 0x7f0b080d;
    public static final int guideline_color_main_4 = 0x7f0b080e;
    public static final int guideline_top = 0x7f0b080f;
    public static final int hardware = 0x7f0b0810;
    public static final int hash_tag = 0x7f0b0811;
    public static final int headerArea = 0x7f0b0812;
    public static final int headerContentsLayout = 0x7f0b0813;
    public static final int headerDisconnectBtnLayout = 0x7f0b0814;
    public static final int headerLayout = 0x7f0b0815;
    public static final int headerText = 0x7f0b0816;
    public static final int header_actions_can_be_changed = 0x7f0b0817;
    public static final int header_desciption = 0x7f0b0818;
    public static final int header_divider = 0x7f0b0819;
    public static final int header_ic = 0x7f0b081a;
    public static final int header_image = 0x7f0b081b;
    public static final int header_item_count_text = 0x7f0b081c;
    public static final int header_title = 0x7f0b081d;
    public static final int header_title_text = 0x7f0b081e;
    public static final int header_view = 0x7f0b081f;
    public static final int heading_textview = 0x7f0b0820;
    public static final int headline = 0x7f0b0821;
    public static final int health_item = 0x7f0b0822;
    public static final int health_layout = 0x7f0b0823;
    public static final int health_radiobutton = 0x7f0b0824;
    public static final int hearing_enhancements = 0x7f0b0825;
    public static final int hearing_enhancements_divider = 0x7f0b0826;
    public static final int height = 0x7f0b0827;
    public static final int height_container = 0x7f0b0828;
    public static final int height_decimal_input = 0x7f0b0829;
    public static final int height_dot = 0x7f0b082a;
    public static final int height_integer_input = 0x7f0b082b;
    public static final int height_picker = 0x7f0b082c;
    public static final int height_unit_input = 0x7f0b082d;
    public static final int help_with_notifications = 0x7f0b082e;
    public static final int help_with_notifications_layout = 0x7f0b082f;
    public static final int hide_ime_id = 0x7f0b0830;
    public static final int hideable = 0x7f0b0831;
    public static final int high = 0x7f0b0832;
    public static final int high_contrast_fonts = 0x7f0b0833;
    public static final int high_contrast_fonts_divider = 0x7f0b0834;
    public static final int highlights_only = 0x7f0b0835;
    public static final int highlights_only_layout = 0x7f0b0836;
    public static final int hin_view_layout = 0x7f0b0837;
    public static final int hintTextWrapper = 0x7f0b0838;
    public static final int hintView = 0x7f0b0839;
    /**
     * hint_text holds the largest value here, 0x7f0b083a. Every value in this class lies between
     * 0x7f0b068a and 0x7f0b083a, all positive and well above zero, so none of them can collide
     * with 0 or -1.
     */
    public static final int hint_text = 0x7f0b083a;

    /**
     * Resource identifier constants, from hint_text_title through layout_wrist_setting, each holding a resource ID.
     */
    /**
     * The constants run from 0x7f0b083b here to 0x7f0b09e8 at layout_wrist_setting. Each step adds
     * exactly one, in the order written, so the block has no gaps and no repeated values. That
     * span is 0x09e8 − 0x083b = 0x1ad = 429 steps, which gives 430 constants. In decimal the range
     * is 2131429435 to 2131429864. Every value is positive as a Java int because the high byte
     * 0x7f is below 0x80.
     */
    public static final int hint_text_title = 0x7f0b083b;
    public static final int hint_view = 0x7f0b083c;
    public static final int history_clear_all = 0x7f0b083d;
    public static final int history_delete = 0x7f0b083e;
    public static final int history_delete_icon = 0x7f0b083f;
    public static final int history_item_container = 0x7f0b0840;
    public static final int history_item_layout = 0x7f0b0841;
    public static final int history_name = 0x7f0b0842;
    public static final int history_title = 0x7f0b0843;
    public static final int home = 0x7f0b0844;
    /**
     * homeAsUp (0x7f0b0845), home_as_up (0x7f0b0848) and home (0x7f0b0844) are three separate IDs
     * with different values. A check against one of them never matches the others, even though the
     * names differ only in case and underscores.
     */
    public static final int homeAsUp = 0x7f0b0845;
    public static final int homeModelName = 0x7f0b0846;
    public static final int homeSettingItemLayout = 0x7f0b0847;
    public static final int home_as_up = 0x7f0b0848;
    public static final int home_button_shortcuts_header = 0x7f0b0849;
    public static final int home_key_press3 = 0x7f0b084a;
    public static final int home_key_press4 = 0x7f0b084b;
    public static final int home_key_subheader = 0x7f0b084c;
    public static final int home_watchface_layout = 0x7f0b084d;
    public static final int honorRequest = 0x7f0b084e;
    public static final int horizontal_only = 0x7f0b084f;
    public static final int hourImageView = 0x7f0b0850;
    public static final int hourImageView2 = 0x7f0b0851;
    public static final int hourly_chime = 0x7f0b0852;
    public static final int how_does_auto_backup_work_info = 0x7f0b0853;
    public static final int hr_digit1 = 0x7f0b0854;
    public static final int hr_digit2 = 0x7f0b0855;
    public static final int hr_digit_layout = 0x7f0b0856;
    public static final int hr_layout = 0x7f0b0857;
    public static final int hr_min_colon = 0x7f0b0858;
    public static final int hr_min_layout = 0x7f0b0859;
    public static final int hr_time_layout = 0x7f0b085a;
    /**
     * hrdigit1 and hrdigit2 (0x7f0b085b, 0x7f0b085c) are distinct from hr_digit1 and hr_digit2
     * (0x7f0b0854, 0x7f0b0855). The two spellings are not interchangeable, and swapping one for
     * the other refers to a different entry.
     */
    public static final int hrdigit1 = 0x7f0b085b;
    public static final int hrdigit2 = 0x7f0b085c;
    public static final int huge = 0x7f0b085d;
    public static final int hybrid = 0x7f0b085e;
    public static final int ice_help_text = 0x7f0b085f;
    public static final int ice_help_text_container = 0x7f0b0860;
    public static final int icon = 0x7f0b0861;
    public static final int iconApp = 0x7f0b0862;
    public static final int iconBack = 0x7f0b0863;
    public static final int iconImage = 0x7f0b0864;
    public static final int iconImageText = 0x7f0b0865;
    public static final int iconWithNameContainer = 0x7f0b0866;
    public static final int icon_animation_layout = 0x7f0b0867;
    public static final int icon_bg = 0x7f0b0868;
    public static final int icon_container = 0x7f0b0869;
    public static final int icon_frame = 0x7f0b086a;
    public static final int icon_group = 0x7f0b086b;
    public static final int icon_image = 0x7f0b086c;
    public static final int icon_only = 0x7f0b086d;
    public static final int icon_privacy_notice = 0x7f0b086e;
    public static final int icon_profile = 0x7f0b086f;
    public static final int icon_profile_img = 0x7f0b0870;
    public static final int icon_progressbar = 0x7f0b0871;
    public static final int icon_root = 0x7f0b0872;
    public static final int icon_silent = 0x7f0b0873;
    public static final int icon_sim = 0x7f0b0874;
    public static final int icon_with_text = 0x7f0b0875;
    public static final int idleClockImageBorder = 0x7f0b0876;
    public static final int idleClockImageView = 0x7f0b0877;
    public static final int idleSettingProgress = 0x7f0b0878;
    public static final int ifRoom = 0x7f0b0879;
    public static final int ignore = 0x7f0b087a;
    public static final int ignoreRequest = 0x7f0b087b;
    public static final int ignore_repeated_touches = 0x7f0b087c;
    public static final int ignore_repeated_touches_button = 0x7f0b087d;
    public static final int ignore_repeated_touches_divider = 0x7f0b087e;
    public static final int image = 0x7f0b087f;
    public static final int imageForPortrait = 0x7f0b0880;
    public static final int imageForPortrait1 = 0x7f0b0881;
    public static final int imageForPortrait2 = 0x7f0b0882;
    public static final int imageForPortrait3 = 0x7f0b0883;
    public static final int imageForPortrait4 = 0x7f0b0884;
    public static final int imageFrame = 0x7f0b0885;
    public static final int imageView = 0x7f0b0886;
    public static final int imageView1 = 0x7f0b0887;
    public static final int imageViewContainer = 0x7f0b0888;
    public static final int imageViewNextButton = 0x7f0b0889;
    public static final int imageViewNextButtonRFY = 0x7f0b088a;
    /**
     * imageView_container sorts before imageViewsContainer because '_' (0x5f) is below 's' (0x73)
     * in character-code order. The values follow that order, so this one is 0x7f0b088b and the
     * next is 0x7f0b088c.
     */
    public static final int imageView_container = 0x7f0b088b;
    public static final int imageViewsContainer = 0x7f0b088c;
    public static final int image_badge_dot = 0x7f0b088d;
    public static final int image_button = 0x7f0b088e;
    public static final int image_card = 0x7f0b088f;
    public static final int image_check = 0x7f0b0890;
    public static final int image_container = 0x7f0b0891;
    public static final int image_count = 0x7f0b0892;
    public static final int image_delete_view_content = 0x7f0b0893;
    public static final int image_device_add = 0x7f0b0894;
    public static final int image_end_icon = 0x7f0b0895;
    public static final int image_head = 0x7f0b0896;
    public static final int image_icon = 0x7f0b0897;
    public static final int image_limit_fragment = 0x7f0b0898;
    public static final int image_list_divider = 0x7f0b0899;
    public static final int image_list_item = 0x7f0b089a;
    public static final int image_manager_fragment = 0x7f0b089b;
    public static final int image_mute = 0x7f0b089c;
    public static final int image_option_menu = 0x7f0b089d;
    public static final int image_remove_btn = 0x7f0b089e;
    public static final int image_slider = 0x7f0b089f;
    public static final int image_slider_container = 0x7f0b08a0;
    public static final int image_sound = 0x7f0b08a1;
    public static final int image_spinner = 0x7f0b08a2;
    public static final int image_stroke = 0x7f0b08a3;
    public static final int image_vibrate = 0x7f0b08a4;
    public static final int image_view = 0x7f0b08a5;
    public static final int image_view_content = 0x7f0b08a6;
    public static final int image_view_quick_launch_open_app_icon = 0x7f0b08a7;
    public static final int image_watch_face = 0x7f0b08a8;
    public static final int imagebutton_get_more_info_next_arrow = 0x7f0b08a9;
    public static final int imagebutton_get_more_info_next_arrow_layout = 0x7f0b08aa;
    public static final int imagebutton_get_more_info_prev_arrow = 0x7f0b08ab;
    public static final int imagebutton_get_more_info_prev_arrow_layout = 0x7f0b08ac;
    public static final int imageview_album_thumbnail = 0x7f0b08ad;
    public static final int imageview_album_thumbnail_cardview = 0x7f0b08ae;
    public static final int imageview_app_information = 0x7f0b08af;
    public static final int imageview_app_information_container = 0x7f0b08b0;
    public static final int imageview_battery_item_icon = 0x7f0b08b1;
    public static final int imageview_battery_use_app_icon = 0x7f0b08b2;
    public static final int imageview_fake_image = 0x7f0b08b3;
    public static final int imageview_fake_image_layer = 0x7f0b08b4;
    public static final int imageview_fake_image_layer_small_tip = 0x7f0b08b5;
    public static final int imageview_fake_image_small_tip = 0x7f0b08b6;
    public static final int imageview_image_left = 0x7f0b08b7;
    public static final int imageview_image_right = 0x7f0b08b8;
    public static final int imageview_image_thumbnail = 0x7f0b08b9;
    public static final int imageview_item_with_description_switch = 0x7f0b08ba;
    public static final int imageview_qr_code = 0x7f0b08bb;
    public static final int imgDelete = 0x7f0b08bc;
    public static final int imgDeleteTwoByOne = 0x7f0b08bd;
    public static final int imgDeleteTwoByTwo = 0x7f0b08be;
    public static final int imgDeleteView = 0x7f0b08bf;
    public static final int imgIcon = 0x7f0b08c0;
    public static final int immediateStop = 0x7f0b08c1;
    public static final int import_title_text = 0x7f0b08c2;
    public static final int in_and_out = 0x7f0b08c3;
    public static final int included = 0x7f0b08c4;
    public static final int incoming_call = 0x7f0b08c5;
    public static final int indeterminate = 0x7f0b08c6;
    public static final int indexScrollView = 0x7f0b08c7;
    public static final int indicator = 0x7f0b08c8;
    public static final int indicator_frame = 0x7f0b08c9;
    public static final int individual_child_item = 0x7f0b08ca;
    public static final int individual_item_layout = 0x7f0b08cb;
    public static final int individual_layout = 0x7f0b08cc;
    public static final int info = 0x7f0b08cd;
    public static final int infoCardTitleText = 0x7f0b08ce;
    public static final int infoItemButton = 0x7f0b08cf;
    public static final int infoItemContainer = 0x7f0b08d0;
    public static final int infoItemImage = 0x7f0b08d1;
    public static final int infoItemText = 0x7f0b08d2;
    public static final int information = 0x7f0b08d3;
    public static final int inlineCueActionButton = 0x7f0b08d4;
    public static final int inlineCueCardView = 0x7f0b08d5;
    public static final int inlineCueTextView = 0x7f0b08d6;
    public static final int inline_cue_recyclerview = 0x7f0b08d7;
    public static final int inlinecue = 0x7f0b08d8;
    public static final int inlinecue_circle_progress = 0x7f0b08d9;
    public static final int inner = 0x7f0b08da;
    public static final int input_check_updates = 0x7f0b08db;
    public static final int input_language_listview = 0x7f0b08dc;
    public static final int input_reorder = 0x7f0b08dd;
    public static final int inside = 0x7f0b08de;
    public static final int installed_apps = 0x7f0b08df;
    public static final int installed_language_listview = 0x7f0b08e0;
    public static final int interaction_and_dexterity = 0x7f0b08e1;
    public static final int interaction_and_dexterity_divider = 0x7f0b08e2;
    public static final int introduce_kid_watch_desc1 = 0x7f0b08e3;
    public static final int introduce_kid_watch_desc2 = 0x7f0b08e4;
    public static final int introduce_kid_watch_desc3 = 0x7f0b08e5;
    public static final int introduce_kid_watch_desc4 = 0x7f0b08e6;
    public static final int invalid_code = 0x7f0b08e7;
    public static final int invisible = 0x7f0b08e8;
    public static final int invitation_expired_time = 0x7f0b08e9;
    public static final int invitation_group_title = 0x7f0b08ea;
    public static final int invitation_icon = 0x7f0b08eb;
    public static final int invitation_item_container = 0x7f0b08ec;
    public static final int invitation_new_badge = 0x7f0b08ed;
    public static final int invitation_requested_time = 0x7f0b08ee;
    public static final int invitation_requester_name = 0x7f0b08ef;
    public static final int inward = 0x7f0b08f0;
    public static final int is_pooling_container_tag = 0x7f0b08f1;
    public static final int italic = 0x7f0b08f2;
    public static final int item = 0x7f0b08f3;
    public static final int itemAddImageView = 0x7f0b08f4;
    public static final int itemBorder = 0x7f0b08f5;
    public static final int itemImageView = 0x7f0b08f6;
    public static final int itemProgressDone = 0x7f0b08f7;
    public static final int itemRecyclerView = 0x7f0b08f8;
    public static final int itemTextView = 0x7f0b08f9;
    public static final int itemTextViewContainer = 0x7f0b08fa;
    public static final int item_alarm_alerts = 0x7f0b08fb;
    public static final int item_at_watch_face = 0x7f0b08fc;
    public static final int item_background_container = 0x7f0b08fd;
    public static final int item_battery_app_container = 0x7f0b08fe;
    /**
     * The step from item_battery_issue_app_container (0x7f0b08ff) to
     * item_battery_limit_app_container (0x7f0b0900) is still a plain increment of one. The low
     * byte wraps from 0xff to 0x00 and the carry goes into the next byte, and the shared 0x7f0b
     * prefix is unchanged.
     */
    public static final int item_battery_issue_app_container = 0x7f0b08ff;
    public static final int item_battery_limit_app_container = 0x7f0b0900;
    public static final int item_bixby = 0x7f0b0901;
    public static final int item_calendar_alerts = 0x7f0b0902;
    public static final int item_checkbox = 0x7f0b0903;
    public static final int item_checkbox_collection_use_personal_info = 0x7f0b0904;
    public static final int item_checkbox_diagnostic = 0x7f0b0905;
    public static final int item_container = 0x7f0b0906;
    public static final int item_description_layout = 0x7f0b0907;
    public static final int item_device_case_subtext = 0x7f0b0908;
    public static final int item_device_desc = 0x7f0b0909;
    public static final int item_device_desc_layout = 0x7f0b090a;
    public static final int item_device_desc_subtext = 0x7f0b090b;
    public static final int item_device_desc_subtext_layout = 0x7f0b090c;
    public static final int item_device_icon = 0x7f0b090d;
    public static final int item_device_icon_layout = 0x7f0b090e;
    public static final int item_device_layout = 0x7f0b090f;
    public static final int item_device_title = 0x7f0b0910;
    public static final int item_device_update_button_layout = 0x7f0b0911;
    public static final int item_device_update_button_text = 0x7f0b0912;
    public static final int item_digital_assistant = 0x7f0b0913;
    public static final int item_divider_view = 0x7f0b0914;
    public static final int item_expand_button_layout = 0x7f0b0915;
    public static final int item_image = 0x7f0b0916;
    public static final int item_info_layout = 0x7f0b0917;
    public static final int item_layout = 0x7f0b0918;
    public static final int item_music_and_media_controller = 0x7f0b0919;
    public static final int item_next_notification = 0x7f0b091a;
    public static final int item_next_tile = 0x7f0b091b;
    public static final int item_optimized_ai_assistants = 0x7f0b091c;
    public static final int item_power_off_menu = 0x7f0b091d;
    public static final int item_progress_container = 0x7f0b091e;
    public static final int item_progress_icon = 0x7f0b091f;
    public static final int item_qa_mode_switch = 0x7f0b0920;
    public static final int item_radio = 0x7f0b0921;
    public static final int item_reminder_alerts = 0x7f0b0922;
    public static final int item_samsung_account = 0x7f0b0923;
    public static final int item_secondary_action = 0x7f0b0924;
    public static final int item_select_all_layout = 0x7f0b0925;
    public static final int item_show_more_layout = 0x7f0b0926;
    public static final int item_text = 0x7f0b0927;
    public static final int item_title_text = 0x7f0b0928;
    public static final int item_title_text_collection_use_personal_info = 0x7f0b0929;
    public static final int item_touch_helper_previous_elevation = 0x7f0b092a;
    public static final int item_update_layout = 0x7f0b092b;
    public static final int item_view = 0x7f0b092c;
    public static final int item_view_tag = 0x7f0b092d;
    public static final int items_text = 0x7f0b092e;
    public static final int ivComplication = 0x7f0b092f;
    public static final int ivComplicationBorder = 0x7f0b0930;
    public static final int ivComplicationOverlay = 0x7f0b0931;
    public static final int jumpToEnd = 0x7f0b0932;
    public static final int jumpToStart = 0x7f0b0933;
    public static final int kakaotalk_app_settings_guide_text = 0x7f0b0934;
    public static final int key_position_set = 0x7f0b0935;
    public static final int key_value = 0x7f0b0936;
    public static final int keyboard_data_head = 0x7f0b0937;
    public static final int keyboard_input_header = 0x7f0b0938;
    public static final int keyboard_list_and_default = 0x7f0b0939;
    public static final int keyboard_list_divider = 0x7f0b093a;
    public static final int keyboard_list_header = 0x7f0b093b;
    public static final int keyboard_listview = 0x7f0b093c;
    public static final int keyboard_setting = 0x7f0b093d;
    public static final int keyboard_swipe_controls = 0x7f0b093e;
    public static final int keyboard_type_container = 0x7f0b093f;
    public static final int keyboard_type_listview = 0x7f0b0940;
    public static final int kids_create_contact_name = 0x7f0b0941;
    public static final int kids_create_contact_number = 0x7f0b0942;
    public static final int korean_layout = 0x7f0b0943;
    /**
     * label1 and label2, like the numbered families layer1 to layer3, imageForPortrait1 to
     * imageForPortrait4 and layout_chapter1 to layout_chapter4, have consecutive values. Code
     * should not rely on that arithmetic to step from one member to the next, because renumbering
     * the list would move them together with everything else.
     */
    public static final int label1 = 0x7f0b0944;
    public static final int label2 = 0x7f0b0945;
    public static final int labelOnly = 0x7f0b0946;
    public static final int labeled = 0x7f0b0947;
    public static final int land_content = 0x7f0b0948;
    public static final int landscape_toolbar = 0x7f0b0949;
    public static final int language_type = 0x7f0b094a;
    public static final int languagesScrollView = 0x7f0b094b;
    public static final int large = 0x7f0b094c;
    public static final int large_progress_circle = 0x7f0b094d;
    public static final int largesizetextview_get_more_info_popup_title = 0x7f0b094e;
    public static final int last_backup_time = 0x7f0b094f;
    public static final int last_error = 0x7f0b0950;
    public static final int last_name = 0x7f0b0951;
    public static final int launch_product_query = 0x7f0b0952;
    public static final int layer1 = 0x7f0b0953;
    public static final int layer2 = 0x7f0b0954;
    public static final int layer3 = 0x7f0b0955;
    public static final int layerBorder = 0x7f0b0956;
    public static final int layer_frame_device_bar = 0x7f0b0957;
    public static final int layersContainer = 0x7f0b0958;
    /**
     * The bare name layout (0x7f0b0959) is its own entry and sits before layoutBg and every
     * layout_ name. A lookup meant for one of the longer names does not fall back to it.
     */
    public static final int layout = 0x7f0b0959;
    public static final int layoutBg = 0x7f0b095a;
    public static final int layoutBottom = 0x7f0b095b;
    public static final int layoutBottomButton = 0x7f0b095c;
    public static final int layoutFile = 0x7f0b095d;
    public static final int layoutFrame = 0x7f0b095e;
    public static final int layout_agree_all = 0x7f0b095f;
    public static final int layout_agree_checkbox = 0x7f0b0960;
    public static final int layout_ai_assistant_container = 0x7f0b0961;
    public static final int layout_answer_calls = 0x7f0b0962;
    public static final int layout_auto_activation = 0x7f0b0963;
    public static final int layout_basic_qr_check = 0x7f0b0964;
    public static final int layout_battery_footer = 0x7f0b0965;
    public static final int layout_battery_issue = 0x7f0b0966;
    public static final int layout_battery_issue_container_button = 0x7f0b0967;
    public static final int layout_battery_item = 0x7f0b0968;
    public static final int layout_battery_powermode = 0x7f0b0969;
    public static final int layout_battery_usage = 0x7f0b096a;
    public static final int layout_bold_text_button = 0x7f0b096b;
    public static final int layout_bold_text_button_framelayout = 0x7f0b096c;
    public static final int layout_bottom_backup_now_button = 0x7f0b096d;
    public static final int layout_bottom_button = 0x7f0b096e;
    public static final int layout_bottom_content_buttons = 0x7f0b096f;
    public static final int layout_bottom_content_progress = 0x7f0b0970;
    public static final int layout_center = 0x7f0b0971;
    public static final int layout_chapter1 = 0x7f0b0972;
    public static final int layout_chapter2 = 0x7f0b0973;
    public static final int layout_chapter3 = 0x7f0b0974;
    public static final int layout_chapter4 = 0x7f0b0975;
    public static final int layout_charging_info = 0x7f0b0976;
    public static final int layout_china_description = 0x7f0b0977;
    public static final int layout_confirm_legal = 0x7f0b0978;
    public static final int layout_container = 0x7f0b0979;
    public static final int layout_contents = 0x7f0b097a;
    public static final int layout_delta_vzw_qrcode = 0x7f0b097b;
    public static final int layout_description_land = 0x7f0b097c;
    /**
     * layout_disableVersionControl and the other camel-case names after "layout_" sort by their
     * first letter in character-code order. Uppercase letters come before lowercase ones only when
     * they occupy the same position, so the lowercase 'd' here places it after
     * layout_description_port and before layout_disable_wifi.
     */
    public static final int layout_description_port = 0x7f0b097d;
    public static final int layout_disableVersionControl = 0x7f0b097e;
    public static final int layout_disable_wifi = 0x7f0b097f;
    public static final int layout_disclaimer_spacetime = 0x7f0b0980;
    public static final int layout_double_pinch = 0x7f0b0981;
    public static final int layout_empty_list = 0x7f0b0982;
    public static final int layout_end = 0x7f0b0983;
    public static final int layout_end_divider_and_end_icon = 0x7f0b0984;
    public static final int layout_end_icon = 0x7f0b0985;
    public static final int layout_entitlementSupported = 0x7f0b0986;
    public static final int layout_entitlementUrl = 0x7f0b0987;
    public static final int layout_es_select = 0x7f0b0988;
    public static final int layout_esimtest_btn = 0x7f0b0989;
    public static final int layout_extendedAuthSupport = 0x7f0b098a;
    public static final int layout_frame = 0x7f0b098b;
    public static final int layout_fullscreen_checking_for_update = 0x7f0b098c;
    public static final int layout_fullscreen_general = 0x7f0b098d;
    public static final int layout_fullscreen_general_nested_scroll_view = 0x7f0b098e;
    public static final int layout_fullscreen_root_layout = 0x7f0b098f;
    public static final int layout_global_description = 0x7f0b0990;
    public static final int layout_gmFeature = 0x7f0b0991;
    public static final int layout_head = 0x7f0b0992;
    public static final int layout_head_icon = 0x7f0b0993;
    public static final int layout_head_radio = 0x7f0b0994;
    public static final int layout_home = 0x7f0b0995;
    public static final int layout_horizontal_progress_bar = 0x7f0b0996;
    public static final int layout_horizontal_progress_bar_text = 0x7f0b0997;
    public static final int layout_image_ready_to_transfer = 0x7f0b0998;
    public static final int layout_imei_number = 0x7f0b0999;
    public static final int layout_installed_apps = 0x7f0b099a;
    public static final int layout_installovernight = 0x7f0b099b;
    public static final int layout_item_digital_assistant = 0x7f0b099c;
    public static final int layout_item_ggfi_email = 0x7f0b099d;
    public static final int layout_item_with_description_switch = 0x7f0b099e;
    public static final int layout_korean_description = 0x7f0b099f;
    public static final int layout_manageSubscriptionSupport = 0x7f0b09a0;
    public static final int layout_memory_button = 0x7f0b09a1;
    public static final int layout_memory_button_text = 0x7f0b09a2;
    public static final int layout_memory_clean_footer = 0x7f0b09a3;
    public static final int layout_memory_footer = 0x7f0b09a4;
    public static final int layout_memory_number = 0x7f0b09a5;
    public static final int layout_memory_usage = 0x7f0b09a6;
    public static final int layout_menu_button_gestures = 0x7f0b09a7;
    public static final int layout_middle_content_caution = 0x7f0b09a8;
    public static final int layout_middle_content_caution_subheader = 0x7f0b09a9;
    public static final int layout_middle_content_common = 0x7f0b09aa;
    public static final int layout_middle_content_software_update_information = 0x7f0b09ab;
    public static final int layout_middle_content_software_update_information_subheader = 0x7f0b09ac;
    public static final int layout_middle_content_update_details = 0x7f0b09ad;
    public static final int layout_middle_content_whatsnew = 0x7f0b09ae;
    public static final int layout_middle_content_whatsnew_description = 0x7f0b09af;
    public static final int layout_middle_content_whatsnew_subheader = 0x7f0b09b0;
    public static final int layout_middle_content_whatsnew_title = 0x7f0b09b1;
    public static final int layout_model_number = 0x7f0b09b2;
    public static final int layout_multi_profile_main = 0x7f0b09b3;
    public static final int layout_mute = 0x7f0b09b4;
    public static final int layout_name_view = 0x7f0b09b5;
    public static final int layout_oda_basic = 0x7f0b09b6;
    public static final int layout_oda_delta = 0x7f0b09b7;
    public static final int layout_oda_delta_guide_text = 0x7f0b09b8;
    public static final int layout_oda_or_qr = 0x7f0b09b9;
    public static final int layout_oneNumberQueryAllowed = 0x7f0b09ba;
    public static final int layout_oneNumberSupported = 0x7f0b09bb;
    public static final int layout_operatorName = 0x7f0b09bc;
    public static final int layout_optimized_ai_assistants = 0x7f0b09bd;
    public static final int layout_others = 0x7f0b09be;
    public static final int layout_ppr1 = 0x7f0b09bf;
    public static final int layout_ppr2 = 0x7f0b09c0;
    public static final int layout_privacy_notice = 0x7f0b09c1;
    public static final int layout_progress = 0x7f0b09c2;
    public static final int layout_qr_basic = 0x7f0b09c3;
    public static final int layout_radio_button = 0x7f0b09c4;
    public static final int layout_radiobutton = 0x7f0b09c5;
    public static final int layout_recycler_view = 0x7f0b09c6;
    public static final int layout_reset_menu_card = 0x7f0b09c7;
    public static final int layout_section_exercise = 0x7f0b09c8;
    public static final int layout_serial_number = 0x7f0b09c9;
    public static final int layout_set_security = 0x7f0b09ca;
    public static final int layout_setupwizard_footer_two_button_id = 0x7f0b09cb;
    public static final int layout_show_ongoing_icon = 0x7f0b09cc;
    public static final int layout_siren = 0x7f0b09cd;
    public static final int layout_smdpurl = 0x7f0b09ce;
    public static final int layout_sound = 0x7f0b09cf;
    public static final int layout_step_txt = 0x7f0b09d0;
    public static final int layout_storage_footer = 0x7f0b09d1;
    public static final int layout_subs_test_list = 0x7f0b09d2;
    public static final int layout_subscription_buttons = 0x7f0b09d3;
    public static final int layout_supportedActivationMethod = 0x7f0b09d4;
    public static final int layout_tail = 0x7f0b09d5;
    public static final int layout_text = 0x7f0b09d6;
    public static final int layout_text_for_1_line = 0x7f0b09d7;
    public static final int layout_text_for_2_line = 0x7f0b09d8;
    public static final int layout_tnc_dot_1 = 0x7f0b09d9;
    public static final int layout_tnc_dot_2 = 0x7f0b09da;
    public static final int layout_tnc_dot_3 = 0x7f0b09db;
    public static final int layout_tnc_under_14_checkbox = 0x7f0b09dc;
    public static final int layout_top_content_major = 0x7f0b09dd;
    public static final int layout_top_content_minor = 0x7f0b09de;
    public static final int layout_top_header = 0x7f0b09df;
    public static final int layout_touch_animator = 0x7f0b09e0;
    public static final int layout_unSubscribeSupport = 0x7f0b09e1;
    public static final int layout_vibrate = 0x7f0b09e2;
    public static final int layout_watch_hardware = 0x7f0b09e3;
    public static final int layout_watch_phone_number = 0x7f0b09e4;
    public static final int layout_watch_phone_number_for_oneui8 = 0x7f0b09e5;
    public static final int layout_watch_product_name = 0x7f0b09e6;
    public static final int layout_webview = 0x7f0b09e7;
    /**
     * This is the last constant, at 0x7f0b09e8. The count of 430 worked out from hint_text_title
     * holds only while the first and last values stay as written and no entry is removed from
     * between them.
     */
    public static final int layout_wrist_setting = 0x7f0b09e8;

    /**
     * Holds only compile-time int constants, and the class is abstract, so it is never instantiated
     * and is only read through its static fields. Because every field is static final with a literal
     * value, javac copies the number into each class that reads it. A changed value only reaches code
     * that is recompiled against this class.
     */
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


    /**
     * Holds int constants only. Being abstract, it cannot be created with new, but a subclass can
     * still be declared and inherits every field. Each field is a static final int set from a literal,
     * so it is a compile-time constant. javac copies the number into every class that reads it, so a
     * changed value here has no effect on classes built against the old number until they are rebuilt
     * too. As constants, the fields are also legal as case labels in a switch.
     */

    /**
     * The values form one unbroken run. All share the upper half 0x7f0b, and the lower half rises
     * by exactly one per field in the order the fields appear. This first entry ends in 0x0b9b and
     * nav_track ends in 0x0ba6; 0xba6 - 0xb9b = 11, which matches its place as the twelfth field.
     * The top byte 0x7f is below 0x80, so every value is a positive int and signed comparison or
     * sorting keeps the same order as the list.
     */
    public static final int nav_artist_detail=0x7f0b0b9b;

    public static final int nav_controller_view_tag=0x7f0b0b9c;

    /**
     * A name that is a prefix of another sorts first, so nav_folder takes the lower value and
     * nav_folder_detail the next one up.
     */
    public static final int nav_folder=0x7f0b0b9d;

    public static final int nav_folder_detail=0x7f0b0b9e;

    public static final int nav_host_fragment=0x7f0b0b9f;

    public static final int nav_host_fragment_container=0x7f0b0ba0;

    public static final int nav_playlist=0x7f0b0ba1;

    public static final int nav_playlist_detail=0x7f0b0ba2;

    public static final int nav_recently_added=0x7f0b0ba3;

    public static final int nav_sync_playlist=0x7f0b0ba4;

    public static final int nav_sync_playlist_detail=0x7f0b0ba5;

    public static final int nav_track=0x7f0b0ba6;

    public static final int navigate_up=0x7f0b0ba7;

    public static final int navigation=0x7f0b0ba8;

    /**
     * Order follows a plain character-code comparison of the names, not a case-insensitive one.
     * navigationBar sorts before navigation_bar_item_active_indicator_view because 'B' (0x42) is
     * less than '_' (0x5f). A field added by hand has to fit this ordering and the numbering
     * together, or the two stop agreeing.
     */
    public static final int navigationBar=0x7f0b0ba9;

    public static final int navigation_bar_item_active_indicator_view=0x7f0b0baa;

    public static final int navigation_bar_item_checkbox_view=0x7f0b0bab;

    public static final int navigation_bar_item_icon_container=0x7f0b0bac;

    public static final int navigation_bar_item_icon_view=0x7f0b0bad;

    public static final int navigation_bar_item_labels_group=0x7f0b0bae;

    public static final int navigation_bar_item_large_label_view=0x7f0b0baf;

    public static final int navigation_bar_item_small_label_view=0x7f0b0bb0;

    public static final int navigation_header_container=0x7f0b0bb1;

    public static final int navigation_up=0x7f0b0bb2;

    public static final int nestedScrollView=0x7f0b0bb3;

    public static final int nestedScrollViewFeaturedList=0x7f0b0bb4;

    /**
     * nestedScrollView and nestedScrollViewFeaturedList sort ahead of nested_scroll_view because
     * uppercase letters compare below the underscore. The three names read alike but are distinct
     * fields with distinct values, so lookups must use the exact spelling.
     */
    public static final int nested_scroll_view=0x7f0b0bb5;

    public static final int nestedscrollview_about_galaxy_wearable_start=0x7f0b0bb6;

    public static final int never=0x7f0b0bb7;

    public static final int neverCompleteToEnd=0x7f0b0bb8;

    public static final int neverCompleteToStart=0x7f0b0bb9;

    public static final int newClockItemBadge=0x7f0b0bba;

    public static final int newEmojiIcon=0x7f0b0bbb;

    public static final int next_account_devider=0x7f0b0bbc;

    public static final int next_button=0x7f0b0bbd;

    public static final int next_button_container=0x7f0b0bbe;

    public static final int next_button_items_layout=0x7f0b0bbf;

    public static final int next_button_layout=0x7f0b0bc0;

    public static final int next_button_text=0x7f0b0bc1;

    public static final int next_button_tv=0x7f0b0bc2;

    public static final int nlg=0x7f0b0bc3;

    public static final int noBackupDescription=0x7f0b0bc4;

    public static final int noItemText=0x7f0b0bc5;

    public static final int noItemTextBody=0x7f0b0bc6;

    public static final int noOfQuickResponseTextView=0x7f0b0bc7;

    public static final int noScroll=0x7f0b0bc8;

    public static final int noScrollHold=0x7f0b0bc9;

    public static final int noSnap=0x7f0b0bca;

    public static final int noState=0x7f0b0bcb;

    public static final int noTilesLayout=0x7f0b0bcc;

    /**
     * no_apps_text_view follows noTilesLayout for the same reason: every mixed-case no... name
     * comes before every no_... name.
     */
    public static final int no_apps_text_view=0x7f0b0bcd;

    public static final int no_backup_for_current_device=0x7f0b0bce;

    public static final int no_backup_for_this_watch=0x7f0b0bcf;

    public static final int no_backup_found_layout=0x7f0b0bd0;

    public static final int no_images=0x7f0b0bd1;

    public static final int no_item_scrollView=0x7f0b0bd2;

    public static final int no_item_sub=0x7f0b0bd3;

    public static final int no_item_text=0x7f0b0bd4;

    public static final int no_items=0x7f0b0bd5;

    public static final int no_network=0x7f0b0bd6;

    public static final int no_network_connection_refresh=0x7f0b0bd7;

    public static final int no_network_layout=0x7f0b0bd8;

    public static final int no_network_layout_container=0x7f0b0bd9;

    public static final int no_results=0x7f0b0bda;

    public static final int no_results_found_textview=0x7f0b0bdb;

    public static final int no_watch_connected_text_view=0x7f0b0bdc;

    public static final int no_watch_synced_text_view=0x7f0b0bdd;

    public static final int none=0x7f0b0bde;

    public static final int none_checkbox_text=0x7f0b0bdf;

    public static final int normal=0x7f0b0be0;

    public static final int normal_with_progress=0x7f0b0be1;

    public static final int north=0x7f0b0be2;

    public static final int notNowButton=0x7f0b0be3;

    public static final int not_getting_noti_on_watch=0x7f0b0be4;

    public static final int not_now_button=0x7f0b0be5;

    public static final int not_now_button_container=0x7f0b0be6;

    public static final int not_now_button_layout=0x7f0b0be7;

    public static final int noti_muted_on_phone=0x7f0b0be8;

    public static final int notice_badge=0x7f0b0be9;

    public static final int notice_title=0x7f0b0bea;

    public static final int notification_action=0x7f0b0beb;

    public static final int notification_app_list_view=0x7f0b0bec;

    public static final int notification_app_notification=0x7f0b0bed;

    public static final int notification_app_recycler_view=0x7f0b0bee;

    public static final int notification_background=0x7f0b0bef;

    public static final int notification_description=0x7f0b0bf0;

    public static final int notification_icon_container=0x7f0b0bf1;

    public static final int notification_indicator=0x7f0b0bf2;

    public static final int notification_item=0x7f0b0bf3;

    public static final int notification_item_description=0x7f0b0bf4;

    public static final int notification_item_title=0x7f0b0bf5;

    public static final int notification_listener_permission=0x7f0b0bf6;

    public static final int notification_main_column=0x7f0b0bf7;

    public static final int notification_main_column_container=0x7f0b0bf8;

    public static final int notification_mute_drawable=0x7f0b0bf9;

    public static final int notification_page_description=0x7f0b0bfa;

    public static final int notification_permission=0x7f0b0bfb;

    public static final int notification_phone_app_recycler_view=0x7f0b0bfc;

    public static final int notification_qa_restriction=0x7f0b0bfd;

    public static final int notification_sound=0x7f0b0bfe;

    public static final int notification_title=0x7f0b0bff;

    public static final int notification_vibration=0x7f0b0c00;

    public static final int notification_watch_app_recycler_view=0x7f0b0c01;

    public static final int notifications_badge=0x7f0b0c02;

    public static final int notifications_badge_container=0x7f0b0c03;

    public static final int notifications_container=0x7f0b0c04;

    public static final int notifications_divider=0x7f0b0c05;

    public static final int notifications_layout=0x7f0b0c06;

    public static final int notifications_layout_container=0x7f0b0c07;

    public static final int notifications_layout_icon=0x7f0b0c08;

    public static final int notifications_main_advanced_settings=0x7f0b0c09;

    public static final int notifications_main_apps=0x7f0b0c0a;

    public static final int notifications_seekbar=0x7f0b0c0b;

    public static final int notifications_seekbar_layout=0x7f0b0c0c;

    public static final int notifications_seekbar_layout_divider=0x7f0b0c0d;

    public static final int notifications_text=0x7f0b0c0e;

    public static final int now_bar=0x7f0b0c0f;

    public static final int now_bar_container=0x7f0b0c10;

    public static final int now_bar_description=0x7f0b0c11;

    public static final int now_bar_item_list_nonsamsung=0x7f0b0c12;

    public static final int now_bar_item_list_samsung=0x7f0b0c13;

    /**
     * nowrap lands after the whole now_bar_ group because '_' (0x5f) compares below 'w' (0x77).
     */
    public static final int nowrap=0x7f0b0c14;

    public static final int numberSyncMessageOne=0x7f0b0c15;

    public static final int numberSyncTitle=0x7f0b0c16;

    public static final int numberSyncTitleImage=0x7f0b0c17;

    public static final int number_of_scans=0x7f0b0c18;

    public static final int number_of_scans_divider=0x7f0b0c19;

    public static final int number_remove_btn=0x7f0b0c1a;

    public static final int number_sync_card_view=0x7f0b0c1b;

    public static final int number_sync_layout=0x7f0b0c1c;

    public static final int number_sync_text_view=0x7f0b0c1d;

    public static final int numberpicker_input=0x7f0b0c1e;

    public static final int numbersync_fragment_sync_watch_btn_cancel=0x7f0b0c1f;

    public static final int off=0x7f0b0c20;

    public static final int off_description_textview=0x7f0b0c21;

    public static final int okButton=0x7f0b0c22;

    public static final int okLayout=0x7f0b0c23;

    public static final int ok_btn=0x7f0b0c24;

    public static final int ok_button=0x7f0b0c25;

    public static final int old_backup_caption=0x7f0b0c26;

    public static final int old_backup_desc=0x7f0b0c27;

    public static final int old_bnr_main_layout=0x7f0b0c28;

    public static final int old_bnr_main_view=0x7f0b0c29;

    public static final int old_ss_bnr_view_stub=0x7f0b0c2a;

    public static final int old_watchface_preview_bg=0x7f0b0c2b;

    /**
     * on comes before onAttachStateChangeListener and the other on... names because a shorter
     * prefix sorts first. on_off_text_view still comes after onMove, since 'M' is below '_'.
     */
    public static final int on=0x7f0b0c2c;

    public static final int onAttachStateChangeListener=0x7f0b0c2d;

    public static final int onDateChanged=0x7f0b0c2e;

    public static final int onDown=0x7f0b0c2f;

    public static final int onInterceptTouchReturnSwipe=0x7f0b0c30;

    public static final int onLongPress=0x7f0b0c31;

    public static final int onMove=0x7f0b0c32;

    public static final int on_off_text_view=0x7f0b0c33;

    public static final int oneByOne=0x7f0b0c34;

    public static final int oneByOneImageView=0x7f0b0c35;

    public static final int oneByOnePlaceHolder=0x7f0b0c36;

    public static final int oneNumberQueryAllowed_false=0x7f0b0c37;

    public static final int oneNumberQueryAllowed_true=0x7f0b0c38;

    public static final int oneNumberSupported_false=0x7f0b0c39;

    public static final int oneNumberSupported_true=0x7f0b0c3a;

    public static final int one_button_container=0x7f0b0c3b;

    public static final int one_button_next=0x7f0b0c3c;

    public static final int one_button_progress=0x7f0b0c3d;

    public static final int only_during_workouts=0x7f0b0c3e;

    public static final int only_when_charging_button_layout=0x7f0b0c3f;

    public static final int only_when_charging_radio_button=0x7f0b0c40;

    public static final int only_when_charging_text=0x7f0b0c41;

    public static final int oobeCheckbox=0x7f0b0c42;

    public static final int oobeDeviceSelectionAnchor=0x7f0b0c43;

    public static final int oobeRestoreDeviceList=0x7f0b0c44;

    public static final int oobeRestoreItemListView=0x7f0b0c45;

    public static final int oobeRestoreSpinnerIcon=0x7f0b0c46;

    public static final int oobeSelectAllLayout=0x7f0b0c47;

    public static final int oobeSelectedDeviceLayout=0x7f0b0c48;

    public static final int oobe_auto_backup_switch_bar=0x7f0b0c49;

    public static final int oobe_bnr_top_header_icon=0x7f0b0c4a;

    public static final int oobe_bnr_top_header_icon_layout=0x7f0b0c4b;

    public static final int oobe_device_item_top_divider=0x7f0b0c4c;

    public static final int oobe_frp_progress_circle=0x7f0b0c4d;

    public static final int oobe_item_title_text=0x7f0b0c4e;

    public static final int oobe_layout_bottom_button=0x7f0b0c4f;

    public static final int oobe_layout_bottom_next_button=0x7f0b0c50;

    public static final int oobe_model_name=0x7f0b0c51;

    public static final int oobe_progress_indicator_circle=0x7f0b0c52;

    public static final int oobe_selected_data_size=0x7f0b0c53;

    public static final int oobe_sos_layout=0x7f0b0c54;

    public static final int oobe_ss_backup_description=0x7f0b0c55;

    public static final int oobe_ss_backup_next_button=0x7f0b0c56;

    public static final int oobe_ss_check_icon_separator=0x7f0b0c57;

    public static final int oobe_ss_cloud_backup_icon=0x7f0b0c58;

    public static final int oobe_ss_device_backup_size=0x7f0b0c59;

    public static final int oobe_ss_device_name=0x7f0b0c5a;

    public static final int oobe_ss_item_checkbox=0x7f0b0c5b;

    public static final int oobe_ss_item_top_divider=0x7f0b0c5c;

    public static final int oobe_ss_large_progress_circle=0x7f0b0c5d;

    public static final int oobe_ss_last_backup_time=0x7f0b0c5e;

    public static final int oobe_ss_next_button=0x7f0b0c5f;

    public static final int oobe_ss_restore_item_layout=0x7f0b0c60;

    public static final int oobe_ss_restore_item_list_view=0x7f0b0c61;

    public static final int oobe_ss_restore_item_main_layout=0x7f0b0c62;

    public static final int oobe_ss_watchface_image_border=0x7f0b0c63;

    public static final int oobe_ss_watchface_image_layout=0x7f0b0c64;

    public static final int oobe_ss_watchface_image_loading_view=0x7f0b0c65;

    public static final int oobe_ss_watchface_image_view=0x7f0b0c66;

    public static final int oobe_watchface_energe_score_yesterday_text=0x7f0b0c67;

    public static final int oobe_watchface_vascular_desc_text=0x7f0b0c68;

    public static final int oobe_watchface_vascular_labs_text=0x7f0b0c69;

    public static final int oobe_watchface_vascular_steady_text=0x7f0b0c6a;

    public static final int oobe_watchface_vascular_today_text=0x7f0b0c6b;

    public static final int opacity_container=0x7f0b0c6c;

    public static final int opacity_seekbar=0x7f0b0c6d;

    public static final int opacity_text=0x7f0b0c6e;

    public static final int open=0x7f0b0c6f;

    public static final int open_all_item=0x7f0b0c70;

    public static final int open_app=0x7f0b0c71;

    public static final int open_app_icon=0x7f0b0c72;

    public static final int open_btn=0x7f0b0c73;

    public static final int open_button_iv=0x7f0b0c74;

    public static final int open_search_bar_text_view=0x7f0b0c75;

    public static final int open_search_view_background=0x7f0b0c76;

    public static final int open_search_view_clear_button=0x7f0b0c77;

    public static final int open_search_view_content_container=0x7f0b0c78;

    public static final int open_search_view_divider=0x7f0b0c79;

    public static final int open_search_view_dummy_toolbar=0x7f0b0c7a;

    public static final int open_search_view_edit_text=0x7f0b0c7b;

    public static final int open_search_view_header_container=0x7f0b0c7c;

    public static final int open_search_view_root=0x7f0b0c7d;

    public static final int open_search_view_scrim=0x7f0b0c7e;

    public static final int open_search_view_search_prefix=0x7f0b0c7f;

    public static final int open_search_view_status_bar_spacer=0x7f0b0c80;

    public static final int open_search_view_toolbar=0x7f0b0c81;

    public static final int open_search_view_toolbar_container=0x7f0b0c82;

    public static final int operator_legal_description=0x7f0b0c83;

    public static final int operator_list_recyclerview=0x7f0b0c84;

    public static final int operator_title_text=0x7f0b0c85;

    public static final int option_layout=0x7f0b0c86;

    public static final int optional_permissions_recycler_view=0x7f0b0c87;

    public static final int optional_permissions_text=0x7f0b0c88;

    public static final int orderSpinner=0x7f0b0c89;

    public static final int order_icon=0x7f0b0c8a;

    public static final int organ_donor_container=0x7f0b0c8b;

    public static final int orientation=0x7f0b0c8c;

    public static final int orientation_frame=0x7f0b0c8d;

    public static final int orientation_margin=0x7f0b0c8e;

    public static final int orientation_nestscroll=0x7f0b0c8f;

    public static final int other_apps_title=0x7f0b0c90;

    public static final int other_notification=0x7f0b0c91;

    public static final int outer=0x7f0b0c92;

    public static final int outline=0x7f0b0c93;

    public static final int outlineView=0x7f0b0c94;

    public static final int outlineViewGroup=0x7f0b0c95;

    public static final int outward=0x7f0b0c96;

    public static final int oval=0x7f0b0c97;

    public static final int overlay_view=0x7f0b0c98;

    public static final int overshoot=0x7f0b0c99;

    public static final int packed=0x7f0b0c9a;

    public static final int paddingView=0x7f0b0c9b;

    public static final int page_container=0x7f0b0c9c;

    public static final int page_icon=0x7f0b0c9d;

    public static final int page_loading_progress=0x7f0b0c9e;

    public static final int page_text=0x7f0b0c9f;

    public static final int page_title_container=0x7f0b0ca0;

    public static final int parallax=0x7f0b0ca1;

    public static final int parent=0x7f0b0ca2;

    public static final int parentPanel=0x7f0b0ca3;

    public static final int parentRecyclerView=0x7f0b0ca4;

    public static final int parentRelative=0x7f0b0ca5;

    public static final int parentToolbarContents=0x7f0b0ca6;

    public static final int parent_container=0x7f0b0ca7;

    public static final int parent_editTextView=0x7f0b0ca8;

    public static final int parent_fit_bottom=0x7f0b0ca9;

    public static final int parent_fit_end=0x7f0b0caa;

    public static final int parent_fit_start=0x7f0b0cab;

    public static final int parent_fit_top=0x7f0b0cac;

    public static final int parent_layout=0x7f0b0cad;

    public static final int parent_matrix=0x7f0b0cae;

    public static final int parent_view=0x7f0b0caf;

    public static final int password=0x7f0b0cb0;

    public static final int password_layout=0x7f0b0cb1;

    public static final int password_toggle=0x7f0b0cb2;

    public static final int path=0x7f0b0cb3;

    public static final int pathRelative=0x7f0b0cb4;

    public static final int patternContainer=0x7f0b0cb5;

    public static final int peekHeight=0x7f0b0cb6;

    public static final int percent=0x7f0b0cb7;

    public static final int percentText=0x7f0b0cb8;

    /**
     * Uppercase 'V' sorts before lowercase 'a', so permission_Viewer heads the permission_ block,
     * ahead of permission_alert_text.
     */
    public static final int permission_Viewer=0x7f0b0cb9;

    public static final int permission_alert_text=0x7f0b0cba;

    public static final int permission_check_box=0x7f0b0cbb;

    public static final int permission_description_11=0x7f0b0cbc;

    public static final int permission_detail_actionbar_title=0x7f0b0cbd;

    public static final int permission_detail_icon=0x7f0b0cbe;

    public static final int permission_detail_scrollview=0x7f0b0cbf;

    public static final int permission_divider=0x7f0b0cc0;

    public static final int permission_image=0x7f0b0cc1;

    public static final int permission_item_icon=0x7f0b0cc2;

    public static final int permission_item_linear_layout=0x7f0b0cc3;

    public static final int permission_item_recyclerview=0x7f0b0cc4;

    public static final int permission_item_sub=0x7f0b0cc5;

    public static final int permission_item_title=0x7f0b0cc6;

    public static final int permission_list=0x7f0b0cc7;

    public static final int permission_storage=0x7f0b0cc8;

    public static final int permission_sub_text=0x7f0b0cc9;

    public static final int permission_text=0x7f0b0cca;

    public static final int permission_text_layout=0x7f0b0ccb;

    public static final int permission_title_1=0x7f0b0ccc;

    /**
     * Numeric suffixes sort as text, not as numbers: permission_title_1, _10, _11, then _2 through
     * _9. The values follow that text order. permission_title_10 is 0x7f0b0ccd, one above
     * permission_title_1, and permission_title_2 is 0x7f0b0ccf. Stepping from one title to the
     * next by adding one to the value visits 1, 10, 11, 2 rather than 1, 2, 3.
     */
    public static final int permission_title_10=0x7f0b0ccd;

    public static final int permission_title_11=0x7f0b0cce;

    public static final int permission_title_2=0x7f0b0ccf;

    public static final int permission_title_3=0x7f0b0cd0;

    public static final int permission_title_4=0x7f0b0cd1;

    public static final int permission_title_5=0x7f0b0cd2;

    public static final int permission_title_6=0x7f0b0cd3;

    public static final int permission_title_7=0x7f0b0cd4;

    public static final int permission_title_8=0x7f0b0cd5;

    public static final int permission_title_9=0x7f0b0cd6;

    public static final int permissions=0x7f0b0cd7;

    public static final int permissions_bottom_content_text=0x7f0b0cd8;

    public static final int permissions_detail_actionbar_layout=0x7f0b0cd9;

    public static final int permissions_detail_title=0x7f0b0cda;

    public static final int permissions_group_layout=0x7f0b0cdb;

    public static final int permissions_group_title=0x7f0b0cdc;

    public static final int permissions_item_list=0x7f0b0cdd;

    public static final int personSelectionListView=0x7f0b0cde;

    public static final int phoneMode=0x7f0b0cdf;

    public static final int phone_call_setting_app_bar=0x7f0b0ce0;

    public static final int phone_call_setting_collapsing_toolbar=0x7f0b0ce1;

    public static final int phone_call_setting_prefs_fragment_container=0x7f0b0ce2;

    public static final int phone_call_setting_toolbar=0x7f0b0ce3;

    public static final int phone_item=0x7f0b0ce4;

    public static final int phone_item_description=0x7f0b0ce5;

    public static final int phone_item_title=0x7f0b0ce6;

    public static final int phone_model_number=0x7f0b0ce7;

    public static final int phone_model_text_view=0x7f0b0ce8;

    public static final int phone_notification_on_watch=0x7f0b0ce9;

    public static final int phone_number_text_view=0x7f0b0cea;

    public static final int phone_permission=0x7f0b0ceb;

    public static final int photoContainer=0x7f0b0cec;

    public static final int photoSickerFrame=0x7f0b0ced;

    public static final int photoSickerImageFrame=0x7f0b0cee;

    public static final int photoSickerImageView=0x7f0b0cef;

    public static final int photoSickerImageViewOverlay=0x7f0b0cf0;

    public static final int photoSickerProgressbar=0x7f0b0cf1;

    public static final int photoStickerRecyclerView=0x7f0b0cf2;

    public static final int photo_video_permission=0x7f0b0cf3;

    public static final int photos_limit_message=0x7f0b0cf4;

    public static final int picker=0x7f0b0cf5;

    public static final int picker_container=0x7f0b0cf6;

    public static final int picker_dialog_button_minus=0x7f0b0cf7;

    public static final int picker_dialog_button_plus=0x7f0b0cf8;

    public static final int picker_dialog_edittext=0x7f0b0cf9;

    public static final int picker_dialog_range_text=0x7f0b0cfa;

    public static final int pin=0x7f0b0cfb;

    public static final int pinch=0x7f0b0cfc;

    public static final int pinch_divider=0x7f0b0cfd;

    public static final int pinned_header=0x7f0b0cfe;

    public static final int playlist_detail_thumnail=0x7f0b0cff;

    public static final int playstore_search_imageview=0x7f0b0d00;

    public static final int plugin_name=0x7f0b0d01;

    public static final int plugin_permission=0x7f0b0d02;

    public static final int plugin_version=0x7f0b0d03;

    public static final int plusButton=0x7f0b0d04;

    public static final int plus_sign=0x7f0b0d05;

    public static final int policy_terms_tag=0x7f0b0d06;

    public static final int policy_terms_text=0x7f0b0d07;

    public static final int pooling_container_listener_holder_tag=0x7f0b0d08;

    public static final int pop_up_text=0x7f0b0d09;

    public static final int pop_wrapper=0x7f0b0d0a;

    public static final int popup_body_layout=0x7f0b0d0b;

    public static final int popup_button_layout=0x7f0b0d0c;

    public static final int popup_esim_confirmation_code_layout=0x7f0b0d0d;

    /**
     * popup_message_ESIM_layout comes before popup_message_imageview because 'E' is below 'i'.
     */
    public static final int popup_message_ESIM_layout=0x7f0b0d0e;

    public static final int popup_message_ESIM_layout_scrollview=0x7f0b0d0f;

    public static final int popup_message_imageview=0x7f0b0d10;

    public static final int popup_message_layout=0x7f0b0d11;

    public static final int popup_message_link_textview=0x7f0b0d12;

    public static final int popup_message_textview=0x7f0b0d13;

    public static final int popup_message_textview_container=0x7f0b0d14;

    public static final int popup_radio_group=0x7f0b0d15;

    public static final int popup_scroll_layout=0x7f0b0d16;

    public static final int popup_scroll_message_layout=0x7f0b0d17;

    public static final int popup_title_textview=0x7f0b0d18;

    public static final int popup_top_layout=0x7f0b0d19;

    public static final int portraitImageViewLoading=0x7f0b0d1a;

    public static final int portraitText=0x7f0b0d1b;

    public static final int portraitWatchFaceAnalyze=0x7f0b0d1c;

    public static final int position=0x7f0b0d1d;

    public static final int postLayout=0x7f0b0d1e;

    public static final int power_saving_option=0x7f0b0d1f;

    public static final int power_saving_option_description=0x7f0b0d20;

    public static final int power_saving_sub=0x7f0b0d21;

    public static final int power_saving_summary_text=0x7f0b0d22;

    public static final int ppmt_pop_body_message=0x7f0b0d23;

    public static final int ppmt_pop_body_message_for_rtl=0x7f0b0d24;

    public static final int ppmt_pop_bottom1=0x7f0b0d25;

    public static final int ppmt_pop_bottom2=0x7f0b0d26;

    public static final int ppmt_pop_button1=0x7f0b0d27;

    public static final int ppmt_pop_button1_text=0x7f0b0d28;

    public static final int ppmt_pop_button2=0x7f0b0d29;

    public static final int ppmt_pop_button2_text=0x7f0b0d2a;

    public static final int ppmt_pop_button_layout=0x7f0b0d2b;

    public static final int ppmt_pop_button_margin1=0x7f0b0d2c;

    public static final int ppmt_pop_button_margin2=0x7f0b0d2d;

    public static final int ppmt_pop_button_margin3=0x7f0b0d2e;

    public static final int ppmt_pop_close_btn=0x7f0b0d2f;

    public static final int ppmt_pop_layout=0x7f0b0d30;

    public static final int ppmt_pop_layout_margin_bottom=0x7f0b0d31;

    public static final int ppmt_pop_layout_margin_top=0x7f0b0d32;

    public static final int ppmt_pop_line=0x7f0b0d33;

    public static final int ppmt_pop_line_for_centeralign=0x7f0b0d34;

    public static final int ppmt_pop_main_image=0x7f0b0d35;

    public static final int ppmt_pop_webview=0x7f0b0d36;

    public static final int ppr1_text=0x7f0b0d37;

    public static final int ppr2_text=0x7f0b0d38;

    public static final int ppr_info_checkbox_layout=0x7f0b0d39;

    public static final int predictive_text=0x7f0b0d3a;

    public static final int preferences_detail=0x7f0b0d3b;

    public static final int preferences_header=0x7f0b0d3c;

    public static final int preferences_sliding_pane_layout=0x7f0b0d3d;

    public static final int preferred_capsule_capsule_view=0x7f0b0d3e;

    /**
     * Last entry, 0x7f0b0d3f. From 0x0b9b to 0x0d3f inclusive is 0xd3f - 0xb9b + 1 = 421 values,
     * one per field, with no gap and no repeat. No two names here share a value, and each value in
     * that span maps back to exactly one field of this class.
     */
    public static final int preferred_capsule_radio_btn=0x7f0b0d3f;


    /**
     * Holds only int constants and has no instance members, so nothing here needs an object. Each
     * field is a static final int set from a literal, which makes it a compile-time constant. Java
     * copies such values into every class that reads them when that class is compiled. Changing a
     * number here therefore has no effect on already-compiled callers until they are rebuilt.
     */
    /**
     * Values start here and rise by exactly one per declaration, in the order listed. A constant's
     * value is 2131430720 plus its position from zero. For example, press_and_hold is at position
     * 1 and gets 2131430721.
     */
    public static final int preferred_engine = 2131430720;
    public static final int press_and_hold = 2131430721;
    public static final int press_and_hold_divider = 2131430722;
    public static final int pressed = 2131430723;
    public static final int pressedOff = 2131430724;
    public static final int pressedOn = 2131430725;
    public static final int prev_button = 2131430726;
    public static final int prev_button_items_layout = 2131430727;
    public static final int prev_button_iv = 2131430728;
    public static final int prev_button_layout = 2131430729;
    public static final int prev_button_tv = 2131430730;
    /**
     * Names are ordered by character code, not by word. Uppercase letters sort before '_', so
     * previewCircleBorder through previewLayout come before preview_image and preview_view. A new
     * name has to be slotted by the same rule if the one-step numbering is to keep matching the
     * listed order.
     */
    public static final int previewCircleBorder = 2131430731;
    public static final int previewContainer = 2131430732;
    public static final int previewDim = 2131430733;
    public static final int previewFocusFrame = 2131430734;
    public static final int previewLayout = 2131430735;
    public static final int previewProgressBar = 2131430736;
    public static final int preview_image = 2131430737;
    public static final int preview_view = 2131430738;
    public static final int price_text_view = 2131430739;
    public static final int privacy_detail_actionbar_layout = 2131430740;
    public static final int privacy_detail_actionbar_title = 2131430741;
    public static final int privacy_detail_icon = 2131430742;
    public static final int privacy_disclosure = 2131430743;
    public static final int privacy_notice_icon = 2131430744;
    public static final int privacy_policy = 2131430745;
    public static final int processingView = 2131430746;
    public static final int profile_icon_img = 2131430747;
    public static final int profile_list = 2131430748;
    public static final int profile_manage_subscription = 2131430749;
    public static final int profile_name_layout = 2131430750;
    public static final int profile_name_tag = 2131430751;
    public static final int profile_name_text = 2131430752;
    public static final int profile_remove_button = 2131430753;
    public static final int profile_remove_tv = 2131430754;
    public static final int profile_rename = 2131430755;
    public static final int profile_service_provider = 2131430756;
    public static final int profile_service_state = 2131430757;
    public static final int profile_unsubscription = 2131430758;
    public static final int progress = 2131430759;
    public static final int progressBar = 2131430760;
    public static final int progressBarStatus = 2131430761;
    public static final int progressCircleLayout = 2131430762;
    public static final int progressContainer = 2131430763;
    public static final int progressCropBar = 2131430764;
    public static final int progressCropView = 2131430765;
    public static final int progressLoading = 2131430766;
    public static final int progressLoadingContainer = 2131430767;
    public static final int progressTitle = 2131430768;
    public static final int progressUpdateInformationLoading = 2131430769;
    public static final int progressWatchFaceForCategory = 2131430770;
    public static final int progressWatchFaceListLoading = 2131430771;
    public static final int progress_agree = 2131430772;
    public static final int progress_bar = 2131430773;
    public static final int progress_bar_battery = 2131430774;
    public static final int progress_bar_battery_checking_indicator = 2131430775;
    public static final int progress_bar_container = 2131430776;
    public static final int progress_bar_memory = 2131430777;
    public static final int progress_bar_memory_clean = 2131430778;
    public static final int progress_bar_popup_layout = 2131430779;
    public static final int progress_bar_popup_message_textview = 2131430780;
    public static final int progress_bar_popup_percent_textview = 2131430781;
    public static final int progress_bar_popup_progressbar = 2131430782;
    public static final int progress_bar_text = 2131430783;
    public static final int progress_circle = 2131430784;
    public static final int progress_circular = 2131430785;
    public static final int progress_container = 2131430786;
    public static final int progress_count = 2131430787;
    public static final int progress_for_dialog_title = 2131430788;
    public static final int progress_horizontal = 2131430789;
    public static final int progress_indicator_circle = 2131430790;
    public static final int progress_loading = 2131430791;
    public static final int progress_number = 2131430792;
    public static final int progress_percent = 2131430793;
    public static final int progress_section = 2131430794;
    public static final int progress_switch = 2131430795;
    public static final int progress_text = 2131430796;
    public static final int progress_view = 2131430797;
    public static final int progress_view_center_h = 2131430798;
    public static final int progress_view_center_v = 2131430799;
    public static final int progress_view_text1_h = 2131430800;
    public static final int progress_view_text2_h = 2131430801;
    /**
     * progressbar follows all the progress_ entries because '_' (95) sorts before 'b' (98). The
     * same ordering places progressBar, with uppercase 'B', earlier, next to the other camel-case
     * progress names.
     */
    public static final int progressbar = 2131430802;
    public static final int progressbarLayout = 2131430803;
    public static final int progressbar_bottom_content_horizontal_progress = 2131430804;
    public static final int progressbar_storage = 2131430805;
    public static final int progressing_description_text = 2131430806;
    public static final int progressing_main_label_text = 2131430807;
    public static final int provision_fragment_container = 2131430808;
    public static final int psm_description = 2131430809;
    public static final int put_to_sleep_button = 2131430810;
    public static final int qc_edit_progress_bar = 2131430811;
    public static final int qc_edit_recycler_view = 2131430812;
    public static final int qc_edit_tool_bar = 2131430813;
    public static final int qm_edit_icon = 2131430814;
    public static final int qp_action_cancel = 2131430815;
    public static final int qp_action_save = 2131430816;
    public static final int qr_loading_progress_bar = 2131430817;
    public static final int query = 2131430818;
    public static final int quickMessageCardView = 2131430819;
    public static final int quickMessageCardViewHolderConstraintLayout = 2131430820;
    public static final int quickMessageContentViewHolder = 2131430821;
    public static final int quickResponseRecyclerView = 2131430822;
    public static final int quickResponseText = 2131430823;
    public static final int quick_command_capsule_command_recycler_view = 2131430824;
    public static final int quick_command_capsule_recycler_view = 2131430825;
    public static final int quick_decline_msg_add_button = 2131430826;
    public static final int quick_decline_msg_edit_text = 2131430827;
    public static final int quick_decline_msg_edit_text_scroll_view = 2131430828;
    public static final int quick_decline_msg_empty = 2131430829;
    public static final int quick_decline_msg_error_text = 2131430830;
    public static final int quick_decline_msg_error_text_for_max_length = 2131430831;
    public static final int quick_decline_msg_error_text_for_max_length_stub = 2131430832;
    public static final int quick_decline_msg_layout = 2131430833;
    public static final int quick_decline_msg_list = 2131430834;
    public static final int quick_decline_msg_no_item_main_text = 2131430835;
    public static final int quick_decline_msg_no_item_sub_text = 2131430836;
    public static final int quick_decline_msg_stroke_layout = 2131430837;
    public static final int quick_decline_tag_layout = 2131430838;
    public static final int quick_launch = 2131430839;
    public static final int quick_launch_divider = 2131430840;
    public static final int quick_launch_main_switch = 2131430841;
    public static final int quick_message = 2131430842;
    public static final int quick_message_list = 2131430843;
    public static final int quick_message_toolbar = 2131430844;
    public static final int quick_option_max_char_snackbar_anchor_view = 2131430845;
    public static final int quick_panel_card_area = 2131430846;
    public static final int quick_panel_helper_text_container = 2131430847;
    public static final int quick_panel_land_mode = 2131430848;
    public static final int quick_panel_layout = 2131430849;
    public static final int quick_panel_progress_bar_circle = 2131430850;
    public static final int quick_panel_scrollview = 2131430851;
    public static final int quick_panel_tablet_mode = 2131430852;
    public static final int quick_response = 2131430853;
    public static final int quickcommand_add_dialog_description = 2131430854;
    public static final int quickcommand_add_dialog_edit_text = 2131430855;
    public static final int quickcommand_add_dialog_mic_image_view = 2131430856;
    public static final int quickcommand_add_dialog_pick_command_wrapper = 2131430857;
    public static final int quickcommand_add_dialog_title = 2131430858;
    public static final int quickcommand_capsule_item_capsule_icon = 2131430859;
    public static final int quickcommand_capsule_item_capsule_name = 2131430860;
    public static final int quickcommand_container = 2131430861;
    public static final int quickcommand_duplication_textview = 2131430862;
    public static final int quickcommand_edit_text = 2131430863;
    public static final int quickcommand_edit_text_bottom_line = 2131430864;
    public static final int quickcommand_item_check_box = 2131430865;
    public static final int quickcommand_item_command_container = 2131430866;
    public static final int quickcommand_item_more_option_delete = 2131430867;
    public static final int quickcommand_item_pin_icon = 2131430868;
    public static final int quickcommand_item_quick_command = 2131430869;
    public static final int quickcommand_item_root_view = 2131430870;
    public static final int quickcommand_item_selector_wrapper = 2131430871;
    public static final int quickcommand_item_text_content_wrapper = 2131430872;
    public static final int quickcommand_item_tile_layout = 2131430873;
    public static final int quickcommand_list_bottom_layout_delete_button = 2131430874;
    public static final int quickcommand_list_bottom_layout_delete_button_text = 2131430875;
    public static final int quickcommand_list_container = 2131430876;
    public static final int quickcommand_list_fragment_container = 2131430877;
    public static final int quickcommand_list_fragment_root_view = 2131430878;
    public static final int quickcommand_menu_action_add = 2131430879;
    public static final int quickcommand_menu_more = 2131430880;
    public static final int quickcommand_mic_button = 2131430881;
    public static final int quickcommand_recipe_tip_card = 2131430882;
    public static final int quickcommand_select_actionbar_checkbox = 2131430883;
    public static final int quickcommand_select_actionbar_count_text = 2131430884;
    public static final int quickcommand_tip_card_container = 2131430885;
    public static final int quickcommand_tip_card_textview = 2131430886;
    /**
     * Worked check of the numbering rule: quit is the 168th declaration, which is position 167,
     * and 2131430720 + 167 = 2131430887. A gap or repeated number anywhere above would shift this
     * relationship for every later entry.
     */
    public static final int quit = 2131430887;
    public static final int radial = 2131430888;
    public static final int radio = 2131430889;
    /**
     * radioButton sorts before radio_btn_esimtest_auto because 'B' comes before '_'. radio_button
     * and radiobutton are separate constants further down, each with its own value.
     */
    public static final int radioButton = 2131430890;
    public static final int radioGroup = 2131430891;
    public static final int radio_btn_esimtest_auto = 2131430892;
    public static final int radio_btn_esimtest_manual = 2131430893;
    public static final int radio_btn_group = 2131430894;
    public static final int radio_btn_layout = 2131430895;
    public static final int radio_btn_layout_scrollview = 2131430896;
    public static final int radio_btn_mute = 2131430897;
    public static final int radio_btn_sound = 2131430898;
    public static final int radio_btn_vibrate = 2131430899;
    public static final int radio_button = 2131430900;
    public static final int radio_button_first = 2131430901;
    public static final int radio_button_off = 2131430902;
    public static final int radio_button_read_briefly = 2131430903;
    public static final int radio_button_read_detail = 2131430904;
    public static final int radio_button_second = 2131430905;
    public static final int radio_group = 2131430906;
    public static final int radio_head = 2131430907;
    public static final int radio_progressbar = 2131430908;
    public static final int radio_text = 2131430909;
    public static final int radio_text_container = 2131430910;
    public static final int radiobutton = 2131430911;
    public static final int radiobutton_container = 2131430912;
    public static final int radiogroup_btn_esimtest = 2131430913;
    public static final int radiogroup_disableVersionControl = 2131430914;
    public static final int radiogroup_entitlementSupported = 2131430915;
    public static final int radiogroup_extendedAuthSupport = 2131430916;
    public static final int radiogroup_manageSubscriptionSupport = 2131430917;
    public static final int radiogroup_oneNumberQueryAllowed = 2131430918;
    public static final int radiogroup_oneNumberSupported = 2131430919;
    public static final int radiogroup_unSubscribeSupport = 2131430920;
    public static final int ram_divider = 2131430921;
    public static final int ram_view = 2131430922;
    public static final int rating_value_text = 2131430923;
    public static final int ratio = 2131430924;
    public static final int rb_single_text_status = 2131430925;
    public static final int rb_status = 2131430926;
    public static final int rc_progress = 2131430927;
    public static final int read_noti_aloud_page_description = 2131430928;
    public static final int read_notification_aloud = 2131430929;
    public static final int reagree_dialog_agree_button = 2131430930;
    public static final int reagree_dialog_bottom_text = 2131430931;
    public static final int reagree_dialog_imageview_dotted_line = 2131430932;
    public static final int reagree_dialog_title_text = 2131430933;
    public static final int reagree_dialog_top_text = 2131430934;
    public static final int rec_shape = 2131430935;
    public static final int recent_app_cardview = 2131430936;
    public static final int recent_item = 2131430937;
    public static final int recent_key = 2131430938;
    public static final int recent_searches_layout = 2131430939;
    public static final int recent_searches_recycler_view = 2131430940;
    public static final int recommendationProcessButton = 2131430941;
    public static final int recommendationTitle = 2131430942;
    public static final int recommendation_progressBar = 2131430943;
    public static final int recommendedLayout = 2131430944;
    public static final int recommended_for_you_container = 2131430945;
    public static final int recommended_for_you_layout_root = 2131430946;
    public static final int recommended_for_you_sbt_recyclerview = 2131430947;
    public static final int recommended_for_you_title = 2131430948;
    public static final int recommended_watchface_image = 2131430949;
    public static final int recommended_watchface_name = 2131430950;
    public static final int recommended_watchface_tags = 2131430951;
    public static final int rect = 2131430952;
    public static final int rectangles = 2131430953;
    /**
     * recyclerView, recycler_view and recyclerview are three separate constants with three
     * different values. Code that compares by value treats them as unrelated, so picking the wrong
     * spelling selects a different id rather than failing to compile.
     */
    public static final int recyclerView = 2131430954;
    public static final int recyclerView1 = 2131430955;
    public static final int recyclerView2 = 2131430956;
    public static final int recyclerViewColor = 2131430957;
    public static final int recyclerViewInfo = 2131430958;
    public static final int recyclerViewSelect = 2131430959;
    public static final int recyclerViewStyle = 2131430960;
    public static final int recyclerViewTagImage = 2131430961;
    public static final int recycler_view = 2131430962;
    public static final int recycler_view_tips_list = 2131430963;
    public static final int recyclerview = 2131430964;
    public static final int recyclerview_app_list = 2131430965;
    public static final int recyclerview_battery_apps = 2131430966;
    public static final int recyclerview_battery_issue = 2131430967;
    public static final int recyclerview_battery_issue_apps = 2131430968;
    public static final int recyclerview_battery_issue_category = 2131430969;
    public static final int recyclerview_features_list = 2131430970;
    public static final int recyclerview_license_list = 2131430971;
    public static final int recyclerview_memory_apps = 2131430972;
    public static final int recyclerview_memory_clean_apps_list = 2131430973;
    public static final int recyclerview_plugin_list = 2131430974;
    public static final int recyclerview_plugin_list_container = 2131430975;
    public static final int recyclerview_tnc_checkbox_item = 2131430976;
    /**
     * recylcer_view comes after every recyclerview entry because its fourth letter, 'l', sorts
     * after 'c'. It is a distinct constant and must keep its exact spelling for anything that
     * refers to it by name.
     */
    public static final int recylcer_view = 2131430977;
    public static final int reduce_transparency_and_blur = 2131430978;
    public static final int refresh_icon = 2131430979;
    public static final int registration_legal_description = 2131430980;
    public static final int relatedAppLayout = 2131430981;
    public static final int relativeLayout = 2131430982;
    public static final int relative_layout_fragment_container = 2131430983;
    public static final int relative_layout_top_container = 2131430984;
    public static final int relative_top_layout = 2131430985;
    public static final int relativelayout_fragment_authentication_processing = 2131430986;
    public static final int relativelayout_latest_version = 2131430987;
    public static final int reloadButton = 2131430988;
    public static final int remaining = 2131430989;
    public static final int remote_connection = 2131430990;
    public static final int remote_connection_divider = 2131430991;
    public static final int remote_icon = 2131430992;
    public static final int removeButton = 2131430993;
    public static final int removeEmojiIcon = 2131430994;
    public static final int remove_animations = 2131430995;
    public static final int remove_animations_divider = 2131430996;
    public static final int remove_button = 2131430997;
    public static final int remove_google_account = 2131430998;
    public static final int remove_icon = 2131430999;
    public static final int reorderAppBottomButtonContainer = 2131431000;
    public static final int reorderAppBottomLeftButtonContainer = 2131431001;
    public static final int reorderAppBottomRightButtonContainer = 2131431002;
    public static final int reorderAppsBottomBar = 2131431003;
    public static final int reorder_app_bar = 2131431004;
    public static final int reorder_apps_guide_text = 2131431005;
    public static final int reorder_apps_main_content = 2131431006;
    public static final int reorder_apps_recycler_gridView = 2131431007;
    public static final int reorder_apps_scrollview = 2131431008;
    public static final int reorder_collapsing_app_bar = 2131431009;
    public static final int reorder_coordinator_layout = 2131431010;
    public static final int reorder_guide_text_layout = 2131431011;
    public static final int reorder_icon = 2131431012;
    public static final int reorder_listview = 2131431013;
    public static final int reorder_toolbar = 2131431014;
    public static final int repeat_on_divider = 2131431015;
    public static final int report_cancel_menu = 2131431016;
    public static final int report_copyright_recyclerview = 2131431017;
    public static final int report_drawn = 2131431018;
    public static final int report_next_menu = 2131431019;
    public static final int report_radio_group = 2131431020;
    public static final int report_simple_recyclerview = 2131431021;
    public static final int request_ids_all_page_stack = 2131431022;
    public static final int required_permission_icon = 2131431023;
    public static final int required_permission_id = 2131431024;
    public static final int required_permissions_recycler_view = 2131431025;
    public static final int required_permissions_text = 2131431026;
    public static final int reset = 2131431027;
    public static final int resetScrollView = 2131431028;
    public static final int reset_backup_guide_tv = 2131431029;
    public static final int reset_button = 2131431030;
    public static final int reset_description_textview = 2131431031;
    public static final int reset_guide_textview = 2131431032;
    public static final int reset_keyboard_settings = 2131431033;
    public static final int reset_noti_setings = 2131431034;
    public static final int responsive_container = 2131431035;
    public static final int restart = 2131431036;
    public static final int restart_bluetooth_button = 2131431037;
    public static final int restart_preview = 2131431038;
    public static final int restoreDetails = 2131431039;
    public static final int restoreDeviceList = 2131431040;
    public static final int restoreHeader = 2131431041;
    public static final int restoreProgressInfo = 2131431042;
    public static final int restoreSpinnerIcon = 2131431043;
    public static final int restore_caption = 2131431044;
    public static final int restore_caption_layout = 2131431045;
    public static final int restore_divider = 2131431046;
    public static final int restore_item = 2131431047;
    public static final int restore_progressbar = 2131431048;
    public static final int restore_scroll = 2131431049;
    public static final int result_layout_content = 2131431050;
    public static final int result_layout_minimize = 2131431051;
    public static final int result_recycler_view = 2131431052;
    public static final int result_recycler_view_card = 2131431053;
    public static final int retry_area = 2131431054;
    public static final int retry_button = 2131431055;
    public static final int retry_text = 2131431056;
    public static final int return_scan_result = 2131431057;
    public static final int reverse = 2131431058;
    public static final int reverseSawtooth = 2131431059;
    public static final int revision = 2131431060;
    public static final int rfy_browse_by_tag_item_layout = 2131431061;
    /**
     * right and its camel-case variants, rightBottomRound through rightTopRound, come before the
     * underscore forms right_bottom_round through right_top_round. Each pair, such as
     * rightTopRound and right_top_round, is two constants with different values.
     */
    public static final int right = 2131431062;
    public static final int rightBottomRound = 2131431063;
    public static final int rightButton = 2131431064;
    public static final int rightDotDotText = 2131431065;
    public static final int rightDotDotTextofWatchface = 2131431066;
    public static final int rightScroll = 2131431067;
    public static final int rightScrollZone = 2131431068;
    public static final int rightText = 2131431069;
    /**
     * rightToLeft and right_to_left are separate constants, as are reverse and row_reverse. Each
     * keeps its own number even where the names read alike.
     */
    public static final int rightToLeft = 2131431070;
    public static final int rightTopRound = 2131431071;
    public static final int right_bottom_round = 2131431072;
    public static final int right_icon = 2131431073;
    public static final int right_side = 2131431074;
    public static final int right_to_left = 2131431075;
    public static final int right_top_round = 2131431076;
    public static final int ringtoneList = 2131431077;
    public static final int ringtoneList_divider = 2131431078;
    public static final int ringtone_divider = 2131431079;
    public static final int ringtone_icon_container = 2131431080;
    public static final int ringtone_layout = 2131431081;
    public static final int ringtone_layout_container = 2131431082;
    public static final int ringtone_layout_icon = 2131431083;
    public static final int ringtone_list_layout = 2131431084;
    public static final int ringtone_note = 2131431085;
    public static final int ringtone_note_icon_container = 2131431086;
    public static final int ringtone_seekbar = 2131431087;
    public static final int ringtone_seekbar_layout = 2131431088;
    public static final int ringtone_seekbar_layout_divider = 2131431089;
    public static final int ringtone_text = 2131431090;
    public static final int ringtone_vibration = 2131431091;
    public static final int ringtone_vibration_divider = 2131431092;
    public static final int ringtone_wave_l = 2131431093;
    public static final int ringtone_wave_s = 2131431094;
    public static final int ripple_view = 2131431095;
    public static final int rl_activation_code = 2131431096;
    public static final int rl_back_key = 2131431097;
    public static final int rl_flash = 2131431098;
    public static final int rl_gallery = 2131431099;
    public static final int rm_msg_error_text = 2131431100;
    /**
     * root, rootView, root_layout and root_view are four separate constants. A change to one value
     * leaves the others as they are.
     */
    public static final int root = 2131431101;
    public static final int rootView = 2131431102;
    public static final int root_battery_layout = 2131431103;
    public static final int root_delete_action_bar = 2131431104;
    public static final int root_layout = 2131431105;
    public static final int root_layout_container = 2131431106;
    public static final int root_select_apps_activity = 2131431107;
    public static final int root_view = 2131431108;
    public static final int round = 2131431109;
    public static final int rounded = 2131431110;
    public static final int rounded_corner_layout = 2131431111;
    public static final int routinesListEmptyView = 2131431112;
    public static final int row = 2131431113;
    public static final int row_basic_features_adjusting_settings = 2131431114;
    public static final int row_index_key = 2131431115;
    public static final int row_reverse = 2131431116;
    public static final int row_sub_title = 2131431117;
    public static final int row_title = 2131431118;
    public static final int rtl = 2131431119;
    public static final int run_quickly_switch = 2131431120;
    public static final int run_quickly_wrapper = 2131431121;
    public static final int running_coach_text = 2131431122;
    public static final int rv_available_items = 2131431123;
    public static final int sa_badge_view = 2131431124;
    public static final int sa_settings_text_frame = 2131431125;
    public static final int safety_information_webview = 2131431126;
    public static final int same_phone_button = 2131431127;
    public static final int same_phone_text = 2131431128;
    public static final int samplerBottomGradient = 2131431129;
    public static final int samplerComplication = 2131431130;
    public static final int samplerImageview = 2131431131;
    public static final int samplerLanguageView = 2131431132;
    /**
     * This is the last of 414 constants, at position 413, so 2131430720 + 413 = 2131431133. Every
     * value here is positive and below Integer.MAX_VALUE (2147483647), which leaves 16052514
     * further steps before an int would overflow. All 414 values are distinct. Giving two names
     * the same number would make them indistinguishable in == comparisons, and using both as case
     * labels in one switch would fail to compile as a duplicate label.
     */
    public static final int samplerTopGradient = 2131431133;

    /**
     * Holds only public static final int fields and is abstract, so it is never instantiated; each
     * field is read statically. Every initializer is a compile-time constant, so Java copies the
     * number into each class that reads the field when that class is compiled. Changing a value here
     * does not reach already compiled callers until they are compiled again. Renaming a field breaks
     * every reference to it by name.
     */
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

    // View and resource ID constants.
    /**
     * Every constant here is a static final int with a literal initializer, so Java treats it as a
     * compile-time constant. That makes it usable as a switch case label. It also means the
     * literal is copied into each class that reads it, so changing a value here has no effect on
     * already compiled callers until they are rebuilt. Keep every initializer a plain literal, or
     * the constant can no longer serve as a case label.
     */
    public static final int sim_change_subhead_desc = 2131431520;
    public static final int sim_icon = 2131431521;
    public static final int sim_item_layout = 2131431522;
    public static final int sim_list = 2131431523;
    public static final int simple_divider = 2131431524;
    public static final int sin = 2131431525;
    public static final int singlePage = 2131431526;
    public static final int single_btn = 2131431527;
    public static final int single_select_item_layout = 2131431528;
    public static final int single_select_item_radiobutton = 2131431529;
    public static final int single_select_item_sub = 2131431530;
    public static final int single_select_item_title = 2131431531;
    public static final int single_text_parent_view = 2131431532;
    public static final int singletextwithswitchitem_battery_additional_limit = 2131431533;
    public static final int singletextwithswitchitem_battery_powermode = 2131431534;
    public static final int siren = 2131431535;
    public static final int size = 2131431536;
    public static final int size_radio_button = 2131431537;
    public static final int skipCollapsed = 2131431538;
    public static final int skipped = 2131431539;
    public static final int sleepTimePicker = 2131431540;
    public static final int sleep_bottom_center_duration_wakeupimage = 2131431541;
    public static final int sleep_bottom_center_duration_wakeupimage_right = 2131431542;
    public static final int sleep_bottom_center_duration_wakeuptime = 2131431543;
    public static final int sleep_center_duration_bedtime = 2131431544;
    public static final int sleep_center_duration_container = 2131431545;
    public static final int sleep_center_duration_wakeuptime = 2131431546;
    public static final int sleep_center_icon_bedtime = 2131431547;
    public static final int sleep_center_icon_bedtime_right = 2131431548;
    public static final int sleep_center_icon_wakeuptime = 2131431549;
    public static final int sleep_center_icon_wakeuptime_right = 2131431550;
    public static final int sleep_duration_text_id = 2131431551;
    public static final int sleep_goal_text_id = 2131431552;
    public static final int sleep_record_bottom_wakeup_time_layout = 2131431553;
    public static final int sleep_record_center_bedtime = 2131431554;
    public static final int sleep_record_center_wakeuptime = 2131431555;
    /**
     * These four follow character order, not the hour in their names. time_0 is 2131431556,
     * time_12 is 2131431557, time_18 is 2131431558 and time_6 is 2131431559. Stepping by one from
     * time_0 gives 12, 18, 6 rather than 0, 6, 12, 18, so map hours to IDs by name, not by
     * arithmetic.
     */
    public static final int sleep_record_clock_time_0 = 2131431556;
    public static final int sleep_record_clock_time_12 = 2131431557;
    public static final int sleep_record_clock_time_18 = 2131431558;
    public static final int sleep_record_clock_time_6 = 2131431559;
    public static final int sleep_record_top_bed_time_layout = 2131431560;
    public static final int sleep_status = 2131431561;
    public static final int sleep_time_picker_bottom_layout = 2131431562;
    public static final int sleep_time_picker_layout = 2131431563;
    public static final int sleep_time_text = 2131431564;
    public static final int sleep_top_center_duration_bedimage = 2131431565;
    public static final int sleep_top_center_duration_bedimage_right = 2131431566;
    public static final int sleep_top_center_duration_bedtime = 2131431567;
    public static final int sleep_visual_edit_inner_circle_container = 2131431568;
    public static final int sleep_visual_edit_outer_circle_container = 2131431569;
    public static final int slide = 2131431570;
    public static final int slider_layout = 2131431571;
    public static final int sliding_pane_detail_container = 2131431572;
    public static final int sliding_pane_layout = 2131431573;
    public static final int slow = 2131431574;
    public static final int small = 2131431575;
    public static final int smartReplyBarrier = 2131431576;
    public static final int smartReplyCardView = 2131431577;
    public static final int smartReplyCardViewFrameLayout = 2131431578;
    public static final int smartReplyGuideTextView = 2131431579;
    public static final int smart_device_info_icon = 2131431580;
    public static final int smart_device_selection_layout = 2131431581;
    public static final int smart_device_selection_radio_button = 2131431582;
    public static final int smart_typing_header = 2131431583;
    public static final int smart_typing_subheader = 2131431584;
    public static final int smartswitch_backup_data = 2131431585;
    public static final int smartswitch_menu = 2131431586;
    public static final int smartswitch_restore_data = 2131431587;
    public static final int smile = 2131431588;
    public static final int smp = 2131431589;
    public static final int sms_item = 2131431590;
    public static final int sms_item_description = 2131431591;
    public static final int sms_item_title = 2131431592;
    public static final int sms_permission = 2131431593;
    public static final int snackbar_action = 2131431594;
    public static final int snackbar_content_layout = 2131431595;
    public static final int snackbar_text = 2131431596;
    public static final int snap = 2131431597;
    public static final int snapMargins = 2131431598;
    public static final int software = 2131431599;
    public static final int software_update_app_bar = 2131431600;
    public static final int software_update_collapsing_app_bar = 2131431601;
    public static final int software_update_menu_action_search = 2131431602;
    public static final int software_update_menu_app_bar = 2131431603;
    public static final int software_update_menu_collapsing_app_bar = 2131431604;
    public static final int software_update_menu_container = 2131431605;
    public static final int software_update_menu_toolbar = 2131431606;
    public static final int software_update_toolbar = 2131431607;
    public static final int sortBy = 2131431608;
    public static final int sort_by_dotted_line_view = 2131431609;
    public static final int sort_by_radio_group = 2131431610;
    public static final int sos_add_contact_pop_up_container_layout = 2131431611;
    public static final int sos_agree_to_all_checkbox = 2131431612;
    public static final int sos_agree_to_all_checkbox_layout = 2131431613;
    public static final int sos_agree_to_all_text = 2131431614;
    public static final int sos_cancel = 2131431615;
    public static final int sos_contact_check_box = 2131431616;
    public static final int sos_contact_img = 2131431617;
    /**
     * sos_contact_view1 to sos_contact_view4 fall on four consecutive values, 2131431618 to
     * 2131431621. The check_box group (2131431622 to 2131431625) and the name group (2131431626 to
     * 2131431629) are laid out the same way. This adjacency comes only from the name order. Any
     * name that sorts between them would break the run, so these IDs should not be reached by
     * adding an index to the first one.
     */
    public static final int sos_contact_view1 = 2131431618;
    public static final int sos_contact_view2 = 2131431619;
    public static final int sos_contact_view3 = 2131431620;
    public static final int sos_contact_view4 = 2131431621;
    public static final int sos_contact_view_check_box1 = 2131431622;
    public static final int sos_contact_view_check_box2 = 2131431623;
    public static final int sos_contact_view_check_box3 = 2131431624;
    public static final int sos_contact_view_check_box4 = 2131431625;
    public static final int sos_contact_view_name1 = 2131431626;
    public static final int sos_contact_view_name2 = 2131431627;
    public static final int sos_contact_view_name3 = 2131431628;
    public static final int sos_contact_view_name4 = 2131431629;
    public static final int sos_count_down_text = 2131431630;
    public static final int sos_create_contact_name = 2131431631;
    public static final int sos_create_contact_number = 2131431632;
    public static final int sos_default_number = 2131431633;
    public static final int sos_delete_contact_check_box = 2131431634;
    public static final int sos_delete_contact_custom_actionbar = 2131431635;
    public static final int sos_delete_contact_delete_button = 2131431636;
    public static final int sos_delete_contact_delete_text = 2131431637;
    public static final int sos_delete_contact_full_contact_item = 2131431638;
    public static final int sos_delete_contact_img = 2131431639;
    public static final int sos_delete_contact_list_view = 2131431640;
    public static final int sos_delete_contact_name = 2131431641;
    public static final int sos_delete_contact_number = 2131431642;
    public static final int sos_delete_contact_select_all_check_box = 2131431643;
    public static final int sos_delete_contact_select_contact_text = 2131431644;
    public static final int sos_detect_fall_slider_description_text_1 = 2131431645;
    public static final int sos_detect_fall_slider_image = 2131431646;
    public static final int sos_done = 2131431647;
    public static final int sos_double_radio_btn_tv_sub_title = 2131431648;
    public static final int sos_double_radio_btn_tv_title = 2131431649;
    public static final int sos_edit_contact_name = 2131431650;
    public static final int sos_edit_contact_number = 2131431651;
    public static final int sos_edit_text_custom_emergency_call = 2131431652;
    public static final int sos_fd_legal_pop_up_button = 2131431653;
    public static final int sos_fd_legal_pop_up_headline = 2131431654;
    public static final int sos_hard_fall_detection_description = 2131431655;
    public static final int sos_hard_fall_detection_image = 2131431656;
    public static final int sos_hard_fall_detection_text = 2131431657;
    public static final int sos_home_key_press_full_view = 2131431658;
    public static final int sos_home_key_press_text = 2131431659;
    public static final int sos_kids_contact_dialog_cancel_button = 2131431660;
    public static final int sos_kids_contact_dialog_delete_button = 2131431661;
    public static final int sos_kids_contact_full_contact_item = 2131431662;
    public static final int sos_kids_contact_item_divider = 2131431663;
    public static final int sos_kids_contact_name = 2131431664;
    public static final int sos_kids_contact_number = 2131431665;
    public static final int sos_kids_delete_text = 2131431666;
    public static final int sos_kids_detailed_contact_name = 2131431667;
    public static final int sos_kids_detailed_contact_number = 2131431668;
    public static final int sos_kids_edit_contact_name = 2131431669;
    public static final int sos_kids_edit_contact_number = 2131431670;
    public static final int sos_legal_pop_up_button = 2131431671;
    public static final int sos_legal_pop_up_china_text1 = 2131431672;
    public static final int sos_legal_pop_up_headline = 2131431673;
    public static final int sos_main_action_search = 2131431674;
    public static final int sos_make_call_check_box = 2131431675;
    public static final int sos_make_call_full_contact_item = 2131431676;
    public static final int sos_make_call_img = 2131431677;
    public static final int sos_make_call_name = 2131431678;
    public static final int sos_make_call_number = 2131431679;
    public static final int sos_make_call_to_list_view = 2131431680;
    public static final int sos_permission_contact = 2131431681;
    public static final int sos_permission_sms = 2131431682;
    public static final int sos_send_message_add_text = 2131431683;
    public static final int sos_send_message_delete_text = 2131431684;
    public static final int sos_send_message_to_add_button = 2131431685;
    public static final int sos_send_message_to_contact_img = 2131431686;
    public static final int sos_send_message_to_contact_list = 2131431687;
    public static final int sos_send_message_to_contact_name = 2131431688;
    public static final int sos_send_message_to_contact_number = 2131431689;
    public static final int sos_send_message_to_delete_button = 2131431690;
    public static final int sos_send_message_to_divider = 2131431691;
    public static final int sos_setting = 2131431692;
    public static final int sos_setting_permission_cancel_button = 2131431693;
    public static final int sos_setting_permission_setting_button = 2131431694;
    public static final int sos_setup_wizard_back_button = 2131431695;
    public static final int sos_setup_wizard_third_party_notice_back_button = 2131431696;
    public static final int sos_setupwizard_desc_text = 2131431697;
    public static final int sos_setupwizard_permission_text = 2131431698;
    public static final int sos_single_radio_btn_tv_title = 2131431699;
    public static final int sos_siren_icon = 2131431700;
    public static final int sos_siren_layout = 2131431701;
    public static final int sos_siren_text = 2131431702;
    public static final int sos_sos_siren_description = 2131431703;
    public static final int sos_third_party_access_notice_action_bar_layout = 2131431704;
    public static final int sos_turn_off_make_call_dialog_select_contact_button = 2131431705;
    public static final int sos_turn_off_make_call_dialog_turn_off_button = 2131431706;
    public static final int sos_watch_permission_notice_action_bar_layout = 2131431707;
    public static final int sos_watch_permission_notice_headline = 2131431708;
    public static final int sound = 2131431709;
    public static final int sound_divider = 2131431710;
    public static final int sound_mode = 2131431711;
    public static final int sound_mode_divider = 2131431712;
    public static final int sound_mode_submenu_divider = 2131431713;
    public static final int sound_settings_container = 2131431714;
    public static final int sound_switch = 2131431715;
    public static final int soundmode_container = 2131431716;
    public static final int sounds_layout = 2131431717;
    public static final int sounds_layout_v2 = 2131431718;
    public static final int south = 2131431719;
    public static final int space = 2131431720;
    public static final int space2 = 2131431721;
    public static final int space_around = 2131431722;
    public static final int space_between = 2131431723;
    public static final int space_evenly = 2131431724;
    public static final int spacer = 2131431725;
    public static final int spacing_listview = 2131431726;
    public static final int sparkle_view = 2131431727;
    public static final int special_effects_controller_view_tag = 2131431728;
    public static final int speechrate_container = 2131431729;
    public static final int speechrate_seekbar = 2131431730;
    public static final int speechrate_seekbar_container = 2131431731;
    public static final int speechrate_text = 2131431732;
    public static final int spinner = 2131431733;
    public static final int spinnerContainer = 2131431734;
    public static final int spinner_noti = 2131431735;
    public static final int spinner_subs_es_type = 2131431736;
    public static final int spinner_subs_test_operator = 2131431737;
    public static final int spinner_subs_test_type = 2131431738;
    public static final int spinner_text = 2131431739;
    public static final int spinner_uitest = 2131431740;
    public static final int spinner_uitest_delta = 2131431741;
    public static final int splashSwipeIndicator = 2131431742;
    public static final int splash_device_bar = 2131431743;
    public static final int splash_progressbar = 2131431744;
    public static final int spline = 2131431745;
    public static final int split = 2131431746;
    public static final int split_action_bar = 2131431747;
    public static final int spread = 2131431748;
    public static final int spread_inside = 2131431749;
    public static final int spring = 2131431750;
    public static final int square = 2131431751;
    public static final int src_atop = 2131431752;
    public static final int src_in = 2131431753;
    public static final int src_over = 2131431754;
    public static final int ssDeleteBackupCardText = 2131431755;
    public static final int ssDeleteBackupCardView = 2131431756;
    public static final int ssDeleteBackupCardViewLayout = 2131431757;
    public static final int ss_and_scloud_top_header = 2131431758;
    public static final int ss_back_button_text = 2131431759;
    public static final int ss_backup_date = 2131431760;
    public static final int ss_backup_device_backup_scroll = 2131431761;
    public static final int ss_backup_device_baselayout = 2131431762;
    public static final int ss_backup_device_emptyListView = 2131431763;
    public static final int ss_backup_device_list = 2131431764;
    public static final int ss_backup_device_size = 2131431765;
    public static final int ss_backup_header = 2131431766;
    public static final int ss_backup_item_bottom_divider = 2131431767;
    public static final int ss_backup_item_divider = 2131431768;
    public static final int ss_backup_item_info_list = 2131431769;
    public static final int ss_backup_item_top_divider = 2131431770;
    public static final int ss_backup_tnc_icon = 2131431771;
    public static final int ss_bnr_auto_backup_backup_divider = 2131431772;
    public static final int ss_bnr_auto_backup_cloud_layout = 2131431773;
    public static final int ss_bnr_last_backup_menu = 2131431774;
    public static final int ss_bnr_main_view = 2131431775;
    public static final int ss_bnr_restore_root_view = 2131431776;
    public static final int ss_bnr_root_view = 2131431777;
    public static final int ss_bottom_button = 2131431778;
    public static final int ss_content_layout = 2131431779;
    public static final int ss_count_down_item = 2131431780;
    public static final int ss_count_down_item_container = 2131431781;
    public static final int ss_count_down_switch = 2131431782;
    public static final int ss_delete_backup_card_frame_layout = 2131431783;
    public static final int ss_delete_backup_custom_actionbar = 2131431784;
    public static final int ss_delete_backup_main_scroll = 2131431785;
    public static final int ss_delete_bottom_layout = 2131431786;
    public static final int ss_delete_icon = 2131431787;
    public static final int ss_item_top_divider = 2131431788;
    public static final int ss_large_progress_circle = 2131431789;
    public static final int ss_make_emergency_call_to_double_item = 2131431790;
    public static final int ss_make_emergency_call_to_single_item = 2131431791;
    public static final int ss_play_warning_sound = 2131431792;
    public static final int ss_play_warning_sound_container = 2131431793;
    public static final int ss_require_swipe_to_call_switch = 2131431794;
    public static final int ss_restore_button = 2131431795;
    public static final int ss_restore_cancel_button = 2131431796;
    public static final int ss_restore_caption = 2131431797;
    public static final int ss_restore_header = 2131431798;
    public static final int ss_restore_main_scroll = 2131431799;
    public static final int ss_restore_recycler_view = 2131431800;
    public static final int ss_sharing_emergency_status_switch = 2131431801;
    public static final int ssid = 2131431802;
    public static final int ssid_layout = 2131431803;
    public static final int standard = 2131431804;
    public static final int star_icon = 2131431805;
    public static final int start = 2131431806;
    public static final int startHorizontal = 2131431807;
    public static final int startToEnd = 2131431808;
    public static final int startVertical = 2131431809;
    public static final int start_margin = 2131431810;
    public static final int start_padding = 2131431811;
    public static final int static2_root_layout = 2131431812;
    public static final int staticLayout = 2131431813;
    public static final int staticPostLayout = 2131431814;
    public static final int status_bar_latest_event_content = 2131431815;
    public static final int status_desc_text = 2131431816;
    public static final int status_indicator = 2131431817;
    public static final int status_indicator_divider = 2131431818;
    public static final int status_indicator_layout = 2131431819;
    public static final int status_text = 2131431820;
    public static final int status_text_animating = 2131431821;
    public static final int status_tv = 2131431822;
    public static final int status_view = 2131431823;
    public static final int stop = 2131431824;
    public static final int storage_divider = 2131431825;
    public static final int storage_icon = 2131431826;
    public static final int storage_main_layout = 2131431827;
    public static final int storage_permission = 2131431828;
    public static final int storage_progressbar_container = 2131431829;
    public static final int storage_view = 2131431830;
    public static final int store_country = 2131431831;
    public static final int store_icon_view = 2131431832;
    public static final int storiesFullLayout = 2131431833;
    public static final int storiesProgressbar = 2131431834;
    public static final int storyImage = 2131431835;
    public static final int stretch = 2131431836;
    public static final int stub_ice_help_text = 2131431837;
    public static final int stub_no_items = 2131431838;
    public static final int stub_thumbnail_checker = 2131431839;
    public static final int styleCardTitleText = 2131431840;
    public static final int styleItemButton = 2131431841;
    public static final int styleItemContainer = 2131431842;
    public static final int styleItemText = 2131431843;
    public static final int subHeaderText = 2131431844;
    public static final int subItem_title = 2131431845;
    public static final int subView = 2131431846;
    public static final int sub_channel_root = 2131431847;
    public static final int sub_image_view = 2131431848;
    public static final int sub_image_view_container = 2131431849;
    public static final int sub_info_desc_layout = 2131431850;
    public static final int sub_info_desc_text = 2131431851;
    public static final int sub_info_desc_text_sub = 2131431852;
    public static final int sub_menu_heading = 2131431853;
    public static final int sub_menu_title = 2131431854;
    public static final int sub_text = 2131431855;
    public static final int sub_title = 2131431856;
    public static final int subheader = 2131431857;
    public static final int submenuarrow = 2131431858;
    public static final int submit_area = 2131431859;
    public static final int subscription_test_layout = 2131431860;
    public static final int subtext = 2131431861;
    public static final int subtext2 = 2131431862;
    public static final int subtext_2 = 2131431863;
    public static final int subtext_3 = 2131431864;
    public static final int suggest_app_bar_bottom_layout = 2131431865;
    public static final int suggest_app_bar_center_layout = 2131431866;
    public static final int suggest_app_bar_close = 2131431867;
    public static final int suggest_app_bar_title = 2131431868;
    public static final int suggestedRepliesText = 2131431869;
    public static final int suggestedRepliesTextCardFrame = 2131431870;
    public static final int suggestionAgainButton = 2131431871;
    public static final int suggestion_item_layout = 2131431872;
    public static final int suggestion_text = 2131431873;
    public static final int suggestions_layout = 2131431874;
    public static final int suggestions_recycler_view = 2131431875;
    public static final int summary_expandable_list = 2131431876;
    public static final int summary_list_header = 2131431877;
    public static final int summary_list_item_can_type_id = 2131431878;
    public static final int summary_list_item_ces_hostname = 2131431879;
    public static final int summary_slack_comment = 2131431880;
    public static final int support = 2131431881;
    public static final int supportScrollUp = 2131431882;
    public static final int sw_sos_kids_contact_check_box = 2131431883;
    public static final int sw_sos_kids_contact_full_contact_item = 2131431884;
    public static final int sw_sos_kids_contact_img = 2131431885;
    public static final int sw_sos_kids_contact_name = 2131431886;
    public static final int sw_sos_kids_contact_number = 2131431887;
    public static final int sw_sos_ultra_permission = 2131431888;
    public static final int swipeIndicator = 2131431889;
    public static final int swipeIndicatorFrame = 2131431890;
    public static final int switchLayout = 2131431891;
    public static final int switch_bar = 2131431892;
    public static final int switch_bold_text = 2131431893;
    public static final int switch_btn = 2131431894;
    public static final int switch_btn_clickable_layout = 2131431895;
    public static final int switch_btn_container = 2131431896;
    public static final int switch_container = 2131431897;
    public static final int switch_debug_mode = 2131431898;
    public static final int switch_divider = 2131431899;
    public static final int switch_divider_large = 2131431900;
    public static final int switch_divider_normal = 2131431901;
    public static final int switch_layout = 2131431902;
    public static final int switch_qa_mode = 2131431903;
    public static final int switch_text = 2131431904;
    public static final int switch_widget = 2131431905;
    public static final int switchid = 2131431906;
    public static final int swtiching_layout = 2131431907;
    public static final int syncDownloadImg = 2131431908;
    public static final int sync_bedtime_mode = 2131431909;
    public static final int sync_complete_completed_text = 2131431910;
    public static final int sync_do_not_disturb_with_phone = 2131431911;
    public static final int sync_waiting_bottom_desc_text = 2131431912;
    public static final int sync_waiting_video_view = 2131431913;
    public static final int synced_watch_list_progress_bar_container = 2131431914;
    public static final int synced_watches_text_view = 2131431915;
    public static final int syncingProgressBar = 2131431916;
    public static final int system_alert_window_permission = 2131431917;
    /**
     * This is the largest value in the file. It is 16051729 below Integer.MAX_VALUE (2147483647),
     * so every constant fits in an int without overflow.
     */
    public static final int system_container = 2131431918;

    /**
     * Holds int constants only; being abstract, the class cannot be instantiated. Every field is
     * public static final and set from an int literal, so each is a compile-time constant that the
     * Java compiler copies into any class that reads it. Changing a value here does not reach code
     * compiled against the old value until that code is recompiled too. The values run without gaps
     * from 2131431919 to 2131432343, one per field: 2131432343 - 2131431919 = 424, giving 425
     * constants. No two fields share a value, so any one of them identifies one name alone.
     */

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


    // View resource ids.
  /**
   * Every field is a static final int with a constant initializer, so javac copies the value into
   * each class that reads it, and the field can serve as a switch case label. A changed value
   * reaches those classes only when they are recompiled. Each value must equal the id the app's
   * resource table gives the same name. A view lookup with a mismatched id returns another view or
   * none.
   */
  public static final int tv_deny_button = 0x7f0b1398;

  /**
   * Values climb by exactly one down the list: 0x7f0b1398 above, then 0x7f0b1399 here, then
   * 0x7f0b139a. Adding a name in the middle means moving every later value up by one to keep this.
   * A repeated value would let two names reach the same view.
   */
  public static final int tv_description = 0x7f0b1399;

  public static final int tv_description_with_link = 0x7f0b139a;

  public static final int tv_details = 0x7f0b139b;

  public static final int tv_detect_fall_in_watch_title = 0x7f0b139c;

  public static final int tv_dialog_title_with_progress = 0x7f0b139d;

  public static final int tv_dnsa = 0x7f0b139e;

  public static final int tv_esim_test_spinner = 0x7f0b139f;

  public static final int tv_expires = 0x7f0b13a0;

  public static final int tv_find_my_phone_alert = 0x7f0b13a1;

  public static final int tv_imei_number_title = 0x7f0b13a2;

  public static final int tv_imei_number_value = 0x7f0b13a3;

  public static final int tv_installOvernight = 0x7f0b13a4;

  public static final int tv_main_body = 0x7f0b13a5;

  public static final int tv_main_oneui_version = 0x7f0b13a6;

  public static final int tv_main_title = 0x7f0b13a7;

  public static final int tv_memory_number_title = 0x7f0b13a8;

  public static final int tv_memory_number_value = 0x7f0b13a9;

  public static final int tv_model_number_title = 0x7f0b13aa;

  public static final int tv_model_number_value = 0x7f0b13ab;

  public static final int tv_qp_no_available_item_text = 0x7f0b13ac;

  public static final int tv_quick_settings_user_helper_text = 0x7f0b13ad;

  public static final int tv_retry_button = 0x7f0b13ae;

  public static final int tv_select_from_contacts = 0x7f0b13af;

  public static final int tv_serial_number_title = 0x7f0b13b0;

  public static final int tv_serial_number_value = 0x7f0b13b1;

  public static final int tv_setting_button = 0x7f0b13b2;

  public static final int tv_single_text_title = 0x7f0b13b3;

  public static final int tv_sos_custom_count_down_seconds = 0x7f0b13b4;

  public static final int tv_sos_custom_count_error = 0x7f0b13b5;

  public static final int tv_sos_custom_make_call_desc = 0x7f0b13b6;

  public static final int tv_sos_custom_make_call_error = 0x7f0b13b7;

  public static final int tv_storage_footer_total_value = 0x7f0b13b8;

  public static final int tv_storage_footer_used_value = 0x7f0b13b9;

  public static final int tv_storage_title = 0x7f0b13ba;

  public static final int tv_storage_title_container = 0x7f0b13bb;

  public static final int tv_swipe_call_button_sub_title = 0x7f0b13bc;

  public static final int tv_title = 0x7f0b13bd;

  public static final int tv_watch_hardware_version_title = 0x7f0b13be;

  public static final int tv_watch_hardware_version_value = 0x7f0b13bf;

  public static final int tv_watch_phone_number_title = 0x7f0b13c0;

  /**
   * The _for_oneui8 id and the plain tv_watch_phone_number_title above it are two ids, one apart.
   * Code that needs one of them must name it; neither stands in for the other.
   */
  public static final int tv_watch_phone_number_title_for_oneui8 = 0x7f0b13c1;

  public static final int tv_watch_phone_number_value = 0x7f0b13c2;

  /**
   * Like the title pair, this value id and tv_watch_phone_number_value are two separate ids.
   */
  public static final int tv_watch_phone_number_value_for_oneui8 = 0x7f0b13c3;

  public static final int tv_watch_product_name_title = 0x7f0b13c4;

  public static final int tv_watch_product_name_value = 0x7f0b13c5;

  /**
   * The list is sorted by raw character codes: digits, then uppercase letters, then the
   * underscore, then lowercase. Here "tv" comes before "tw", and "twi" before "two". A new name
   * has to go where this order puts it, or the values stop matching the order.
   */
  public static final int twining_switch = 0x7f0b13c6;

  /**
   * In "twoByOne" the 'B' (66) sorts before '_' (95), so all the twoBy ids come before
   * two_finger_accessibility.
   */
  public static final int twoByOne = 0x7f0b13c7;

  public static final int twoByOneCardView = 0x7f0b13c8;

  public static final int twoByOneImageView = 0x7f0b13c9;

  public static final int twoByOnePlaceHolder = 0x7f0b13ca;

  public static final int twoByTwo = 0x7f0b13cb;

  public static final int twoByTwoCardView = 0x7f0b13cc;

  public static final int twoByTwoImageView = 0x7f0b13cd;

  public static final int twoByTwoPlaceHolder = 0x7f0b13ce;

  public static final int two_finger_accessibility = 0x7f0b13cf;

  public static final int two_finger_accessibility_divider = 0x7f0b13d0;

  public static final int two_finger_color_inversion = 0x7f0b13d1;

  public static final int two_finger_color_inversion_divider = 0x7f0b13d2;

  public static final int two_finger_color_lens = 0x7f0b13d3;

  public static final int two_finger_color_lens_divider = 0x7f0b13d4;

  public static final int two_finger_greyscale = 0x7f0b13d5;

  public static final int two_finger_greyscale_divider = 0x7f0b13d6;

  public static final int two_finger_mute_all_sound = 0x7f0b13d7;

  public static final int two_finger_talkback = 0x7f0b13d8;

  public static final int two_finger_triple_tap = 0x7f0b13d9;

  public static final int two_finger_voice_assistant_divider = 0x7f0b13da;

  public static final int txt_basic_desc1 = 0x7f0b13db;

  public static final int txt_basic_desc2 = 0x7f0b13dc;

  public static final int txt_basic_desc3 = 0x7f0b13dd;

  public static final int txt_basic_qr_check = 0x7f0b13de;

  public static final int txt_delta_desc1 = 0x7f0b13df;

  public static final int txt_delta_desc2 = 0x7f0b13e0;

  public static final int txt_delta_desc3 = 0x7f0b13e1;

  public static final int txt_delta_desc4 = 0x7f0b13e2;

  public static final int txt_desc1 = 0x7f0b13e3;

  public static final int txt_desc2 = 0x7f0b13e4;

  public static final int txt_disable_wifi = 0x7f0b13e5;

  public static final int txt_dont_qrcode_vzw_delta = 0x7f0b13e6;

  public static final int txt_email = 0x7f0b13e7;

  public static final int txt_esim_test_addtc = 0x7f0b13e8;

  public static final int txt_esimtest_step = 0x7f0b13e9;

  public static final int txt_ggfi_desc1 = 0x7f0b13ea;

  public static final int txt_ggfi_desc2 = 0x7f0b13eb;

  public static final int txt_ggfi_desc3 = 0x7f0b13ec;

  public static final int txt_ggfi_disclaimer = 0x7f0b13ed;

  public static final int txt_ggfi_selec_email = 0x7f0b13ee;

  public static final int txt_noti_status = 0x7f0b13ef;

  public static final int txt_profile_count = 0x7f0b13f0;

  public static final int txt_testmode = 0x7f0b13f1;

  public static final int txt_view = 0x7f0b13f2;

  public static final int txtlink_delta_singup = 0x7f0b13f3;

  /**
   * '1' (49) sorts before 'i' and 'n', so u1_clock_time comes before ui_test_layout and the un
   * ids.
   */
  public static final int u1_clock_time = 0x7f0b13f4;

  public static final int ui_test_layout = 0x7f0b13f5;

  public static final int unSubscribeSupport_false = 0x7f0b13f6;

  public static final int unSubscribeSupport_true = 0x7f0b13f7;

  public static final int unchecked = 0x7f0b13f8;

  public static final int uniform = 0x7f0b13f9;

  /**
   * uninstallButton (0x7f0b13fa) and uninstall_button (0x7f0b1404) are separate ids. Looking a
   * view up with one never finds a view that was given the other.
   */
  public static final int uninstallButton = 0x7f0b13fa;

  public static final int uninstallButtonLinearLayout = 0x7f0b13fb;

  public static final int uninstallButtonText = 0x7f0b13fc;

  public static final int uninstallConfirmDialogMessage = 0x7f0b13fd;

  public static final int uninstallConfirmDialogTitle = 0x7f0b13fe;

  public static final int uninstallLoading = 0x7f0b13ff;

  public static final int uninstallMultipleAppProgressBar = 0x7f0b1400;

  public static final int uninstallMultipleAppProgressBarLinearLayout = 0x7f0b1401;

  public static final int uninstallProgressBar = 0x7f0b1402;

  public static final int uninstall_app = 0x7f0b1403;

  public static final int uninstall_button = 0x7f0b1404;

  public static final int uninstall_disable_btn = 0x7f0b1405;

  public static final int uninstall_icon = 0x7f0b1406;

  public static final int uninstall_popup_menu = 0x7f0b1407;

  public static final int universal_gesture_tutorial_menu = 0x7f0b1408;

  public static final int universal_gesture_tutorial_menu_divider = 0x7f0b1409;

  public static final int universal_gestures = 0x7f0b140a;

  public static final int unlabeled = 0x7f0b140b;

  public static final int unlock_guide_text = 0x7f0b140c;

  public static final int unlock_sound = 0x7f0b140d;

  public static final int unlock_sound_v2 = 0x7f0b140e;

  public static final int unpressed = 0x7f0b140f;

  public static final int unpressedOff = 0x7f0b1410;

  public static final int unpressedOn = 0x7f0b1411;

  public static final int unsupported_language = 0x7f0b1412;

  public static final int unsupported_language_listview = 0x7f0b1413;

  public static final int up = 0x7f0b1414;

  /**
   * updateButton (0x7f0b1415) and update_button (0x7f0b1417) are separate ids. The uppercase 'B'
   * puts this one first.
   */
  public static final int updateButton = 0x7f0b1415;

  public static final int updateTextHeader = 0x7f0b1416;

  public static final int update_button = 0x7f0b1417;

  public static final int update_button_container = 0x7f0b1418;

  public static final int update_button_with_switch = 0x7f0b1419;

  public static final int update_button_with_switch_container = 0x7f0b141a;

  public static final int update_size_mb = 0x7f0b141b;

  public static final int updatedImage = 0x7f0b141c;

  public static final int upperRecyclerView = 0x7f0b141d;

  public static final int upperViewLayout = 0x7f0b141e;

  public static final int upper_layout = 0x7f0b141f;

  public static final int url_container = 0x7f0b1420;

  public static final int url_edit_text = 0x7f0b1421;

  public static final int url_text = 0x7f0b1422;

  public static final int usage_scv = 0x7f0b1423;

  public static final int usages_section = 0x7f0b1424;

  public static final int useLogo = 0x7f0b1425;

  public static final int use_for_location_information = 0x7f0b1426;

  public static final int use_plan_line = 0x7f0b1427;

  public static final int userPhotoStyleDeleteButtonContainer = 0x7f0b1428;

  public static final int userStyleAddIconContainer = 0x7f0b1429;

  public static final int userStyleAddIconImage = 0x7f0b142a;

  public static final int user_id = 0x7f0b142b;

  public static final int user_image_picker_adapter_icon_container = 0x7f0b142c;

  public static final int user_image_picker_adapter_icon_image_view = 0x7f0b142d;

  public static final int user_image_picker_adapter_icon_layout = 0x7f0b142e;

  public static final int user_image_picker_adapter_icon_text_view = 0x7f0b142f;

  public static final int user_image_picker_adapter_item_delete_button = 0x7f0b1430;

  public static final int user_image_picker_adapter_item_gif_badge = 0x7f0b1431;

  public static final int user_image_picker_adapter_item_layout = 0x7f0b1432;

  public static final int user_image_picker_adapter_item_overlay = 0x7f0b1433;

  public static final int user_image_picker_adapter_item_progress_view = 0x7f0b1434;

  public static final int user_image_picker_adapter_thumbnail = 0x7f0b1435;

  public static final int user_image_picker_adapter_thumbnail_item_layout = 0x7f0b1436;

  public static final int user_image_picker_adapter_user_image_item = 0x7f0b1437;

  public static final int user_image_picker_addable_icon_container = 0x7f0b1438;

  public static final int user_image_picker_addable_icon_image_view = 0x7f0b1439;

  public static final int user_image_picker_addable_icon_layout = 0x7f0b143a;

  public static final int user_image_picker_common_recycler_view = 0x7f0b143b;

  public static final int user_image_picker_heritage_item = 0x7f0b143c;

  public static final int user_image_picker_selection = 0x7f0b143d;

  public static final int user_image_picker_selection_border = 0x7f0b143e;

  public static final int utterance_item_icon = 0x7f0b143f;

  public static final int utterance_item_text = 0x7f0b1440;

  public static final int utterances = 0x7f0b1441;

  public static final int vertical = 0x7f0b1442;

  public static final int verticalButtonDivider = 0x7f0b1443;

  public static final int vertical_divider = 0x7f0b1444;

  public static final int vertical_only = 0x7f0b1445;

  public static final int viView = 0x7f0b1446;

  public static final int vibrate_divider = 0x7f0b1447;

  public static final int vibrate_while_ringing = 0x7f0b1448;

  public static final int vibration = 0x7f0b1449;

  public static final int vibration_intensity_list = 0x7f0b144a;

  public static final int vibration_intensity_subheader = 0x7f0b144b;

  public static final int vibration_speed = 0x7f0b144c;

  public static final int vibration_speed_divider = 0x7f0b144d;

  public static final int vibration_switch = 0x7f0b144e;

  public static final int vibration_type = 0x7f0b144f;

  public static final int vibration_type_header = 0x7f0b1450;

  public static final int vibration_type_list = 0x7f0b1451;

  public static final int vibration_type_subheader = 0x7f0b1452;

  public static final int vibration_watch = 0x7f0b1453;

  public static final int vibration_with_sound = 0x7f0b1454;

  public static final int video_container = 0x7f0b1455;

  public static final int video_frame_layout = 0x7f0b1456;

  public static final int view = 0x7f0b1457;

  /**
   * '3' (51) sorts before 'C' (67), so view3 sits between view and viewContainer.
   */
  public static final int view3 = 0x7f0b1458;

  public static final int viewContainer = 0x7f0b1459;

  public static final int viewDisableLayout = 0x7f0b145a;

  public static final int viewMoreContainer = 0x7f0b145b;

  public static final int viewMoreImageView = 0x7f0b145c;

  /**
   * viewPager here, view_pager (0x7f0b1465) and viewpager (0x7f0b1471) are three different ids.
   * Each must match the name used by the view it looks up.
   */
  public static final int viewPager = 0x7f0b145d;

  public static final int view_battery_gauge = 0x7f0b145e;

  public static final int view_bottom = 0x7f0b145f;

  /**
   * The view_ names sort after every viewX name with an uppercase letter and before the lowercase
   * ones such as viewfinder_view.
   */
  public static final int view_divider = 0x7f0b1460;

  public static final int view_done = 0x7f0b1461;

  public static final int view_item_with_description_switch_divider = 0x7f0b1462;

  public static final int view_middle_gap = 0x7f0b1463;

  public static final int view_offset_helper = 0x7f0b1464;

  public static final int view_pager = 0x7f0b1465;

  public static final int view_transition = 0x7f0b1466;

  public static final int view_tree_lifecycle_owner = 0x7f0b1467;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0b1468;

  public static final int view_tree_saved_state_registry_owner = 0x7f0b1469;

  public static final int view_tree_view_model_store_owner = 0x7f0b146a;

  public static final int view_tutorial_on_watch = 0x7f0b146b;

  public static final int viewfinder_view = 0x7f0b146c;

  public static final int viewflipper = 0x7f0b146d;

  public static final int viewflipper_anim1 = 0x7f0b146e;

  public static final int viewflipper_anim2 = 0x7f0b146f;

  public static final int viewflipper_anim3 = 0x7f0b1470;

  public static final int viewpager = 0x7f0b1471;

  public static final int viewpagerFestival = 0x7f0b1472;

  public static final int viewpager_layout = 0x7f0b1473;

  public static final int viewpager_tips_main_page = 0x7f0b1474;

  public static final int viewpager_tips_tutorials = 0x7f0b1475;

  public static final int viewport_id = 0x7f0b1476;

  public static final int viewstub_bottom_content = 0x7f0b1477;

  public static final int viewstub_middle_content = 0x7f0b1478;

  public static final int viewstub_top_content = 0x7f0b1479;

  public static final int visibility_enhancements = 0x7f0b147a;

  public static final int visible = 0x7f0b147b;

  public static final int visible_removing_fragment_view_tag = 0x7f0b147c;

  public static final int voice_feedback = 0x7f0b147d;

  public static final int voice_input = 0x7f0b147e;

  public static final int voice_input_description = 0x7f0b147f;

  public static final int voice_input_language = 0x7f0b1480;

  public static final int voice_input_listview = 0x7f0b1481;

  public static final int voice_recorder_setting_screen = 0x7f0b1482;

  public static final int voice_recorder_sub_setting_screen = 0x7f0b1483;

  public static final int voice_recorder_transfer_layout = 0x7f0b1484;

  public static final int voicemail = 0x7f0b1485;

  public static final int voicerecorder_transfer_background = 0x7f0b1486;

  public static final int volume = 0x7f0b1487;

  public static final int volume_divider = 0x7f0b1488;

  public static final int volume_menu_divider = 0x7f0b1489;

  public static final int waiting_layout = 0x7f0b148a;

  public static final int waiting_vi_layout = 0x7f0b148b;

  public static final int wake_on_touch_screen = 0x7f0b148c;

  public static final int wake_on_touch_screen_divider = 0x7f0b148d;

  public static final int wake_on_turing_bezel = 0x7f0b148e;

  public static final int wake_on_wrist_raised = 0x7f0b148f;

  public static final int wake_on_wrist_raised_divider = 0x7f0b1490;

  public static final int wakeuptime_am_pm_left = 0x7f0b1491;

  public static final int wakeuptime_am_pm_right = 0x7f0b1492;

  public static final int wakeuptime_center_am_pm_left = 0x7f0b1493;

  public static final int wakeuptime_center_am_pm_right = 0x7f0b1494;

  /**
   * 'I' sorts before 'd', so wallet_ImageView comes before wallet_desc.
   */
  public static final int wallet_ImageView = 0x7f0b1495;

  public static final int wallet_desc = 0x7f0b1496;

  public static final int warning = 0x7f0b1497;

  public static final int warningTextView = 0x7f0b1498;

  /**
   * watchAppRecyclerView and the other watchX names come before
   * watch_app_china_service_access_phrase1, because uppercase letters sort before '_'.
   */
  public static final int watchAppRecyclerView = 0x7f0b1499;

  public static final int watchDetails = 0x7f0b149a;

  public static final int watchDetailsBrief = 0x7f0b149b;

  public static final int watchDeviceBatteryBar = 0x7f0b149c;

  public static final int watchDeviceBatteryLevel = 0x7f0b149d;

  public static final int watchDeviceBatterySubtxt = 0x7f0b149e;

  public static final int watchFaceBrowseTagLayout = 0x7f0b149f;

  public static final int watchFaceCategoryView = 0x7f0b14a0;

  public static final int watchFaceCustomizationButton = 0x7f0b14a1;

  public static final int watchFaceCustomizationButtonWrapper = 0x7f0b14a2;

  public static final int watchFaceCutomizeTextView = 0x7f0b14a3;

  public static final int watchFaceDynamicPreview = 0x7f0b14a4;

  public static final int watchFaceImage = 0x7f0b14a5;

  public static final int watchFaceListView = 0x7f0b14a6;

  public static final int watchFaceMainLayout = 0x7f0b14a7;

  public static final int watchFacePreview = 0x7f0b14a8;

  public static final int watchFaceRecommendationView = 0x7f0b14a9;

  public static final int watchFaceSetAsLayout = 0x7f0b14aa;

  public static final int watch_app_china_service_access_phrase1 = 0x7f0b14ab;

  public static final int watch_app_permission_contents_phrase2 = 0x7f0b14ac;

  public static final int watch_app_permission_detail_actionbar_title = 0x7f0b14ad;

  public static final int watch_app_permission_list = 0x7f0b14ae;

  public static final int watch_app_permission_root_view = 0x7f0b14af;

  public static final int watch_app_service_access = 0x7f0b14b0;

  public static final int watch_background = 0x7f0b14b1;

  public static final int watch_backup_desc_layout = 0x7f0b14b2;

  public static final int watch_connect_percent = 0x7f0b14b3;

  public static final int watch_detail_list = 0x7f0b14b4;

  public static final int watch_device_title = 0x7f0b14b5;

  public static final int watch_face_parent = 0x7f0b14b6;

  public static final int watch_icon = 0x7f0b14b7;

  public static final int watch_image = 0x7f0b14b8;

  public static final int watch_list_loading_layout = 0x7f0b14b9;

  public static final int watch_list_recycler_view = 0x7f0b14ba;

  public static final int watch_model_number = 0x7f0b14bb;

  public static final int watch_name = 0x7f0b14bc;

  public static final int watch_sync_percent = 0x7f0b14bd;

  public static final int watch_sync_percent_layout = 0x7f0b14be;

  public static final int watch_update_Desc = 0x7f0b14bf;

  public static final int watchfaceArea = 0x7f0b14c0;

  public static final int watchfaceViewPager = 0x7f0b14c1;

  public static final int watchface_dot_badge_icon = 0x7f0b14c2;

  public static final int watchface_frame_layout = 0x7f0b14c3;

  public static final int watchface_image_area = 0x7f0b14c4;

  public static final int watchface_image_border = 0x7f0b14c5;

  public static final int watchface_image_layout = 0x7f0b14c6;

  public static final int watchface_image_loading_view = 0x7f0b14c7;

  public static final int watchface_image_view = 0x7f0b14c8;

  public static final int watchface_preview_bg = 0x7f0b14c9;

  public static final int watchface_preview_image = 0x7f0b14ca;

  public static final int watchface_preview_image_container = 0x7f0b14cb;

  public static final int watchface_text_view = 0x7f0b14cc;

  public static final int wear_galaxy_watch_on_side = 0x7f0b14cd;

  public static final int wear_galaxy_watch_on_wrist = 0x7f0b14ce;

  public static final int wearable_support_confirmation_overlay_image = 0x7f0b14cf;

  public static final int wearable_support_confirmation_overlay_message = 0x7f0b14d0;

  public static final int wearable_support_overlay_confirmation = 0x7f0b14d1;

  public static final int weather_compli = 0x7f0b14d2;

  /**
   * webView, web_view, webv and webview take four values in a row, 0x7f0b14d3 to 0x7f0b14d6, in
   * the order 'V' < '_' < 'v'. They are not interchangeable.
   */
  public static final int webView = 0x7f0b14d3;

  public static final int web_view = 0x7f0b14d4;

  public static final int webv = 0x7f0b14d5;

  public static final int webview = 0x7f0b14d6;

  public static final int weekdays_list = 0x7f0b14d7;

  public static final int weekdaytext = 0x7f0b14d8;

  public static final int weight_container = 0x7f0b14d9;

  public static final int weight_decimal_input = 0x7f0b14da;

  public static final int weight_dot = 0x7f0b14db;

  public static final int weight_integer_input = 0x7f0b14dc;

  public static final int weight_picker = 0x7f0b14dd;

  public static final int weight_unit_input = 0x7f0b14de;

  public static final int west = 0x7f0b14df;

  public static final int wfColorComplicationBorder = 0x7f0b14e0;

  public static final int wfHeaderLayout = 0x7f0b14e1;

  public static final int wf_recommended_card_text_layout = 0x7f0b14e2;

  public static final int wf_recommended_card_title = 0x7f0b14e3;

  public static final int wf_recommended_content_grid_view = 0x7f0b14e4;

  public static final int wf_recommended_layout_container = 0x7f0b14e5;

  public static final int wf_setting_preview_fragment = 0x7f0b14e6;

  public static final int wf_spinner = 0x7f0b14e7;

  public static final int wf_toolbar = 0x7f0b14e8;

  public static final int what_is_backed_up_title = 0x7f0b14e9;

  public static final int whats_new_icon = 0x7f0b14ea;

  public static final int whole_container_layout = 0x7f0b14eb;

  public static final int whole_layout = 0x7f0b14ec;

  public static final int whole_main_layout = 0x7f0b14ed;

  public static final int wide = 0x7f0b14ee;

  public static final int widget_frame = 0x7f0b14ef;

  public static final int width = 0x7f0b14f0;

  public static final int window_focus_layout = 0x7f0b14f1;

  public static final int withText = 0x7f0b14f2;

  public static final int with_icon = 0x7f0b14f3;

  public static final int withinBounds = 0x7f0b14f4;

  public static final int wrap = 0x7f0b14f5;

  public static final int wrap_content = 0x7f0b14f6;

  public static final int wrap_content_constrained = 0x7f0b14f7;

  public static final int wrap_reverse = 0x7f0b14f8;

  public static final int wrist_ImageView = 0x7f0b14f9;

  public static final int wrist_description = 0x7f0b14fa;

  public static final int wrist_listview = 0x7f0b14fb;

  public static final int wrist_preference_set = 0x7f0b14fc;

  public static final int wrist_value = 0x7f0b14fd;

  public static final int ws_action_drawer_expand_icon = 0x7f0b14fe;

  public static final int ws_action_drawer_item_icon = 0x7f0b14ff;

  public static final int ws_action_drawer_item_text = 0x7f0b1500;

  public static final int ws_action_drawer_peek_action_icon = 0x7f0b1501;

  public static final int ws_action_drawer_title = 0x7f0b1502;

  public static final int ws_drawer_view_peek_container = 0x7f0b1503;

  public static final int ws_drawer_view_peek_icon = 0x7f0b1504;

  public static final int ws_nav_drawer_icon_0 = 0x7f0b1505;

  public static final int ws_nav_drawer_icon_1 = 0x7f0b1506;

  public static final int ws_nav_drawer_icon_2 = 0x7f0b1507;

  public static final int ws_nav_drawer_icon_3 = 0x7f0b1508;

  public static final int ws_nav_drawer_icon_4 = 0x7f0b1509;

  public static final int ws_nav_drawer_icon_5 = 0x7f0b150a;

  public static final int ws_nav_drawer_icon_6 = 0x7f0b150b;

  public static final int ws_nav_drawer_text = 0x7f0b150c;

  public static final int ws_navigation_drawer_item_icon = 0x7f0b150d;

  public static final int ws_navigation_drawer_item_text = 0x7f0b150e;

  public static final int ws_navigation_drawer_page_indicator = 0x7f0b150f;

  public static final int ws_navigation_drawer_view_pager = 0x7f0b1510;

  public static final int x_left = 0x7f0b1511;

  public static final int x_right = 0x7f0b1512;

  public static final int yearCheck = 0x7f0b1513;

  public static final int yearNumber = 0x7f0b1514;

  public static final int year_digit1 = 0x7f0b1515;

  public static final int year_digit2 = 0x7f0b1516;

  public static final int year_digit3 = 0x7f0b1517;

  public static final int year_digit4 = 0x7f0b1518;

  public static final int yourAppsTextView = 0x7f0b1519;

  public static final int your_phone_segment = 0x7f0b151a;

  public static final int yr_mon_hyphen = 0x7f0b151b;

  /**
   * The zxing_ ids sit at the end only because 'z' sorts last. They share the same 0x7f0b prefix
   * as every other id here.
   */
  public static final int zxing_back_button = 0x7f0b151c;

  public static final int zxing_barcode_scanner = 0x7f0b151d;

  public static final int zxing_barcode_surface = 0x7f0b151e;

  public static final int zxing_camera_closed = 0x7f0b151f;

  public static final int zxing_camera_error = 0x7f0b1520;

  public static final int zxing_decode = 0x7f0b1521;

  public static final int zxing_decode_failed = 0x7f0b1522;

  public static final int zxing_decode_succeeded = 0x7f0b1523;

  public static final int zxing_possible_result_points = 0x7f0b1524;

  public static final int zxing_preview_failed = 0x7f0b1525;

  public static final int zxing_prewiew_size_ready = 0x7f0b1526;

  public static final int zxing_status_view = 0x7f0b1527;

  /**
   * This is the highest value in the class. From 0x7f0b1398 to 0x7f0b1528 is 0x190 = 400 steps, so
   * the class holds 401 ids with no gaps or repeats. That matches the 401 names listed. All values
   * stay below 0x80000000, so each one is a positive int.
   */
  public static final int zxing_viewfinder_view = 0x7f0b1528;
}
