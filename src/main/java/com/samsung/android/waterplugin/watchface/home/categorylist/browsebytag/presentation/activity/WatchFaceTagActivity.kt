/*
 * Runs browse-by-tag in one container inside a scroll view. It starts with the first page and
 * swaps in the selection page, on the back stack, once the first page reports "Discover now". All
 * view models come from this activity's provider, so fragments that ask their activity's provider
 * get the same instances. Four LiveData streams (the faces the watch can take, the categories, the
 * selected tags and the watch's face) reach the companion handlers through
 * WatchFaceTagActivityCallback. The packages from the first two are kept in two sets, and
 * updatePreview joins them to filter the selected-tag result before it goes to the image view
 * model.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.heartplugin.R
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.IdleWatchFaceViewModel
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.MyWatchFaceViewModel
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.fragment.WatchFaceTagFirstPageFragment
import com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.fragment.WatchFaceTagSelectFragment
import com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.viewmodel.WatchFaceTagCandidateViewModel
import com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.viewmodel.WatchFaceTagImageViewModel
import com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.viewmodel.WatchFaceTagItemSelectViewModel
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel.CategoryListViewModel
import java.util.TreeSet

private const val TAG = "WatchFaceTagActivity"

/**
 * Browse watch faces by tag: the first page, then ("Discover now") the tag selection, whose
 * candidate, selected and preview lists share this activity's view models. The preview shows the
 * faces (package and flavor) that carry every selected tag and that the watch can take.
 */
class WatchFaceTagActivity : AppCompatActivity() {

    /**
     * These are lateinit and set in onCreate, so nothing may use them before onCreate has run.
     */
    private lateinit var candidateViewModel: WatchFaceTagCandidateViewModel
    private lateinit var imageViewModel: WatchFaceTagImageViewModel
    private lateinit var itemSelectViewModel: WatchFaceTagItemSelectViewModel
    private lateinit var myWatchFaceViewModel: MyWatchFaceViewModel
    /**
     * Set in onCreate to the container's id; every fragment lookup and replace uses it.
     */
    private var containerId = 0
    /**
     * Package names of the faces the watch can take, rebuilt on each successful available-list
     * response.
     */
    private val availablePackages = HashSet<String>()
    /**
     * Package names of the faces in every category; together with availablePackages they form the
     * known set in updatePreview.
     */
    private val categoryPackages = HashSet<String>()
    /**
     * Null until the first successful response for the watch's face.
     */
    private var idlePackage: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        containerId = R.id.browse_by_tag_container
        container.id = containerId
        // The first page's touch interceptor scrolls this view.
        val scroll = NestedScrollView(this)
        scroll.id = R.id.nested_scroll_view
        // Lets the container stretch to the screen height when its content is shorter.
        scroll.isFillViewport = true
        scroll.addView(container)
        setContentView(scroll)

        // Scoped to this activity, so the instances survive recreation and are the ones a fragment
        // gets from the activity's provider.
        val provider = ViewModelProvider(this)
        candidateViewModel = provider[WatchFaceTagCandidateViewModel::class.java]
        imageViewModel = provider[WatchFaceTagImageViewModel::class.java]
        itemSelectViewModel = provider[WatchFaceTagItemSelectViewModel::class.java]
        myWatchFaceViewModel = provider[MyWatchFaceViewModel::class.java]
        val categoryListViewModel = provider[CategoryListViewModel::class.java]
        val idleWatchFaceViewModel = provider[IdleWatchFaceViewModel::class.java]
        // Called on every onCreate, recreation included.
        candidateViewModel.init()
        itemSelectViewModel.init()

        // Each observer hands its value to a WatchFaceTagActivityCallback made with a kind number;
        // kind 2 is not used here.
        val tagList = WatchFaceTagActivityCallback(this, 0)
        val categories = WatchFaceTagActivityCallback(this, 1)
        val selected = WatchFaceTagActivityCallback(this, 3)
        val preview = WatchFaceTagActivityCallback(this, 4)
        myWatchFaceViewModel.availableWatchFaceList.observe(this) { tagList.invoke(it) }
        categoryListViewModel.categoryLists.observe(this) { categories.invoke(it) }
        itemSelectViewModel.selectedItems.observe(this) { selected.invoke(it) }
        idleWatchFaceViewModel.idleWatchFace.observe(this) { preview.invoke(it) }
        myWatchFaceViewModel.getAvailableWatchFaceList()
        categoryListViewModel.getCategoryList()
        idleWatchFaceViewModel.getIdleWatchFace()

