/*
 * Holds the string keys, request codes, asset file names, item-type numbers, size limits and
 * status values that the watch face screens share, in one Kotlin object so every caller reads the
 * same value. Most members are compile-time const vals. The vars, including the two boolean flags,
 * are single process-wide fields that any code can reassign, so a write from one screen is seen by
 * every later reader. Several numbers and strings repeat across groups, so a value has meaning
 * only within its own group.
 */
package com.samsung.android.waterplugin.watchface.common.util.constant

/**
 * Const vals are inlined into each caller at compile time, so changing one takes effect only in
 * code that is recompiled against the new value.
 */
object WatchFaceUIConstant {

    const val WATCHFACE_CLASS_NAME = "class_name"

    const val WATCHFACE_DISPLAY_NAME = "display_name"

    const val WATCHFACE_PACKAGE_NAME = "package_name"

    const val IS_FROM_SHARE_VIA = "is_from_share_via"

    const val IS_FROM_FEATURED_WATCHFACE = "is_from_featured_watchface"

    const val IS_FROM_TIPS = "is_from_tips"
    const val IS_FROM_TAG_SEARCH = "is_from_tag_search"
    const val FACE_RESULT_KEY = "face_result_key"
    const val SHARE_VIA_START_EDIT_DELAY = 1L

    const val GALLERY_PACKAGE_NAME = "com.sec.android.gallery3d"

    const val GALLERY_IMAGE_NAME_PREFIX = "GalleryBackgrounds/U1/"

    const val FACE_DATA = "face_data"

    const val THIRD_PARTY_WATCHFACE_NONE_COMPLICATION_COMPONENT_NAME = "third_party_watchface_none_complication_component_name"

    const val THIRD_PARTY_WATCHFACE_NONE_COMPLICATION_ICON = "gw_watch_complication_ic_none"

    const val CONTACTS_SELECTION_ID = "contact"

    /**
     * Each request code in this object is distinct (1000, 1001, 1234, 2913, 2914, 2918, 3001,
     * 5555, 5556), which lets one result handler tell the launched screens apart.
     */
    const val CONTACT_PICKER_RESULT = 1001

    const val D_DAY_SELECTION_ID = "d_day"
    const val D_DAY_SELECTION_ID_EXTRA = "day_counter"
    const val D_DAY_SUBITEM_TITLE = "dday_title"
    const val D_DAY_SUBITEM_DATE = "dday_date"

    const val NONE_SELECTION_ID = "none"

    const val MONOGRAM_SELECTION_ID = "monogram"
    /**
     * Holds the same string as MONOGRAM_SELECTION_ID, but the two are separate constants, so
     * editing one leaves the other unchanged.
     */
    const val MONOGRAM_SUBITEM_NAME = "monogram"

    const val PHOTO_SELECTION_ID = "photo"
    const val PHOTO_CLOCK_EXTENDED_BG_PREFIX_WATCH: String = "Type_"
    const val CLOCK_EXTENDED_BG_PREFIX_WATCH: String = "temp_gallery_"
    const val PORTRAIT_BG_IMAGE = "backgroundImage.webp"
    const val PORTRAIT_DEFAULT_BG_IMAGE = "WatchFace/backgroundImage.webp"
    const val PORTRAIT_DEFAULT_CLIPPED_IMAGE = "WatchFace/clippedImage.webp"
    const val PORTRAIT_DEFAULT_BG_ID = "photo_clock_bg"
    /**
     * Equal to PORTRAIT_DEFAULT_BG_ID; the two are independent constants that happen to share a
     * value.
     */
    const val PHOTO_STICKER_DEFAULT_BG_ID = "photo_clock_bg"
    /**
     * This file name is also the value of MY_PHOTO_BG_IMAGE, and PHOTO_STICKER_BG_IMAGE matches
     * MY_PHOTO_DEFAULT_BG_IMAGE, so the sticker and my-photo names must be kept in step by hand.
     */
    const val PHOTO_STICKER_DEFAULT_BG = "photo_clock_bg.png"
    const val PHOTO_STICKER_BG_IMAGE = "photo_clock_default_bg.png"
    const val PHOTO_STICKER_DEFAULT_CROP_TYPE = "default"
    const val PORTRAIT_CLIPPED_IMAGE = "clippedImage.webp"

    const val WORLDCLOCK_COMPLI = "world_time"

    const val BITMOJI_DEFAULT_PREVIEW: String = "default_preview"

