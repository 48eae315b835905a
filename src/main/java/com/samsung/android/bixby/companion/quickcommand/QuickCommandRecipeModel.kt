package com.samsung.android.bixby.companion.quickcommand

import com.samsung.android.bixby.companion.BixbyCompanionContext
import com.samsung.android.bixby.companion.repository.quickcommandrepository.InjectionQuickCommand
import com.samsung.android.bixby.companion.repository.quickcommandrepository.utils.QuickCommandUtils
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandRecipeV2
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Recipes are fetched for the current Bixby language, and only those for one device type are kept.
 * distinctUntilChanged drops a new emission when it equals the previous list. The Single methods
 * take only the first emission, and they error if the stream completes without emitting. find also
 * errors when no recipe matches. requestCategories groups recipes in first-seen order, taking the
 * tag and device type from each group's first recipe. For example, recipes A(X), B(Y), C(X) become
 * X:[A, C] and Y:[B].
 */
class QuickCommandRecipeModel {

    /**
     * Request [QuickCommandRecipe] list in the [QuickCommandRecipeCategory]
     *
     * @param category recipe category
     * @return [QuickCommandRecipe] list
     * */
    fun request(category: QuickCommandRecipeCategory): Single<List<QuickCommandRecipe>> =
            request(category.deviceType.deviceType, forceRefresh = false).firstOrError()
                    .map { recipes -> filterByCategory(category, recipes) }

    /**
     * Request [QuickCommandRecipe] list with [forceRefresh]
     *
     * @param deviceType device type
     * @param forceRefresh sync the recipe list again or not
     * @return [QuickCommandRecipe] list
     * */
    fun request(deviceType: String, forceRefresh: Boolean = false): Observable<List<QuickCommandRecipe>> =
            InjectionQuickCommand.provideQuickCommandRepository()
                    .getAndSyncQuickCommandRecipeList(BixbyCompanionContext.getBixbyLanguage(), forceRefresh)
                    .map { recipeList: List<QuickCommandRecipeV2> -> recipeList.map { it.toQuickCommandRecipe() } }
                    .map { recipes -> filterByDeviceType(deviceType, recipes) }
                    .distinctUntilChanged()

    /**
     * Request [QuickCommandRecipe] with quick command and device type
     *
     * @param deviceType device type
     * @return [QuickCommandRecipe]
     * */
    fun find(deviceType: String, quickCommand: String): Single<QuickCommandRecipe> =
            request(deviceType, forceRefresh = false).firstOrError()
                    .map { recipes -> findByQuickCommand(quickCommand, recipes) }

    /**
     * Request [QuickCommandRecipeCategory] list with device type
     *
     * @param deviceType device type
     * @return [QuickCommandRecipeCategory] list
     * */
    fun requestCategories(deviceType: String): Observable<List<QuickCommandRecipeCategory>> =
            request(deviceType).map { recipes ->
                recipes.groupBy { it.category }
                        .entries
                        .filter { it.value.isNotEmpty() }
                        .map { entry ->
                            QuickCommandRecipeCategory(
                                    entry.key,
                                    entry.value[0].categoryTag,
                                    entry.value[0].deviceType,
                                    entry.value.map { it.quickCommand }
                            )
                        }
            }

    companion object {
        // The recipe lists' steps under the names CapsuleCommandInvoker and QuickCommandInvoker call
        // them by.
        @JvmStatic
        fun filterByCategory(category: QuickCommandRecipeCategory, recipes: List<QuickCommandRecipe>): List<QuickCommandRecipe> =
            recipes.filter { it.category == category.category }

        @JvmStatic
        fun filterByDeviceType(deviceType: String, recipes: List<QuickCommandRecipe>): List<QuickCommandRecipe> =
            recipes.filter { it.deviceType.deviceType == deviceType }

        /** first throws NoSuchElementException when no recipe has the command. */
        @JvmStatic
        fun findByQuickCommand(quickCommand: String, recipes: List<QuickCommandRecipe>): QuickCommandRecipe =
            recipes.first { QuickCommandUtils.isKeywordEqual(it.quickCommand, quickCommand) }

        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun invokeCategoriesFunction(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun invokeSyncListFunction(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun mapCategoryRecipes(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun mapRecipeSource(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun mapRecipes(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)
    }
}
