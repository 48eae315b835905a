/*
 * Reads a watch face's settings XML into a DOM, then fills caller-supplied setting, preview,
 * app-info and sampler objects from it. It can also read a matching result XML that marks which
 * selections are chosen, and bundle everything into a ClockCustomSettingData.
 * makeCustomDataToParse drives the flow: parseSettingXML first (parseDocument, then the
 * Application, Preview and Sampler tags), then parseResultXML, which re-applies chosen selections
 * and favourites. The settings DOM and its open stream live in instance fields shared by those
 * steps, so the tag readers only work after parseDocument succeeds. The two public parse methods
 * are synchronized on the instance, so calls on one DataParser never interleave.
 */
package com.samsung.android.waterplugin.watchface.common.parser

import android.content.Context
import com.samsung.android.companionservice.aidl.watchface.BGComplication
import com.samsung.android.companionservice.aidl.watchface.ClockCustomSettingData
import com.samsung.android.companionservice.aidl.watchface.ClockSampler
import com.samsung.android.companionservice.aidl.watchface.ClockSamplerData
import com.samsung.android.companionservice.aidl.watchface.ClockSamplerPreview
import com.samsung.android.companionservice.aidl.watchface.ColorPickingBackgroundSelection
import com.samsung.android.companionservice.aidl.watchface.ColorPickingBackgroundSelections
import com.samsung.android.companionservice.aidl.watchface.Complication
import com.samsung.android.companionservice.aidl.watchface.ISelection
import com.samsung.android.companionservice.aidl.watchface.ResultExtraInfo
import com.samsung.android.companionservice.aidl.watchface.Selection
import com.samsung.android.companionservice.aidl.watchface.Selections
import com.samsung.android.companionservice.aidl.watchface.SettingItems
import com.samsung.android.companionservice.aidl.watchface.SettingsAppInfo
import com.samsung.android.companionservice.aidl.watchface.SettingsClockPreviewInfo
import com.samsung.android.companionservice.aidl.watchface.SettingsItemInfo
import com.samsung.android.companionservice.watchface.util.WatchFaceFolderUtil
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.WatchfaceUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import org.xml.sax.SAXException
import org.xml.sax.SAXParseException

/**
 * Bound to one watch face package at construction; its three helper parsers are created once here
 * and reused by every parse call on this instance.
 */
class DataParser(context: Context, packageName: String) {
    /**
     * Stream over the settings file opened by parseDocument; it stays open until parseSettingXML
     * closes it, or parseDocument closes it itself when the XML fails to parse.
     */
    private var xmlData: BufferedInputStream? = null
    private val mContext: Context
    private val mResultXmlParser: ResultXmlParser
    private val mSettingPreviewTagParser: SettingPreviewTagParser
    private val mSettingXmlParser: SettingXmlParser
    /**
     * DOM of the settings file most recently parsed; the Preview, Application and Sampler readers
     * all query it, so they depend on parseDocument having assigned it.
     */
    private var settingDocument: Document? = null
    /**
     * Only read at construction, to build mResultXmlParser.
     */
    private var wfPackageName = ""
    
    init {
        wfPackageName = ""
        WFLog.i("DataParser", "DataParser_")
        mContext = context
        wfPackageName = packageName
        mSettingPreviewTagParser = SettingPreviewTagParser()
        mSettingXmlParser = SettingXmlParser(context)
        mResultXmlParser = ResultXmlParser(wfPackageName)
    }
    
    /**
     * Resolves the settings file as <watch face folder><packageName>/<resId>/<resId>_settings.xml,
     * so resId "foo" becomes ".../foo/foo_settings.xml". When resId already ends in
     * "_settings.xml" the file name is kept as is, but the directory part then also carries that
     * suffix.
     */
    private fun getSettingsXmlFIle(packageName: String, resId: String): File {
        val xmlName: String
        xmlName = if (!resId.endsWith("_settings.xml")) {
            java.lang.String.valueOf(resId) + "_settings.xml"
        } else {
            resId
        }
        val watchFaceFolderPath: String? = WatchFaceSharedUtil.getWatchFaceFolderPath(mContext)
        // The folder path is joined to packageName with no separator inserted between them.
        val mSettingFilePath: String =
            watchFaceFolderPath + packageName + File.separator + resId + File.separator
        return File(mSettingFilePath, xmlName)
    }
    
