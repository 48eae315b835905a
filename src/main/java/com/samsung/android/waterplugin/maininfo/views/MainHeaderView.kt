/*
 * Drives the home screen header: it switches between a watchface pager and a disconnected layout
 * according to the watch connection, and wires up the toolbar search button. onCreate must run
 * first, because it sets the activity, binding and view model that every other method reads
 * through lateinit fields or the non-null binding getter. The first layout comes from
 * WatchConnectionManager's current state. After that, each emission of the view model's connection
 * flow, observed with the activity's lifecycle, redraws the header. onResume refreshes the device
 * title in both the toolbar and the disconnected layout.
 */
package com.samsung.android.waterplugin.maininfo.views

import android.view.View

import androidx.lifecycle.ViewModelProvider
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.databinding.HomeHeaderLayoutBinding
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.MainInfoInterface
import com.samsung.android.waterplugin.maininfo.data.repository.DeviceListRepository
import com.samsung.android.waterplugin.maininfo.domain.ConnectionStatusUseCase
import com.samsung.android.waterplugin.maininfo.manager.HomeFlowManager
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import com.samsung.android.waterplugin.maininfo.util.HomeSALoggingUtil
import com.samsung.android.waterplugin.maininfo.viewmodel.HeaderViewModel
import com.samsung.android.waterplugin.maininfo.views.module.DisconnectionModuleView
import com.samsung.android.waterplugin.maininfo.views.module.WatchfaceModuleView

class MainHeaderView : MainInfoInterface.IView {

    private var _binding: HomeHeaderLayoutBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding get() = _binding!!
    private var btAddress: String? = null
    private lateinit var activity: MainInfoActivity
    private lateinit var viewModel: HeaderViewModel
    private lateinit var watchFaceView: WatchfaceModuleView
    private var disconnectionModuleView: DisconnectionModuleView? = null

    private fun initView() {
        watchFaceView = WatchfaceModuleView(activity)
        disconnectionModuleView = DisconnectionModuleView(activity)
        // The state is read synchronously so the header shows a matching layout before the flow
        // has emitted anything.
        val connectionState = if (WatchConnectionManager.isConnected) {
            ConnectionStatusUseCase.ConnectionUiType.CONNECTION
        } else {
            ConnectionStatusUseCase.ConnectionUiType.DISCONNECTION
        }
        showDesign(connectionState)
        setToolbarContents()
        registerObserver()
    }

    private fun registerObserver() {
        // The collection is tied to the activity's lifecycle, so updates stop with it and are not
        // unregistered in onDestroy.
        HomeFlowManager.observeWithLifecycle(activity, viewModel.connectionFlow) {
            val type = if (it.isConnected()) {
                ConnectionStatusUseCase.ConnectionUiType.CONNECTION
            } else {
                ConnectionStatusUseCase.ConnectionUiType.DISCONNECTION
            }
            showDesign(type)
        }
    }

    private fun setDeviceTitleName(titleName: String?) {
        // The same title goes to two places, so it is correct whichever layout is visible.
        activity.toolbarBinding.watchDeviceTitle.text = titleName
        activity.mainBinding.headerArea
            .disconnectContents.homeModelName.text = titleName
    }

    private fun setToolbarContents() {
        activity.toolbarBinding.searchButton.setOnClickListener { onSearchClicked(this, it) }
    }

    override fun onCreate(activity: MainInfoActivity) {
        this.activity = activity
        this._binding = activity.headerBinding
        this.btAddress = activity.btAddress
        val factory = HeaderViewModel.Factory(activity.application, activity.btAddress)
        // Keyed to the activity, so the factory only builds a new HeaderViewModel when the
        // activity's store has none yet.
        this.viewModel = ViewModelProvider(activity, factory)[HeaderViewModel::class.java]
        binding.apply {
            // Without a lifecycle owner, the layout's observable bindings on headerViewModel would
            // not update.
            lifecycleOwner = activity
            headerViewModel = viewModel
        }
        initView()
    }

    override fun onStart() {
    }

    override fun onResume() {
        // Re-read on every resume, so a title changed elsewhere appears on return.
        setDeviceTitleName(DeviceListRepository.watchTitleName)
        watchFaceView.onResume()
    }

    override fun onPause() {
    }

    override fun onDestroy() {
        watchFaceView.onDestroy()
    }

    private fun showDesign(type: ConnectionStatusUseCase.ConnectionUiType) {
        HomeLog.d(TAG, "Main showDesign type : ${type.name}")
        // Each ConnectionUiType supplies all three visibilities, so a new type must define values
        // for the pager, the disconnected layout and the indicator.
        with(activity.mainBinding.headerArea) {
            watchfaceViewPager.visibility = type.displayConnect
            disconnectLayout.visibility = type.displayDisconnect
            swipeIndicatorFrame.visibility = type.displayIndicator
        }
    }

    companion object {
        private const val TAG = "MainHeaderView"

        /** The toolbar's search button: logged, then the settings search opens. */
        @JvmStatic
        fun onSearchClicked(headerView: MainHeaderView, view: View?) {
            // The logging call runs before navigation, so every click is recorded even if the
            // activity fails to start.
            HomeSALoggingUtil.launchSearchLogging()
            Navigator.startSearchActivity(headerView.activity)
        }
    }
}
