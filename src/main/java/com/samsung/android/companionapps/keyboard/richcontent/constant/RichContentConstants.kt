/*
 * Holds the shared string keys, values and sizes for the rich content exchange. These cover
 * category and content type values, request message strings, data map key prefixes, per-category
 * fetch counts, provider URIs, and the names and numbers for the sync work. Most of these strings
 * also appear as literals in RichContentSynchronizer, so changing a value here does not change
 * what that class sends or reads.
 */
package com.samsung.android.companionapps.keyboard.richcontent.constant

const val CATEGORY_TRENDING = "trending"
const val CATEGORY_RECENT = "recent"
const val CATEGORY_BITMOJI = "bitmoji"
const val CATEGORY_BITMOJI_RECENT = "bitmojirecent"
const val CATEGORY_AR_EMOJI = "aremoji"
const val CATEGORY_AR_EMOJI_RECENT = "aremojirecent"
const val CATEGORY_AMBI = "ambi"
const val CATEGORY_AMBI_RECENT = "ambirecent"
const val CATEGORY_MOJITOK = "mojitok"
const val CATEGORY_MOJITOK_RECENT = "mojitokrecent"

/**
 * These are the content_type values, taken from the type part of the provider path such as /gif or
 * /sticker, and for one_ui_version and order they tag the single-entry data maps.
 */
const val TYPE_GIF = "gif"
const val TYPE_STICKER = "sticker"
const val TYPE_EMOJI = "emoji"
const val TYPE_ONE_UI_VERSION = "one_ui_version"
const val TYPE_ORDER = "order"

/**
 * Each request message picks one branch in RichContentSynchronizer.sync, and any other string
 * makes it do nothing.
 */
const val MSG_REQUEST_ALL = "msg_request_all"
const val MSG_REQUEST_EMOJI = "msg_request_emoji"
const val MSG_REQUEST_STICKER = "msg_request_sticker"
const val MSG_REQUEST_GIF = "msg_request_gif"
const val MSG_REQUEST_RECENT = "msg_request_recent"
const val MSG_REQUEST_ONE_UI_VERSION = "msg_request_one_ui_version"
const val MSG_REQUEST_ORDER = "msg_request_order"

/**
 * The per-item keys append the item's list index to these prefixes, for example category0 or
 * asset12. size, request_msg and time are written once per data map with no index.
 */
const val PREFIX_CATEGORY = "category"
const val PREFIX_DESC = "description"
const val PREFIX_SIZE = "size"
const val PREFIX_ASSET = "asset"
const val PREFIX_CONTENT_PROVIDER = "content_cp"
const val PREFIX_CONTENT_TYPE = "content_type"
const val PREFIX_REQUEST_MSG = "request_msg"
const val PREFIX_EXTENSION = "extension"
const val PREFIX_TIME = "time"

// Rich Content Supports
const val RECENT_CONTENTS_SIZE = 9
/**
 * The requests pass these counts as the count query parameter. Recent GIFs are requested with 9
 * and trending GIFs with 30.
 */
const val GIF_RECENT_CONTENTS_SIZE = 10
const val TRENDING_CONTENTS_SIZE = 30

const val STICKER_RECENT_CONTENTS_SIZE = 15
const val BITMOJI_CONTENTS_SIZE = 15
const val AR_EMOJI_CONTENTS_SIZE = 15

const val AMBI_CONTENTS_SIZE = 15
const val MOJITOK_CONTENTS_SIZE = 15

const val PARAM_URI = "uri"
const val PARAM_DESC = "description"
const val PARAM_REFRESH = "refresh"

/**
 * getProviderAuthority picks this authority when getType on it returns non-null, and otherwise
 * picks the IceCone one.
 */
const val RICH_CONTENT_PROVIDER =
    "content://com.samsung.android.honeyboard.provider.RichcontentProvider"

// Content Provider
const val COLUMN_NAME_ORDER = "order"

/**
 * These fragments join into queries such as /sticker?category=bitmoji&count=15.
 */
const val QUERY_TYPE = "type="
const val QUERY_CATEGORY = "category="
const val QUERY_COUNT = "count="

const val HBD_RECENT_EMOJI_PROVIDER = "content://com.samsung.android.honeyboard.provider.RecentEmojiProvider"

// IceCone ContentProvider Supports
const val ICECONE_CONTENT_PROVIDER = "content://com.samsung.android.icecone.provider"

/**
 * This one path serves as the message prefix, the data item prefix and the PutDataMapRequest path
 * for every send.
 */
const val WEAR_RICH_CONTENT_PATH = "/w_module_keyboard_contents_rich_content"
const val RICH_CONTENT_SYNC_ONE_TIME_INITIAL_DELAY = 1L
const val RICH_CONTENT_SYNC_WORK_NAME = "rich_content_full_sync"
const val RICH_CONTENT_SYNC_INITIAL_DELAY = 15L
const val RICH_CONTENT_SYNC_REPEAT_INTERVAL = 12L
const val RICH_CONTENT_SYNC_OOBE_TAG = "rich_content_sync_OOBE"
