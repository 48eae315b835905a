/*
 * Maps a Wearable data-layer path to the DataLayerHandler that serves it. Each handler is held as
 * a dagger Lazy, so it is built only when its path is first asked for, and later calls on the same
 * Lazy return that instance. Matching is by exact, case-sensitive string equality on the whole
 * path. Any path that matches no branch gets a new anonymous handler that only logs the path.
 */
package com.samsung.android.companionapps.bixby.external.service

import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionapps.bixby.external.handler.*
import com.samsung.android.companionapps.bixby.util.BLog
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/**
 * Every field is lateinit and set by injection. Calling create before injection has run throws
 * UninitializedPropertyAccessException when a known path reaches its field.
 */
class DataLayerHandlerFactory {
    @Inject
    lateinit var tncHandler: Lazy<TncHandler>

    @Inject
    lateinit var qcSupportedInMobileHandler: Lazy<QCSupportedInMobileHandler>

    @Inject
    lateinit var mediaInfoHandler: Lazy<MediaInfoHandler>

    @Inject
    lateinit var handOverHandler: Lazy<HandOverHandler>

    @Inject
    lateinit var handOverResultHandler: Lazy<HandOverForResultHandler>

    @Inject
    lateinit var cpHandOverHandler: Lazy<CpHandOverHandler>

    @Inject
    lateinit var minorAuthorizationHandler: Lazy<MinorAuthorizationHandler>

    @Inject
    lateinit var familyOrganizerConfirmHandler: Lazy<FamilyOrganizerConfirmHandler>

    @Inject
    lateinit var saLoginHandler: Lazy<SALoginHandler>

    @Inject
    lateinit var connectedDeviceInfoHandler: Lazy<ConnectedDeviceInfoHandler>

    @Inject
    lateinit var settingChangedHandler: Lazy<SettingChangedHandler>

    @Inject
    lateinit var watchInfoHandler: Lazy<WatchInfoHandler>

    companion object {
        private const val TAG = "DataLayerHandlerFactory"
    }

    fun create(path: String): DataLayerHandler {
        // For example, "/bixby/bixbyvoice/TNC" or "/bixby/bixbyvoice/tnc/" reaches the else
        // branch, and so does "/bixby/bixbyvoice/connectedDeviceInfo/GET", because only the
        // capitalised spelling matches.
        return when (path) {
            "/bixby/bixbyvoice/tnc" -> tncHandler.get()
            "/bixby/bixbyvoice/quickCommandSupportedInMobile/GET" -> qcSupportedInMobileHandler.get()
            "/bixby/bixbyvoice/mediaInfo/GET" -> {
                // This branch logs before it returns its handler.
                BLog.i(TAG, "Media info handler"); mediaInfoHandler.get()
            }
            "/bixby/bixbyvoice/handover" -> handOverHandler.get()
            "/bixby/bixbyvoice/handoverForResult" -> handOverResultHandler.get()
            "/bixby/bixbyvoice/cpHandover" -> cpHandOverHandler.get()
            "/bixby/bixbyvoice/familyOrganizerConfirm/GET" -> familyOrganizerConfirmHandler.get()
            "/bixby/bixbyvoice/ConnectedDeviceInfo/GET" -> connectedDeviceInfoHandler.get()
            "/bixby/bixbyvoice/minorAuthorization/GET" -> minorAuthorizationHandler.get()
            "/bixby/bixbyvoice/salogin/GET" -> saLoginHandler.get()
            "/bixby/bixbyvoice/settings" -> settingChangedHandler.get()
            "/bixby/watchManager/watchInfo/GET" -> watchInfoHandler.get()
            else -> object : DataLayerHandler {
                // The fallback handler is a new object on each call. It ignores nodeId, the data
                // map and the scope, so the item is dropped after logging.
                override fun handleDataItem(
                    nodeId: String,
                    path: String,
                    dataMap: DataMap,
                    scope: CoroutineScope,
                ) {
                    BLog.i(TAG, "unhandled path $path")
                }

                // Messages on unmatched paths are dropped the same way, and their JSON is never
                // read.
                override fun handleMessage(
                    nodeId: String,
                    path: String,
                    json: String,
                    scope: CoroutineScope,
                ) {
                    BLog.i(TAG, "unhandled path $path")
                }
            }
        }
    }
}
