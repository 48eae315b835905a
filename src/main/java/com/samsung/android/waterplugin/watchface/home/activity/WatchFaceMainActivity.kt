package com.samsung.android.waterplugin.watchface.home.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.companionservice.oobe.steps.tnc.util.AppBarOffsetListener
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.watchdevicecare.battery.BatteryIssueClickListener
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.DeferredTaskRunnable
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment.WatchFaceCategoryListFragment
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel.CategoryListViewModel
import com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.fragment.WatchFaceListFragment

/**
 * The watch faces home: the watch's faces (WatchFaceListFragment) above the categories of faces
 * that can be added (WatchFaceCategoryListFragment). The categories are read when the screen
 * opens and whenever the phone gets a network again; without a network, or without the watch,
 * a message says so. The title fades as the app bar collapses; the menu button reads the lists
 * again.
 */
class WatchFaceMainActivity : AppCompatActivity() {

    lateinit var categoryViewModel: CategoryListViewModel

    /** True while the categories are being read. */
    val loading = MutableLiveData<Boolean>()

    /** Whether the phone has a network. */
    val networkState = MutableLiveData<Boolean>()

    /** The watch's id and whether it is connected. */
    val pairState = MutableLiveData<Pair<String, Boolean>>()

    private val handler = Handler(Looper.getMainLooper())

    private var isNetworkAvailable = true

    private var isWatchConnected = true

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            networkState.postValue(true)
        }

        override fun onLost(network: Network) {
            networkState.postValue(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.watch_face_main_activity_wp_face)
        setSupportActionBar(findViewById<Toolbar>(R.id.watch_face_main_toolbar))
        title = getString(R.string.watch_face_main_title_wp_face)
        findViewById<AppBarLayout>(R.id.watch_face_main_app_bar)
            .addOnOffsetChangedListener(AppBarOffsetListener(this, APP_BAR_LISTENER_SELECTOR))
        findViewById<View>(R.id.watch_face_main_menu).setOnClickListener(BatteryIssueClickListener(this, MENU_CLICK_ACTION))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.watch_face_main_favourites, WatchFaceListFragment())
                .replace(R.id.watch_face_main_categories, WatchFaceCategoryListFragment())
                .commit()
        }
        categoryViewModel = ViewModelProvider(this)[CategoryListViewModel::class.java]
        categoryViewModel.categoryLists.observe(this, Observer { response ->
            response?.let { WatchFaceMainActivityCallback(this, 0).invoke(it) }
        })
        loading.observe(this, Observer { WatchFaceMainActivityCallback(this, 1).invoke(it) })
        pairState.observe(this, Observer { WatchFaceMainActivityCallback(this, 2).invoke(it) })
        networkState.observe(this, Observer { WatchFaceMainActivityCallback(this, 3).invoke(it) })
        networkState.value = connectivityManager()?.activeNetwork != null
        connectivityManager()?.registerDefaultNetworkCallback(networkCallback)
        window.decorView.post(DeferredTaskRunnable(this, DEFERRED_TASK_KIND))
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        try {
            connectivityManager()?.unregisterNetworkCallback(networkCallback)
        } catch (e: IllegalArgumentException) {
            WFLog.w(TAG, "onDestroy() network callback was not registered")
        }
        super.onDestroy()
    }

    private fun connectivityManager(): ConnectivityManager? =
        getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    /** Reads the categories again. */
    fun requestCategories() {
        loading.value = true
        categoryViewModel.getCategoryList()
    }

    private fun showMessage() {
        val message = findViewById<TextView>(R.id.watch_face_main_message)
        val text = when {
            !isWatchConnected -> getString(R.string.watch_face_main_not_connected_wp_face)
            !isNetworkAvailable -> getString(R.string.watch_face_main_no_network_wp_face)
            else -> null
        }
        message.text = text
        message.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    companion object {
        private const val TAG = "WatchFaceMainActivity"

        /** AppBarOffsetListener's selector of this screen. */
        const val APP_BAR_LISTENER_SELECTOR = 6

        /** BatteryIssueClickListener's action of the menu button. */
        const val MENU_CLICK_ACTION = 7

        /** DeferredTaskRunnable's kind of [runPostedAction]. */
        const val DEFERRED_TASK_KIND = 6

        /** The categories arrived (or failed): loading ends; a failure is logged. */
        @JvmStatic
        fun onFetchResponse(activity: WatchFaceMainActivity, response: Response<*>): Any {
            if (response !is Response.Running) {
                activity.loading.value = false
            }
            if (response is Response.Error) {
                WFLog.e(TAG, "onFetchResponse() error: ${response.message}")
            }
            return Unit
        }

        @JvmStatic
        fun onLoadingChanged(activity: WatchFaceMainActivity, isLoading: Boolean): Any {
            activity.findViewById<ProgressBar>(R.id.watch_face_main_progress).visibility =
                if (isLoading) View.VISIBLE else View.GONE
            return Unit
        }

        /** The watch connected or disconnected (its id, and whether it is connected). */
        @JvmStatic
        fun onPairChanged(activity: WatchFaceMainActivity, pair: Pair<*, *>): Any {
            activity.isWatchConnected = pair.second == true
            activity.showMessage()
            return Unit
        }

        /** The phone got or lost its network; with it back, the categories are read again. */
        @JvmStatic
        fun onNetworkStateChanged(activity: WatchFaceMainActivity, isAvailable: Boolean): Any {
            val regained = isAvailable && !activity.isNetworkAvailable
            activity.isNetworkAvailable = isAvailable
            activity.showMessage()
            if (regained) activity.requestCategories()
            return Unit
        }

        /** The lists were read again: loading ends. */
        @JvmStatic
        fun onRefreshResponse(activity: WatchFaceMainActivity, response: Response<*>): Any =
            onFetchResponse(activity, response)

        /** The menu button reads the lists again. */
        @JvmStatic
        fun onMenuClick(activity: WatchFaceMainActivity, view: View) {
            activity.requestCategories()
        }

        /** Runs once the screen is laid out: reads the categories and the watch's connection. */
        @JvmStatic
        fun runPostedAction(activity: WatchFaceMainActivity) {
            activity.requestCategories()
            val deviceId = CompanionServiceClient.instance.getDeviceId()
            activity.pairState.value = Pair(deviceId, deviceId.isNotEmpty())
        }

        /** Fades the title as the app bar collapses. */
        @JvmStatic
        fun onAppBarOffsetChanged(activity: WatchFaceMainActivity, appBarLayout: AppBarLayout, verticalOffset: Int) {
            val range = appBarLayout.totalScrollRange
            activity.findViewById<View>(R.id.watch_face_main_toolbar).alpha =
                if (range == 0) 1f else 1f - Math.abs(verticalOffset).toFloat() / range
        }
    }
}