    /**
     * Returns false only when the settings file is absent, leaving settingDocument untouched. A
     * parse failure closes the stream and rethrows. On success the stream is left open for
     * parseSettingXML to close.
     */
    private fun parseDocument(packageName: String, resId: String): Boolean {
        WFLog.i("DataParser", "parseDocument() - START")
        val settingXmlFile = getSettingsXmlFIle(packageName, resId)
        WFLog.w("DataParser", "setting file path : " + settingXmlFile.absolutePath)
        if (!settingXmlFile.exists()) {
            WFLog.e("DataParser", "Setting file is not exist!!!")
            return false
        }
        // Opened outside the try, so an error while opening propagates straight to the caller with
        // nothing to close.
        xmlData = BufferedInputStream(FileInputStream(settingXmlFile))
        try {
            settingDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xmlData, null as String?)
        } catch (e: Exception) {
            try {
                xmlData?.close()
            } catch (ce: IOException) {
                ce.printStackTrace()
            }
            // Rethrowing lets a SAXParseException reach makeCustomDataToParse, which then logs the
            // file's contents.
            throw e
        }
        WFLog.i("DataParser", "parseDocument() - END")
        return true
    }
    
    /**
     * Takes only the first FavouritesList element and collects the text of each SubItem under it
     * in document order, so two SubItems "a" and "b" give ["a", "b"]. extraInfo.favouritesList is
     * replaced only when at least one SubItem exists; otherwise it keeps its previous value.
     */
    private fun parseExtraInfo(doc: Element, extraInfo: ResultExtraInfo) {
        var subItem: Element?
        val favoritesItemNodeList: NodeList? = doc.getElementsByTagName("FavouritesList")
        if (favoritesItemNodeList != null && favoritesItemNodeList.length > 0) {
            val item: Node? = favoritesItemNodeList.item(0)
            if (item != null) {
                val element: Element = item as Element
                val favoritesList: ArrayList<String> = ArrayList()
                // getElementsByTagName matches all descendants, so SubItem elements nested at any
                // depth under the list are included.
                val nodeList2: NodeList? = element.getElementsByTagName("SubItem")
                if (nodeList2 != null && nodeList2.length > 0) {
                    val subItemLength: Int = nodeList2.length
                    DashboardUtils2.infoWithNumber(subItemLength, "TAG_SUBITEM - ", "DataParser")
                    for (i in 0 until subItemLength) {
                        subItem = nodeList2.item(i) as? Element
                        subItem?.let { favoritesList.add(it.textContent) }
                    }
                    extraInfo.favouritesList = favoritesList
                }
            }
        }
    }
    
    /**
     * Hands the first Preview element in the settings DOM to SettingPreviewTagParser, then
     * rebuilds the selected-attribute set from itemList. Any exception, including a missing
     * Preview element or no parsed document, is printed and yields false.
     */
    private fun parsePreviewTagInSettingsFile(
        clockPreviewInfo: SettingsClockPreviewInfo,
        itemList: ArrayList<SettingsItemInfo>,
    ): Boolean {
        WFLog.i("DataParser", "parsePreviewTagInSettingsFile() - START")
        var result = false
        try {
            val settingPreviewNode: NodeList? = settingDocument!!.getElementsByTagName("Preview")
            mSettingPreviewTagParser.parse(clockPreviewInfo, settingPreviewNode!!.item(0) as Element)
            // Runs after the preview parse because updateSelectionResult writes into the colour
            // table and attribute set that the preview data carries.
            updateSelectionResult(clockPreviewInfo, itemList)
            result = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        WFLog.i("DataParser", "parsePreviewTagInSettingsFile() - END")
        return result
    }
    
    /**
     * Feeds the first Result element under the result document's root to ResultXmlParser, which
     * updates itemData, then recomputes selected attributes and reads favourites in that order. It
     * returns true whenever it completes; any exception instead propagates to parseResultXML,
     * whose result then stays false.
     */
    private fun parseResultTag(
        itemData: ArrayList<SettingsItemInfo>,
        clockPreviewInfo: SettingsClockPreviewInfo,
        extraInfo: ResultExtraInfo,
        doc: Element,
        deviceId: String?,
        settingFile: File
    ): Boolean {
        val resultNode = doc.getElementsByTagName("Result").item(0) as Element
        WFLog.i("DataParser", "parseResultTag [1]")
        mResultXmlParser.parse(itemData, resultNode)
        updateSelectionResult(clockPreviewInfo, itemData)
        parseExtraInfo(doc, extraInfo)
        return true
    }
    
    /**
     * Resets the sampler to length 0, unsupported and no preview paths, then reads the first
     * Sampler element of the settings DOM. Each Preview child becomes one sampler entry at its
     * index, with its image paths and a map from item name to selection. A user-made sampler from
     * the device folder may then be appended after them. Exceptions are logged and leave the
     * sampler as filled up to that point.
     */
    private fun parseSamplerTagInSettingsFile(
        clockSamplerData: ClockSampler, itemData: ArrayList<SettingsItemInfo>?,
        packageName: String, resId: String, deviceId: String?,
    ) {
        var resultXml: Element
        WFLog.i("DataParser", "parseSamplerTagInSettingsFile() - START")
        try {
            clockSamplerData.length = 0
            clockSamplerData.isSupport = false
            clockSamplerData.previewImagePaths = null
            if (settingDocument != null) {
                val samplerNodeList: NodeList? = settingDocument!!.getElementsByTagName("Sampler")
                if (samplerNodeList != null) {
                    val samplerElement: Element? = samplerNodeList.item(0) as Element?
                    if (samplerElement != null) {
                        val focus: String = samplerElement.getAttribute("focus_image")
                        val previewNodeList: NodeList? = samplerElement.getElementsByTagName("Preview")
                        if (previewNodeList != null) {
                            val length: Int = previewNodeList.length
                            clockSamplerData.length = length
                            WFLog.i("DataParser", "SamplerTagParsing_SettingsFile mSamplerLength : $length")
                            // A Sampler element with no Preview descendants marks the watch face
                            // as not supporting samplers.
                            if (clockSamplerData.length == 0) {
                                WFLog.e(
                                    "DataParser",
                                    "SamplerTagParsing_SettingsFile No child tag in <Sampler> of settings.xml!!!"
                                )
                                clockSamplerData.isSupport = false
                            } else {
                                clockSamplerData.isSupport = true
                                val previewImagePaths: ArrayList<ClockSamplerPreview> = ArrayList()
                                // Maps each item name to the first currently selected entry; items
                                // named "ticking_sound" (any case), items whose
                                // isConditionalAvialable is true, and items with no selection are
                                // left out.
                                val selectedItemMap: HashMap<String, ISelection> = HashMap()
                                if (itemData != null) {
                                    for (item in itemData) {
                                        val itemId: String? = item.name
                                        val selections: Selections? = item.selections
                                        if (itemId != null && selections != null && !itemId.equals(
                                                "ticking_sound",
                                                true
                                            )
                                        ) {
                                            // getSelected is called twice, once for the log line
                                            // and again before use.
                                            var clockSamplerSelectedDataList = selections.getSelected()
                                            WFLog.d(
                                                "DataParser",
                                                "SamplerTagParsing_SettingsFile: settingsItemInfoList selection selectedSize " + clockSamplerSelectedDataList?.size.toString()
                                            )
                                            clockSamplerSelectedDataList = selections.getSelected()
                                            if (clockSamplerSelectedDataList != null && !clockSamplerSelectedDataList.isEmpty()) {
                                                if (!item.isConditionalAvialable) {
                                                    // Only index 0 is kept, so an item with several
                                                    // selected entries contributes just its first.
                                                    selectedItemMap[itemId] = clockSamplerSelectedDataList[0]
                                                }
                                            }
                                        }
                                    }
                                }
                                // Starts an empty list that setSamplerInfoListItem then fills
                                // index by index, 0 up to length - 1.
                                clockSamplerData.samplerItemInfoList = ArrayList()
                                var i: Int
                                i = 0
                                while (i < length) {
                                    resultXml = previewNodeList.item(i) as Element
                                    val previewImageFile = resultXml.getAttribute("preview")
                                    
                                    val clockSamplerPreview = ClockSamplerPreview(previewImageFile)
                                    // sampler_bg and sampler_language are optional per preview;
                                    // without them those fields keep whatever ClockSamplerPreview
                                    // starts with.
                                    if (resultXml.hasAttribute("sampler_bg")) {
                                        clockSamplerPreview.samplerBackground = resultXml.getAttribute("sampler_bg")
                                        WFLog.d("DataParser", "Sampler BG image " + clockSamplerPreview.samplerBackground)
                                    }
                                    if (resultXml.hasAttribute("sampler_language")) {
                                        clockSamplerPreview.samplerLanguageView =
                                            resultXml.getAttribute("sampler_language")
                                        WFLog.d(
                                            "DataParser",
                                            "Sampler language image " + clockSamplerPreview.samplerLanguageView
                                        )
                                    }
                                    previewImagePaths.add(clockSamplerPreview)
                                    // Example: a preview lists hands=h2, while the current
                                    // selections are hands=h1 and bg=b3; after the merge below the
                                    // entry holds hands=h2 (the preview wins) and bg=b3 (filled
                                    // from the selection).
                                    val updatedSamplerAttrs: HashMap<String, ClockSamplerData?> =
                                        updateSamplerAttributes(resultXml)
                                    
                                    // Items missing from this preview fall back to the current selection
                                    for (key in selectedItemMap.keys) {
                                        if (!updatedSamplerAttrs.containsKey(key)) {
                                            updatedSamplerAttrs[key] = ClockSamplerData(selectedItemMap[key])
                                        }
                                    }
                                    clockSamplerData.setSamplerInfoListItem(i, updatedSamplerAttrs)
                                    i++
                                }
                                // The paths list is stored before parseUserSamplerResultXML runs,
                                // because that method appends the user sampler's preview to this
                                // same list.
                                clockSamplerData.previewImagePaths = previewImagePaths
                                clockSamplerData.focusImage = focus
                                parseUserSamplerResultXML(clockSamplerData, packageName, resId, deviceId)
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            WFLog.d("DataParser", "parseSamplerTagInSettingsFile - CATCH " + ex.message)
            ex.printStackTrace()
        }
        WFLog.i("DataParser", "parseSamplerTagInSettingsFile() - END")
    }
    
    /**
     * Passes the first Application element and appVersion to SettingXmlParser, which fills
     * clockPreviewInfo, clockAppInfo and itemData. It returns true only if no exception occurs; a
     * missing document or Application element ends in the NullPointerException branch and false.
     */
    private fun parseSettingsTagInSettingsFile(
        appVersion: Long,
        itemData: ArrayList<SettingsItemInfo>,
        clockPreviewInfo: SettingsClockPreviewInfo,
        clockAppInfo: SettingsAppInfo,
    ): Boolean {
        WFLog.i("DataParser", "parseSettingsTagInSettingsFile() - START")
        var result = false
        try {
            val settingsXmlFile: NodeList? = settingDocument!!.getElementsByTagName("Application")
            val mAppSettingsNode: Element = settingsXmlFile!!.item(0) as Element
            mSettingXmlParser.parse(appVersion, clockPreviewInfo, clockAppInfo, itemData, mAppSettingsNode)
            result = true
        } catch (e: NullPointerException) {
            e.printStackTrace()
            WFLog.e("DataParser", "Error while parsing _settings.xml")
        } catch (e: SAXException) {
            e.printStackTrace()
            LogUtils.watchfaceErrorString("Error while parsing SAXException:: ", e.exception.message, "DataParser")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        WFLog.i("DataParser", "parseSettingsTagInSettingsFile() - END")
        return result
    }
    
    /**
     * Appends one entry at index equal to the current length and then increments length, so with 3
     * preset previews the user sampler lands at index 3 and length becomes 4. A result document
     * with no Result element fails the cast; that exception is not among
     * parseUserSamplerResultXML's catches, so it reaches parseSamplerTagInSettingsFile's general
     * handler.
     */
    private fun parseUserResultTag(mClockSamplerData: ClockSampler, xmlRootNode: Element) {
        val resultXmlNode: Element = xmlRootNode.getElementsByTagName("Result").item(0) as Element
        val updatedSamplerAttrs: HashMap<String, ClockSamplerData?> =
            updateSamplerAttributes(resultXmlNode)
        val length = mClockSamplerData.length
        mClockSamplerData.setSamplerInfoListItem(length, updatedSamplerAttrs)
        mClockSamplerData.length = length + 1
        mClockSamplerData.isUserSamplerAdded = true
    }
    
    /**
     * Looks for a user sampler in the per-device folder at <device
     * folder><packageName>/<resId>/<resId>_result_user_sampler.xml, with its preview image at
     * <resId>_sampler.png beside it. Nothing happens when deviceId is null, the device folder path
     * is empty, or the result file is missing or zero bytes long.
     */
    private fun parseUserSamplerResultXML(clockSamplerData: ClockSampler, packageName: String, resId: String, deviceId: String?) {
        if (deviceId == null) {
            WFLog.d("DataParser", "parseUserSamplerResultXML() device Id is null")
            return
        }
        var settingName: String
        WFLog.d("DataParser", "parseUserSamplerResultXML() - START")
        settingName = if (!resId.endsWith("_settings.xml")) {
            java.lang.String.valueOf(resId) + "_settings.xml"
        } else {
            resId
        }
        var resultName: String
        // resId "foo" gives "foo_result_user_sampler.xml"; a resId already ending in that suffix
        // is used unchanged.
        resultName = if (!resId.endsWith("_result_user_sampler.xml")) {
            java.lang.String.valueOf(resId) + "_result_user_sampler.xml"
        } else {
            resId
        }
        val deviceFolderPath: String? = WatchFaceFolderUtil.getGMDeviceFolderFullPath(mContext, deviceId)
        if (deviceFolderPath == null || deviceFolderPath.length == 0) {
            WFLog.d("DataParser", "Exit parseUserSamplerResultXML() : folder path is null or empty")
        } else {
            val deviceFolderFullPath: String? = WatchFaceFolderUtil.getGMDeviceFolderFullPath(mContext, deviceId)
            val mSettingFilePath: String =
                deviceFolderFullPath + packageName + File.separator + resId + File.separator
            val settingFile = File(mSettingFilePath, settingName)
            val resultFile = File(mSettingFilePath, resultName)
            // mSettingFilePath already ends in a separator, so this yields
            // ".../foo/foo_sampler.png" for resId "foo".
            val userSamplerPreviewFileName: String = mSettingFilePath + resId + "_sampler.png"
            if (resultFile.exists()) {
                WFLog.d("DataParser", "User Sampler Result file is existed.")
                var resultStream: InputStream? = null
                try {
                    val factory: DocumentBuilderFactory = DocumentBuilderFactory.newInstance()
                    val builder: DocumentBuilder = factory.newDocumentBuilder()
                    if (resultFile.length() <= 0) {
                        WFLog.e("DataParser", "Exit parseUserSamplerResultXML() : user sampler resultFile size is 0!")
                    } else {
                        resultStream = BufferedInputStream(FileInputStream(resultFile))
                        val resultDoc: Document? = builder.parse(resultStream, null as String?)
                        WFLog.i(
                            "DataParser",
                            "parseUserSamplerResultXML doc = " + (resultDoc ?: "null") + " "
                        )
                        if (resultDoc != null) {
                            val result: Element = resultDoc.documentElement
                            WFLog.i("DataParser", "parseUserSamplerResultXML result = $result")
                            parseUserResultTag(clockSamplerData, result)
                            val previewImagePaths = clockSamplerData.previewImagePaths
                            // Adding the image after parseUserResultTag keeps preview paths and
                            // sampler entries aligned: the user sampler is last in both. If
                            // previewImagePaths is null, no image is added.
                            previewImagePaths?.add(ClockSamplerPreview(userSamplerPreviewFileName))
                        }
                    }
                } catch (e1: FileNotFoundException) {
                    e1.printStackTrace()
                } catch (e: ParserConfigurationException) {
                    e.printStackTrace()
                } catch (e2: IOException) {
                    e2.printStackTrace()
                } catch (e3: SAXException) {
                    e3.printStackTrace()
                } finally {
                    // Runs whether parsing succeeded or threw one of the caught exceptions, so the
                    // result file is never left open.
                    resultStream?.let {
                        try {
                            it.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                WFLog.d("DataParser", "user sampler Result file is not existed.")
            }
            WFLog.i("DataParser", "parseUserSamplerResultXML() - END")
        }
    }
    
    /**
     * Builds one sampler entry's map in one of two forms. If the node has any Item descendants,
     * each Item name maps to a Selection built from the id of its first Selection child, and a
     * later duplicate name overwrites an earlier one. Otherwise a single "bgComplication" key
     * holds the first Backgrounds/background text and the first Complication (location attribute
     * plus text). Either of these may be absent, giving bgName "" or a null complication. An Item
     * with no Selection child makes the cast fail and throws.
     */
    private fun updateSamplerAttributes(xmlRootNode: Element): HashMap<String, ClockSamplerData?> {
        val clockSamplerDataMap: HashMap<String, ClockSamplerData?> = HashMap()
        var sampler: Element
        var complicationList: NodeList? = xmlRootNode.getElementsByTagName("Item")
        if (complicationList!!.length > 0) {
            val itemCount: Int = complicationList.length
            for (i in 0 until itemCount) {
                sampler = complicationList.item(i) as Element
                val itemId: String = sampler.getAttribute("name")
                val selectedItem: Element = (sampler.getElementsByTagName("Selection").item(0)) as Element
                val id: String = selectedItem.getAttribute("id")
                WFLog.i("DataParser", "SamplerTagParsing_SettingsFile Id : $id")
                val selection: ISelection = Selection(id)
                clockSamplerDataMap[itemId] = ClockSamplerData(selection)
            }
        } else {
            var bgName = ""
            complicationList = xmlRootNode.getElementsByTagName("Backgrounds")
            if (complicationList != null && complicationList.length > 0) {
                val bg: Element = complicationList.item(0) as Element
                val backgroundElement: Element = bg.getElementsByTagName("background").item(0) as Element
                bgName = backgroundElement.textContent
                DashboardUtils2.info("SamplerTagParsing_SettingsFile bgName : ", bgName, "DataParser")
            }
            complicationList = xmlRootNode.getElementsByTagName("Complication")
            var complication: Complication? = null
            if (complicationList != null && complicationList.length > 0) {
                sampler = complicationList.item(0) as Element
                val location: String = sampler.getAttribute("location")
                val compName: String = sampler.textContent
                WFLog.i(
                    "DataParser",
                    "SamplerTagParsing_SettingsFile location : $location compName : $compName"
                )
                complication = Complication(location, compName)
            }
            val selection = BGComplication(bgName, complication)
            // Here the selection slot is null and the data rides in the BGComplication; the merge
            // loop in the caller can still add item selections beside this key.
            clockSamplerDataMap["bgComplication"] = ClockSamplerData(null, selection)
        }
        return clockSamplerDataMap
    }
    
    /**
     * Clears and rebuilds the preview's selected-attribute set from the target attribute of every
     * selected entry in every item; items whose selections are null are logged and skipped. For
     * colour-picking backgrounds it also copies the chosen colours into the preview's colour
     * table. A selected entry with null targets, or a missing colour table, throws to the caller.
     */
    private fun updateSelectionResult(
        clockPreviewInfo: SettingsClockPreviewInfo,
        itemDataList: ArrayList<SettingsItemInfo>
    ) {
        clockPreviewInfo.clearSelectedAttributes()
        for (item in itemDataList) {
            val data = item.selections?.getSelected()
            if (data == null) {
                LogUtils.watchfaceErrorString(
                    "updateSelectionResult() - selection is null. from itemInfo : ",
                    item.id,
                    "DataParser"
                )
            } else {
                for (selected in data) {
                    for (target in selected!!.targets!!) {
                        val attributesId = target.attribute
                        if (attributesId != null) {
                            clockPreviewInfo.addSelectedAttribute(attributesId)
                        }
                    }
                    if (selected is ColorPickingBackgroundSelection
                        && item.selections is ColorPickingBackgroundSelections
                    ) {
                        WFLog.d("DataParser", "updateSelectionResult() - update colors")
                        val colorsValues = selected.colors
                        // Each colour name is written with the value at its index in the chosen
                        // colours; for names ["primary", "accent"] where getColorIndex("accent")
                        // is 1, accent receives colors[1].
                        for (colorName in (item.selections as ColorPickingBackgroundSelections).colorNames) {
                            val colorTable = clockPreviewInfo.colorTable!!
                            val colorIndex =
                                (item.selections as ColorPickingBackgroundSelections).getColorIndex(colorName)
                            colorTable.updateColor(colorName, colorsValues!![colorIndex])
                        }
                    }
                }
            }
        }
        WFLog.d(
            "DataParser",
            "updateSelectionResult() - update completed : " + clockPreviewInfo.selectedAttributes
        )
    }
    
    /**
     * Entry point that builds fresh containers, parses the settings file, and parses the result
     * file only if settings parsing succeeded. A parse failure does not stop the containers from
     * being packed into data, so callers can receive partly filled objects. If an exception
     * escapes, data is returned without those fields set.
     */
    fun makeCustomDataToParse(
        packageName: String, className: String,
        favouriteId: Int, appVersion: Long, deviceId: String?,
    ): ClockCustomSettingData {
        var data: ClockCustomSettingData = ClockCustomSettingData()
        try {
            val settingsItemInfoList: ArrayList<SettingsItemInfo> = ArrayList()
            var clockPreviewInfo = SettingsClockPreviewInfo()
            var clockAppInfo = SettingsAppInfo()
            var extraInfo = ResultExtraInfo()
            var settingsItemInfoListWrapper = SettingItems()
            var clockSamplerData = ClockSampler()
            if (parseSettingXML(appVersion, settingsItemInfoList, clockPreviewInfo, clockAppInfo, clockSamplerData, packageName, className, deviceId)) {
                if (!parseResultXML(settingsItemInfoList, clockPreviewInfo, extraInfo, packageName, className, favouriteId, deviceId)) {
                    WFLog.d("DataParser", "Result File Parsing Failed $className")
                }
            } else {
                WFLog.d("DataParser", "Setting File Parsing Failed $className")
            }
            WFLog.d("DataParser", "writeResultXML() ${className}_result.xml creation done!!!!")
            data.settingsAppInfo = clockAppInfo
            data.settingsClockPreviewInfo = clockPreviewInfo
            settingsItemInfoListWrapper.itemList = settingsItemInfoList
            data.settingsItemInfoList = settingsItemInfoListWrapper
            data.resultExtraInfo = extraInfo
            data.setClockSampler(clockSamplerData)
            
        } catch (e2: SAXParseException) {
            WFLog.e("DataParser", "SAXParseException:: " + e2.message)
            e2.printStackTrace()
            val file = getSettingsXmlFIle(packageName, className)
            if (file.exists()) {
                val filecontent = file.readText(Charsets.UTF_8)
                WFLog.w("DataParser", "File Content: " + file.absolutePath + " ")
                WFLog.w("DataParser", filecontent + " ")
            } else {
                WFLog.e("DataParser", file.absolutePath + " is not exist")
            }
        } catch (e: Exception) {
            LogUtils.watchfaceErrorString("SAXParseException:: ", e.message, "DataParser")
        }
        
        return data
    }
    
    /**
     * Reads <className>_result.xml, taken from the default result path when favouriteId is -1 and
     * from the favourite's own path otherwise, and applies it through parseResultTag. It returns
     * true only when the file exists, is non-empty, parses, and parseResultTag completes. Other
     * failures are printed and give false.
     */
    @Synchronized
    fun parseResultXML(
        settingsItemInfoList: ArrayList<SettingsItemInfo>,
        settingsClockPreviewInfo: SettingsClockPreviewInfo,
        resultExtraInfo: ResultExtraInfo,
        packageName: String, className: String,
        favouriteId: Int,
        deviceId: String?,
    ): Boolean {
        WFLog.i("DataParser", "parseResultXML() - START - packageName:: $packageName favouriteId:: $favouriteId")
        var result = false
        var settingName: String
        var resultName: String
        // settingName and settingFile are computed here but only passed through to parseResultTag.
        settingName = if (!className.endsWith("_settings.xml")) {
            java.lang.String.valueOf(className) + "_settings.xml"
        } else {
            className
        }
        resultName = className
        if (!className.endsWith("_result.xml")) {
            resultName = java.lang.String.valueOf(className) + "_result.xml"
        }
        var settingFile = File(WatchFaceSharedUtil.getSettingXmlFilePath(mContext, packageName, className), settingName)
        var resultFile =
            if (!(favouriteId == -1)) File(WatchFaceSharedUtil.getResultXmlFilePath(mContext, packageName, className, favouriteId), resultName) else
                File(WatchfaceUtils.getDefaultResultXmlFilePath(mContext, packageName, className), resultName)
        
        // Dump the result file to the log in chunks of 1000 characters
        try {
            val resultContent = resultFile.readText(Charsets.UTF_8)
            WFLog.d("DataParser", "Robin")
            // For 2500 characters lastChunk is 2, logging [0,1000), [1000,2000) and [2000,2500).
            // For exactly 2000 characters the last pass logs an empty substring(2000, 2000). A
            // missing file throws on readText, which is caught, so nothing is logged.
            val lastChunk = resultContent.length / 1000
            for (chunk in 0..lastChunk) {
                val end = minOf((chunk + 1) * 1000, resultContent.length)
                WFLog.d("DataParser", resultContent.substring(chunk * 1000, end))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        WFLog.i("DataParser", "parseResultXML resultXmlFile = $resultFile")
        var resultStream: InputStream? = null
        var inputStream: InputStream? = null
        try {
            val factory: DocumentBuilderFactory = DocumentBuilderFactory.newInstance()
            val builder: DocumentBuilder = factory.newDocumentBuilder()
            if (!resultFile.exists()) {
                WFLog.e(
                    "DataParser",
                    "parseResultXML resultXmlFile is not exited : $packageName"
                )
            }
            // A missing or empty result file skips parsing and leaves result false; the log line
            // above only reports the missing case.
            if (resultFile.exists() && resultFile.length() > 0) {
                resultStream = FileInputStream(resultFile)
                inputStream = BufferedInputStream(resultStream)
                val resultDoc: Document? = builder.parse(inputStream, null as String?)
                WFLog.i("DataParser", "parseResultXML doc = " + (resultDoc ?: "null") + " ")
                if (resultDoc != null) {
                    val result2: Element = resultDoc.documentElement
                    WFLog.i("DataParser", "parseResultXML result = $result2")
                    result = parseResultTag(settingsItemInfoList, settingsClockPreviewInfo, resultExtraInfo, result2, deviceId, settingFile)
                }
            }
            WFLog.i("DataParser", "parseResultXML [5]")
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            // Both streams are closed independently so a failure closing one still lets the other
            // be closed.
            if (resultStream != null) {
                try {
                    resultStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e2: IOException) {
                    e2.printStackTrace()
                }
            }
        }
        WFLog.i("DataParser", "parseResultXML() - END : $result")
        return result
    }
    
    /**
     * Runs parseDocument, then the Application tag. The Preview tag is read only when that
     * succeeded and the clock type does not end in "shuffle_watchface", and the Sampler tag only
     * when the result is still true and clockSampler is non-null. XML and I/O errors from
     * parseDocument propagate to the caller, as the Throws annotation declares.
     */
    @Synchronized
    @Throws(IOException::class, ParserConfigurationException::class, SAXException::class)
    fun parseSettingXML(
        appVersion: Long,
        settingsItemInfoList: ArrayList<SettingsItemInfo>, settingsClockPreviewInfo: SettingsClockPreviewInfo, settingsAppInfo: SettingsAppInfo,
        clockSampler: ClockSampler?, packageName: String, className: String, deviceId: String?,
    ): Boolean {
        WFLog.i("DataParser", "parseSettingXML() - START")
        val settingXmlFile = parseDocument(packageName, className)
        if (!settingXmlFile) {
            WFLog.e("DataParser", "parseSettingXML() setting xml file is not exist")
            return false
        }
        var result = parseSettingsTagInSettingsFile(
            appVersion,
            settingsItemInfoList,
            settingsClockPreviewInfo,
            settingsAppInfo
        )

        // A null clockType counts as not a shuffle clock.
        val isShuffleClock = settingsAppInfo.clockType?.endsWith("shuffle_watchface") == true
        // Equivalent to result && !isShuffleClock; for a shuffle clock result stays whatever the
        // Application parse returned.
        if (!(!result || isShuffleClock)) {
            result = parsePreviewTagInSettingsFile(settingsClockPreviewInfo, settingsItemInfoList)
        }
        if (result && clockSampler != null) {
            parseSamplerTagInSettingsFile(clockSampler, settingsItemInfoList, packageName, className, deviceId)
        }
        try {
            // The DOM is already built in memory, so closing the stream here does not affect later
            // reads of settingDocument.
            xmlData?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        WFLog.i("DataParser", "parseSettingXML() - END : $result")
        return result
    }
}

/**
 * File-private constant with the same text as the literal log tag the class passes in each call.
 */
private const val TAG = "DataParser"
