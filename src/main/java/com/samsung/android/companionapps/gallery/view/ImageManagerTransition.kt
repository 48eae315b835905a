/*
 * Switches the child fragment shown above a bottom tab bar so that it matches the view type held
 * in ImageManagerViewModel. A tab selection goes to the view model through changeViewType. The
 * view model's viewType LiveData then calls onViewTypeChanged, which runs switchFragment. Each
 * view type has one cached SAGalleryTabFragment, and the fragment manager finds it by its tag.
 * Switching hides the current fragment and shows or adds the next one in a single transaction.
 * onViewCreate must run before any switching, because it binds the tab bar and starts the
 * observer.
 */
package com.samsung.android.companionapps.gallery.view

import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.gallery.data.ViewType
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.viewmodel.ImageManagerViewModel
import java.util.EnumMap
import java.util.Optional
import java.util.concurrent.atomic.AtomicReference

/**
 * firstTab is a tab position: 0 to 2 select that tab, 3 selects position 1, and any other value
 * leaves the TabLayout's own default selection.
 */
class ImageManagerTransition (private val mFragment: ImageManagerFragment, private val mViewModel: ImageManagerViewModel, private val firstTab: Int) : OnTabSelectedListener {
    private val TAG = "ImageManagerTransition"
    /**
     * Caches one fragment per view type; removeFragment drops an entry, so the next request for
     * that type builds a new instance.
     */
    private val mChildFragmentsMap = EnumMap<ViewType, SAGalleryTabFragment>(
        ViewType::class.java
    )

    private var mCurrentFragment: SAGalleryTabFragment? = null

    private var mBottomTabLayout: TabLayout? = null
    private var mBottomTabContainer: RelativeLayout? = null
    /**
     * The view type last applied by onViewTypeChanged; it stays null until the LiveData delivers
     * its first value.
     */
    private var mCurrentViewType: ViewType? = null

    private fun addFragment(viewType: ViewType): SAGalleryTabFragment {
        val fragment = getChildFragment(viewType)
        val childFragmentManager = mFragment.childFragmentManager
        val transaction = childFragmentManager.beginTransaction()

        // The fragment shown so far is hidden in the same transaction that adds the new one, so
        // only the new one is visible after the commit.
        val optional = Optional.ofNullable(mCurrentFragment)
        optional.ifPresent { toFrag: SAGalleryTabFragment? -> hideNewFragment(transaction, toFrag!!) }

        // The tag from getTag is how switchFragment and removeFragment find this fragment again in
        // the manager.
        transaction.add(R.id.fragment_container, fragment, getTag(viewType)).commitAllowingStateLoss()
        return fragment
    }

    private fun bindView(fragmentView: View) {
        mBottomTabContainer = fragmentView.findViewById(R.id.bottom_layout)
        mBottomTabLayout = fragmentView.findViewById(R.id.tab_layout)
    }

    fun getCurrentViewType(): ViewType? {
        return mCurrentViewType
    }

    fun getCurrentFragment(): SAGalleryTabFragment? {
        return mCurrentFragment
    }

    internal fun createChildFragment(viewType: ViewType): SAGalleryTabFragment {
        return SAGalleryTabFragment.newInstance(viewType.id)
    }

    private fun getChildFragment(viewType: ViewType): SAGalleryTabFragment {
        // createChildFragment runs only for a view type that has no cached entry; later calls
        // return the same instance.
        val fragment = mChildFragmentsMap.computeIfAbsent(viewType, ::createChildFragment)
        if ( fragment == null ) {
            throw UnsupportedOperationException("not support: $viewType")
        }
        return fragment
    }

    /**
     * Tags link fragments in the child fragment manager to view types; each of the four types has
     * its own tag.
     */
    private fun getTag(viewType: ViewType): String {
        return when (viewType) {
            ViewType.PICTURE -> {
                "pictures"
            }
            ViewType.ALBUMS -> {
                "albums"
            }
            ViewType.ALBUM_PICTURES -> {
                "album_pictures"
            }
            ViewType.STORIES -> {
                "story"
            }
        }
    }

