/*
 * Lists watch generations Watch4 to Watch8, with ordinals ascending in that order.
 */
package com.samsung.android.plugin.sharedlib.tipsandusermanual

enum class TipsWatchType {
    Watch4,
    Watch5,
    Watch6,
    Watch7,
    Watch8,
}
