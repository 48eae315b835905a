/*
 * Reads the app's bundled searchable XML assets and turns them into search menu entries.
 * searchable_menu.xml at the asset root supplies a version attribute and a list of asset names.
 * parseMenuItems opens searchable/<name>.xml for a given name and converts each item element into
 * a SearchSettingsItem or SearchTipsItem. Values inside an item are read through getElementValue.
 * They are then kept raw, parsed as ints, or resolved against string and plural resources through
 * SearchDBUtil. Failures are logged and absorbed per item, so one bad item drops only itself.
 */
package com.samsung.android.companionservice.searchable.util

import android.content.Context
import android.text.TextUtils
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchMenuItem
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchSettingsAndTipsItems
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchSettingsItem
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchTipsItem
import java.io.File
import java.io.IOException
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node

/**
 * Holds no state between calls. Every call builds a fresh DocumentBuilderFactory and reparses its
 * file, so calls need no particular order.
 */
object SearchDBXmlParser {

    private const val TAG = "SearchDBXmlParser"
    private const val SEARCHABLE_FOLDER = "searchable"
    private const val XML_EXTENSION = ".xml"
    /**
     * Read from the asset root, unlike the per-asset files, which sit under SEARCHABLE_FOLDER.
     */
    private const val SEARCHABLE_MENU_XML = "searchable_menu.xml"

