/*
 * Shows an edit-text dialog for renaming a playlist and reports how the rename went. show() puts
 * the playlist id and current title into the arguments and adds the dialog to the parent's child
 * fragment manager, either at once or when the parent next resumes. editPlayListName() checks the
 * name and id and passes them to the view model. The view model's operationResult LiveData is
 * observed from onCreate() and feeds onOperationResult(), which sends a code to the result
 * listener and then calls onSuccess() to end the parent's action mode or post a rename result.
 */
package com.samsung.android.companionapps.musictransfer.dialog

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.BaseFragment
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.appLogLevel
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.ui.list.watch.WatchPlaylistDetailFragment
import com.samsung.android.companionapps.musictransfer.ui.list.watch.categorylist.WatchPlaylistFragment
import com.samsung.android.companionapps.musictransfer.ui.list.watch.viewmodels.WatchOperationViewModel
import com.samsung.android.companionapps.musictransfer.operations.OperationResult

class RenamePlaylistDialogFragment : EdittextDialogFragment() {

    /**
     * viewModels() scopes this view model to the dialog fragment itself, so it and its
     * operationResult live only as long as this dialog.
     */
    private val viewModel: WatchOperationViewModel by viewModels()

    override fun editPlayListName(playlistName: String, resultListener: OnResultListener) {
        // Bundle.getLong returns 0 when the key is missing, so this is null only when there are no
        // arguments at all.
        val playlistId = arguments?.getLong("key_id")
        if (DEV || logger.logLevel <= 3 || logger.forceLog) {
            Log.d(
                logger.tagInfo,
                "${logger.preLog}${
                    "editPlayListName() - playlistName: $playlistName - playlistId: $playlistId".toPrivacy()
                        .prependIndent(0)
                }"
            )
        }
        // An invalid name or a missing id returns silently: no rename starts and the result
        // listener is not called.
        if (!isValidPlaylistName(playlistName)) {
            return
        }
        if (playlistId == null) {
            return
        }
        viewModel.handleRenamePlaylist(playlistId, playlistName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The local duplicate check is turned off here; a duplicate name comes back instead as the
        // "Duplicated Playlist" exception handled in onOperationResult().
        needCheckDuplicateName = false
        if (DEV || logger.logLevel <= 3 || logger.forceLog) {
            Log.d(
                logger.tagInfo,
                "${logger.preLog}${"onCreate() - arguments: $arguments".toPrivacy().prependIndent(0)}"
            )
        }

        // keep the original title
        initPlaylistName = arguments?.getString("key_title").toString()
        positiveButtonResId = R.string.rename_playlist_button
        dialogTitleResId = R.string.rename_playlist_title

        // The observer must be registered before any rename is requested, so that the first result
        // is not missed.
        handleOperationResult()
    }


    override fun onStart() {
        super.onStart()
        // The confirm button starts disabled; if baseDialog is still null, the safe calls make
        // this do nothing.
        baseDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = false
    }

    private fun handleOperationResult() {
        val liveData = viewModel.operationResult
        // Passing the fragment as the lifecycle owner stops delivery once the fragment is
        // destroyed.
        liveData.observe(this) { operationResult -> onOperationResult(this, operationResult) }
    }


