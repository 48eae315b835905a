/*
 * Collects menu parts and passes the host's options-menu callbacks on to them. onCreateOptionsMenu
 * inflates menuResId and then, on its first call only, filters the fixed, predefined and plain
 * candidates into a cached menus list; later calls reuse that list. A predefined candidate that is
 * an EditableMenuHost takes in later EditableMenu candidates, which then stay out of the list.
 * Prepare and selection events walk the cached list in order, and selection is ignored unless the
 * owner is resumed.
 */
package com.samsung.android.companionapps.musictransfer.basics.menu

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.isDebuggable
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag

class MenuBuilder(private val owner: LifecycleOwner) {
    interface EditableMenu : IMenu
    interface EditableMenuHost {
        fun addEditableMenu(menu: IMenu)
    }

    /**
     * With LazyThreadSafetyMode.NONE, the first access must not race across threads; every log
     * line is prefixed with the owner's tag.
     */
    internal val logger: Logger by lazy(LazyThreadSafetyMode.NONE) {
        MessageLog.createLogger("Ui").apply {
            preLog = owner.simpleTag()
        }
    }

    /**
     * Stays -1 until build() sets it, and is passed unchanged to inflate, so it must be set before
     * the first create call.
     */
    var menuResId = -1

    /* Menus which should be visible always */
    val fixedMenus: ArrayList<IMenu> = ArrayList()

    /* Candidate menus which may be visible called by onCreateOptionsMenu() */
    val predefinedCandidateMenus: ArrayList<IMenu> = ArrayList()

    val candidateMenus: ArrayList<IMenu> = ArrayList()

    /**
     * Null until the first onCreateOptionsMenu; after that it is the fixed dispatch list, so
     * candidates added later are never consulted.
     */
    private var menus: ArrayList<IMenu>? = null

    /**
     * Set to the last qualifying predefined host, so a later host replaces an earlier one.
     */
    private var editableMenuHost: EditableMenuHost? = null

    /**
     * Appends in argument order and keeps duplicates, so the same part can be dispatched twice;
     * returns this for chaining.
     */
    fun addCandidate(vararg menus: IMenu): MenuBuilder {
        for (inputMenu in menus) {
            candidateMenus.add(inputMenu)
        }
        return this
    }

    internal fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (isDebuggable() && (DEV || logger.logLevel <= 4 || logger.forceLog)) {
            MessageLog.printLog(logger.preLog, MessageLog.indentMessage(0, "onCreateOptionsMenu() menu=", menu.simpleTag()), logger.tagInfo)
        }

        // Inflating first lets each hasMenu check below see the resource's items.
        inflater.inflate(menuResId, menu)

        if (isDebuggable()) {
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                if (DEV || logger.logLevel <= 2 || logger.forceLog) {
                    MessageLog.printLog(logger.preLog, "menuItem=${item.title}".toPrivacy().prependIndent(1), logger.tagInfo)
                }
            }
        }

        if (menus == null) {
            val impls = ArrayList<IMenu>()

            // Fixed parts are added without a hasMenu check.
            fixedMenus.forEach {
                impls.add(it)
                it.onCreateOptionsMenu(menu, inflater)
            }

            predefinedCandidateMenus.forEach {
                if (it.hasMenu(menu)) {
                    impls.add(it)
                    if (it is EditableMenuHost) { editableMenuHost = it }
                    it.onCreateOptionsMenu(menu, inflater)
                }
            }

            candidateMenus.forEach {
                if (it.hasMenu(menu)) {
                    // For example, with a host among the predefined parts, an EditableMenu
                    // candidate is handed to addEditableMenu and left out of menus, yet it still
                    // receives onCreateOptionsMenu below.
                    if (editableMenuHost != null && it is EditableMenu) {
                        editableMenuHost!!.addEditableMenu(it)
                    } else {
                        impls.add(it)
                    }
                    it.onCreateOptionsMenu(menu, inflater)
                }
            }

            this.menus = impls
        } else {
            // Later calls run creation again on the cached list without checking hasMenu again.
            menus?.forEach { it.onCreateOptionsMenu(menu, inflater) }
        }

        if (isDebuggable()) {
            menus?.forEach {
                if (DEV || logger.logLevel <= 2 || logger.forceLog) {
                    MessageLog.printLog(logger.preLog, MessageLog.indentMessage(1, "impl=", it.simpleTag()), logger.tagInfo)
                }
            }
        }
    }

    internal fun onOptionsItemSelected(item: MenuItem): Boolean {
        val isResumed = owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        if (isDebuggable() && (DEV || logger.logLevel <= 4 || logger.forceLog)) {
            MessageLog.printLog(
                logger.preLog,
                "onOptionsItemSelected( ) item=${item.title}, menus=$menus, isResumed=$isResumed".toPrivacy().prependIndent(0),
                logger.tagInfo
            )
        }

        // Selections that arrive before RESUMED are reported as unhandled.
        if (!isResumed) return false

        // The first part that returns true wins, and the parts after it are not asked.
        menus?.forEach { if (it.onOptionsItemSelected(item)) return true }
        return false
    }

    internal fun onPrepareOptionsMenu(menu: Menu) {
        if (isDebuggable()) {
            if (DEV || logger.logLevel <= 4 || logger.forceLog) {
                MessageLog.printLog(logger.preLog, MessageLog.indentMessage(0, "onPrepareOptionsMenu() menu=", menu.simpleTag()), logger.tagInfo)
            }

            for (i in 0 until menu.size()) {
                if (DEV || logger.logLevel <= 2 || logger.forceLog) {
                    MessageLog.printLog(logger.preLog, "menuItem=${menu.getItem(i).title}".toPrivacy().prependIndent(1), logger.tagInfo)
                }
            }
        }

        // Parts prepare in list order: fixed, then predefined, then candidates.
        menus?.forEach { it.onPrepareOptionsMenu(menu) }
    }

}
