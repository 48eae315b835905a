/*
 * Builds the list of complications offered for one watch-face slot, grouped by category, from a
 * private settings item's selections and a public complication slot's providers.
 * getComplicationData fills private categories first and records which component names they use or
 * reject. It then adds only the public providers that neither set excludes, merges both through
 * ComplicationDataUtil, and puts a favourites category first when frequently used entries match.
 * The remaining categories follow in sorted order, with items sorted by display name. The init
 * block picks the starting current option from the private selected element or the public current
 * provider, and falls back to a public "None" item.
 */
@file:JvmName("ComplicationDataModelKt")

package com.samsung.android.waterplugin.watchface.customization.model

import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.aidl.watchface.ConditionalComplication
import com.samsung.android.companionservice.aidl.watchface.DisplayContent
import com.samsung.android.companionservice.aidl.watchface.FrequentlyUsedComplication
import com.samsung.android.companionservice.aidl.watchface.ISelection
import com.samsung.android.companionservice.aidl.watchface.SettingItems
import com.samsung.android.companionservice.aidl.watchface.SettingsItemInfo
import com.samsung.android.companionservice.aidl.watchface.editor.complication.SECComplicationSlot
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.watchface.common.repository.WatchFaceRepository
import com.samsung.android.waterplugin.watchface.common.util.ComplicationUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.WatchfaceUtils
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import java.util.Locale

/**
 * Log tag shared by every log call in this file, including the LogUtils and DashboardUtils2
 * helpers.
 */
private const val tag = "ComplicationData"

/**
 * Holds one slot's public and/or private complication; both default to null, and each code path
 * checks for null before using either.
 */
