package com.samsung.android.companionservice.watchapps.factory

import android.content.Context
import com.google.gson.Gson
import com.samsung.android.companionservice.utils.SmartSwitchUtils
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsRepositoryInterface
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsUIEventProviderInterface
import com.samsung.android.companionservice.watchapps.repo.WatchAppsRepository
import com.samsung.android.companionservice.watchapps.tx.WatchAppsMessageSender
import com.samsung.android.companionservice.watchapps.utils.WatchAppIconProvider
import com.samsung.android.companionservice.watchapps.utils.WatchAppsFileUtilFactory
import com.samsung.android.companionservice.watchapps.utils.WatchAppsFileUtils
import com.samsung.android.companionservice.watchapps.utils.WatchAppsNotificationGenerator
import com.samsung.android.companionservice.watchapps.utils.WatchAppsSharedPrefUtil
import com.samsung.android.companionservice.watchapps.utils.WatchAppsUtils
import com.samsung.android.wreventhandler.EventHandlerManager
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * This class is used to create the objects shared by the watch apps classes.
 */
class WatchAppsObjectFactory(context: Context, eventHandlerManager: EventHandlerManager) {

    @get:JvmName("contextValue")
    val context: Context
    @get:JvmName("eventHandlerManagerValue")
    val eventHandlerManager: EventHandlerManager
    val singleThreadExecutor: ExecutorService
    val multiThreadExecutor: ExecutorService
    @get:JvmName("coroutineScopeValue")
    val coroutineScope: CoroutineScope

    private var watchAppsNotificationGenerator: WatchAppsNotificationGenerator? = null
    @get:JvmName("watchAppsFileUtilsValue")
    val watchAppsFileUtils: WatchAppsFileUtils
    @get:JvmName("sharedPrefUtilValue")
    val sharedPrefUtil: WatchAppsSharedPrefUtil
    @get:JvmName("watchAppUtilsValue")
    val watchAppUtils: WatchAppsUtils
    @get:JvmName("smartSwitchUtilsValue")
    val smartSwitchUtils: SmartSwitchUtils
    @get:JvmName("watchAppIconProviderValue")
    val watchAppIconProvider: WatchAppIconProvider
    private var watchAppsUIEventProvider: WatchAppsUIEventProviderInterface? = null
    @get:JvmName("messageSenderValue")
    val messageSender: WatchAppsMessageSender
    @get:JvmName("repositoryValue")
    val repository: WatchAppsRepositoryInterface
    @get:JvmName("gsonValue")
    val gson: Gson

    /**
     * This must stay declared above init, because property initializers run in textual order. Read
     * earlier, it would still be 0, and newFixedThreadPool(0) throws IllegalArgumentException.
     */
    private val EXECUTOR_SERVICE_POOL_SIZE = 5

    init {
        this.context = context
        this.eventHandlerManager = eventHandlerManager
        // Tasks submitted here run one at a time, in submission order.
        this.singleThreadExecutor = Executors.newSingleThreadExecutor()
        // At most five tasks run at once. Further submissions wait in the pool's unbounded queue
        // instead of starting new threads.
        this.multiThreadExecutor = Executors.newFixedThreadPool(EXECUTOR_SERVICE_POOL_SIZE)
        // With SupervisorJob, a failing child coroutine does not cancel its siblings. With
        // Dispatchers.Main, launched work runs on the main thread unless it switches dispatcher.
        this.coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        // Built before the icon provider and the repository, since both take it. Likewise,
        // sharedPrefUtil precedes the repository.
        this.watchAppsFileUtils = WatchAppsFileUtils(WatchAppsFileUtilFactory())
        this.sharedPrefUtil = WatchAppsSharedPrefUtil(context)
        this.watchAppUtils = WatchAppsUtils(context)
        this.smartSwitchUtils = SmartSwitchUtils()
        this.watchAppIconProvider = WatchAppIconProvider(watchAppsFileUtils)
        this.messageSender = WatchAppsMessageSender(context)
        this.repository = WatchAppsRepository(context, sharedPrefUtil, watchAppsFileUtils)
        this.gson = Gson()
    }

    /**
     * Returns null until setEventProvider has been called, so callers must handle null.
     */
    fun getEventProvider(): WatchAppsUIEventProviderInterface? {
        return watchAppsUIEventProvider
    }

    fun setEventProvider(provider: WatchAppsUIEventProviderInterface) {
        watchAppsUIEventProvider = provider
    }

    /**
     * This method is used to create WatchAppsNotificationGenerator class object
     * */
    fun getWatchAppsNotificationGeneratorObject(): WatchAppsNotificationGenerator {
        // Created on the first call and reused after that. The cast below cannot fail because this
        // branch has just assigned a value.
        if (watchAppsNotificationGenerator == null) {
            watchAppsNotificationGenerator = WatchAppsNotificationGenerator(context)
        }
        return watchAppsNotificationGenerator as WatchAppsNotificationGenerator
    }

    /** The same repository, for the callers that ask for it as a function. */
    fun getRepository(): WatchAppsRepositoryInterface = repository

    /** The same watchAppsFileUtils, for the callers that ask for it as a function. */
    fun getWatchAppsFileUtils(): WatchAppsFileUtils = watchAppsFileUtils

    /** The same sharedPrefUtil, for the callers that ask for it as a function. */
    fun getSharedPrefUtil(): WatchAppsSharedPrefUtil = sharedPrefUtil

    /** The same watchAppUtils, for the callers that ask for it as a function. */
    fun getWatchAppUtils(): WatchAppsUtils = watchAppUtils

    /** The same gson, for the callers that ask for it as a function. */
    fun getGson(): Gson = gson

    /** The same messageSender, for the callers that ask for it as a function. */
    fun getMessageSender(): WatchAppsMessageSender = messageSender

    /** The same smartSwitchUtils, for the callers that ask for it as a function. */
    fun getSmartSwitchUtils(): SmartSwitchUtils = smartSwitchUtils

    /** The same watchAppIconProvider, for the callers that ask for it as a function. */
    fun getWatchAppIconProvider(): WatchAppIconProvider = watchAppIconProvider

    /** The same eventHandlerManager, for the callers that ask for it as a function. */
    fun getEventHandlerManager(): EventHandlerManager = eventHandlerManager

    /** The same coroutineScope, for the callers that ask for it as a function. */
    fun getCoroutineScope(): CoroutineScope = coroutineScope

    /** The same context, for the callers that ask for it as a function. */
    fun getContext(): Context = context
}