    /**
     * The tab position is matched against each ViewType's id. ALBUM_PICTURES has no tab, and a
     * null position matches nothing, so both cases throw.
     */
    private fun getViewType(tabId: Int?): ViewType {
        return when (tabId) {
            ViewType.PICTURE.id -> {
                ViewType.PICTURE
            }
            ViewType.ALBUMS.id -> {
                ViewType.ALBUMS
            }
            ViewType.STORIES.id -> {
                ViewType.STORIES
            }
            else -> {
                throw UnsupportedOperationException("Cannot cast view type: $tabId")
            }
        }
    }

    private fun onBindView(fragmentView: View?) {
        val bottomTabLayout = mBottomTabLayout
        if (bottomTabLayout != null) {
            bottomTabLayout.addTab(ViewType.PICTURE.getTabInfo(bottomTabLayout.newTab()))
            bottomTabLayout.addTab(ViewType.ALBUMS.getTabInfo(bottomTabLayout.newTab()))
            bottomTabLayout.addTab(ViewType.STORIES.getTabInfo(bottomTabLayout.newTab()))
            // Example: firstTab 2 selects the third tab, which was added as STORIES.
            if (firstTab in (0..2)) {
                bottomTabLayout.selectTab(bottomTabLayout.getTabAt(firstTab))
            } else if ( firstTab == 3) {
                // 3이면 앨범 탭을 선택한다.
                bottomTabLayout.selectTab(bottomTabLayout.getTabAt(1))
            }
            // The listener is registered after the initial selection, so that selection is never
            // reported to onTabSelected.
            setTabSelectListener()
            bottomTabLayout.invalidate()
        }
        // Each value the observer receives, including the current one delivered when observing
        // starts, goes to onViewTypeChanged.
        mViewModel.viewType.observe(mFragment.viewLifecycleOwner) { onViewTypeChanged(this, it) }
    }

    private fun removeFragment(toRemove: ViewType) {
        Optional.ofNullable(mFragment.childFragmentManager.findFragmentByTag(getTag(toRemove)))
                .ifPresent { fragment: Fragment ->
                    val childFragmentManager = mFragment.childFragmentManager
                    val transaction = childFragmentManager.beginTransaction()
                    transaction.remove(fragment)
                    transaction.commitAllowingStateLoss()
                    // Removing the cache entry means the next ALBUM_PICTURES switch creates a new
                    // fragment and does not reuse the removed one.
                    mChildFragmentsMap.remove(toRemove)
                }
    }

    private fun setCurrentFragment(fragment: SAGalleryTabFragment) {
        mCurrentFragment = fragment
    }

    private fun setTabSelectListener() {
        mBottomTabLayout!!.addOnTabSelectedListener(this)
    }

    private fun showFragment(fragment: SAGalleryTabFragment) {
        val childFragmentManager = mFragment.childFragmentManager
        val transaction = childFragmentManager.beginTransaction()
        Optional.ofNullable(mCurrentFragment).ifPresent { fragmentToHide: SAGalleryTabFragment? ->
            hideCurrentFragment(transaction, fragmentToHide!!)
        }
        transaction.show(fragment).commitAllowingStateLoss()
    }

    /**
     * Order matters here: the old fragment is told it is unselected before the next fragment is
     * made current and told it is selected.
     */
    private fun switchFragment(viewType: ViewType) {
        // The album-pictures fragment is discarded whenever another type is chosen, so it never
        // stays hidden in the background.
        if (viewType != ViewType.ALBUM_PICTURES) {
            removeFragment(ViewType.ALBUM_PICTURES)
        }
        val currentFragment = mCurrentFragment
        if (currentFragment != null) {
            currentFragment.resetIdAlbumClicked()
            currentFragment.onUnSelectedFromBottomTab()
        }
        val fragmentAtomicReference = AtomicReference<SAGalleryTabFragment?>()
        // A fragment already held by the manager under this type's tag is shown again; otherwise a
        // new one is added below.
        Optional.ofNullable(mFragment.childFragmentManager.findFragmentByTag(getTag(viewType)))
            .ifPresent {
                fragmentAtomicReference.set(it as SAGalleryTabFragment)
                showFragment(it)
            }
        if (fragmentAtomicReference.get() == null) {
            fragmentAtomicReference.set(addFragment(viewType))
        }
        // Either branch above has stored a fragment by this point, so the non-null assertion
        // holds.
        setCurrentFragment(fragmentAtomicReference.get()!!)

        mCurrentFragment!!.onSelectedFromBottomTab()
        // The toolbar title follows the view type that was just switched to.
        mFragment.changeTitleToolbar(viewType)
    }

