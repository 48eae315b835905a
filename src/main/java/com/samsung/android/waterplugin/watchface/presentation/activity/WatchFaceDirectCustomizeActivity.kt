package com.samsung.android.waterplugin.watchface.presentation.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState
import com.samsung.android.companionservice.oobe.steps.google.GoogleSetupResultHandler
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.IdleWatchFaceViewModel
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.MyWatchFaceViewModel
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.WatchDeviceConnectionViewModel
import com.samsung.android.waterplugin.watchface.common.util.ToastUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.constant.WatchFaceUIConstant
import com.samsung.android.waterplugin.watchface.customization.model.CustomizationWatchFaceInfo
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationFragment
import com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel.WatchFaceCustomizationViewModel

private const val TAG = "WatchFaceDirectCustomizeActivity"

/**
 * Opens the customisation of one watch face straight from the watch (WatchFaceLaunchActionReceiver:
 * the face's "packageName" and "className", "dwf_resume_edit" to go on with an edit, and for the
 * AR emoji activation action its "sticker_id"): the face is found among the favourites, made the
 * watch's face, an edit session is opened, and the customise screen opens for it; then this screen
 * closes. A face that is not among the favourites, an edit the watch refuses, or a lost
 * connection ends it with a message.
 */
class WatchFaceDirectCustomizeActivity : AppCompatActivity() {

    private lateinit var myWatchFaceViewModel: MyWatchFaceViewModel
    private lateinit var idleWatchFaceViewModel: IdleWatchFaceViewModel
    private lateinit var customizationViewModel: WatchFaceCustomizationViewModel

