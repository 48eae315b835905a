package com.samsung.android.waterplugin;

/**
 * Holds int constants only. Being abstract, it cannot be created with new, but a subclass can
 * still be declared and inherits every field. Each field is a static final int set from a literal,
 * so it is a compile-time constant. javac copies the number into every class that reads it, so a
 * changed value here has no effect on classes built against the old number until they are rebuilt
 * too. As constants, the fields are also legal as case labels in a switch.
 */
public abstract class ResourceIds {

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

}
