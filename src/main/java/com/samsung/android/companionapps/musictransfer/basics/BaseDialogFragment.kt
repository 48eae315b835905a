/*
 * Provides an open DialogFragment base that adds a lazily built logger, a logI shortcut, a cancel
 * helper and optional lifecycle tracing. Every overridden lifecycle hook runs the same gated
 * block. When lifeCycleLogEnabled is set and the logger passes the DEV, level or forceLog check,
 * the block writes the hook name through MessageLog.logInfo, tagged with the logger's preLog and
 * tagInfo. Setup hooks call super first and log afterwards, while teardown hooks log before
 * calling super. onCreateDialog and onCreateView log and then return the superclass result
 * unchanged.
 */
package com.samsung.android.companionapps.musictransfer.basics

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.DialogFragment
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag
import kotlin.LazyThreadSafetyMode

/**
 * Subclasses that override these hooks must still call super, or the trace entry for that hook is
 * not written.
 */
open class BaseDialogFragment : DialogFragment() {
    /**
     * The initializer is unsynchronized, which relies on first access coming from one thread;
     * fragment lifecycle callbacks run on the main thread.
     */
    val logger: Logger by lazy(LazyThreadSafetyMode.NONE) {
        MessageLog.createLogger("Ui").apply {
            // The tag is computed from the running instance, which for a subclass is the subclass
            // object, so each dialog type logs under its own prefix.
            preLog = this@BaseDialogFragment.simpleTag()
        }
    }

    /**
     * Hands the message lambda straight to logger.i, so whether the string is built depends on
     * that logger's own check, not on the gate used by the hooks.
     */
    fun logI(log: () -> String) = logger.i(log)
    /**
     * Gates every lifecycle trace below; while it is false no hook reads this.logger, so the hooks
     * alone never trigger the lazy logger creation.
     */
    private var lifeCycleLogEnabled = false

    companion object {
        @VisibleForTesting
        const val DEBUG = false
    }

