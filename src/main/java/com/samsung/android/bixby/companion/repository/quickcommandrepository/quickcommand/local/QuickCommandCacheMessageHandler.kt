/*
 * Serialises all quick command cache work through one consumer: each CacheMessage either registers
 * an observer emitter or changes the cached command or recipe list. Both lists are loaded lazily
 * from the preference-backed cache into an in-memory copy, and each change is written back and
 * pushed to every registered emitter. After any message other than a registration, the handler
 * ends its own queue subscription once no command or recipe observers remain, and clears the
 * memory copy. The companion object holds the static reads of the persisted lists and the one-time
 * V1 migration, which run without the queue.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.local

import com.samsung.android.bixby.companion.di.Logger
import com.samsung.android.bixby.companion.repository.common.utils.CacheUtils
import com.samsung.android.bixby.companion.repository.common.utils.PrefUtils
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommand
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandRecipeV2
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandV2
import io.reactivex.CompletableEmitter
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class QuickCommandCacheMessageHandler : Consumer<CacheMessage> {

    companion object {
        const val TAG = "QuickCommandCacheMessageHandler"
        /**
         * Preference file name used for every key below, including the migration flag.
         */
        private const val PREF_COMPANION_QUICK_COMMAND_CACHE = "companion_quickcommand_cache"

        private const val KEY_QUICK_COMMAND_CACHE_V1 = "quick_command_cache"  // Use this value only for migration
        private const val KEY_QUICK_COMMAND_CACHE_V2 = "quick_command_cache_v2"
        private const val KEY_QUICK_COMMAND_RECIPE_CACHE_V1 = "quick_command_recipe_cache"  // Use this value only for migration
        private const val KEY_QUICK_COMMAND_RECIPE_CACHE_V2 = "quick_command_recipe_cache_v2"

        /**
         * Read with a default of true, so migration runs on any install where the flag was never
         * written.
         */
        private const val KEY_NEED_MIGRATION_CACHE_V1 = "key_need_migration_cache_v1"

        private fun needMigrationCacheV1(): Boolean {
            return PrefUtils.getBoolean(PREF_COMPANION_QUICK_COMMAND_CACHE, KEY_NEED_MIGRATION_CACHE_V1, true)
        }

        private fun setCacheV1Migrated() {
            PrefUtils.saveBoolean(PREF_COMPANION_QUICK_COMMAND_CACHE, KEY_NEED_MIGRATION_CACHE_V1, false)
        }

        /**
         * Returns whether migration ran this call. Read flags from the V1 command list go to the
         * read-status store; for example, V1 entries A (read) and B (unread) add only "A". Both V1
         * keys are then removed, and the flag is cleared last, so a run that fails before that
         * point is retried next time. With no V1 command list, only the removal and the flag write
         * happen.
         */
        fun checkAndRunMigration(): Boolean {
            val needMigrationCacheV1 = needMigrationCacheV1()
            if (needMigrationCacheV1) {
                Logger.i(TAG, "V1 migration started.")

                // migrate read status of quick commands
                @Suppress("UNCHECKED_CAST")
                val quickCommandCacheV1 =
                        CacheUtils.getCachedItem(
                                PREF_COMPANION_QUICK_COMMAND_CACHE,
                                KEY_QUICK_COMMAND_CACHE_V1,
                                CacheUtils.getType(List::class.java, QuickCommand::class.java)
                        ) as List<QuickCommand>?

                if (quickCommandCacheV1 != null) {
                    QuickCommandReadStatusStore.addReadQuickCommandUniqueIds(
                            quickCommandCacheV1.filter { it.isRead }.map { it.uniqueId }
                    )
                }

                // delete cache v1. we don't use it anymore
                CacheUtils.remove(PREF_COMPANION_QUICK_COMMAND_CACHE, KEY_QUICK_COMMAND_CACHE_V1)
                // V1 recipes are discarded without carrying any data forward.
                CacheUtils.remove(PREF_COMPANION_QUICK_COMMAND_CACHE, KEY_QUICK_COMMAND_RECIPE_CACHE_V1)

                setCacheV1Migrated()
                Logger.i(TAG, "V1 migration finished.")
            }
            return needMigrationCacheV1
        }

        /**
         * The nullable cast passes an absent entry through as null rather than an empty list.
         */
        fun loadQuickCommands(): List<QuickCommandV2>? {
            return CacheUtils.getCachedItem(
                    PREF_COMPANION_QUICK_COMMAND_CACHE,
                    KEY_QUICK_COMMAND_CACHE_V2,
                    CacheUtils.getType(List::class.java, QuickCommandV2::class.java)
            ) as List<QuickCommandV2>?
        }

        fun loadQuickCommandRecipes(): List<QuickCommandRecipeV2>? {
            return CacheUtils.getCachedItem(
                    PREF_COMPANION_QUICK_COMMAND_CACHE,
                    KEY_QUICK_COMMAND_RECIPE_CACHE_V2,
                    CacheUtils.getType(List::class.java, QuickCommandRecipeV2::class.java)
            ) as List<QuickCommandRecipeV2>?
        }

        /**
         * Precondition: the receiver must be a RegisterDeleteQuickCommandsEmitter, or the cast
         * throws; updateQuickCommand calls it only after that check.
         */
        private fun UpdateQuickCommand.isTargetedForDeletion(quickCommand: QuickCommandV2): Boolean {
            return (this as RegisterDeleteQuickCommandsEmitter).ids.contains(quickCommand.uniqueId)
        }
    }

    /**
     * These lists are changed only inside accept, which runs on the queue's single scheduler
     * thread.
     */
    private val quickCommandEmitters = mutableListOf<ObservableEmitter<List<QuickCommandV2>>>()
    private val quickCommandRecipeEmitters = mutableListOf<ObservableEmitter<List<QuickCommandRecipeV2>>>()
    private val deleteQuickCommandEmitters = mutableListOf<CompletableEmitter>()

    /**
     * Null until the first message, and reset to null on disposal so a later load rereads the
     * persisted cache.
     */
    private var memoryCache: MemoryCache? = null

    data class MemoryCache(
            var quickCommands: MutableList<QuickCommandV2>?,
            var quickCommandRecipes: MutableList<QuickCommandRecipeV2>?
    )

    override fun accept(message: CacheMessage) {
        Logger.i(TAG, message.toString())
        val isRegisterEmitterMessage = message is RegisterEmitter
        if (isRegisterEmitterMessage) {
            registerEmitter(message as RegisterEmitter)
        }
        /**
         * The cache is loaded for registrations too, so a new observer gets the current content
         * right away.
         */
        val memoryCache = tryLoad()
        when {
            isRegisterEmitterMessage -> notifyContentOnRegistered(memoryCache, message as RegisterEmitter)
            message is UpdateQuickCommand -> updateQuickCommand(memoryCache, message)
            message is UpdateQuickCommandRecipe -> updateQuickCommandRecipe(memoryCache, message)
        }
        /**
         * A registration never triggers disposal, so the subscription always outlives the message
         * that adds an observer.
         */
        if (!isRegisterEmitterMessage) {
            tryDispose()
        }
    }

    /**
     * Nothing is sent when the list was never cached (null); the observer waits for the first
     * update.
     */
    private fun notifyContentOnRegistered(memoryCache: MemoryCache, message: RegisterEmitter) {
        if (message is RegisterQuickCommandEmitter) {
            memoryCache.quickCommands?.let {
                message.emitter.onNext(it)
            }
        } else if (message is RegisterQuickCommandRecipeEmitter) {
            memoryCache.quickCommandRecipes?.let {
                message.emitter.onNext(it)
            }
        }
    }

    private fun registerEmitter(message: RegisterEmitter) {
        if (message is RegisterQuickCommandEmitter) {
            quickCommandEmitters.add(message.emitter)
        } else if (message is RegisterQuickCommandRecipeEmitter) {
            quickCommandRecipeEmitters.add(message.emitter)
        }
    }

    private fun <T> removeEmitterIfDisposed(emitters: MutableList<ObservableEmitter<T>>) {
        // Walks backwards so that removeAt does not shift the indices still to be visited.
        for (i in (emitters.size - 1) downTo 0) {
            if (emitters[i].isDisposed) {
                emitters.removeAt(i)
            }
        }
    }

    private var messageQueueDisposable: Disposable? = null

    internal fun setMessageQueueDisposable(disposable: Disposable) {
        messageQueueDisposable = disposable
    }

    /**
     * Does nothing until setMessageQueueDisposable has been called, since a null disposable fails
     * the check. Pending delete emitters are not considered. Each observer list drops its disposed
     * emitters only when an update of its own kind is handled, so a disposed emitter still counts
     * until then.
     */
    private fun tryDispose(): Boolean {
        if (messageQueueDisposable?.isDisposed == false && quickCommandEmitters.isEmpty() && quickCommandRecipeEmitters.isEmpty()) {
            messageQueueDisposable?.dispose()
            memoryCache = null
            Logger.i(TAG, "Message queue completely disposed.")
            return true
        }
        return false
    }

    private fun tryLoad(): MemoryCache {
        // Copies into mutable lists so that deletions can edit the cache in place.
        return memoryCache ?: MemoryCache(loadQuickCommands()?.toMutableList(), loadQuickCommandRecipes()?.toMutableList()).also { memoryCache = it }
    }

    /**
     * Example: cached [A, B, C] with a delete of [B] persists and emits [A, C]. A delete against a
     * null cache removes nothing.
     */
    private fun updateQuickCommand(memoryCache: MemoryCache, message: UpdateQuickCommand) {
        removeEmitterIfDisposed(quickCommandEmitters)

        val isDeletingQuickCommands = message is RegisterDeleteQuickCommandsEmitter
        if (isDeletingQuickCommands) {
            deleteQuickCommandEmitters.add((message as RegisterDeleteQuickCommandsEmitter).emitter)
            memoryCache.quickCommands?.removeAll { message.isTargetedForDeletion(it) }
        } else if (message is ReplaceAllQuickCommands) {
            memoryCache.quickCommands = message.quickCommands.toMutableList()
        }

        // A null cache is persisted and emitted as an empty list.
        val result = memoryCache.quickCommands.orEmpty()
        CacheUtils.cacheItem(
                PREF_COMPANION_QUICK_COMMAND_CACHE,
                KEY_QUICK_COMMAND_CACHE_V2,
                result
        )
        quickCommandEmitters.forEach { it.onNext(result) }

        // Delete emitters complete only after the result is persisted and sent, and every pending
        // one completes here at once.
        if (isDeletingQuickCommands) {
            deleteQuickCommandEmitters.forEach { it.onComplete() }
            deleteQuickCommandEmitters.clear()
        }
    }

    private fun updateQuickCommandRecipe(memoryCache: MemoryCache, message: UpdateQuickCommandRecipe) {
        removeEmitterIfDisposed(quickCommandRecipeEmitters)

        // Only ReplaceAllQuickCommandRecipes is expected; any other UpdateQuickCommandRecipe makes
        // this cast throw.
        val quickCommandRecipes = (message as ReplaceAllQuickCommandRecipes).quickCommandRecipes
        memoryCache.quickCommandRecipes = quickCommandRecipes.toMutableList()

        // The incoming list is both persisted and emitted, not the mutable copy stored in memory.
        CacheUtils.cacheItem(
                PREF_COMPANION_QUICK_COMMAND_CACHE,
                KEY_QUICK_COMMAND_RECIPE_CACHE_V2,
                quickCommandRecipes
        )
        quickCommandRecipeEmitters.forEach { it.onNext(quickCommandRecipes) }
    }
}
