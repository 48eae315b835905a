/*
 * Shows the tracks being sent to the watch and their transfer progress, and reacts to each outcome
 * with a dialog, a toast or by finishing the activity. Two fragment-scoped view models feed it.
 * The track list goes into the inner Adapter. The info view model's loading, progress, duplicate,
 * no-space and completion values drive the header views and the dialogs. A broadcast receiver adds
 * low-memory and failure dialogs; it is registered in each onViewCreated and unregistered in
 * onDestroyView. A bottom cancel menu, attached in onAttach, cancels through TransferManager and
 * closes the screen.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.EventObserver
import com.samsung.android.companionapps.musictransfer.basics.FlexibleSpaceManager
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.dpToPx
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.safeRegisterReceiver
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.inflate
import com.samsung.android.companionapps.musictransfer.basics.list.BaseAdapter
import com.samsung.android.companionapps.musictransfer.basics.list.BaseListFragment
import com.samsung.android.companionapps.musictransfer.basics.list.BaseViewHolder
import com.samsung.android.companionapps.musictransfer.basics.menu.BottomMenu
import com.samsung.android.companionapps.musictransfer.basics.ui.load
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents
import com.samsung.android.companionapps.musictransfer.dialog.DuplicatedDialogFragment
import com.samsung.android.companionapps.musictransfer.dialog.LowMemoryDialogFragment
import com.samsung.android.companionapps.musictransfer.dialog.LowMemoryTransferDialogFragment
import com.samsung.android.companionapps.musictransfer.dialog.TransferFailDialogFragment
import com.samsung.android.companionapps.musictransfer.dialog.WearPermissionDialogFragment
import com.samsung.android.companionapps.musictransfer.preference.PreferenceRepository
import com.samsung.android.companionapps.musictransfer.transfer.TransferManager
import com.samsung.android.companionapps.musictransfer.transfer.message.NoSpaceData
import com.samsung.android.companionapps.musictransfer.transfer.message.ProgressInfo
import com.samsung.android.companionapps.musictransfer.transfer.message.TrackInfo
import com.samsung.android.companionapps.musictransfer.transfer.message.TransferResult
import com.samsung.android.companionapps.musictransfer.transfer.util.TransferUtil
import com.samsung.android.companionapps.musictransfer.ui.list.repository.SendRepository
import com.samsung.android.companionapps.musictransfer.utils.log.SALogging
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SendFragment : BaseListFragment<SendFragment.Adapter>() {
    // BaseList
    override fun onCreateAdapter(): Adapter = Adapter()

    /**
     * Turning on view caching lets onViewCreated receive isCached as true for a reused view and
     * skip its one-time setup. CancelMenu is added to lifecycleManager here, once per attach, so
     * it receives the fragment's view callbacks.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        setViewCachedEnabled(true)
        lifecycleManager.addCallbacks(CancelMenu())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView() = R.layout.music_transfer_fragment_send

    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated so each view holds one registration. If the
        // fragment is already detached, context is null and nothing is unregistered.
        context?.unregisterReceiver(transferMessageReceiver)
        super.onDestroyView()
    }

    override fun onViewCreated(contentView: View, savedInstanceState: Bundle?, isCached: Boolean) {
        super.onViewCreated(contentView, savedInstanceState, isCached)
        actionBar?.setDisplayShowCustomEnabled(false)
        actionBar?.setDisplayShowTitleEnabled(true)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.title = getString(R.string.add_tracks)
        // These observers and the receiver sit above the cached-view return because
        // viewLifecycleOwner is new each time and onDestroyView unregisters the receiver, so they
        // must be re-attached on every call.
        trackViewModel.data.observe(viewLifecycleOwner, Observer { onTrackListChanged(it) })
        // The loading value only picks the description text: true shows the connecting string,
        // false the transferring-tracks string.
        infoViewModel.loading.observe(viewLifecycleOwner, EventObserver { onConnected(contentView, it) })
        infoViewModel.progressInfo.observe(viewLifecycleOwner, Observer { onProgressInfo(contentView, it) })
        // A null payload on this event throws here, because it is unwrapped with !! before
        // onDuplicatedTrack.
        infoViewModel.duplicatedTrackInfo.observe(viewLifecycleOwner, EventObserver { onDuplicatedTrack(it!!) })
        infoViewModel.noSpaceData.observe(viewLifecycleOwner, Observer { onNoSpaceData(it) })
        infoViewModel.sendCompleteResult.observe(viewLifecycleOwner, Observer { onSendComplete(it) })
        // context!! relies on the fragment being attached, which holds while its view is being
        // created.
        context!!.safeRegisterReceiver(
            transferMessageReceiver,
            IntentFilter().apply {
                // These three actions match the branches in transferMessageReceiver. An action
                // added here without a branch there only reaches the error log.
                addAction("com.samsung.android.companionapps.musictransfer.action.show_low_memory_auto_dialog")
                addAction("com.samsung.android.companionapps.musictransfer.action.show_low_memory_manual_dialog")
                addAction("com.samsung.android.companionapps.musictransfer.action.show_failed_dialog")
            }
        )

        // This runs before the cached-view return, so a reused view also gets its flexible
        // spacing; the subheader gets an extra 24 dp converted to pixels.
        FlexibleSpaceManager.applyFlexibleSpace(contentView, *intArrayOf(R.id.recyclerView, R.id.sending_box_layout))
        FlexibleSpaceManager.applyFlexibleSpace(contentView, contentView.findViewById(R.id.subheader), dpToPx(24))

        // Everything below runs only for a freshly inflated view. Adding the decorations again to
        // a cached RecyclerView would stack duplicate dividers and spacing.
        if (isCached) return

        // Without an item animator, status changes from swapData rebind the rows in place with no
        // change animation.
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(DividerDecoration(requireContext()))
        recyclerView.addItemDecoration(SpacingDecoration(contentView))

        // Prints and logs any exception thrown by the coroutine below, so a failure there is
        // reported rather than passed to the default handler.
        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(
                context: CoroutineContext,
                exception: Throwable
            ) {
                exception.printStackTrace()
                logger.e("There is an exception: $exception".toPrivacy())
            }
        }

        // This scope is built here on the main dispatcher and is not bound to the fragment's
        // lifecycle. After 500 ms it reads the auto track count and reports it as a string to
        // SALogging.
        CoroutineScope(Dispatchers.Main + exceptionHandler).launch {
            delay(500L)
            val count = PreferenceRepository.get(requireContext()).autoTrackCount
            SALogging.launchAddingTracks(count.toString())
        }
    }

    // callbacks
    private val transferMessageReceiver = object : BroadcastReceiver() {
        // A null intent gives a null action, which falls through to the else branch and is logged.
        override fun onReceive(context: Context, intent: Intent?) {
            val action = intent?.action
            logger.d("transferMessageReceiver : [$action]".toPrivacy())
            when (action) {
                "com.samsung.android.companionapps.musictransfer.action.show_low_memory_auto_dialog" -> {
                    LowMemoryDialogFragment.show(this@SendFragment)
                }

                "com.samsung.android.companionapps.musictransfer.action.show_low_memory_manual_dialog" -> {
                    // Missing extras default to 0, so the dialog gets 0 for any count the sender
                    // left out.
                    val sendCount = intent!!.getIntExtra("sent_count", 0)
                    val totalCount = intent.getIntExtra("total_count", 0)

                    LowMemoryTransferDialogFragment.show(
                        this@SendFragment,
                        sendCount,
                        totalCount
                    )
                }

                "com.samsung.android.companionapps.musictransfer.action.show_failed_dialog" -> {
                    TransferFailDialogFragment.show(this@SendFragment)
                }

                else -> logger.e("transferMessageReceiver: invalid action $action")
            }
        }
    }

    /**
     * Both view models are scoped to this fragment and created lazily, on first access in
     * onViewCreated.
     */
    private val trackViewModel: SendTrackViewModel by viewModels()
    private val infoViewModel: SendInfoViewModel by viewModels()

    private fun onConnected(view: View, isArtwork: Boolean) {
        setDescriptionText(view, isArtwork)
    }

    private fun onDuplicatedTrack(it: TrackInfo) {
        logger.d("duplicatedTrackInfo.observe() trackInfo [$it]".toPrivacy())
        DuplicatedDialogFragment.show(this, it)
    }

    private fun onNoSpaceData(it: NoSpaceData?) {
        logger.d("noMemory.observe() result [$it]".toPrivacy())
        LowMemoryTransferDialogFragment.show(this, it!!.sentCount, it.totalCount)
    }

    /**
     * A null info is ignored. A null filePath keeps the previous file name. For example, progress
     * 40 with 2 of 5 sent shows "40 %", fills the bar to 40 and shows "2/5".
     */
    private fun onProgressInfo(view: View, it: ProgressInfo?) {
        it?.run {
            view.run {
                val fileName = findViewById<TextView>(R.id.file_name)
                val progressText = findViewById<TextView>(R.id.progress_text)
                val progressBar = findViewById<ProgressBar>(R.id.progress)
                val progressCount = findViewById<TextView>(R.id.progress_count)
                filePath?.run { fileName.text = filePath }
                progressText.text = "$progress %"
                progressBar.progress = progress
                progressCount.text = "$sentCount/$totalCount"
                // While result is null the views are only updated. A non-null result ends the
                // transfer: USER_CANCEL closes the activity, and every other result is sorted by
                // resultReason.
                if (result != null) {
                    if (result == TransferResult.USER_CANCEL) {
                        activity?.finish()
                    } else {
                        val reason = resultReason
                        logger.d(
                            "result[$result], reason[$reason], completed $sentCount/$totalCount, $result".toPrivacy()
                        )
                        // Reason 3 shows a toast, and reason 1 shows the permission dialog; both
                        // keep the screen open. Any other reason, including null, shows the
                        // added-count toast and finishes.
                        when (reason) {
                            3 -> {
                                Toast.makeText(
                                    activity,
                                    R.string.power_saving_mode_on_watch,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            1 -> {
                                // Note the argument order: totalCount is passed before sentCount,
                                // which is the reverse of the low-memory dialog calls.
                                WearPermissionDialogFragment.show(
                                    this@SendFragment,
                                    reason!!,
                                    totalCount,
                                    sentCount
                                )
                            }

                            else -> {
                                // sentCount both selects the plural form and fills the number; for
                                // example, 3 picks the form for three and formats it with 3.
                                val string = this@SendFragment.resources.getQuantityString(
                                    R.plurals.one_track_added_to_watch,
                                    sentCount,
                                    sentCount
                                )
                                Toast.makeText(activity, string, Toast.LENGTH_SHORT).show()
                                activity?.finish()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Null and false are ignored; only true closes the activity.
     */
    private fun onSendComplete(it: Boolean?) {
        logger.d("sendCompleteResult.observe() result [$it]".toPrivacy())
        if (it == true) {
            activity?.finish()
        }
    }

    /**
     * The cast holds because onCreateAdapter always returns Adapter. A null list is passed on to
     * swapData unchanged.
     */
    private fun onTrackListChanged(it: List<SendRepository.SendTrack>?) {
        (adapter as Adapter).swapData(it)
    }

    inner class Adapter : BaseAdapter<BaseViewHolder, SendRepository.SendTrack>(this@SendFragment) {
        /**
         * Every row uses the basic list item layout, with text2 made visible to carry the transfer
         * status line.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BaseViewHolder(
            this, parent.inflate(R.layout.music_transfer_basics_list_item)
        ).apply {
            text2?.isVisible = true
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // If the context or the item is missing, the row keeps only what the base class bound.
            val context = holder.itemView.context ?: return
            val item: SendRepository.SendTrack = getItem(position) ?: return
            holder.text1?.text = item.data.let {
                MediaContents.transUnknownString(context, TransferUtil.getDisplayName(it))
            }
            // Status codes 1, 2 and 3 map to waiting, adding and added. Any other code, for
            // example 0, also shows waiting.
            val musicInstallState = when (item.status) {
                1 -> R.string.music_transfer_waiting
                2 -> R.string.music_transfer_adding
                3 -> R.string.music_transfer_added
                else -> R.string.music_transfer_waiting
            }
            holder.text2?.text = context.resources.getString(musicInstallState)
            // The thumbnail is requested by the track's album id through the shared image loader.
            holder.thumbnail?.let { imageLoader.load(it, item.albumId) }
        }
    }

    inner class CancelMenu : BottomMenu(R.menu.music_transfer_bottom_menu_cancel) {
        /**
         * Only menu_cancel is handled; returning false for other ids leaves them to other
         * handlers.
         */
        override fun onItemSelected(item: MenuItem): Boolean = when (item.itemId) {
            R.id.menu_cancel -> {
                requireContext().run {
                    // The cancel request is sent before finish(), while requireContext still has a
                    // context to pass to TransferManager.
                    TransferManager.cancelSendFiles(this, -1, true)
                }
                activity?.finish()
                true
            }

            else -> false
        }

        override fun onViewCreated(fragment: Fragment, savedInstanceState: Bundle?, isCached: Boolean) {
            super.onViewCreated(fragment, savedInstanceState, isCached)
            // When the context is gone, color is null and the bottom menu keeps its default text
            // color.
            val color = context?.let { ContextCompat.getColor(it, R.color.music_transfer_basics_primary) }
            if (color != null) {
                bottomMenuView?.itemTextColor = ColorStateList.valueOf(color)
            }
        }
    }

    companion object {
        const val TAG = "SendFragment"

        @JvmStatic
        fun setDescriptionText(view: View, isArtwork: Boolean): Unit? {
            view.findViewById<TextView>(R.id.description).setText(
                if (isArtwork) R.string.connecting_to_watch
                else R.string.music_transfer_tpop_transferring_tracks_to_gear_watch
            )
            return Unit
        }

        // The view models' observers under the names SendFragmentHandler and
        // CapturedResultDispatcher call.
        @JvmStatic
        fun onTrackListChanged(fragment: SendFragment, tracks: List<SendRepository.SendTrack>?): Unit? {
            fragment.onTrackListChanged(tracks)
            return Unit
        }

        /**
         * Like the wrapper above, this gives a static entry point to a private handler and always
         * returns Unit.
         */
        @JvmStatic
        fun onDuplicatedTrack(fragment: SendFragment, trackInfo: TrackInfo): Unit? {
            fragment.onDuplicatedTrack(trackInfo)
            return Unit
        }

        @JvmStatic
        fun onNoSpaceData(fragment: SendFragment, noSpaceData: NoSpaceData?): Unit? {
            fragment.onNoSpaceData(noSpaceData)
            return Unit
        }

        @JvmStatic
        fun onSendComplete(fragment: SendFragment, result: Boolean?): Unit? {
            fragment.onSendComplete(result)
            return Unit
        }

        /**
         * Unlike the other wrappers, this one takes the view first, because progress updates are
         * written into the views inside it.
         */
        @JvmStatic
        fun onProgressInfo(view: View, fragment: SendFragment, info: ProgressInfo?): Unit? {
            fragment.onProgressInfo(view, info)
            return Unit
        }
    }
}
