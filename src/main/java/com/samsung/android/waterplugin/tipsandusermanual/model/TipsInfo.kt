/*
 * Holds the content and settings of one tip: texts, up to two buttons each with a visibility flag,
 * label and TipsAction, untyped visual assets, a language map, accessibility paging and feature
 * flags. Every property is a mutable var with a default, so an instance can start empty and be
 * filled field by field.
 */
package com.samsung.android.waterplugin.tipsandusermanual.model

import com.samsung.android.waterplugin.tipsandusermanual.enums.TipsAction

/**
 * mDarkModeSupported is the only flag that defaults to true. Each instance gets its own empty
 * mLanguages map, but copy() is shallow and shares it.
 */
data class TipsInfo (
    var mTitle: String? = null,
    var mSubTitle: String? = null,
    var mFirstDescription: String? = null,
    var mDisclaimer: String? = null,
    var mSecondDescription: String? = null,

    var mFirstButtonShow: Boolean = false,
    var mFirstButtonText: String? = null,
    var mFirstButtonAction: TipsAction? = null,

    var mSecondButtonShow: Boolean = false,
    var mSecondButtonText: String? = null,
    var mSecondButtonAction: TipsAction? = null,

    var mBackground: Any? = null,
    var mJsonAnimation: Any? = null,

    var mThumbnail: Any? = null,

    var mLanguages: HashMap<String, String> = HashMap(),

    var mAccessibilityPageIndex: Int? = null,
    var mAccessibilityPageCount: Int? = null,

    var mHasSeparatedJson: Boolean = false,

    var mTurnActionOffOnRemoteConnection: Boolean = false,

    var mSmallTip: Boolean = false,

    var mCloudDownload: Boolean = false,

    var mDarkModeSupported: Boolean = true,

    var mTipsCloudName: String? = null
)