    const val WATCHFACE_MANAGER_APPLICATION_PACKAGE_NAME = "com.samsung.wearable.watchfaceplugin"
    const val WATCHFACE_MANAGER_APPLICATION_MAIN_CLASS_NAME = "com.samsung.android.waterplugin.watchface.presentation.activity.WatchFaceManagerMainActivity"

    const val WATCHFACE_MANAGER_APK_NAME = "WatchfaceManager.apk"

    const val CUSTOM_ALBUM_SELECTION_PROGRESS_OPACITY: Float = 0.4f

    const val CUSTOM_SELECTION_ITEM_NONSELECTED: Float = 0.2f

    const val CUSTOM_SELECTION_ITEM_SELECTED: Float = 1.0f

    const val RECOMMENDED_RESOURCE = "Recommended_icon"

    const val DEFAULT_CUSTOMIZATION_TAB_INDEX: Int = 0

    const val GO_FOR_VIEW_MORE_WATCH_FACES = "go_for_view_more_watch_faces"
    const val SELECTION_INDEX = "index"
    const val CUR_FAVORITE_LIST_VIEW_STATE = "cur_favorite_list_view_state"
    const val INITIAL_SELECTED_TAB_INDEX = "initial_selected_tab_index"

    const val SEEK_BAR_RANGE = 100

    const val ITEM_SINGLE_LINE = 0
    const val ITEM_DOUBLE_LINE = 1
    const val ITEM_COMPLICATIONS_STYLE = 2
    const val ITEM_DOUBLE_RANGE_STYLE = 3
    const val ITEM_LIST_STYLE = 4
    const val ITEM_LONG_RANGE_STYLE = 5

    /**
     * Shares the value 1 with ITEM_DOUBLE_LINE and BIG_ICON, so it must not be compared against
     * the ITEM_ layout styles.
     */
    const val ITEM_BOOLEAN_STYLE = 1

    /**
     * Each SW523 count is two more than its NORMAL counterpart (6 against 4 small items, 5 against
     * 3 big items), pairing by name with DEVICE_LAYOUT_SW523.
     */
    const val MAX_COUNT_SMALL_ITEM_NORMAL = 4

    const val MAX_COUNT_SMALL_ITEM_SW523 = 6

    const val MAX_COUNT_BIG_ITEM_NORMAL = 3

    const val MAX_COUNT_BIG_ITEM_SW523 = 5

    const val DEVICE_LAYOUT_SW420 = 420

    const val DEVICE_LAYOUT_SW523 = 523

    const val BIG_ICON = 1

    const val SMALL_ICON = 2

    const val BASIC_DASHBOARD_FOCUS_CENTER_BOTTOM = "Focus/gw_watch_focus_dashboard_bottom_center.webp"

    const val BASIC_DASHBOARD_DIM_CENTER_BOTTOM = "Focus/gw_watch_focus_dashboard_bottom_center_dim.webp"

    const val BASIC_DASHBOARD_FOCUS_CENTER_TOP = "Focus/gw_watch_focus_dashboard_top_center.webp"

    const val BASIC_DASHBOARD_DIM_CENTER_TOP = "Focus/gw_watch_focus_dashboard_top_center_dim.webp"

    /**
     * The four dashboard slot names end in lt, rt, lb and rb, and the corner names in the
     * constants match those suffixes.
     */
    const val BASIC_DASHBOARD_ITEM_NAME_TOP_LEFT = "complication-lt"

    const val AR_EMOJI_UPDATE_RESOURCE = "aremoji_resource_update/"
    const val AR_EMOJI_GALLERY_FOLDER_PATH = "galleryFolder/"
    const val AR_EMOJI_IMAGE_PATH_KEY = "imagePath"
    const val AR_EMOJI_IMAGE_BYTE_KEY = "imageByte"

    const val BASIC_DASHBOARD_ITEM_NAME_TOP_RIGHT = "complication-rt"

    const val BASIC_DASHBOARD_ITEM_NAME_BOTTOM_LEFT = "complication-lb"

    const val BASIC_DASHBOARD_ITEM_NAME_BOTTOM_RIGHT = "complication-rb"

    const val WATCHFACE_APP_VERSION = "watchface_version"

    const val WATCHFACE_MANAGER_APK_INSTALL_REQUEST_CODE = 1234
    const val SET_AS_WALLPAPER_SINGLE = "com.samsung.android.intent.action.SET_AS_WALLPAPER"

