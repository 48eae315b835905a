package com.samsung.android.companionservice.watchapps.watchappsstore.common

import android.content.Context
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.samsung.android.companionservice.watchapps.common.WALog

/**
 * Caches the result of the last OnSupport callback; getOaid reads only these fields and never
 * queries the SDK itself.
 */
class MobileSecurityAllianceHelper(val context: Context) : IIdentifierListener {
    private val TAG = "MobileSecurityAllianceHelper"
    private var _idSupplier: IdSupplier? = null
    private var _isSupported: Boolean = false

    /**
     * Initializes the MSA SDK; the result is delivered to [OnSupport].
     */
    fun initSdk() {
        // This object is the listener, so the outcome arrives through OnSupport, possibly after
        // this call returns. The return code is only logged and changes no state.
        val oaidResult = MdidSdkHelper.InitSdk(context, true, this)
        WALog.i(TAG,"[initSdk] result -> ["+oaidResult+"]")
        if (oaidResult == 1008613) WALog.i(TAG, "[initSdk] INIT_ERROR_LOAD_CONFIGFILE")
        if (oaidResult == 1008614) WALog.i(TAG, "[initSdk] INIT_ERROR_RESULT_DELAY") // indicates that the callback is in asynchronous processing
        if (oaidResult == 1008611) WALog.i(TAG, "[initSdk] INIT_ERROR_MANUFACTURER_NOSUPPORT") // Currently does not support this device to get the oaid (unsupported manufacturer)
        if (oaidResult == 1008612) WALog.i(TAG, "[initSdk] INIT_ERROR_DEVICE_NOSUPPORT") // currently does not support the acquisition of the oaid for this device (unsupported equipment)
        if (oaidResult == 1008615) WALog.i(TAG, "[initSdk] INIT_HELPER_CALL_ERROR") // helper call error
    }
    /**
     * Each call overwrites both fields, so a later callback replaces an earlier supplier and
     * support flag.
     */
    override fun OnSupport(isSupported: Boolean, idSupplier: IdSupplier?) {
        WALog.i(TAG, "[OnSupport] isSupported -> $isSupported")
        _idSupplier = idSupplier
        _isSupported = isSupported
        idSupplier?.let {
            WALog.i(TAG, "[OnSupport] OAID -> [" + it.oaid + "]")
        }
    }

    fun getOaid(): String? {
        WALog.i(TAG,"[getOaid] _isSupported -> [" + _isSupported.toString() + "]")
        // When support is false, this returns null even if a supplier was stored. Before any
        // callback the flag is false, so the result is null.
        if(!_isSupported) return null
        if(_idSupplier == null) WALog.i(TAG, "[getOaid] _idSupplier is null")
        // This is also null when support is true but the supplier is null.
        return _idSupplier?.oaid
    }
}
