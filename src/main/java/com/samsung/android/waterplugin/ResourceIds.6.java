package com.samsung.android.waterplugin;

/**
 * Resource identifier constants, from hint_text_title through layout_wrist_setting, each holding a resource ID.
 */
public abstract class ResourceIds {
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
}
