/*
 * Converts server quick command data into flat records whose command lists and device types are
 * stored as JSON strings. Recipe conversion fans each remote entry out into one record per recipe
 * per device type and looks up a localized category title and tag. User command conversion maps
 * one record per detail and adds the local time zone offset. A keyword helper normalizes text
 * before comparing.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.utils

import com.samsung.android.bixby.companion.di.Logger
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.CommandSetV2
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandDetail
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandDeviceTypeV2
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandRecipeCategory
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandRecipeRemoteData
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandRecipeV2
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandV2
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.util.Locale
import java.util.TimeZone

object QuickCommandUtils {

    private const val TAG = "QuickCommandUtils"

    /**
     * Looks up the first category whose id matches and, within it, the first data entry for the
     * locale, returning its title, description and tag under fixed keys. The outer loop stops
     * after the first id match even when no locale matched, so a later duplicate id is never
     * searched. No match gives an empty map.
     */
    private fun getCategoryInfo(
        categoryList: List<QuickCommandRecipeCategory>,
        id: String,
        locale: String
    ): Map<String, String> {
        val categoryInfo = mutableMapOf<String, String>()
        for (category in categoryList) {
            if (category.categoryId != id) continue
            for (categoryData in category.categoryData) {
                if (categoryData.locale == locale) {
                    categoryInfo["title"] = categoryData.categoryTitle
                    categoryInfo["description"] = categoryData.categoryDescription
                    categoryInfo["categoryTag"] = category.categoryTag
                    break
                }
            }
            break
        }
        return categoryInfo
    }


    /**
     * Output size is the product of recipes and device types per entry: a group with 2 recipes and
     * 3 device types yields 6 records that share the same command JSON and category.
     */
    @JvmStatic
    fun getQuickCommandRecipes(
        recipeList: List<QuickCommandRecipeRemoteData>,
        categoryList: List<QuickCommandRecipeCategory>
    ): List<QuickCommandRecipeV2> {
        val recipes = mutableListOf<QuickCommandRecipeV2>()

        for (recipeWithCategoryId in recipeList) {
            val categoryId = recipeWithCategoryId.categoryId
            // Entries with testFlag 1 contribute no records at all.
            if (recipeWithCategoryId.testFlag == 1) {
                Logger.i(TAG, "Not test account.Ignore it.")
                continue
            }

            for (recipe in recipeWithCategoryId.recipes) {
                val locale = recipe.bixbyLocale
                val quickCommand = recipe.quickCommand
                val categoryInfo = getCategoryInfo(categoryList, categoryId, locale)
                // Recipe commands carry no capsule id, so an empty string is stored in its place.
                val commandsV2 = recipe.commands.map { c ->
                    CommandSetV2(c.command, "", c.commandOrder)
                }

                // Sorting by commandOrder fixes the order of the serialized list, so commands
                // given as orders 3, 1, 2 are written 1, 2, 3.
                val sortedCommandsV2 = commandsV2.sortedWith { set1, set2 ->
                    compareValues(set1.commandOrder, set2.commandOrder)
                }
                val commandsStringify =
                    sortedCommandsV2.let { Json.encodeToString(ListSerializer(CommandSetV2.serializer()), it) }

                // One recipe entry is produced per device type
                for (deviceType in recipeWithCategoryId.deviceTypes) {

                    val quickCommandDeviceTypeV2 = QuickCommandDeviceTypeV2(
                        deviceType = deviceType.deviceType,
                        deviceTypeName = deviceType.deviceTypeName,
                        deviceIcon = deviceType.deviceIcon,
                        deviceIconV2 = deviceType.deviceIconV2,
                        deviceDarkIcon = deviceType.deviceDarkIcon,
                        deviceLightIcon = deviceType.deviceLightIcon,
                    )

                    val deviceTypeString =
                        Json.encodeToString(QuickCommandDeviceTypeV2.serializer(), quickCommandDeviceTypeV2)
                    // A category with no match for this locale yields an empty title and tag
                    // rather than skipping the recipe.
                    val title = categoryInfo["title"] ?: ""
                    val categoryTag = categoryInfo["categoryTag"] ?: ""

                    recipes.add(
                        QuickCommandRecipeV2(
                            quickCommand = quickCommand,
                            commands = commandsStringify,
                            category = title,
                            categoryTag = categoryTag,
                            deviceType = deviceTypeString
                        )
                    )
                }
            }
        }

        return recipes
    }


    /**
     * Each detail maps to exactly one record. Unlike recipe conversion, commands keep their
     * capsule ids and their incoming order, with no sorting.
     */
    fun getQuickCommands(quickCommands: List<QuickCommandDetail>): List<QuickCommandV2> {
        // The default zone is read once, so every record in a call uses the same zone.
        val localTimeZone = TimeZone.getDefault()
        return quickCommands.map { quickCommandDetail ->
            val quickCommand = quickCommandDetail.quickCommandSimple.quickCommand

            val commandsV2 = quickCommandDetail.quickCommandSimple.commandSets.map { c ->
                CommandSetV2(c.command, c.capsuleId, c.commandOrder)
            }
            val commandsStringify =
                Json.encodeToString(ListSerializer(CommandSetV2.serializer()), commandsV2)
            val locale = quickCommandDetail.quickCommandSimple.bixbyLocale
            val timestamp = quickCommandDetail.quickCommandSimple.timeStamp
            // The offset is in milliseconds from UTC at that instant, daylight saving included, so
            // a zone fixed at UTC+9 gives 32400000 for any timestamp.
            val timezone = localTimeZone.getOffset(quickCommandDetail.quickCommandSimple.timeStamp)
            val id = quickCommandDetail.serverId

            val quickCommandDeviceTypeV2 = QuickCommandDeviceTypeV2(
                deviceType = quickCommandDetail.deviceType,
                deviceTypeName = quickCommandDetail.deviceTypeName,
                deviceIcon = quickCommandDetail.deviceIcon,
                deviceIconV2 = quickCommandDetail.deviceIconV2,
                deviceDarkIcon = quickCommandDetail.deviceDarkIcon,
                deviceLightIcon = quickCommandDetail.deviceLightIcon,
            )

            val deviceTypeString =
                Json.encodeToString(QuickCommandDeviceTypeV2.serializer(), quickCommandDeviceTypeV2)

            val synced = quickCommandDetail.quickCommandSimple.shouldRunQuickly()
            QuickCommandV2(
                quickCommand = quickCommand,
                commands = commandsStringify,
                bixbyLocale = locale,
                timestamp = timestamp,
                timeOffset = timezone,
                uniqueId = id,
                deviceType = deviceTypeString,
                shouldRunQuickly = synced,
            )
        }
    }


    // Compares two keywords ignoring case, spaces and the punctuation ?!.,
    fun isKeywordEqual(arg1: String, arg2: String): Boolean {
        // Only ASCII spaces are stripped, and lowercasing follows the default locale, so "Hello,
        // World!" and "helloworld" match but a tab-separated phrase does not.
        val target = arg1.lowercase(Locale.getDefault()).replace(" ".toRegex(), "")
            .replace("[?!.,]".toRegex(), "")
        val keyword = arg2.lowercase(Locale.getDefault()).replace(" ".toRegex(), "")
            .replace("[?!.,]".toRegex(), "")

        return target == keyword

    }


}
