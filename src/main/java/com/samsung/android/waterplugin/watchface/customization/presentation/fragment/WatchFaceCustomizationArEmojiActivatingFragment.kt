package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.companionservice.sos.helpers.SosFunctionDispatcher
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.watchdevicecare.battery.BatteryIssueClickListener
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel.WatchFaceCustomizationArEmojiViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Log tag, named after the fragment it serves.
 */
private const val TAG = "WatchFaceCustomizationArEmojiActivatingFragment"

/** How long the watch has to answer before the activation counts as failed. */
private const val ACTIVATING_TIMEOUT_MS = 60_000L

/**
 * Activates one AR emoji character on the watch (opened by WatchfaceEmojiUtils.progressViewIntent
 * with the character's "packageName", "imagePath" and thumbnail "imageByte"): once the AR emoji
 * service is bound, the character is sent and its progress shown; when it arrives the screen
 * closes with RESULT_OK. Cancel asks first; a failure, or no answer within the timeout, offers a
 * retry.
 */
class WatchFaceCustomizationArEmojiActivatingFragment : Fragment() {

    lateinit var viewModel: WatchFaceCustomizationArEmojiViewModel

    private var packageName: String = ""

    private var progressBar: ProgressBar? = null

    private var statusView: TextView? = null

    private val handler = Handler(Looper.getMainLooper())

    private var startedAt = 0L

