/*
 * Keeps the settings list view in step with watch connection status and with one watch setting.
 * start stores the view and registers a connection observer. Each update goes through
 * onConnectionStatusChanged to the view and into a cached status. registerSettingsListener watches
 * a single settings path, and when that path changes it resends the cached status to the view
 * through upsModeChanged.
 */
package com.samsung.android.waterplugin.settings.list

import androidx.lifecycle.LifecycleOwner
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.settings.viewmodel.SettingsViewModelInterface

class SettingsListPresenter : SettingsListInterface.Presenter, SettingsViewModelInterface{
    /**
     * Null until the first connection update arrives; while it is null, settings changes produce
     * no view call.
     */
    private var mConnectionStatus: com.samsung.android.companionservice.aidl.connection.ConnectionStatus? = null
    /**
     * Null until start runs, so updates that arrive earlier are only cached.
     */
    var mView: SettingsListInterface.View? = null


    companion object {
        val TAG = "SettingsListPresenter"

        /** The view follows the new status, which is kept for the power saving callback. */
        @JvmStatic
        fun onConnectionStatusChanged(presenter: SettingsListPresenter, connectionStatus: ConnectionStatus) {
            presenter.mView?.updateMenuStatus(connectionStatus)
            presenter.mConnectionStatus = connectionStatus
        }
    }

    private fun addConnectionStatusObserver(lifeCycleOwner: LifecycleOwner) {
        // Each status reported for lifeCycleOwner is handed to the companion function together
        // with this presenter.
        WatchConnectionManager.registerObserver(lifeCycleOwner) { onConnectionStatusChanged(this, it) }

    }

    override fun unregisterSettingsListener(className: String) {
        CompanionServiceClient.instance.unregisterWatchSettingsContentObserver(className)
    }

    /**
     * The same className is what unregisterSettingsListener passes to the client to unregister.
     */
    override fun registerSettingsListener(className: String) {
        val pathList: ArrayList<String> = ArrayList()
        pathList.add("/w_module_sec_watch_setting/psm")
        CompanionServiceClient.instance
            .registerWatchSettingsContentObserver2(className, pathList, object : com.samsung.android.companionservice.aidl.settings.IWatchSettingsContentObserver.Stub() {
                override fun onChanged(dataItem: com.samsung.android.companionservice.aidl.settings.SettingsDataItem) {
                    val path = dataItem.uri.path
                    // compareTo returning 0 means the path is exactly the registered one; any
                    // other path, or a null path, is ignored.
                    if (path != null && path.compareTo("/w_module_sec_watch_setting/psm") == 0) {
                        mConnectionStatus?.let {
                            mView?.upsModeChanged(it)

                        }
                    }

                }
            })

    }

    override fun start(view: SettingsListInterface.View, lifecycleOwner: LifecycleOwner) {

        this.mView = view

        // Register ObserverConnectionStatus
        addConnectionStatusObserver(lifecycleOwner)

    }


}
