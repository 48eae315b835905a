/*
 * Lazily builds and shares one store feature manager and two featured-item generators, one for
 * watch apps and one for watch faces, and relays results between them. Each generator gets an
 * anonymous data provider. Its installed items come from the provider set through setDataProvider,
 * or an empty list until then. Its recommended items come from the feature manager, but only once
 * setup is not reported as incomplete. When the manager finishes a check, it calls back into
 * onFinishFeaturedAppCheck or onFinishFeaturedWatchfaceCheck, which hand the list to the matching
 * generator. The watch face path also regenerates recommendations and dispatches them as an event,
 * and installed-app list changes reach the app generator on the factory's multi-thread executor.
 */
package com.samsung.android.companionservice.watchapps.handler

import com.samsung.android.companionservice.aidl.watchapps.AppInfoPromotion
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.aidl.watchapps.WatchInstallableItemInterface
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants
import com.samsung.android.companionservice.watchapps.common.data.WatchFaceEventsData
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsPackageDataProvider
import com.samsung.android.companionservice.watchapps.eventhandler.WatchFaceEventHandler
import com.samsung.android.companionservice.watchapps.factory.WatchAppsObjectFactory
import com.samsung.android.companionservice.watchapps.watchappsstore.featured.WatchAppsFeatureItemGeneratorDataProvider
import com.samsung.android.companionservice.watchapps.watchappsstore.featured.WatchAppsFeaturedItemGenerator
import com.samsung.android.companionservice.watchapps.watchappsstore.featured.WatchAppsStoreFeatureManager
import com.samsung.android.companionservice.watchapps.watchappsstore.featured.interfaces.WatchAppsStoreFeatureListenerInterface

/**
 * Proxy between WatchAppsStoreFeatureManager and FeaturedItemGenerator
 */
class WatchAppsFeaturedContentHandler (private val objectFactory : WatchAppsObjectFactory) : WatchAppsStoreFeatureListenerInterface {
    private val TAG = "WatchAppsFeaturedContentHandler"

    /**
     * Created on the first call outside kids mode and then reused for every later device id, since
     * the device id is only captured at construction.
     */
    private var watchAppsFeaturedContentManager : WatchAppsStoreFeatureManager? = null

    private var featuredWatchAppGenerator: WatchAppsFeaturedItemGenerator? = null

    private var featuredWatchfaceGenerator: WatchAppsFeaturedItemGenerator? = null

    /**
     * Null until setDataProvider is called; until then both generators see no installed items.
     */
    private var dataProvider : WatchAppsPackageDataProvider? = null

    fun getFeaturedContentManager(deviceId : String): WatchAppsStoreFeatureManager? {
        // Kids mode is checked on every call, so this returns null even when a manager already
        // exists.
        if (SetupWizardCompanionLinker.isSetupWizardKidsMode(deviceId)) {
            WALog.i(TAG, "[getFeaturedContentManager] kidsMode enabled, return null")
            return null
        }

        if (this.watchAppsFeaturedContentManager == null) {
            // Passing this as listener routes the manager's results back into the onFinish
            // callbacks below.
            this.watchAppsFeaturedContentManager =
                    WatchAppsStoreFeatureManager(objectFactory.context,
                        deviceId, objectFactory.repository.getCurrentWatch(),
                        objectFactory.repository.getLifeCycleOwner(),
                        objectFactory.watchAppsFileUtils,
                        objectFactory.gson, this)

        }
        return this.watchAppsFeaturedContentManager
    }

    /**
     * Synchronized on this handler, so executor threads and callbacks share one generator; the
     * same lock also covers getFeaturedWatchfaceGenerator.
     */
    @Synchronized
    fun getFeaturedWatchAppGenerator(): WatchAppsFeaturedItemGenerator? {
        if (featuredWatchAppGenerator == null) {
            // The provider reads dataProvider on every call, so a provider set after the generator
            // is built still takes effect.
            featuredWatchAppGenerator = WatchAppsFeaturedItemGenerator(object : WatchAppsFeatureItemGeneratorDataProvider {
                override fun provideInstalledItemList(deviceId: String): List<WatchInstallableItemInterface> {
                    return dataProvider?.let { it.getInstalledAppInfoList(deviceId) } ?: emptyList()
                }

                override fun provideRecommendedItemList(deviceId: String): ArrayList<AppInfoPromotion>? {
                    // Only an explicit false blocks recommendations; any other result proceeds to
                    // the manager.
                    if (SetupWizardCompanionLinker.isSetupWizardCompleted(deviceId) == false) {
                        WALog.i(TAG, "[getFeaturedWatchAppGenerator] SetupWizard not completed, return null")
                        return null
                    }

                    WALog.i(TAG, "[getFeaturedWatchAppGenerator] proceed  getFeaturedApps")
                    // Yields null when kids mode leaves no manager, the same as the
                    // incomplete-setup case.
                    return getFeaturedContentManager(deviceId)?.getFeaturedApps(false)
                }
            })
        }
        return featuredWatchAppGenerator
    }

