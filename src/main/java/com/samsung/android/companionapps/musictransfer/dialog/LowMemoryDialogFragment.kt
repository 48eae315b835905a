/*
 * Shows an alert built from the low-memory title and message strings; pressing OK cancels the
 * pending file send, turns auto-sync off and dismisses the dialog. The companion show() is the
 * entry point. It adds the dialog to the parent's child fragment manager at once when the parent
 * is resumed, or else waits for the parent's next resume. A fixed tag lets show() skip creating a
 * second copy while one is attached. The OK handler is private and can be reached from outside
 * only through the static onDialogClick bridge.
 */
package com.samsung.android.companionapps.musictransfer.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.BaseAlertDialog
import com.samsung.android.companionapps.musictransfer.basics.BaseDialogFragment
import com.samsung.android.companionapps.musictransfer.basics.BaseFragment
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.appLogLevel
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.preference.PreferenceRepository
import com.samsung.android.companionapps.musictransfer.transfer.TransferManager
import kotlin.LazyThreadSafetyMode

class LowMemoryDialogFragment : BaseDialogFragment() {
    /**
     * Created on first use, in the OK handler, so the fragment must be attached by then. NONE
     * skips locking because click handlers run on the main thread.
     */
    private val preferenceRepository by lazy(LazyThreadSafetyMode.NONE) { PreferenceRepository.get(requireContext()) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog returned here is discarded and replaced by the one built below.
        super.onCreateDialog(savedInstanceState)

        val builder = BaseAlertDialog.Builder(requireActivity())
        builder.setTitle(R.string.cant_add_tracks_header)
        builder.setMessage(R.string.low_memory_auto_content)
        // The lambda passes the builder along so the handler can use its context.
        builder.setPositiveButton(R.string.ok) { dialogInterface, which ->
            onOkClicked(builder, dialogInterface, which)
        }
        builder.setCanceledOnTouchOutside(false)

        return builder.create()
    }

    private fun onOkClicked(
            builder: BaseAlertDialog.Builder,
            @Suppress("UNUSED_PARAMETER") dialogInterface: DialogInterface,
            @Suppress("UNUSED_PARAMETER") which: Int,
    ) {
        logger.d("onClick() ok")
        // Uses the builder's context, which is the activity given at creation, so this call does
        // not need the fragment to still be attached.
        TransferManager.cancelSendFiles(builder.context)
        preferenceRepository.setAutoSync(false)
        dismiss()
    }

    companion object {
        /** The OK button (the assistant settings' DialogClickListener 4). */
        @JvmStatic
        fun onDialogClick(fragment: LowMemoryDialogFragment, builder: BaseAlertDialog.Builder, dialogInterface: DialogInterface, which: Int) {
            // @JvmStatic makes this a static method for Java callers. It hands its arguments
            // straight to the private handler, which ignores dialogInterface and which.
            fragment.onOkClicked(builder, dialogInterface, which)
        }

        private const val TAG = "LowMemoryDialogFragment"

        fun show(parent: BaseFragment) {
            // Logs only in DEV builds or when the app log level is 3 or lower.
            if (DEV || appLogLevel <= 3) {
                Log.i(
                    Logger.buildTag("Ui"),
                    "LowMemoryDialogFragment show() isResumed =${parent.isResumed}".toPrivacy().prependIndent(0),
                )
            }
            // Only RESUMED passes, because a STARTED or CREATED parent may already have saved its
            // state, and show() would then commit too late. Those parents take the deferred
            // branch.
            if (parent.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                parent.childFragmentManager.run {
                    // Skips creation if a fragment with this tag is already attached, so repeated
                    // calls don't stack dialogs.
                    if (findFragmentByTag(TAG) == null) {
                        LowMemoryDialogFragment().show(this, TAG)
                    }
                }
            } else {
                // Defer showing until the parent is resumed
                parent.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onResume(owner: LifecycleOwner) {
                        // The observer removes itself first so it fires for one resume only. If
                        // the parent is destroyed without resuming, nothing is shown.
                        parent.lifecycle.removeObserver(this)
                        parent.childFragmentManager.run {
                            if (findFragmentByTag(TAG) == null) {
                                // showNow commits at once, so another deferred observer running in
                                // the same resume finds this tag and skips.
                                LowMemoryDialogFragment().showNow(this, TAG)
                            }
                        }
                    }
                })
            }
        }
    }
}
