/*
 * Offers a text dialog prefilled with the first unused default playlist name and creates the
 * playlist through WatchOperationViewModel. onCreate computes that name, sets the button and title
 * resources, and starts observing the view model's operation results. editPlayListName sends the
 * create request and disables the positive button until a result arrives. onOperationResult
 * re-enables the button for type-1 results. On success it also reports 0 to resultListener and,
 * under a WatchPlaylistFragment parent, opens the new playlist in AddTrackToPlaylistActivity. show
 * delays adding the dialog until the parent fragment is resumed.
 */
package com.samsung.android.companionapps.musictransfer.dialog

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.BaseFragment
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.appLogLevel
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.ui.AddTrackToPlaylistActivity
import com.samsung.android.companionapps.musictransfer.ui.list.watch.categorylist.WatchPlaylistFragment
import com.samsung.android.companionapps.musictransfer.ui.list.watch.viewmodels.WatchOperationViewModel
import java.util.Locale
import com.samsung.android.companionapps.musictransfer.operations.OperationResult

/**
 * This Dialog Fragment has "Create playlist" function.
 */
class CreatePlayListDialogFragment : EdittextDialogFragment() {

    /**
     * viewModels() scopes this view model to the dialog fragment itself, not to its parent or
     * activity.
     */
    private val operationViewModel: WatchOperationViewModel by viewModels()

    /**
     * Tries suffixes " 001", " 002" and so on, returning the first candidate whose trimmed,
     * lowercased form is absent from the set. For example, if the set holds the default name plus
     * " 001" and " 002" (lowercased), the result is the default name plus " 003". Matching only
     * works if the set stores lowercased, trimmed names. Past 999 the suffix grows to four digits.
     */
    private fun getNewFolderName(): String {
        var appendNumber = 1
        val defaultFolderName = getString(R.string.default_playlist_name)
        val namesOfPlaylists: Set<String> = getNamesOfPlaylists(defaultFolderName)
        while (true) {
            // append string for default folder name , like " 001"
            val appendString = String.format(Locale.getDefault(), " %03d", appendNumber++)
            val newPlaylistName = StringBuilder().append(defaultFolderName).append(appendString).toString()
            if (!namesOfPlaylists.contains(newPlaylistName.trim().lowercase())) {
                if (DEV || logger.logLevel <= 3 || logger.forceLog) {
                    MessageLog.log(
                        logger.preLog,
                        toPrivacy("getNewFolderName() ] Default folder name = $newPlaylistName").prependIndent(0),
                        logger.tagInfo
                    )
                }
                return newPlaylistName
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The name is recomputed on every onCreate, including after recreation.
        initPlaylistName = getNewFolderName()
        positiveButtonResId = R.string.create_playlist_button
        dialogTitleResId = R.string.create_playlist_title
        // Observation starts in onCreate with the fragment as owner, so results are delivered
        // while the fragment is started. The observer is removed when the fragment is destroyed.
        handleOperationResult()
    }

    private fun handleOperationResult() {
        val operationResultLiveData = operationViewModel.operationResult
        operationResultLiveData.observe(this) { result -> onOperationResult(this, result) }
    }

    /**
     * Open detail playlist fragment in AddTrackToPlaylistActivity.
     *
     * @param playlistName - playlist name to show on ActionBar
     * @param playListId - playlist id
     */
    private fun openDetailPlaylist(playlistName: String?, playListId: Long?) {
        val intent = Intent()
        intent.putExtra("key_id", playListId)
        intent.putExtra("key_title", "WatchPlaylistDetailFragment")
        intent.putExtra("key_title", playlistName)

        context?.apply {
            intent.setClass(this, AddTrackToPlaylistActivity::class.java)
        }

        startActivity(intent)
    }

    override fun editPlayListName(playlistName: String, resultListener: OnResultListener) {
        // The button stays disabled until onOperationResult gets a type-1 result, which blocks a
        // second create request while one is pending.
        operationViewModel.handleCreatePlaylist(playlistName)
        baseDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = false
    }

    companion object {
        /** The operation result's observer (the assistant settings' ResultDispatcher 20). */
        @JvmStatic
        fun onOperationResult(fragment: CreatePlayListDialogFragment, result: OperationResult?): Unit? {
            with(fragment) {
                if (result != null) {
                    // Only results of type 1 are handled. A failed one re-enables the positive
                    // button so the user can try again.
                    if (result.type == 1 && result.success) {
                        val name = result.name
                        val playlistId = result.playlistId
                        if (DEV || logger.logLevel <= 3 || logger.forceLog) {
                            MessageLog.log(
                                logger.preLog,
                                toPrivacy("editPlayListName(): " +
                                        "playlist create success " +
                                        " - playlistName: " + result.name +
                                        "  - playlistID: " +
                                        playlistId).prependIndent(0),
                                logger.tagInfo
                            )
                        }
                        // Success is reported through the fragment's own resultListener, not the
                        // listener passed to editPlayListName.
                        resultListener.onResult(0)
                        baseDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = true
                        // The detail screen opens only under a WatchPlaylistFragment parent; other
                        // parents get just the callback.
                        val parentFragment = getParentFragment()
                        if (parentFragment is WatchPlaylistFragment) {
                            openDetailPlaylist(name, playlistId)
                        }
                    } else if (result.type == 1) {
                        baseDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = true
                    }
                }
        
            }
            return Unit
        }

        /**
         * This method is a convenience method used to show dialog.
         *
         *
         * This method is used to prevent exception when the parent doesn't resume yet
         * and we want to show the dialog.
         */
        fun show(parent: BaseFragment) {
            // The class's simple name serves as the tag for both the duplicate lookup and the show
            // call.
            val tag = CreatePlayListDialogFragment::class.simpleName
            if (DEV || appLogLevel <= 3) {
                Log.i(
                    Logger.buildTag("Ui"),
                    toPrivacy(tag + " show() isResumed =" + parent.isResumed).prependIndent(0)
                )
            }
            // A resumed parent can take the dialog immediately; otherwise adding it waits for the
            // parent's next onResume.
            if (parent.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                val manager = parent.childFragmentManager
                if (manager.findFragmentByTag(tag) == null) {
                    CreatePlayListDialogFragment().show(manager, tag)
                }
            } else {
                // bind to parent fragment
                parent.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onResume(owner: LifecycleOwner) {
                        // Removing the observer first makes it fire on the first resume only.
                        parent.lifecycle.removeObserver(this)
                        val manager = parent.childFragmentManager
                        if (manager.findFragmentByTag(tag) == null) {
                            // showNow commits synchronously, so if several calls queued observers
                            // before the resume, the later observers find this fragment by tag and
                            // add nothing.
                            CreatePlayListDialogFragment().showNow(manager, tag)
                        }
                    }
                })
            }
        }

    }
}
