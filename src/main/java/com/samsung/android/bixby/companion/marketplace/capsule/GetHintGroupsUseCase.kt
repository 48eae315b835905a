package com.samsung.android.bixby.companion.marketplace.capsule

import com.samsung.android.bixby.companion.repository.companionrepository.InjectionCompanion
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleDetail
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.SupportedDeviceType
import com.samsung.android.bixby.companion.repository.companionrepository.vo.hint.DeviceHintList
import com.samsung.android.bixby.companion.repository.memberrepository.InjectionMember
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device
import io.reactivex.Single

class GetHintGroupsUseCase {

    fun request(serviceId: String, capsuleId: String): Single<List<HintGroup>> {
        // The serviceId is wrapped so that zip hands it to process as currentDeviceId.
        val stream1 = Single.just(serviceId)
        val stream2 = InjectionMember.provideDeviceRepository().getDeviceList(false)
        val stream3 = InjectionCompanion.provideHintRepository().getCapsuleDetailHintListSingle(capsuleId)
        val stream4 = InjectionCompanion.provideServiceRepository().getCapsuleDetail(capsuleId)

        // zip emits only after all four sources succeed. An error from any source, or an exception
        // thrown inside process, fails the whole Single.
        return Single.zip<String, List<Device>, DeviceHintList, CapsuleDetail, List<HintGroup>>(stream1, stream2, stream3, stream4, this::process)
    }

    companion object {
        /** CallbackDispatcher's zip step: the four sources' values go to the process it was made with. */
        @JvmStatic
        fun combineHintGroups(
            process: Function4<Any?, Any?, Any?, Any?, Any?>,
            first: Any?,
            second: Any?,
            third: Any?,
            fourth: Any?
        ): Any? = process.invoke(first, second, third, fourth)

        /** A supported device type as the hint group names it (ResponseMapper kind 3). */
        @JvmStatic
        fun mapDeviceType(deviceType: SupportedDeviceType): String? = deviceType.subtypeDisplayName
    }

    /**
     * Groups Hint objects by device types.
     * The hint objects which can be installed on different kind of capsules are placed on COMMON group.
     *
     * There would be two filters:
     *
     * First filter removes unsupported device types from each Hint object.
     * Second filter decides whether each group is shown for current device.
     *
     * @param currentDeviceId  The ID of current device that expected to be connected with remote device
     * @param _devices          A list of devices which may be able to connect with remote device
     * @param hints            A hint object list that is created from DeviceHintList object from server.
     * @param capsuleDetail    CapsuleDetail on which HintGroup list showing installable devices on their hero screen
     * @return A group list of hints: the COMMON group, if any, followed by one group for each device specific hint.
     */
    private fun process(
        currentDeviceId: String,
        _devices: List<Device>,
        hints: DeviceHintList,
        capsuleDetail: CapsuleDetail
    ): List<HintGroup> {
        // The current device must be in the fetched list. Otherwise the Single fails with
        // IllegalArgumentException.
        val currentDevice = _devices.find{ currentDeviceId == it.serviceId }
            ?: throw IllegalArgumentException("Given serviceId is unknown - $currentDeviceId")

        val deviceConstraints = DeviceConstraints.Builder()
            .setCurrentDevice(currentDevice)
            .setDevices(_devices)
            .setSupportedDeviceTypes(capsuleDetail.supportedDeviceSubtypes)
            .setModelFilters(capsuleDetail.allowedDeviceModels, capsuleDetail.blockedDeviceModels)
            .build() ?: return emptyList()


        val hintGroups = ArrayList<HintGroup>()

        // Adding COMMON hint group
        hints.commonHint?.takeIf { it.hintList != null }?.let {
            val displayName = it.displayName
            val supportedDeviceSubtypes: List<SupportedDeviceType>? = it.supportedDeviceSubtypes
            // Only subtypes that the capsule also supports are named. joinToString joins them with
            // ", ".
            val deviceSubtypeDisplayNames: List<String> = deviceConstraints.resolveSupportedDeviceTypes(supportedDeviceSubtypes, SupportedDeviceType::getSubtypeDisplayName)
            // The group is shown only if the current device is supported and allowed, and its
            // deviceType appears among the common hint's types.
            val isShown: Boolean =
                deviceConstraints.isCurrentDeviceSupported() && supportedDeviceSubtypes != null &&
                    deviceConstraints.checkTypeOfCurrentDevice(supportedDeviceSubtypes)

            hintGroups += HintGroup(displayName, deviceSubtypeDisplayNames.joinToString(), it.hintList, isShown)
        }

        // Adding device specific hint groups
        hints.deviceHints?.let {
            // Device groups follow the COMMON group and keep the server order. They carry no
            // subtype names.
            hintGroups += it.map { hint ->
                val displayName = hint.displayNameWithSubtypes
                val isShown: Boolean =
                    deviceConstraints.isCurrentDeviceSupported() && deviceConstraints.checkTypeOfCurrentDevice(hint.deviceType)

                HintGroup(displayName, null, hint.hintList, isShown)
            }
        }

        return hintGroups
    }
}
