/*
 * Routes local quick-command and recipe reads and writes to one swappable source: an injected
 * provider if one is set, otherwise QuickCommandLocalDataCache. Each call looks the source up
 * again, so setProvider takes effect on the next call. Streams fetched earlier stay bound to the
 * source that produced them.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.di

import com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.local.QuickCommandLocalDataCache
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandRecipeV2
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandV2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

object QuickCommandLocalDataSourceDelegator {

    /**
     * Null selects the built-in cache, and passing null to setProvider restores it.
     */
    private var provider: QuickCommandLocalDataSourceProvider? = null

    // Falls back to the built-in cache when no provider has been set.
    private val currentProvider: QuickCommandLocalDataSourceProvider
        get() = provider ?: QuickCommandLocalDataCache

    fun setProvider(provider: QuickCommandLocalDataSourceProvider?) {
        this.provider = provider
    }

    /**
     * True only while no provider is injected, so QuickCommandLocalDataCache serves every call.
     */
    fun hasManagedCache(): Boolean = provider == null

    fun checkAndRunMigration(): Boolean = currentProvider.checkAndRunMigration()

    fun getAllQuickCommands(): Single<List<QuickCommandV2>> = currentProvider.getAllQuickCommands()

    fun getAllQuickCommandsObservable(): Observable<List<QuickCommandV2>> = currentProvider.getAllQuickCommandsObservable()

    /**
     * Unlike deleteQuickCommands, this returns no Completable, so callers get no completion signal
     * here.
     */
    fun replaceAllQuickCommands(quickCommands: List<QuickCommandV2>) {
        currentProvider.replaceAllQuickCommands(quickCommands)
    }

    fun deleteQuickCommands(ids: List<String>): Completable = currentProvider.deleteQuickCommands(ids)

    fun getAllQuickCommandRecipesObservable(): Observable<List<QuickCommandRecipeV2>> =
        currentProvider.getAllQuickCommandRecipesObservable()

    fun replaceAllQuickCommandRecipes(quickCommandRecipes: List<QuickCommandRecipeV2>) {
        currentProvider.replaceAllQuickCommandRecipes(quickCommandRecipes)
    }
}
