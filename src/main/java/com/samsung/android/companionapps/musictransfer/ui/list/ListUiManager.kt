/*
 * Switches a list fragment between its RecyclerView and an empty-state view, inflated from a stub,
 * whenever the adapter reports a data change. The fragment is held through a weak reference, so
 * each lookup of adapter, recycler view or root view may come back null and is then skipped.
 * setNoItemInfo supplies the texts and must run before the list is first empty, or no empty-state
 * view is built. onViewCreated registers the change callback and onViewDestroyed removes that same
 * instance.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag
import com.samsung.android.companionapps.musictransfer.basics.lifecycle.LifecycleCallbacks
import com.samsung.android.companionapps.musictransfer.basics.list.BaseAdapter
import com.samsung.android.companionapps.musictransfer.basics.list.BaseListFragment

import java.lang.ref.WeakReference

import kotlin.LazyThreadSafetyMode

class ListUiManager(fragment: BaseListFragment<*>) : LifecycleCallbacks {

    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) { createLogger(this) }

    private val fragmentRef = WeakReference(fragment)

    /**
     * Lazy and cached so that the instance removed in onViewDestroyed is the one added in
     * onViewCreated.
     */
    private val dataChangedAction by lazy(LazyThreadSafetyMode.NONE) { createDataChangedAction(this) }

    private var noItemText: String? = null

    private var noItemSubText: String? = null

    private var noItemsView:View? = null

    private var noItemsTextView: TextView? = null

    private var noItemsSubView: TextView? = null

    private val adapter:BaseAdapter<*, *>? get() = fragmentRef.get()?.adapter

    private val recyclerView: RecyclerView? get() = fragmentRef.get()?.recyclerView

    private fun ensureInitNoItemsViews() {
        // Without main text no stub is inflated and noItemsView stays null, so an empty list only
        // hides the RecyclerView.
        if (null == noItemText) {
            return
        }

        val rootView = fragmentRef.get()?.view
        // Inflate the "no items" layout from its stub, if it is still present
        rootView?.findViewById<ViewStub>(R.id.stub_no_items)?.inflate()

        // Looked up on every empty state, so texts set later by setNoItemInfo are applied the next
        // time the list empties.
        noItemsView = rootView?.findViewById<View>(R.id.no_items)?.also {
            noItemsTextView = it.findViewById<TextView>(R.id.no_item_text)?.apply {
                text = noItemText
            }

            noItemsSubView = it.findViewById<TextView?>(R.id.no_item_sub)?.also { subView ->
                if (null == noItemSubText) {
                    // A null sub text hides the second line instead of leaving earlier text
                    // visible.
                    subView.visibility = View.GONE
                } else {
                    subView.text = noItemSubText
                    subView.visibility = View.VISIBLE
                }
            }
        }
    }

    internal fun handleNoItemsViews() {
        // No adapter yet, or the fragment was collected: nothing to toggle.
        if (null == (adapter ?: null)) {
            return
        }

        // For example, 0 valid items shows the empty view and hides the list; 3 hides the empty
        // view and shows the list.
        val noItems = adapter!!.validItemCount == 0
        if (noItems) {
            ensureInitNoItemsViews()
        }

        noItemsView?.visibility = if (noItems) View.VISIBLE else View.GONE

        recyclerView?.visibility = if (noItems) View.GONE else View.VISIBLE
    }

    fun setNoItemInfo(mainText: String, subText: String?  = null) {
        noItemText = mainText
        noItemSubText = subText
    }

    override fun onViewCreated(fragment: Fragment, savedInstanceState: Bundle?, isCached: Boolean) {
        adapter?.addDataChangedAction(dataChangedAction)
    }

    override fun onViewDestroyed(fragment: Fragment) {

        adapter?.removeDataChangedAction(dataChangedAction)
    }

    companion object {
        // The lazy fields' first values under the names ListUiManagerFunction calls.
        @JvmStatic
        fun createLogger(manager: ListUiManager): Logger = MessageLog.createLogger("Ui").apply {
            preLog = manager.simpleTag()
        }

        @JvmStatic
        fun createDataChangedAction(manager: ListUiManager): () -> Unit = object : () -> Unit {
            override fun invoke() {
                manager.handleNoItemsViews()
            }
        }
    }
}