    /**
     * This is called for failures too, with a null name, so ending the parent's action mode
     * happens in both cases.
     */
    private fun onSuccess(playlistName: String?) {
        if (DEV || logger.logLevel <= 3 || logger.forceLog) {
            Log.d(
                logger.tagInfo,
                "${logger.preLog}${
                    "onSuccess() - handleOperationResult() - parentFragmentManager: $parentFragment".toPrivacy()
                        .prependIndent(0)
                }"
            )
        }
        val result = bundleOf("key_title" to playlistName)
        if (parentFragment is WatchPlaylistFragment) {
            (parentFragment as WatchPlaylistFragment).finishActionMode()
        }
        // A rename result is posted only for a non-empty name and only when the parent is the
        // detail fragment; for example, onSuccess(null) after a failure just ends the action mode.
        if (!playlistName.isNullOrEmpty()) {
            if (parentFragment is WatchPlaylistDetailFragment) {
                setFragmentResult("key_rename_completed", result)
            }
        }
    }

    companion object {
        /** The operation result's observer (the assistant settings' ResultDispatcher 21). */
        @JvmStatic
        fun onOperationResult(fragment: RenamePlaylistDialogFragment, operationResult: OperationResult?): Unit? {
            with(fragment) {
                // A null result, or any type other than 3, is ignored and nothing is reported.
                if (operationResult != null && operationResult.type == 3) {
                    if (operationResult.success) {
                        // The listener is told before onSuccess() runs, so it hears of the success
                        // before any fragment result is posted.
                        resultListener.onResult(0)
                        onSuccess(operationResult.name)
                    } else {
                        val exception = operationResult.exception
                        // The exception is matched as an exact string, so only this text selects
                        // code 4; any other failure, including a null exception, gets code 5.
                        if (exception == "Duplicated Playlist") {
                            if (DEV || logger.logLevel <= 3 || logger.forceLog) {
                                Log.d(
                                    logger.tagInfo,
                                    "${logger.preLog}${
                                        "handleOperationResult(): Duplicated Playlist ".toPrivacy().prependIndent(0)
                                    }"
                                )
                            }
                            resultListener.onResult(4)
                        } else {
                            if (DEV || logger.logLevel <= 3 || logger.forceLog) {
                                Log.d(
                                    logger.tagInfo,
                                    "${logger.preLog}${
                                        "handleOperationResult() - Rename failed with exception: ${operationResult.exception}"
                                            .toPrivacy().prependIndent(0)
                                    }"
                                )
                            }
                            resultListener.onResult(5)
                        }
                        // Passing null keeps onSuccess() from posting a fragment result, but it
                        // still ends a parent's action mode.
                        onSuccess(null)

                    }
                }
        
            }
            // The function always returns Unit, even though its return type is nullable.
            return Unit
        }


        fun show(parent: BaseFragment, playlistName: String, playlistId: Long) {

            val dialogName = RenamePlaylistDialogFragment::class.simpleName

            // This check uses appLogLevel, not a per-instance logger, because no fragment instance
            // exists yet.
            if (DEV || appLogLevel <= 3) {
                Log.i(
                    Logger.buildTag("Ui"),
                    "$dialogName show() isResumed =${parent.isResumed}".toPrivacy().prependIndent(0)
                )
            }

            val arguments = Bundle().apply {
                putLong("key_id", playlistId)
                putString("key_title", playlistName)
            }

            // When the parent is resumed, show() commits the dialog asynchronously; otherwise
            // showing waits for the parent's resume.
            if (parent.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                val childFragmentManager = parent.childFragmentManager
                // Looking up the tag first stops a second dialog from being added while one is
                // already shown or pending.
                var fragment = childFragmentManager.findFragmentByTag(dialogName)
                if (fragment == null) {
                    fragment = RenamePlaylistDialogFragment()
                    fragment.arguments = arguments
                    fragment.show(
                        childFragmentManager,
                        dialogName
                    )
                }
            } else {
                parent.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onResume(owner: LifecycleOwner) {
                        // The observer removes itself first, so the dialog is offered only on the
                        // next resume and never again.
                        parent.lifecycle.removeObserver(this)
                        val childFragmentManager = parent.childFragmentManager
                        var fragment = childFragmentManager.findFragmentByTag(dialogName)
                        if (fragment == null) {
                            fragment = RenamePlaylistDialogFragment()
                            fragment.arguments = arguments
                            // showNow() commits synchronously here, so the dialog is added before
                            // this resume callback returns.
                            fragment.showNow(
                                childFragmentManager,
                                dialogName
                            )
                        }
                    }
                })
            }
        }
    }
}
