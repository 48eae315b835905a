/*
 * Drives a bottom navigation menu found in a fragment's activity, either for the whole view
 * lifetime or only while a list fragment is in action mode. BottomMenu gets view-created and
 * view-destroyed callbacks, and in action-mode form it attaches an ActionModeListenerWrapper that
 * swaps the menu with an optional paired view. The pair view slides down, then the menu is
 * inflated and slides up while items are checked, and on exit the order reverses. The extension
 * functions at the end do these slides by moving a view by its own height, waiting for layout when
 * sizes are not yet known.
 */
package com.samsung.android.companionapps.musictransfer.basics.menu

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import androidx.appcompat.view.ActionMode
import androidx.fragment.app.Fragment
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.animation.Interpolator
import com.samsung.android.companionapps.musictransfer.basics.ktx.dpToPx
import com.samsung.android.companionapps.musictransfer.basics.lifecycle.LifecycleCallbacks
import com.samsung.android.companionapps.musictransfer.basics.list.BaseListFragment
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiBottomNavigationView
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiRecyclerView

abstract class BottomMenu(@MenuRes private val menuRes: Int) : LifecycleCallbacks {

    /**
     * Recomputed on each read, so hasIcon must be set before onViewCreated for the matching
     * navigation view to be found.
     */
    private val bottomViewId: Int
        get() = if (hasIcon) R.id.bottom_navi_with_icon else R.id.bottom_navi

    /**
     * Set in onViewCreated and cleared in onViewDestroyed; null when the activity has no view with
     * that id.
     */
    var bottomMenuView: OneUiBottomNavigationView? = null

    private var actionModeListener: OneUiRecyclerView.ActionModeListener? = null

    /**
     * Chooses both which navigation view is used and, through bottomMenuHeight, the bar height.
     */
    var hasIcon = false

    /**
     * When true, the menu starts gone and is filled only during action mode of a BaseListFragment.
     * Other fragment types get no listener.
     */
    var actionModeMenu: Boolean = false

    @IdRes
    var pairVisibilityViewId: Int? = null

    override fun onViewCreated(fragment: Fragment, savedInstanceState: Bundle?, isCached: Boolean) {
        bottomMenuView = fragment.activity?.findViewById(bottomViewId)
        bottomMenuView?.run {
            setHasIcon(this@BottomMenu.hasIcon)

            // Item taps are routed through the companion to onItemSelected, which subclasses
            // implement.
            doOnItemSelected { item -> onNavigationItemSelected(this@BottomMenu, item) }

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
                // Clearing before inflating prevents duplicated items if the view already holds a
                // menu.
                clearMenu()
                inflateMenu(menuRes)
                updateVisible(this.menu)
            }
        }
    }

    override fun onViewDestroyed(fragment: Fragment) {
        // Undoes the registration made in onViewCreated; the listener reference itself is kept.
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
         * Stays true until the pair view has been hidden once in the current action mode. While
         * true, hides run with zero duration, so entering action mode swaps views at once.
         */
        var isFirstTime = true
        /**
         * Gates checked-state updates so changes outside action mode do not move the menu.
         */
        private var isActionMode = false

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Entering action mode only starts hiding the pair view; the menu appears from
            // onPairViewHidden. If no pair view id is set or no view is found, that step never
            // runs and the menu stays gone.
            fragment.findPairVisibilityView()?.let {
                it.hideAnimate(isFirstTime) { view -> onPairViewHidden(view) }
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

        /**
         * isFirstTime is read before the reset. After a normal entry it is false, so the menu
         * slides away over 300 ms, and the reset makes the next entry instant.
         */
        override fun onDestroyActionMode(mode: ActionMode?) {
            bottomMenuView?.let {
                it.hideAnimate(isFirstTime) { view -> onBottomMenuHidden(view) }
            }
            isFirstTime = true
            isActionMode = false
        }

        override fun onItemCheckedStateChanged(mode: ActionMode?) {
            if (!isActionMode) {
                return
            }
            bottomMenuView?.let {
                // Example: checking the first item slides the menu up over 400 ms. Unchecking the
                // last one slides it down by its height, so it stays visible but offscreen.
                if (fragment.recyclerView.checkedItemCount > 0) {
                    it.showAnimate()
                } else {
                    it.hideAnimate(isFirstTime)
                }
            }
        }

        private fun Fragment.findPairVisibilityView(): View? {
            return pairVisibilityViewId?.let {
                activity?.findViewById<View>(it)
            }
        }

        /** The pair view is hidden on entering action mode: the bottom menu takes its place. */
        internal fun onPairViewHidden(view: View) {
            view.visibility = View.GONE
            bottomMenuView?.let { menuView ->
                menuView.inflateMenu(menuRes)
                menuView.visibility = View.VISIBLE
                updateMenuAction.invoke(menuView.menu)
                // If items are already checked, showAnimate(true) first drops the menu offscreen
                // so it slides in. Otherwise hide parks it offscreen without animation until a
                // check arrives.
                if (fragment.recyclerView.checkedItemCount > 0) {
                    menuView.showAnimate(true)
                } else {
                    menuView.hide()
                }
                // From here until action mode ends, hides animate over 300 ms.
                isFirstTime = false
            }
        }

        /** The bottom menu is hidden on leaving action mode: the pair view comes back. */
        internal fun onBottomMenuHidden(view: View) {
            view.visibility = View.GONE
            // The pair view comes back after a 150 ms delay, once the menu has finished sliding
            // out.
            bottomMenuView?.clearMenu()
            fragment.findPairVisibilityView()?.let { pairView ->
                pairView.visibility = View.VISIBLE
                pairView.showAnimate(startDelay = 150)
            }
        }
    }

    /**
     * Converts 60 dp with icons, or 56 dp without, into pixels.
     */
    val bottomMenuHeight: Int
        get() = dpToPx(if (hasIcon) 60 else 56)

    /**
     * Static entry points through which item taps and hide-animation ends reach the menu instance
     * or its wrapper, each forwarding to the matching member.
     */
    companion object {
        /** A bottom menu item was tapped (the assistant settings' ResultDispatcher 19). */
        @JvmStatic
        fun onNavigationItemSelected(menu: BottomMenu, item: MenuItem): Boolean = menu.onItemSelected(item)

        // The action mode's hide-animation ends under the names BottomMenuViewAction calls.
        @JvmStatic
        fun onBottomMenuHidden(menu: BottomMenu, wrapper: ActionModeListenerWrapper, view: View): Unit? {
            wrapper.onBottomMenuHidden(view)
            return Unit
        }

        @JvmStatic
        fun onPairViewHidden(menu: BottomMenu, wrapper: ActionModeListenerWrapper, view: View): Unit? {
            wrapper.onPairViewHidden(view)
            return Unit
        }
    }
}

