package com.samsung.android.waterplugin;

/**
 * Holds only int constants and has no instance members, so nothing here needs an object. Each
 * field is a static final int set from a literal, which makes it a compile-time constant. Java
 * copies such values into every class that reads them when that class is compiled. Changing a
 * number here therefore has no effect on already-compiled callers until they are rebuilt.
 */
public abstract class ResourceIds {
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
}
