/*
 * Builds an XML string from a ClockCustomSettingData, either for a watch face's settings app or
 * for its items. generateResultXml creates a DOM document with an Application root. The root
 * carries a type attribute and PackageName, DisplayName and XMLRevisionVersion children. The root
 * and the item list are then passed to MakeResultDocument.makeV2Document, and toString serializes
 * the result. Missing app info, a missing item list, missing preview info or any exception in
 * generateResultXml all give an empty string instead of an error.
 */
package com.samsung.android.waterplugin.watchface.common.util

import android.content.Context
import com.samsung.android.companionservice.aidl.watchface.ClockCustomSettingData
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.w3c.dom.Document
import java.io.StringWriter

object XmlUtil {
    private const val TAG = "XmlUtil"

    /**
     * The result is the indented XML text. Any exception thrown in the try block is caught, its
     * message is logged through LogUtils, and the method falls through to return "".
     */
    fun generateResultXml(
        context: Context,
        packageName: String,
        className: String,
        clockCustomSettingData: ClockCustomSettingData
    ): String {
        try {
            val appInfo = clockCustomSettingData.settingsAppInfo ?: return ""
            val documentBuilderFactory = DocumentBuilderFactory.newInstance()
            val documentBuilder = documentBuilderFactory.newDocumentBuilder()
            val doc = documentBuilder.newDocument()

            val applicationElement = doc.createElement("Application")
            doc.appendChild(applicationElement)
            applicationElement.setAttribute(
                "type",
                appInfo.type
            )
            WFLog.d(
                TAG,
                "makeSelectionData() - ATTRIBUTE_NAME_TYPE" + appInfo.type
            )

            val packageNameElement = doc.createElement("PackageName").apply {
                textContent = clockCustomSettingData.settingsAppInfo?.packageName
            }
            applicationElement.appendChild(packageNameElement)
            WFLog.d(
                TAG,
                "makeSelectionData() - TAG_PACKAGE_NAME" + appInfo.packageName
            )

            val displayNameElement = doc.createElement("DisplayName").apply {
                textContent = clockCustomSettingData.settingsAppInfo?.displayName
            }
            applicationElement.appendChild(displayNameElement)

            WFLog.d(
                TAG,
                "makeSelectionData() - TAG_DISPLAY_NAME" + clockCustomSettingData.settingsAppInfo?.displayName
            )

            val xmlRevisionElement = doc.createElement("XMLRevisionVersion").apply {
                textContent = clockCustomSettingData.settingsAppInfo?.xMLRevisionVersion
            }
            applicationElement.appendChild(xmlRevisionElement)

            WFLog.d(
                TAG,
                "makeSelectionData() - TAG_XML_REVISION_VERSION" + clockCustomSettingData.settingsAppInfo?.xMLRevisionVersion
            )
            // The preview info is only checked here and is not passed on. This check runs after
            // the header elements are built, so a failure discards that work and returns "".
            if(clockCustomSettingData.settingsItemInfoList?.itemList == null || clockCustomSettingData.settingsClockPreviewInfo == null) return ""
            MakeResultDocument.makeV2Document(
                doc, applicationElement, clockCustomSettingData.settingsItemInfoList?.itemList ?: null)

            // If serialization fails, toString throws a RuntimeException, which the catch below
            // turns into an empty string.
            val result = toString(doc)
            WFLog.w(TAG, "makeSelectionData() - result is $result")
            return result
        } catch (e: Exception) {
            LogUtils.watchfaceDebugString("Exception message ", e.message, TAG)
        }
        return ""
    }


    /**
     * Serializes the whole document with a default Transformer, which copies the tree as is.
     * Output is indented and declares UTF-8 encoding. Unlike generateResultXml, any failure here
     * reaches the caller as a RuntimeException that wraps the cause.
     */
    fun toString(doc: Document): String {
        try {
            val sw = StringWriter()
            val tf = TransformerFactory.newInstance()
            val transformer = tf.newTransformer()
            transformer.setOutputProperty(OutputKeys.INDENT, "yes")
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8")
            val domSource = DOMSource(doc)
            val sr = StreamResult(sw)
            transformer.transform(domSource, sr)
            return sw.toString() ?: ""
        } catch (e: Exception) {
            throw RuntimeException("Error converting to String", e);
        }
    }
}
