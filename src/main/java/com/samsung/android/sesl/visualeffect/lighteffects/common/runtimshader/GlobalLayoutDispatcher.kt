/*
 * One global layout listener class serves several unrelated screens, picked by kind. It redraws a
 * running renderer, lays out an app bar's toolbar height or a tips row's badge again, or, for the
 * apps screen, keeps the quick option popup clear of the on-screen keyboard. source must be of the
 * type its kind expects, or the cast throws ClassCastException. On each layout pass, the keyboard
 * handling compares the popup's bottom edge with the space above the keyboard. It uses
 * isScrollAdjusted to remember a nudge until the keyboard hides.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.common.runtimshader

import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.waterplugin.maininfo.ui.MainInfoUIUtils
import com.samsung.android.waterplugin.tipsandusermanual.utils.TipsCategoryRow
import com.samsung.android.waterplugin.watchapps.activity.AppsScreenActivity

// kind selects which of the shared global layout listeners this instance acts as
class GlobalLayoutDispatcher(val source: Any, val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val source = this.source
        when (this.kind) {
            0 -> {
                val animation = source as ColorRenderer
                // Redraw only while the renderer runs and at least one of its views is showing, so
                // layout passes of hidden or stopped effects do nothing.
                if (animation.state == State.RUNNING && animation.hasVisibleView()) {
                    animation.updateFrame(true)
                }
            }
            1 -> MainInfoUIUtils.applyToolbarHeight(source as AppBarLayout)
            2 -> (source as TipsCategoryRow).setupBadgePosition()
            else -> this.handleWindowInsetsChanged()
        }
    }

    private fun handleWindowInsetsChanged() {
        val appsScreenActivity = (this.source as AppsScreenActivity)
        val insets = ViewCompat.getRootWindowInsets(appsScreenActivity.getWindow().getDecorView())
        // Keyboard height in pixels. It is 0 when the decor view has no insets yet or no keyboard
        // is shown, which sends control to the hide branch.
        val bottom = insets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
        val watchAppsHandler = appsScreenActivity.watchAppsHandler
        if (watchAppsHandler != null) {
            val handler = watchAppsHandler.quickOptionPopup
            if (handler != null) {
                val popupWindow = handler.popupWindow
                if (popupWindow != null && popupWindow.isShowing) {
                    if (bottom > 0) {
                        val intArray = intArrayOf(0, 0)
                        val popupWindow2 = popupWindow.contentView
                        val ctx = handler.context
                        popupWindow2.getLocationOnScreen(intArray)
                        // getIdentifier returns 0 when the resource does not exist, so in that
                        // case the navigation bar adds nothing.
                        val navigationBarHeight = ctx.resources.getIdentifier("navigation_bar_height", "dimen", "android")
                        val navHeight = if (0 < navigationBarHeight) ctx.resources.getDimensionPixelSize(navigationBarHeight) else 0
                        // Full screen height including the navigation bar; for example, 2200
                        // display pixels plus 140 gives 2340.
                        val screenHeight = ctx.resources.displayMetrics.heightPixels + navHeight
                        val sb = StringBuilder("[updatePopupPosition] popupWindow Y[")
                        sb.append(intArray[1])
                        sb.append("] popupWindow.height [")
                        sb.append(popupWindow.height)
                        sb.append("] screenHeight [")
                        sb.append(screenHeight)
                        sb.append("] keyboardHeight [")
                        sb.append(bottom)
                        sb.append("] navigationHeight: ")
                        sb.append(navHeight)
                        WALog.i("QuickOptionPopup", sb.toString())
                        // The popup overlaps the keyboard when its bottom edge passes the keyboard
                        // top. For example, Y 1800 plus height 400 is 2200, which is greater than
                        // 2340 minus 900 = 1440, so the list scrolls.
                        if (intArray[1] + popupWindow.height > screenHeight - bottom) {
                            WALog.i("QuickOptionPopup", "[setOnApplyWindowInsetsListener] smooth scroll -1 to change popup window position")
                            val reorderAppsScrollview = handler.bindingHolder.binding
                            if (reorderAppsScrollview != null) {
                                val mainContent = reorderAppsScrollview.reorderAppsMainContent
                                if (mainContent != null) {
                                    val reorderAppsScrollview2 = mainContent.reorderAppsScrollview
                                    if (reorderAppsScrollview2 != null) {
                                        // Nudge by one pixel: upward when the list can still
                                        // scroll up, otherwise downward, so some scroll always
                                        // happens.
                                        if (reorderAppsScrollview2!!.canScrollVertically(-1)) {
                                            reorderAppsScrollview.reorderAppsMainContent.reorderAppsScrollview.smoothScrollBy(0, -1)
                                        } else {
                                            reorderAppsScrollview.reorderAppsMainContent.reorderAppsScrollview.smoothScrollBy(0, 1)
                                        }
                                    }
                                }
                            }
                            // Set even when the binding chain is null, so the hide branch still
                            // runs later.
                            handler.isScrollAdjusted = true
                        }
                    } else if (handler.isScrollAdjusted) {
                        val sb2 = StringBuilder("[setOnApplyWindowInsetsListener] move quick options position on keyboard hide _currentAdapterPosition ")
                        sb2.append(handler.currentAdapterPosition)
                        sb2.append(" _popupContainer ")
                        sb2.append(handler.popupContainer)
                        WALog.i("QuickOptionPopup", sb2.toString())
                        // The keyboard is gone after an adjustment, so the popup is dismissed and
                        // the flag cleared so this happens only once. The popup reopens at the
                        // saved positions only if a view holder exists and both positions are zero
                        // or more.
                        popupWindow.dismiss()
                        handler.isScrollAdjusted = false
                        val viewholder = handler.viewHolder
                        if (viewholder != null) {
                            val currentAdapterPosition = handler.currentAdapterPosition
                            if (currentAdapterPosition >= 0) {
                                val popupContainer = handler.popupContainer
                                if (popupContainer >= 0) {
                                    handler.moveToPosition(viewholder, currentAdapterPosition, popupContainer)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
