/*
 * Watches drag events on a view and, while a dragged item hovers over it, queues message code 100
 * or 200 on a main-looper Handler built by q. It removes that message again when the drag exits or
 * ends. The private mode set by the constructor picks the branch of onDrag. In modes 1 and 2 it
 * also picks which listener is told when the drag ends. Every branch checks hasMessages before
 * sending, so repeated enters queue no second copy of a code.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.util

import android.os.Handler
import android.os.Looper
import android.view.DragEvent
import android.view.View
import com.google.android.gms.internal.smartdevice.q
import com.samsung.android.companionservice.tiles.util.TLSLog
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.waterplugin.tiles.multiInfoTile.activetiles.ActiveTilesScrollTarget
import com.samsung.android.waterplugin.tiles.util.TileScrollOption
import com.samsung.android.waterplugin.watchapps.common.utils.WatchAppsUIConstants.AppsReorderItemSourceType
import com.samsung.android.waterplugin.watchapps.helper.ReorderSourceListener
import com.samsung.android.waterplugin.watchapps.helper.ReorderTargetListener

// Mode 0 scrolls tiles, mode 1 is the watch-apps bottom scroll helper, mode 2 the top one.
class DragScrollHelper private constructor(
    private val mode: Int,
    private val target: Any,
    private val sourceType: Enum<*>
) : View.OnDragListener {

    /**
     * Tiles helper: mode 0, where the TileScrollOption ordinal picks the message code.
     */
    constructor(target: ActiveTilesScrollTarget, type: TileScrollOption) : this(DRAG_STARTED, target, type)

    /**
     * Watch-apps top helper: mode 2, whose drag end calls onTargetDragStart.
     */
    constructor(target: ReorderTargetListener, sourceType: AppsReorderItemSourceType) : this(2, target, sourceType)

    /**
     * Watch-apps bottom helper: mode 1, whose drag end calls onSourceDragStart.
     */
    constructor(target: ReorderSourceListener, sourceType: AppsReorderItemSourceType) : this(DRAG_ENDED, target, sourceType)

    companion object {
        // Codes put on scrollHandler: SHOW_DRAG_STARTED serves TileScrollOption ordinal 1 and mode
        // 1, and SHOW_DRAG_ENDED serves ordinal 0 and mode 2.
        const val SHOW_DRAG_STARTED = 200
        const val SHOW_DRAG_ENDED = 100

        // Mode values for the private constructor; mode 2 has no constant and takes the else
        // branch of onDrag.
        private const val DRAG_STARTED = 0
        private const val DRAG_ENDED = 1

        private const val TAG = "TilesComponentScrollHelper"
    }
    /**
     * Created once per helper, with 13, 16 or 18 passed by mode, so a message queued by one drag
     * event can be checked and removed by later ones.
     */
    private val scrollHandler: Handler = q(
        this,
        Looper.getMainLooper(),
        if (mode == DRAG_STARTED) {
            13
        } else if (mode == DRAG_ENDED) {
            16
        } else {
            18
        }
    )

    /**
     * Cancels the pending tiles message, using the same ordinal-to-code mapping as the
     * ACTION_DRAG_ENTERED branch: ordinal 0 removes SHOW_DRAG_ENDED and ordinal 1 removes
     * SHOW_DRAG_STARTED. sourceType is cast to TileScrollOption, the type the tiles constructor
     * supplies, and other ordinals only log.
     */
    fun removeScrollMessage() {
        (sourceType as TileScrollOption).let { type ->
            TLSLog.i(TAG, "[removeScrollMessage] type $type")
            when (type.ordinal) {
                0 -> {
                    scrollHandler.removeMessages(SHOW_DRAG_ENDED)
                }
                1 -> {
                    scrollHandler.removeMessages(SHOW_DRAG_STARTED)
                }
                else -> {
                    TLSLog.i(TAG, "[removeScrollMessage] type does not match")
                }
            }
        }
    }
    /**
     * Returns false only for ACTION_DROP in modes 1 and 2. Every other event returns true,
     * including an unhandled ACTION_DRAG_STARTED, which keeps this view receiving the later events
     * of the drag.
     */
    override fun onDrag(view: View?, dragEvent: DragEvent?): Boolean {
        when (mode) {
            DRAG_STARTED -> {
                when (dragEvent?.action) {
                    DragEvent.ACTION_DRAG_ENDED -> {
                        TLSLog.d(TAG, "[onDrag] ACTION_DRAG_ENDED")
                        // End and exit both cancel the queued message, so scrolling stops once the
                        // item leaves this view or is released.
                        removeScrollMessage()
                    }
                    DragEvent.ACTION_DRAG_ENTERED -> {
                        TLSLog.d(TAG, "[onDrag] ACTION_DRAG_ENTERED")
                        (sourceType as TileScrollOption).let { type ->
                            TLSLog.i(TAG, "[sendScrollMessage] type $type")
                            when (type.ordinal) {
                                0 -> {
                                    // The message is sent at once, while modes 1 and 2 wait 10 ms.
                                    if (!scrollHandler.hasMessages(SHOW_DRAG_ENDED)) {
                                        scrollHandler.sendEmptyMessage(SHOW_DRAG_ENDED)
                                    }
                                }
                                1 -> {
                                    if (!scrollHandler.hasMessages(SHOW_DRAG_STARTED)) {
                                        scrollHandler.sendEmptyMessage(SHOW_DRAG_STARTED)
                                    }
                                }
                                else -> {
                                    TLSLog.i(TAG, "[sendScrollMessage] type does not match")
                                }
                            }
                        }
                    }
                    DragEvent.ACTION_DRAG_EXITED -> {
                        TLSLog.d(TAG, "[onDrag] ACTION_DRAG_EXITED")
                        removeScrollMessage()
                    }
                }
                return true
            }
            DRAG_ENDED -> {
                when (dragEvent?.action) {
                    DragEvent.ACTION_DRAG_STARTED -> {
                        WALog.d(
                            "WatchAppsBottomScrollHelper",
                            "[WatchAppsBottomScrollHelper] ACTION_DRAG_STARTED"
                        )
                    }
                    DragEvent.ACTION_DRAG_LOCATION -> {
                        WALog.d(
                            "WatchAppsBottomScrollHelper",
                            "[WatchAppsBottomScrollHelper] ACTION_DRAG_LOCATION"
                        )
                    }
                    DragEvent.ACTION_DROP -> {
                        WALog.d("WatchAppsBottomScrollHelper", "[WatchAppsBottomScrollHelper] ACTION_DROP")
                        // Declines the drop, so a drop on this scroll area is reported as not
                        // handled.
                        return false
                    }
                    DragEvent.ACTION_DRAG_ENDED -> {
                        WALog.d(
                            "WatchAppsBottomScrollHelper",
                            "[WatchAppsBottomScrollHelper] ACTION_DRAG_ENDED"
                        )
                        ((target) as ReorderSourceListener).onSourceDragStart(sourceType as AppsReorderItemSourceType)
                        // The source listener is told first, then the pending SHOW_DRAG_STARTED is
                        // removed so no scroll message runs after the drag is over.
                        scrollHandler.removeMessages(SHOW_DRAG_STARTED)
                    }
                    DragEvent.ACTION_DRAG_ENTERED -> {
                        WALog.d(
                            "WatchAppsBottomScrollHelper",
                            "[WatchAppsBottomScrollHelper] ACTION_DRAG_ENTERED"
                        )
                        // Queued 10 ms later and only if none is pending, so hovering over the
                        // bottom area leaves a single SHOW_DRAG_STARTED in the queue.
                        if (!scrollHandler.hasMessages(SHOW_DRAG_STARTED)) {
                            scrollHandler.sendEmptyMessageDelayed(SHOW_DRAG_STARTED, 10)
                        }
                    }
                    DragEvent.ACTION_DRAG_EXITED -> {
                        WALog.d(
                            "WatchAppsBottomScrollHelper",
                            "[WatchAppsBottomScrollHelper] ACTION_DRAG_EXITED"
                        )
                        scrollHandler.removeMessages(SHOW_DRAG_STARTED)
                    }
                }
            }
            else -> {
                // Logged for every event in mode 2, before the action is examined.
                WALog.d("WatchAppsTopScrollHelper", "[WatchAppsTopScrollHelper] ")
                when (dragEvent?.action) {
                    DragEvent.ACTION_DRAG_STARTED -> {
                        WALog.d(
                            "WatchAppsTopScrollHelper",
                            "[WatchAppsTopScrollHelper] ACTION_DRAG_STARTED"
                        )
                    }
                    DragEvent.ACTION_DRAG_LOCATION -> {
                        WALog.d(
                            "WatchAppsTopScrollHelper",
                            "[WatchAppsTopScrollHelper] ACTION_DRAG_LOCATION"
                        )
                    }
                    DragEvent.ACTION_DROP -> {
                        WALog.d("WatchAppsTopScrollHelper", "[WatchAppsTopScrollHelper] ACTION_DROP")
                        return false
                    }
                    DragEvent.ACTION_DRAG_ENDED -> {
                        WALog.d(
                                "WatchAppsTopScrollHelper",
                            "[WatchAppsTopScrollHelper] ACTION_DRAG_ENDED"
                        )
                        ((target) as ReorderTargetListener).onTargetDragStart(sourceType as AppsReorderItemSourceType)
                        // Mirrors mode 1, but with the target listener and SHOW_DRAG_ENDED: notify
                        // first, then drop the pending message.
                        scrollHandler.removeMessages(SHOW_DRAG_ENDED)
                    }
                    DragEvent.ACTION_DRAG_ENTERED -> {
                        WALog.d(
                                "WatchAppsTopScrollHelper",
                            "[WatchAppsTopScrollHelper] ACTION_DRAG_ENTERED"
                        )
                        if (!scrollHandler.hasMessages(SHOW_DRAG_ENDED)) {
                            // Same delayed send as mode 1, with no duplicates, using
                            // SHOW_DRAG_ENDED for the top area.
                            scrollHandler.sendEmptyMessageDelayed(SHOW_DRAG_ENDED, 10)
                        }
                    }
                    DragEvent.ACTION_DRAG_EXITED -> {
                        WALog.d(
                                "WatchAppsTopScrollHelper",
                            "[WatchAppsTopScrollHelper] ACTION_DRAG_EXITED"
                        )
                        scrollHandler.removeMessages(SHOW_DRAG_ENDED)
                    }
                }
            }
        }
        return true
    }
}
