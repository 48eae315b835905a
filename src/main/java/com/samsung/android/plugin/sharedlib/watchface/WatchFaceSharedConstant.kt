/*
 * Central table of constants for a watch face companion plugin. It holds package and service class
 * name pairs for each watch face, preference and bundle keys, file, folder and asset names, media
 * provider URIs, image type lists, and status codes. Most entries are compile-time constants. A
 * few collections are built from those constants: SYNC_RESOURCE_MAP, GALLERY_WATCHFACES_GROUP,
 * UPDATE_FILTER and BACKUP_MAP. They can name constants declared further down because const values
 * are inlined at compile time, so their values already exist when the object is first initialised.
 */
package com.samsung.android.plugin.sharedlib.watchface

/**
 * A Kotlin object is a single lazily created instance. Its const val members are copied into each
 * use site at compile time, so changing one needs a rebuild of the code that reads it. The
 * non-const lists and maps are created once, on first access to the object, and then shared by
 * every reader.
 */
object WatchFaceSharedConstant {

    /**
     * Wear OS versions
     */
    const val WEAR_OS_S = 3.5f
    /**
     * Versions are Floats so they can be ordered: WEAR_OS_S (3.5f, just above) < WEAR_OS_T <
     * WEAR_OS_U < WEAR_OS_B. A check such as version >= WEAR_OS_U is therefore true for 5.0f and
     * 6.0f and false for 3.5f and 4.0f.
     */
    const val WEAR_OS_T = 4.0f
    const val WEAR_OS_U = 5.0f
    const val WEAR_OS_B = 6.0f

    /**
     * Each watch face has a pair of constants: a package name and a fully qualified service class
     * name. The class name always begins with its package name followed by a dot and the service
     * class. When adding a watch face, keep that shape so the two stay consistent.
     */
    const val SIMPLE_DIGITAL_CLASS_NAME = "com.samsung.android.watch.watchface.simpledigital.SimpleDigitalWatchFaceService"
    const val SIMPLE_DIGITAL_PACKAGE_NAME = "com.samsung.android.watch.watchface.simpledigital"

    const val INFO_MODULAR_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.infomodular.InfoModularWatchFaceService"
    const val INFO_MODULAR_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.infomodular"

    const val ANALOG_MODULAR_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.analogmodular.AnalogModularWatchFaceService"
    const val ANALOG_MODULAR_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.analogmodular"

    const val DIGITAL_MODULAR_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.digitalmodular.DigitalModularWatchFaceService"
    const val DIGITAL_MODULAR_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.digitalmodular"

    const val LARGE_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.large"
    const val LARGE_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.large.LargeWatchFaceService"

   const val AREMOJI_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.aremoji"
    const val AREMOJI_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.aremoji.AREmojiWatchFaceService"

    const val PORTRAIT_PACKAGE_NAME = "com.samsung.android.watch.watchface.portrait"
    const val PORTRAIT_CLASS_NAME = "com.samsung.android.watch.watchface.portrait.PortraitWatchFaceService"

    const val GRADIENT_INFO_BOARD_PACKAGE_NAME = "com.samsung.android.watch.watchface.gradientinfoboard"
    const val GRADIENT_INFO_BOARD_CLASS_NAME = "com.samsung.android.watch.watchface.gradientinfoboard.GradientInfoBoardWatchFaceService"

    const val ANIMAL_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.animal"
    const val ANIMAL_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.animal.AnimalWatchFaceService"

    const val BASIC_DASHBOARD_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.basicdashboard"
    const val BASIC_DASHBOARD_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.basicdashboard.BasicDashboardWatchFaceService"

    const val SUPER_FICTION_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.superfiction"
    const val SUPER_FICTION_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.superfiction.SuperfictionWatchFaceService"

    const val MY_STYLE_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.mystyle"
    const val MY_STYLE_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.mystyle.MyStyleWatchFaceService"

    /**
     * Edit ids for the left and right edge complication slots; the strings must match exactly, as
     * lookups by id are case-sensitive.
     */
    const val EDIT_ID_COMPLICATION_LEFT_EDGE = "complication-left-edge"
    const val EDIT_ID_COMPLICATION_RIGHT_EDGE = "complication-right-edge"