        // On recreation the fragment manager has already restored the container's fragment. A
        // first page is reused, but if the selection page is on top the cast fails, and because
        // savedInstanceState is not null, firstPage stays null. Only a fresh start creates a first
        // page, and commitNow attaches it at once so it can be observed below.
        val firstPage = supportFragmentManager.findFragmentById(containerId) as? WatchFaceTagFirstPageFragment
            ?: WatchFaceTagFirstPageFragment().takeIf { savedInstanceState == null }?.also {
                supportFragmentManager.beginTransaction().replace(containerId, it).commitNow()
            }
        firstPage?.selectedDiscoverNow?.observe(this) { if (it == true) showSelection() }
        // With no first page yet (recreated on the selection page), the listener waits until a
        // back stack change puts the first page back. It then observes that page once and removes
        // itself so the page is not observed twice. Example: after rotation on the selection page,
        // Back pops the selection and the restored first page gets its observer here.
        if (firstPage == null) {
            supportFragmentManager.addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener {
                override fun onBackStackChanged() {
                    val page = supportFragmentManager.findFragmentById(containerId) as? WatchFaceTagFirstPageFragment ?: return
                    supportFragmentManager.removeOnBackStackChangedListener(this)
                    page.selectedDiscoverNow?.observe(this@WatchFaceTagActivity) { if (it == true) showSelection() }
                }
            })
        }
    }

    /**
     * addToBackStack makes Back return to the first page instead of closing the activity.
     */
    private fun showSelection() {
        WFLog.i(TAG, "showSelection()")
        supportFragmentManager.beginTransaction()
            .replace(containerId, WatchFaceTagSelectFragment())
            .addToBackStack(null)
            .commit()
    }

    /** The preview: the faces with every selected tag, kept to those the watch can take. */
    private fun updatePreview() {
        // While neither package response has arrived the union is empty, and the tag result passes
        // unfiltered.
        val known = availablePackages + categoryPackages
        val result = itemSelectViewModel.getResultPkgFlavorWithTag()
        // A key is kept when it starts with any known package name: with known {"com.x.face"}, a
        // key beginning "com.x.face" stays and one beginning "com.y" goes. The TreeSet keeps the
        // kept keys sorted.
        val shown = if (known.isEmpty()) result else TreeSet(result.filter { item -> known.any { item.startsWith(it) } })
        imageViewModel.changeTagImageViewItems(shown)
    }

    companion object {
        /** The faces the watch can take. */
        @JvmStatic
        fun onTagListResponse(activity: WatchFaceTagActivity, response: Response<*>?): Any {
            // Only Success replaces the set. Error is logged, and Running or null leaves the last
            // set and preview as they were.
            when (response) {
                is Response.Success<*> -> {
                    // Cleared first so packages missing from the newest list stop counting; data
                    // that is not a list leaves the set empty, and non-ExWatchFace entries are
                    // skipped.
                    activity.availablePackages.clear()
                    (response.data as? List<*>).orEmpty().filterIsInstance<ExWatchFace>()
                        .mapTo(activity.availablePackages) { it.packageName }
                    activity.updatePreview()
                }
                is Response.Error -> WFLog.e(TAG, "available list error: ${response.message}")
                else -> Unit
            }
            return Unit
        }

        /** The watch face categories: their faces count as ones that can be shown. */
        @JvmStatic
        fun onCategoryResponse(activity: WatchFaceTagActivity, response: Response<*>?): Any {
            // Anything but a successful list returns early and keeps the previous category
            // packages.
            val categories = (response as? Response.Success<*>)?.data as? List<*> ?: return Unit
            activity.categoryPackages.clear()
            // The content packages of all categories go into one set, where duplicates collapse.
            categories.filterIsInstance<WatchFaceCategory>().forEach { category ->
                category.categoryContentList.mapTo(activity.categoryPackages) { it.packageName }
            }
            activity.updatePreview()
            return Unit
        }

        /** A search by tag came back: its faces go to the preview. */
        @JvmStatic
        fun onSearchResponse(activity: WatchFaceTagActivity, response: Response<*>?): Any {
            // Unlike updatePreview, found faces go to the preview as they are, only sorted and
            // stripped of non-string entries, with no known-package filter.
            val found = (response as? Response.Success<*>)?.data as? Collection<*> ?: return Unit
            activity.imageViewModel.changeTagImageViewItems(TreeSet(found.filterIsInstance<String>()))
            return Unit
        }

        @JvmStatic
        fun onSelectedTagsChanged(activity: WatchFaceTagActivity, selected: TreeSet<*>?): Any {
            // Only the count is read from the argument; updatePreview takes the selection from the
            // view model itself.
            WFLog.d(TAG, "onSelectedTagsChanged() ${selected?.size}")
            activity.updatePreview()
            return Unit
        }

        /** The watch's face: remembered, so that a tap on it in the preview is known. */
        @JvmStatic
        fun onPreviewResponse(activity: WatchFaceTagActivity, response: Response<*>?): Any {
            // Only a successful ExWatchFace response overwrites the remembered package.
            val idle = (response as? Response.Success<*>)?.data as? ExWatchFace ?: return Unit
            activity.idlePackage = idle.packageName
            return Unit
        }

        /** A tag was picked (true) or dropped (false) among the candidates. */
        @JvmStatic
        fun onTagResult(activity: WatchFaceTagActivity, tag: String?, result: Boolean?): Any {
            // A null tag does nothing.
            tag ?: return Unit
            // The tag leaves one list as it enters the other; a null result is treated as a drop.
            if (result == true) {
                activity.itemSelectViewModel.addSelectedItem(tag)
                activity.candidateViewModel.removeCandViewItem(tag)
            } else {
                activity.itemSelectViewModel.deleteSelectedItem(tag)
                activity.candidateViewModel.addCandViewItem(tag)
            }
            return Unit
        }
    }
}