    /**
     * Returns the version attribute of the root element of searchable_menu.xml. Under DOM rules a
     * missing attribute gives the empty string. Any open or parse failure is logged and also
     * yields an empty string, so callers cannot tell the two cases apart.
     */
    fun parseSearchableVersion(context: Context): String {
        var version = ""
        try {
            // use closes the asset stream once parse has built the whole DOM tree in memory, so
            // the tree is read afterwards without an open stream.
            val document: Document = context.assets.open(SEARCHABLE_MENU_XML).use { inputStream ->
                DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream)
            }
            val documentRoot: Element = document.documentElement
            documentRoot.normalize()
            version = documentRoot.getAttribute("version").toString()
        } catch (e: Exception) {
            SearchLog.ew(TAG, "parseSearchableVersion() error: " + e.localizedMessage)
            e.printStackTrace()
        }
        SearchLog.iw(TAG, "parseSearchableVersion() version number: $version")
        return version
    }

    /**
     * Collects the text of each asset element in searchable_menu.xml, at any depth and in document
     * order. An asset element with no child node is skipped. A failure on one entry is logged and
     * the loop goes on, while a failure opening or parsing the file returns an empty list.
     */
    fun parseSearchableAssetList(context: Context): List<String> {
        SearchLog.i(TAG, "parseSearchableAssetList() -> enter")
        val assetList = ArrayList<String>()
        try {
            val document: Document = context.assets.open(SEARCHABLE_MENU_XML).use { inputStream ->
                DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream)
            }
            val documentRoot: Element = document.documentElement
            documentRoot.normalize()
            val assetItems = document.getElementsByTagName("asset")
            if (assetItems == null) {
                SearchLog.ew(TAG, "parseSearchableAssetList() assetItems is null")
                return assetList
            }
            SearchLog.iw(TAG, "parseSearchableAssetList() assetItems size: " + assetItems.length)
            var index = 0
            while (index < assetItems.length) {
                try {
                    // Only the first child is read. normalize above has merged adjacent text
                    // nodes, so for <asset>x</asset> this node holds the whole text x.
                    val nodeItem = assetItems.item(index).childNodes.item(0)
                    if (nodeItem != null) {
                        SearchLog.d(
                            TAG,
                            "parseSearchableAssetList() node item is not null added new item: " + nodeItem.nodeValue
                        )
                        assetList.add(nodeItem.nodeValue)
                    }
                } catch (e: Exception) {
                    SearchLog.ew(
                        TAG,
                        "parseSearchableAssetList() parsing error on childNodes: " + e.localizedMessage
                    )
                    e.printStackTrace()
                }
                index++
            }
        } catch (e: Exception) {
            SearchLog.ew(TAG, "parseSearchableAssetList() error: " + e.localizedMessage)
            e.printStackTrace()
        }
        SearchLog.d(TAG , "parseSearchableAssetList() assetList values: $assetList")
        SearchLog.iw(TAG, "parseSearchableAssetList() assetList size: " + assetList.size)
        return assetList
    }

    /**
     * Builds the menu entries for one asset file; for example, fromAsset x opens searchable/x.xml.
     * isSemanticSearchSupported is forwarded so that each item is also built with an embeddingDesc
     * taken from its description tag. Only items whose watchSupport is true are returned. An item
     * that throws while being built, such as one missing a required tag or holding a non-numeric
     * int, is logged and left out while the rest are still parsed. If the file cannot be opened or
     * parsed, the list gathered so far is returned, which is empty.
     */
    fun parseMenuItems(
        context: Context,
        fromAsset: String,
        isSemanticSearchSupported: Boolean = false
    ):
            List<SearchMenuItem> {
        SearchLog.iw(TAG, "parseMenuItems() -> enter fromAsset: $fromAsset")
        val menuItemList = ArrayList<SearchMenuItem>()
        val fileName = SEARCHABLE_FOLDER + File.separator + fromAsset + XML_EXTENSION
        SearchLog.d(TAG, "parseMenuItems() fileName with full path: $fileName")
        try {
            val document: Document = context.assets.open(fileName).use { inputStream ->
                DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream)
            }
            val documentRoot = document.documentElement
            documentRoot.normalize()
            // Matches item elements at any depth under the root, not only direct children.
            val itemList = document.getElementsByTagName("item")
            if (itemList == null) {
                SearchLog.ew(TAG, "parseMenuItems() itemList is null")
                return menuItemList
            }
            SearchLog.iw(TAG, "parseMenuItems() itemList size: " + itemList.length)
            var index = 0
            while (index < itemList.length) {
                try {
                    val item: Node = itemList.item(index)
                    if (item.nodeType == Node.ELEMENT_NODE) {
                        SearchLog.i(TAG, "parseMenuItems() element is ELEMENT_NODE type: $item")
                        val menuItem: SearchMenuItem = parseXmlAndCreateSearchDBMenuItem(
                            context, fromAsset, item as Element, isSemanticSearchSupported
                        )
                        // The filter runs after the full item is built, so resource lookups also
                        // run for items that end up unsupported.
                        if (menuItem.menuItem.watchSupport) {
                            menuItemList.add(menuItem)
                        } else {
                            SearchLog.iw(
                                TAG,
                                "parseMenuItems() menuItem: ${menuItem.getString()} is not supported on database flavor: " + SearchDBUtil.getWatchDatabaseFlavor()
                            )
                        }
                    }
                } catch (e: Exception) {
                    SearchLog.ew(
                        TAG,
                        "parseMenuItems() parsing error for menuItem: " + e.localizedMessage
                    )
                    e.printStackTrace()
                }
                index++
            }
        } catch (e: Exception) {
            SearchLog.ew(TAG, "parseMenuItems() error: " + e.localizedMessage)
            e.printStackTrace()
        }
        SearchLog.iw(TAG, "parseMenuItems() menuItemList size: " + menuItemList.size)
        return menuItemList
    }


    /**
     * Reads every field of one item element, builds a SearchSettingsAndTipsItems from them, then
     * wraps it according to assetType. Every tag read here must exist in the item and every int
     * tag must hold a valid number. Otherwise an exception ends this call and parseMenuItems drops
     * the item.
     */
    private fun parseXmlAndCreateSearchDBMenuItem(
        context: Context,
        assetType: String,
        documentRoot: Element,
        searchDBEmbeddingType: Boolean = false
    ): SearchMenuItem {
        val title = parseXmlValueAndConvertToString(
            context, documentRoot, "title"
        )
        val subtitle = parseXmlValueAndConvertToString(
            context, documentRoot, "subtitle"
        )
        // Passed empty to the constructor. The real header is filled in after the item exists,
        // because getParentNameForItem takes the built item.
        val headerName = ""
        val path = parseXmlValueAndConvertToString(
            context, documentRoot, "path"
        )
        val depth = parseXmlValueAndConvertToString(
            context, documentRoot, "depth"
        )
        val fragment = parseXmlValueAndConvertToString(
            context, documentRoot, "fragment"
        )
        val iconPath = parseXmlValueAndConvertToString(
            context, documentRoot, "icon_path"
        )
        val watchSupport = SearchDBUtil.isMenuItemAvailable(
            parseXmlValueAndConvertToInt(
                documentRoot, "watch_support"
            )
        )
        val menuType = parseXmlValueAndConvertToInt(
            documentRoot, "menu_type"
        )
        val menuId = parseXmlValueAndConvertToInt(
            documentRoot, "menu_id"
        )
        val state = parseXmlValueAndConvertToInt(
            documentRoot, "state"
        )
        val clickId = parseXmlValueAndConvertToString(
            context, documentRoot, "click_id"
        )
        val controlState = parseXmlValueAndConvertToInt(
            documentRoot, "control_state"
        )
        // control_value is read only when control_state is 2. For any other state it stays 0 and
        // the tag need not be present.
        var controlValue = "0"
        if (controlState == 2) {
            controlValue = parseXmlValueAndConvertToString(
                context, documentRoot, "control_value"
            )
        }
        val tagValues: List<String> = parseXmlSuggestionTags(context, documentRoot)
        // update the headerName variable after building menuItem
        val menuItem = when {
            // A failure reading description or computing the embedding is swallowed. The item is
            // then still built, with embeddingDesc null, rather than dropped.
            searchDBEmbeddingType -> {
                var embeddingDesc: ByteArray? = null
                try {
                    val descString = parseXmlValueAndConvertToString(
                        context, documentRoot, "description"
                    )

                    embeddingDesc = SearchCommonUtil.getEmbeddingDesc(
                        context, descString
                    )
                } catch (e: Exception) {
                    // embeddingDesc stays null
                }

                SearchSettingsAndTipsItems(
                    0, assetType, title, subtitle, headerName, path, depth, fragment, watchSupport,
                    iconPath, menuType, menuId, state, clickId, controlState, controlValue, embeddingDesc
                )
            }
            else -> {
                SearchSettingsAndTipsItems(
                    0, assetType, title, subtitle, headerName, path, depth, fragment, watchSupport,
                    iconPath, menuType, menuId, state, clickId, controlState, controlValue
                )
            }
        }

        // Update headerName now
        val watchHeaderName = SearchDBUtil.getParentNameForItem(context, menuItem)
        menuItem.headerName = watchHeaderName

        // Runs after headerName is set, so it receives the item with its final header.
        SearchDBUtil.updateMenuItemDependingOnMenuIdForAlternativeValues(context, menuItem)

        SearchLog.d(TAG, "parseXmlAndCreateSearchDBMenuItem() menuItem: $menuItem")
        val searchMenuItem: SearchMenuItem
        // Only the exact asset name tips_and_user_manual gives a SearchTipsItem. Every other asset
        // name gives a SearchSettingsItem.
        when (assetType) {
            "tips_and_user_manual" -> {
                searchMenuItem = SearchTipsItem(menuItem, tagValues, assetType)
            }
            else -> {
                searchMenuItem = SearchSettingsItem(menuItem, tagValues, assetType)
            }
        }
        SearchLog.iw(TAG, "parseXmlAndCreateSearchDBMenuItem() menuItem: ${searchMenuItem.getString()}")
        return searchMenuItem
    }

    /**
     * Turns the suggestion_tags value into resolved strings. Each #-separated part is a string
     * resource name looked up through getStringIdentifier and context.getString, so a#b yields two
     * tags in that order. An empty value yields an empty list, while a missing suggestion_tags
     * element throws in getElementValue and ends the caller.
     */
    private fun parseXmlSuggestionTags(
        context: Context,
        documentRoot: Element
    ): List<String> {
        val suggestionTagsValue = getElementValue(documentRoot, "suggestion_tags")
        val tagValues: MutableList<String> = mutableListOf<String>()
        if (!TextUtils.isEmpty(suggestionTagsValue)) {
            when {
                suggestionTagsValue.contains("#") -> {
                    val multipleValues = suggestionTagsValue.split("#")
                    for (value in multipleValues) {
                        val tagName = context.getString(SearchDBUtil.getStringIdentifier(context, value))
                        SearchLog.d(TAG, "parseXmlSuggestionTags() contains # and tagName: $tagName")
                        tagValues.add(tagName)
                    }
                }
                else -> {
                    val tagName = context.getString(SearchDBUtil.getStringIdentifier(context, suggestionTagsValue))
                    SearchLog.d(TAG, "parseXmlSuggestionTags() tagName: $tagName")
                    tagValues.add(tagName)
                }
            }
        }
        SearchLog.d(TAG, "parseXmlSuggestionTags() tagValues size: ${tagValues.size}, tagValues: $tagValues")
        return tagValues
    }

    /**
     * Reads a tag as a base-10 Int. An empty element gives "" from getElementValue, so toInt
     * throws NumberFormatException, as it does for any non-numeric text.
     */
    private fun parseXmlValueAndConvertToInt(
        documentRoot: Element,
        xmlElement: String
    ): Int {
        val xmlValue = getElementValue(documentRoot, xmlElement)
        SearchLog.d(TAG, "parseXmlValueAndConvertToInt() xmlValue: $xmlValue")
        return xmlValue.toInt()
    }

    /**
     * Converts a tag's raw text according to the tag name. path is rebuilt by SearchDBUtil, and
     * fragment, depth, icon_path, click_id and control_value are returned verbatim. Every other
     * tag, such as title, subtitle or description, is treated as a resource reference. An empty
     * element always gives an empty string.
     */
    private fun parseXmlValueAndConvertToString(
        context: Context,
        documentRoot: Element,
        xmlElement: String
    ): String {
        val xmlValue = getElementValue(documentRoot, xmlElement)
        SearchLog.d(TAG, "parseXmlValueAndConvertToString() XmlValue: $xmlValue, elementTag: $xmlElement")
        return when (xmlElement) {
            // 1. check if Value is supposed to have a resource Id instead of label
            // 2. build path string by given xmlValue for path attributes
            // 3. build string using given xmlValue and its delimiter
            "path" -> {
                // build path string
                if (!TextUtils.isEmpty(xmlValue)) {
                    val path = SearchDBUtil.buildPathStringFromXmlValue(context, xmlValue)
                    SearchLog.d(TAG, "parseXmlValueAndConvertToString() path: $path")
                    return path
                }
                return ""
            }
            "fragment",
            "depth",
            "icon_path",
            "click_id",
            "control_value" -> {
                return if (!TextUtils.isEmpty(xmlValue)) {
                    xmlValue
                } else {
                    ""
                }
            }
            else -> {
                // The checks run in a fixed order and the first match wins: a plural resource id
                // first, then the *, +, $ and # delimiters. For example, a value containing both *
                // and + is built only by the star delimiter builder.
                if (!TextUtils.isEmpty(xmlValue)) {
                    val pluralStringId = SearchDBUtil.getPluralStringIdentifier(context, xmlValue)
                    var value = ""
                    when {
                        pluralStringId > 0 -> {
                            // has plural Id
                            val quantity = SearchDBUtil.getQuantityValue(xmlValue)
                            // The quantity is passed both to choose the plural form and as the
                            // format argument, so a %d placeholder shows that same number.
                            value = context.resources.getQuantityString(pluralStringId, quantity, quantity)
                        }
                        xmlValue.contains("*") -> {
                            // label with Star sign delimiter
                            value = SearchDBUtil.buildStringUsingStarDelimiter(context, xmlValue)
                        }
                        xmlValue.contains("+") -> {
                            // label with Plus sign delimiter
                            value = SearchDBUtil.buildStringUsingPlusDelimiter(context, xmlValue)
                        }
                        xmlValue.contains("$") -> {
                            // label with Dollar sign delimiter
                            value = SearchDBUtil.buildStringUsingDollarDelimiter(context, xmlValue)
                        }
                        xmlValue.contains("#") -> {
                            // label with Hash sign delimiter
                            value = SearchDBUtil.buildStringUsingHashDelimiter(context, xmlValue)
                        }
                        else -> {
                            value = context.getString(SearchDBUtil.getStringIdentifier(context, xmlValue))
                        }
                    }
                    return value
                }
                return ""
            }
        }
    }

    /**
     * Returns the text of the first child of the first elementName descendant in document order,
     * or "" when that element has no children. The search covers all descendants, so a same-named
     * tag nested deeper can also match. A missing element makes item(0) null and the childNodes
     * access throws, and a null documentRoot fails at !!. Both exceptions reach the caller.
     */
    private fun getElementValue(documentRoot: Element?, elementName: String): String {
        val item = documentRoot?.getElementsByTagName(elementName)!!.item(0)
        val value = when (val node = item.childNodes.item(0)) {
            null -> ""
            else -> node.nodeValue
        }
        return value
    }

    /**
     * Reads a whole asset into a byte array sized from available(), using a single read call. A
     * null context gives null. An IOException, such as one for a missing asset, is rethrown as a
     * RuntimeException naming the file. The EOF IllegalStateException is not an IOException, so it
     * propagates unchanged. An empty asset gives an empty array, since a read into a zero-length
     * buffer returns 0.
     */
    fun convertAssetFileToByteArray(context: Context?, fileName: String): ByteArray? {
        try {
            val am = context?.assets ?: return null
            val inputStream = am.open(fileName) ?: return null

            val buffer = inputStream.use {
                ByteArray(it.available()).also { buffer ->
                    if (it.read(buffer) < 0) {
                        throw IllegalStateException("Can not read file, EOF")
                    }
                }
            }

            return buffer
        } catch (e: IOException) {
            throw RuntimeException("Failed to read file for $fileName", e)
        }

    }
}
