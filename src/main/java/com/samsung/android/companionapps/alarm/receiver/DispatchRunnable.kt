/*
 * Packs the arguments of one of three deferred calls into a single Runnable, so that the call can
 * be posted now and run later. Each constructor fixes kind and stores its arguments in the shared
 * untyped slots. run() switches on kind and casts each slot back to the type that constructor
 * took. Kind 0 forwards to AlarmBackupRestoreReceiver.dispatchBackupData and kind 1 forwards to
 * TouchExpansionUtil.applyExpansion. Every other kind replaces the snackbar held by a
 * WatchAppsUIUtils.
 */
package com.samsung.android.companionapps.alarm.receiver

import android.content.Context
import android.view.View
import android.view.ViewParent
import com.google.android.material.snackbar.p
import com.samsung.android.plugin.sharedlib.settings.ui.TouchExpansionUtil
import com.samsung.android.waterplugin.watchapps.common.listener.DismissListener
import com.samsung.android.waterplugin.watchapps.common.utils.SnackbarDismissCallback
import com.samsung.android.waterplugin.watchapps.common.utils.WatchAppsUIUtils
import java.io.Serializable
import kotlin.jvm.internal.Ref

// One runnable shared by several posted tasks; kind selects which task runs
class DispatchRunnable : Runnable {
    /**
     * Set only by the constructors, to 0, 1 or 2; run() treats any value other than 0 and 1 as the
     * snackbar branch.
     */
    @JvmField val kind: Int
    @JvmField val target: Any?
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Serializable?
    @JvmField val fifth: Any?

    constructor(target: View, first: Int?, second: Int?, third: Int?, fourth: Int?, fifth: ViewParent?) {
        this.kind = 1
        this.target = target
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * The slot order differs from the parameter order here: the list goes into fifth and the last
     * string into fourth, which the kind-0 branch of run() relies on.
     */
    constructor(target: AlarmBackupRestoreReceiver, first: String, second: String, third: String, fifth: List<*>, fourth: String) {
        this.kind = 0
        this.target = target
        this.first = first
        this.second = second
        this.third = third
        this.fifth = fifth
        this.fourth = fourth
    }

    /**
     * The ObjectRef itself is stored, so run() reads its element when it executes rather than when
     * this object is built.
     */
    constructor(target: WatchAppsUIUtils, second: DismissListener?, third: Context, fourth: Ref.ObjectRef<*>, first: String, fifth: View?) {
        this.kind = 2
        this.target = target
        this.second = second
        this.third = third
        this.fourth = fourth
        this.first = first
        this.fifth = fifth
    }

    override fun run() {
        when (kind) {
            0 -> AlarmBackupRestoreReceiver.dispatchBackupData(target as AlarmBackupRestoreReceiver, first as String?, second as String, third as String, fifth as List<String>, fourth as String)
            1 -> TouchExpansionUtil.applyExpansion(target as View, first as Int?, second as Int?, third as Int?, fourth as Int?, fifth as ViewParent?)
            else -> {
                val utils = target as WatchAppsUIUtils
                // Acts on the snackbar already stored, if there is one, before the field is
                // overwritten below.
                utils.snackbar?.b(3)
                val context = third as Context
                val anchorRef = fourth as Ref.ObjectRef<*>
                val listener = second as DismissListener?
                val message = first as String?
                if (listener != null) {
                    val bar = p.j(context, anchorRef.element as View?, message, -1)
                    bar.a(SnackbarDismissCallback(listener))
                    utils.snackbar = bar
                } else {
                    utils.snackbar = p.j(context, anchorRef.element as View?, message, -1)
                }
                utils.snackbar?.f(fifth as View?)
                utils.snackbar?.l()
            }
        }
    }
}
