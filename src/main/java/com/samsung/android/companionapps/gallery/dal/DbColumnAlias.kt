/*
 * Holds the string aliases as compile-time constants in an interface's companion object, so
 * callers use DbColumnAlias.NAME without implementing the interface. Each value starts with a
 * double underscore.
 */
package com.samsung.android.companionapps.gallery.dal

interface DbColumnAlias {
    companion object {
        const val HEIGHT = "__height"
        const val WIDTH = "__width"

        const val ORIENTATION = "__orientation"
        const val SIZE = "__size"
        const val TITLE = "__Title"
        const val MIME_TYPE = "__mimeType"
        const val DATE_TAKEN = "__dateTaken"
        const val DISPLAY_NAME = "__displayName"
        const val DATE_MODIFIED = "__dateModified"
        const val URI = "__contentUri"
        const val ABSOLUTE_PATH = "__absPath"
        const val ALBUM_ID = "__albumID"
        const val MEDIA_TYPE = "__mediaType"
        const val STORY_COVER = "__storyCover"
        const val STORY_CREATION_TIME = "__storyCreationTime"
        const val STORY_START_TIME = "__startTime"
        const val STORY_END_TIME = "__endTime"
        const val STORY_TYPE = "__storyType"
        const val STORY_NAME = "__storyName"
        /**
         * The value is "__absID", not a form of the constant's name, so any text compared with it
         * must use that exact, case-sensitive spelling.
         */
        const val ID = "__absID"
    }
}
