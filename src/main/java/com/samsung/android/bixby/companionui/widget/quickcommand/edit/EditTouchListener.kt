/*
 * Routes each touch by kind, casting target and extra to the types that kind expects; a mismatch
 * throws ClassCastException. Kind 0 starts a drag of a quick command edit row on a down press.
 * Kind 1 does the same for a response list row. Any other kind hands the touch to the watch face
 * fragment's intercept handler.
 */
package com.samsung.android.bixby.companionui.widget.quickcommand.edit

import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import com.samsung.android.bixby.companionui.widget.base.BindingViewHolder
import com.samsung.android.waterplugin.quickresponses.adapter.ResponseListAdapter
import com.samsung.android.waterplugin.quickresponses.viewholder.ResponseViewHolder
import com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.fragment.WatchFaceTagFirstPageFragment
import kotlin.jvm.internal.Ref.FloatRef

class EditTouchListener(
    val target: Any,
    val extra: Any,
    val kind: Int
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val adapter = target as QuickCommandEditAdapter
                    val viewHolder = extra as BindingViewHolder
                    adapter.itemTouchHelper.startDrag(viewHolder)
                    // The touch is reported as a click as well as starting the drag.
                    view.performClick()
                }
                // Returns false for every event, so this listener never consumes the touch.
                return false
            }
            1 -> {
                // Infix and binds tighter than ==, so this masks actionMasked and compares the
                // result with ACTION_DOWN.
                if (MotionEvent.ACTION_MASK and event.actionMasked == MotionEvent.ACTION_DOWN) {
                    val adapter = target as ResponseListAdapter
                    val viewHolder = extra as ResponseViewHolder

                    adapter.activity.itemTouchHelper.startDrag(viewHolder)
                }
                // Returns true for every event, so this view consumes all its touches, unlike kind
                // 0.
                return true
            }
            else -> {
                // The result is whatever that handler returns for the FloatRef and scroll view
                // given at construction.
                return WatchFaceTagFirstPageFragment.onInterceptTouch(
                    target as FloatRef,
                    extra as NestedScrollView,
                    view,
                    event
                )
            }
        }
    }
}