    const val MY_PEBBLE_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.mypebble"
    const val MY_PEBBLE_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.mypebble.MyPebbleWatchFaceService"
    /**
     * Clock names such as this one are the values, not the keys, in SYNC_RESOURCE_MAP and
     * BACKUP_MAP, so renaming one changes what those lookups return.
     */
    const val MY_PEBBLE_CLOCK_NAME = "MyPebble"

    const val PHOTO_STICKER_PACKAGE_NAME = "com.samsung.android.watch.watchface.photosticker"
    const val PHOTO_STICKER_CLASS_NAME = "com.samsung.android.watch.watchface.photosticker.PhotoStickerWatchFaceService"
    const val PHOTO_STICKER_CLOCK_NAME = "PhotoSticker"

    const val SIMPLE_ULTRA_PACKAGE_NAME = "com.samsung.android.watch.watchface.simpleultra"
    const val SIMPLE_ULTRA_CLASS_NAME = "com.samsung.android.watch.watchface.simpleultra.SimpleUltraWatchFaceService"

    /**
     * Listed in UPDATE_FILTER next to the AR emoji package name and gallery folder name.
     */
    const val AREMOJI_PREFIX = "avatarsticker.d2"
    /**
     * String forms of booleans, for values that are stored or passed as text; compare with these
     * rather than with a Boolean.
     */
    const val TRUE = "true"
    const val FALSE = "false"
    const val CHECK = "check"
    const val CHECK_3RD = "check_3rd"
    const val CHECK_3RD_DOWNLOAD = "check_3rd_download"
    /**
     * These extensions include the leading dot, so they can be appended straight to a base name,
     * e.g. "face" + PNG_EXTENSION gives "face.png". The MIME_TYPE_* values further down have no
     * dot.
     */
    const val JPG_EXTENSION = ".jpg"
    const val WEBP_EXTENSION = ".webp"
    const val GIF_EXTENSION = ".gif"
    const val PNG_EXTENSION = ".png"
    const val ZIP_EXTENSION = ".zip"
    const val KEY_ALBUM_ID:String = "key_album_id"
    /**
     * SELECT_ID and STYLE_ID here, with COLOR_ID, INFO_ID, COLOR_RESOURCE_ID and INFO_RESOURCE_ID
     * below, take the values 0 to 5 with no two equal. A new id of this kind should avoid all six
     * values so they stay distinguishable.
     */
    const val SELECT_ID = 0
    const val STYLE_ID = 1

    const val WATCHFACE_FAVORITE_ID = "favorite_id"
    const val FILE_MEDIA_ID = "__fileMediaId"

    /**
     * These match the Android MediaStore bucket column names, so they can be used directly as
     * projection or selection columns in media queries.
     */
    const val BUCKET_ID = "bucket_id"
    const val BUCKET_NAME = "bucket_display_name"

    const val IS_CLOUD = "is_cloud"

    /**
     * Every watch face package constant in this object starts with this prefix, so a startsWith
     * check on it matches all of them. WATCHFACE_RSC_STRING holds the same text.
     */
    const val WATCHFACE_PACKAGE_NAME_PREFIX = "com.samsung.android.watch.watchface"
    const val FREQUENTLY_USED_COMPLICATIONS_FILE_NAME = "frequentlyUsedComplications.json"
    /**
     * Size limits for the frequently used complications data: a buffer of 4 selected entries, at
     * most 2 for box or edge complications and at most 3 for circle complications.
     */
    const val FREQUENTLY_USED_SELECTED_BUFFER_COUNT = 4
    const val FREQUENTLY_USED_BOX_EDGE_COMPLICATION_MAX_SUPPORT_COUNT = 2
    const val FREQUENTLY_USED_CIRCLE_COMPLICATION_MAX_SUPPORT_COUNT = 3

    const val TITLE = "title"

    const val CATEGORY_TYPE_HIDDEN = "hidden"

    /**
     * Table name and two column names for story records; STORY_ID and STORY_CREATION_TIME are
     * column names within STORY_TABLE.
     */
    const val STORY_TABLE = "story"
    const val STORY_ID = "story_id"
    const val STORY_CREATION_TIME = "creation_time"

