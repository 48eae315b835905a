/*
 * Forwards watch capability and watch information queries, keyed by Bluetooth address, to one
 * listener installed through create, and turns a missing listener or a null answer into a fixed
 * default. String getters fall back to an empty string, and boolean checks fall back to false,
 * except speaker support, which falls back to true. Request and event-handler calls are passed on
 * only when a listener is set and are otherwise dropped. Because isCreated is only a non-null
 * check on the listener, create must run before any query returns real data.
 */
package com.samsung.android.companionservice.linker

import com.samsung.android.companionservice.capability.CapabilityEventHandler
import com.samsung.android.companionservice.log.Log

/**
 * Companion linker for checking watch capability.
 */
object CapabilityCompanionLinker : BaseCompanionLinker() {
    private val TAG: String = CapabilityCompanionLinker::class.java.simpleName
    /**
     * The private setter makes create the only way to replace the listener, and no member of this
     * object sets it back to null.
     */
    override var listener: ICapabilityCompanionLinkerListener? = null
        private set

    /**
     * Capability Companion Linker Create
     * @param listener ICapabilityCompanionLinkerListener
     */
    fun create(listener: ICapabilityCompanionLinkerListener) {
        this@CapabilityCompanionLinker.listener = listener
    }

    /**
     * Whether watch supports KidsMode or not
     * @return Boolean, true if it supports, otherwise false
     */
    fun isWatchSupportKidsMode(btAddr: String): Boolean {
        // Until create runs, kids mode reads as unsupported.
        var supportKidsMode = false
        // isCreated is true exactly when listener is non-null, so the inner check repeats it and
        // guards the !! dereference.
        if (isCreated) {
            if (listener != null) {
                supportKidsMode = listener!!.isWatchSupportKidsMode(btAddr)
            }
        }

        return supportKidsMode
    }

    /**
     * Whether watch supports Speaker or not
     * @return Boolean, true if it supports, otherwise false
     */
    fun isWatchSupportSpeaker(btAddr: String): Boolean {
        // Unlike the other checks, speaker support defaults to true, so with no listener the
        // speaker is treated as present.
        var supportSpeaker = true
        if (isCreated) {
            if (listener != null) {
                supportSpeaker = listener!!.isWatchSupportSpeaker(btAddr)
            }
        }

        return supportSpeaker
    }

    /**
     * Whether watch supports Key Button or not
     * @return Boolean, true if it supports, otherwise false
     */
    fun isWatchSupportActionButton(btAddr: String): Boolean {
        // Key button support defaults to false when no listener is set.
        var supportActionButton = false
        if (isCreated) {
            if (listener != null) {
                supportActionButton = listener!!.isWatchSupportActionButton(btAddr)
            }
        }

        return supportActionButton
    }

    /**
     * With no listener set this only logs; a null address is passed on unchanged.
     */
    fun requestStartCapabilityExchange(btAddr: String?) {
        Log.d(TAG, "requestStartCapabilityExchange btAddr = $btAddr")
        if (isCreated) {
            // The !! relies on isCreated having just confirmed a non-null listener.
            listener!!.onRequestStartCapabilityExchange(btAddr)
        }
    }

    /**
     * With a listener set, the result is whatever it returns; the true fallback is reached only if
     * the listener reads null after isCreated passed, and with no listener the result is false.
     */
    fun isSelfDiagnostics(btAddr: String): Boolean {
        return if (isCreated) {
            listener?.isSelfDiagnostics(btAddr) ?: true
        } else {
            false
        }
    }

    /**
     * Registers a capability event handler with the listener
     */
    fun registCapabilityEventHandler(
        handler: CapabilityEventHandler,
        listener: CapabilityEventHandler.CapabilityEventHandlerListener
    ) {
        // The parameter named listener shadows the property, so this.listener is needed to reach
        // the linker's listener; with none set the registration is dropped without a log.
        if (this.listener != null) {
            this.listener!!.onRegistCapabilityEventListener(handler, listener)
        }
    }

    fun unregistCapabilityEventHandler(handler: CapabilityEventHandler) {
        // This checks listener directly rather than isCreated, which has the same effect.
        if (listener != null) {
            listener!!.onUnregistCapabilityEventListener(handler)
        }
    }

    /**
     * Each string getter from here on has the same shape: an empty string when no listener is set,
     * and a null answer from the listener is also mapped to empty, so callers never see null; a
     * listener returning null for an address gives "".
     */
    fun getBuildId(btAddr: String): String {
        var buildId = ""
        if (isCreated) {
            if (listener != null) {
                buildId = listener!!.getWatchBuildId(btAddr) ?: ""
            }
        }

        return buildId
    }

    fun getManufacturer(btAddr: String): String {
        var manufacturer = ""
        if (isCreated) {
            if (listener != null) {
                manufacturer = listener!!.getWatchManufacturer(btAddr) ?: ""
            }
        }

        return manufacturer
    }

    fun getHardware(btAddr: String): String {
        var hardware = ""
        if (isCreated) {
            if (listener != null) {
                hardware = listener!!.getWatchHardware(btAddr) ?: ""
            }
        }

        return hardware
    }

    fun getWatchfaceFeatureVersion(btAddr: String): String {
        var watchfaceFeatureVersion = ""
        if (isCreated) {
            if (listener != null) {
                watchfaceFeatureVersion = listener!!.getWatchfaceFeatureVersion(btAddr) ?: ""
            }
        }

        return watchfaceFeatureVersion
    }

    fun getBrandName(btAddr: String): String {
        var brandName = ""
        if (isCreated) {
            if (listener != null) {
                brandName = listener!!.getWatchBrandName(btAddr) ?: ""
            }
        }

        return brandName
    }

