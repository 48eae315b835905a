/*
 * Shows each festival watch face as a page of a ViewPager2. The fragment tracks the faces already
 * on the watch and the current watch face through four view-lifecycle observers. The page's button
 * is matched against the faces on the watch. A face not found there is installed by package name,
 * while a face found there opens a confirm dialog. Confirming marks the face as selected right
 * away, queues its package in WatchFaceClockChangeQueue, and adds it as a favourite. The queue key
 * is cleared again when the watch's face or the favourite result comes back.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.IdleWatchFaceViewModel
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.MyWatchFaceViewModel
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.home.categorylist.model.FestivalWatchFace
import com.samsung.android.waterplugin.watchface.home.categorylist.model.WatchFaceClockChangeQueue
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter.WatchFaceFestivalViewPagerAdapter
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel.FestivalWatchFaceViewModel
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel.InstallWatchFaceViewModel

private const val TAG = "WatchFaceFestivalCategoryFragment"

/**
 * The festival watch faces, one page each. The page's button asks, for a face the watch has, to
 * make it the watch's face (added to the favourites); a face the watch lacks is downloaded.
 */
open class WatchFaceFestivalCategoryFragment : Fragment() {

    /**
     * All four view models are scoped to this fragment through viewModels().
     */
    private val festivalWatchFaceViewModel: FestivalWatchFaceViewModel by viewModels()
    private val myWatchFaceViewModel: MyWatchFaceViewModel by viewModels()
    private val idleWatchFaceViewModel: IdleWatchFaceViewModel by viewModels()
    private val installWatchFaceViewModel: InstallWatchFaceViewModel by viewModels()

