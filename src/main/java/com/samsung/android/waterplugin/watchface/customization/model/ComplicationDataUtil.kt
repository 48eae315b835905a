/*
 * Builds and tidies the data behind complication editing. prepareComplicationData pairs each
 * complication setting item with the next slot in list order and then adds the leftover slots by
 * id. The other helpers work on a map from category to item list: preparePublicBasicCategory can
 * insert a None entry, and removeDuplicatePublicComplication drops entries whose replacement
 * component is present. sortComplicationCategory orders category keys. The map functions change
 * the passed map in place and return that same instance, while the sort returns a new list.
 */
package com.samsung.android.waterplugin.watchface.customization.model

import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.aidl.watchface.ClockCustomSettingData
import com.samsung.android.companionservice.aidl.watchface.editor.complication.SECComplicationSlot
import com.samsung.android.waterplugin.watchface.common.util.ComplicationUtil
import com.samsung.android.waterplugin.watchface.common.util.ViewUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog

object ComplicationDataUtil {

    private val TAG = "ComplicationDataUtil"

    /**
     * Returns entries in insertion order: setting items first, keyed by their name, then unused
     * slots keyed by slot id. With both arguments null the result is empty.
     */
    fun prepareComplicationData(clockCustomSettingData: ClockCustomSettingData? = null, complicationSlotList: ArrayList<SECComplicationSlot>? = null): LinkedHashMap<String, ComplicationData> {
        // A null slot list counts as zero slots, so every setting item then gets only its private
        // part.
        val pubList = complicationSlotList?.size ?: 0
        var publicCount = 0
        val dataMap = linkedMapOf<String, ComplicationData>()
        clockCustomSettingData?.settingsItemInfoList?.let { items ->
            items.itemList.forEach { itemInfo ->
                // View type 17 marks a complication setting item; each one takes the next slot
                if (17 == ViewUtil.getItemViewType(itemInfo.settingType, itemInfo.titleType)) {
                    // Once items outnumber slots, the surplus items get no slot; for example, with
                    // 2 slots and 3 items, the third item is stored with only its private part.
                    if (pubList <= publicCount) {
                        WFLog.e(TAG, "Private complication exceet the public list size!!!")
                        // The name must be non-null or !! throws; a repeated name replaces the
                        // earlier entry but still uses up a slot.
                        dataMap[itemInfo.name!!] = ComplicationData(privateComplication = itemInfo)
                    } else {
                        dataMap[itemInfo.name!!] = ComplicationData(complicationSlotList?.get(publicCount), itemInfo)
                    }
                    // Counts in both branches, so after the loop it holds the index of the first
                    // slot that no item took.
                    publicCount++
                }
            }
        }

        // The range is empty when the items used up every slot; with 4 slots and 1 item, slots 1
        // to 3 are added.
        for (i in publicCount until pubList) {
            complicationSlotList?.let {
                dataMap[it[i].slotId.toString()] = ComplicationData(it[i])
            }
        }
        return dataMap
    }