    /**
     * AR Emoji app
     */
    const val AR_EMOJI_APPS_PACKAGE_NAME = "com.samsung.android.aremoji"

    /**
     * AREmoji editor path
     */
    const val AREMOJI_EDITOR_PACKAGENAME = "com.samsung.android.aremojieditor"
    /**
     * These path fragments carry their own slashes: some lead, some trail, some do both. When
     * joining them, check each fragment's ends rather than adding a separator.
     */
    const val AREMOJI_STICKER_DATA_PATH = "/data/overlays/sticker/"
    const val AREMOJI_TYPE_D2 = "/TypeD2/"
    const val AR_EMOJI_TEMP_FOLDER = "tempGalleyFolder"
    const val AR_EMOJI_GALLERY_FOLDER = "galleryFolder"
    /**
     * Same text as AR_EMOJI_GALLERY_FOLDER plus a trailing slash, for building paths beneath that
     * folder.
     */
    const val AR_EMOJI_GALLERY_FOLDER_PATH = "galleryFolder/"
    const val AR_EMOJI_AVATAR_FOLDER_ASSET = "/assets/avatar_"
    const val AR_EMOJI_AVATAR_FOLDER_OPTIMIZED = "/3D_avatar_0_optimized"

    const val BACKGROUND_ITEM_NAME = "background"
    const val BACKGROUND_TYPE_ALBUM = "Album"
    const val BACKGROUND_TYPE_STORY = "Story"

    /**
     * NOT_EXIST, UNKNOWN_FAVORITE_ID and WATCHFACE_VERSION_NONE all use -1 as a sentinel. A real
     * value of -1 can't be told apart from "absent" for these fields.
     */
    const val NOT_EXIST = -1
    const val UNKNOWN_FAVORITE_ID = -1
    /**
     * Prefix put in front of an identifier, e.g. ID + "7" gives "id_7".
     */
    const val ID = "id_"
    const val BITMOJI_APP_PACKAGE_NAME = "com.bitstrips.imoji"
    const val BITMOJI_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.bitmoji"
    const val BITMOJI_WATCHFACE_CLASS_NAME =
        "com.samsung.android.watch.watchface.bitmoji.BitmojiWatchFaceService"
    const val ULTRA_ANALOG_PACKAGE_NAME = "com.samsung.android.watch.watchface.ultraanalog"
    /**
     * Built from two string literals joined with +; Kotlin folds this at compile time, so it is
     * still a valid const val.
     */
    const val ULTRA_ANALOG_CLASS_NAME = "com.samsung.android.watch.watchface.ultraanalog" +
            ".UltraAnalogWatchFaceService"

    const val SIMPLE_CLASSIC_PACKAGE_NAME = "com.samsung.android.watch.watchface.simpleclassic"
    const val SIMPLE_CLASSIC_CLASS_NAME = "com.samsung.android.watch.watchface.simpleclassic" +
            ".SimpleClassicWatchFaceService"

    const val DEFAULT = "default"
    const val DEFAULT_ANIMATION = "default_animation"

    /**
     * Key names for media ids; MEDIA_ID and SEC_MEDIA_ID are separate keys and are not
     * interchangeable.
     */
    const val MEDIA_ID = "media_id"
    const val SEC_MEDIA_ID = "sec_media_id"
    const val COLOR_ID = 2
    const val COLOR_RESOURCE_ID = 4
    const val INFO_ID = 3
    const val INFO_RESOURCE_ID = 5

    const val NOT_DEFINED = ""

    const val MIME_TYPE_ZIP = "zip"
    const val MIME_TYPE_JPG = "jpg"
    /**
     * Private, so code outside the object can reach "jpe" only through validStillImageTypes.
     */
    private const val MIME_TYPE_JPE = "jpe"

    /**
     * Bare, lower-case type names without a dot, compared against the entries of the valid*Types
     * lists below.
     */
    const val MIME_TYPE_JPEG = "jpeg"
    const val MIME_TYPE_PNG = "png"
    const val MIME_TYPE_GIF = "gif"
    const val MIME_TYPE_HEIC = "heic"
    const val MIME_TYPE_HEIF = "heif"
    const val MIME_TYPE_BMP = "bmp"
    const val MIME_TYPE_WEBP = "webp"