    /**
     * Before onCreateDialog has produced a dialog, or once none is held, dialog is null and this
     * does nothing; otherwise Dialog.cancel runs the cancel path before dismissing.
     */
    fun cancel() {
        dialog?.cancel()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (lifeCycleLogEnabled) {
            val logger = this.logger
            val forceLog = logger.forceLog
            // Any one condition suffices: with DEV false, logLevel 5 and forceLog false the entry
            // is skipped, but the same level with forceLog true is written.
            if (DEV || logger.logLevel <= 4 || forceLog) {
                val tagInfo = logger.tagInfo
                // The hook name goes through toPrivacy and then prependIndent with depth 0, so
                // lifecycle lines sit at the outermost indent.
                MessageLog.logInfo(logger.preLog, "onActivityCreated()".toPrivacy().prependIndent(0), tagInfo)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (lifeCycleLogEnabled) {
            val logger = this.logger
            val forceLog = logger.forceLog
            if (DEV || logger.logLevel <= 4 || forceLog) {
                val tagInfo = logger.tagInfo
                MessageLog.logInfo(logger.preLog, "onAttach()".toPrivacy().prependIndent(0), tagInfo)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (lifeCycleLogEnabled) {
            val logger = this.logger
            val forceLog = logger.forceLog
            if (DEV || logger.logLevel <= 4 || forceLog) {
                val tagInfo = logger.tagInfo
                MessageLog.logInfo(
                        logger.preLog,
                        MessageLog.indentedMessage(0, "onCreate() savedInstanceState=", savedInstanceState != null),
                        tagInfo)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (lifeCycleLogEnabled) {
            val logger = this.logger
            val forceLog = logger.forceLog
            if (DEV || logger.logLevel <= 4 || forceLog) {
                val tagInfo = logger.tagInfo
                MessageLog.logInfo(
                        logger.preLog,
                        MessageLog.indentedMessage(0, "onCreateDialog() savedInstanceState=", savedInstanceState != null),
                        tagInfo)
            }
        }
        // The base dialog is returned untouched, so logging never changes which Dialog the
        // fragment shows.
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (lifeCycleLogEnabled) {
            val logger = this.logger
            val forceLog = logger.forceLog
            if (DEV || logger.logLevel <= 4 || forceLog) {
                val tagInfo = logger.tagInfo
                MessageLog.logInfo(
                        logger.preLog,
                        MessageLog.indentedMessage(0, "onCreateView() savedInstanceState=", savedInstanceState != null),
                        tagInfo)
            }
        }
        // The superclass view is passed through unchanged; logging happens before it is created.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        if (lifeCycleLogEnabled) {
            val logger = this.logger
            val forceLog = logger.forceLog
            if (DEV || logger.logLevel <= 4 || forceLog) {
                val tagInfo = logger.tagInfo
                MessageLog.logInfo(logger.preLog, "onDestroy()".toPrivacy().prependIndent(0), tagInfo)
            }
        }
        // Teardown hooks log first, so the entry is written even if the superclass teardown
        // throws.
        super.onDestroy()
    }

    override fun onDestroyView() {
        if (lifeCycleLogEnabled) {
            val logger = this.logger
            val forceLog = logger.forceLog
            if (DEV || logger.logLevel <= 4 || forceLog) {
                val tagInfo = logger.tagInfo
                MessageLog.logInfo(logger.preLog, "onDestroyView()".toPrivacy().prependIndent(0), tagInfo)
            }
        }
        super.onDestroyView()
    }

    override fun onDetach() {
        if (lifeCycleLogEnabled) {
            val logger = this.logger
            val forceLog = logger.forceLog
            if (DEV || logger.logLevel <= 4 || forceLog) {
                val tagInfo = logger.tagInfo
                MessageLog.logInfo(logger.preLog, "onDetach()".toPrivacy().prependIndent(0), tagInfo)
            }
        }
        super.onDetach()
    }

    override fun onPause() {
        if (lifeCycleLogEnabled) {
            val logger = this.logger
            val forceLog = logger.forceLog
            if (DEV || logger.logLevel <= 4 || forceLog) {
                val tagInfo = logger.tagInfo
                MessageLog.logInfo(logger.preLog, "onPause()".toPrivacy().prependIndent(0), tagInfo)
            }
        }
        super.onPause()
    }

    override fun onResume() {
        // Setup hooks let the superclass finish first, so the log line marks a completed step.
        super.onResume()
        if (lifeCycleLogEnabled) {
            val logger = this.logger
            val forceLog = logger.forceLog
            if (DEV || logger.logLevel <= 4 || forceLog) {
                val tagInfo = logger.tagInfo
                MessageLog.logInfo(logger.preLog, "onResume()".toPrivacy().prependIndent(0), tagInfo)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (lifeCycleLogEnabled) {
            val logger = this.logger
            val forceLog = logger.forceLog
            if (DEV || logger.logLevel <= 4 || forceLog) {
                val tagInfo = logger.tagInfo
                MessageLog.logInfo(logger.preLog, "onStart()".toPrivacy().prependIndent(0), tagInfo)
            }
        }
    }

    override fun onStop() {
        if (lifeCycleLogEnabled) {
            val logger = this.logger
            val forceLog = logger.forceLog
            if (DEV || logger.logLevel <= 4 || forceLog) {
                val tagInfo = logger.tagInfo
                MessageLog.logInfo(logger.preLog, "onStop()".toPrivacy().prependIndent(0), tagInfo)
            }
        }
        // The onStop entry precedes super.onStop, matching the order of the other teardown hooks.
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view passed in is not logged; only the saved-state flag is.
        super.onViewCreated(view, savedInstanceState)
        if (lifeCycleLogEnabled) {
            val logger = this.logger
            val forceLog = logger.forceLog
            if (DEV || logger.logLevel <= 4 || forceLog) {
                val tagInfo = logger.tagInfo
                MessageLog.logInfo(
                        logger.preLog,
                        MessageLog.indentedMessage(0, "onViewCreated() savedInstanceState=", savedInstanceState != null),
                        tagInfo)
            }
        }
    }

}
