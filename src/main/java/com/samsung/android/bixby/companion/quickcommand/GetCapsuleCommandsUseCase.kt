package com.samsung.android.bixby.companion.quickcommand

import com.samsung.android.bixby.companion.repository.companionrepository.InjectionCompanion
import com.samsung.android.bixby.companion.repository.companionrepository.vo.hint.DeviceHintList

import io.reactivex.Single

class GetCapsuleCommandsUseCase(private val deviceType: String, private val capsuleId: String) {

    /**
     * Common hints come first, then the hints of every entry whose deviceType matches, in list
     * order. Duplicates are kept, and a null section adds nothing.
     */
    private fun convert(deviceHintList: DeviceHintList, deviceType: String): List<String> {
        val commands = mutableListOf<String>()

        deviceHintList.commonHint?.let {
            commands.addAll(it.hintList)
        }

        deviceHintList.deviceHints
                ?.filter { it.deviceType == deviceType }
                ?.forEach {
                    commands.addAll(it.hintList)
                }

        return commands
    }

    fun request(): Single<List<String>> = InjectionCompanion.provideHintRepository()
            .getCapsuleDetailHintListSingle(capsuleId)
            .map { convertDeviceHints(this, it) }

    companion object {
        /** The capsule's hints as its commands for the use case's device type (CapsuleCommandInvoker 0). */
        @JvmStatic
        fun convertDeviceHints(useCase: GetCapsuleCommandsUseCase, deviceHintList: DeviceHintList): List<String> =
            useCase.convert(deviceHintList, useCase.deviceType)

        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun invokeMapper(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)
    }
}