    /**
     * These lists are mutable ArrayLists held in one shared object, so an add or remove by any
     * code changes what every later reader sees. contains checks are case-sensitive: "GIF" or
     * ".gif" is not found in validAnimationImageTypes.
     */
    val validAnimationImageTypes: ArrayList<String> = arrayListOf(MIME_TYPE_GIF)

    /**
     * Eight still image types, including the private "jpe". An input whose type is not in this
     * list, or in the animation or zip lists, is not matched by a contains check on them.
     */
    val validStillImageTypes: ArrayList<String> = arrayListOf(MIME_TYPE_JPEG, MIME_TYPE_JPG, MIME_TYPE_JPE,
                                        MIME_TYPE_PNG, MIME_TYPE_HEIC, MIME_TYPE_HEIF,
                                        MIME_TYPE_BMP, MIME_TYPE_WEBP)

    val validZipType: ArrayList<String> = arrayListOf(MIME_TYPE_ZIP)


    /**
     * Suffixes starting with an underscore, used for the complication and style JSON files.
     */
    const val WATCHFACE_COMPLICATION_FILE_NAME = "_companionComplication.json"
    const val WATCHFACE_STYLE_FILE_NAME = "_companionStyle.json"
    const val HEALTH_MODULAR_CLASS_NAME = "com.samsung.android.watch.watchface.healthmodular.HealthModularWatchFaceService"
    const val HEALTH_MODULAR_PACKAGE_NAME = "com.samsung.android.watch.watchface.healthmodular"

    const val MY_STYLE_CLOCK_NAME = "MyStyle"

    const val WATCHFACE_VERSION_NONE = -1

    const val CIRCLE_INFO_BOARD_PACKAGE_NAME = "com.samsung.android.watch.watchface.circleinfoboard"
    const val CIRCLE_INFO_BOARD_CLASS_NAME = "com.samsung.android.watch.watchface.circleinfoboard.CircleInfoBoardWatchFaceService"

    const val ULTRA_INFO_BOARD_PACKAGE_NAME = "com.samsung.android.watch.watchface.ultrainfoboard"
    const val ULTRA_INFO_BOARD_CLASS_NAME = "com.samsung.android.watch.watchface.ultrainfoboard.UltraInfoBoardWatchFaceService"

    const val BASIC_CLOCK_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.basicclock"
    const val BASIC_CLOCK_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.basicclock.BasicClockWatchFaceService"

    const val MINIMAL_ANALOG_PACKAGE_NAME = "com.samsung.android.watch.watchface.minimalanalog"
    const val MINIMAL_ANALOG_CLASS_NAME = "com.samsung.android.watch.watchface.minimalanalog.MinimalAnalogWatchFaceService"

    const val MINIMAL_DIGITAL_PACKAGE_NAME = "com.samsung.android.watch.watchface.minimaldigital"
    const val MINIMAL_DIGITAL_CLASS_NAME = "com.samsung.android.watch.watchface.minimaldigital.MinimalDigitalWatchFaceService"

    const val SIMPLE_ANALOGUE_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.simpleanalogue"
    const val SIMPLE_ANALOGUE_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.simpleanalogue.SimpleAnalogueWatchFaceService"

   const val WFM_Plugin_PKG = "com.samsung.wearable.watchfaceplugin"

    /**
     * Maps five gallery-based watch face package names to their clock names, e.g.
     * PORTRAIT_PACKAGE_NAME gives "Portrait". Lookup of any other package returns null. The keys
     * are the same five packages as GALLERY_WATCHFACES_GROUP, in the same order, so adding a face
     * to one usually means adding it to the other.
     */
    val SYNC_RESOURCE_MAP = mapOf(MY_PHOTO_WATCHFACE_PACKAGE_NAME to MY_PHOTO_CLOCK_NAME,
            MY_PEBBLE_WATCHFACE_PACKAGE_NAME to MY_PEBBLE_CLOCK_NAME,
            PHOTO_STICKER_PACKAGE_NAME to PHOTO_STICKER_CLOCK_NAME,
            PORTRAIT_PACKAGE_NAME to PORTRAIT_CLOCK_NAME,
            HERITAGE_CLASSIC_PACKAGE_NAME to HERITAGE_CLASSIC_CLOCK_NAME)

