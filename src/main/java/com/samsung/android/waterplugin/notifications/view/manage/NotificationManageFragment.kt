package com.samsung.android.waterplugin.notifications.view.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.NotificationsItemSimpleAppBinding
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.utils.launchNotificationAppDetail
import com.samsung.android.waterplugin.notifications.view.NotificationBaseFragment
import com.samsung.android.waterplugin.notifications.viewmodel.NotificationManageViewModel

/**
 * "Manage notifications": the watch's apps, a switch each for whether its notifications go to the
 * watch, "allow all" above them, and a tap on an app for its details.
 */
open class NotificationManageFragment : NotificationBaseFragment() {

    protected open val layoutId: Int = R.layout.notifications_fragment_manage
    protected lateinit var viewModel: NotificationManageViewModel
    private val apps = ArrayList<AppDetail>()
    private var adapter: ArrayAdapter<AppDetail>? = null

    protected open fun createViewModel(): NotificationManageViewModel =
        ViewModelProvider(this)[NotificationManageViewModel::class.java]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = createViewModel()
        val listAdapter = object : ArrayAdapter<AppDetail>(requireContext(), 0, apps) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val binding = convertView?.tag as? NotificationsItemSimpleAppBinding
                    ?: NotificationsItemSimpleAppBinding.inflate(LayoutInflater.from(context), parent, false)
                        .also { it.root.tag = it }
                val app = apps[position]
                binding.appLabel.text = app.name
                binding.appSwitch.isChecked = app.mainSwitchAllowed
                binding.appSwitch.setOnClickListener {
                    viewModel.setAppAllowed(app, binding.appSwitch.isChecked)
                    updateAllowAll()
                }
                binding.appItemContainer.setOnClickListener { launchNotificationAppDetail(it.context, app) }
                return binding.root
            }
        }
        adapter = listAdapter
        view.findViewById<ListView>(R.id.noti_manage_app_list).adapter = listAdapter
        view.findViewById<CompoundButton>(R.id.noti_manage_allow_all_switch)?.setOnClickListener {
            viewModel.setAllAppsAllowed((it as CompoundButton).isChecked)
        }
        viewModel.appList.observe(viewLifecycleOwner) { list ->
            NULog.i(TAG, "appList", "size: ${list.size}")
            apps.clear()
            apps.addAll(list)
            listAdapter.notifyDataSetChanged()
            updateAllowAll()
        }
        viewModel.init(requireContext(), customDeviceId)
    }

    override fun onDestroyView() {
        if (::viewModel.isInitialized) viewModel.deInit()
        adapter = null
        super.onDestroyView()
    }

    private fun updateAllowAll() {
        view?.findViewById<CompoundButton>(R.id.noti_manage_allow_all_switch)?.isChecked =
            apps.isNotEmpty() && apps.all { it.mainSwitchAllowed }
    }

    companion object {
        private const val TAG = "NotificationManageFragment"
    }
}
