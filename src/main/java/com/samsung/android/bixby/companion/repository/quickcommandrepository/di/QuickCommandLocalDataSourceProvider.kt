/*
 * Declares the local storage contract for quick commands and recipes that the delegator forwards
 * to. Reads come as a one-shot Single or an ongoing Observable, deletes come as a Completable, and
 * full-list replacements return nothing.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.di

import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandRecipeV2
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandV2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface QuickCommandLocalDataSourceProvider {

    /**
     * The default returns false, so implementations without a migration need not override it.
     */
    fun checkAndRunMigration(): Boolean = false

    fun getAllQuickCommands(): Single<List<QuickCommandV2>>

    fun getAllQuickCommandsObservable(): Observable<List<QuickCommandV2>>

    fun replaceAllQuickCommands(quickCommands: List<QuickCommandV2>)

    fun deleteQuickCommands(ids: List<String>): Completable

    fun getAllQuickCommandRecipesObservable(): Observable<List<QuickCommandRecipeV2>>

    fun replaceAllQuickCommandRecipes(quickCommandRecipes: List<QuickCommandRecipeV2>)
}
