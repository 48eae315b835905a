package com.samsung.android.waterplugin;

/**
 * Generated view identifier constants, from editText_entitlementUrl through hint_text.
 */
public abstract class ResourceIds {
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
}