class ComplicationData(
    private val publicComplication: SECComplicationSlot? = null,
    private val privateComplication: SettingsItemInfo? = null
) {
    /**
     * The JVM accessors are renamed because the property's default
     * getCurrentOption/setCurrentOption would clash with the explicit methods of the same names
     * further down.
     */
    @get:JvmName("currentOptionValue")
    @set:JvmName("currentOptionValue")
    lateinit var currentOption: ComplicationItemData
    /**
     * Only read when building the warning text for unsupported private selections.
     */
    private var settingItemName: String? = null
    // Public complication components that must not be added to the complication data list
    private val notSupportedPublicComplication: Set<String> = WatchFaceThirdPartyUtil.getNotSupportedPublicComplicationComponent(privateComplication == null)


    /**
     * Builds the complication categories and their items from the public and private complications.
     *
     * Private categories are filled from the private complication's selections, public ones from the
     * providers of the public complication slot, and both are merged. A 'Your favorites' category with the
     * frequently used complications, when there are any, comes first, followed by the other categories
     * in sorted order. Items inside each category are sorted by display name.
     *
     * @param packageName package of the watch face
     * @param settingsItems setting items used to resolve conditional selections
     * @param chinaModel whether the device is a China model
     * @return LinkedHashMap<ComplicationCategoryInfo, ArrayList<ComplicationItemData>>       A map containing the categorized complications.
     * The key is the complication category (ComplicationCategoryInfo),
     * and the value is a list of associated complication items (ArrayList<ComplicationItemData>).
     */
    fun getComplicationData(
        packageName: String,
        settingsItems: SettingItems? = null,
        chinaModel: Boolean
    ): LinkedHashMap<ComplicationCategoryInfo, ArrayList<ComplicationItemData>> {
        // Final result; LinkedHashMap keeps insertion order, so whatever is put here first (the
        // favourites category) is returned first.
        val complicationItemPair: LinkedHashMap<ComplicationCategoryInfo, ArrayList<ComplicationItemData>> = LinkedHashMap()
        // Collects private categories, and later also receives the merged public categories, so it
        // holds every non-favourite category before sorting.
        val privateCategoriesList: LinkedHashMap<ComplicationCategoryInfo, ArrayList<ComplicationItemData>> = LinkedHashMap()
        val complications: ConditionalComplication? = WatchFacePrivateCustomizationUtil.getConditionalComplication()
        // Frequency records for the current watch device; their order decides the order of the
        // favourites category.
        val frequentComplicationList = ComplicationUtil.readFrequentlyUsedComplicationData(AppResourcesHolder.getContext(),WatchFaceRepository.getWatchDeviceId())
        val filteredFrequentList = ArrayList<Pair<FrequentlyUsedComplication, ComplicationItemData>>()
        // Component names of private selections that failed the support check; public providers
        // with these names are skipped.
        val notSupportedConditionalComplicationList: HashSet<String> = HashSet()
        // Component names already offered as private items, so the same component is not offered
        // again as a public item.
        val componentNameSet = HashSet<String>()

        // Private Complications
        if (privateComplication != null) {
            val categories = privateComplication.getmComplicationCategories()
            if (!categories.isNullOrEmpty()) {
                for (category in categories) {
                    val selections = category.selections
                    // A null selections object is treated as zero selections, so the category key
                    // is still created but stays empty.
                    val selectionsCount = selections?.size() ?: 0
                    val categoryName = category.name
                    // The raw name is the fallback key; a non-null name is replaced by its
                    // localized string.
                    var categoryNameVal = categoryName ?: ""
                    if (categoryName != null) {
                        val categoryValue = ComplicationUtil.getStringVariableforComplicationCategory(categoryName)
                        categoryNameVal = WatchfaceUtils.getStringByIdentifier(categoryName, categoryValue)
                    }
                    // A later category that yields the same key adds to the list already
                    // built for it.
                    privateCategoriesList.getOrPut(ComplicationCategoryInfo(categoryNameVal, ComplicationType.PRIVATE)) { arrayListOf() }


                    for (selectionIndex in 0 until selectionsCount) {
                        val selectionItem: ISelection? = selections?.get(selectionIndex)
                        if (selectionItem != null) {
                            val conditionalSupport = selectionItem.getDisplayContent(DisplayContent.Type.CONDITIONAL)
                            // "none" is treated like a missing component name, so the app-support
                            // check in isSupportedComplication is skipped for it.
                            val componentName = if (selectionItem.componentName != null && "none" != selectionItem.componentName) {
                                selectionItem.componentName
                            } else null

                            if (isSupportedComplication(
                                    componentName, conditionalSupport, selectionItem, complications, chinaModel)) {
                                // Selections without text are dropped entirely: no item is created
                                // and their component name is not recorded.
                                selectionItem.getText()?.let { text ->
                                    val selectionStringValue = ComplicationUtil.getStringVariableforComplication(text)
                                    val textName = WatchfaceUtils.getStringByIdentifier(text, selectionStringValue)
                                    selectionItem.componentName?.let { componentNameSet.add(it) }

                                    // Create ComplicationItemData
                                    val complicationItem = ComplicationItemData(
                                        id = selectionItem.id!!,
                                        componentName = selectionItem.componentName,
                                        type = ComplicationType.PRIVATE,
                                        icon = selectionItem.getIconImage(),
                                        displayName = textName,
                                        editable = selectionItem.editable,
                                        preloadIconImage = selectionItem.getPreloadIconImage()
                                    )

                                    // Filter & Store Frequent Complications
                                    if (frequentComplicationList.isNotEmpty()) {
                                        // Links this item to its frequency record by id. Only the
                                        // first record with that id is used.
                                        val selectedId = selectionItem.id
                                        val complicationId = frequentComplicationList.firstOrNull { it.complicationId == selectedId }
                                        if (complicationId != null) {
                                            filteredFrequentList.add(Pair(complicationId, complicationItem))
                                        } else {
                                            // A frequency list exists but has no record for this
                                            // selection; logged as an error and the item is still
                                            // listed normally.
                                            LogUtils.watchfaceErrorString("Frequency not found for id ",selectionItem.id, tag)
                                        }
                                    }
                                    // The list exists because the category key was created for
                                    // this name before the selection loop.
                                    privateCategoriesList[ComplicationCategoryInfo(categoryNameVal, ComplicationType.PRIVATE)]!!.add(complicationItem)
                                }
                            } else {
                                // Rejected selections are logged, except "none", but every
                                // non-null component name, "none" included, is still recorded so
                                // the public pass skips it.
                                val errorString = "$settingItemName : notSupportedConditionalComplicationList : componentName: ${selectionItem.componentName}"
                                if ("none" != selectionItem.componentName) {
                                    WFLog.w(tag, errorString)
                                }
                                selectionItem.componentName?.let { notSupportedConditionalComplicationList.add(it) }
                            }
                        }
                    }
                }
            } else {
                // Without categories, all selections go into a single "None" category
                val selections = when {
                    // A conditional item takes its selections from the condition matching
                    // settingsItems; with no settingsItems the selection list is null and the
                    // category stays empty.
                    privateComplication.isConditionalAvialable -> {
                        settingsItems?.let {
                            val conditional = privateComplication.getConditional(it)
                            conditional?.selections
                        }
                    }
                    else -> privateComplication.selections
                }
                // Zero selections leave an empty "None" category, which the final loop drops
                // because it only copies non-empty lists.
                val selectionsCount = selections?.size() ?: 0
                val categoryValue = ComplicationUtil.getStringVariableforComplicationCategory("None")
                val text = WatchfaceUtils.getStringByIdentifier("None", categoryValue)
                // Assigning a new list replaces any list already stored under this key.
                privateCategoriesList[ComplicationCategoryInfo(text, ComplicationType.PRIVATE)] = arrayListOf()
                for (selectionIndex in 0 until selectionsCount) {
                    val selectionItem: ISelection? = selections?.get(selectionIndex)
                    if (selectionItem != null) {
                        // In this branch there is no support check, no frequency tracking, and the
                        // raw text is used as display name without localization.
                        selectionItem.componentName?.let { componentNameSet.add(it) }

                        val complicationItem = ComplicationItemData(
                            id = selectionItem.id!!,
                            componentName = selectionItem.componentName,
                            type = ComplicationType.PRIVATE,
                            icon = selectionItem.getIconImage(),
                            displayName = selectionItem.getText(),
                            editable = selectionItem.editable,
                            preloadIconImage = selectionItem.getPreloadIconImage()
                        )

                        privateCategoriesList[ComplicationCategoryInfo(text, ComplicationType.PRIVATE)]!!.add(complicationItem)
                    }
                }
            }
        }

        // Public Complications
        val publicCategoriesList: LinkedHashMap<ComplicationCategoryInfo, ArrayList<ComplicationItemData>> = LinkedHashMap()
        // Collects every public component actually added, for the duplicate removal step below.
        val addedComplicationComponentsSet = HashSet<String>()
        // Each provider app can contribute several providers; each passes the same exclusion check
        // on its own component name.
        publicComplication?.providerAppCompanions?.forEach { providerApp ->
            providerApp.complicationProvider.forEach { provider ->
                if (addPublicComplicationToList(provider.componentName, notSupportedConditionalComplicationList, componentNameSet)) {
                    addedComplicationComponentsSet.add(provider.componentName)
                    // A known third-party category name files the provider under a PRIVATE-typed
                    // category so it can merge with a private category of that name; otherwise the
                    // app name becomes a PUBLIC category.
                    var categoryName = WatchFaceThirdPartyUtil.getCategoryName(provider.componentName)
                    var category = ComplicationType.PRIVATE
                    if (categoryName == null) {
                        category = ComplicationType.PUBLIC
                        categoryName = providerApp.name
                    }
                    val categoryValue = ComplicationUtil.getStringVariableforComplicationCategory(categoryName)
                    categoryName = WatchfaceUtils.getStringByIdentifier(categoryName, categoryValue)
                    WFLog.d(tag, "providerApp.name categoryName = $categoryName")
                    // Keys are matched by ComplicationCategoryInfo equality, so providers
                    // resolving to the same name and type share one list.
                    if (!publicCategoriesList.containsKey(ComplicationCategoryInfo(categoryName, category))) {
                        publicCategoriesList[ComplicationCategoryInfo(categoryName, category)] = arrayListOf()
                    }
                    // Add the public complication item
                    val complicationItem = ComplicationItemData(
                        id = provider.componentName,
                        componentName = provider.componentName,
                        type = ComplicationType.PUBLIC,
                        icon = provider.icon,
                        displayName = provider.name,
                        editable = null,
                        preloadIconImage = null
                    )
                    // The component name serves as both id and componentName; public items carry
                    // no editable flag or preload icon.
                    publicCategoriesList[ComplicationCategoryInfo(categoryName, category)]?.add(complicationItem)
                }
            }
        }

        // Process duplicate public complications
        val processedCategoriesList = ComplicationDataUtil.removeDuplicatePublicComplication(addedComplicationComponentsSet, publicCategoriesList)
        // The flag tells the helper whether this slot has no private complication.
        val processedPublicBasicCategoryList = ComplicationDataUtil.preparePublicBasicCategory(processedCategoriesList, privateComplication == null)

        // Merge private and public category lists
        processedPublicBasicCategoryList.keys.forEach { publicCategoryName ->
            if (!privateCategoriesList.containsKey(publicCategoryName)) {
                privateCategoriesList[publicCategoryName] = arrayListOf()
            }
            // Safe non-null access, since the key comes from iterating that same map.
            privateCategoriesList[publicCategoryName]!!.addAll(processedPublicBasicCategoryList[publicCategoryName]!!)
        }

        // --- Frequent Complications Handling ---
        WFLog.d(tag, "frequentlyUsedComplicationList: ${ComplicationUtil.printFrequentListPair(filteredFrequentList)}")
        // Favourites are built only when at least one listed private item had a frequency record
        // and the watch-face package supports the feature.
        if(filteredFrequentList.isNotEmpty() && ComplicationUtil.isSupportFrequentlyUsedComplication(packageName)) {
            val filteredFrequentList2 = ArrayList<Pair<FrequentlyUsedComplication, ComplicationItemData>>()
            // Reorders the matched pairs to follow the stored frequency order. For each record,
            // only the first matching pair is taken.
            frequentComplicationList.forEach { compliId ->
                val itemFound = filteredFrequentList.firstOrNull { it.first == compliId && it.first.complicationType == compliId.complicationType }
                if(itemFound != null) {
                    filteredFrequentList2.add(itemFound)
                }
            }

            LogUtils.watchfaceDebugString("frequentlyUsedComplicationList after sort: ",ComplicationUtil.printFrequentListPair(filteredFrequentList2), tag)
            // Index 0 is present because every pair in filteredFrequentList holds a record taken
            // from frequentComplicationList, so the loop above matched at least one. The first
            // record's shape decides the whole category: "circle" passes 7 to the filter, "box"
            // passes 6, and any other value passes 6 with the edge type.
            val (frequenltyFinalList, type) = if(filteredFrequentList2[0].first.complicationType!! == "circle") {
                FrequentlyUsedComplicationFilter().filterFrequentlyUsedComplications(7, filteredFrequentList2) to  ComplicationType.FREQUENTLY_USED_CIRCLE
            } else {
                if(filteredFrequentList2[0].first.complicationType!! == "box") FrequentlyUsedComplicationFilter().filterFrequentlyUsedComplications(6, filteredFrequentList2) to  ComplicationType.FREQUENTLY_USED_BOX
                else FrequentlyUsedComplicationFilter().filterFrequentlyUsedComplications(6, filteredFrequentList2) to ComplicationType.FREQUENTLY_USED_EDGE
            }
            WFLog.d(tag, "filterSortedFrequentList: ${ComplicationUtil.printFrequentListPair(frequenltyFinalList)}")

            // Logs the filtered size next to the number passed to the filter, 7 for circle and 6
            // otherwise.
            DashboardUtils2.logDebugWithValues(frequenltyFinalList.size,if (type == ComplicationType.FREQUENTLY_USED_CIRCLE) 7 else 6,"filterSortedFrequentList: "," size:", tag)
            if(frequenltyFinalList.isNotEmpty()) {

                val frequentComplicationItemList = ArrayList<ComplicationItemData>()
                for (i in frequenltyFinalList.indices) {
                    val frequentItem = frequenltyFinalList[i]
                    // Each favourite is a copy of the original item with only its type changed to
                    // the favourites type. The original stays in its own category.
                    frequentComplicationItemList.add(ComplicationItemData(frequentItem.second.id, frequentItem.second.componentName,
                            type,
                        frequentItem.second.icon,frequentItem.second.displayName,frequentItem.second.editable,frequentItem.second.preloadIconImage))
                }
                WFLog.d(tag, "complicationItemList: $frequentComplicationItemList")
                val categoryName  = ComplicationUtil.getStringVariableforComplicationCategory("your_favorites")
                // Inserted before any sorted category, so the favourites category is first in the
                // returned map.
                complicationItemPair[ComplicationCategoryInfo(WatchfaceUtils.getStringByIdentifier("Your favorites", categoryName), type)]= frequentComplicationItemList
            }
        }

        // --- Sorting and Logging ---

        val sortedKeys = ComplicationDataUtil.sortComplicationCategory(ArrayList(privateCategoriesList.keys))
        sortedKeys.forEach { key ->
            val itemList = privateCategoriesList[key]
            // Empty categories are left out of the result, for example a category whose every
            // selection was unsupported.
            if(itemList != null && itemList.isNotEmpty()) {
                // Case-insensitive ordering in the default locale; items with a null display name
                // sort first, because compareBy places nulls before other values.
                val sortedItemList = privateCategoriesList[key]!!.sortedWith(compareBy { it?.displayName?.lowercase(Locale.getDefault()) })
                // The special handling is chosen by comparing the localized category name with the
                // basic and chronograph category names.
                when(key.categoryName) {
                    ComplicationUtil.getBasicCategoryName(AppResourcesHolder.getContext()) -> {
                        // This block is executed if the key matches basicCategoryName
                        complicationItemPair[key] = prepareBasicCategoryList(ArrayList(sortedItemList))
                    }

                    ComplicationUtil.getChronographCategoryValue(AppResourcesHolder.getContext()) -> {
                        // This block is executed if the key matches chronographCategoryValue
                        complicationItemPair[key] = prepareChronographItemsCategoryList(ArrayList(sortedItemList))
                    }

                    else -> {
                        // This block is executed if the key does not match other values
                        complicationItemPair[key] = ArrayList(sortedItemList)
                    }
                }
            }
        }

        // Current Complication Option
        WFLog.d(tag, "Current complication ${this.currentOption}")
        // Debug dump of the final map. Every key has a list, so the non-null access holds.
        complicationItemPair.keys.forEach {
            WFLog.d(tag, "Category name $it")
            complicationItemPair[it]!!.forEach { complic-> WFLog.d(tag, "Complication content $complic") }
            WFLog.d(tag,"///End category////")
        }
        return complicationItemPair
    }

    /**
     * Returns true only when both checks pass. A null component name passes the app check, and a
     * selection without conditional display content passes the conditional check.
     */
    private fun isSupportedComplication(
        componentName: String?,
        conditionalSupport: DisplayContent?,
        selectionItem: ISelection,
        complications: ConditionalComplication?,
        chinaModel: Boolean
    ): Boolean {
        val fwSupport = if (componentName != null) {
            WatchFacePrivateCustomizationUtil.isAppSupported(componentName, chinaModel)
        } else true

        val conditionalSupport = if (conditionalSupport != null) {
            ComplicationUtil.isSupportConditional(selectionItem, complications)

        } else true
        // Only the app-support failure is logged here; a conditional failure is reported by the
        // caller's warning.
        if (fwSupport == false) {
            WFLog.w(tag, "componentName $componentName id ${selectionItem.id} is not supported app ")
        }
        return fwSupport && conditionalSupport
    }

    /**
     * Moves the first item whose display name equals the localized "None" text to index 0 and
     * keeps the others in their sorted order. The list is changed in place and also returned.
     */
    private fun prepareBasicCategoryList(itemList: ArrayList<ComplicationItemData>): ArrayList<ComplicationItemData> {
        // Move the "None" item to the top of the list
        val noneItem = itemList.firstOrNull { it.displayName == ComplicationUtil.getNoneDisplayName(AppResourcesHolder.getContext()) }
        if (noneItem != null) {
            itemList.remove(noneItem)
            itemList.add(0, noneItem)
        }
        return itemList
    }

    /**
     * Gathers the chronograph items next to the first of them found, in the order returned by
     * getChronographItemDisplayName. The list is changed in place and returned. For names [C1, C2,
     * C3] and list [A, C1, B, C2, C3], the result is [A, C1, C2, C3, B].
     */
    private fun prepareChronographItemsCategoryList(itemList: ArrayList<ComplicationItemData>): ArrayList<ComplicationItemData> {
        DashboardUtils2.logWarnWithInt(itemList.size, "prepareChronographItemsCategoryList:: size= ", tag)
        val chronographItemDisplayName = ComplicationUtil.getChronographItemDisplayName(AppResourcesHolder.getContext())
        val chronographItemList = ArrayList<ComplicationItemData>()
        // Looks each configured name up in the list; names with no match are skipped, and for
        // duplicate display names only the first item is used.
        chronographItemDisplayName.forEach { name ->
            val item = itemList.firstOrNull { it.displayName == name }
            if (item != null) {
                chronographItemList.add(item)
            }
        }
        WFLog.w(tag, "prepareChronographItemsCategoryList:: Chronograph item size= ${chronographItemList.size}")
        // Index of the last grouped item; -1 until the first chronograph item is placed.
        var startIndex = -1

        // Group the chronograph items right after the first one found, in the configured order
        chronographItemList.forEach { item ->
            if (startIndex == -1) {
                // The first matched item stays where sorting put it and anchors the group.
                startIndex = itemList.indexOf(item)
            } else {
                val index = itemList.indexOf(item)
                // Removing first shifts later items left by one. An item that sat after the anchor
                // goes into the slot right after the group and advances startIndex. An item that
                // sat before it moves the group left by one, so inserting at the unchanged
                // startIndex still lands right after the group.
                itemList.removeAt(index)
                if (startIndex < index) {
                    itemList.add(++startIndex, item)
                } else {
                    itemList.add(startIndex, item)
                }
            }
        }
        return itemList
    }

    /**
     * A public provider is listed only when its component name is not in the externally supplied
     * unsupported set, was not rejected among the private selections, and is not already a private
     * item.
     */
    private fun addPublicComplicationToList(
        componentName: String,
        notSupportedConditionalComplicationList: HashSet<String>,
        componentNameSet: HashSet<String>
    ): Boolean {
        return !notSupportedPublicComplication.contains(componentName) &&
                !notSupportedConditionalComplicationList.contains(componentName) &&
                !componentNameSet.contains(componentName)
    }

    /**
     * Reading currentOption before anything assigned it throws, as for any lateinit property.
     */
    fun getCurrentOption(): ComplicationItemData {
        return this.currentOption
    }

    fun getPrivateComplication(): SettingsItemInfo? {
        return this.privateComplication
    }

    fun getPublicComplication(): SECComplicationSlot? {
        return this.publicComplication
    }

    /**
     * Null when there is no public slot.
     */
    fun getPublicComplicationSlotId(): Int? {
        return this.publicComplication?.slotId
    }

    fun setCurrentOption(complicationItemData: ComplicationItemData) {
        this.currentOption = complicationItemData
    }

    /**
     * Runs after the property initializers above, so notSupportedPublicComplication is already set
     * here.
     */
    init {
        // Uses the first element of the private item's selected list, when there is one.
        val currentElement = privateComplication?.selections?.getSelected()?.get(0)
        if (currentElement != null) {
            currentOption = ComplicationItemData(
                id = currentElement.id!!,
                componentName = currentElement.componentName,
                type = ComplicationType.PRIVATE,
                icon = currentElement.getIconImage(),
                displayName = currentElement.getText(),
                editable = currentElement.editable,
                preloadIconImage = currentElement.getPreloadIconImage()
            )
        }

        // Falls back to the "None" item only when no private option was set and the public slot
        // has no current complication or no provider for it.
        if (!this::currentOption.isInitialized && (publicComplication?.currentComplication == null || publicComplication.currentComplication?.provider == null)) {
            WFLog.d(tag, "publicComplication.currentComplication is null: " +
                    "${publicComplication?.currentComplication} ${publicComplication?.currentComplication?.provider}")
            // The same fixed string serves as both id and component name of the "None" item, and a
            // named preload icon is used instead of an icon image.
            currentOption = ComplicationItemData(
                id = "third_party_watchface_none_complication_component_name",
                componentName = "third_party_watchface_none_complication_component_name",
                type = ComplicationType.PUBLIC,
                icon = null,
                displayName = ComplicationUtil.getNoneDisplayName(AppResourcesHolder.getContext()),
                editable = null,
                preloadIconImage = "gw_watch_complication_ic_none"
            )
        } else if (publicComplication?.currentComplication != null) {
            // Reached whenever the public slot has a current complication. If that complication
            // also has a provider, the option built from it replaces any private option set above.
            WFLog.d(tag, "publicComplication.currentComplication is not null: " +
                    "${publicComplication?.currentComplication} ${publicComplication?.currentComplication?.provider}")
            // A current complication without a provider assigns nothing here, so currentOption
            // keeps whatever the private branch set.
            publicComplication?.currentComplication?.provider?.let {
                currentOption = ComplicationItemData(
                    id = it.componentName,
                    componentName = it.componentName,
                    type = ComplicationType.PUBLIC,
                    icon = it.icon,
                    displayName = it.name,
                    editable = null,
                    preloadIconImage = null
                )
            }
        }
    }
}