    val GALLERY_WATCHFACES_GROUP = listOf(MY_PHOTO_WATCHFACE_PACKAGE_NAME,
            MY_PEBBLE_WATCHFACE_PACKAGE_NAME,
            PHOTO_STICKER_PACKAGE_NAME,
            PORTRAIT_PACKAGE_NAME,
            HERITAGE_CLASSIC_PACKAGE_NAME)

    /**
     * Mixes a package name, a name prefix, an animation name and a folder name, so entries are not
     * all of one kind; matching against it has to allow for each form.
     */
    val UPDATE_FILTER = listOf(AREMOJI_WATCHFACE_PACKAGE_NAME,
                    AREMOJI_PREFIX,
                    DEFAULT_ANIMATION,
                    AR_EMOJI_GALLERY_FOLDER)

    const val SAMPLER_FOLDER_NAME = "Sampler"
    const val GALLERY_FOLDER_NAME = "Gallery"
    const val WF_BACKUP_FOLDER_NAME = "backup"
    const val GALLERY_TEMP_PATH = "temp"
    const val WATCHFACE_RESOURCE_COMMON_FOLDER_NAME = "watchface_resource"
    const val WATCHFACE_RESOURCE_FOLDER_NAME = "watchface"
    const val WATCHFACE_RSC_STRING = "com.samsung.android.watch.watchface"

    /**
     * Content URIs for a media table and for favorite and recent album item lists, each pointing
     * at a different provider authority.
     */
    const val MEDIA_TABLE_URI = "content://secmedia/media"
    const val MEDIA_FAVORITE_ALBUM_URI = "content://com.sec.android.gallery3d.provider2/favorite_album_item_list"
    const val MEDIA_RECENT_ALBUM_URI = "content://com.sec.android.gallery3d.provider2/recent_album_item_list"
    const val favoriteAlbumID = 757785198
    const val recentAlbumID = -2104481876
    /**
     * Matches the MediaStore file path column name.
     */
    const val DATA = "_data"

    const val SAMPLER_VERSION_INFO_NAME = "sampler_version_info.json"

    const val ROAMING_CLOCK_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.dualwatch"
    const val ROAMING_CLOCK_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.dualwatch.DualWatchWatchFaceService"

    const val ACTIVITY_NUMBER_PACKAGE_NAME = "com.samsung.android.watch.watchface.activitynumber"
    const val ACTIVITY_NUMBER_CLASS_NAME = "com.samsung.android.watch.watchface.activitynumber.ActivityNumberWatchFaceService"

    const val ANALOGUE_FONT_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.analoguefont"
    const val ANALOGUE_FONT_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.analoguefont.AnalogueFontWatchFaceService"

    const val BREATH_PACKAGE_NAME = "com.samsung.android.watch.watchface.breathe"
    const val BREATH_CLASS_NAME = "com.samsung.android.watch.watchface.breathe.BreatheWatchFaceService"

    const val BOLD_INDEX_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.boldindex"
    const val BOLD_INDEX_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.boldindex.BoldIndexWatchFaceService"

    const val BESPOKE_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.bespoke"
    const val BESPOKE_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.bespoke.BespokeWatchFaceService"

    const val BITMOJI_PREF_DATA = "bitmoji_status"
    const val BITMOJI_KEY_DATA_UPDATED = "bitmoji_updated_status"
    const val BITMOJI_UPDATE_RESOURCE = "bitmoji_resource_update"
    const val BITMOJI_PREVIEW = "bitmoji_preview"

    const val DIGITAL_FONT_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.digitalfont"
    const val DIGITAL_FONT_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.digitalfont.DigitalFontWatchFaceService"

    const val DYNAMIC_FONT_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.dynamicfont"
    const val DYNAMIC_FONT_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.dynamicfont.DynamicFontWatchFaceService"

    const val ENDANGERED_ANIMAL_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.endangeredanimal"
    const val ENDANGERED_ANIMAL_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.endangeredanimal.EndangeredAnimalWatchFaceService"

