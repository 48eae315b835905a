/*
 * Copies text and bitmaps from a notification's WearableExtender pages into maps owned by the
 * caller. extractData collects the pages recursively, including pages of pages, and reads only
 * their extras, never the top-level notification's own. Title, text and two index extras are
 * stored as UTF-8 byte arrays, and picture and icon extras as Bitmaps. makeHtmlString limits the
 * length of text values. Every page writes into the same maps under the same keys, so a later page
 * overwrites an earlier one's value. hasTag separately reports whether the extender carries a
 * bridge tag.
 */
package com.samsung.android.companionservice.notificationbridge.extender.feature

import android.app.Notification
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Html
import android.text.SpannableString

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.WearableExtender

import com.samsung.android.companionservice.notificationbridge.log.NBLog

object WearableExtenderFeature {
    private const val TAG = "WearableExtenderFeature"

    private const val NAVER_LINE_INDEX = "line.chat.id"
    private const val KAKAOTALK_INDEX = "mIndex"

    /**
     * Output keys for the two index extras, which are stored under these names rather than their
     * source keys.
     */
    private const val EXTRA_NAVER_LINE_INDEX = "line_index"
    private const val EXTRA_KAKAOTALK_INDEX = "kakaotalk_index"

    private const val STRING_ELLIPSIS = "..."
    /**
     * Length limit for text extras that are not titles; titles use makeHtmlString's default of
     * 4096.
     */
    private const val WEAR_EXTENDER_PAGES = 10240

    private val byteFeatures = arrayOf(
        Notification.EXTRA_TITLE,
        Notification.EXTRA_TITLE_BIG,
        Notification.EXTRA_TEXT,
        Notification.EXTRA_BIG_TEXT,
        KAKAOTALK_INDEX,
        NAVER_LINE_INDEX
    )

    private val bmpFeatures = arrayOf(
        Notification.EXTRA_PICTURE,
        Notification.EXTRA_LARGE_ICON_BIG,
        Notification.EXTRA_LARGE_ICON,
        Notification.EXTRA_SMALL_ICON
    )

    /**
     * Collects the wearable pages of the notification, including nested pages.
     */
    private fun extractPages(notification: Notification):List<Notification> {
        val wearablePages = ArrayList<Notification>()
        // Recursion starts with a counter of 0.
        extractPages(notification, wearablePages, 0)
        return wearablePages
    }
    @Suppress("DEPRECATION")
    private fun extractPages(notification: Notification, wearablePages: MutableList<Notification>, infiniteLoopCheck: Int) {
        val extender = WearableExtender(notification)
        val pages = extender.pages
        if (pages.isNotEmpty()) {
            // Pages are added before descending, so a notification's direct pages all come before
            // any of their sub-pages.
            wearablePages.addAll(pages)
            NBLog.p(TAG, "extractPages", "found - size: "+ pages.size + ", depth: " + infiniteLoopCheck)

            var loopCounter = infiniteLoopCheck
            for (extenderWearPage in pages) {
                NBLog.d2(TAG, "Extracting for = $extenderWearPage")
                loopCounter++
                extractPages(extenderWearPage, wearablePages, loopCounter)
            }
        }
    }

    private fun addBitmapFeatures(extras: Bundle, bitmaps: MutableMap<String, Bitmap>) {
        for (feature in bmpFeatures) {
            if (extras.containsKey(feature)) {
                // The safe cast skips a non-Bitmap value under the key instead of throwing.
                val bitmap: Bitmap? = extras.get(feature) as? Bitmap
                bitmap?.let {
                    bitmaps[feature] = it
                    NBLog.d2(TAG, "addBitmapFeatures", "added : $feature - "+it.byteCount)
                }
            }
        }
    }

    private fun addByteArrayFeatures(extras: Bundle, byteArrays: MutableMap<String, ByteArray>) {
        for (feature in byteFeatures) {
            if (extras.containsKey(feature)) {
                // A key that is present but mapped to null is skipped.
                val value = extras.get(feature)
                if (value != null) {
                    if (feature == KAKAOTALK_INDEX) {
                        NBLog.d2(TAG, "addByteArrayFeatures", "added : $feature")
                        // The index value is stored as its toString text, with no length limit or
                        // HTML conversion.
                        byteArrays[EXTRA_KAKAOTALK_INDEX] = value.toString().toByteArray(Charsets.UTF_8)
                    } else if (feature == NAVER_LINE_INDEX) {
                        NBLog.d2(TAG, "addByteArrayFeatures", "added : $feature")
                        byteArrays[EXTRA_NAVER_LINE_INDEX] = value.toString().toByteArray(Charsets.UTF_8)
                    } else {
                        // True for EXTRA_TITLE and EXTRA_TITLE_BIG, which get the 4096 limit;
                        // EXTRA_TEXT and EXTRA_BIG_TEXT get WEAR_EXTENDER_PAGES.
                        val checker: Boolean = feature.startsWith("android.title", false)
                        if (checker)
                            byteArrays.put(feature, makeHtmlString(value).toByteArray(Charsets.UTF_8))
                        else
                            byteArrays.put(feature, makeHtmlString(value, WEAR_EXTENDER_PAGES).toByteArray(Charsets.UTF_8))
                    }
                }
            }
        }
    }

    /**
     * A SpannableString longer than maxLength is cut to its first maxLength-1 characters, with no
     * ellipsis, and converted to HTML with flag 0. Other values go through toString and, when too
     * long, are cut to maxLength-1 characters plus "...". For example, a 5000-character plain
     * title becomes 4095 characters plus "...", 4098 in all. Only SpannableString takes the HTML
     * path.
     */
    private fun makeHtmlString(extraString: Any, maxLength: Int = 4096): String {
        return if (extraString is SpannableString) {
            val spannableString = SpannableString(extraString)
            Html.toHtml(
                if (spannableString.length > maxLength) {
                    val spStringFormatted = SpannableString(spannableString.subSequence(0, maxLength - 1))
                    spStringFormatted
                } else {
                    spannableString
                },
                0
            )
        } else {
            var extraString = extraString.toString()
            if (extraString.isNotEmpty() && extraString.length > maxLength) {
                extraString = extraString.substring(0, maxLength - 1) + STRING_ELLIPSIS
            }
            extraString
        }
    }

    fun extractData(notification: Notification, byteArrays: MutableMap<String, ByteArray>, bitmaps: MutableMap<String, Bitmap>) {
        val notificationList = extractPages(notification)
        if (notificationList.isNotEmpty()) {
            NBLog.d(TAG,"extractPageData","wearablePage size: " + notificationList.size)
            for(wearablePage in notificationList) {
                // Pages whose extras come back null are skipped.
                val extras = NotificationCompat.getExtras(wearablePage)
                if (extras != null) {
                    addByteArrayFeatures(extras, byteArrays)
                    addBitmapFeatures(extras, bitmaps)
                }
            }
        }
    }

    fun hasTag(notification: Notification): Boolean {
        // Any non-null bridge tag counts as having a tag.
        WearableExtender(notification).getBridgeTag()?.let {
            NBLog.w(TAG, "hasTag", "bridgeTag : $it")
            return true
        }
        return false
    }
}
