package com.samsung.android.waterplugin;

/**
 * Holds only static final int fields and is abstract, so it is never instantiated directly and
 * every field is read statically as ResourceIds.name. Each field is a compile-time constant, so
 * javac copies its number into every class that reads it. Changing a value here therefore has no
 * effect on already-compiled callers until they are recompiled as well.
 */
public abstract class ResourceIds {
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
}
