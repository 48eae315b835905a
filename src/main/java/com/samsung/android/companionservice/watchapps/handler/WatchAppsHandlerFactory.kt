/*
 * Builds one instance of each watch-apps handler, connects them through shared helpers, and routes
 * incoming message ids to the handler that serves them. The init block creates the handlers in
 * dependency order, so each constructor receives collaborators that already exist. The package
 * handlers share a single helper and the featured-content handler. Callers either look up a
 * handler by message id through getMessageHandler, or reach specific handlers directly through the
 * public properties and get functions.
 */
package com.samsung.android.companionservice.watchapps.handler

import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsMessageHandlerInterface
import com.samsung.android.companionservice.watchapps.factory.WatchAppsObjectFactory
import com.samsung.android.companionservice.watchapps.utils.WatchAppsQuickMessageItemProvider

class WatchAppsHandlerFactory(val factory: WatchAppsObjectFactory) {

    /**
     * Each renamed getter frees the JVM name get<Property> for the explicit get function of the
     * same name further down. Without the rename, the property getter and that function would
     * clash. packageSyncHelper has no such function, so it keeps the default getter name.
     */
    @get:JvmName("watchAppOrderHandlerValue")
    val watchAppOrderHandler: WatchAppsOrderHandler
    @get:JvmName("watchAppStorageHandlerValue")
    val watchAppStorageHandler: WatchAppStorageHandler
    private val appsWearableMessageHandler: WatchAppsWearableMessageHandler
    @get:JvmName("quickResponseHandlerValue")
    val quickResponseHandler: QuickResponseHandler
    private val quickResponseBackupRestore: QuickResponseBackupRestore
    @get:JvmName("featuredContentHandlerValue")
    val featuredContentHandler: WatchAppsFeaturedContentHandler
    private val packageHandlerHelper: WatchAppsPackageHandlerHelper
    @get:JvmName("packageRequestSenderValue")
    val packageRequestSender: WatchAppsPackageRequestSender
    val packageSyncHelper: WatchAppsPackageSyncHelper
    @get:JvmName("packageHandlerValue")
    val packageHandler: WatchAppsPackageHandler
    private val packageInstallHandler: WatchAppsPackageInstallHandler

    private val messageHandlerMap: Map<String, WatchAppsMessageHandlerInterface>

    init {
        // Order matters here. featuredContentHandler must exist before packageHandlerHelper, and
        // that helper must exist before packageSyncHelper, packageHandler and
        // packageInstallHandler, because each is passed into their constructors.
        watchAppOrderHandler = WatchAppsOrderHandler(factory)
        watchAppStorageHandler = WatchAppStorageHandler(factory)
        // This handler receives this while later properties, such as quickResponseHandler and
        // packageHandler, are still unassigned. Its constructor would read null if it touched them
        // through this.
        appsWearableMessageHandler =
            WatchAppsWearableMessageHandler(factory, this)
        quickResponseHandler = QuickResponseHandler(factory)
        // This also receives this before the featured-content and package handlers are built.
        quickResponseBackupRestore = QuickResponseBackupRestore(
            factory,
            this,
            WatchAppsQuickMessageItemProvider()
        )
        featuredContentHandler = WatchAppsFeaturedContentHandler(factory)
        // One helper instance is shared by packageSyncHelper, packageHandler and
        // packageInstallHandler.
        packageHandlerHelper =
            WatchAppsPackageHandlerHelper(factory, featuredContentHandler)
        packageRequestSender = WatchAppsPackageRequestSender(factory)
        packageSyncHelper =
            WatchAppsPackageSyncHelper(factory, packageHandlerHelper, packageRequestSender)
        packageHandler = WatchAppsPackageHandler(
            factory,
            packageHandlerHelper,
            featuredContentHandler,
            packageRequestSender,
            packageSyncHelper
        )
        packageInstallHandler = WatchAppsPackageInstallHandler(
            factory,
            packageHandlerHelper,
            featuredContentHandler
        )

        // Each key is a message id, and several ids map to the same handler instance, which then
        // receives messages of different kinds. All keys here are distinct; with mapOf, a repeated
        // key would keep only its last pairing. The map is built once and never changed
        // afterwards.
        messageHandlerMap = mapOf(
            // Apps list
            "wappslist" to packageHandler,
            "apps_icon" to packageHandler,
            "watchface_list" to packageHandler,

            // App and watch face install / uninstall
            "apps_install" to packageInstallHandler,
            "apps_uninstall" to packageInstallHandler,
            "watchface_install" to packageInstallHandler,
            "watchface_uninstall" to packageInstallHandler,

            // App changed
            "app_changed" to packageInstallHandler,

            // App Order
            "apps_order" to watchAppOrderHandler,
            "apps_screen_settings" to watchAppOrderHandler,
            "apps_screen_featured_apps" to watchAppOrderHandler,
            "apps_restore" to watchAppOrderHandler,
            "apps_screen_show_on_phone" to watchAppOrderHandler,
            "apps_default_folder_color_set" to watchAppOrderHandler,

            // Watch storage
            "wappsStorage" to watchAppStorageHandler,

            "application_launch" to appsWearableMessageHandler,
            "appPermission" to appsWearableMessageHandler,
            "app_enable" to appsWearableMessageHandler,
            "app_force_stop" to appsWearableMessageHandler,
            "status_exchange" to appsWearableMessageHandler,
            "watchface_all_permissions" to appsWearableMessageHandler,

            // Quick reply
            "custom_response" to quickResponseHandler,
            "emoji_template_update" to quickResponseHandler,
            "emoji_response" to quickResponseHandler,

            "text_template_update" to quickResponseHandler,
            "text_template_sync" to quickResponseHandler,
            "support_suggested_replies" to quickResponseHandler,
            "show_galaxy_ai_introduction" to quickResponseHandler,

            "add_quick_response_req" to quickResponseHandler
        )
    }

    /**
     * The lookup is exact and case-sensitive. For example, "apps_icon" returns packageHandler,
     * while an id not listed above, or one that differs only in case such as "Apps_Icon", returns
     * null, which callers must handle.
     */
    fun getMessageHandler(messageId: String): WatchAppsMessageHandlerInterface? {
        return messageHandlerMap[messageId]
    }

    /**
     * This is the only outside access to quickResponseBackupRestore, which is private and has no
     * property getter.
     */
    fun getQuickResponseBackupRestore(): QuickResponseBackupRestore {
        return quickResponseBackupRestore
    }

    /** The same watchAppOrderHandler, for the callers that ask for it as a function. */
    fun getWatchAppOrderHandler(): WatchAppsOrderHandler = watchAppOrderHandler

    /** The same watchAppStorageHandler, for the callers that ask for it as a function. */
    fun getWatchAppStorageHandler(): WatchAppStorageHandler = watchAppStorageHandler

    /** The same quickResponseHandler, for the callers that ask for it as a function. */
    fun getQuickResponseHandler(): QuickResponseHandler = quickResponseHandler

    /** The same featuredContentHandler, for the callers that ask for it as a function. */
    fun getFeaturedContentHandler(): WatchAppsFeaturedContentHandler = featuredContentHandler

    /** The same packageRequestSender, for the callers that ask for it as a function. */
    fun getPackageRequestSender(): WatchAppsPackageRequestSender = packageRequestSender

    /** The same packageHandler, for the callers that ask for it as a function. */
    fun getPackageHandler(): WatchAppsPackageHandler = packageHandler
}
