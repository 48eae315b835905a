package com.samsung.android.waterplugin.watchapps.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.databinding.AppDetailLayoutBinding
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.watchapps.common.utils.AppUtils
import com.samsung.android.waterplugin.watchapps.factory.WatchAppViewModelFactory
import com.samsung.android.waterplugin.watchapps.helper.AppDetailDialog
import com.samsung.android.waterplugin.watchapps.helper.AppsHelper
import com.samsung.android.waterplugin.watchapps.repository.AppDetailInfoDataRepository
import com.samsung.android.waterplugin.watchapps.viewmodel.AppDetailViewModel

/**
 * One watch app: name, version, whether it may run in the background, its permissions (the
 * card opens [AppPermissionInfoFragment]), and enabling it. The app
 * comes in the intent's "apps_bundle_key" bundle under "apps_model_key"
 * ([WatchAppModelIntentHandler]); ten taps on the name open Bixby's debug settings.
 */
class AppDetailFragment : HiltInjectFragment() {
    lateinit var appUtils: AppUtils
    lateinit var appsHelper: AppsHelper
    var coreHelper: com.hadoopz.MyDroidLib.orm.core.f_2? = null
    var activityHelper: com.google.firebase.iid.f_2? = null

    val appUtil: AppUtils
        get() = appUtils

    /** Logs the background activity switch under the app's class name. */
    val instanceManager = BackgroundActivityLogger()

    lateinit var binding: AppDetailLayoutBinding
    var watchAppModel: WatchAppModel? = null
    var viewModel: AppDetailViewModel? = null
    var clickCount = 0

    class BackgroundActivityLogger {
        fun w(eventId: Int, deviceId: String?, className: String) {
            SALogUtil.insertSALog("APP003", eventId.toString(), className)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AppDetailLayoutBinding.inflate(inflater, container, false)
        binding.appDetailAppName.setOnClickListener(AppDetailClickListener(this, 0))
        binding.usagesSection.allowBackgroundActivitySwitch.setOnClickListener(AppDetailClickListener(this, 1))
        binding.uninstallIcon.setOnClickListener { onUninstallIconClick() }
        // The permissions card opens the app's permissions by group.
        binding.root.findViewById<View>(R.id.app_permission_info_card).setOnClickListener {
            Navigator.startSecondLvlFragment(it.context, AppPermissionInfoFragment::class.java, PackageNameIntentHandler(watchAppModel?.packageName))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (deviceId == null) setDeviceId(CompanionServiceClient.getInstance().getUserLastSelectedDevice())
        appsHelper.deviceId = deviceId
        @Suppress("DEPRECATION")
        val model = activity?.intent?.getBundleExtra("apps_bundle_key")?.getParcelable<WatchAppModel>("apps_model_key")
        if (model == null) {
            activity?.finish()
            return
        }
        updateAppModel(model)
        val repository = AppDetailInfoDataRepository(view.context.applicationContext, deviceId, model)
        val detailViewModel = ViewModelProvider(this, WatchAppViewModelFactory(deviceId, repository))[AppDetailViewModel::class.java]
        viewModel = detailViewModel
        detailViewModel.enableStatus.observe(viewLifecycleOwner, AppDetailObserver(this, 1))
        detailViewModel.packageLabel.observe(viewLifecycleOwner) { binding.appDetailAppName.text = it }
        detailViewModel.version.observe(viewLifecycleOwner) { binding.appDetailVersion.text = it }
        initActionBar(model.appName.orEmpty())
    }

    /**
     * A removable app is uninstalled after the uninstall dialog asks (with the watch faces that go
     * with it); any other app is enabled or disabled on the watch.
     */
    private fun onUninstallIconClick() {
        val model = watchAppModel ?: return
        val activity = activity ?: return
        if (model.isRemovable) {
            val faces = ArrayList(CompanionServiceClient.getAvailableWatchFaceList(deviceId))
            AppDetailDialog(activity, model, faces, deviceId).also { it.viewModel = viewModel }.show()
        } else {
            CompanionServiceClient.instance.companionService
                ?.sendAppEnableStatusUpdateRequest(deviceId, !model.isEnabled, model.packageName, model.className)
        }
    }

    /** Shows [model] as the current app. */
    fun updateAppModel(model: WatchAppModel?) {
        watchAppModel = model ?: return
        binding.appDetailAppName.text = model.appName
        binding.appDetailVersion.text = model.version
    }
}
