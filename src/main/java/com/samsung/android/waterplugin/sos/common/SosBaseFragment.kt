package com.samsung.android.waterplugin.sos.common

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.samsung.android.companionservice.common.TDExtendedArea
import com.samsung.android.plugin.sharedlib.utils.SharedUIUtils
import com.samsung.android.uhm.framework.ConnectionListener
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.sos.common.log.SosLogger
import com.samsung.android.waterplugin.utils.SALogUtil

/**
 * Base of the SOS screens. It keeps the id of the watch the screen was opened for (the host
 * activity's "device_address" extra, else the watch in use), shows the screen's title, hands the
 * view to the subclass before and while its listeners are set, and runs the subclass's start work
 * once the companion service is bound; a screen whose service goes away is told so.
 */
abstract class SosBaseFragment : Fragment() {

    abstract val mTag: String

    val logTag: String
        get() = mTag

    /** Set in onCreate; the view models built from it are read after that. */
    lateinit var mDeviceId: String

    val deviceId: String
        get() = mDeviceId

    private val connectionListener = ConnectionListener {
        logInfo("onConnected: companion service connected")
        view?.visibility = View.VISIBLE
        performTaskOnStartFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDeviceId = activity?.intent?.getStringExtra(EXTRA_DEVICE_ADDRESS)
            ?: CompanionServiceClient.instance.getDeviceId()
    }

    /** The text shown in the action bar; null leaves the activity's own title. */
    open fun getTitle(): String? = null

    /** Runs once the view exists, before the listeners are set. */
    open fun initOnViewCreatedBeforeAddingListeners() {}

    open fun setUpListeners() {}

    open fun setUpClickListeners() {}

    open fun updateContentDescriptions() {}

    /** Runs on each start once the companion service is bound. */
    open fun performTaskOnStartFragment() {}

    /** Runs when the companion service can't be reached; screens that need it close here. */
    open fun performTaskOnServiceDisconnected() {}

    /** The host activity's action bar; the SOS screens run in an activity that has one. */
    val supportActionBar: ActionBar
        get() = (requireActivity() as AppCompatActivity).supportActionBar!!

    /** Screen id logged when the Up button closes this screen; null until set. */
    private var upButtonScreenId: String? = null

    /** The Up button logs screenId (event 1000) and leaves the screen. */
    fun setUpButtonListener(screenId: String, vararg details: String) {
        upButtonScreenId = screenId
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val screenId = upButtonScreenId
        if (item.itemId == android.R.id.home && screenId != null) {
            SALogUtil.insertSALog(screenId, "1000", "Up button")
            activity?.onBackPressedDispatcher?.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Widens target's touch area by the area's offsets (the delegate sits on target's parent). */
    fun applyTouchDelegate(parent: View, target: View, area: TDExtendedArea) {
        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        SharedUIUtils.expandTouchArea(target, area.left, area.top, area.right, area.bottom, isRtl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView(view)
    }

    /** Keeps the screen's content below the status bar when the window draws behind it. */
    fun setUpTopPadding(root: View) {
        ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
            insets
        }
    }

    /** Title first, then the subclass's view set-up, then its listeners. */
    fun setUpView(root: View) {
        val title = getTitle()
        if (title != null) {
            (activity as? AppCompatActivity)?.supportActionBar?.title = title
            activity?.title = title
        }
        initOnViewCreatedBeforeAddingListeners()
        setUpListeners()
        setUpClickListeners()
        updateContentDescriptions()
    }

    override fun onStart() {
        super.onStart()
        val client = CompanionServiceClient.instance
        if (client.isAvailable()) {
            performTaskOnStartFragment()
        } else {
            logInfo("onStart: companion service not bound, connecting")
            view?.visibility = View.INVISIBLE
            client.addConnCallback(connectionListener)
            client.init2(context?.applicationContext)
            if (context == null) {
                performTaskOnServiceDisconnected()
            }
        }
    }

    /** A short toast over the screen; nothing while the fragment is detached. */
    fun showToastMessage(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    fun log(msg: String) {
        SosLogger.info(mTag, msg)
    }

    fun logMessage(msg: String) {
        SosLogger.info(mTag, msg)
    }

    fun logInfo(msg: String) {
        SosLogger.info(mTag, msg)
    }

    fun logDebug(msg: String) {
        SosLogger.info(mTag, msg)
    }

    fun logWarning(msg: String) {
        SosLogger.error(mTag, msg)
    }

    fun logError(msg: String) {
        SosLogger.error(mTag, msg)
    }

    companion object {
        /** The extra under which Navigator hands the watch id to the screens it opens. */
        const val EXTRA_DEVICE_ADDRESS = "device_address"
    }
}
