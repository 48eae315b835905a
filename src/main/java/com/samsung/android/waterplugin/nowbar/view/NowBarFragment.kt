/*
 * Builds a vertical layout holding two lists, one per adapter, and fills them from the two
 * LiveData lists of a fragment-scoped view model. In onViewCreated the order matters: the view
 * model is given the device id, both observers are attached to the view lifecycle, and only then
 * does observeAppList and loadAppData start the data flowing. A tap reaches onItemClick, which
 * opens the detail screen with the app's package name, the flag passed with the tap and the device
 * id. onDestroyView removes the view model's observer and drops both adapters, so later list
 * deliveries through the companion helpers do nothing.
 */
package com.samsung.android.waterplugin.nowbar.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.nowbar.data.AppItem
import com.samsung.android.waterplugin.nowbar.uicomponents.NowBarItemAdapter
import com.samsung.android.waterplugin.nowbar.uicomponents.OnAppItemClickListener
import com.samsung.android.waterplugin.nowbar.utils.NowBarConstants
import com.samsung.android.waterplugin.nowbar.viewmodel.NowBarViewModel

/**
 * The now bar screen: the watch's apps that show in its now bar, its own apps first and the
 * others after; a tap opens the app's detail.
 */
class NowBarFragment : BaseFragment(), OnAppItemClickListener {

    /**
     * Set only in onViewCreated; onDestroyView and onNowBarClick check isInitialized before
     * touching it, since either can run before it is set.
     */
    private lateinit var viewModel: NowBarViewModel
    /**
     * Nullable so onDestroyView can release both adapters; the update helpers reach them through
     * safe calls and so skip a list that arrives after release.
     */
    private var primaryAdapter: NowBarItemAdapter? = null
    private var secondaryAdapter: NowBarItemAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        // Both adapters share this fragment as click listener and differ only in the third
        // argument, true for the first list and false for the second.
        primaryAdapter = NowBarItemAdapter(context, this, true)
        secondaryAdapter = NowBarItemAdapter(context, this, false)
        // The list order is the screen order: the first adapter's RecyclerView is added above the
        // second in the vertical layout.
        listOf(primaryAdapter, secondaryAdapter).forEach { listAdapter ->
            content.addView(RecyclerView(context).apply {
                // A LayoutManager can be attached to only one RecyclerView, so each list gets its
                // own instance.
                layoutManager = LinearLayoutManager(context)
                adapter = listAdapter
            })
        }
        return content
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes the view model to the fragment, so it outlives a
        // recreated view as long as the fragment lives.
        viewModel = ViewModelProvider(this).get(NowBarViewModel::class.java)
        // mDeviceId may be null; orEmpty hands the view model "" in that case.
        viewModel.initViewModel(mDeviceId.orEmpty())
        // Observers bound to viewLifecycleOwner stop with the view; a null list reaches the helper
        // and is ignored there.
        viewModel.getNowBarItemList().observe(viewLifecycleOwner) { updatePrimaryList(this, it) }
        viewModel.getOtherAppList().observe(viewLifecycleOwner) { updateSecondaryList(this, it) }
        // The observers are in place before observing and loading begin.
        viewModel.observeAppList()
        viewModel.loadAppData()
    }

    override fun onDestroyView() {
        // Without the isInitialized check, reading an unset lateinit would throw
        // UninitializedPropertyAccessException.
        if (::viewModel.isInitialized) viewModel.removeObserver()
        primaryAdapter = null
        secondaryAdapter = null
        super.onDestroyView()
    }

    override fun onItemClick(app: AppItem, position: Int, isSamsungApp: Boolean) {
        // A detached fragment has no context, so the tap is ignored.
        val context = context ?: return
        Navigator.startSecondLvlFragment(context, NowBarDetailFragment::class.java, object : Navigator.IntentHandler {
            override fun addDataToIntent(intent: Intent?) {
                intent?.putExtra(NowBarConstants.KEY_IS_SAMSUNG_APP, isSamsungApp)
                intent?.putExtra(NowBarConstants.JSON_KEY_PACKAGE_NAME, app.packageName)
                intent?.putExtra("device_address", mDeviceId)
            }
        })
    }

    companion object {
        /**
         * The result is null when the list is null or the adapter has been released, and Unit
         * otherwise.
         */
        @JvmStatic
        fun updatePrimaryList(fragment: NowBarFragment, apps: ArrayList<AppItem>?): Unit? =
            apps?.let { fragment.primaryAdapter?.setData(it) }

        @JvmStatic
        fun updateSecondaryList(fragment: NowBarFragment, apps: ArrayList<AppItem>?): Unit? =
            apps?.let { fragment.secondaryAdapter?.setData(it) }

        /** The now bar row of another screen was tapped: the app list is read again. */
        @JvmStatic
        fun onNowBarClick(fragment: NowBarFragment, view: View?) {
            // Before onViewCreated there is no view model, so the tap is ignored.
            if (fragment::viewModel.isInitialized) fragment.viewModel.loadAppData()
        }
    }
}