    private var finished = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.ar_emoji_activating_fragment_wp_face, container, false)
        progressBar = view.findViewById(R.id.ar_emoji_activating_progress)
        statusView = view.findViewById(R.id.ar_emoji_activating_status)
        view.findViewById<View>(R.id.ar_emoji_activating_cancel).setOnClickListener(BatteryIssueClickListener(this, 4))
        val intent = activity?.intent
        packageName = intent?.getStringExtra("packageName").orEmpty()
        val image = view.findViewById<ImageView>(R.id.ar_emoji_activating_image)
        val bytes = intent?.getByteArrayExtra("imageByte")
        val bitmap = if (bytes != null && bytes.isNotEmpty()) {
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } else {
            intent?.getStringExtra("imagePath")?.let { BitmapFactory.decodeFile(it) }
        }
        bitmap?.let { image.setImageBitmap(it) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity())[WatchFaceCustomizationArEmojiViewModel::class.java]
        viewModel.arEmojiServiceBindingCheck().observe(viewLifecycleOwner, Observer { ArEmojiActivatingResponseCallback(this, 0).invoke(it) })
        viewModel.getRequestSendingEmojiCharacter().observe(viewLifecycleOwner, Observer { ArEmojiActivatingResponseCallback(this, 1).invoke(it) })
        viewModel.arEmojiSendingProgressUpdate().observe(viewLifecycleOwner, Observer { ArEmojiActivatingResponseCallback(this, 2).invoke(it) })
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        progressBar = null
        statusView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /** Sends the character to the watch and starts the timeout. */
    fun startSending() {
        if (packageName.isEmpty()) {
            WFLog.e(TAG, "startSending() no character")
            close(Activity.RESULT_CANCELED)
            return
        }
        startedAt = System.currentTimeMillis()
        statusView?.setText(R.string.ar_emoji_activating_sending_wp_face)
        viewModel.requestSendingEmojiCharacter(packageName)
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ ArEmojiActivatingResponseCallback(this, 5).invoke(ACTIVATING_TIMEOUT_MS) }, ACTIVATING_TIMEOUT_MS)
    }

    private fun showDialog(message: Int, okKind: Int, cancelKind: Int) {
        val context = context ?: return
        val dialog = CommonDialog(context, 0, 0, 3)
        dialog.createDialog()
        dialog.setMessage(getString(message))
        dialog.setOkBtnListener(ArEmojiActivatingDialogClickListener(dialog, this, okKind))
        dialog.setCancelBtnListener(ArEmojiActivatingDialogClickListener(dialog, this, cancelKind))
    }

    private fun showFailure() {
        if (finished) return
        handler.removeCallbacksAndMessages(null)
        statusView?.setText(R.string.ar_emoji_activating_failed_wp_face)
        showDialog(R.string.ar_emoji_activating_failed_wp_face, 2, 3)
    }

    private fun close(resultCode: Int) {
        finished = true
        handler.removeCallbacksAndMessages(null)
        activity?.let {
            it.setResult(resultCode)
            it.finish()
        }
    }

    companion object {
        /** The subscriptions handed over by onSubscribe, dropped when a screen goes. */
        private val disposables = CompositeDisposable()

        /** The AR emoji service is bound (or not): the character is sent, or the failure offered. */
        @JvmStatic
        fun onFirstResponse(fragment: WatchFaceCustomizationArEmojiActivatingFragment, response: Response<*>): Any {
            when (response) {
                is Response.Success -> if (response.data == true) fragment.startSending() else fragment.showFailure()
                is Response.Error -> fragment.showFailure()
                else -> {}
            }
            return Unit
        }

        /** The character arrived on the watch (or could not be sent). */
        @JvmStatic
        fun onSecondResponse(fragment: WatchFaceCustomizationArEmojiActivatingFragment, response: Response<*>): Any {
            when (response) {
                is Response.Success -> fragment.close(Activity.RESULT_OK)
                is Response.Error -> fragment.showFailure()
                else -> {}
            }
            return Unit
        }

        /** The sending progress, in percent. */
        @JvmStatic
        fun onThirdResponse(fragment: WatchFaceCustomizationArEmojiActivatingFragment, response: Response<*>): Any {
            if (response is Response.Success) {
                val percent = (response.data as? Int) ?: 0
                fragment.progressBar?.isIndeterminate = false
                fragment.progressBar?.progress = percent
                onFirstLongValue(fragment, System.currentTimeMillis() - fragment.startedAt)
            } else if (response is Response.Error) {
                fragment.showFailure()
            }
            return Unit
        }

        /** A step still running: the progress waits without a value. */
        @JvmStatic
        fun onFourthResponse(fragment: WatchFaceCustomizationArEmojiActivatingFragment, response: Response<*>): Any {
            if (response is Response.Running) fragment.progressBar?.isIndeterminate = true
            if (response is Response.Error) fragment.showFailure()
            return Unit
        }

        /** Time since sending started: the timeout counts from the last progress. */
        @JvmStatic
        fun onFirstLongValue(fragment: WatchFaceCustomizationArEmojiActivatingFragment, elapsedMs: Long): Any {
            fragment.handler.removeCallbacksAndMessages(null)
            fragment.handler.postDelayed(
                { ArEmojiActivatingResponseCallback(fragment, 5).invoke(ACTIVATING_TIMEOUT_MS) },
                ACTIVATING_TIMEOUT_MS
            )
            WFLog.d(TAG, "onFirstLongValue() elapsed: $elapsedMs")
            return Unit
        }

        /** The watch did not answer in time. */
        @JvmStatic
        fun onSecondLongValue(fragment: WatchFaceCustomizationArEmojiActivatingFragment, timeoutMs: Long): Any {
            WFLog.w(TAG, "onSecondLongValue() no answer within $timeoutMs ms")
            fragment.showFailure()
            return Unit
        }

        /** A cancel request was answered: the screen closes. */
        @JvmStatic
        fun onFifthResponse(fragment: WatchFaceCustomizationArEmojiActivatingFragment, response: Response<*>): Any {
            if (response !is Response.Running) fragment.close(Activity.RESULT_CANCELED)
            return Unit
        }

        /** Any other answer: a failure is offered for retry, a success closes the screen. */
        @JvmStatic
        fun onSixthResponse(fragment: WatchFaceCustomizationArEmojiActivatingFragment, response: Response<*>): Any {
            when (response) {
                is Response.Success -> fragment.close(Activity.RESULT_OK)
                is Response.Error -> fragment.showFailure()
                else -> {}
            }
            return Unit
        }

        /** The cancel button: asks before stopping. */
        @JvmStatic
        fun onArEmojiActivatingClick(fragment: WatchFaceCustomizationArEmojiActivatingFragment, view: View) {
            fragment.showDialog(R.string.ar_emoji_activating_cancel_question_wp_face, 0, 1)
        }

        /** Stop: the watch is told to drop the character and the screen closes. */
        @JvmStatic
        fun onFirstDialogButtonClick(dialog: CommonDialog, fragment: WatchFaceCustomizationArEmojiActivatingFragment, view: View) {
            dialog.dismiss()
            fragment.viewModel.requestCancelAREmojiProcess(fragment.packageName)
            fragment.close(Activity.RESULT_CANCELED)
        }

        /** Keep going. */
        @JvmStatic
        fun onSecondDialogButtonClick(dialog: CommonDialog, fragment: WatchFaceCustomizationArEmojiActivatingFragment, view: View) {
            dialog.dismiss()
        }

        /** Retry after a failure. */
        @JvmStatic
        fun onThirdDialogButtonClick(dialog: CommonDialog, fragment: WatchFaceCustomizationArEmojiActivatingFragment, view: View) {
            dialog.dismiss()
            fragment.startSending()
        }

        /** Give up after a failure. */
        @JvmStatic
        fun onFourthDialogButtonClick(dialog: CommonDialog, fragment: WatchFaceCustomizationArEmojiActivatingFragment, view: View) {
            dialog.dismiss()
            fragment.close(Activity.RESULT_CANCELED)
        }

        @JvmStatic
        fun onPositiveButtonClick(dialog: CommonDialog, view: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onNegativeButtonClick(dialog: CommonDialog, view: View) {
            dialog.cancel()
        }

        /** Hands a value to the result dispatcher it was meant for. */
        @JvmStatic
        fun invokeActivatingResult(dispatcher: SosFunctionDispatcher, value: Any?) {
            dispatcher.invoke(value)
        }

        /** Hands a value to the screen's response callback. */
        @JvmStatic
        fun invokeActivatingResponse(callback: ArEmojiActivatingResponseCallback, value: Any?) {
            callback.invoke(value)
        }

        /** Keeps a subscription so that it is dropped with the screen. */
        @JvmStatic
        fun onSubscribe(disposable: Disposable) {
            disposables.add(disposable)
        }
    }
}
