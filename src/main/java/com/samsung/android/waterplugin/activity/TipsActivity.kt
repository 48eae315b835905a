/*
 * Hosts one fragment, whose fully qualified class name comes from the "class" intent extra, under
 * a collapsing app bar with optional bottom corner images and a custom extended header. onCreate
 * inflates the binding and runs initializeViews, which reads the class name last. On recreation it
 * drops fragments the framework restored, then instantiates the named fragment reflectively, shows
 * it and registers this activity with ActivityStackManager. onDestroy unregisters it. Back presses
 * are offered first to a hosted IBackPressListener, and app bar scrolling fades the custom header
 * through the companion callback.
 */
package com.samsung.android.waterplugin.activity

import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.uhm.framework.HostManagerConnector
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.setting.items.CardFrameLayout
import com.samsung.android.waterplugin.databinding.TipsActivityLayoutBinding
import com.samsung.android.waterplugin.maininfo.ui.MainInfoUIUtils
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualBaseFragment
import com.samsung.android.waterplugin.ui.FixAppBarLayoutBehavior
import com.samsung.android.waterplugin.ui.IBackPressListener
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.abs

@AndroidEntryPoint
open class TipsActivity : Hilt_TipsActivity(), HMSecondDepthInterface {
    /**
     * Null until onCreate; every accessor uses safe calls, so calls made earlier return null or do
     * nothing.
     */
    private var mBinding: TipsActivityLayoutBinding? = null
    private var mFragmentName: String? = null
    /**
     * Set only by setClass; while null, onCreate creates no fragment.
     */
    var mCurrentFragmentClassName: String? = null
    /**
     * Renamed by setClass, e.g. "a.b.FooFragment" gives "TipsActivity_FooFragment".
     */
    var TAG = TipsActivity::class.simpleName

    private var mDeviceId: String? = null
    /**
     * True whenever onCreate received saved state.
     */
    private var mIsConfigChanged = false
    private var mHostedFragment: BaseFragment? = null

    override fun getLeftBottomRoundImage(): ImageView? = null

    override fun getRightBottomRoundImage(): ImageView? = null

    override fun getAppBar(): AppBarLayout? = mBinding?.appBar

    override fun getExtendedActionBar(): CollapsingToolbarLayout? {
        return mBinding?.collapsingAppBar
    }

    override fun getToolbar(): Toolbar? = mBinding?.toolbar

    override fun getBottomBtnLayout(): LinearLayout? = null

    override fun getFragmentContainerCardFrameLayout(): CardFrameLayout? {
        return null
    }

    fun getCustomExtendedLayout(): View? {
        // Returns only the first inflated child, or null while the container is empty.
        return mBinding?.customExtendedLayout?.takeIf { it.childCount > 0 }?.getChildAt(0)
    }

