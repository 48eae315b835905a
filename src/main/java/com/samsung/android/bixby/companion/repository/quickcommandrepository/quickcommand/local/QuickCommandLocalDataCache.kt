/*
 * Serves the local quick command data source by posting each request as a CacheMessage to a
 * PublishSubject. One QuickCommandCacheMessageHandler consumes it on RxJava's single scheduler, so
 * every cache change is applied in order. A PublishSubject drops messages that arrive while
 * nothing is subscribed, so each queued entry point calls checkAndInitialize first. That call
 * builds a new handler and subscription whenever the handler has disposed the previous one. Plain
 * reads and migration go straight to the persisted cache without the queue.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.local

import com.samsung.android.bixby.companion.di.Logger
import com.samsung.android.bixby.companion.repository.quickcommandrepository.di.QuickCommandLocalDataSourceProvider
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandRecipeV2
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandV2
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

internal object QuickCommandLocalDataCache : QuickCommandLocalDataSourceProvider {

    private const val TAG = "QuickCommandLocalDataCache"
    private val messageQueue: PublishSubject<CacheMessage> = PublishSubject.create()

    private fun registerQuickCommandEmitter(emitter: ObservableEmitter<List<QuickCommandV2>>) {
        messageQueue.onNext(RegisterQuickCommandEmitter(emitter))
    }

    private fun registerQuickCommandRecipeEmitter(emitter: ObservableEmitter<List<QuickCommandRecipeV2>>) {
        messageQueue.onNext(RegisterQuickCommandRecipeEmitter(emitter))
    }

    /** Queues the deletion of [ids]; [emitter] completes once it is applied. */
    @JvmStatic
    fun subscribeQuickCommands(ids: List<String>, emitter: CompletableEmitter) {
        messageQueue.onNext(RegisterDeleteQuickCommandsEmitter(ids, emitter))
    }

    private var messageQueueSubscription: Disposable? = null
    /**
     * Synchronized so that concurrent callers create at most one live subscription.
     */
    private fun checkAndInitialize() {
        synchronized(this) {
            if (messageQueueSubscription == null || messageQueueSubscription?.isDisposed == true) {
                val messageHandler = QuickCommandCacheMessageHandler()
                // The handler gets its own Disposable so that it can end the subscription when its
                // observers are gone.
                messageQueueSubscription = messageQueue.observeOn(Schedulers.single()).subscribe(messageHandler).also {
                    messageHandler.setMessageQueueDisposable(it)
                }
                Logger.i(TAG, "Start observing message queue.")
            }
        }
    }

    override fun checkAndRunMigration(): Boolean = QuickCommandCacheMessageHandler.checkAndRunMigration()

    override fun deleteQuickCommands(ids: List<String>): Completable {
        // Initialization and the delete message are both deferred until the Completable is
        // subscribed.
        return Completable.create { emitter ->
            checkAndInitialize()
            subscribeQuickCommands(ids, emitter)
        }
    }

    override fun getAllQuickCommandRecipesObservable(): Observable<List<QuickCommandRecipeV2>> {
        checkAndInitialize()
        // The queue is initialized when the Observable is built, but the emitter is registered on
        // each subscribe.
        return Observable.create { emitter -> registerQuickCommandRecipeEmitter(emitter) }
    }

    /**
     * Reads persisted data directly, so replacements still waiting in the queue are not reflected
     * yet.
     */
    override fun getAllQuickCommands(): Single<List<QuickCommandV2>> = Single.fromCallable { loadQuickCommands() }

    /** The cached quick commands, empty when none are cached (StaticInstanceCallable 1). */
    @JvmStatic
    fun loadQuickCommands(): List<QuickCommandV2> = QuickCommandCacheMessageHandler.loadQuickCommands() ?: emptyList()

    override fun getAllQuickCommandsObservable(): Observable<List<QuickCommandV2>> {
        checkAndInitialize()
        return Observable.create<List<QuickCommandV2>> { emitter ->
            registerQuickCommandEmitter(emitter)
        }
    }

    /**
     * Returns at once; the write and the observer updates happen later on the queue thread.
     */
    override fun replaceAllQuickCommandRecipes(quickCommandRecipes: List<QuickCommandRecipeV2>) {
        checkAndInitialize()
        messageQueue.onNext(ReplaceAllQuickCommandRecipes(quickCommandRecipes))
    }

    override fun replaceAllQuickCommands(quickCommands: List<QuickCommandV2>) {
        checkAndInitialize()
        messageQueue.onNext(ReplaceAllQuickCommands(quickCommands))
    }
}