    const val FLOWER_GARDEN_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.flowergarden"
    const val FLOWER_GARDEN_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.flowergarden.FlowerGardenWatchFaceService"

    const val GRADIENT_FONT_WATCHFACE = "com.samsung.android.watch.watchface.gradientfont"
    const val GRADIENT_FONT_WATCHFACE_CLASS = "com.samsung.android.watch.watchface.gradientfont.GradientFontWatchFaceService"

    const val HEALTH_DASHBOARD_PACKAGE_NAME = "com.samsung.android.watch.watchface.healthdashboard"
    const val HEALTH_DASHBOARD_CLASS_NAME = "com.samsung.android.watch.watchface.healthdashboard.HealthDashboardWatchFaceService"

    const val INTERACTIVE_NUMBER_PACKAGE_NAME = "com.samsung.android.watch.watchface.InteractiveNumber"
    const val INTERACTIVE_NUMBER_CLASS_NAME = "com.samsung.android.watch.watchface.InteractiveNumber.InteractiveNumberWatchFaceService"

    const val LIVE_WALLPAPER_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.livewallpaper"
    const val LIVE_WALLPAPER_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.livewallpaper.LiveWallpaperWatchFaceService"

    const val MY_PHOTO_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.myphoto"
    const val MY_PHOTO_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.myphoto.MyPhotoWatchFaceService"
    const val MY_PHOTO_CLOCK_NAME = "MyPhoto"

    const val PERPETUAL_PACKAGE_NAME = "com.samsung.android.watch.watchface.perpetual"
    const val PERPETUAL_CLASS_NAME = "com.samsung.android.watch.watchface.perpetual.PerpetualWatchFaceService"

    const val SCHOOL_TIME_WATCHFACE_PACKAGE = "com.samsung.android.watch.watchface.schooltime"
    const val SCHOOL_TIME_WATCHFACE_CLASS = "com.samsung.android.watch.watchface.schooltime.SchoolTimeWatchFaceService"

    const val PREMIUM_ANALOG_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.premiumanalog"
    const val PREMIUM_ANALOG_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.premiumanalog.PremiumAnalogWatchFaceService"

    const val SIMPLE_COMPLICATION_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.simplecomplication"
    const val SIMPLE_COMPLICATION_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.simplecomplication.SimpleComplicationWatchFaceService"

    const val SLEEP_COACHING_PACKAGE_NAME = "com.samsung.android.watch.watchface.sleepcoaching"
    const val SLEEP_COACHING_CLASS_NAME = "com.samsung.android.watch.watchface.sleepcoaching.SleepCoachingWatchFaceService"

    const val SPATIAL_NUMBER_PACKAGE_NAME = "com.samsung.android.watch.watchface.spatialnumber"
    const val SPATIAL_NUMBER_CLASS_NAME = "com.samsung.android.watch.watchface.spatialnumber.SpatialNumberWatchFaceService"

    const val SPHERE_NUMBER_PACKAGE_NAME = "com.samsung.android.watch.watchface.spherenumber"
    const val SPHERE_NUMBER_CLASS_NAME = "com.samsung.android.watch.watchface.spherenumber.SphereNumberWatchFaceService"

    const val SPORTY_CLASSIC_PACKAGE_NAME = "com.samsung.android.watch.watchface.sportyclassic"
    const val SPORTY_CLASSIC_CLASS_NAME = "com.samsung.android.watch.watchface.sportyclassic.SportyClassicWatchFaceService"

    const val STRETCH_INDEX_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.stretchindex"
    const val STRETCH_INDEX_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.stretchindex.StretchIndexWatchFaceService"

    const val TOGETHER_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.together"
    const val TOGETHER_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.together.TogetherWatchFaceService"

    const val TYPOGRAPHY_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.typography"
    const val TYPOGRAPHY_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.typography.TypographyWatchFaceService"

    const val WEATHER_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.weather"
    const val WEATHER_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.weather.WeatherWatchFaceService"