    private fun createAndShowFragment(onEvent: String = "") {
        try {
            // The class must extend BaseFragment and have a public no-arg constructor. Otherwise
            // the exception is caught and logged, mHostedFragment is not assigned and nothing is
            // shown.
            mHostedFragment = Class.forName(mCurrentFragmentClassName).newInstance() as BaseFragment
            mHostedFragment?.apply {
                setSecondDepth(true)
            }?.run {
                setExtra(onEvent)
            }

            Log.i(TAG, "createAndShowFragment() - onEvent : $onEvent")
            showFragment(mHostedFragment!!)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "createAndShowFragment() - error : ${e.message}")
        }
    }

    private fun initializeViews() {
        // setClass runs last, so logs from the earlier steps still use the plain TAG.
        setupActionBar()
        setMainContainerViewCorner()
        setExtendedAppBarEnabled(true)
        setFlexibleWidth()
        setDefaultCorner()
        setClass()
    }

    private fun setClass() {
        mCurrentFragmentClassName = intent.getStringExtra("class")
        mCurrentFragmentClassName?.let {
            // Keeps the segment after the last dot, the simple class name.
            mFragmentName = it.split(".").last()
            TAG = "TipsActivity_$mFragmentName"
            Log.i(TAG, "onCreate() - classname : $it")
        }
    }

    private fun setFlexibleWidth() {
        mBinding?.fragmentContainer?.apply {
            MainInfoUIUtils.setProperWidth(this@TipsActivity, this)
        }
        mBinding?.bottomRoundLayout?.apply {
            MainInfoUIUtils.setProperWidth(this@TipsActivity, this)
        }
        MainInfoUIUtils.setFullScreen(this)
    }

    private fun setMainContainerViewCorner() {
        mBinding?.apply {
            // Under right-to-left layout the corner images are mirrored horizontally; invalidate
            // forces them to redraw with the new scale.
            if (SharedCommonUtils.isRTL(this@TipsActivity)) {
                leftBottomRound?.scaleX = -1F
                rightBottomRound?.scaleX = -1F
            } else {
                leftBottomRound?.scaleX = 1F
                rightBottomRound?.scaleX = 1F
            }
            leftBottomRound?.invalidate()
            rightBottomRound?.invalidate()
        }
    }

    private fun setupActionBar() {
        mBinding?.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
                setBackgroundDrawable(
                    ColorDrawable(resources.getColor(R.color.app_background))
                )
            }
            appBar?.apply {
                // Forwards each offset change through the static companion method to
                // updateCustomLayoutAlpha.
                addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
                    onAppBarOffsetChanged(this@TipsActivity, appBarLayout, offset)
                })
            }
        }
    }

    // Fades the custom extended layout out as the app bar collapses
    private fun updateCustomLayoutAlpha(
        activity: TipsActivity,
        appBarLayout: AppBarLayout,
        offset: Int
    ) {
        activity.mBinding?.customExtendedLayout?.apply {
            // The offset is zero or negative while collapsing. For example, with totalScrollRange
            // 300 and offset -150 the alpha is 1 - 150/300 = 0.5; at -300 it is 0.
            alpha = 1f - abs(offset).toFloat() / appBarLayout.totalScrollRange
        }
    }

    override fun setExtendedAppBarEnabled(enabled: Boolean) {
        Log.d(TAG, "setExtendedAppBarEnabled() Enter : $enabled")
        mBinding?.appBar?.apply {
            layoutParams?.let {
                val layoutParams = it as CoordinatorLayout.LayoutParams
                // A new behavior replaces any previous one on each call, and canDrag returns the
                // captured flag, so dragging follows the most recent call.
                val appBarBehavior = FixAppBarLayoutBehavior()
                appBarBehavior.setEnabled(enabled)
                appBarBehavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                        Log.d(TAG, "setExtendedAppBarEnabled() canDrag : $enabled")
                        return enabled
                    }
                })
                layoutParams.behavior = appBarBehavior
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Marks the intent and makes it what getIntent returns; onCreate does not rerun, so the
        // hosted fragment is not recreated here.
        intent.putExtra("onNewIntent", true)
        setIntent(intent)
    }

    fun setAppBarExpanded(expand: Boolean) {
        mBinding?.appBar?.setExpanded(expand)
    }

    private fun showFragment(fragment: BaseFragment) {
        try {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container, fragment)
            try {
                // commit throws IllegalStateException once state is saved; the fallback still
                // applies the replacement but may lose it if the activity is restored.
                transaction.commit()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                Log.d(TAG, "can not use commit, use commitAllowingStateLoss instead of")
                transaction.commitAllowingStateLoss()
            }
            transaction.show(fragment)
        } catch (e: IllegalStateException) {
            Log.d(
                TAG, "IllegalStateException " + e.message
            )
            e.printStackTrace()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d(TAG, "onConfigurationChanged()")
        // Only the container widths are recomputed; the hosted fragment is kept.
        setFlexibleWidth()
    }

    fun hideActionBar() {
        setExtendedAppBarEnabled(false)
        // Dragging is disabled before the bar is hidden, so the collapsed bar can't be pulled back
        // into view.
        supportActionBar?.hide()
        mBinding?.appBar?.visibility = View.GONE
    }

    override fun onBackPressed() {
        Log.i(TAG, "onBackPressed starts")
        try {
            // A listener fragment that returns true allows default back handling, and false
            // consumes the press. With no fragment, or a fragment that isn't a listener, default
            // handling runs directly.
            mHostedFragment?.let {
                if (it is IBackPressListener) {
                    if (it.onBackPressed()) {
                        super.onBackPressed()
                    }
                } else {
                    super.onBackPressed()
                }
            } ?: super.onBackPressed()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        Log.i(TAG, "onBackPressed ends")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = TipsActivityLayoutBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            initializeViews()
        }
        mIsConfigChanged = savedInstanceState != null
        Log.d(TAG, "isConfigChanged = $mIsConfigChanged")
        // With saved state, the framework has already restored fragments into the container. They
        // are removed synchronously so the freshly created fragment is the only one.
        if (mIsConfigChanged) {
            supportFragmentManager.fragments.forEach {
                supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
            }
        }

        if (mHostedFragment == null) {
            mCurrentFragmentClassName?.let {
                createAndShowFragment()
                // The pushed entry is popped in onDestroy.
                ActivityStackManager.getInstance().pushActivityStack(this, it)
            }
            (mHostedFragment as? TipsAndUserManualBaseFragment)?.onLoadData(savedInstanceState)
        }
        if (mHostedFragment != null) {
            // The device id is only applied when the extra is present; a null or empty value falls
            // back to the current device id.
            if (intent.hasExtra("device_address")) {
                mDeviceId = intent.getStringExtra("device_address")
                if (mDeviceId == null || mDeviceId!!.isEmpty()) {
                    Log.i(TAG, "EXTRA_LAUNCH_DATA_DEVICE_ADDRESS invalid")
                    mHostedFragment?.setDeviceId(AboutWatchUtilities.getCurrentDeviceId(this@TipsActivity))
                } else {
                    mHostedFragment?.setDeviceId(mDeviceId ?: "")
                }
            }
        }

        val connector: HostManagerConnector = CompanionServiceClient.getInstance()
        // The companion service client is initialized only if it isn't already available.
        if (!connector.isAvailable()) {
            connector.init2(AppResourcesHolder.get())
        }

    }

    fun hideCorners(left: Boolean, right: Boolean) {
        mBinding?.leftBottomRound?.apply {
            // Passing true hides that corner; false shows it.
            visibility =
                if (left) View.GONE else View.VISIBLE
        }
        mBinding?.rightBottomRound?.apply {
            visibility =
                if (right) View.GONE else View.VISIBLE
        }
    }

    override fun onDestroy() {
        Log.i(TAG, "onDestroy()")
        try {
            // A failure here is logged, and super.onDestroy still runs.
            ActivityStackManager.getInstance().popActivityStack(this)
        } catch (e: Exception) {
            Log.i(TAG, "onDestroy() " + e.message)
            e.printStackTrace()
        }
        super.onDestroy()
    }

    fun setCustomExtendedLayout(layoutResId: Int) {
        mBinding?.customExtendedLayout?.apply {
            // Inflated without attaching, then added. Repeated calls add more children, but
            // getCustomExtendedLayout returns only the first.
            val layout = LayoutInflater.from(this@TipsActivity).inflate(layoutResId, this, false)
            addView(layout)
            visibility = View.VISIBLE
        }
    }

    fun setDefaultCorner() {
        // Both corners visible.
        hideCorners(false, false)
    }

    companion object {
        /** The app bar moved (AppBarOffsetListener kind 1). */
        @JvmStatic
        fun onAppBarOffsetChanged(activity: TipsActivity, appBarLayout: AppBarLayout, offset: Int) {
            // Static bridge used by the app bar listener registered in setupActionBar.
            activity.updateCustomLayoutAlpha(activity, appBarLayout, offset)
        }
    }
}