    /**
     * Adds the None entry only for third-party watch faces; otherwise it returns the map
     * untouched.
     */
    fun preparePublicBasicCategory(publicComplicationHashMap: LinkedHashMap<ComplicationCategoryInfo, ArrayList<ComplicationItemData>>,
                                   isThirdPartyWatchFace: Boolean): LinkedHashMap<ComplicationCategoryInfo, ArrayList<ComplicationItemData>> {
        val context = AppResourcesHolder.getAppContext()
        // Third-party watch faces get a "None" entry at the top of the basic category
        if (isThirdPartyWatchFace) {
            val complicationCategory: String = ComplicationUtil.getBasicCategoryName(context)
            val noneDisplayName = ComplicationUtil.getNoneDisplayName(context)
            // The same fixed string serves as both id and component name, with PUBLIC type and no
            // icon or editable value.
            val noneComplicationItemData = ComplicationItemData("third_party_watchface_none_complication_component_name", "third_party_watchface_none_complication_component_name",
                    ComplicationType.PUBLIC, null, noneDisplayName, null,
                    "gw_watch_complication_ic_none")
            // Uses the unlocalized basic category key if the map already has it; otherwise it
            // falls back to the localized basic category name from the context.
            val currentCat = if (publicComplicationHashMap.containsKey(ComplicationCategoryInfo(ComplicationUtil.getBasicCategoryString(), ComplicationType.PRIVATE)))
                ComplicationUtil.getBasicCategoryString() else complicationCategory
            if (!publicComplicationHashMap.containsKey(ComplicationCategoryInfo(ComplicationUtil.getBasicCategoryString(), ComplicationType.PRIVATE))) {
                // With no unlocalized basic entry, a new list holding just the None item is stored
                // under the localized name.
                publicComplicationHashMap[ComplicationCategoryInfo(currentCat, ComplicationType.PRIVATE)] = ArrayList()
                publicComplicationHashMap[ComplicationCategoryInfo(currentCat, ComplicationType.PRIVATE)]?.add(noneComplicationItemData)
            } else {
                // Inserting at index 0 puts None ahead of the items already in the basic category.
                publicComplicationHashMap[ComplicationCategoryInfo(currentCat, ComplicationType.PRIVATE)]?.add(0, noneComplicationItemData)
            }
        }
        return publicComplicationHashMap
    }

    /**
     * Removes, from every category, items whose componentName is a key of the table below whose
     * mapped replacement component is in the given set.
     */
    fun removeDuplicatePublicComplication(publicComplicationComponentNameSet: HashSet<String>, publicComplicationHashMap: LinkedHashMap<ComplicationCategoryInfo, ArrayList<ComplicationItemData>>): LinkedHashMap<ComplicationCategoryInfo, ArrayList<ComplicationItemData>> {
        val preCmpList: MutableMap<String, String> = HashMap()
        // Keys are provider component names to hide, and values are the components that replace
        // them; two source packages map to each of four replacements.
        preCmpList["com.samsung.android.wearable.sysui/com.google.android.clockwork.sysui.experiences.complications.providers.BatteryProviderService"] =
                "com.samsung.android.watch.watchface.complication.basic/com.samsung.android.watch.watchface.complication.basic.battery"
        preCmpList["com.google.android.wearable.app/com.google.android.clockwork.sysui.experiences.complications.providers.BatteryProviderService"] =
                "com.samsung.android.watch.watchface.complication.basic/com.samsung.android.watch.watchface.complication.basic.battery"
        preCmpList["com.samsung.android.wearable.sysui/com.google.android.clockwork.sysui.experiences.complications.providers.SunriseSunsetProviderService"] =
                "com.samsung.android.watch.weather/com.samsung.android.watch.weather.complication.SunriseSunsetComplicationService"
        preCmpList["com.google.android.wearable.app/com.google.android.clockwork.sysui.experiences.complications.providers.SunriseSunsetProviderService"] =
                "com.samsung.android.watch.weather/com.samsung.android.watch.weather.complication.SunriseSunsetComplicationService"
        preCmpList["com.samsung.android.wearable.sysui/com.google.android.clockwork.sysui.experiences.complications.providers.StepsProviderService"] =
                "com.samsung.android.wear.shealth/com.samsung.android.wear.shealth.complications.steps.StepsComplicationProviderService"
        preCmpList["com.google.android.wearable.app/com.google.android.clockwork.sysui.experiences.complications.providers.StepsProviderService"] =
                "com.samsung.android.wear.shealth/com.samsung.android.wear.shealth.complications.steps.StepsComplicationProviderService"
        preCmpList["com.samsung.android.wearable.sysui/com.google.android.clockwork.sysui.experiences.complications.providers.WorldClockProviderService"] =
                "com.samsung.android.watch.worldclock/com.samsung.android.watch.worldclock.complication.WorldClockComplicationProviderService"
        preCmpList["com.google.android.wearable.app/com.google.android.clockwork.sysui.experiences.complications.providers.WorldClockProviderService"] =
                "com.samsung.android.watch.worldclock/com.samsung.android.watch.worldclock.complication.WorldClockComplicationProviderService"
        // Reassigning an existing key leaves the key set unchanged, so replacing values while
        // iterating the keys does not break the loop.
        for (k in publicComplicationHashMap.keys) {
            for (compt in preCmpList.keys) {
                // Example: if the set holds the battery replacement, both battery provider names
                // are filtered out of each list; if it holds none of the values, every list stays
                // as it was.
                if (publicComplicationHashMap[k] != null && publicComplicationComponentNameSet.contains(preCmpList[compt])) {
                    val tempList = ArrayList<ComplicationItemData>()
                    for (item in publicComplicationHashMap[k]!!) {
                        if (item.componentName != compt) {
                            tempList.add(item)
                        }
                    }
                    // Each filter pass stores a fresh list, so a list reference taken before the
                    // call keeps its old contents.
                    publicComplicationHashMap[k] = ArrayList(tempList)
                }
            }
        }
        return publicComplicationHashMap
    }

