package com.samsung.android.companionapps.keyboard.richcontent.model

/**
 * Lowercase provider names used as content headers.
 */
private const val TENOR_CONTENT_HEADER = "tenor"
private const val GIPHY_CONTENT_HEADER = "giphy"
