/*
 * onCreate reads the picture URIs, then observes three view-model streams through
 * WatchFaceSetAsCallback. It also requests the idle face and the list of available faces. The
 * companion handlers record idlePackage, end the screen on a lost connection or an error answer,
 * and build offered from the available list. offer then shows a confirm dialog for one candidate
 * or a list for several, and launch forwards the pictures and finishes. offered, chosen and the
 * two dialogs are the state these steps share.
 */
package com.samsung.android.waterplugin.watchface.presentation.activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionapps.bixby.ui.settings.view.DialogKeyListener
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.IdleWatchFaceViewModel
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.MyWatchFaceViewModel
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.WatchDeviceConnectionViewModel
import com.samsung.android.waterplugin.watchface.common.util.ToastUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.presentation.adapter.WatchFaceSetAsAdapter

/**
 * Two or more pictures count as several, which limits the candidates to targets with takesSeveral
 * set.
 */
private const val MULTI_IMAGE_COUNT = 2

private const val TAG = "WatchFaceSetAsActivity"
/**
 * Extra holding a URI list; it is read alongside the intent data and the standard stream extras.
 */
private const val MULTIPLE_ITEM_KEY = "selectedItems"

/**
 * "Set as" for pictures from the gallery: the watch faces that take pictures (and that the watch
 * has) are offered, and the chosen one's share screen gets the pictures. More than
 * [MULTI_IMAGE_COUNT] - 1 pictures go only to the faces that take several. Without the watch, or
 * with none of those faces on it, the screen ends with a message.
 */
class WatchFaceSetAsActivity : AppCompatActivity() {

    /**
     * packageName is matched against the watch's faces, activity is the share screen started for
     * that face, and takesSeveral says whether it may receive more than one picture.
     */
    private class Target(val packageName: String, val activity: Class<*>, val takesSeveral: Boolean)

    /**
     * List order is the offer order, except that the watch's current face is moved to the front.
     */
    private val targets = listOf(
        Target("com.samsung.android.watch.watchface.myphoto", WatchFaceMyPhotoShareViaActivity::class.java, true),
        Target("com.samsung.android.watch.watchface.mypebble", WatchFacePebblesShareViaActivity::class.java, true),
        Target("com.samsung.android.watch.watchface.photosticker", WatchFacePhotoStickerShareViaActivity::class.java, false),
        Target("com.samsung.android.watch.watchface.mystyle", WatchFaceMyStyleShareViaActivity::class.java, false)
    )