    fun getWatchDevice(btAddr: String): String {
        // Declared nullable, unlike the other getters, so null is turned into an empty string at
        // the return instead of at the call.
        var device: String? = ""
        if (isCreated) {
            if (listener != null) {
                device = listener!!.getWatchDevice(btAddr)
            }
        }

        return device ?: ""
    }

    fun getWatchModelNumber(btAddr: String): String {
        var modelNumber = ""
        if (isCreated) {
            if (listener != null) {
                modelNumber = listener!!.getWatchModelNumber(btAddr) ?: ""
            }
        }

        return modelNumber
    }

    fun getWatchSerialNumber(btAddr: String): String {
        var serialNumber = ""
        if (isCreated) {
            if (listener != null) {
                serialNumber = listener!!.getWatchSerialNumber(btAddr) ?: ""
            }
        }

        return serialNumber
    }

    fun getWatchImei(btAddr: String): String {
        var imei = ""
        if (isCreated) {
            if (listener != null) {
                imei = listener!!.getWatchImei(btAddr) ?: ""
            }
        }
        return imei
    }

    fun getWearOsVersion(btAddr: String): String {
        var wearOSVersion = ""
        if (isCreated) {
            if (listener != null) {
                wearOSVersion = listener!!.getWearOsVersion(btAddr) ?: ""
            }
        }
        return wearOSVersion
    }

    fun getWatchOneUIVersion(btAddr: String): String {
        var oneUiVersion = ""
        if (isCreated) {
            if (listener != null) {
                oneUiVersion = listener!!.getWatchOneUIVersion(btAddr) ?: ""
            }
        }
        return oneUiVersion
    }

    fun getWatchSalesCode(btAddr: String): String {
        var salesCode = ""
        if (isCreated) {
            if (listener != null) {
                salesCode = listener!!.getWatchSalesCode(btAddr) ?: ""
            }
        }

        return salesCode
    }

    fun getWatchFingerPrint(btAddr: String): String {
        var fingerPrint = ""
        if (isCreated) {
            if (listener != null) {
                fingerPrint = listener!!.getWatchFingerPrint(btAddr) ?: ""
            }
        }
        return fingerPrint
    }

    fun getWatchModelName(btAddr: String): String {
        var modelName = ""
        if (isCreated) {
            if (listener != null) {
                modelName = listener!!.getWatchModelName(btAddr) ?: ""
            }
        }
        return modelName
    }

    fun getWatchFWVersion(btAddr: String): String {
        var watchFWVersion = ""
        if (isCreated) {
            if (listener != null) {
                watchFWVersion = listener!!.getWatchFWVersion(btAddr) ?: ""
            }
        }
        return watchFWVersion
    }

    /**
     * As with the other getters, a missing listener and a null answer both give an empty string,
     * so an empty result cannot tell the two cases apart.
     */
    fun getWatchAndroidVersion(btAddr: String): String {
        var watchAndroidVersion = ""
        if (isCreated) {
            if (listener != null) {
                watchAndroidVersion = listener!!.getWatchAndroidVersion(btAddr) ?: ""
            }
        }

        return watchAndroidVersion
    }

    /**
     * Logs the address, then passes setValue on only when a listener is set; the !! relies on
     * isCreated.
     */
    fun requestChinaDelta(btAddr: String?, setValue: Boolean) {
        Log.d(TAG, "requestChinaDelta btAddr = $btAddr")
        if (isCreated) {
            listener!!.onRequestChinaDelta(btAddr, setValue)
        }
    }

    /**
     * Capability Companion Linker Listener Interface
     */
    interface ICapabilityCompanionLinkerListener : IBaseCompanionLinkerListener {
        /**
         * Get if watch supports KidsMode or not
         * @return Boolean, true if it supports, otherwise false
         */
        fun isWatchSupportKidsMode(btAddr: String): Boolean

        /**
         * Get if watch supports Speaker or not
         * @return Boolean, true if it supports, otherwise false
         */
        fun isWatchSupportSpeaker(btAddr: String): Boolean

        /**
         * Get if watch supports Key Button or not
         * @return Boolean, true if it supports, otherwise false
         */
        fun isWatchSupportActionButton(btAddr: String): Boolean

        fun isSelfDiagnostics(btAddr: String): Boolean

        fun onRegistCapabilityEventListener(
            handler: CapabilityEventHandler,
            listener: CapabilityEventHandler.CapabilityEventHandlerListener
        )

        fun onUnregistCapabilityEventListener(handler: CapabilityEventHandler)
        /**
         * These getters return String? so the listener can report no value; the linker replaces
         * null with an empty string.
         */
        fun getWatchBuildId(btAddr: String): String?
        fun getWatchManufacturer(btAddr: String): String?
        fun getWatchHardware(btAddr: String): String?
        fun getWatchfaceFeatureVersion(btAddr: String): String?
        fun getWatchBrandName(btAddr: String): String?
        fun getWatchDevice(btAddr: String): String?
        fun getWatchModelNumber(btAddr: String): String?
        fun getWatchSerialNumber(btAddr: String): String?
        fun getWatchImei(btAddr: String): String?
        fun getWearOsVersion(btAddr: String): String?
        fun getWatchOneUIVersion(btAddr: String): String?
        fun getWatchSalesCode(btAddr: String): String?
        fun getWatchFingerPrint(btAddr: String): String?
        fun getWatchModelName(btAddr: String): String?
        fun getWatchFWVersion(btAddr: String): String?
        fun getWatchAndroidVersion(btAddr: String): String?
        fun onRequestChinaDelta(btAddr: String?, setValue: Boolean)
        /**
         * The address is nullable here to match requestStartCapabilityExchange, which forwards it
         * unchanged.
         */
        fun onRequestStartCapabilityExchange(btAddr: String?)
    }
}