    const val SET_AS_WALLPAPER_MULTIPLE = "com.samsung.android.intent.action.SET_AS_WALLPAPER_MULTIPLE"

    const val WATCHFACE_SHARE_VIA_PHOTO_LIST = "shareViaImageList"

    const val IS_FROM_OUTSIDE = "is_from_outside"

    const val IS_ONLY_CMH = "IS_ONLY_CMH"

    /**
     * The ITEM_LAYER_ codes run from 10 to 27 with gaps, so none of them collide with the ITEM_
     * style codes 0 to 5 above.
     */
    const val ITEM_BACKGROUND = 10
    const val ITEM_CLOCK_FONT = 12
    const val ITEM_CLOCK_SAMPLER = 14
    const val ITEM_LAYER_BIGICON = 16
    const val ITEM_LAYER_SMALLICON_TEXT = 17

    const val ITEM_LAYER_COLORICON = 18

    const val ITEM_LAYER_COLOR_PICKING_BACKGROUND = 20

    const val ITEM_LAYER_RADIO_BUTTON_LIST = 23

    const val ITEM_LAYER_COLORICON_TEXT = 24

    const val ITEM_LAYER_SMALLICON_EMOJI = 26

    const val ITEM_LAYER_COLORICON_WITH_NAME = 27

    const val AR_EMOJI_ITEM_PACKAGE_KEY = "packageName"

    const val AR_EMOJI_ITEM_APP_VERSION = "app-version"

    const val AR_EMOJI_ITEM_APP_VERSION_CHECKER = 10013300

    const val REQUEST_CODE_AR_EMOJI_RESULT = 5555
    const val REQUEST_CODE_AR_EMOJI_LAUNCHING_EDITOR = 5556

    const val AR_EMOJI_CREATE_STICKER_IN_BACKGROUND = "CALLER_APP_USES_STICKERS"

    const val MY_STYLE_COLOR_PICKING_BG_NAME = "color_picking_background"

    const val MY_STYLE_DEFAULT_BG_IMAGE = "mystyle_pattern_bg.png"

    const val AVAILABLE_IMAGE_COUNT = "available_image_count"

    const val MY_PHOTO_BG_IMAGE = "photo_clock_bg.png"
    const val MY_PHOTO_DEFAULT_BG_IMAGE = "photo_clock_default_bg.png"

    /**
     * Both background suffixes start with an underscore and differ only in on or off after com.
     */
    const val BACKGROUND_COM_OFF_VI_OFF = "_com_off_vi_off"
    const val BACKGROUND_COM_ON_VI_OFF = "_com_on_vi_off"

    const val IS_LAUNCHED_FROM_SHAREVIA = "isFromShareVia"

    const val COMPLICATION_RESOURCE = "Complication_resource"
    const val COMPLICATION_COLOR_ITEM_NAME: String = "complication_color"

    const val WATCHFACE_TYPE = "watchface_type"

    const val NONE_CATEGORY_NAME = "Basic"

    const val DEVICE_STORAGE_URI_AUTHORITY = "media"

    const val REQUEST_CODE_GALLERY = 2913

    const val REQUEST_CODE_CROP = 2914

    const val REQUEST_CODE_COLOR_CENTRIC_CROP = 2918

    const val GALLERY = 2

    const val REQUEST_CODE_D_DAY_RESULT = 3001

    const val WATCHFACE_SHAREVIA_MYSTYLE_DATA = "shareViaMyStyleData"

    const val DEVICE_ID = "device_id"

    //Watch Face Data Status
    const val IDLE = 0

    /**
     * Success is 1, IDLE is 0 and failures are negative. The INSTALLING, PAUSED and
     * INSTALLCOMPLETED strings below form a separate set and cannot be compared with these
     * numbers.
     */
    const val INSTALL_SUCCESSFUL = 1

    const val NETWORK_OR_SERVER_ERROR = -1

    const val STORAGE_ERROR = -20004

    const val LACK_OF_STORAGE = -4

    const val INSTALLING_STATE = "INSTALLING"

    const val INSTALL_PAUSED = "PAUSED"

    const val INSTALL_COMPLETED = "INSTALLCOMPLETED"

    const val INSTALLING_PROGRESS_RANGE: Float = 360f

    /**
     * Lower than INSTALLING_PROGRESS_RANGE by 30, so the two ranges give different results when
     * the same fraction is scaled by each.
     */
    const val DOWNLOADING_PROGRESS_RANGE: Float = 330f

