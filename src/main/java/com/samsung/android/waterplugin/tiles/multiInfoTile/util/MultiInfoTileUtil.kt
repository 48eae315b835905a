/*
 * Converts stored tile records into tile instances and then into ordered tile pages, finds a
 * page's dominant category, groups components by name, checks layout weight limits and shows short
 * user messages. Data flows from TileInfo through convertToTileInstances to TileInstance.
 * convertToTilePages turns those instances into TilePage objects, and their components feed
 * getPageCategoryInfo, groupComponentsByPackage and the two weight checks. The object holds no
 * state, so the functions can be called in any order. Only convertToTilePages keeps a working list
 * of used page ids during one call, so that the ids it generates stay unique.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.Toast
import com.google.android.gms.internal.smartdevice.s
import com.google.android.material.snackbar.Snackbar
import com.samsung.android.companionservice.aidl.tile.TileInstance
import com.samsung.android.companionservice.tiles.util.TLSLog
import com.samsung.android.waterplugin.WaterPluginApplication
import com.samsung.android.waterplugin.tiles.model.MultiInfoTilesCategory
import com.samsung.android.waterplugin.tiles.multiInfoTile.domain.data.models.TilePage
import com.samsung.android.waterplugin.tiles.multiInfoTile.domain.data.models.TileUIComponent
import com.samsung.android.waterplugin.tiles.multiInfoTile.models.ComponentGroup
import com.samsung.android.waterplugin.tiles.repository.TileInfo
import com.samsung.android.waterplugin.tiles.util.ComponentSize
import com.samsung.android.waterplugin.tiles.util.TileCategory
import com.samsung.android.waterplugin.tiles.util.TileElementType
import com.samsung.android.waterplugin.tiles.util.TilePackageCategories
import com.samsung.android.waterplugin.tiles.util.TilesClassName
import com.samsung.android.waterplugin.tiles.util.toMultiInfoTileModel
import com.samsung.android.waterplugin.watchapps.common.utils.QuickResponseKeyboardAutoLaunchEditText

object MultiInfoTileUtil {

    /**
     * Maps each TileInfo field by field, in input order. A null name, app, package or class name
     * becomes an empty string, so the ComponentName and TileInstance get non-null values. An empty
     * input yields an empty list.
     */
    fun convertToTileInstances(list: List<TileInfo>): List<TileInstance> {
        val tileInstances = ArrayList<TileInstance>(list.size)
        list.forEach {
            tileInstances.add(
                TileInstance(
                    it.tileId,
                    it.name.orEmpty(),
                    it.app.orEmpty(),
                    ComponentName(it.packageName.orEmpty(), it.className.orEmpty()),
                    it.description,
                    it.previewPath,
                    it.supportMultiInstance,
                    it.layout,
                    it.pageId,
                    it.pageTitle,
                    it.positionRow,
                    it.positionColumn,
                    it.isDefTitle,
                    it.pageCategory
                )
            )
        }
        return tileInstances.toMutableList()
    }

    /**
     * Builds one TilePage for each distinct page id, in first-seen order. A null list gives an
     * empty result, and items with a null pageId are skipped.
     */
    fun convertToTilePages(list: List<TileInstance>?): List<TilePage> {
        if (list == null) {
            TLSLog.i("MultiInfoTileUtil", "[convertToTilePages] list is null, return")
            return emptyList()
        }

        val pageComponentsMap = mutableMapOf<Int, MutableList<TileUIComponent>>()
        val pageOrder = mutableListOf<Int>()
        // Seeded with every page id already in the input, so generated ids never clash with
        // existing pages. It grows as ids are generated within this call.
        val pageIdList =
            list.mapNotNull { (it.pageId as? Int) }.toCollection(ArrayList())

        for (item in list) {
            val pageId = item.pageId ?: continue

            if (!pageComponentsMap.containsKey(pageId)) {
                //if pageId < 0 (downloaded tiles) then we need to generate a active pageId for it
                val orderId = if (pageId < 0 && item.tileId >= 0) {
                    generateActivePageId(pageIdList)
                } else pageId

                if (orderId != pageId) {
                    pageIdList.add(orderId)
                }
                pageOrder.add(orderId)
                pageComponentsMap[orderId] = mutableListOf(item.toMultiInfoTileModel()) // Initialize list with the first TileUIComponent
            } else {
                // Only reached when this pageId is already a key, so the item joins the page that
                // was first created under it.
                pageComponentsMap[pageId].let {
                    it?.add(item.toMultiInfoTileModel())
                }
            }
        }
        // Walks pageOrder rather than the map, so pages keep their first-seen order. Components
        // inside a page are sorted by positionRow, and the title, isDefTitle and pageCategory come
        // from the first component added, with a null title turned into an empty string.
        val tilePages = pageOrder.mapNotNull { pageId ->
            pageComponentsMap[pageId]?.let { components ->
                // Determine the TileType based on the TileUIComponent
                val tileType = when {
                    // Scenario 1: There is only one tile and its pageId is less than 0
                    (components.size == 1) && (components[0].pageId!! < 0) -> TileElementType.DOWNLOADED_TILES

                    // Scenario 2: any other page
                    else -> TileElementType.TILES_PAGE
                }
                val pageTitle = components.first().pageTitle ?: ""
                val isDefTitle = components.first().isDefTitle
                val pageCategory = components.first().pageCategory
                TilePage(
                    pageId,
                    ArrayList(components.sortedBy { it.positionRow }),
                    tileType,
                    pageTitle = pageTitle,
                    isDefTitle = isDefTitle,
                    isNewlyAddedFromPlugin = false,
                    pageCategory = pageCategory
                )
            }
        }
        TLSLog.i("MultiInfoTileUtil","[convertToTilePages] total pages ${tilePages.size} with order: $pageOrder")
        return tilePages
    }

    // Active page ids are taken from 20000 until 30000; falls back to 29999 when all are used
    private fun generateActivePageId(pageIdList: List<Int>): Int {
        // Linear scan, so one call can make up to 10000 contains checks on the list; the first
        // free id wins.
        for (pageId in 20000 until 30000) {
            if (!pageIdList.contains(pageId)) {
                TLSLog.i("MultiInfoTileUtil", "[generateActivePageId] returning $pageId")
                return pageId
            }
        }
        TLSLog.e("MultiInfoTileUtil", "[generateActivePageId] returning 29999")
        return 29999
    }

    /**
     * Counts category titles at three levels A, B and C across the components, and writes the
     * winning level into b_3 and its title into c.
     */
    fun getPageCategoryInfo(components: List<TileUIComponent>): s {
        val categoryList = mutableListOf<MultiInfoTilesCategory>()
        components.forEach { component ->
            // Pre-installed tile services are looked up by their tiles class name
            val preInstalledClassNames = mapOf(
                "com.samsung.android.wear.calculator.tile.CalculatorTileService" to TilesClassName.CALCULATOR_2x2.value,
                "com.samsung.android.watch.alarm.widget.AlarmTileService" to TilesClassName.ALARM_2x2.value,
                "com.samsung.android.watch.worldclock.tile.WorldClockTileService" to TilesClassName.WORLD_CLOCK_2x2.value,
                "com.samsung.android.watch.worldclock.tile.dualclocktile.DualclockTileService" to TilesClassName.WORLD_CLOCK_2x1.value
            )
            // Four pre-installed service class names are translated to TilesClassName values
            // before the lookup, and any other class name is looked up as is. Components without a
            // category entry are left out of the count.
            val className = preInstalledClassNames[component.className] ?: component.className
            val tileCategory = TilePackageCategories.multiInfoTilesCategories[className]
            if (tileCategory != null) {
                TLSLog.i("MultiInfoTileUtil","[getCategoryList] class: ${component.className} cat: ${tileCategory.categoryA} ${tileCategory.categoryB} ${tileCategory.categoryC}")
                categoryList.add(tileCategory)
            }
        }
        TLSLog.i("MultiInfoTileUtil","[getCategoryList] categoryList size: ${categoryList.size}")

        val categoryACount = mutableMapOf<String, Int>()
        val categoryBCount = mutableMapOf<String, Int>()
        val categoryCCount = mutableMapOf<String, Int>()

        // Defaults to level A with an empty title. An empty or fully unmatched component list ends
        // up with this result, because all three maximum counts are then 0.
        val categoryInfo = s(16, false)
        categoryInfo.b_3 = TileCategory.A
        categoryInfo.c = ""

        categoryList.forEach {
            // Each title is counted separately per level, so the same string at level A and at
            // level B forms two independent counts.
            categoryACount[it.categoryA] = categoryACount.getOrDefault(it.categoryA, 0) + 1
            categoryBCount[it.categoryB] = categoryBCount.getOrDefault(it.categoryB, 0) + 1
            categoryCCount[it.categoryC] = categoryCCount.getOrDefault(it.categoryC, 0) + 1
        }

        // maxByOrNull keeps the first entry among equal maxima, so a tie between titles goes to
        // the title counted first.
        val maxACount = categoryACount.maxByOrNull { it.value }?.value ?: 0
        val maxATitle = categoryACount.maxByOrNull { it.value }?.key

        val maxBCount = categoryBCount.maxByOrNull { it.value }?.value ?: 0
        val maxBTitle = categoryBCount.maxByOrNull { it.value }?.key
        val maxCCount = categoryCCount.maxByOrNull { it.value }?.value ?: 0
        val maxCTitle = categoryCCount.maxByOrNull { it.value }?.key

        // Level ties favour A over B and C, and B over C. Example: maxima A 2, B 3, C 3 choose B;
        // maxima A 3, B 1, C 3 choose A.
        if (maxACount >= maxBCount) {
            if (maxACount >= maxCCount) {
                categoryInfo.b_3 = TileCategory.A
                categoryInfo.c = maxATitle ?: ""
            }
            else {
                categoryInfo.b_3 = TileCategory.C
                categoryInfo.c = maxCTitle ?: ""
            }
        }
        else {
            if (maxBCount >= maxCCount) {
                categoryInfo.b_3 = TileCategory.B
                categoryInfo.c = maxBTitle ?: ""
            }
            else {
                categoryInfo.b_3 = TileCategory.C
                categoryInfo.c = maxCTitle ?: ""
            }
        }

        TLSLog.i("MultiInfoTileUtil","[getPageTitle] categoryInfo : ${categoryInfo.b_3}  ${categoryInfo.c}")
        return categoryInfo
    }

    /**
     * Groups by the component name, not by package. Each group keeps the input order of its tiles,
     * and the groups are sorted by that name. Null or empty input returns an empty list.
     */
    fun groupComponentsByPackage(tiles: List<TileUIComponent>?): List<ComponentGroup> {

        if (tiles.isNullOrEmpty()) {
            return emptyList()
        }
        return tiles.groupBy { it.name }
            .map { entry ->
                ComponentGroup(
                    appName = entry.key,
                    tiles = entry.value
                )
            }.sortedBy { it.appName }
    }

    /* The number of 2x1 tiles plus twice the number of 2x2 tiles;
    * the limit is reached once this sum reaches 15 */
    fun isMaxComponentReached(componentList: ArrayList<TileUIComponent>): Boolean {
        val maxWeight = 15
        var weightSum = 0
        // Example: four 2x2 and seven 2x1 components weigh 4*2 + 7 = 15, so the result is true.
        // Layouts of any other size add 0.
        componentList.forEach { component ->
            weightSum += if (component.layout == ComponentSize.TWO_BY_ONE.value) 1
            else if (component.layout == ComponentSize.TWO_BY_TWO.value) 2
            else 0
        }
        TLSLog.i("MultiInfoTileUtil","[isMaxComponentReached] weightSum: $weightSum ")
        if (weightSum >= maxWeight) {
            return true
        }
        return false
    }

    /**
     * Sums the same weights over the components of all pages against a limit of 30, but here any
     * layout other than 2x1 or 2x2 counts as 1. Example: three pages with five 2x2 components each
     * weigh 30, so the result is true.
     */
    fun isMaxWeightSumReached(tilePages: List<TilePage>): Boolean {
        val maxWeight = 30
        var weightSum = 0
        tilePages.forEach { page ->
            page.tileComponents.forEach { component ->
                weightSum += when {
                    component.layout == ComponentSize.TWO_BY_ONE.value -> 1
                    component.layout == ComponentSize.TWO_BY_TWO.value -> 2
                    else -> 1
                }
            }
        }
        TLSLog.i("MultiInfoTileUtil","[isMaxWeightSumReached] weightSum: $weightSum ")
        if (weightSum >= maxWeight) {
            return true
        }
        return false
    }

    /**
     * Posts the message to the main looper, so callers on any thread can use it. A null context is
     * only logged and then replaced by the application context.
     */
    fun showMessage(context: Context?, message: String ,etNarration: QuickResponseKeyboardAutoLaunchEditText? = null) {
        TLSLog.d("MultiInfoTileUtil","[showMessage]")
        if(context == null)
            TLSLog.i("MultiInfoTileUtil","[showMessage] no context is passed")
        // Above API level R a Snackbar is used, anchored on etNarration when given and otherwise
        // on the activity's content view. If neither exists, for example with a non-Activity
        // context and no etNarration, nothing is shown and only a log line is written.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R)
        {
            val tmpContext: Context = context ?: WaterPluginApplication.getAppContext()
            val parentView = etNarration ?: (tmpContext as? Activity)?.findViewById<View>(android.R.id.content)
            if (parentView != null) {
                val mainHandler = android.os.Handler(Looper.getMainLooper())
                mainHandler.post {
                    Snackbar.make(tmpContext, parentView, message, Snackbar.LENGTH_SHORT).show()
                }
            } else {
                TLSLog.i("MultiInfoTileUtil","[showSnackbar] parentView is null")
            }
        }
        else
        {
            // At R and below a Toast is posted instead, which needs no parent view and so works
            // with the application context as well.
            val tmpContext: Context = context ?: WaterPluginApplication.getAppContext()
            val mainHandler = android.os.Handler(Looper.getMainLooper())

            mainHandler.post {
                Toast.makeText(tmpContext, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

}
