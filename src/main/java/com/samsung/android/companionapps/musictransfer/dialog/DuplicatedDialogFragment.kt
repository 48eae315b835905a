/*
 * Asks the user whether to replace a duplicated track and reports the answer to a
 * SendInfoViewModel shared with the parent fragment. The answer goes through
 * handleDuplicated(trackInfo, skip, isChecked). The track arrives as a Parcelable argument, and
 * the checkbox state is kept in a field. Replace reports skip = false and dismisses. A cancel
 * reaches onCancel, which reports skip = true. The companion show() adds at most one dialog per
 * track tag to the parent's child fragment manager, waiting for the parent to resume if needed.
 */
package com.samsung.android.companionapps.musictransfer.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.viewModels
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
import com.samsung.android.companionapps.musictransfer.transfer.message.TrackInfo
import com.samsung.android.companionapps.musictransfer.ui.list.SendInfoViewModel

class DuplicatedDialogFragment : BaseDialogFragment() {
    /**
     * The owner is the parent fragment, so this is the parent's own ViewModel instance.
     * requireParentFragment throws unless the dialog was added through a fragment's
     * childFragmentManager, which is what show() does.
     */
    private val sharedModel: SendInfoViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * The argument is read again on every access. A missing argument makes the cast of null to
     * TrackInfo throw.
     */
    private val trackInfo: TrackInfo get() = requireArguments().getParcelable<Parcelable>(KEY_TRACK_INFO) as TrackInfo

    /**
     * This holds the latest checkbox state, sent as the third argument with either answer.
     */
    private var isChecked: Boolean = false

    /**
     * The second argument is false for replace and true for skip. The two functions differ only in
     * that flag.
     */
    private fun replace(viewModel: SendInfoViewModel) = viewModel.handleDuplicated(trackInfo, false, isChecked)
    private fun skip(viewModel: SendInfoViewModel) = viewModel.handleDuplicated(trackInfo, true, isChecked)

    /**
     * Any cancel of the dialog, such as the back key, is reported as a skip, so the view model
     * always gets an answer.
     */
    override fun onCancel(dialog: DialogInterface) {
        logI { "onCancel()" }
        skip(sharedModel)
        super.onCancel(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val context = requireActivity()
        val builder = BaseAlertDialog.Builder(context)
        val trackInfo = requireArguments().getParcelable<TrackInfo>(KEY_TRACK_INFO)

        builder.setTitle(R.string.replace_track)
        val view = context.layoutInflater.inflate(R.layout.music_transfer_duplicated_dialog, null)
        view.findViewById<TextView>(R.id.message)?.let {
            it.text = context.getString(R.string.duplicated_track_message_watch, trackInfo!!.title)
        }
        view.findViewById<CheckBox>(R.id.checkbox)?.let {
            // The lambda parameter shadows the field, so the assignment below needs
            // this.isChecked.
            it.setOnCheckedChangeListener { _, isChecked ->
                logI { "checkBox checked $isChecked" }
                this.isChecked = isChecked
            }
        }

        builder.setView(view)

        builder.setPositiveButton(R.string.replace, DuplicatedDialogClickListener(this, 0))

        builder.setNegativeButton(R.string.cancel, DuplicatedDialogClickListener(this, 1))

        // Touches outside do not close the dialog. The user must pick a button or cancel with
        // back.
        builder.setCanceledOnTouchOutside(false)

        return builder.create()
    }

    companion object {
        private const val TAG = "DuplicatedDialogFragment"

        /** Replace: uses dismiss() rather than cancel() so onCancel does not also report a skip. */
        @JvmStatic
        fun onReplaceClick(fragment: DuplicatedDialogFragment, dialog: DialogInterface?, which: Int) {
            fragment.logI { "onClick() replace" }
            // This sends skip = false together with the current checkbox state.
            fragment.replace(fragment.sharedModel)
            fragment.dismiss()
        }

        @JvmStatic
        fun onCancelClick(fragment: DuplicatedDialogFragment, dialog: DialogInterface?, which: Int) {
            fragment.logI { "onClick() cancel" }
            fragment.cancel()
        }
        private const val KEY_TRACK_INFO = "key_track_info"

        fun show(parent: BaseFragment, trackInfo: TrackInfo) {
            if (DEV || appLogLevel <= 3) {
                Log.i(
                    Logger.buildTag("Ui"),
                    ("DuplicatedDialogFragment show() isResumed =" + parent.isResumed + ", " + trackInfo).toPrivacy()
                        .prependIndent(0)
                )
            }

            // A resumed parent gets the dialog at once. Otherwise an observer shows it on the
            // parent's next onResume.
            if (parent.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                // if it already resumed
                // Don't use parent fragment manager
                val tag = TAG + "_" + trackInfo.id
                parent.childFragmentManager.let {
                    // An existing fragment under the same tag means a dialog for this track is
                    // already there, so no second one is added.
                    if (it.findFragmentByTag(tag) != null) {
                        Log.e(
                            Logger.buildTag("Ui"),
                            ("DuplicatedDialogFragment: $tag is not null. skip").toPrivacy().prependIndent(0)
                        )
                    } else {
                        DuplicatedDialogFragment().run {
                            arguments = Bundle().apply {
                                putParcelable(KEY_TRACK_INFO, trackInfo)
                            }

                            // show() commits the transaction asynchronously, so the dialog appears
                            // after the current call returns.
                            show(it, tag)
                        }
                    }
                }
            } else {
                // The observer keeps the parent and trackInfo captured until the resume happens.
                parent.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onResume(owner: LifecycleOwner) {
                        // The observer is removed first, so the dialog is offered only on the
                        // first resume after the call, not on every later one.
                        parent.lifecycle.removeObserver(this)

                        // Don't use parent fragment manager
                        val tag = TAG + "_" + trackInfo.id
                        parent.childFragmentManager.let {
                            if (it.findFragmentByTag(tag) != null) {
                                Log.e(
                                    Logger.buildTag("Ui"),
                                    ("DuplicatedDialogFragment: $tag is not null. skip").toPrivacy().prependIndent(0)
                                )
                            } else {
                                DuplicatedDialogFragment().run {
                                    arguments = Bundle().apply {
                                        putParcelable(KEY_TRACK_INFO, trackInfo)
                                    }

                                    // showNow commits immediately, so the fragment is attached
                                    // under its tag before onResume returns.
                                    showNow(it, tag)
                                }
                            }
                        }
                    }
                })
            }
        }
    }
}
