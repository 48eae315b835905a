/*
 * Lists the apps from the view model's blockedAppList in a ListView backed by the fragment-owned
 * apps array. Each row writes its position into the tags of its switch and its container, and
 * onPrimaryClick and onSecondaryClick turn that tag back into an app through appAt. A switch tap
 * flips isAllowed in place, sends the app to the view model and redraws; a container tap opens the
 * phone's notification settings for that package and user. onResume hands a copy of the current
 * list to the view model, and deInit in onDestroyView pairs with init.
 */
package com.samsung.android.waterplugin.notifications.view.manage.blocked

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.NotificationsItemSimpleAppBinding
import com.samsung.android.waterplugin.notifications.data.SimpleAppData
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.utils.launchPhoneNotificationSettingsPage
import com.samsung.android.waterplugin.notifications.view.NotificationBaseFragment
import com.samsung.android.waterplugin.notifications.viewmodel.NotificationBlockedOnPhoneViewModel

/**
 * The apps whose notifications are turned off on the phone: each row's switch lets that app's
 * notifications through to the watch all the same, and tapping the row opens the app's
 * notification settings on the phone. Coming back refreshes the list from the phone's settings.
 */
class NotificationBlockedOnPhoneFragment : NotificationBaseFragment() {

    private lateinit var viewModel: NotificationBlockedOnPhoneViewModel
    /**
     * The adapter is built on this same list object, and the click helpers index into it by the
     * row tag.
     */
    private val apps = ArrayList<SimpleAppData>()
    /**
     * Set to null on destroy, so companion helpers that arrive late do no redraw.
     */
    private var adapter: ArrayAdapter<SimpleAppData>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.notifications_fragment_blocked_on_phone_apps, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionBar(getString(R.string.blocked_on_phone))
        viewModel = ViewModelProvider(this)[NotificationBlockedOnPhoneViewModel::class.java]
        val listAdapter = object : ArrayAdapter<SimpleAppData>(requireContext(), 0, apps) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // A recycled row carries its binding in the root view's tag; a new row stores its
                // own binding there.
                val binding = convertView?.tag as? NotificationsItemSimpleAppBinding
                    ?: NotificationsItemSimpleAppBinding.inflate(LayoutInflater.from(context), parent, false)
                        .also { it.root.tag = it }
                val app = apps[position]
                binding.appLabel.text = app.name
                binding.subText.text = app.description
                binding.appSwitch.isChecked = app.isAllowed
                // The tags are rewritten on every bind, so a recycled row always names its current
                // position.
                binding.appSwitch.tag = position
                // New listener objects are built on every bind, each holding this fragment.
                binding.appSwitch.setOnClickListener(NotificationBlockedOnPhoneClickListener(this@NotificationBlockedOnPhoneFragment, 0))
                binding.appItemContainer.tag = position
                binding.appItemContainer.setOnClickListener(NotificationBlockedOnPhoneClickListener(this@NotificationBlockedOnPhoneFragment, 1))
                return binding.root
            }
        }
        adapter = listAdapter
        view.findViewById<ListView>(R.id.blocked_on_phone_app_list).adapter = listAdapter
        viewModel.blockedAppList.observe(viewLifecycleOwner) { onBlockedAppsChanged(this, it) }
        viewModel.init(requireContext(), customDeviceId)
    }

    override fun onResume() {
        super.onResume()
        // Skipped while the list is empty, as it is before the first load. A new ArrayList is
        // passed, so the view model's list is separate from the one the adapter reads, although
        // the items are the same objects.
        if (::viewModel.isInitialized && apps.isNotEmpty()) viewModel.updatedAppList(ArrayList(apps))
    }

    override fun onDestroyView() {
        if (::viewModel.isInitialized) viewModel.deInit()
        adapter = null
        super.onDestroyView()
    }

    /**
     * Gives null for a null view, a tag that is not an Int, or a stale position; for example, tag
     * 4 after the list shrank to 3 entries.
     */
    private fun appAt(view: View?): SimpleAppData? = (view?.tag as? Int)?.let { apps.getOrNull(it) }

    companion object {
        private const val TAG = "NotificationBlockedOnPhoneFragment"

        /** A row's switch: the app's notifications go to the watch (or not) in spite of the phone. */
        @JvmStatic
        fun onPrimaryClick(fragment: NotificationBlockedOnPhoneFragment, view: View?) {
            val app = fragment.appAt(view) ?: return
            // The value is flipped in the model instead of being read from the switch, and all
            // rows are then redrawn from apps.
            app.isAllowed = !app.isAllowed
            NULog.i(TAG, "onPrimaryClick", "${app.packageName}: ${app.isAllowed}")
            fragment.viewModel.setAppMainSwitchStatus(app)
            fragment.adapter?.notifyDataSetChanged()
        }

        /** A row: the app's notification settings on the phone. */
        @JvmStatic
        fun onSecondaryClick(fragment: NotificationBlockedOnPhoneFragment, view: View?) {
            // Both the view and the context must be present, or nothing opens.
            val app = fragment.appAt(view) ?: return
            val context = fragment.context ?: return
            // The user id is passed along with the package name.
            launchPhoneNotificationSettingsPage(context, app.packageName, app.userId)
        }

        @JvmStatic
        fun onBlockedAppsChanged(fragment: NotificationBlockedOnPhoneFragment, appList: ArrayList<SimpleAppData>) {
            NULog.i(TAG, "onBlockedAppsChanged", "size: ${appList.size}")
            // The list is refilled in place, so the adapter's reference stays valid.
            fragment.apps.clear()
            fragment.apps.addAll(appList)
            fragment.adapter?.notifyDataSetChanged()
        }
    }
}
