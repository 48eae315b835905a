/*
 * SAX handler that builds a list of promotion entries from featured-app XML. startElement empties
 * the text buffer for every element and starts a fresh entry at each appInfo, and characters
 * appends text to that buffer. endElement copies the buffered text into the current entry's field
 * chosen by the closing tag, and when appInfo closes it adds the entry to the list. Read
 * appInfoPromotionList only after parsing has finished.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.common.xmlParser

import com.samsung.android.companionservice.aidl.watchapps.AppInfoPromotion
import com.samsung.android.companionservice.watchapps.common.WALog

import org.xml.sax.Attributes
import org.xml.sax.SAXException
import org.xml.sax.helpers.DefaultHandler

/**
 * Handles the parsing of the Featured Data List, this is used to retrieve
 * promotion items information for Watch Apps
 */
class WatchAppsGalaxyStoreFeaturedAppsParser : DefaultHandler() {

    private val TAG = "WatchAppsGalaxyStoreFeaturedAppsParser"
    /**
     * Grows across the whole parse and is never cleared, so reusing one handler for a second
     * document appends to the earlier results.
     */
    private val mappList: ArrayList<AppInfoPromotion> = ArrayList()
    /**
     * Entry under construction; it stays set after its appInfo closes, so it is null only before
     * the first appInfo opens.
     */
    private var mappInfo: AppInfoPromotion? = null
    /**
     * Replaced on each start tag, so it holds only the text read since the most recent element
     * opened.
     */
    private var content: StringBuilder? = null

    private val APP_INFO = "appInfo"
    private val PRODUCT_ID = "productID"
    private val PRODUCT_NAME = "productName"
    private val APP_ID = "appId"
    private val hAPP_ID = "hostAppId"
    private val wAPP_ID = "gearAppId"
    private val WF_PRODUCT_ICON_IMG_URL = "iconImgURL"
    private val APP_PRODUCT_ICON_IMG_URL = "productIconImgURL"
    private val ICON_IMG_URL = "iconImgURL"
    private val PRODUCT_RATE = "averageRating"
    private val PRICE = "price"
    private val CURRENCY_UNIT = "currencyUnit"

    /**
     * Price and currency of the current entry, reset at each appInfo start and combined only when
     * that appInfo closes, so their order inside the entry does not matter.
     */
    private var price: Float? = null
    private var currency: String? = null


    override fun characters(ch: CharArray, start: Int, length: Int) {
        content?.append(ch, start, length)
    }


    @Throws(SAXException::class)
    override fun endElement(uri: String, localName: String, qName: String) {
        super.endElement(uri, localName, qName)

        if (localName == APP_INFO) {
            if (mappInfo != null) {
                // A missing, unparsable or zero price leaves mFormattedPrice untouched; for
                // example, price 2.5 with currency EUR gives "2.5EUR".
                price?.let {
                    if (it > 0) {
                        mappInfo?.mFormattedPrice = it.toString() + currency
                        WALog.d(TAG, "mFormattedPrice: ${mappInfo?.mFormattedPrice}")
                    }
                }
                mappList.add(mappInfo!!)
            }
        } else if (localName == PRODUCT_ID) {
            mappInfo?.mProductID = content.toString()
            WALog.d(TAG, " APP PRODUCT_ID: $content")
        } else if (localName == PRODUCT_NAME) {
            mappInfo?.mProductName = content.toString().trim { it <= ' ' }
            WALog.d(TAG, " APP PRODUCT_NAME: ${content.toString().trim { it <= ' ' }}")
        } else if (localName == hAPP_ID) {
            mappInfo?.mwAppId = content.toString()
            mappInfo?.mhAppId = content.toString()
            WALog.d(TAG, " APP mhAppId: $content")
        } else if (localName == wAPP_ID) {
            mappInfo?.mwAppId = content.toString()
            mappInfo?.mhAppId = content.toString()
            WALog.d(TAG, " APP mwAppId: $content")
        } else if (localName == APP_ID) {
            mappInfo?.mwAppId = content.toString()
            mappInfo?.mhAppId = content.toString()
            WALog.d(TAG, " APP appId: $content")
        } else if (localName == APP_PRODUCT_ICON_IMG_URL) {
            mappInfo?.mProductIconImgURL = content.toString()
            WALog.d(TAG, "APP [APP_PRODUCT_ICON_IMG_URL]: mProductIconImgURL is set correctly")
        } else if (localName == PRODUCT_RATE) {
            mappInfo?.mProductRate = content.toString()
        } else if (localName == ICON_IMG_URL) {
            mappInfo?.mProductIconImgURL = content.toString()
            WALog.d(TAG, "APP [ICON_IMG_URL]: mProductIconImgURL is set correctly")
        } else if (localName == PRICE) {
            try {
                // Non-numeric text yields null instead of an exception, and a null price later
                // skips the price formatting.
                price = content.toString().toFloatOrNull()
            } catch (e: Exception) {
                WALog.e(TAG, "could not convert to float [$content] exception: ${e.message}")
            }
        } else if (localName == CURRENCY_UNIT) {
            currency = content.toString()
        }
    }

    @Throws(SAXException::class)
    override fun startElement(
        uri: String,
        localName: String,
        qName: String,
        attributes: Attributes
    ) {
        super.startElement(uri, localName, qName, attributes)
        content = StringBuilder()
        if (APP_INFO == localName) {
            mappInfo = AppInfoPromotion()
            price = null
            currency = null
        }
    }

    val appInfoPromotionList: ArrayList<AppInfoPromotion>
        get() = mappList
}
