/*
 * Collects string constants under one class that holds no state or logic.
 */
package com.samsung.android.companionapps.gallery.utils;

public class KeyData {
    /**
     * Every value is a compile-time constant, so Java copies it into each class that reads it, and
     * changing a value means rebuilding those classes. The values mix hyphens, underscores and
     * camel case, so each must be matched exactly as written.
     */
    public static final String ADD_TYPE = "add-type";
    public static final String ALBUM_ID_DELETE = "album_id_delete";
    public static final String BG_AUTO_IMAGE_TRANSFER_FROM_PHONE_IN_PROGRESS = "bg-auto-transfer-from-phone-in-progress";
    public static final String CHARGING_END = "charging-end";
    public static final String DATE_ADDED = "date_added";
    public static final String DELETE_SUCCESSFUL = "delete_successful";
    public static final String IMAGE_BITMAP_ASSET = "image_bitmap_asset";
    public static final String IMAGE_TRANSFER_FROM_WATCH_IN_PROGRESS = "image-transfer-from-watch-in-progress";
    public static final String INDEX = "index";
    public static final String INDEX_FILE_RECEIVE = "indexFileReceive";
    /**
     * The value differs from INDEX_FILE_RECEIVE only by the trailing 2, so the two are separate
     * keys.
     */
    public static final String INDEX_FILE_RECEIVE2 = "indexFileReceive2";
    public static final String IS_FAVORITE = "is_favorite";
    public static final String IS_SAMSUNG_DEVICE = "is-samsung-device";
    public static final String IS_SUPPORT_STORY = "is-support-story";
    public static final String ITEM_ID = "item_id";
    public static final String ITEM_NAME = "item_name";
    public static final String KEY_ALBUM_PHONE_ID = "key_album_phone_id";
    public static final String KEY_ALBUM_PHONE_ID_LIST = "key_album_phone_id_list";
    public static final String KEY_ALBUM_TYPE = "key_album_type";
    public static final String KEY_ALBUM_TYPE_LIST = "key_album_type_list";
    public static final String KEY_ALBUM_WATCH_ID = "key_album_watch_id";
    public static final String KEY_COUNT_ALBUM_STORY = "count_album_story";
    public static final String KEY_FACE_POS_RATIO = "face_pos_ratio";
    public static final String KEY_ID_LIST = "key_id_list";
    public static final String KEY_PHONE_DEVICE_ADDRESS = "phone_device_address";
    public static final String KEY_SMART_CROP_RECT_RATIO = "smart_crop_rect_ratio";
    /**
     * The value does not follow the constant's name, so searching for the name's wording will not
     * find the text; go by the value.
     */
    public static final String KEY_TURN_ON = "observer_media";
    public static final String LIST_ACCEPT = "list-accept";
    public static final String LIST_ACCEPT_ALBUM = "list-accept-album";
    public static final String LIST_ACCEPT_STORY = "list-accept-story";
    public static final String LIST_EXIST_IN_PHONE_IMAGES = "listExistInPhoneImages";
    public static final String LIST_IMAGE = "image_list";
    public static final String LIST_PATH_IMAGE = "listPathImage";
    public static final String LIST_SIZE = "listsize";
    public static final String LIST_SIZE_IMAGE = "listSizeImage";
    public static final String LOW_BATTERY = "low-battery";
    public static final String MANUAL_IMAGE_TRANSFER_FROM_PHONE_IN_PROGRESS = "manual-transfer-from-phone-in-progress";
    public static final String NO_SPACE = "no-space";
    public static final String NUM_FILE_RECEIVE = "numFileReceive";
    public static final String PERMISSIONS_NOT_GRANTED = "permissions-not-granted";
    public static final String POWER_SAVING_ON = "power-saving-on";
    public static final String REASON = "reason";
    public static final String RECEIVE_ONE_FILE_PATH = "receiveOneFilePath";
    public static final String RESTART_BY_SYSTEM = "restart-by-system";
    public static final String RESULT = "result";
    public static final String SEND_STATUS = "send_status";
    public static final String TIME = "time";
    public static final String USER_AUTO_IMAGE_TRANSFER_FROM_PHONE_IN_PROGRESS = "user-auto-transfer-from-phone-in-progress";
    public static final String WATCH_GALLERY_VERSION = "watchGalleryVersion";
}
