/*
 * Shows an app's permission groups. onCreateView asks the companion service for the package's
 * permission info, and a PermissionInfoEventListener registered with the service feeds the results
 * into a LiveData that rebuilds the list. The listener is registered under its own hash code and
 * unregistered with the same key, both when onCreateView replaces it and in onDestroy. A
 * connection observer set up in onCreate closes the activity once the watch disconnects.
 */
package com.samsung.android.waterplugin.watchapps.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.watchapps.CustomPermissionModel
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.model.WatchAppsPermission
import com.samsung.android.heartplugin.R
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.databinding.AppsPermissionInfoFragmentLayoutBinding
import com.samsung.android.waterplugin.watchapps.adapter.PermissionGroupAdapter
import com.samsung.android.waterplugin.watchapps.viewmodel.PermissionInfoEventListener

class AppPermissionInfoFragment : BaseFragment() {
    private var binding: AppsPermissionInfoFragmentLayoutBinding? = null
    private var viewModel: PermissionInfoEventListener? = null
    private var bottomContentText: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is tied to the activity and set up once per fragment creation, not once per
        // view.
        activity?.let {
            WatchConnectionManager.registerObserver(it, Observer<ConnectionStatus> { connectionStatus ->
                if (!connectionStatus.isConnected) {
                    WALog.d(
                        "AppPermissionInfoFragment",
                        "[registerConnectionObserver] connection status changed: $connectionStatus"
                    )
                    activity?.finish()
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initActionBar(getString(R.string.apps_permission_info_title))
        binding =
            DataBindingUtil.inflate<AppsPermissionInfoFragmentLayoutBinding?>(
                inflater,
                R.layout.apps_permission_info_fragment_layout,
                container,
                false
            )

        bottomContentText = binding?.root?.findViewById(R.id.app_permission_bottom_content_text)
        // This is null when the launching intent lacks the extra. In that case no request is sent,
        // but the listener is still created and registered.
        val packageName = activity?.intent?.getStringExtra("apps_permission_package_name_key")

        val deviceId = getDeviceId()
        val eventListener = PermissionInfoEventListener()

        // The LiveData is handed to the listener as its output. Because it is typed Any, the
        // observer below casts each value.
        val liveData = MutableLiveData<Any>()
        eventListener.permissionLiveData = liveData
        //Tells companion app to send app permission info details
        if (packageName != null) {
            val connectionManager = CompanionServiceClient.getInstance()
            val companionService = connectionManager.getCompanionService()
            companionService?.sendAppsPermissionInfoRequest(
                deviceId,
                packageName
            )
        }
        // When onCreateView runs again for a new view, the previous listener is unregistered by
        // its hash code before it is replaced.
        viewModel?.let {
            CompanionServiceClient.getInstance().unregisterWatchAppsEventListener(it.hashCode())
        }
        viewModel = eventListener

        // Observed with the view's lifecycle, so updates stop when the view is destroyed even if
        // the fragment lives on.
        liveData.observe(viewLifecycleOwner, Observer {
            val array = it as CustomPermissionModel
            // A null permissionList gives null rather than 0, so the bottom text stays visible.
            // Only an empty list hides it.
            if (array.permissionList?.size == 0) {
                bottomContentText?.visibility = View.GONE
            } else {
                bottomContentText?.visibility = View.VISIBLE
            }
            val fragmentActivity = this@AppPermissionInfoFragment.activity
            if (fragmentActivity != null) {
                // Each emission installs a fresh layout manager and adapter instead of updating
                // the existing ones.
                binding?.appPermissionGroupList?.let { appPermissionGroupList ->
                    appPermissionGroupList.layoutManager =
                        LinearLayoutManager(fragmentActivity, LinearLayoutManager.VERTICAL, false)
                    val permissionGroupModel = WatchAppsPermission(
                        requireContext(),
                        array
                    ).getPermissionGroupModel()
                    val adapter = PermissionGroupAdapter(fragmentActivity, permissionGroupModel)
                    appPermissionGroupList.adapter = adapter
                }
            }
        })
        viewModel?.let {
            // The hash code is the key later used to unregister, so the same object must be used
            // there.
            CompanionServiceClient.getInstance().registerWatchAppsEventListener(it, it.hashCode())
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // This unregisters the last listener created in onCreateView. If no view was ever created,
        // viewModel is null and nothing is unregistered.
        viewModel?.let {
            CompanionServiceClient.getInstance().unregisterWatchAppsEventListener(it.hashCode())
        }
    }
}
