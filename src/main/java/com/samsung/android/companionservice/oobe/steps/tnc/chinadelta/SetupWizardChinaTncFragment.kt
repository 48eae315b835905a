/*
 * Drives the China terms-and-conditions setup step. The fragment builds a TncModelChina with
 * itself as the callback target, places the model's content and footer views on the page, and
 * turns detail taps from the model into detail fragments stacked on top. On continue it saves the
 * auto-update choices, puts the continue button into its progress state and asks a CdmManager to
 * check companion-device registration. That manager reports back through onActivityResult and
 * onRequestPermissionsResult. The flow then either clears the progress state or replaces this step
 * with the secondary-function step.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.chinadelta

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.widget.SeslProgressBar
import androidx.fragment.app.FragmentActivity

import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.CdmManager
import com.samsung.android.companionservice.oobe.SetupWizardActivity
import com.samsung.android.companionservice.oobe.SetupWizardConst
import com.samsung.android.companionservice.oobe.SetupWizardPreStepFragment
import com.samsung.android.companionservice.oobe.steps.tnc.SetupWizardAutoUpdateGWDetailFragment
import com.samsung.android.companionservice.oobe.steps.tnc.SetupWizardAutoUpdateWatchDetailFragment
import com.samsung.android.companionservice.oobe.steps.tnc.SetupWizardPermissionsDetailFragment
import com.samsung.android.companionservice.oobe.steps.tnc.TnCEulaDetailSetupFragment
import com.samsung.android.companionservice.oobe.steps.tnc.TnCPrivacyDetailSetupFragment
import com.samsung.android.companionservice.oobe.steps.tnc.model.TncModel
import com.samsung.android.companionservice.oobe.util.AutoUpdateManager
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil

class SetupWizardChinaTncFragment : SetupWizardPreStepFragment(), TncModelChinaApis {
    private val TAG = "OOB:${SetupWizardChinaTncFragment::class.simpleName}"
    /**
     * Assigned only in initTncModel when a context is attached; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: TncModel

    /**
     * Created in init(), after the UI is built, and released in onDestroy; while it is null, the
     * ?. calls below do nothing.
     */
    private var mCdmManager: CdmManager? = null

    /**
     * Toggles button_next and progress_loading through SetupWizardUtils: true when continue starts
     * the registration check, false once the result comes back.
     */
    private fun changeContinueButtonProgressState(isProgressing: Boolean) {
        val continueButton = findViewById<Button>(R.id.button_next)
        val progressBar = findViewById<SeslProgressBar>(R.id.progress_loading)
        SetupWizardUtils.changeContinueButtonProgressState(
            activity,
            continueButton,
            progressBar,
            isProgressing
        )
    }

    private fun init() {
        // A registration result only ends the progress state; moving on happens in
        // onPermissionGranted, which replaces this step and passes on the arguments, or an empty
        // Bundle when there are none.
        mCdmManager = CdmManager(this, mBTAddress, object : CdmManager.ICdmManagerListener {
            override fun onCDMRegisterResult(isRegistered: Boolean) {
                HMLog.i(TAG, "onCDMRegisterResult() isRegistered ? : $isRegistered")
                changeContinueButtonProgressState(false)
            }

            override fun onPermissionGranted() {
                changeFragment(SetupWizardChinaSecondaryFunctionFragment(), arguments ?: Bundle())
            }
        })
    }

    private fun initBasicUI() {
        val modelName =  SetupWizardUtils.getDeviceSimpleName(ConnectionCompanionLinker.getActivatedDeviceId().toString())
        setPageIcon(R.drawable.header_ic_tnc)
        setHeadline(modelName.toString())
        // Content and footer come from the model, so initTncModel must already have run.
        setContent(model.getContentView())
        setFooter(model.getFooterView())
    }

    private fun initTncModel() {
        // The model gets this fragment as its TncModelChinaApis, so its item and link taps come
        // back to the overrides below.
        context?.let {
            model = TncModelChina(it, this)
            model.init(mBTAddress.toString())
            HMLog.d(TAG, "model name : ${model.getName()}")
        }
    }

    private fun onClickCancelButton() {
        // Logs the analytics event first, then shows the exit popup with the DECLINE_CHINA_TNC
        // fail type.
        SAnalyticsLogUtil.insertSALog("OOB002", "OOB0207", "Cancel")
        SetupWizardUtils.showExitPopup(this, mBTAddress, null,
            SetupWizardActivity.OOBEFailType.DECLINE_CHINA_TNC
        )
    }

    private fun onClickContinueButton() {
        val activity: FragmentActivity? = activity
        if (activity != null) {
            // Only the two auto-update items act here. The GW item only ever turns Wi-Fi-only
            // updating on, when checked. The watch item is written either way, so an unchecked box
            // stores false.
            for (item in model.getItems()) {
                val itemId: TncModel.ItemId = TncModel.ItemId.enumFromId(item.id)
                HMLog.i(TAG, "onClick continue():: check optional items : $itemId checked ? ${item.isChecked}")
                when (itemId) {
                    TncModel.ItemId.AUTO_UPDATE_GW -> {
                        if (item.isChecked) {
                            AutoUpdateManager.setWifiOnlyAutoUpdateGW(activity)
                        }
                    }

                    TncModel.ItemId.AUTO_UPDATE_WATCH -> {
                        AutoUpdateManager.setAutoUpdateWatch(activity, item.isChecked)
                    }

                    else -> {}
                }
            }

            // Progress starts before checkCDM, and onCDMRegisterResult clears it again.
            changeContinueButtonProgressState(true)
            HMLog.i(TAG, "initContinueButton() isSASigned : ${SamsungAccountUtils.isSignedIn(this.activity)}")
            mCdmManager?.checkCDM()
        }
    }

    private fun showAutoUpdateGWDetails() {
        addFragment(SetupWizardAutoUpdateGWDetailFragment(), arguments ?: Bundle())
    }

    private fun showAutoUpdateWatchDetails() {
        addFragment(SetupWizardAutoUpdateWatchDetailFragment(), arguments ?: Bundle())
    }

    private fun showCollection() {
        addFragment(ChinaTncDetailsFragment(SetupWizardConst.ChinaSecondaryFunctionType.BASIC_COLLECTION_PERSONAL_INFORMATION), arguments ?: Bundle())
    }


    private fun showEulaDetails() {
        addFragment(TnCEulaDetailSetupFragment(), arguments ?: Bundle())
    }

    private fun showPermissionDetails() {
        // When arguments exist, model_name is written into the fragment's own bundle in place, so
        // later screens given that same bundle also see it.
        addFragment(SetupWizardPermissionsDetailFragment(), arguments?.apply {
            putString("model_name", "CHINA")
        } ?: Bundle().apply {
            putString("model_name", "CHINA")
        })
    }

    private fun showPrivacyNoticeDetail() {
        SAnalyticsLogUtil.insertSALog("OOB002", "OOB0203", "Privacy Notice link")
        addFragment(TnCPrivacyDetailSetupFragment(), arguments?.apply {
            // For TncModelChina, getName() is always "CHINA".
            putString("model_name", model.getName())
        } ?: Bundle().apply {
            putString("model_name", model.getName())
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 99: result of the companion device registration request
        if (requestCode == 99) {
            // Only request code 99 is forwarded; any other result is ignored here.
            mCdmManager?.handleCDMResult(resultCode, data)
        }
    }

    override fun onClickAutoUpdateGW() {
        showAutoUpdateGWDetails()
    }

    override fun onClickAutoUpdateWatch() {
        showAutoUpdateWatchDetails()
    }

    override fun onClickCollection() {
        showCollection()
    }

    override fun onClickContinue() {
        onClickContinueButton()
    }

    override fun onClickEULA() {
        showEulaDetails()
    }

    override fun onClickPermissions() {
        showPermissionDetails()
    }

    override fun onClickPrivacyPolicy() {
        showPrivacyNoticeDetail()
    }

    override fun onClickReportDiagnosticInfo() {
    }

    override fun onClickSecondary() {
        onClickCancelButton()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the manager after the base class has finished its own teardown.
        mCdmManager?.release()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        HMLog.i(TAG, "onRequestPermissionsResult() requestCode: $requestCode")
        for (info in permissions) {
            HMLog.i(TAG, "onRequestPermissionsResult() info: $info")
        }
        for (res in grantResults) {
            HMLog.i(TAG, "onRequestPermissionsResult() res: $res")
        }
        // Logs each permission and each result, then hands them to the manager. A grant can lead
        // to onPermissionGranted and the next step.
        mCdmManager?.onPermissionResult(requestCode, permissions, grantResults)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: analytics, then the model, then the UI that reads the model's views, then
        // the CdmManager.
        super.onViewCreated(view, savedInstanceState)

        SAnalyticsLogUtil.insertSALog("OOB002")
        initTncModel()
        initBasicUI()
        init()
    }

}
