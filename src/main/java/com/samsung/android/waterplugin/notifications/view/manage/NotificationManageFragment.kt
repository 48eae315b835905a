/*
 * Shows the connected watch's apps in a ListView, each row with a switch, plus an "allow all"
 * switch above them. The view model publishes appList, notiEnabled and appNotiState; the observers
 * copy the list into the fragment-owned apps array that backs the adapter, and they redraw the
 * rows or set the allow-all switch. Row switches and the allow-all switch send changes back to the
 * view model, and row taps open the app's detail screen. The class is open: a subclass may swap
 * the layout through layoutId and the view model through createViewModel. viewModel.init in
 * onViewCreated is paired with deInit in onDestroyView.
 */
package com.samsung.android.waterplugin.notifications.view.manage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.companionservice.routine.ClickRouter
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.NotificationsItemSimpleAppBinding
import com.samsung.android.waterplugin.notifications.livedata.SingleEvent
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.utils.launchNotificationAppDetail
import com.samsung.android.waterplugin.notifications.view.NotificationBaseFragment
import com.samsung.android.waterplugin.notifications.viewmodel.NotificationManageViewModel

/**
 * "Manage notifications": the watch's apps, a switch each for whether its notifications go to the
 * watch, "allow all" above them, and a tap on an app for its details.
 */
open class NotificationManageFragment : NotificationBaseFragment() {

    /**
     * A replacement layout must still contain noti_manage_app_list, because it is looked up
     * without a null check; the allow-all switch may be left out.
     */
    protected open val layoutId: Int = R.layout.notifications_fragment_manage
    protected lateinit var viewModel: NotificationManageViewModel
    /**
     * The adapter is built on this same list object, so changes made here appear once
     * notifyDataSetChanged is called.
     */
    private val apps = ArrayList<AppDetail>()
    /**
     * Set to null in onDestroyView, so companion helpers called after that skip their refresh.
     */
    internal var adapter: ArrayAdapter<AppDetail>? = null

    /**
     * Called once in each onViewCreated, so a subclass can supply its own view model type.
     */
    protected open fun createViewModel(): NotificationManageViewModel =
        ViewModelProvider(this)[NotificationManageViewModel::class.java]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = createViewModel()
        val listAdapter = object : ArrayAdapter<AppDetail>(requireContext(), 0, apps) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // A recycled row carries its binding in the root view's tag; a newly inflated row
                // stores its own binding there, so later reuse finds it.
                val binding = convertView?.tag as? NotificationsItemSimpleAppBinding
                    ?: NotificationsItemSimpleAppBinding.inflate(LayoutInflater.from(context), parent, false)
                        .also { it.root.tag = it }
                // Reads apps directly; it is the same list the adapter was given.
                val app = apps[position]
                binding.appLabel.text = app.name
                binding.appSwitch.isChecked = app.mainSwitchAllowed
                // Listeners are replaced on every bind, so a recycled row always acts on the app
                // now at this position. The value passed is the switch's state after the click has
                // toggled it.
                binding.appSwitch.setOnClickListener { viewModel.setAppAllowed(app, binding.appSwitch.isChecked) }
                binding.appItemContainer.setOnClickListener { launchNotificationAppDetail(it.context, app) }
                return binding.root
            }
        }
        adapter = listAdapter
        view.findViewById<ListView>(R.id.noti_manage_app_list).adapter = listAdapter
        // The switch is optional in the layout; when present, its clicks go through a ClickRouter
        // built with this fragment.
        view.findViewById<CompoundButton>(R.id.noti_manage_allow_all_switch)?.setOnClickListener(ClickRouter(this, 18))
        viewModel.appList.observe(viewLifecycleOwner) { list ->
            NULog.i(TAG, "appList", "size: ${list.size}")
            // The list is refilled in place rather than replaced, so the adapter's reference stays
            // valid. For example, 3 old entries replaced by 5 new ones leave 5 rows after the
            // redraw.
            apps.clear()
            apps.addAll(list)
            listAdapter.notifyDataSetChanged()
        }
        // "allow all" follows whether every app's notifications go to the watch; a row follows its app
        // switched on the watch itself
        viewModel.notiEnabled.observe(viewLifecycleOwner) { NotificationManageFunction(this, 0).invoke(it) }
        viewModel.appNotiState.observe(viewLifecycleOwner) { NotificationManageFunction(this, 1).invoke(it) }
        // init runs only after every observer is attached.
        viewModel.init(requireContext(), customDeviceId)
    }

    override fun onDestroyView() {
        // The guard covers a view torn down before onViewCreated assigned the view model.
        if (::viewModel.isInitialized) viewModel.deInit()
        // With the adapter gone, companion helpers that arrive late do no redraw.
        adapter = null
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "NotificationManageFragment"

        /** "Allow all" was tapped: every app follows its new state. */
        @JvmStatic
        fun onManageClick(fragment: NotificationManageFragment, view: View?) {
            // Expects the tapped view to be the allow-all CompoundButton; its checked state has
            // already flipped when the click arrives.
            fragment.viewModel.setAllAppsAllowed((view as CompoundButton).isChecked)
        }

        /** Notifications for the watch were switched on or off as a whole: "allow all" follows. */
        @JvmStatic
        fun updateNotiEnabled(fragment: NotificationManageFragment, enabled: Boolean) {
            // Does nothing when the view is destroyed or the layout has no allow-all switch.
            fragment.view?.findViewById<CompoundButton>(R.id.noti_manage_allow_all_switch)?.isChecked = enabled
        }

        /** An app's state changed somewhere else: the rows are shown again. */
        @JvmStatic
        fun updateAppNotiState(fragment: NotificationManageFragment, changed: Boolean) {
            // A false value leaves the rows as they are.
            if (changed) fragment.adapter?.notifyDataSetChanged()
        }

        @JvmStatic
        fun updateItemCount(fragment: NotificationManageFragment, count: Int) {
            NULog.i(TAG, "updateItemCount", "count: $count")
            // The count is only logged; the switch is set from notiEnabled again, and a null value
            // counts as false.
            updateNotiEnabled(fragment, fragment.viewModel.notiEnabled.value == true)
        }

        @JvmStatic
        fun handleManageEvent(fragment: NotificationManageFragment, event: SingleEvent<*>) {
            // Redraws only when the event still has content that no earlier call took; the content
            // itself is not used.
            if (event.getContentIfNotHandled() != null) fragment.adapter?.notifyDataSetChanged()
        }

        /** A confirmation about app [name] (row [index]) was answered: it closes and the list is shown again. */
        @JvmStatic
        fun handleAppManageClick(dialog: CommonDialog, fragment: NotificationManageFragment, name: String, context: Context, index: Int, view: View?) {
            NULog.i(TAG, "handleAppManageClick", "$name at $index")
            // The dialog is dismissed and the rows are redrawn from apps as it stands, with no
            // reload from the view model.
            dialog.dismiss()
            fragment.adapter?.notifyDataSetChanged()
        }
    }
}