    /**
     * Both pager and adapter are nulled in onDestroyView, because they belong to the view, which
     * dies before the fragment.
     */
    private var pager: ViewPager2? = null
    private var adapter: WatchFaceFestivalViewPagerAdapter? = null
    /**
     * Kept so onActionButton can find a festival by package name. The pager adapter receives its
     * own copy.
     */
    private val festivals = ArrayList<FestivalWatchFace>()
    /**
     * Replaced entirely on each successful response. Other responses leave the previous list in
     * place.
     */
    private val availableList = ArrayList<ExWatchFace>()
    /**
     * At most one dialog is open: any earlier one is dismissed before a new one is shown and when
     * the view is destroyed.
     */
    private var dialog: CommonDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ViewPager2(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds because onCreateView returns a ViewPager2.
        pager = view as ViewPager2
        // Observing with the view's lifecycle stops updates once onDestroyView has nulled the
        // pager and adapter.
        val owner = viewLifecycleOwner
        val festivalList = FestivalResponseFunction(this, 0)
        val available = FestivalResponseFunction(this, 1)
        val idle = FestivalResponseFunction(this, 2)
        val added = FestivalResponseFunction(this, 4)
        festivalWatchFaceViewModel.festivalWatchFaceList.observe(owner) { festivalList.invoke(it) }
        myWatchFaceViewModel.availableWatchFaceList.observe(owner) { available.invoke(it) }
        idleWatchFaceViewModel.idleWatchFace.observe(owner) { idle.invoke(it) }
        myWatchFaceViewModel.favoriteWatchFaceAdded.observe(owner) { added.invoke(it) }
        // The requests are made after the observers are registered, and their results reach the
        // fragment through those observers.
        festivalWatchFaceViewModel.getFestivalWatchFaceList()
        myWatchFaceViewModel.getAvailableWatchFaceList()
    }

    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        pager = null
        adapter = null
        super.onDestroyView()
    }

    /**
     * Returns early when the fragment has no context. Each new list builds a fresh pager adapter
     * and replaces the old one.
     */
    private fun showFestivals(list: List<FestivalWatchFace>) {
        val context = context ?: return
        festivals.clear()
        festivals.addAll(list)
        val pagerAdapter = WatchFaceFestivalViewPagerAdapter(context, ArrayList(festivals))
        val action = FestivalResponseFunction(this, 3)
        // The button events of each new adapter are observed with the view lifecycle, like the
        // view model data.
        pagerAdapter.onClickActionButton.observe(viewLifecycleOwner) { action.invoke(it) }
        pager?.adapter = pagerAdapter
        adapter = pagerAdapter
    }

    /** Asks whether [watchFace] becomes the watch's face. */
    private fun showApplyDialog(watchFace: ExWatchFace, festival: FestivalWatchFace?) {
        val context = context ?: return
        dialog?.dismiss()
        dialog = CommonDialog(context, 0, 0, 4).apply {
            createDialog()
            // A festival page shows its festival title. Without a matching festival, the face's
            // display name is shown.
            setMessage(festival?.festivalTitle ?: watchFace.displayName)
            setTextToOkBtn(context.getString(android.R.string.ok))
            setTextToCancelBtn(context.getString(android.R.string.cancel))
            setOkBtnListener(FestivalDialogClickListener(this, this@WatchFaceFestivalCategoryFragment, watchFace))
            setCancelBtnListener(FestivalDialogClickListener(this@WatchFaceFestivalCategoryFragment, this, watchFace))
        }
    }

    /** The page's button for [packageName]. */
    protected fun onActionButton(packageName: String) {
        // When a festival has this package, the face on the watch must also match its class name.
        // Without a festival, any face of the package is accepted. For example, a face with the
        // same package but a different class does not count as present.
        val festival = festivals.firstOrNull { it.packageName == packageName }
        val watchFace = availableList.firstOrNull { it.packageName == packageName && (festival == null || it.className == festival.className) }
        // A face missing from the watch is installed by package name, and no dialog is shown.
        if (watchFace == null) {
            WFLog.i(TAG, "$packageName is not on the watch: downloading")
            installWatchFaceViewModel.installWatchFace(packageName)
            return
        }
        showApplyDialog(watchFace, festival)
    }

    protected fun onAvailableList(response: Response<*>?) {
        // A non-success response, or data that is not a list, is ignored. List elements that are
        // not ExWatchFace are dropped.
        val list = (response as? Response.Success<*>)?.data as? List<*> ?: return
        availableList.clear()
        list.filterIsInstance<ExWatchFace>().forEach { availableList.add(it) }
    }

    protected fun onSelectedWatchFace(watchFace: ExWatchFace?) {
        // Clears the key queued on OK. A null face skips the queue but is still passed to the
        // adapter.
        watchFace?.let { WatchFaceClockChangeQueue.removeKey(it.packageName) }
        adapter?.setSelectedWatchFace(watchFace)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Only success rebuilds the pages. An error is logged and the current pages stay, while any
     * other state, or null, does nothing.
     */
    protected fun onFestivalList(response: Response<*>?) {
        when (response) {
            is Response.Success<*> -> showFestivals((response.data as? List<*>).orEmpty().filterIsInstance<FestivalWatchFace>())
            is Response.Error -> WFLog.e(TAG, "festival list error: ${response.message}")
            else -> Unit
        }
    }

    companion object {
        @JvmStatic
        fun onFestivalResponse(fragment: WatchFaceFestivalCategoryFragment, response: Response<*>?): Any {
            fragment.onFestivalList(response)
            return Unit
        }

        /** The faces on the watch. */
        @JvmStatic
        fun onFestivalResponseLoaded(fragment: WatchFaceFestivalCategoryFragment, response: Response<*>?): Any {
            fragment.onAvailableList(response)
            return Unit
        }

        /** The watch's face: its page stops showing progress. */
        @JvmStatic
        fun onFestivalResponseUpdated(fragment: WatchFaceFestivalCategoryFragment, response: Response<*>?): Any {
            ((response as? Response.Success<*>)?.data as? ExWatchFace)?.let { fragment.onSelectedWatchFace(it) }
            return Unit
        }

        @JvmStatic
        fun onFestivalTextChanged(fragment: WatchFaceFestivalCategoryFragment, packageName: String?): Any {
            packageName?.let { fragment.onActionButton(it) }
            return Unit
        }

        /** A face was added to the favourites (and made the watch's face). */
        @JvmStatic
        fun onFestivalResponseReceived(fragment: WatchFaceFestivalCategoryFragment, response: Response<*>?): Any {
            ((response as? Response.Success<*>)?.data as? ExWatchFace)?.let { fragment.onSelectedWatchFace(it) }
            return Unit
        }

        /** "Cancel" in the dialog. */
        @JvmStatic
        fun onFestivalDialogClick(dialog: CommonDialog?, fragment: WatchFaceFestivalCategoryFragment, watchFace: ExWatchFace?, view: View?) {
            // Cancel only closes the dialog, after logging the package.
            WFLog.d(TAG, "onFestivalDialogClick() ${watchFace?.packageName}")
            dialog?.dismiss()
        }

        /** "OK" in the dialog: the face is added to the favourites as the watch's face. */
        @JvmStatic
        fun onFestivalDialogActionClick(dialog: CommonDialog?, fragment: WatchFaceFestivalCategoryFragment, watchFace: ExWatchFace?, view: View?) {
            // The dialog closes first, even when there is no face to apply.
            dialog?.dismiss()
            watchFace ?: return
            // The key is queued before the favourite request so that onSelectedWatchFace can
            // remove it when the watch answers. The page shows the face as selected before that
            // answer arrives.
            WatchFaceClockChangeQueue.addKey(watchFace.packageName)
            fragment.adapter?.setSelectedWatchFace(watchFace)
            fragment.adapter?.notifyDataSetChanged()
            fragment.myWatchFaceViewModel.addFavoriteWatchFace(watchFace.packageName, watchFace.className, true)
        }

        /** The page indicator's tab for [position]. */
        @JvmStatic
        fun configureTab(tab: TabLayout.Tab, position: Int) {
            // The description is 1-based, so the tab at position 0 reads "1".
            tab.contentDescription = (position + 1).toString()
        }
    }
}
