/*
 * Provides the shared base for watch category list screens. Subclasses supply the navigation ids,
 * the empty-list text and the data hookup in initData. On attach it turns on view caching and
 * select-all action mode, and registers the index scroller and an empty-state manager with the
 * lifecycle manager. Each time the view is created it calls initData. Decorations, sort option,
 * menu and click handling are set up only when the view is not a cached one. A click on an item
 * opens the detail destination with the adapter's item id stored under "key_id".
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch.categorylist

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.navigation.findNavController
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.ktx.app.safeNavigate
import com.samsung.android.companionapps.musictransfer.basics.ktx.dpToPx
import com.samsung.android.companionapps.musictransfer.basics.list.BaseAdapter
import com.samsung.android.companionapps.musictransfer.basics.list.edit.ActionModeSelectAll
import com.samsung.android.companionapps.musictransfer.basics.menu.BottomMenu
import com.samsung.android.companionapps.musictransfer.basics.menu.build
import com.samsung.android.companionapps.musictransfer.ui.list.DividerDecoration
import com.samsung.android.companionapps.musictransfer.ui.list.ListUiManager
import com.samsung.android.companionapps.musictransfer.ui.list.SpacingDecoration
import com.samsung.android.companionapps.musictransfer.ui.list.watch.WatchBaseListFragment
import com.samsung.android.companionapps.musictransfer.ui.list.watch.menu.WatchMenu

abstract class CategoryViewFragment<T : BaseAdapter<*, *>> : WatchBaseListFragment<T>() {
    /**
     * Destination this screen sits at; passed to safeNavigate together with the detail action.
     */
    @get:IdRes
    abstract val currentDestId: Int

    @get:IdRes
    abstract val navigationDetailId: Int

    /**
     * Read in onAttach, before any view exists, so subclasses must have it ready at construction.
     */
    @get:StringRes
    abstract val mainTextNoItemId: Int

    override fun onAttach(context: Context) {
        super.onAttach(context)

        setViewCachedEnabled(true)

        addActionModeListener(ActionModeSelectAll(this))

        lifecycleManager.run {
            addCallbacks(indexScrollManager)
            // The empty state pairs the subclass's main text with a sub text shared by all
            // category screens.
            addCallbacks(ListUiManager(this@CategoryViewFragment).also {
                val mainText = this@CategoryViewFragment.getString(mainTextNoItemId)
                val subText = this@CategoryViewFragment.getString(R.string.no_watch_tracks_sub_text)
                it.setNoItemInfo(mainText, subText)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment receives no options-menu callbacks.
        setHasOptionsMenu(true)
    }

    @LayoutRes
    override fun onCreateView(): Int? {
        return R.layout.music_transfer_fragment_watch
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?, isCached: Boolean) {
        super.onViewCreated(view, savedInstanceState, isCached)
        // Called before the cache check so subclasses can re-register observers even when the
        // cached view is reused.
        initData(view)
        if (isCached) {
            return
        }

        // With no animator, swapped data redraws without item animations.
        recyclerView.itemAnimator = null

        val indexBarSpace = indexScrollManager.indexBarSpace

        recyclerView.addItemDecoration(DividerDecoration(requireContext(), end = indexBarSpace))
        // The bottom spacing adds 8 dp to the index bar width; for example, a 20 px index bar on a
        // density-2.0 screen gives 16 + 20 = 36 px.
        val bottomSpace = dpToPx(8) + indexBarSpace
        recyclerView.addItemDecoration(SpacingDecoration(view, end = bottomSpace))

        initSortOption(view)
        // Only normal mode builds the options menu; other modes get none from here.
        if (isNormalMode) {
            menuBuilder.addCandidate(WatchCategoryViewMenu()).build(R.menu.music_transfer_menu_track_on_watch)
        }

        // Opens the detail page of the clicked category item
        doOnItemClick { itemView, position, id -> onCategoryItemClicked(this, itemView, position, id) }
    }

    abstract fun initData(view: View)

    /**
     * Hides the edit item every time the menu is prepared; findItem yields null when the item is
     * absent, hence the safe call.
     */
    inner class WatchCategoryViewMenu : WatchMenu(this@CategoryViewFragment) {
        override fun onPrepareOptionsMenu(menu: Menu) {
            val editModeItem = menu.findItem(R.id.menu_edit)
            editModeItem?.isVisible = false
        }
    }

    /**
     * Icon bottom menu for action mode whose visibility is paired with the tab container view.
     */
    inner class DeleteMenu : BottomMenu(R.menu.music_transfer_bottom_menu_icon_delete) {
        init {
            hasIcon = true
            actionModeMenu = true
            pairVisibilityViewId = R.id.container_tab
        }

        override fun onItemSelected(item: MenuItem): Boolean {
            // The edit id ends action mode here; returning false leaves every other id to other
            // handlers.
            if (item.itemId == R.id.menu_edit) {
                this@CategoryViewFragment.finishActionMode()
                return true
            }
            return false
        }
    }

    companion object {
        /** Opens the detail page of the clicked category item (WatchCategoryListCallback's other ids). */
        @JvmStatic
        fun onCategoryItemClicked(fragment: CategoryViewFragment<*>, itemView: View, position: Int, id: Long): Unit? {
            val bundle = Bundle().also {
                // The detail page gets the adapter's item id for the clicked position.
                it.putLong("key_id", fragment.adapter.getItemId(position))
            }
            itemView.findNavController().safeNavigate(fragment.currentDestId, fragment.navigationDetailId, bundle)
            return Unit
        }
    }
}
