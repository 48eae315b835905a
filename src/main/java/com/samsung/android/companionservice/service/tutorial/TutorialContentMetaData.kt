/*
 * Immutable description of one tutorial content item: its name, watch type, oneui value and
 * revision number.
 */
package com.samsung.android.companionservice.service.tutorial

import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsWatchType

data class TutorialContentMetaData(
    val name: String,
    val plugin: TipsWatchType?,
    val oneui: String,
    val revision: Int
)