private fun View.hide() {
    // A view that is not yet laid out, or has a layout pending, may report a stale height. The
    // move therefore waits for the next layout, through a listener that removes itself after one
    // call.
    if (isLaidOut && !isLayoutRequested) {
        // Parks the view just below its resting position, with no animation.
        translationY = height.toFloat()
    } else {
        val l = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)
                view.translationY = height.toFloat()
            }
        }
        addOnLayoutChangeListener(l)
    }
}

/**
 * Slides the view down by its height on a hardware layer, taking 0 ms when isFirstTime is true and
 * 300 ms otherwise. endAction receives this view when the slide ends, on both the immediate and
 * the deferred path.
 */
fun View.hideAnimate(isFirstTime: Boolean, endAction: ((View) -> Unit)? = null) {
    if (isLaidOut && !isLayoutRequested) {
        animate().run {
            withLayer()
            translationY(height.toFloat())
            duration = if (isFirstTime) 0L else 300L
            interpolator = Interpolator.SINE_IN_OUT_90
            doOnEnd { endAction?.invoke(this@hideAnimate) }
        }.start()
    } else {
        val l = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)
                animate().run {
                    withLayer()
                    translationY(height.toFloat())
                    duration = if (isFirstTime) 0L else 300L
                    interpolator = Interpolator.SINE_IN_OUT_90
                    doOnEnd { endAction?.invoke(this@hideAnimate) }
                }.start()
            }
        }
        addOnLayoutChangeListener(l)
    }
}

/**
 * Slides the view back to translationY 0 over 400 ms. hideStart first jumps it one height down, so
 * the slide shows even if the view was already at rest, and startDelay in milliseconds is applied
 * only when given.
 */
fun View.showAnimate(hideStart: Boolean = false, startDelay: Long? = null) {

    if (isLaidOut && !isLayoutRequested) {
        if (hideStart) translationY = height.toFloat()

        animate().apply {
            withLayer()
            translationY(0f)
            duration = 400L
            interpolator = Interpolator.SINE_IN_OUT_90
            startDelay?.let { setStartDelay(it) }
        }.start()
    } else {
        val l = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)

                // Height is read after the layout, so the offscreen start matches the new size.
                if (hideStart) view.translationY = view.height.toFloat()

                animate().apply {
                    withLayer()
                    translationY(0f)
                    duration = 400L
                    interpolator = Interpolator.SINE_IN_OUT_90
                    startDelay?.let { setStartDelay(it) }
                }.start()
            }
        }
        addOnLayoutChangeListener(l)
    }
}

/**
 * Attaches a one-shot end listener and returns the animator for chaining.
 */
private fun ViewPropertyAnimator.doOnEnd(action: () -> Unit): ViewPropertyAnimator {
    val listener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // The listener is cleared before the action runs, so it does not fire again for later
            // animations started through the same view's animator.
            setListener(null)
            action.invoke()
        }
    }
    setListener(listener)
    return this
}
