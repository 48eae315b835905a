/*
 * Collects a device's identity fields through a fluent Builder and turns them into an
 * OdmDosTargetHeader for the SCSP ODM library. Callers create a Builder with the app id and
 * version, chain the optional setters, then call build to copy the values into an immutable
 * TargetDevice. Calling toResourceTargetRequester on that object produces the header.
 */
package com.samsung.wearable.cloudhelper.scsp.odm.resource

import com.samsung.scsp.odm.dos.common.OdmDosTargetHeader

class TargetDevice(builder: Builder) {
    private val deviceType: String?
    private val modelName: String?
    private val modelCode: String?
    private val platformVersion: String?
    private val countryCode: String?
    private val csc: String?
    private val osType: String?
    private val osVersion: String?
    private val appId: String?
    private val appVersion: String?
    fun toResourceTargetRequester(): OdmDosTargetHeader {
        // appId and appVersion go to the header builder's constructor, and the other eight fields
        // are copied one by one, so each value reaches the header unchanged, including a null set
        // on the Builder.
        return OdmDosTargetHeader.Builder(appId, appVersion)
            .deviceType(deviceType)
            .modelName(modelName)
            .modelCode(modelCode)
            .platformVersion(platformVersion)
            .countryCode(countryCode)
            .csc(csc)
            .osType(osType)
            .osVersion(osVersion)
            .build()
    }

    class Builder(appId: String, appVersion: String) {
        /**
         * Each optional field starts as a single space rather than null, so a field that is never
         * set is sent as that space; passing null to its setter replaces it with null.
         */
        var deviceType: String? = " "
        var modelName: String? = " "
        var modelCode: String? = " "
        var platformVersion: String? = " "
        var countryCode: String? = " "
        var csc: String? = " "
        var osType: String? = " "
        var osVersion: String? = " "
        var appId: String? = appId
        var appVersion: String? = appVersion

        fun deviceType(type: String?) = apply { deviceType = type }
        fun modelName(name: String?) = apply { modelName = name }
        fun modelCode(code: String?) = apply { modelCode = code }
        fun platformVersion(version: String?) = apply { platformVersion = version }
        fun countryCode(code: String?) = apply { countryCode = code }
        fun csc(csc: String?) = apply { this.csc = csc }
        fun osType(osType: String?) = apply { this.osType = osType }
        fun osVersion(version: String?) = apply { osVersion = version }

        fun build() = TargetDevice(this)
    }

    init {
        deviceType = builder.deviceType
        modelName = builder.modelName
        modelCode = builder.modelCode
        platformVersion = builder.platformVersion
        countryCode = builder.countryCode
        csc = builder.csc
        osType = builder.osType
        osVersion = builder.osVersion
        appId = builder.appId
        appVersion = builder.appVersion
    }
}