    const val WATCHFACE_ITEM_PROGRESS_OPACITY: Float = 0.1f

    /**
     * A mutable field of the object, so it starts false in each new process and is shared by all
     * screens in that process.
     */
    var IS_FROM_WF_MANAGE_FRAGMENT = false

    //True if watchfaces are available to download
    var IS_DOWNLOADABLE_WATCH_PRESENT = false

    const val IS_CUSTOMIZE_DATA_CHANGED = "is_customize_data_changed"

    const val WATCHFACE_HOME_PAGE_RELOAD_WAITING_TIME = 500L

    /**
     * The three customize states are 0, 1 and 2. A saved value outside that range matches none of
     * them.
     */
    const val CUSTOMIZE_STATE_DEFAULT = 0
    const val CUSTOMIZE_STATE_SET_ACTIVE_WATCHFACE = 1
    const val CUSTOMIZE_STATE_CUSTOMIZED = 2

    const val IS_FROM_DIRECT_CUSTOMIZATION = "is_from_direct_customization"

    /**
     * The general image picker allows 20 items, twice the portrait picker's limit of 10.
     */
    const val USER_IMAGE_PICKER_MAX_ITEM_COUNT = 20

    const val PORTRAIT_IMAGE_PICKER_MAX_ITEM_COUNT = 10

    const val WATCHFACE_FLAVOR_LIST = "watchface_flavor_list"

    const val PERSON_FILTER_DATA = "person_filter_data"

    const val MAX_FAV_WATCH_FACE_COUNT = 100
    const val FROM_SEARCH_OR_PORTRAIT_PHOTO = "from_search_or_portrait_photo"

    /**
     * Gesture
     */
    const val GESTURE_PROCESSING_TIME = 400L // 0.4 sec.

    const val FILTER_PROCESSING_TIME = 50L

    const val IMAGE_VIEW_INIT_TIME = 2L

    const val DURATION_SHORT = 0

    const val DURATION_LONG = 1

    /**
     * Collapse and expand start at 1, so a default of 0 matches neither.
     */
    const val COLLAPSE = 1

    const val EXPAND = 2

    const val GALLERY_STORY_SUPPORTED_VERSION = "14.5.0.3"
    const val GALLERY_APP_SUPPORTED_VERSION = "13.0.0.0"

    /**
     * These action strings are vars, so code can reassign them at runtime. Every later reader sees
     * the new string.
     */
    var WF_ACTION_COLOR_CENTRIC_CROP = "com.android.gearmanager.action.WFCOLORCENTRICCROP"

    var WF_ACTION_CROP = "com.android.gearmanager.action.WFCROP"

    var WF_ACTION_CLIP = "com.android.gearmanager.action.WFCLIP"


    var WF_ACTION_PHOTOCROP = "com.android.gearmanager.action.WFPHOTOCROP"

    var KEY_PATTERN = "pattern"

    var KEY_COLOR = "color"

    var KEY_FLUID_COLOR = "fluid_color"

    var KEY_DOT_COLOR = "dot_color"

    var KEY_SELECTIONS = "selections"

    /**
     * A plain val rather than const: it is set when the object initializes and read through a
     * getter, so callers are not inlined with its value.
     */
    val KEY_CROP_FONT_TYPE = "crop_font_type"

    val KEY_Face_List_TYPE = "face_list_type_type"


    val PORTRAIT_EDIT_KEY_CROP = "crop_edit_screen"
    var KEY_CROP_DATA_ITEM_LIST = "cropDataItemList"

    var KEY_CROP_CUSTOMIZE_TYPE = "crop_customize_type"

    var KEY_CROP_PHOTO_STRIKER_TYPE = "cropPhotoStrikerType"

    var KEY_CROP_DISPLAY_NAME = "crop_display_name"

    /**
     * Sits next to CONTACT_PICKER_RESULT (1001) and stays distinct from it, so both codes can
     * reach the same result handler.
     */
    var PORTRAIT_CROP_VIEW_RESULT_SAVE = 1000

    var MAXIMUM_MB_SIZE_FOR_PORTRAIT = 3 //3 mb limit

    var TYPE_FLUID = "fluid"

    var TYPE_DOT = "dot"

    /**
     * Unlike most keys here, the string is upper case and identical to the name. It is still a
     * var, so it can be reassigned.
     */
    var WATCHFACE_CURRENT_ORDER = "WATCHFACE_CURRENT_ORDER"

}