    /**
     * Filled once in onCreate; launch sends exactly these URIs.
     */
    private val images = ArrayList<Uri>()
    /**
     * Built once by u. Non-empty means the face list was already handled, so later answers are
     * ignored.
     */
    private val offered = ArrayList<Pair<Target, ExWatchFace>>()
    /**
     * Package of the face the watch shows. It stays null until q sees a successful answer, and u
     * reorders by it only if it is known by then.
     */
    private var idlePackage: String? = null
    /**
     * Set by confirm and read by the OK handler v; when it is null, OK just closes the screen.
     */
    private var chosen: Pair<Target, ExWatchFace>? = null
    private var listDialog: AlertDialog? = null
    private var confirmDialog: CommonDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A bare progress spinner is the whole UI until a dialog appears.
        setContentView(ProgressBar(this))
        readImages()
        WFLog.i(TAG, "onCreate() action: ${intent?.action} images: ${images.size}")
        // With nothing to share, the screen closes before any view model is created or observed.
        if (images.isEmpty()) {
            finish()
            return
        }
        val provider = ViewModelProvider(this)
        val myWatchFaceViewModel = provider[MyWatchFaceViewModel::class.java]
        val connectionViewModel = provider[WatchDeviceConnectionViewModel::class.java]
        val idleWatchFaceViewModel = provider[IdleWatchFaceViewModel::class.java]
        // Each callback wraps this activity and a variant number, and each is fed one stream's
        // values below.
        val available = WatchFaceSetAsCallback(this, 0)
        val connection = WatchFaceSetAsCallback(this, 1)
        val idle = WatchFaceSetAsCallback(this, 2)
        idleWatchFaceViewModel.idleWatchFace.observe(this) { idle.invoke(it) }
        connectionViewModel.getDeviceConnectionState().observe(this) { connection.invoke(it) }
        myWatchFaceViewModel.availableWatchFaceList.observe(this) { available.invoke(it) }
        // Only the idle face and the available list are requested here. u moves the current face
        // to the front only if the idle answer has already arrived when the list comes.
        idleWatchFaceViewModel.getIdleWatchFace()
        myWatchFaceViewModel.getAvailableWatchFaceList()
    }

    override fun onDestroy() {
        // Dismissing here keeps a shown dialog from outliving the activity's window.
        listDialog?.dismiss()
        confirmDialog?.dismiss()
        super.onDestroy()
    }

    private fun readImages() {
        val shared = intent ?: return
        // All sources are added in turn, so a URI present in more than one of them appears more
        // than once.
        shared.data?.let { images.add(it) }
        shared.getParcelableArrayListExtra<Uri>(MULTIPLE_ITEM_KEY)?.let { images.addAll(it) }
        when (shared.action) {
            Intent.ACTION_SEND -> shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.let { images.add(it) }
            Intent.ACTION_SEND_MULTIPLE -> shared.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)?.let { images.addAll(it) }
        }
    }

    private fun endWith(message: Int) {
        ToastUtil.showMessage(this, getString(message), Toast.LENGTH_SHORT, true)
        // The guard keeps a second error path, such as a disconnect after an error answer, from
        // calling finish again.
        if (!isFinishing) finish()
    }

    /** The faces on offer: one is confirmed, several are chosen from a list. */
    private fun offer() {
        // No candidate: either the watch lacks these faces, or with several pictures none of the
        // faces that take several is present.
        if (offered.isEmpty()) {
            endWith(R.string.wf_watch_is_not_responding)
            return
        }
        if (offered.size == 1) {
            confirm(offered[0])
            return
        }
        // Each entry shows the face's display name, or its class name when the name is empty. The
        // click index maps straight back into offered.
        val adapter = WatchFaceSetAsAdapter(this, offered.map { it.second.displayName.ifEmpty { it.second.className } })
        // Cancelling the list closes the whole screen; a picked entry launches at once, with no
        // confirm step.
        listDialog = AlertDialog.Builder(this)
            .setAdapter(adapter) { _, which -> offered.getOrNull(which)?.let { launch(it) } }
            .setOnCancelListener { finish() }
            .setOnKeyListener(DialogKeyListener(this, 18))
            .show()
    }

    private fun confirm(choice: Pair<Target, ExWatchFace>) {
        // Stored before the dialog is built so the OK handler v can find it.
        chosen = choice
        confirmDialog = CommonDialog(this, 0, 0, 4).apply {
            createDialog()
            setMessage(choice.second.displayName.ifEmpty { choice.second.className })
            setTextToOkBtn(getString(android.R.string.ok))
            setTextToCancelBtn(getString(android.R.string.cancel))
            setOkBtnListener(WatchFaceSetAsDialogClickListener(this, this@WatchFaceSetAsActivity, 0))
            setCancelBtnListener(WatchFaceSetAsDialogClickListener(this, this@WatchFaceSetAsActivity, 1))
            setOnKeyListener(DialogKeyListener(this@WatchFaceSetAsActivity, 18))
        }
    }

    /** The chosen face's share screen gets the pictures; this screen closes. */
    private fun launch(choice: Pair<Target, ExWatchFace>) {
        val share = Intent(this, choice.first.activity)
        // One picture goes as ACTION_SEND with a single EXTRA_STREAM, and more go as
        // ACTION_SEND_MULTIPLE with the list. These are the two forms
        // WatchFaceShareViaBaseActivity.readSharedImages reads.
        if (images.size == 1) {
            share.action = Intent.ACTION_SEND
            share.putExtra(Intent.EXTRA_STREAM, images[0])
        } else {
            share.action = Intent.ACTION_SEND_MULTIPLE
            share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, images)
        }
        // Lets the share screen read the content URIs this screen was given.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(share)
        // This screen closes right after starting the share screen, so back does not return here.
        finish()
    }

    companion object {
        /** The faces on the watch: those that take these pictures are offered. */
        @JvmStatic
        fun u(activity: WatchFaceSetAsActivity, response: Response<*>?): Any {
            when (response) {
                is Response.Success<*> -> {
                    // Guards against a repeated Success adding every candidate again, and against
                    // doing work while the screen is closing.
                    if (activity.offered.isNotEmpty() || activity.isFinishing) return Unit
                    // Data that is not a list, and entries of other types, are dropped rather than
                    // causing a failure.
                    val faces = (response.data as? List<*>).orEmpty().filterIsInstance<ExWatchFace>()
                    val several = activity.images.size >= MULTI_IMAGE_COUNT
                    // For each target, only the first face with that package is taken. For
                    // example, 3 pictures make several true, so only the My Photo and Pebbles
                    // targets are tried; with 1 picture all four are.
                    activity.targets.filter { !several || it.takesSeveral }.forEach { target ->
                        faces.firstOrNull { it.packageName == target.packageName }?.let { activity.offered.add(Pair(target, it)) }
                    }
                    // The watch's face, when on offer, comes first.
                    activity.offered.sortByDescending { it.first.packageName == activity.idlePackage }
                    activity.offer()
                }
                is Response.Error -> activity.endWith(R.string.wf_watch_is_not_responding)
                else -> Unit
            }
            return Unit
        }

        /** The watch's connection: without it the screen ends. */
        @JvmStatic
        fun p(activity: WatchFaceSetAsActivity, response: Response<*>?): Any {
            // Loading answers, errors and data that is not a ConnectionStatus are ignored; only a
            // definite disconnect ends the screen.
            val status = (response as? Response.Success<*>)?.data as? ConnectionStatus ?: return Unit
            if (!status.isConnected()) activity.endWith(R.string.wf_watch_is_not_responding)
            return Unit
        }

        /** The watch's face. */
        @JvmStatic
        fun q(activity: WatchFaceSetAsActivity, response: Response<*>?): Any {
            // Any answer that is not a successful ExWatchFace sets idlePackage back to null.
            activity.idlePackage = ((response as? Response.Success<*>)?.data as? ExWatchFace)?.packageName
            return Unit
        }

        /** "OK": the confirmed face gets the pictures. */
        @JvmStatic
        fun v(dialog: CommonDialog?, activity: WatchFaceSetAsActivity, view: View?) {
            dialog?.dismiss()
            // With no confirmed choice, OK behaves like cancel.
            activity.chosen?.let { activity.launch(it) } ?: activity.finish()
        }

        /** "Cancel": the screen ends. */
        @JvmStatic
        fun r(dialog: CommonDialog?, activity: WatchFaceSetAsActivity, view: View?) {
            dialog?.dismiss()
            activity.finish()
        }

        /** Back in a dialog ends the screen. */
        @JvmStatic
        fun onDialogKey(activity: WatchFaceSetAsActivity, dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Only the release of the back key is consumed. The press and every other key return
            // false and go on to the dialog's default handling.
            if (keyCode != KeyEvent.KEYCODE_BACK || event?.action != KeyEvent.ACTION_UP) return false
            dialog?.dismiss()
            activity.finish()
            return true
        }
    }
}
