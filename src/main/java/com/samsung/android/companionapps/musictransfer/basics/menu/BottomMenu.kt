package com.samsung.android.companionapps.musictransfer.basics.menu

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import androidx.appcompat.view.ActionMode
import androidx.fragment.app.Fragment
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.ktx.dpToPx
import com.samsung.android.companionapps.musictransfer.basics.lifecycle.LifecycleCallbacks
import com.samsung.android.companionapps.musictransfer.basics.list.BaseListFragment
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiBottomNavigationView
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiRecyclerView

/**
 * Binds a menu to the activity's bottom navigation view. The menu is either shown at once or only
 * while a list is in action mode.
 */
abstract class BottomMenu(@MenuRes private val menuRes: Int) : LifecycleCallbacks {

    /**
     * Read in onViewCreated, so hasIcon must be set before then.
     */
    private val bottomViewId: Int
        get() = if (hasIcon) R.id.bottom_navi_with_icon else R.id.bottom_navi

    var bottomMenuView: OneUiBottomNavigationView? = null

    private var actionModeListener: OneUiRecyclerView.ActionModeListener? = null

    var hasIcon = false

    var actionModeMenu: Boolean = false

    @IdRes
    var pairVisibilityViewId: Int? = null

    override fun onViewCreated(fragment: Fragment, savedInstanceState: Bundle?, isCached: Boolean) {
        // Looked up on the activity, not the fragment, so the view is shared between screens; the
        // reference is dropped in onViewDestroyed.
        bottomMenuView = fragment.activity?.findViewById(bottomViewId)
        bottomMenuView?.run {
            this.hasIcon = this@BottomMenu.hasIcon

            doOnItemSelected { item ->
                this@BottomMenu.onItemSelected(item)
            }

            // An action-mode menu starts hidden and empty. It is only wired up for a
            // BaseListFragment; any other fragment keeps it hidden.
            if (actionModeMenu) {
                visibility = View.GONE
                if (fragment is BaseListFragment<*>) {
                    val listener = ActionModeListenerWrapper(
                        fragment = fragment,
                        menuRes = menuRes,
                        pairVisibilityViewId = pairVisibilityViewId,
                        updateMenuAction = this@BottomMenu::updateVisible
                    )
                    fragment.addActionModeListener(listener)
                    actionModeListener = listener
                }
            } else {
                visibility = View.VISIBLE
                inflateMenu(menuRes)
                updateVisible(this.menu)
            }
        }
    }

    override fun onViewDestroyed(fragment: Fragment) {
        // The listener exists only when the registration branch in onViewCreated ran.
        if (actionModeMenu && actionModeListener != null) {
            if (fragment is BaseListFragment<*>) {
                fragment.removeActionModeListener(actionModeListener!!)
            }
        }
        bottomMenuView = null
    }

    // Hook for subclasses to adjust the visibility of menu items
    @Suppress("UNUSED_PARAMETER")
    open fun updateVisible(menu: Menu) {
    }

    abstract fun onItemSelected(item: MenuItem): Boolean

    inner class ActionModeListenerWrapper(
        private val fragment: BaseListFragment<*>,
        private val menuRes: Int,
        @IdRes private val pairVisibilityViewId: Int? = null,
        private val updateMenuAction: (Menu) -> Unit
    ) : OneUiRecyclerView.ActionModeListener {

        /**
         * Becomes false once the menu has been shown in this action mode; reset to true when the
         * mode ends.
         */
        var isFirstTime = true
        private var isActionMode = false

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            // The menu is inflated only after the pair view hides. If pairVisibilityViewId is null
            // or the view is not found, the menu stays hidden for this mode.
            fragment.findPairVisibilityView()?.let {
                hideAnimate(it, isFirstTime) { view ->
                    view.visibility = View.GONE
                    bottomMenuView?.let { menuView ->
                        menuView.inflateMenu(menuRes)
                        menuView.visibility = View.VISIBLE
                        updateMenuAction.invoke(menuView.menu)
                        // Shown at once only if items were already checked when the mode started.
                        if (fragment.recyclerView.checkedItemCount > 0) {
                            showAnimate(menuView, true)
                        } else {
                            hide(menuView)
                        }
                        isFirstTime = false
                    }
                }
            }
            isActionMode = true
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // do nothing
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            // do nothing
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
            bottomMenuView?.let {
                hideAnimate(it, isFirstTime) { view ->
                    view.visibility = View.GONE
                    // Cleared so the next onCreateActionMode inflates onto an empty menu.
                    bottomMenuView?.clearMenu()
                    fragment.findPairVisibilityView()?.let { pairView ->
                        pairView.visibility = View.VISIBLE
                        showAnimate(pairView, delay = 150)
                    }
                }
            }
            isFirstTime = true
            isActionMode = false
        }

        override fun onItemCheckedStateChanged(mode: ActionMode?) {
            // Check changes outside action mode must not show or hide the menu.
            if (!isActionMode) {
                return
            }
            bottomMenuView?.let {
                if (fragment.recyclerView.checkedItemCount > 0) {
                    showAnimate(it)
                } else {
                    hideAnimate(it, isFirstTime)
                }
            }
        }

        private fun Fragment.findPairVisibilityView(): View? {
            return pairVisibilityViewId?.let {
                activity?.findViewById<View>(it)
            }
        }
    }

    /**
     * Must match the bar layout picked by bottomViewId: 60 dp with icons, 56 dp without.
     */
    val bottomMenuHeight: Int
        get() = dpToPx(if (hasIcon) 60 else 56)
}
