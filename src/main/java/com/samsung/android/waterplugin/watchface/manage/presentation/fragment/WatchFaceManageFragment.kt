package com.samsung.android.waterplugin.watchface.manage.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.WatchFaceOrderType
import com.samsung.android.companionservice.constant.WatchFaceConstant
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.FragmentManageWatchfaceBinding
import com.samsung.android.waterplugin.watchdevicecare.battery.BatteryIssueClickListener
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.DeferredTaskRunnable
import com.samsung.android.waterplugin.watchface.manage.presentation.adapter.WatchFaceManageRecyclerAdapter
import com.samsung.android.waterplugin.watchface.manage.presentation.adapter.WatchFaceOrderSpinnerAdapter
import com.samsung.android.waterplugin.watchface.manage.presentation.helper.WatchFaceItemTouchHelperCallback

private const val WATCH_FACE_LIST_RELOAD_MS : Long = 3000 // ms.
/**
 * Most items shown across one row: 5 for sw523 layouts, otherwise 3.
 */
private const val MAX_WIDTH_ITEM_SW523 : Int = 5
private const val MAX_WIDTH_ITEM_NORMAL : Int = 3

/**
 * Manages the watch's favourite watch faces: they are listed in the order the spinner picks
 * (recent, custom or alphabetic, as the watch keeps it); a tap sets a face on the watch, its
 * remove button takes it from the favourites, and in custom order a long press drags a face to a
 * new place, which the watch then keeps. Done closes the screen. After a removal the list is asked
 * for again once the watch has had time to apply it.
 */
class WatchFaceManageFragment : WatchFaceManageBaseFragment() {

    var binding: FragmentManageWatchfaceBinding? = null
    private var spinner: Spinner? = null
    private var spinnerAdapter: WatchFaceOrderSpinnerAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var doneButton: Button? = null
    var adapter: WatchFaceManageRecyclerAdapter? = null
    private var touchHelperCallback: WatchFaceItemTouchHelperCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = FragmentManageWatchfaceBinding.inflate(inflater, container, false)
        binding = view
        val root = view.root as ViewGroup
        val context = root.context
        val orders = arrayOf(
            getString(R.string.wf_manage_order_recent_wp_kt2),
            getString(R.string.wf_manage_order_custom_wp_kt2),
            getString(R.string.wf_manage_order_alphabetic_wp_kt2),
        )
        val orderAdapter = WatchFaceOrderSpinnerAdapter(context, android.R.layout.simple_spinner_item, orders)
        spinnerAdapter = orderAdapter
        spinner = Spinner(context).also {
            it.adapter = orderAdapter
            it.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, item: View?, position: Int, id: Long) {
                    onOrderSelected(position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
            root.addView(it)
        }
        val columns = if (resources.configuration.smallestScreenWidthDp >= 523) MAX_WIDTH_ITEM_SW523 else MAX_WIDTH_ITEM_NORMAL
        val listAdapter = WatchFaceManageRecyclerAdapter(this)
        adapter = listAdapter
        val callback = WatchFaceItemTouchHelperCallback(listAdapter)
        touchHelperCallback = callback
        recyclerView = RecyclerView(context).also {
            it.layoutManager = GridLayoutManager(context, columns)
            it.adapter = listAdapter
            ItemTouchHelper(callback).attachToRecyclerView(it)
            root.addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        doneButton = Button(context).also {
            it.setText(R.string.wf_manage_done_wp_kt2)
            it.setOnClickListener(BatteryIssueClickListener(this, 11))
            root.addView(it)
        }
        return root
    }

    override fun onDestroyView() {
        binding = null
        spinner = null
        recyclerView = null
        doneButton = null
        super.onDestroyView()
    }

    /** The favourites in the picked order: recent and custom as the watch keeps them, or by name. */
    override fun showWatchFaces() {
        if (spinner?.selectedItemPosition != orderPosition) {
            spinner?.setSelection(orderPosition)
        }
        spinnerAdapter?.setSelectedPosition(orderPosition)
        val shown = if (orderPosition == SPINNER_ITEM_POSITION_ALPHABETIC) {
            ArrayList(watchFaces.sortedBy { it.displayName.lowercase() })
        } else {
            ArrayList(watchFaces)
        }
        adapter?.setWatchFaces(shown)
        updateUsable()
    }

    override fun updateUsable() {
        val usable = isUsable
        recyclerView?.alpha = if (usable) 1f else 0.4f
        recyclerView?.isEnabled = usable
        spinner?.isEnabled = usable
        touchHelperCallback?.setDraggable(usable && orderPosition == SPINNER_ITEM_POSITION_CUSTOM)
    }

    /** The spinner's choice goes to the watch as its order type. */
    fun onOrderSelected(position: Int) {
        if (position == orderPosition) return
        orderPosition = position
        val type = when (position) {
            SPINNER_ITEM_POSITION_RECENT -> WatchFaceConstant.WATCHFACE_ORDER_TYPE_NEW_RECENT
            SPINNER_ITEM_POSITION_ALPHABETIC -> WatchFaceConstant.WATCHFACE_ORDER_TYPE_NEW_ALPHABETIC
            else -> WatchFaceConstant.WATCHFACE_ORDER_TYPE_NEW_CUSTOM
        }
        myWatchFaceViewModel.setWatchFaceOrderType(
            WatchFaceOrderType(position == SPINNER_ITEM_POSITION_RECENT, type)
        )
        showWatchFaces()
    }

    /** A face was dragged to a new place: the watch keeps the new custom order. */
    fun onOrderChanged(list: List<ExWatchFace>) {
        watchFaces = ArrayList(list)
        myWatchFaceViewModel.setExWatchFaces(ArrayList(list))
    }

    /** A favourite was removed: the list is asked for again once the watch has applied it. */
    fun onWatchFaceRemoved() {
        recyclerView?.postDelayed(DeferredTaskRunnable(this, 12), WATCH_FACE_LIST_RELOAD_MS)
    }

    companion object {
        /** Done: the screen closes. */
        @JvmStatic
        fun onManageClick(fragment: WatchFaceManageFragment, view: View?) {
            fragment.activity?.finish()
        }

        /** The posted reload after a removal. */
        @JvmStatic
        fun runPostedAction(fragment: WatchFaceManageFragment) {
            if (fragment.isAdded) {
                fragment.myWatchFaceViewModel.getFavoriteWatchFaceList()
            }
        }
    }
}