    @Synchronized
    fun getFeaturedWatchfaceGenerator(): WatchAppsFeaturedItemGenerator? {
        if (featuredWatchfaceGenerator == null) {
            featuredWatchfaceGenerator = WatchAppsFeaturedItemGenerator(object : WatchAppsFeatureItemGeneratorDataProvider {
                override fun provideInstalledItemList(deviceId: String): List<WatchInstallableItemInterface> {
                    // Same shape as the app generator, but installed items are the device's watch
                    // faces.
                    return dataProvider?.let { it.getWatchfaceList(deviceId) } ?: emptyList()
                }

                override fun provideRecommendedItemList(deviceId: String): ArrayList<AppInfoPromotion>? {
                    if (SetupWizardCompanionLinker.isSetupWizardCompleted(deviceId) == false) {
                        WALog.i(TAG, "[getFeaturedWatchfaceGenerator] SetupWizard not completed, return null")
                        return null
                    }
                    WALog.i(TAG, "[getFeaturedWatchfaceGenerator] proceed getFeaturedWatchface")
                    return getFeaturedContentManager(deviceId)?.getFeaturedWatchface(false)
                }
            })
        }
        return featuredWatchfaceGenerator
    }

    fun setDataProvider(provider: WatchAppsPackageDataProvider) {
        dataProvider = provider
    }

    fun updateAppRecommendationOnAppsListChanged(deviceId: String, watchAppsList: List<WatchAppModel>) {
        WALog.i(TAG, "[updateAppRecommendationOnAppsListChanged]")
        // Runs off the caller's thread; the synchronized generator getter may make it wait on
        // other generator calls.
        objectFactory.multiThreadExecutor.execute {
            getFeaturedWatchAppGenerator()?.onUpdateInstalledItemList(deviceId, watchAppsList)
        }
    }

    /**
     * Only stores the new list in the app generator; unlike the watch face path, nothing is
     * generated or dispatched here.
     */
    override fun onFinishFeaturedAppCheck(deviceId: String, featuredItemList: ArrayList<AppInfoPromotion>?, isErrorOccurred: Boolean) {
        WALog.i(TAG, "[onFinishFeaturedAppCheck]")
        // On error the generator keeps its previous recommended list; a null list without an error
        // is likewise ignored.
        if (isErrorOccurred) {
            return
        }

        if (featuredItemList != null) {
            getFeaturedWatchAppGenerator()?.onUpdateRecommendedAppList(deviceId, featuredItemList)
        }
    }

    override fun onFinishFeaturedWatchfaceCheck(deviceId: String, featuredItemList: ArrayList<AppInfoPromotion>?, isErrorOccurred: Boolean) {
        WALog.i(TAG, "[onFinishFeaturedWatchfaceCheck]")
        if (isErrorOccurred) {
            return
        }

        if (featuredItemList != null) {
            getFeaturedWatchfaceGenerator()?.onUpdateRecommendedAppList(deviceId, featuredItemList)
            // The getter returns the same cached instance, so generation uses the list stored just
            // above.
            val generatedList = getFeaturedWatchfaceGenerator()?.generateRecommendationApps(deviceId)
            if (generatedList != null) {
                // The event is built and dispatched only when at least one handler is registered;
                // otherwise the generated list is discarded after logging.
                if (objectFactory.eventHandlerManager.handlers.size > 0) {
                    val data = WatchFaceEventsData.FeaturedWatchfaceUpdatedData(deviceId, generatedList)
                    objectFactory.eventHandlerManager.dispatchEvent(WatchAppsConstants.EventId.WATCHFACE_EVENTS.value,
                        WatchFaceEventHandler.WatchFaceEventId.EVENT_FEATURED_WATCHFACE_UPDATED.value,
                        data)
                } else {
                    WALog.i(TAG, "[onFinishFeaturedWatchfaceCheck] mEventHandlerManager registered count is 0")
                }
            }
        }
    }
}
