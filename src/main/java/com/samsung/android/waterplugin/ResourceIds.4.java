package com.samsung.android.waterplugin;

/**
 * Holds one int constant per view ID name. Every field is public, static and final with a literal
 * value, so each one is a compile-time constant. Other classes that read these fields get the
 * value copied in when they are compiled. If a value here changes, those classes must be rebuilt
 * too, or they keep the old number. Because the values are constants, they can also be used as
 * case labels in a switch. The class is abstract and declares no instance members, so it is used
 * only through the class name. It cannot be created with new, but nothing stops a subclass.
 */
public abstract class ResourceIds {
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
}
