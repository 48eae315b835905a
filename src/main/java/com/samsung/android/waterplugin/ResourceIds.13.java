package com.samsung.android.waterplugin;

// View resource ids.
public abstract class ResourceIds {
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
