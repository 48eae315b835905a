/*
 * Holds the strings and content URIs that other code uses to address the com.samsung.cmh content
 * provider: table and view names, column names grouped by table into nested interfaces, a few
 * operation keywords, and enums that tie names to integer codes. Every Uri after AUTHORITY_URI is
 * made from it with Uri.withAppendedPath, so changing the authority moves all of them together.
 * The object's properties are set once, top to bottom, when it is first touched, and any later
 * line may read an earlier one. The var members can be reassigned by any caller, and every reader
 * of the object then sees the new value. Apart from ChannelType.getChannelType, nothing here runs
 * logic.
 */
package com.samsung.android.waterplugin.watchface.portraitWatchface

import android.content.ContentResolver
import android.net.Uri

/**
 * Table names, content URIs and column names of the CMH content provider.
 */
object CMHProviderInterface {
    val AUTHORITY = "com.samsung.cmh"
    /**
     * Base of every other Uri in the object. All of them append a path to this value, so it must
     * stay above them, because the object sets its properties in declaration order.
     */
    val AUTHORITY_URI: Uri = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + AUTHORITY)
    /**
     * Table and view names follow. The provider only ever sees the string value, so renaming a
     * Kotlin constant is harmless, but editing a value changes which table or view a URI or query
     * addresses.
     */
    val FILES_TABLE_NAME = "files"
    val USERTAG_TABLE_NAME = "usertag"
    val SCENE_TABLE_NAME = "scene"
    val LOCATION_TABLE_NAME = "location"
    val OCR_TAG_TABLE = "ocr_tag"
    val POI_TABLE_NAME = "poi"
    val STORY_SUBTITLE_VIEW = "story_subtitle_view"
    val CATEGORY_TABLE_NAME = "category"

    /**
     * Both view names feed DETAILED_IMAGES_TABLE_URI and DETAILED_VIDEOS_TABLE_URI further down,
     * which end in /detailed_imagesview and /detailed_videosview.
     */
    val DETAILED_IMAGES_TABLE_NAME = "detailed_imagesview"
    val DETAILED_VIDEOS_TABLE_NAME = "detailed_videosview"

    val IMAGES_TABLE_NAME = "images"
    val VIDEO_TABLE_NAME = "video"
    /**
     * TABLEONE_VIEW_URI spells out "table1" itself instead of reading this constant, so the two
     * agree only while both literals are kept equal by hand.
     */
    val TABLEONE_TABLE_NAME = "table1"

    val RESTORE_TAGVIEW_TABLE_NAME = "restore_tagview"
    val VISUALART_TABLE_NAME = "visualart"
    /**
     * This name and FACES_VIEW_NAME end in _NAME rather than _TABLE_NAME, but they feed
     * BEST_PHOTO_URI and FACES_VIEW_URI exactly like the table names do.
     */
    val BESTPHOTO_NAME = "bestphoto"
    val FACES_VIEW_NAME = "facesview"
    /**
     * Feeds IMAGES_RECOMMENDATION_TABLE_URI, the first URI built below; its columns are listed in
     * IImagesRecommendationColumns.
     */
    val IMAGES_RECOMMENDATION_TABLE_NAME = "imagesrecommendation"
    val POLICY_TABLE_NAME = "policy"

    /**
     * The story table value "story" is repeated as IStoriesColumns.STORY_TABLE. The two constants
     * are independent, so editing one leaves the other unchanged.
     */
    val STORY_TABLE_NAME = "story"
    val STORY_CLUSTER_TABLE_NAME = "story_cluster"


    /**
     * Feeds STORY_ACTIVITY_TABLE_URI. The matching column names are in IStoryActivityColumns,
     * whose STORY_ACTIVITY_ID column is "story_id".
     */
    val STORY_ACTIVITY_TABLE_NAME = "story_activity"

    /**
     * These three carry an explicit String type. The neighbouring names get the same type by
     * inference, so the annotation changes nothing about how they behave.
     */
    val RELATED_STORY_SEARCH: String = "relatedstorysearchview"
    val FEATURE_TABLE_NAME: String = "feature"
    val STORY_LOCATION_TABLE_NAME: String = "story_location"

    /* delete recommendation  */
    var DELETE_RECOMMENDATION_TABLE_NAME = "delete_recommendation"
    /**
     * Declared var, like the line above and the next one, so any caller may reassign it. The three
     * DELETE_RECOMMENDATION URIs near the end of the object are computed once from these values
     * during initialisation, so a later reassignment of a name leaves its URI pointing at the old
     * path.
     */
    var DELETE_RECOMMENDATION_VIEW_NAME = "delete_recommendation_view"
    var FILES_DELETE_RECOMMENDATION_VIEW_NAME = "files_delete_recommendation_view"
    /**
     * Three kinds numbered 1 to 3, with no entry for 0, while their ordinals run 0 to 2. The
     * number sits in a var property of a shared enum constant, so if a caller assigns it, every
     * holder of that constant sees the new number. Nothing here maps an Int back to a DeleteType.
     */
    enum class DeleteType(var value: Int) {
        Expired(1),
        BadQuality(2),
        DuplicateImage(3)
    }

    /**
     * Feeds the var CONTACTS_TABLE_URI and CONTACTS_RECOMMENDATION_TABLE_URI further down; the
     * contacts columns are listed in IContactsColumns.
     */
    val CONTACTS_TABLE_NAME = "contacts"
    val CONTACTS_RECOMMENDATION_TABLE_NAME = "contacts_recommendation"
    val USERTAG_BACKUP_TABLE_NAME = "usertag_backup"
    /**
     * TAG_VIEW_URI reads this name. It sits below this line, which the declaration-order
     * initialisation requires.
     */
    val TAGVIEW_TABLE_NAME = "tagview"
    /**
     * Faces, persons and key_faces are the only names whose URIs add a prefix segment. Faces goes
     * under external/, while persons and key_faces go under internal/, so these names alone do not
     * give the full provider path.
     */
    val FACES_TABLE_NAME = "faces"
    val PERSONS_TABLE_NAME = "persons"
    val SMARTCROPVIEW_TABLE_NAME = "smartcropview"
    /**
     * Read by SUMMARY_TABLE_URI, which sits far below between the column interfaces, and repeated
     * as ISummaryColumns.SUMMARY_TABLE.
     */
    val SUMMARY_TABLE_NAME = "summary"
    val STORY_COMMENTS_TABLE_NAME = "story_comment"
    val LANDMARK_TABLE_NAME = "landmark"
    val VISION_INTELLIGENCE_TABLE_NAME = "vision_intelligence"

    /**
     * Repeated as IEventContactColumns.EVENT_CONTACT_TABLE. The URI at EVENT_CONTACT_TABLE_URI
     * reads this constant, not the interface one.
     */
    val EVENT_CONTACT_TABLE_NAME = "event_contact"
    val POI_CACHE_TABLE_NAME = "poicache"
    val NULL_POI_CACHE_TABLE_NAME = "nullpoicache"

    /**
     * Repeated as IEventSyncCacheTableColumns.EVENT_SYNC_CACHE_TABLE. EVENT_SYNC_CACHE_TABLE_URI
     * reads this constant.
     */
    val EVENT_SYNC_CACHE_TABLE_NAME = "event_sync_cache"


    /**
     * Feeds the var HIDE_RULE_TABLE_URI. The columns are in IHideRuleColumns, and the integer
     * codes defined alongside them are in IHideRuleColumnValues.
     */
    val HIDE_RULE_TABLE_NAME = "hide_rule"

    /**
     * "relatedsearchview" is a different view from RELATED_STORY_SEARCH
     * ("relatedstorysearchview"); each has its own URI below.
     */
    val RELATED_SEARCH = "relatedsearchview"

    /**
     * The three auto-album names are repeated inside their column interfaces as AUTO_ALBUM_TABLE,
     * AUTO_ALBUM_MAP_TABLE and AUTO_ALBUM_RULE_TABLE_NAME. The copies are separate constants, so
     * they match only while edited together.
     */
    val AUTO_ALBUM_TABLE_NAME = "auto_album"

    val AUTO_ALBUM_MAP_TABLE_NAME = "auto_album_map"

    val AUTO_ALBUM_RULE_TABLE_NAME = "auto_album_rule"

    /**
     * Feeds STORY_INTERMEDIATE_TABLE_URI; the columns are in IStoryIntermediateColumns, whose
     * FIELD_ID is "id" rather than "_id".
     */
    val STORY_INTERMEDIATE_TABLE_NAME: String = "storyintermediate"
    val SUMMARY_BACKUP_TABLE_NAME = "summary_backup"

    val POI_BACKUP_TABLE_NAME = "poi_backup"
    val AUTOITEM_STATUS_TABLE_NAME: String = "autoitemstatus"

    /**
     * Read by STORY_TAG_VIEW_TABLE_URI near the end of the object; the columns are in
     * IStoryTagColumns.
     */
    val STORY_TAG_VIEW_TABLE_NAME = "story_tag_view"
    val KEY_FACES_TABLE_NAME = "key_faces"
    val IMAGES_RECOMMENDATION_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, IMAGES_RECOMMENDATION_TABLE_NAME)
    val TABLEONE_VIEW_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, "table1")


    val STORY_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, STORY_TABLE_NAME)
    val STORY_CLUSTER_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, STORY_CLUSTER_TABLE_NAME)
    val TAG_VIEW_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, TAGVIEW_TABLE_NAME)
    val RESTORE_TAG_VIEW_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, RESTORE_TAGVIEW_TABLE_NAME)

    val FACES_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, "external/" + FACES_TABLE_NAME)
    val PERSONS_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, "internal/" + PERSONS_TABLE_NAME)
    val KEY_FACES_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, "internal/" + KEY_FACES_TABLE_NAME)

    val IMAGES_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, IMAGES_TABLE_NAME)
    val VIDEOS_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, VIDEO_TABLE_NAME)
    val SMARTCROP_VIEW_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, SMARTCROPVIEW_TABLE_NAME)
    val BEST_PHOTO_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, BESTPHOTO_NAME)
    val FACES_VIEW_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, FACES_VIEW_NAME)
    val RELATED_SEARCH_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, RELATED_SEARCH)
    val POLICY_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, POLICY_TABLE_NAME)


    val NOTIFY_IMAGES = "notify_images"
    val NOTIFY_VIDEOS = "notify_videos"
    val NOTIFY_IMAGES_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, NOTIFY_IMAGES)
    val NOTIFY_VIDEOS_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, NOTIFY_VIDEOS)

    /**
     * Built from STORY_COMMENTS_TABLE_NAME, so the path is /story_comment.
     */
    val STORY_COMMENT_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, STORY_COMMENTS_TABLE_NAME)
    val STORY_ACTIVITY_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, STORY_ACTIVITY_TABLE_NAME)
    val LANDMARK_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, LANDMARK_TABLE_NAME)
    val AUTOITEM_STATUS_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, AUTOITEM_STATUS_TABLE_NAME)
    val STORY_INTERMEDIATE_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, STORY_INTERMEDIATE_TABLE_NAME)
    val VISION_INTELLIGENCE_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, VISION_INTELLIGENCE_TABLE_NAME)

    val VISUALART_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, VISUALART_TABLE_NAME)
    val STORY_LOCATION_TABLE: Uri = Uri.withAppendedPath(AUTHORITY_URI, STORY_LOCATION_TABLE_NAME)
    val RELATED_STORY_SEARCH_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, RELATED_STORY_SEARCH)

    val FEATURE_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, FEATURE_TABLE_NAME)
    val EVENT_CONTACT_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, EVENT_CONTACT_TABLE_NAME)

    val EVENT_SYNC_CACHE_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, EVENT_SYNC_CACHE_TABLE_NAME)


    /**
     * This URI and the four below it, ending with AUTO_ALBUM_TABLE_URI, are var, unlike the vals
     * above. Any code may point them elsewhere at runtime, and every later reader of the object
     * sees the replacement.
     */
    var CONTACTS_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, CONTACTS_TABLE_NAME)
    var CONTACTS_RECOMMENDATION_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, CONTACTS_RECOMMENDATION_TABLE_NAME)

    var HIDE_RULE_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, HIDE_RULE_TABLE_NAME)

    var AUTO_ALBUM_RULE_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, AUTO_ALBUM_RULE_TABLE_NAME)
    var AUTO_ALBUM_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, AUTO_ALBUM_TABLE_NAME)

    /**
     * This keyword and the four below are raw strings that no URI in this object uses; their
     * meaning comes only from the code that reads them.
     */
    val NOTIFY_OPERATION_TAGUPDATE = "TAG_UPDATE"
    val GROUP_BY = "groupBy"
    val HAVING = "having"
    val LIMIT = "limit"
    val RAWQUERY = "rawquery"

    /**
     * The column names of each table sit as const vals in a companion object of an interface, so
     * callers write IOcrTagColumns.FIELD_FILE_ID. Being const, each value is inlined at every use
     * when callers compile, so a changed value reaches a caller only once that caller is
     * recompiled.
     */
    interface IOcrTagColumns {
        companion object {
            /**
             * The file key here is "fk_file_id". ICommonColumns.FIELD_FILE_ID is "file_id" and the
             * visual-art and story interfaces use "fileid", so the interface must match the table
             * being queried.
             */
            const val FIELD_FILE_ID = "fk_file_id"
            const val FIELD_VERSION = "version"
            const val FIELD_IMAGE_OCR_TAG = "image_ocr_tag"
            const val FIELD_TAG_ADDED_DATE = "tag_added_date"
            const val FIELD_IMAGE_INPUT_WIDTH = "image_input_width"
            const val FIELD_IMAGE_INPUT_HEIGHT = "image_input_height"
            const val FIELD_IMAGE_OCR_RESULT = "image_ocr_result"
            const val FIELD_SEC_MEDIA_ID = "sec_media_id"
        }
    }

    /**
     * Columns of the files table. The underscore names _id, _data, _display_name and _size use the
     * same spellings as the standard Android MediaStore columns. Many values here recur in other
     * interfaces, for example "sec_media_id" and "_data".
     */
    interface IFilesColumns {
        companion object {
            const val FIELD_ID: String = "_id"
            const val FIELD_DATA: String = "_data"
            const val FIELD_DISPLAY_NAME: String = "_display_name"
            const val FIELD_BUCKET_ID = "bucket_id"
            const val FIELD_BUCKET_DISPLAY_NAME = "bucket_display_name"
            /**
             * Same value, "addr", as ILocationColumns.FIELD_ADDR and
             * IStoriesColumns.STORY_FILE_ADDR.
             */
            const val FIELD_ADDR = "addr"
            const val FIELD_SIZE: String = "_size"
            const val FIELD_CATEGORY = "category"
            const val FIELD_DESCRIPTION = "description"
            const val FIELD_ISPRIVATE = "isprivate"
            const val FIELD_MEDIA_ID = "media_id"
            const val FIELD_SEC_MEDIA_ID = "sec_media_id"
            const val FIELD_STORAGE_TYPE = "storage_type"
            const val FIELD_STORAGE_ID = "storage_id"
            const val FIELD_IS_DUPLICATE = "is_duplicate"
            const val FIELD_IS_EDITED = "is_edited"
            const val FIELD_IS_MOUNT = "is_mount"
            const val FIELD_DUPLICATE_ID = "duplicate_id"
            const val FIELD_GROUP_INDEX = "group_index"
            const val FIELD_SUB_GROUP_ID = "sub_group_id"
            /**
             * "burst_group_id" is also the value of IStoriesColumns.STORY_GROUP_ID, while the next
             * constant, FIELD_MEDIA_GROUP_ID, is "group_id".
             */
            const val FIELD_BURST_GROUP_ID = "burst_group_id"
            const val FIELD_MEDIA_GROUP_ID = "group_id"
            const val FIELD_TAGS = "tags"
            const val FIELD_BEST_IMAGE = "best_image"
            const val FIELD_CLOUD_SERVER_ID = "cloud_server_id"
            const val FIELD_CLOUD_THUMB_PATH = "cloud_thumb_path"
            /**
             * The value is camel case, "cloudCachePath", unlike its snake-case neighbours. The
             * column string must be passed exactly as written.
             */
            const val FIELD_CLOUD_THUMBNAIL_CACHE = "cloudCachePath"
            const val FIELD_IS_CLOUD = "is_cloud"
            const val FIELD_FILE_STATUS = "file_status"
            const val FIELD_CLOUD_CACHED_PATH = "cloud_cached_path"
            const val FIELD_DELETED = "deleted"
            /**
             * The files table uses "serviceflag" and "video_service_flag", while
             * IContactsColumns.FIELD_SERVICEFLAG is "service_flag"; the three are distinct column
             * names.
             */
            const val FIELD_SERVICEFLAG = "serviceflag"
            const val FIELD_VIDEO_SERVICEFLAG = "video_service_flag"
            const val FIELD_CLOUD_ID = "cloud_id"
            const val FIELD_SCAN_PRIORITY = "scan_pri"
            const val FIELD_CMH_TIME_STAMP = "cmh_timestamp"
            const val FIELD_FACE_COUNT = "face_count"
            /**
             * One of several camel-case values in this interface, along with "resumePos",
             * "isUsedAsWallpaper" and "documentScanRect", which must keep their exact case.
             */
            const val FIELD_ISPLAYED = "isPlayed"
            const val FIELD_RECORDINGTYPE = "recordingtype"
            const val FIELD_RECORDING_MODE = "recording_mode"
            const val FIELD_RESUMEPOS = "resumePos"
            const val FIELD_RESOLUTION = "resolution"
            const val FIELD_TITLE = "title"
            const val FIELD_JUST_SHOT = "just_shot"
            const val FIELD_FACE_RETRY_COUNT = "face_retry_count"
            const val FIELD_IS_360_VIDEO = "is_360_video"
            const val FIELD_IS_HDR10_VIDEO = "is_hdr10_video"
            const val FIELD_SPHERICAL_MOSAIC = "spherical_mosaic"
            const val FIELD_TYPE3DVIDEO = "type3dvideo"
            const val FIELD_IS_USED_WALLPAPER = "isUsedAsWallpaper"
            const val FIELD_AUDIO_CODEC_INFO = "audio_codec_info"
            const val FIELD_VIDEO_CODEC_INFO = "video_codec_info"
            const val FIELD_REUSABLE = "reusable"
            const val FIELD_DATETAKEN = "datetaken"
            const val FIELD_IS_FAVORITE = "is_favorite"
            const val FIELD_SHARE_COUNT = "share_count"
            const val FIELD_BOOKMARK = "bookmark"
            const val FIELD_URI = "uri"
            /**
             * These two carry a STORY_ prefix but belong to the files columns. IStoriesColumns
             * repeats both values under the same names.
             */
            const val STORY_FILE_ORIGINAL_SIZE = "original_size"
            const val STORY_FILE_ORIGINAL_PATH = "original_filepath"

            const val FIELD_VENDOR = "vendor"
            const val FIELD_IS_LIVE_TEXT = "is_liveText"
            const val FIELD_IMAGE_URL = "image_url"
            /**
             * The value is "color_detected" although the name says COLOUR. ImageColumns declares
             * its own FIELD_COLOUR_DETECTED with the same value.
             */
            const val FIELD_COLOUR_DETECTED = "color_detected"
            const val FIELD_SHARE_ITEM_ARTICLE_ID = "article_id"
            const val FIELD_SHARE_ITEM_PUBLIC_URL = "item_public_url"
            const val FIELD_SHARE_ITEM_OWNER_NAME = "item_owner_name"
            const val FIELD_SHARE_ITEM_OWNER_NUMBER = "item_owner_number"
            const val FIELD_DEVICE_ID = "device_id"
            const val FIELD_HASH_VALUE = "hash_value"
            const val FIELD_ORIENTATION = "orientation"
            const val FIELD_IS_DRM = "is_drm"
            const val FIELD_DYNAMIC_VIEW_INFO = "dynamic_view_info"
            const val FIELD_VIDEO_VIEW_MODE = "video_view_mode"
            const val FIELD_EFFECT_TYPE = "effect_type"
            const val FIELD_MFC_SCORE = "mfc_score"
            const val FIELD_MFC_VERSION = "mfc_version"
            const val FIELD_MFC_SHARE_COUNT = "mfc_share_count"
            /**
             * The same "latitude" and "longitude" strings serve as IStoriesColumns.STORY_LATITUDE
             * and STORY_LONGITUDE, whereas that interface's STORY_ACTUAL_LATITUDE is
             * "story_latitude".
             */
            const val FIELD_LATITUDE = "latitude"
            const val FIELD_LONGITUDE = "longitude"
            const val FIELD_IMAGE_SCREENER = "image_screener"
            const val FIELD_IP_RETRY_COUNT = "ip_retry_count"
            const val FIELD_IMAGE_CLUSTERID = "image_clusterid"
            const val FIELD_LOW_IMAGE_CLUSTERID = "low_image_clusterid"
            const val FIELD_IMAGE_QUALITY = "image_quality"
            const val FIELD_HIGHLIGHT_TIME = "highlight_time"
            const val FIELD_REVITALIZED_PATH = "revitalized_path"
            const val FIELD_REVITALIZED_TYPE = "revitalized_type"
            const val FIELD_REVITALIZED_TIME = "revitalized_time"
            const val FIELD_PORTRAIT_TIME = "portrait_time"
            const val FIELD_PORTRAIT_PATH = "portrait_path"
            /**
             * Related smartcrop columns are spread through this interface: smartcrop_rect_ratio
             * here, and later total_smartcrop_device_ratio, total_smartcrop_ratio and
             * smartcrop_rect.
             */
            const val FIELD_SMARTCROP_RECT_RATIO = "smartcrop_rect_ratio"
            const val FIELD_PORTRAIT_SINGLE = "portrait_single"
            const val FIELD_ACTION_DETECTED = "action_detected"
            const val FIELD_IS_ALBUM_REMOVED = "is_album_removed"
            const val FIELD_SEF_FILE_TYPES = "sef_file_types"
            const val FIELD_VALID_VIEW_COUNT = "valid_view_count"
            const val FIELD_REVITAL_IMAGE_TAG = "revital_image_tag"
            const val FIELD_CAPTURE_ORIGINAL_PATH = "captured_original_path"
            const val FIELD_TOTAL_SMARTCROP_DEVICE_RATIO = "total_smartcrop_device_ratio"
            const val FIELD_TOTAL_SMARTCROP_RATIO = "total_smartcrop_ratio"
            const val FIELD_GIS_RECT = "gis_rect"
            const val FIELD_DOCUMENT_SCAN_RECT = "documentScanRect"
            const val FIELD_TIME_LAPSE_PATH = "time_lapse_path"
            const val FIELD_TIME_LAPSE_TIMESTAMP = "time_lapse_timestamp"
            const val FIELD_LANGUAGE = "language"
            const val FIELD_SMARTCROP_RECT = "smartcrop_rect"
            /**
             * Same value, "original_fileid", as IStoriesColumns.STORY_ORIGINAL_FILE_ID.
             */
            const val STORY_ORIGINAL_FILE_ID = "original_fileid"
            const val FIELD_WIDTH = "width"
            const val FIELD_HEIGHT = "height"
            const val FIELD_SEF_FILE_SUB_TYPE = "sef_file_sub_type"
            const val FIELD_SEF_FILE_TYPE = "sef_file_type"
            const val FIELD_DURATION = "duration"
            const val FIELD_ORIENTATION_TAG = "orientation_tag"
            /**
             * "timestamp" is a different column from FIELD_CMH_TIME_STAMP ("cmh_timestamp")
             * declared above.
             */
            const val FIELD_TIME_STAMP = "timestamp"
            const val FIELD_IS_HIDE = "is_hide"
            const val FIELD_MEDIA_TYPE = "media_type"
            const val FIELD_FORMAT = "format"
            const val FIELD_MIME_TYPE = "mime_type"
            const val FIELD_PICASA_ID = "picasa_id"
            const val FIELD_DATE_ADDED = "date_added"
            const val FIELD_MINI_THUMB_MAGIC = "mini_thumb_magic"
            const val FIELD_DATE_MODIFIED = "date_modified"
            const val FIELD_ARTIST = "artist"
            const val FIELD_ALBUM = "album"
            const val FIELD_GROUP_TYPE = "group_type"
            const val FIELD_CLOUD_SERVER_PATH = "cloud_server_path"
            const val FIELD_CLOUD_ORIGINAL_SIZE = "cloud_original_size"
            const val FIELD_CLOUD_REVISION = "cloud_revision"


        }
    }

    /**
     * "scene_region" and "scene_region_ratio" here have the same values as the ITagColumns
     * constants of the same names.
     */
    interface ISceneColumns {
        companion object {
            const val FIELD_SCENE_POSITION = "scene_position"
            const val FIELD_IS_SUBSCENE = "is_subscene"
            const val FIELD_SCENE_SCORE = "scene_score"
            const val FIELD_SCENE_NAME = "scene_name"
            const val FIELD_SCENE_QR_BARCODE_INFO = "scene_qr_barcode_info"
            const val FIELD_SCENE_REGION = "scene_region"
            const val FIELD_SCENE_REGION_RATIO = "scene_region_ratio"

        }
    }

    /**
     * FIELD_ADDR repeats IFilesColumns.FIELD_ADDR. ImageColumns and VideoColumns list both
     * interfaces as supertypes, and the duplicate names hold the same string.
     */
    interface ILocationColumns {
        companion object {
            const val FIELD_ADDR = "addr"
            const val FIELD_ADDRESS_TEXT = "address_text"
            const val FIELD_COUNTRY_CODE = "country_code"
            const val FIELD_POSTAL_CODE = "postal_code"
            const val FIELD_COUNTRY_NAME = "country_name"
            const val FIELD_PREMISES = "premises"
            const val FIELD_ADMIN_AREA = "admin_area"
            const val FIELD_LOCALITY = "locality"
            const val FIELD_SUB_ADMIN_AREA = "sub_admin_area"
            const val FIELD_SUB_LOCALITY = "sub_locality"
            const val FIELD_STREET_NAME = "street_name"
            const val FIELD_STREET_NUMBER = "street_number"
            const val FIELD_LOCALE = "locale"
        }
    }

    /**
     * FIELD_CATEGORY_NAME has the same value, "category_name", as
     * ICategoryColumns.FIELD_CATEGORY_NAME.
     */
    interface IPOIColumns {
        companion object {
            const val FIELD_POI_CITY = "poi_city"
            const val FIELD_POI_NAME = "poi_name"
            const val FIELD_CATEGORY_ID = "category_id"
            const val FIELD_CATEGORY_NAME = "category_name"
            const val FIELD_IS_DERIVED = "is_derived"
            const val FIELD_POI_HIERARCHY = "poi_hierarchy"
        }
    }

    /**
     * "user_tag_data" is separate from ImageColumns.USER_TAGS ("user_tags") and
     * IFilesColumns.FIELD_TAGS ("tags").
     */
    interface IUserTagsColumns {
        companion object {
            const val FIELD_USER_TAG_DATA = "user_tag_data"
        }
    }

    /**
     * The tag data column is "tag_data", not the "user_tag_data" of IUserTagsColumns.
     */
    interface ITagColumns {
        companion object {
            const val FIELD_TAGS_DATA = "tag_data"
            const val FIELD_TAG_TYPE = "tag_type"
            const val FIELD_SCENE_REGION = "scene_region"
            const val FIELD_SCENE_REGION_RATIO = "scene_region_ratio"
        }
    }

    interface ICategoryColumns {
        companion object {
            const val FIELD_CATEGORY_NAME = "category_name"
            const val FIELD_CATEGORY_TYPE = "category_type"
            const val FIELD_MEDIA_COUNT = "media_count"
            const val FIELD_DISPLAY_COUNT = "display_count"

        }
    }

    /**
     * The only constant here is "file_id", the underscored form; compare the "fk_file_id" and
     * "fileid" keys of other interfaces.
     */
    interface ICommonColumns {
        companion object {
            const val FIELD_FILE_ID = "file_id"
        }
    }

    /**
     * Singular "landmark_name", whereas ImageColumns.LANDMARK_NAMES is the plural
     * "landmark_names".
     */
    interface ILandmarkColumns {
        companion object {
            const val FIELD_LANDMARK_NAME = "landmark_name"
        }
    }

    /**
     * Uses a VISUALART_ prefix rather than FIELD_. The file key is "fileid", the path is "_data"
     * and the uri is "uri", matching the values other interfaces use for the same kind of column.
     */
    interface IVisualArtColumns {
        companion object {
            const val VISUALART_ID = "visualart_id"
            const val VISUALART_FILE_ID = "fileid"
            const val VISUALART_MEDIA_ID = "media_id"
            const val VISUALART_SEC_MEDIA_ID = "sec_media_id"
            const val VISUALART_MIME_TYPE = "mime_type"
            const val VISUALART_FILE_URI = "uri"
            const val VISUALART_FILE_PATH = "_data"
            const val VISUALART_CLOUD_ID = "cloud_id"
            const val VISUALART_FILE_STATUS = "file_status"
            const val VISUALART_CLOUD_THUMB_PATH = "cloud_thumb_path"
            const val VISUALART_TYPE = "type"
            const val VISUALART_TITLE = "title"
            const val VISUALART_COVER = "cover"
            const val VISUALART_CREATION_TIME = "creation_time"
            const val VISUALART_DATETAKEN = "datetaken"
            const val VISUALART_MEDIA_COUNT = "media_count"
            const val VISUALART_SMARTCROP_RECT_RATIO = "smartcrop_rect_ratio"
        }
    }

    val FILES_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, FILES_TABLE_NAME)
    val USERTAG_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, USERTAG_TABLE_NAME)
    val SCENE_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, SCENE_TABLE_NAME)
    val LOCATION_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, LOCATION_TABLE_NAME)
    val OCR_TAG_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, OCR_TAG_TABLE)
    val POI_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, POI_TABLE_NAME)
    val STORY_SUBTITLE_VIEW_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, STORY_SUBTITLE_VIEW)

    val CATEGORY_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, CATEGORY_TABLE_NAME)
    val DETAILED_IMAGES_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, DETAILED_IMAGES_TABLE_NAME)
    val DETAILED_VIDEOS_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, DETAILED_VIDEOS_TABLE_NAME)


    /**
     * FIELD_ALBUM_ID here is "album_id", while IAutoAlbumMapTableColumns.FIELD_ALBUM_ID is
     * "fk_album_id", which this interface spells FIELD_ALBUM_FK_ID. Because the two Kotlin names
     * are the same, always qualify them with the interface name.
     */
    interface IAutoAlbumTableColumns {
        companion object {
            const val ALBUM_FILE_ID = "fileid"
            const val FIELD_ALBUM_ID = "album_id"
            const val FIELD_ALBUM_FK_ID = "fk_album_id"
            const val FIELD_ALBUM_TITLE = "title"
            const val FIELD_ALBUM_COVER = "cover"
            const val FIELD_ALBUM_CREATION_TIME = "creation_time"
            const val FIELD_ALBUM_MODIFICATION_TIME = "modification_time"
            const val FIELD_ALBUM_SA_TYPE = "sa_type"
            const val FIELD_ALBUM_UPDATE_STATUS = "update_status"
            const val FIELD_ALBUM_UGAI = "ugai"
            const val FIELD_ALBUM_PRIVATE_DATA = "private_data"
            const val ALBUM_FILE_MEDIA_ID = "media_id"
            const val ALBUM_FILE_SEC_MEDIA_ID = "sec_media_id"
            const val FIELD_ALBUM_COVER_RECT_RATIO = "coverRectRatio"
            /**
             * Same value, "fk_file_id", as IAutoAlbumMapTableColumns.FIELD_ALBUM_FILE_ID.
             */
            const val FIELD_ALBUM_MAP_FILE_ID = "fk_file_id"
            const val FIELD_IS_UPDATE_NEEDED = "is_update_needed"
            /**
             * AUTO_ALBUM_VIEW is a view name, "auto_album_view", kept among the columns; no URI in
             * this object is built from it.
             */
            const val AUTO_ALBUM_VIEW = "auto_album_view"
            const val FIELD_ALBUM_MAP_ID = "album_map_id"
            /**
             * Same value, "file_added_status", as the map interface's FIELD_FILE_ADDED_STATUS and
             * IStoriesColumns.STORY_FILE_ADDED_STATUS.
             */
            const val FILED_FILE_ADDED_STATUS = "file_added_status"
            const val FIELD_SHARED_GROUP_ID = "shared_group_id"
            const val FIELD_ONEUI_VERSION = "oneui_version"
            const val FIELD_USER_UPDATE_TYPE = "user_update_type"
            const val AUTO_ALBUM_TABLE = "auto_album"

        }
    }

    /**
     * Columns of the auto_album_map table. It links albums to files through "fk_album_id" and
     * "fk_file_id".
     */
    interface IAutoAlbumMapTableColumns {
        companion object {
            const val FIELD_ALBUM_MAP_ID = "album_map_id"
            const val FIELD_ALBUM_ID = "fk_album_id"
            const val FIELD_ALBUM_FILE_ID = "fk_file_id"
            const val FIELD_FILE_ADDED_STATUS = "file_added_status"
            const val AUTO_ALBUM_MAP_TABLE = "auto_album_map"
        }
    }

    /**
     * Most values here, such as "ruleId", "recommended_id", "person_id", "group_id",
     * "private_data" and "data_provider", match IHideRuleColumns. FIELD_ALBUM_ID ("album_id") and
     * FIELD_IS_DELETED appear only in this interface.
     */
    interface IAutoAlbumRuleColumns {
        companion object {
            const val FIELD_RULE_ID = "ruleId"
            const val FIELD_ALBUM_ID = "album_id"
            const val FIELD_RECOMMENDED_ID = "recommended_id"
            const val FIELD_PERSON_ID = "person_id"
            const val FIELD_GROUP_ID = "group_id"
            const val FIELD_PRIVATE_DATA = "private_data"
            const val FIELD_MODIFICATION_TIME = "modification_time"
            const val FIELD_DATA_PROVIDER = "data_provider"
            const val FIELD_RULE_TYPE = "rule_type"
            const val FIELD_IS_DELETED = "is_deleted"
            const val AUTO_ALBUM_RULE_TABLE_NAME = "auto_album_rule"
        }
    }

    /**
     * Columns of the delete-recommendation table. FIELD_ID is "_id" and the file key is
     * "fk_file_id", the same spellings IOcrTagColumns uses.
     */
    interface IDeleteRecommendationColumns {
        companion object {
            const val FIELD_ID = "_id"
            const val FIELD_FK_FILE_ID = "fk_file_id"
            const val FIELD_MEDIA_ID = "media_id"
            const val FIELD_SEC_MEDIA_ID = "sec_media_id"
            const val FIELD_DELETE_TYPE = "delete_type"
            const val FIELD_DELETE_GROUP_ID = "delete_group_id"
            const val FIELD_CLEAN_STATE = "clean_state"
        }
    }


    val SUMMARY_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, SUMMARY_TABLE_NAME)

    /**
     * These names have no FIELD_ prefix. _ID is "_id", and PERSON_ID and GROUP_ID match the values
     * in IFaceColumns.
     */
    interface IKeyFaceColumns {
        companion object {
            const val _ID = "_id"
            const val CARD_ID = "card_id"
            const val PERSON_ID = "person_id"
            const val GROUP_ID = "group_id"
            const val FACE_ID = "face_id"
            const val FACE_DATA = "face_data"
            const val RIGHT_COUNT = "right_count"
            const val WRONG_COUNT = "wrong_count"
        }
    }


    /**
     * FACE_ID is "_id", so a face's id is the row id of its table, while the image and media keys
     * are "image_id" and "media_id". The four POS_ columns hold the box edges and POS_RATIO holds
     * a separate value. The tab characters before some names are whitespace only.
     */
    interface IFaceColumns {
        companion object {
            const val SIMILARITY_URI = "similarity_uri"
            const val FACE_ID = "_id"
            const val FACE_DATA = "face_data"
            const val IMAGE_ID = "image_id"
            const val SIMILARITY = "similarity"
            const val PERSON_ID = "person_id"
            const val AUTO_GROUP = "auto_group"
            const val DATA = "data"
            const val	MEDIA_ID = "media_id"
            const val FIELD_SEC_MEDIA_ID = "sec_media_id"
            const val FACE_TIMESTAMP = "face_timestamp"
            const val FACE_POSE = "face_pose"
            const val	POS_LEFT = "pos_left"
            const val	POS_RIGHT = "pos_right"
            const val	POS_TOP = "pos_top"
            const val	POS_BOTTOM = "pos_bottom"
            const val POS_RATIO = "pos_ratio"
            const val DEVICE_ID = "device_id"
            const val GROUP_ID = "group_id"
            const val TITLE_INFO = "title_info"
            const val RECOMMENDED_ID = "recommended_id"
            const val GROUP_FACEDATA = "group_facedata"
            const val GROUP_FACEDATA_VALUES = "group_facedata_values"

            /**
             * The constant names and values differ, for example EXCLUDED_FACE_GROUP is
             * "excluded_facegroup_suggestion" and USEABLE is "usable". Use the value when reading
             * raw cursor columns.
             */
            const val EXCLUDED_FACE_GROUP = "excluded_facegroup_suggestion"
            const val USEABLE = "usable"
            const val EXP_SURPRISE = "expression_surprise"
            const val EXP_NEUTRAL = "expression_neutral"
            const val EXP_DISLIKE = "expression_dislike"
            const val EXP_LIKE = "expression_like"
            const val GENDER_MALE = "gender_male"
            const val GENDER_FEMALE = "gender_female"
            const val AGE_CHILD = "age_child"
            const val AGE_YOUTH = "age_youth"
            const val AGE_YOUNG = "age_young"
            const val AGE_ADULT = "age_adult"
            const val AGE_SENIOR = "age_senior"
            const val	EXPRESSION = "expression"
            const val HIDE = "hide"

        }
    }


    /**
     * Person columns without a FIELD_ prefix. The id key is not among them; faces point to persons
     * through IFaceColumns.PERSON_ID.
     */
    interface IPersonsColumns {
        companion object {
            const val FLAG = "flag"
            const val COVER = "cover"
            const val NAME = "name"

            const val USER_DATA = "user_data"
            const val RELATIONSHIP = "relationship"
            const val CONTACT_RAW_ID = "contact_raw_id"
            const val RELATIONSHIP_LOCALE = "relationship_locale"
        }
    }

    /**
     * Columns of the policy table, whose URI is POLICY_TABLE_URI.
     */
    interface IPolicyColumns {
        companion object {
            const val FIELD_DATE = "date"
            const val FIELD_SERVICE_TYPE = "service_type"
            const val FIELD_EXTSD_PENDING_COUNT = "extsd_pending_count"
        }
    }



    /**
     * FIELD_ID is "id" without the leading underscore, and the file key is "fileid".
     */
    interface IStoryIntermediateColumns {
        companion object {
            const val FIELD_ID = "id"
            const val STORY_CREATION_TIME = "creation_time"
            const val STORY_START_TIME = "start_time"
            const val STORY_END_TIME = "end_time"
            const val STORY_TITLE = "title"

            const val STORY_COVER_URI = "cover"
            const val STORY_MEDIA_COUNT = "media_count"
            const val STORY_PRIVATE_DATA = "private_data"
            const val STORY_ADDITIONAL_PRIVATE_DATA = "additional_private_data"
            const val STORY_TYPE = "type"
            const val STORY_FILE_ID = "fileid"
        }
    }

    /**
     * The plain values "name", "number" and "text" hold the commenter name, number and body.
     * STORY_ACTIVITY_COMMIT_STATUS sits in this interface despite its prefix.
     */
    interface IStoryCommentsColumns {
        companion object {
            const val STORY_COMMENT_ID = "comment_id"
            const val STORY_COMMENT_FILE_ID = "fileid"
            const val STORY_COMMENT_IS_LIKED = "is_liked"
            const val STORY_COMMENT_USER_NAME = "name"
            const val STORY_COMMENT_CONTACT_NUMBER = "number"
            const val STORY_COMMENT_BODY = "text"
            const val STORY_COMMENT_UGCI = "ugci"
            const val STORY_COMMENT_SOCIAL_TYPE = "social_type"
            const val STORY_COMMENT_ARTICLE_ID = "article_id"
            const val STORY_COMMENT_TIME = "timestamp"
            const val STORY_COMMENT_STORY_ID = "story_id"
            const val STORY_COMMENT_PARENT_ID = "parent_id"
            const val STORY_COMMENT_ADDED_NEW = "is_new_comment"
            const val STORY_COMMENT_NOTIFY_STATUS = "notify_status"
            const val STORY_COMMENT_FILE_ADDED_COUNT = "new_item_count"
            const val STORY_COMMENT_FILE_ADDED_NEW = "is_new_item"

            const val STORY_ACTIVITY_COMMIT_STATUS = "commit_status"

        }
    }

    /**
     * Several values here are mixed case, such as "chunkData", "chunkType" and "cluster_fileID",
     * and must be passed exactly as written.
     */
    interface IStoryClusterColumns {
        companion object {
            const val STORY_CLUSTER_CHAPTER_ID = "chapter_id"
            const val STORY_CLUSTER_CHAPTER_TITLE = "chapter_title"
            const val FILE_DATA = "_data"
            const val MEDIA_TYPE = "media_type"
            const val STORY_CLUSTER_CHUNK_ID = "chunk_id"
            const val STORY_CLUSTER_CHUNK_DATA = "chunkData"
            const val STORY_CLUSTER_CHUNK_TYPE = "chunkType"
            const val STORY_CLUSTER_CLOUD_SERVER_ID = "cloud_server_id"
            const val STORY_CLUSTER_STORY_ID = "cluster_story_id"
            const val STORY_CLUSTER_FILE_ID = "cluster_fileID"
            const val STORY_CLUSTER_SEC_MEDIA_ID = "sec_media_id"
            const val STORY_CLUSTER_IS_CHAPTER_ASSIGNED = "is_chapter_assigned"
            const val STORY_CLUSTER_TYPE = "cluster_type"
            const val STORY_CLUSTER_FILE_STORAGE_ID = "storage_id"

        }
    }

    /**
     * Mixes story table columns with file columns prefixed STORY_FILE_. It also holds the table
     * names "story" and "story_map", so the values cover more than one table.
     */
    interface IStoriesColumns {
        companion object {
            const val STORY_ID = "story_id"
            const val STORY_TABLE = "story"
            const val STORY_MAP_TABLE = "story_map"
            const val IS_CLOUD_UPDATE = "is_cloud_update"
            const val STORY_TITLE = "title"
            const val STORY_TYPE = "type"
            const val STORY_COVER_URI = "cover"
            const val STORY_COVER_PATH_URI = "cover_path"
            const val STORY_END_TIME = "end_time"
            const val STORY_START_TIME = "start_time"
            const val STORY_MODIFICATION_TIME = "modification_time"
            const val STORY_CREATION_TIME = "creation_time"
            const val STORY_IS_SHARED = "is_shared"
            const val STORY_IS_PUBLIC = "is_public"
            const val STORY_OWNER = "owner"
            const val STORY_MAX_MEMBER_COUNT = "max_member"
            const val STORY_MAX_FILE_COUNT = "max_number_file"
            const val STORY_MAX_FILE_SIZE = "max_file_size"
            const val USER_ENTER = "user_enter"
            const val STORY_LATITUDE = "latitude"
            const val STORY_LONGITUDE = "longitude"
            /**
             * "story_latitude" and "story_longitude" are separate from the plain "latitude" and
             * "longitude" columns declared two lines above.
             */
            const val STORY_ACTUAL_LATITUDE = "story_latitude"
            const val STORY_ACTUAL_LONGITUDE = "story_longitude"
            const val STORY_PRIVATE_DATA = "private_data"
            const val STORY_ADDITIONAL_PRIVATE_DATA = "additional_private_data"
            const val STORY_MEDIA_COUNT = "media_count"
            const val STORY_MEDIA_TYPE = "media_type"
            const val STORY_MEDIA_SIZE = "media_size"
            const val STORY_IS_VISIBLE = "is_visible"
            const val STORY_SYNC_TIME = "sync_time"
            const val STORY_CLOUD_SYNC_UGCI = "cloud_sync_ugci"
            const val STORY_NOTIFY_STATUS = "notify_status"
            const val STORY_IS_SCORE_AVAILABLE = "is_score_available"
            const val STORY_SCORING = "story_scoring"
            const val STORY_PREFERENCE_SCORE = "preference_score"
            const val STORY_FILE_ID = "fileid"
            const val STORY_MASTER_INFO = "master_info"
            const val STORY_RESOLUTION = "resolution"
            const val STORY_REVISION = "revision"
            /**
             * The value is "width"; the next constant holds "height".
             */
            const val STROY_FILE_WIDTH = "width"
            const val STORY_FILE_HEIGHT = "height"
            const val STORY_FAVORITE = "story_favorite"
            const val STORY_THEME = "story_theme"
            const val STORY_TAGS = "story_tags"
            const val USER_CURATION = "user_curation"

            const val STORY_SUMMARY = "story_summary"
            const val STORY_UGCI = "ugci"
            const val STORY_CLIENT_TIMESTAMP = "client_timestamp"
            const val STORY_DEVICE_ID = "device_id"
            const val STORY_EXPIRATION_TIME = "expiration_time"
            const val STORY_EXPIRATION_TIME_FOR_SHARING = "expiration_time_server"
            const val STORY_PUBLIC_URL = "public_url"
            const val STORY_VE_THEME = "sve_theme"
            const val STORY_VE_CUSTOM_THEME = "sve_custom_theme"
            const val STORY_VE_BGM = "sve_bgm"
            const val STORY_VE_BGM_URI = "sve_bgm_uri"
            const val STORY_VE_TITLE_ANIMATION_NUMBER = "sve_title_animation_number"
            const val STORY_VE_SUMMARY_DURATION = "sve_summary_duration"
            const val STORY_VE_VIEW_MODE = "sve_view_mode"
            const val STORY_VE_EDITED = "sve_edited"
            const val STORY_VE_FONT = "sve_font"
            const val STORY_VE_FONT_EFFECT = "sve_font_effect"
            const val STORY_VE_BGM_VOLUME_LEVEL = "sve_bgm_volume_level"
            const val STORY_VE_VIDEO_VOLUME_LEVEL = "sve_video_volume_level"
            const val STORY_VE_EFFECT_DOWNLOAD = "sve_effect_download"
            const val STORY_VE_SUB_TITLE = "sve_subtitle"

            const val STORY_COLLAGE_TYPE = "collage_type"
            const val STORY_COLLAGE_VIDEO_INDEX = "collage_video_index"
            const val STORY_COLLAGE_SEC_MEDIA_IDS = "collage_sec_media_ids"
            /**
             * Same value, "social_type", as IStoryCommentsColumns.STORY_COMMENT_SOCIAL_TYPE and
             * IStoryActivityColumns.STORY_COMMENT_SOCIAL_TYPE.
             */
            const val STROY_COMMENT_SOCIAL_TYPE = "social_type"
            const val STORY_SHARE_ITEM_ARTICLE_ID = "article_id"
            const val STORY_SHARE_ITEM_OWNER_NAME = "item_owner_name"
            const val STORY_SHARE_ITEM_OWNER_NUMBER = "item_owner_number"

            /**
             * STORY_GROUP_ID holds "burst_group_id", the value of
             * IFilesColumns.FIELD_BURST_GROUP_ID, not the "group_id" used elsewhere.
             */
            const val STORY_GROUP_ID = "burst_group_id"
            const val STORY_FILE_PATH = "_data"
            const val STORY_IS_MANUAL = "is_manual"
            const val STORY_IS_MOMENT_AVAILABLE = "story_is_moment_available"
            const val STORY_IS_SUGGESTION = "is_suggestion"
            const val STORY_UPDATED_BY_USER = "story_updated_by_user"
            const val STORY_FILE_SEC_MEDIA_ID = "sec_media_id"
            const val STORY_CONTENT_MODIFIED = "story_content_modified"
            const val STORY_SCENE_TAG_ID = "story_tag_id"
            const val STORY_COLLECTION_ID = "collection_id"

            const val STORY_SUB_TITLE_META = "subtitle_meta"
            const val STORY_CONTENT_NEW = "new_content"
            const val STORY_FILE_MEDIA_ID = "media_id"
            const val STORY_FILE_MIMETYPE = "mime_type"
            const val STORY_FILE_DURATION = "duration"
            const val STORY_FILE_DISPLAY_NAME = "_display_name"
            const val STORY_FILE_DATE_TAKEN = "datetaken"
            const val STORY_FILE_DATE_MODIFIED = "date_modified"
            const val STORY_FILE_URI = "uri"
            const val STORY_FILE_ADDR = "addr"
            const val STORY_FILE_STATUS = "file_status"
            const val STORY_FILE_ADDED_STATUS = "file_added_status"
            const val STORY_FILE_ORIENTATION = "orientation"
            const val STORY_FILE_ORIGINAL_SIZE = "original_size"
            const val STORY_FILE_ORIGINAL_PATH = "original_filepath"
            const val STORY_FILE_CLOUD_ID = "cloud_id"
            const val STORY_FILE_CLOUD_SERVER_ID = "cloud_server_id"
            const val STORY_FILE_CLOUD_SERVER_PATH = "cloud_server_path"
            const val STORY_FILE_CLOUD_THUMB_PATH = "cloud_thumb_path"
            const val STORY_FILE_CLOUD_THUMBNAIL_PATH = "cloudCachePath"
            const val STORY_FILE_IS_CLOUD = "is_cloud"
            const val STORY_FILE_IS_FAVORITE = "is_favorite"
            const val STORY_ORIGINAL_FILE_ID = "original_fileid"
            const val STORY_STORAGE_ID = "storage_id"
            const val STORY_STORAGE_TYPE = "storage_type"

            const val STORY_FILE_NETWORK_ID = "network_id"
            const val STORY_MONTH = "story_month"
            const val STORY_YEAR = "story_year"
            const val COVER_FACE_RATIO = "cover_face_ratio"
            const val STORY_HIGHLIGHT_VIDEO = "highlight_video"
            const val IS_SMART_SWITCH_RESTORED = "isSmartSwitchRestored"

            const val ONEUI_VERSION = "oneui_version"
            const val STORY_CLUSTER_ASSIGNED = "story_cluster_assigned"
            const val STORY_COLLAGE_UPDATE = "isCollageUpdate"
            const val STORY_FILE_SMARTCROP_RECT_RATIO = "smartcrop_rect_ratio"
            const val STORY_FILE_RESUMEPOS = "resumePos"
            const val STORY_FILE_RECORDING_MODE = "recording_mode"
            /**
             * The constant name does not match its value, which is "is_recommended".
             */
            const val STORY_IS_FILE_NEEDED_FOR_DISPLAY = "is_recommended"
            const val SA_TYPE = "sa_type"
            const val STORY_HOST_USER_LIKED = "hostLiked"

            /**
             * These story counters use camel-case values, "likesCount" and "commentsCount", as do
             * latestCommentText and hostLikedCommitStatus below them.
             */
            const val STORY_USER_LIKES_COUNT = "likesCount"
            const val STORY_USER_COMMENTS_COUNT = "commentsCount"
            const val STORY_LATEST_COMMENT_BODY = "latestCommentText"
            const val STORY_HOST_LIKED_COMMITSTATUS = "hostLikedCommitStatus"

            const val STORY_COVER_RECT_RATIO = "coverRectRatio"

            /**
             * The value is simply "freeze".
             */
            const val STORY_FREEZE_AUTO_UPDATE = "freeze"
            const val STORY_LATEST_COMMENT_USER = "latestCommentUser"
            const val STORY_LATEST_COMMENT_TIME = "latestCommentTime"

            const val STORY_FILTER = "story_filter"
            const val STORY_BGM_INFO = "story_bgm_info"

        }
    }


    /**
     * STORY_ACTIVITY_ID is "story_id", the same column string as IStoriesColumns.STORY_ID.
     */
    interface IStoryActivityColumns {
        companion object {
            const val STORY_ACTIVITY_ID = "story_id"
            const val STORY_ACTIVITY_UGCI = "ugci"
            const val STORY_ACTIVITY_TYPE = "type"
            const val STORY_ACTIVITY_STATUS = "status"
            const val STORY_ACTIVITY_TIMESTAMP = "timestamp"
            const val STORY_ACTIVITY_TITLE = "title"
            const val STORY_ACTIVITY_LIKED_USER_NAME = "liked_user_name"
            const val STORY_ACTIVITY_COMMENTED_USER_NAME = "commented_user_name"
            /**
             * The user-name column is spelled "mediadded_user_name" while the matching number
             * column below is "mediaadded_user_number". Each constant must be used for its own
             * column exactly as spelled.
             */
            const val STORY_ACTIVITY_MEDIAADDED_USER_NAME = "mediadded_user_name"
            const val STORY_ACTIVITY_JOINED_USER_NAME = "joined_user_name"
            const val STORY_ACTIVITY_INVITED_USER_NAME = "invited_user_name"
            const val STORY_ACTIVITY_COMMENT_IS_LIKED = "is_liked"
            const val STORY_ACTIVITY_COMMENT = "comment"
            const val STORY_ACTIVITY_MEMBER_JOINED = "is_new_member"

            const val STORY_ACTIVITY_COMMENTED_USER_NUMBER = "commented_user_number"
            const val STORY_ACTIVITY_MEDIAADDED_USER_NUMBER = "mediaadded_user_number"
            const val STORY_ACTIVITY_JOINED_USER_NUMBER = "joined_user_number"
            const val STORY_ACTIVITY_INVITED_USER_NUMBER = "invited_user_number"
            const val STORY_ACTIVITY_COMMENT_ADDED_NEW = "is_new_comment"
            const val STORY_ACTIVITY_COMMENT_FILE_ADDED_NEW = "is_new_item"
            const val STORY_ACTIVITY_COMMENT_FILE_ADDED_COUNT = "new_item_count"

            const val STORY_COMMENT_SOCIAL_TYPE = "social_type"
            const val STORY_COMMENT_ARTICLE_ID = "article_id"

            const val STORY_ACTIVITY_PARENT_ID = "parent_id"

            const val STORY_ACTIVITY_FILE_ID = "fileid"
            const val STORY_ACTIVITY_FILE_IS_CLOUD = "is_cloud"
            const val STORY_ACTIVITY_FILE_SEC_MEDIA_ID = "sec_media_id"
            /**
             * Holds "media_id".
             */
            const val STORY_ACTIVITY_FILE_MEDDIAID = "media_id"
            const val STORY_ACTIVITY_FILE_MEDIATYPE = "media_type"
            const val STORY_ACTIVITY_FILE_MIMETYPE = "mime_type"
            const val STORY_ACTIVITY_FILE_URI = "uri"
            const val STORY_ACTIVITY_FILE_CLOUDCACHEPATH = "cloudCachePath"
            const val STORY_ACTIVITY_FILE_ORIGINALPATH = "original_filepath"
            const val STORY_ACTIVITY_FILE_PATH = "_data"


        }
    }

    /**
     * Here the display name is "display_name" without the underscore used by IFilesColumns, and
     * the service flag is "service_flag".
     */
    interface IContactsColumns {
        companion object {
            const val FIELD_ID = "_id"
            const val FIELD_URI = "uri"
            const val FIELD_DISPLAY_NAME = "display_name"
            const val FIELD_CONTACTS_ID = "contacts_id"
            const val FIELD_HAS_PHONE_NUMBER = "has_phone_number"
            const val FIELD_IMAGE_URI = "photo_uri"
            const val FIELD_THUMBNAIL_URI = "photo_thumb_uri"
            const val FIELD_WIDTH = "width"
            const val FIELD_HEIGHT = "height"
            const val FIELD_FACE_GROUP_ID = "face_group_id"
            const val FIELD_LAST_UPDATED = "contact_last_updated_timestamp"
            const val FIELD_GROUP_TYPE = "group_type"
            const val FIELD_FACE_DATA = "face_data"
            const val FIELD_SERVICEFLAG = "service_flag"
        }
    }

    interface IImagesRecommendationColumns {
        companion object {
            const val FIELD_DATETAKEN = "datetaken"
            const val FIELD_DATE = "date"
            const val FIELD_RECOMMENDED_IMAGE = "recommendedimage"
        }
    }

    /**
     * SUMMARY_TABLE repeats SUMMARY_TABLE_NAME. The file key is "fileid" and the storage key is
     * "storage_id".
     */
    interface ISummaryColumns {
        companion object {
            const val STORY_ID = "story_id"
            const val  MEDIA_TYPE = "media_type"
            const val FILE_DATA = "_data"
            const val SUMMARY_FILE_ID = "fileid"
            const val SUMMARY_START_TIME = "start_time"
            const val SUMMARY_END_TIME = "end_time"
            const val MEDIA_ID = "media_id"
            const val SUMMARY_TABLE = "summary"
            const val CLOUD_SERVER_ID = "cloud_server_id"
            const val FILE_STORAGE_ID = "storage_id"
            const val CLOUD_SYNC_UGCI = "cloud_sync_ugci"
            const val SUMMARY_VE_ANALYSED_TIME = "sve_analysed_time"

        }
    }

    /**
     * Holds the table name "event_contact" next to its column names. "ugci", "number" and "name"
     * recur with the same values in the story comment and activity interfaces.
     */
    interface IEventContactColumns {
        companion object {
            const val EVENT_CONTACT_TABLE = "event_contact"
            const val EVENT_CONTACT_UGCI = "ugci"
            const val EVENT_CONTACT_NUMBER = "number"
            const val EVENT_CONTACT_NAME = "name"
            const val EVENT_CONTACT_STATUS = "status"
            const val EVENT_CONTACT_EXPIRE_TIME = "expire_time"
            const val EVENT_CONTACT_NOTIFY_STATUS = "notify_status"
            const val EVENT_CONTACT_MEMBER_JOINED = "is_new_member"
            const val EVENT_CONTACT_MEMBER_JOINTIME = "jointime"
        }
    }

    /**
     * EVENT_DELETION_ID is "id" and EVENT_COLLECTION_ID is "collection_id", the same value as
     * IStoriesColumns.STORY_COLLECTION_ID.
     */
    interface IEventSyncCacheTableColumns {
        companion object {
            const val EVENT_SYNC_CACHE_TABLE = "event_sync_cache"
            const val EVENT_DELETION_ID = "id"
            const val EVENT_COLLECTION_ID = "collection_id"
            const val EVENT_DELETION_TIME = "deletion_time"
            const val IS_EVENT_DATA_SYNCED = "is_data_synced"
        }
    }

    /**
     * FIELD_ID is "id" and FIELD_STORY_TYPE is "type"; the table's URI is
     * AUTOITEM_STATUS_TABLE_URI.
     */
    interface IAutoItemStatusColumns {
        companion object {
            const val FIELD_ID = "id"
            const val FIELD_TIME = "time"
            const val FIELD_STATUS = "status"
            const val FIELD_STORY_TYPE = "type"
        }
    }


    /**
     * These are the only Int constants among the column interfaces; every other const there is a
     * String. They are values to store or compare, not column names, and the numbers skip 2 for
     * the rule type.
     */
    interface IHideRuleColumnValues {
        companion object {
            const val DATA_PROVIDER_GALLERY = 0
            const val DATA_PROVIDER_CMH = 1
            const val RULE_TYPE_HIDE_PERSON = 3
        }
    }

    /**
     * Shares most column values with IAutoAlbumRuleColumns. It adds "start_time" and "end_time"
     * but has no album or is_deleted column.
     */
    interface IHideRuleColumns {
        companion object {
            const val FIELD_RULE_ID = "ruleId"
            const val FIELD_RECOMMENDED_ID = "recommended_id"
            const val FIELD_PERSON_ID = "person_id"
            const val FIELD_PRIVATE_DATA = "private_data"
            const val FIELD_START_TIME = "start_time"
            const val FIELD_END_TIME = "end_time"
            const val FIELD_GROUP_ID = "group_id"
            const val FIELD_MODIFICATION_TIME = "modification_time"
            const val FIELD_DATA_PROVIDER = "data_provider"
            const val FIELD_RULE_TYPE = "rule_type"
        }
    }


    val STORY_TAG_VIEW_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, STORY_TAG_VIEW_TABLE_NAME)


    /**
     * The file key is "fk_file_id"; the two rectangle columns carry a "vi_" prefix.
     */
    interface IVisionIntelligenceColumns {
        companion object {
            const val FIELD_FILE_ID = "fk_file_id"
            const val FIELD_USER_RECT = "vi_user_rect"
            const val FIELD_USER_RECT_RATIO = "vi_user_rect_ratio"
        }
    }

    /**
     * STORY_TAG_INFO is "tags", the same string as IFilesColumns.FIELD_TAGS. The cover columns
     * reuse the files values "datetaken", "media_id", "fileid" and "uri".
     */
    interface IStoryTagColumns {
        companion object {
            const val STORY_ID = "story_id"
            const val STORY_TAG_TYPE = "type"
            const val STORY_TAG_INFO = "tags"
            const val STORY_TAG_PERSON_IDS = "person_ids"
            const val STORY_TAG_FACE_GROUP_IDS = "group_ids"
            const val STORY_TAG_TITLE = "title"
            const val STORY_TAG_COVER_IMAGE = "cover"
            const val STORY_TAG_PERSON_NAMES = "person_names"
            const val STORY_TAG_COVER_IMAGE_DATE = "datetaken"
            const val STORY_TAG_COVER_IMAGE_MEDIA_ID = "media_id"
            const val STORY_TAG_COVER_IMAGE_FILE_ID = "fileid"
            const val STORY_TAG_COVER_IMAGE_URI = "uri"
        }
    }
    /**
     * Mutable keywords like the var names above: any caller may reassign them, and every later
     * reader sees the new string.
     */
    var NOTIFY_CLOUD_THUMBNAILS = "notifyCloudThumbnail"
    var FETCH_CLOUD_THUMBNAILS = "fetchCloudThumbnail"
    var SHOW_ALBUM = "showAlbum"
    var HIDE_ALBUM = "hideAlbum"

    var DELETE_RECOMMENDATION_TABLE_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, DELETE_RECOMMENDATION_TABLE_NAME)
    var FILES_DELETE_RECOMMENDATION_VIEW_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, FILES_DELETE_RECOMMENDATION_VIEW_NAME)
    var DELETE_RECOMMENDATION_VIEW_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, DELETE_RECOMMENDATION_VIEW_NAME)


    /**
     * Listing the column interfaces as supertypes does not bring their companion constants into
     * ImageColumns: outside code reads, say, IFilesColumns.FIELD_ID through the interface, and
     * only the four constants below belong to this object. Unlike VideoColumns, this object also
     * lists ISceneColumns and ILandmarkColumns.
     */
    object ImageColumns : IFilesColumns, ISceneColumns, ILocationColumns, IPOIColumns, IUserTagsColumns, ILandmarkColumns {
        const val SCENE_NAMES = "scene_names"
        const val LANDMARK_NAMES = "landmark_names"
        const val USER_TAGS = "user_tags"
        // Same value as IFilesColumns.FIELD_COLOUR_DETECTED but a separate constant, so editing
        // one leaves the other unchanged.
        const val FIELD_COLOUR_DETECTED = "color_detected"
    }

    /**
     * Twenty-seven channel kinds numbered 0 to 26 without gaps, so each entry's value equals its
     * ordinal. getChannelType still compares value, so lookups keep working if entries are
     * reordered while their numbers stay the same.
     */
    enum class ChannelType(val value: Int) {
        DUMMY(0),
        MANUAL(1),
        NO_MOMENT(2),
        MOMENT(3),
        STORY(4),
        PERSON(5),
        NAMED_PERSON(6),
        LOCATION(7),
        LIVE(8),
        SHARE_FOR_LIVE(9),
        SHARE_FOR_MANUAL(10),
        COLLAGE(11),
        AGIF(12),
        VIDEO_COLLAGE(13),
        TRIP(14),
        DOMESTIC_TRIP(15),
        BUSINESS_TRIP(16),
        FLASHBACK(17),
        PERSON_GROUP(18),
        PERSON_ME(19),
        CATEGORY_PET(20),
        BABY(21),
        ACTIVITY(22),
        CUSTOM_STORY(23),
        COLLECTION_STORY(24),
        THEN_AND_NOW(25),
        REDISCOVER_THIS_DAY(26);

        companion object {
            /**
             * Looks up the entry whose value matches. For example, 14 returns TRIP after checking
             * fifteen entries, while 27 or -1 matches nothing and returns null, so callers must
             * handle the null case.
             */
            fun getChannelType(value: Int): ChannelType? {
                // Linear scan in declaration order; it returns the first match, which is the only
                // one while every value stays unique.
                for (type in entries) {
                    if (type.value == value) {
                        return type
                    }
                }
                return null
            }
        }

    }

    /**
     * Nine categories numbered 0 to 8. Nothing here converts an Int back to a CategoryType, so
     * readers of the number must do their own matching.
     */
    enum class CategoryType(val value: Int) {
        USER_TAG(0),
        CALENDAR_EVENT(1),
        LOCATION(2),
        PERSON(3),
        SCENE(4),
        SUB_SCENE(5),
        SHOT_MODE(6),
        POI(7),
        /**
         * The trailing comma after the last entry is allowed in Kotlin and ends the entry list.
         */
        WEATHER(8),
    }

    /**
     * Lists the files, location, POI and user-tag interfaces but not scene or landmark ones.
     * USER_TAGS, "user_tags", is its only own constant.
     */
    object VideoColumns : IFilesColumns, ILocationColumns, IPOIColumns,
        IUserTagsColumns {
        const val USER_TAGS = "user_tags"
    }


    /**
     * No explicit numbers: each flag's only identity is its name and its ordinal, 0 for
     * NAME_LOCATION up to 9 for CATEGORY. Inserting or reordering entries therefore changes the
     * ordinal of every later flag.
     */
    enum class TagFlags {
        NAME_LOCATION,
        PERSON,
        USER_TAG,
        CALENDAR_EVENT,
        IMAGE_SCREENER,
        IMAGE_SCENE,
        IMAGE_SUBSCENE,
        POI_LOCATION,
        STORY,
        CATEGORY
    }
}
