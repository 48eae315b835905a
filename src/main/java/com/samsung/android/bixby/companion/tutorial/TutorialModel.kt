/*
 * Loads the tutorial feature list for a service ID and filters it. request picks the target
 * device: the current device when the ID equals the context's own service ID, a device fetched
 * from the device repository for any other non-empty ID, or none for an empty ID.
 * requestFeatureList then asks for a device-specific list, or for the full list when there is no
 * device. The result is passed through FeatureList.filter, and errors are logged while still
 * reaching the subscriber.
 */
package com.samsung.android.bixby.companion.tutorial

import com.samsung.android.bixby.companion.BixbyCompanionContext
import com.samsung.android.bixby.companion.di.Logger
import com.samsung.android.bixby.companion.repository.companionrepository.InjectionCompanion
import com.samsung.android.bixby.companion.repository.companionrepository.tutorial.ITutorialDataSource
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.TargetDeviceInfo
import com.samsung.android.bixby.companion.repository.companionrepository.vo.tutorial.FeatureList
import com.samsung.android.bixby.companion.repository.memberrepository.InjectionMember
import com.samsung.android.bixby.companion.repository.memberrepository.device.DeviceDataSource
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device
import io.reactivex.Single

class TutorialModel {
    /**
     * Both repositories are obtained once, when the TutorialModel is constructed.
     */
    private val deviceRepository: DeviceDataSource = InjectionMember.provideDeviceRepository()
    private val tutorialRepository: ITutorialDataSource = InjectionCompanion.provideTutorialRepository()

    fun request(serviceId: String): Single<FeatureList> {
        // This check comes first, so a matching ID uses the current target device without a
        // repository lookup.
        return if (BixbyCompanionContext.getServiceId() == serviceId) {
            requestFeatureList(TargetDeviceInfo.getCurrentTargetDeviceInfo())
        } else if (serviceId.isNotEmpty()) {
            val single = this.deviceRepository.getDeviceInfo(serviceId)
            single.flatMap { device: Device ->
                requestFeatureList(
                    TargetDeviceInfo(device)
                )
            }
        } else {
            // Example: request("") skips both device paths and loads allFeatureList.
            requestFeatureList(null)
        }
    }

    fun requestFeatureList(targetDeviceInfo: TargetDeviceInfo?): Single<FeatureList> {
        return if (targetDeviceInfo != null) {
            // The first argument is always null here.
            tutorialRepository.getSpecificFeatureList(null, targetDeviceInfo)
        } else {
            tutorialRepository.allFeatureList
        }
            .map { featureList: FeatureList -> filterFeatureList(featureList) }
            .doOnError { e -> logFeatureListError(e) }
    }

    companion object {
        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun consumeFeatureList(function: Function1<Any?, Any?>, value: Any?) {
            // Unlike the two map bridges, this one drops the function's return value.
            function.invoke(value)
        }

        @JvmStatic
        fun mapTutorialList(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun mapTutorialResult(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        private const val TAG = "TutorialModel"

        /**
         * filter trims the repository's FeatureList object in place before returning a copy, so
         * the original object is changed too.
         */
        @JvmStatic
        fun filterFeatureList(featureList: FeatureList): FeatureList = featureList.filter()

        /**
         * doOnError only logs, so the error still reaches the subscriber. A null message is logged
         * as "Error : null".
         */
        @JvmStatic
        fun logFeatureListError(e: Throwable) {
            Logger.e(
                TAG,
                "Error : " + e.message
            )
        }
    }
}