    private var packageName0: String? = null
    private var className0: String? = null
    private var isResumeEdit = false
    private var targetWatchFace: ExWatchFace? = null
    private var editRequested = false
    private var launched = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProgressBar(this))
        packageName0 = intent?.getStringExtra("packageName")
        className0 = intent?.getStringExtra("className")
        isResumeEdit = intent?.getBooleanExtra("dwf_resume_edit", false) == true
        WFLog.i(TAG, "onCreate() action: ${intent?.action} $packageName0 $className0 resume: $isResumeEdit")
        if (packageName0.isNullOrEmpty() || className0.isNullOrEmpty()) {
            finish()
            return
        }
        val provider = ViewModelProvider(this)
        myWatchFaceViewModel = provider[MyWatchFaceViewModel::class.java]
        idleWatchFaceViewModel = provider[IdleWatchFaceViewModel::class.java]
        customizationViewModel = provider[WatchFaceCustomizationViewModel::class.java]
        val connectionViewModel = provider[WatchDeviceConnectionViewModel::class.java]
        val favourites = WatchFaceDirectCustomizeCallback(this, 0)
        val idle = WatchFaceDirectCustomizeCallback(this, 1)
        myWatchFaceViewModel.favoriteWatchFaceList.observe(this) { favourites.invoke(it) }
        idleWatchFaceViewModel.idleWatchFace.observe(this) { idle.invoke(it) }
        customizationViewModel.editingState.observe(this, WatchFaceDirectCustomizeObserver(this, 0))
        connectionViewModel.getDeviceConnectionState()
            .map { ((it as? Response.Success<*>)?.data as? ConnectionStatus)?.isConnected() ?: true }
            .observe(this, WatchFaceDirectCustomizeObserver(this, 1))
        myWatchFaceViewModel.getFavoriteWatchFaceList()
    }

    private fun watchFaceInfo(watchFace: ExWatchFace) =
        CustomizationWatchFaceInfo(watchFace.packageName, watchFace.className, watchFace.favoriteId, watchFace.appVersion)

    private fun endWith(message: Int) {
        ToastUtil.showMessage(this, getString(message), Toast.LENGTH_SHORT, true)
        if (!isFinishing) finish()
    }

    /** The customise screen opens for the face, as a start from the watch; this screen closes. */
    private fun launchCustomize() {
        val watchFace = targetWatchFace ?: return
        if (launched) return
        launched = true
        Navigator.startCustomizationFragment(this, WatchFaceCustomizationFragment::class.java, { customize ->
            customize ?: return@startCustomizationFragment
            customize.putExtra("display_name", watchFace.displayName)
            customize.putExtra("package_name", watchFace.packageName)
            customize.putExtra("class_name", watchFace.className)
            customize.putExtra("favorite_id", watchFace.favoriteId)
            customize.putExtra(WatchFaceUIConstant.WATCHFACE_APP_VERSION, watchFace.appVersion)
            customize.putExtra(WatchFaceUIConstant.WATCHFACE_TYPE, watchFace.type)
            customize.putExtra(WatchFaceUIConstant.IS_FROM_DIRECT_CUSTOMIZATION, true)
            intent?.getStringExtra("sticker_id")?.let { customize.putExtra("sticker_id", it) }
        })
        finish()
    }

    companion object {
        /** The Rx consumer's hand-on: the value goes to its handler. */
        @JvmStatic
        fun dispatchToCallback(handler: GoogleSetupResultHandler, value: Any?) {
            handler.invoke(value)
        }

        /** The favourites: the face is found and made the watch's face. */
        @JvmStatic
        fun q(activity: WatchFaceDirectCustomizeActivity, response: Response<*>?): Any {
            if (activity.targetWatchFace != null) return Unit
            when (response) {
                is Response.Success<*> -> {
                    val target = (response.data as? List<*>).orEmpty().filterIsInstance<ExWatchFace>()
                        .firstOrNull { it.packageName == activity.packageName0 && it.className == activity.className0 }
                    if (target == null) {
                        WFLog.e(TAG, "${activity.packageName0} is not among the favorites")
                        activity.endWith(R.string.wf_watch_is_not_responding)
                        return Unit
                    }
                    activity.targetWatchFace = target
                    activity.idleWatchFaceViewModel.setIdleWatchFace(target.packageName, target.className, target.favoriteId)
                }
                is Response.Error -> activity.endWith(R.string.wf_watch_is_not_responding)
                else -> Unit
            }
            return Unit
        }

        /** The watch's face: once it is the face wanted, an edit session is asked for. */
        @JvmStatic
        fun s(activity: WatchFaceDirectCustomizeActivity, response: Response<*>?): Any {
            val idle = (response as? Response.Success<*>)?.data as? ExWatchFace ?: return Unit
            val target = activity.targetWatchFace ?: return Unit
            if (idle.packageName != target.packageName || idle.className != target.className || activity.editRequested) {
                return Unit
            }
            activity.editRequested = true
            activity.customizationViewModel.requestStartEdit(activity.watchFaceInfo(target), target.type, activity.isResumeEdit)
            return Unit
        }

        /** The watch's editing state: the customise screen opens once the face can be edited. */
        @JvmStatic
        fun u(activity: WatchFaceDirectCustomizeActivity, response: Response<*>?) {
            when ((response as? Response.Success<*>)?.data as? SECEditingState) {
                SECEditingState.CAN_EDIT, SECEditingState.IS_EDITING -> activity.launchCustomize()
                SECEditingState.CANNOT_EDIT -> activity.endWith(R.string.wf_watch_is_not_responding)
                else -> Unit
            }
        }

        /** The connection: without the watch the screen ends. */
        @JvmStatic
        fun r(activity: WatchFaceDirectCustomizeActivity, connected: Boolean?) {
            if (connected == false && !activity.launched) {
                activity.endWith(R.string.wf_watch_is_not_responding)
            }
        }

        /** No answer from the watch in time for the face: it is asked to show the face again. */
        @JvmStatic
        fun onDirectCustomizeResult(activity: WatchFaceDirectCustomizeActivity, watchFace: ExWatchFace?, elapsed: Long?): Any? {
            val target = watchFace ?: activity.targetWatchFace ?: return null
            if (!activity.editRequested && !activity.isFinishing) {
                activity.idleWatchFaceViewModel.setIdleWatchFace(target.packageName, target.className, target.favoriteId)
            }
            return null
        }
    }
}