    /**
     * To maintain order of complication categories, need to use this.
     * Known categories come first in a fixed order, the rest follow sorted by name.
     */
    fun sortComplicationCategory(categoryList: ArrayList<ComplicationCategoryInfo>): ArrayList<ComplicationCategoryInfo> {
        // Labels are localized first, so these keys can only match categories whose names were
        // localized the same way.
        val basic = ComplicationCategoryInfo(ComplicationUtil.getComplicationCategoryLocalizedValue("Basic"), ComplicationType.PRIVATE)
        val shealth = ComplicationCategoryInfo(ComplicationUtil.getComplicationCategoryLocalizedValue("Samsung Health"), ComplicationType.PRIVATE)
        val fitness = ComplicationCategoryInfo(ComplicationUtil.getComplicationCategoryLocalizedValue("Exercise"), ComplicationType.PRIVATE)
        val samsungHealthMonitor = ComplicationCategoryInfo(ComplicationUtil.getComplicationCategoryLocalizedValue("Samsung Health Monitor"), ComplicationType.PRIVATE)
        val weather = ComplicationCategoryInfo(ComplicationUtil.getComplicationCategoryLocalizedValue("Weather"), ComplicationType.PRIVATE)
        val clock = ComplicationCategoryInfo(ComplicationUtil.getComplicationCategoryLocalizedValue("Clock"), ComplicationType.PRIVATE)

        // Ranks 0 to 5 fix the order of the six known categories.
        val keyMap = hashMapOf(basic to 0, shealth to 1, fitness to 2, samsungHealthMonitor to 3, weather to 4, clock to 5)
        val comparator = Comparator<ComplicationCategoryInfo> { category1, category2 ->
            compareCategories(keyMap, category1, category2)
        }
        val catLst = arrayListOf<ComplicationCategoryInfo>()
        // Sorting a copy leaves the caller's list in its original order.
        catLst.addAll(categoryList)
        // sortWith is stable, so categories that compare as equal keep their input order.
        catLst.sortWith(comparator)
        return catLst
    }

    /** Known categories ([keyMap]'s ranks) first in their order, the rest by name. */
    @JvmStatic
    fun compareCategories(keyMap: HashMap<ComplicationCategoryInfo, Int>, category1: ComplicationCategoryInfo, category2: ComplicationCategoryInfo): Int =
        if (keyMap.containsKey(category1) && keyMap.containsKey(category2)) keyMap[category1]!!.minus(keyMap[category2]!!)
        else if (keyMap.containsKey(category1)) -1
        else if (keyMap.containsKey(category2)) 1
        else category1.categoryName.compareTo(category2.categoryName)

}
