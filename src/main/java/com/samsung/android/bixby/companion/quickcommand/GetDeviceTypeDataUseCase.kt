package com.samsung.android.bixby.companion.quickcommand

import com.samsung.android.bixby.companion.repository.companionrepository.InjectionCompanion

import io.reactivex.Single

class GetDeviceTypeDataUseCase {

    /**
     * Maps the config repository's device type entry to a QuickCommandDeviceType with its type,
     * display name and icon URL.
     */
    fun request(deviceType: String): Single<QuickCommandDeviceType> {
        return InjectionCompanion.provideConfigRepository()
                .getSupportedDeviceTypeSingle(deviceType)
                .map {
                    QuickCommandDeviceType(it.deviceType, it.displayName, it.iconUrl)
                }
    }

    companion object {
        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun invokeMapper(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)
    }
}