    const val MY_PHOTO_RESOURCE_NAME = "myphoto_resource"
    const val MY_PEBBLE_RESOURCE_ZIP = "mypebble_resource"
    const val PHOTO_STRIKER_RESOURCE_ZIP = "mypebble_resource"
    const val HERITAGE_CLASSIC_RESOURCE_ZIP = "heritageclassic_resource"
    const val HERITAGE_CLASSIC_PACKAGE_NAME = "com.samsung.android.watch.watchface.heritageclassic"
    const val HERITAGE_CLASSIC_CLASS_NAME = "com.samsung.android.watch.watchface.heritageclassic.HeritageClassicWatchFaceService"
    const val HERITAGE_CLASSIC_CLOCK_NAME = "HeritageClassic"
    const val HERITAGE_PHOTO_ID = "photo"
    const val MY_PHOTO_SHARE_NAME_PREFIX = "MyPhotoShare"

    /**
     * Keys are of two kinds. Service class names map to clock names, e.g.
     * HERITAGE_CLASSIC_CLASS_NAME gives "HeritageClassic". Package names map to their resource
     * name passed through zip(). The null and "" keys make the map type Map<String?, String> and
     * return "" rather than null for those two inputs. Any other unknown key still returns null.
     */
    val BACKUP_MAP = mapOf(MY_PHOTO_WATCHFACE_CLASS_NAME to MY_PHOTO_CLOCK_NAME,
            MY_PEBBLE_WATCHFACE_CLASS_NAME to MY_PEBBLE_CLOCK_NAME,
            PHOTO_STICKER_CLASS_NAME to PHOTO_STICKER_CLOCK_NAME,
            HERITAGE_CLASSIC_CLASS_NAME to HERITAGE_CLASSIC_CLOCK_NAME,
            MY_PHOTO_WATCHFACE_PACKAGE_NAME to MY_PHOTO_RESOURCE_NAME.zip(),
            MY_PEBBLE_WATCHFACE_PACKAGE_NAME to MY_PEBBLE_RESOURCE_ZIP.zip(),
            PHOTO_STICKER_PACKAGE_NAME to PHOTO_STRIKER_RESOURCE_ZIP.zip(),
            HERITAGE_CLASSIC_PACKAGE_NAME to HERITAGE_CLASSIC_RESOURCE_ZIP.zip(),
            null to "",
            "" to "")

    /**
     * Ordinals follow declaration order, from SUPPORT_NONE = 0 to PHOTO_SYNC_IN_PROGRESS = 3.
     * Inserting a constant in the middle shifts later ordinals, and renaming one changes its
     * name() string.
     */
    enum class DwfPhotoType {
        SUPPORT_NONE,
        SUPPORT_SINGLE,
        SUPPORT_MULTIPLE,
        PHOTO_SYNC_IN_PROGRESS
    }

    /**
     * Sync state codes 0 to 3 for customised data. Each value is distinct, and a new state needs a
     * number outside that range.
     */
    const val CUSTOMIZED_DATA_SYNC_NOT_SYNCED = 0
    const val CUSTOMIZED_DATA_SYNC_START = 1
    const val CUSTOMIZED_DATA_SYNC_DONE = 2
    const val CUSTOMIZED_DATA_SYNC_FAILED = 3
    /**
     * Base content URI for a separate provider authority, distinct from the media URIs above.
     */
    const val AUTHORITY_URI = "content://com.samsung.cmh"
    const val WF_VALUE_ACCOUNT_TYPE_CHILD = "child"
    const val WF_VALUE_ACCOUNT_TYPE_NORMAL = "normal"
    /**
     * KEY_* values name entries inside preferences or bundles, and PREF_* values name preference
     * files. Don't swap a KEY_ and its matching PREF_ constant.
     */
    const val KEY_RENDERING_VIEW = "key_rendering_view"
    const val KEY_EMOJI_KEYBOARD_VIEW = "key_emoji_keyboard_view"
    const val KEY_PICKER_METHOD = "key_picker_method"
    const val PREF_RENDERING_VIEW = "pref_rendering_view"
    const val PREF_EMOJI_KEYBOARD_VIEW = "pref_emoji_keyboard_view"
    /**
     * 1024 * 1024 * 3 = 3,145,728 bytes, well inside Int range (max 2,147,483,647). toInt() on an
     * Int returns the same value, and the whole expression is folded at compile time.
     */
    const val THRESHOLD_FILE_SIZE_VIA_BT = (1024 * 1024 * 3).toInt()
    const val PUBLIC_COMPLICATION_FOLDER = "complications"
    const val KEY_CURRENT_SYNCED_WF = "current_synced_wf"
    const val KEY_PORTRAIT_RULE = "key_portrait_rule"
    const val KEY_GALLERY_TEMP_SYNC = "key_gallery_temp_sync"
    const val PREF_GALLERY_SYNC = "pref_gallery_sync"
    const val PREF_GALLERY_SYNC_PACKAGE = "pref_gallery_sync_package"
    const val WORKER_PARAM_AUTOSYNC_TURN_ON = "worker_param_turn_switch"
    const val DWF = "dwf"
    /**
     * Three phase strings for a watch face restore, in the order start, progress, end.
     */
    const val WATCHFACE_RESTORE_PROCESS_START = "start"
    const val WATCHFACE_RESTORE_PROCESS_PROGRESS = "progress"
    const val WATCHFACE_RESTORE_PROCESS_END = "end"