    fun isSelectedMode(): Boolean {
        // Returns false when there is no current fragment.
        return getCurrentFragment()?.isSelectionMode ?: false
    }

    /**
     * The listener is detached and every child fragment is removed in one transaction, which is
     * skipped when there are none. The view-type cache and mCurrentViewType are left unchanged.
     */
    fun onFragmentDestroy() {
        if (mBottomTabLayout != null) {
            mBottomTabLayout!!.removeOnTabSelectedListener(this)
        }

        mCurrentFragment = null

        val childFragmentManager = mFragment.childFragmentManager
        val fragments = childFragmentManager.fragments
        if (fragments.isNotEmpty()) {
            val transaction = childFragmentManager.beginTransaction()
            for (fragment in fragments) {
                transaction.remove(fragment)
            }
            transaction.commitAllowingStateLoss()
        }
    }

    override fun onTabReselected(tab: Tab?) {
        Log.d(TAG, "onTabReselected: ${tab?.position.toString()}")
    }

    override fun onTabSelected(tab: Tab?) {
        Log.d(TAG, "onTabSelected: ${tab?.position.toString()}")
        // The view model's viewType then drives the actual fragment switch through the observer.
        mViewModel.changeViewType(getViewType(tab?.position))
        // Putting state_selected on the icon makes a state-list drawable show its selected look;
        // onTabUnselected clears the state again.
        tab?.icon?.setState(intArrayOf(android.R.attr.state_selected))
    }

    override fun onTabUnselected(tab: Tab?) {
        Log.d(TAG, "onTabUnselected: ${tab?.position.toString()}")
        tab?.icon?.setState(intArrayOf())
    }

    fun onViewCreate(view: View) {
        bindView(view)
        onBindView(view)
    }

    fun setSelectionMode(isSelection: Boolean) {
        getCurrentFragment()?.setSelectionMode(isSelection)
    }

    companion object {
        // The tab that was showing is hidden in the transaction that adds (TransitionInvoker 0) or
        // shows (any other kind) the next one.
        @JvmStatic
        fun hideNewFragment(transaction: FragmentTransaction, fragment: Fragment): FragmentTransaction =
            transaction.hide(fragment)

        @JvmStatic
        fun hideCurrentFragment(transaction: FragmentTransaction, fragment: Fragment): FragmentTransaction =
            transaction.hide(fragment)

        /** A Function's input goes to the function it was made with (ModelProviderFunction's other kinds). */
        /** The shown tab changed (ResultDispatcher 15): its fragment replaces the current one. */
        @JvmStatic
        fun onViewTypeChanged(transition: ImageManagerTransition, viewType: ViewType?): Any {
            // A repeated value of the same view type does nothing, so data observers are not
            // registered twice.
            if (viewType != transition.mCurrentViewType) {
                // Observers for the old type are unregistered before the type changes, and
                // observers for the new type are registered only after the fragment switch.
                transition.mFragment.unregisterObserverData(transition.mCurrentViewType)
                transition.mCurrentViewType = viewType
                // selectedAlbum is kept only while album pictures are shown and is cleared for
                // every other type.
                if (transition.mCurrentViewType != ViewType.ALBUM_PICTURES) {
                    transition.mFragment.selectedAlbum = null
                }
                transition.switchFragment(transition.mCurrentViewType!!)
                transition.mFragment.registerObserverData(transition.mCurrentViewType)
            }
            // Unit is returned because the observer lambda ignores the result.
            return Unit
        }

        @JvmStatic
        fun applyTransitionFunction(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)
    }
}
