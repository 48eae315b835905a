/*
 * Parses an update-check XML response with a SAX reader into a WatchAppsStoreUpdateCheckResult and
 * a list of per-app results. getParserResult resets the shared state and hands this handler to the
 * reader, which then calls startElement, characters and endElement for each element. Closing tags
 * copy the gathered text into the field they name, and each closing appInfo adds the current
 * per-app result to the list. All per-parse state is kept in fields, so one instance parses one
 * document at a time.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.common.xmlParser

import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.model.WatchAppsGalaxyStoreUpdateCheckAppInfoResult
import com.samsung.android.companionservice.watchapps.watchappsstore.common.data.WatchAppsStoreUpdateCheckResult
import java.io.ByteArrayInputStream
import java.io.StringReader
import javax.xml.parsers.SAXParserFactory
import org.xml.sax.Attributes
import org.xml.sax.InputSource
import org.xml.sax.SAXException
import org.xml.sax.helpers.DefaultHandler

/**
 * For Galaxy Store - XML Parser
 */
class WatchAppsGalaxyStoreUpdateResponseParser : DefaultHandler(), WatchAppsStoreXMLParserInterface {
    /**
     * Text of the element being read. It is replaced at every start tag and is null until the
     * first one, so text outside any element is dropped.
     */
    private var sbContent: StringBuilder? = null
    private val TAG = "WatchAppsGalaxyStoreUpdateResponseParser"
    private var updateCheckResult: WatchAppsStoreUpdateCheckResult? = null

    private var appInfoResult: WatchAppsGalaxyStoreUpdateCheckAppInfoResult? = null

    private var appInfoResultList: MutableList<WatchAppsGalaxyStoreUpdateCheckAppInfoResult>? = null

    /**
     * Turns true at the first appInfo start tag and stays true for the rest of the parse. While it
     * is true, resultCode and resultMsg go to the current per-app result instead of the top-level
     * one.
     */
    private var isInnerParseStarted = false

    override fun characters(ch: CharArray, start: Int, length: Int) {
        sbContent?.append(ch, start, length)
    }

    @Throws(SAXException::class)
    override fun endElement(uri: String, localName: String, qName: String) {
        super.endElement(uri, localName, qName)
        // The reader is namespace-aware, so localName is filled and a prefixed tag still matches
        // by its local part. Tags not listed here are ignored.
        when (localName) {
            "serverType" -> appInfoResult?.serverType = sbContent.toString()
            "resultMsg" -> {
                if (isInnerParseStarted) {
                    appInfoResult?.resultMsg = sbContent.toString()
                } else {
                    updateCheckResult?.resultMsg = sbContent.toString()
                }
            }
            "productId" -> appInfoResult?.productId = sbContent.toString()
            "appInfo" -> appInfoResult?.let {
                if (appInfoResultList == null) {
                    appInfoResultList = mutableListOf()
                }
                appInfoResultList?.add(it)
            }
            "resultCode" -> {
                if (isInnerParseStarted) {
                    appInfoResult?.resultCode = sbContent.toString()
                } else {
                    updateCheckResult?.resultCode = sbContent.toString()
                }
            }
            "contentSize" -> appInfoResult?.contentSize = sbContent.toString()
            "appId" -> appInfoResult?.appId = sbContent.toString()
            "versionCode" -> appInfoResult?.versionCode = sbContent.toString()
            "versionName" -> appInfoResult?.versionName = sbContent.toString()
        }
    }

    /**
     * State is reset first so that a reused instance keeps nothing from an earlier response. If
     * parsing throws, the error is only logged, and the result keeps any top-level resultCode and
     * resultMsg read before the failure while appInfoList stays unset.
     */
    override fun getParserResult(sourceXMLString: String): WatchAppsStoreUpdateCheckResult? {
        isInnerParseStarted = false
        appInfoResultList = null
        updateCheckResult = WatchAppsStoreUpdateCheckResult()
        val inputStream = ByteArrayInputStream(sourceXMLString.toByteArray(Charsets.UTF_8))
        try {
            val xmlReader = SAXParserFactory.newInstance().apply { isNamespaceAware = true }.newSAXParser().xmlReader
            // External entities of the response are never resolved
            xmlReader.setEntityResolver { _, _ -> InputSource(StringReader("")) }
            xmlReader.contentHandler = this
            xmlReader.parse(InputSource(inputStream))
            WALog.i(TAG, "[getParserResultList] count: ${appInfoResultList?.size}")
            updateCheckResult?.appInfoList = appInfoResultList
        } catch (e1: Exception) {
            WALog.e(TAG, "[getParserResultList] : Exception  ${e1.message}")
        } finally {
            try {
                inputStream.close()
            } catch (e: Exception) {
                LogHelper.logWithDetail("[getParserResultList] IOException in closing InputStream. ", e.message, WALog, TAG)
            }
        }
        isInnerParseStarted = false
        return updateCheckResult
    }

    @Throws(SAXException::class)
    override fun startElement(uri: String, localName: String, qName: String, attributes: Attributes) {
        super.startElement(uri, localName, qName, attributes)
        sbContent = StringBuilder()
        // Compares the constant with localName, so this branch runs only for an opening appInfo
        // tag.
        when ("appInfo") {
            localName -> {
                appInfoResult = WatchAppsGalaxyStoreUpdateCheckAppInfoResult()
                isInnerParseStarted = true
            }
        }
    }

}