    const val CUSTOMIZE_PREVIEW_IMAGE = "customize_preview"
    const val CUSTOMIZATION_PAGE_ACTION = "Customization_Page_Response_KEY"
    /**
     * Eight relative asset paths under "Focus/": one per edge (left, top, right, bottom), each
     * with a normal and a _dim variant. Paths and file names must match the asset files exactly.
     */
    const val PORTRAIT_LEFT_FOCUS = "Focus/gw_watch_focus_Portraitwf_edge_left.webp"
    const val PORTRAIT_LEFT_FOCUS_DIM = "Focus/gw_watch_focus_Portraitwf_edge_left_dim.webp"
    const val PORTRAIT_TOP_FOCUS = "Focus/gw_watch_focus_Portraitwf_edge_top.webp"
    const val PORTRAIT_TOP_FOCUS_DIM = "Focus/gw_watch_focus_Portraitwf_edge_top_dim.webp"
    const val PORTRAIT_RIGHT_FOCUS = "Focus/gw_watch_focus_Portraitwf_edge_right.webp"
    const val PORTRAIT_RIGHT_FOCUS_DIM = "Focus/gw_watch_focus_Portraitwf_edge_right_dim.webp"
    const val PORTRAIT_BOTTOM_FOCUS = "Focus/gw_watch_focus_Portraitwf_edge_bottom.webp"
    const val PORTRAIT_BOTTOM_FOCUS_DIM = "Focus/gw_watch_focus_Portraitwf_edge_bottom_dim.webp"
    /**
     * Complication ids for the edge weather and edge date slots.
     */
    const val PORTRAIT_WEATHER_COMPLICATION_ID = "edge_weather"
    const val PORTRAIT_DATE_COMPLICATION_ID = "edge_date"
    /**
     * PORTRAIT_FILE_NAME_PREFIX is put before a name to form a file name, e.g. "portrait_" + "1".
     * PORTRAIT_CLOCK_NAME is the value SYNC_RESOURCE_MAP returns for PORTRAIT_PACKAGE_NAME.
     */
    const val PORTRAIT_FILE_NAME_PREFIX = "portrait_"
    const val PORTRAIT_CLOCK_NAME = "Portrait"
    const val PORTRAIT_REOSOURCE = "portrait_resource"

    /**
     * Two content kinds; as with any enum, ordinals follow declaration order, FEATURED_WF_TYPE = 0
     * and RECOMMENDED_WF_TYPE = 1.
     */
    enum class RecommendedManagerContentType {
        FEATURED_WF_TYPE,
        RECOMMENDED_WF_TYPE
    }

    /**
     * Prefix for file names of images picked by the user, e.g. prefix + "3" + JPG_EXTENSION gives
     * "extended_wallpaper_3.jpg".
     */
    const val USER_IMAGE_PICKER_NAME_PREFIX = "extended_wallpaper_"

    /**
     * Folder name for flavour resources; it holds no slashes, so joining it to a path needs a
     * separator.
     */
    const val FLAVOR_FOLDER = "flavor"

}
