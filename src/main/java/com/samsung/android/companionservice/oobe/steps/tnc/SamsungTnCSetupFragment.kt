/*
 * Runs the TnC page of the setup wizard. When the view is created it records this page as the last
 * step and builds a TncModel for the device address. It fills the header, content and footer from
 * that model and creates a CdmManager. Continue applies each optional item, shows a progress bar
 * and asks the CdmManager to check. Activity results and permission results are passed on to the
 * CdmManager. When the CdmManager reports that permission was granted, the fragment sets
 * RESULT_OK, saves the item states to shared preferences and finishes either its own step or the
 * current TnC SetupStep.
 */
package com.samsung.android.companionservice.oobe.steps.tnc

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.widget.SeslProgressBar

import com.google.android.libraries.wear.companion.setup.SetupStep
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.CdmManager
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardActivity
import com.samsung.android.companionservice.oobe.SetupWizardPreStepFragment
import com.samsung.android.companionservice.oobe.steps.tnc.model.TncModel
import com.samsung.android.companionservice.oobe.steps.tnc.model.TncModelApis
import com.samsung.android.companionservice.oobe.steps.tnc.model.TncModelBuilder
import com.samsung.android.companionservice.oobe.util.AutoUpdateManager
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil

class SamsungTnCSetupFragment : SetupWizardPreStepFragment(), TncModelApis {
  private val TAG = "OOB:" + SamsungTnCSetupFragment::class.simpleName
  /**
   * Assigned only in initTncModel, and only when a context is present. The UI setup, Continue,
   * saving and the detail pages all read it afterwards.
   */
  private lateinit var model: TncModel
  /**
   * Created in init and released in onDestroy. Calls go through ?. so they do nothing before init
   * has run.
   */
  private var mCdmManager: CdmManager? = null

  /**
   * Switches the Continue button and its progress bar together. It is set to true just before
   * checkCDM and back to false when onCDMRegisterResult arrives.
   */
  private fun changeContinueButtonProgressState(isProgressing: Boolean) {
    SetupWizardUtils.changeContinueButtonProgressState(
      activity,
      findViewById<Button>(R.id.button_next),
      findViewById<SeslProgressBar>(R.id.progress_loading),
      isProgressing
    )
  }

  private fun init() {
    mCdmManager =
      CdmManager(this, getMBTAddress(), object : CdmManager.ICdmManagerListener {
        // Only stops the progress state, whatever the result. Moving to the next step happens only
        // through onPermissionGranted.
        override fun onCDMRegisterResult(isRegistered: Boolean) {
          LogHelper.logBooleanValue("onCDMRegisterResult() isRegistered ? : ", isRegistered, HMLog, TAG)
          changeContinueButtonProgressState(false)
        }

        override fun onPermissionGranted() {
          // The result and the saved item states are written before either finish path runs, so
          // both paths see them.
          setResult(RESULT_OK)
          saveOptionalItemCheckStatus()

          val btAddress = getMBTAddress()
          if (btAddress != null) {
            // If the TnC step sits at this position for the device, the fragment finishes its own
            // step and returns. A null address skips this check and goes to the SetupStep path.
            if (SetupWizardUtils.isTncStepPosition(context, btAddress)) {
              finishCurrentStep(false)
              return
            }
          }

          val currentStep: SetupStep? = GoogleSetupStepManager.getCurrentStep()
          if (currentStep == null) {
            return
          }

          // Only a current step of the TnC step type is finished. A null step or any other type
          // leaves the wizard as it is.
          if (currentStep is SamsungTnCSetupStep) {
            HMLog.i(TAG, "SamsungTnCSetupStep is finished.")
            currentStep.finish()
          }
        }
      })
  }

  private fun initBasicUI() {
    setPageIcon(R.drawable.header_ic_tnc)
    setHeadline(getString(R.string.setupwizard_tnc_title))
    setContent(model.getContentView())
    setFooter(model.getFooterView())
  }

  private fun initTncModel() {
    context?.let {
      model = TncModelBuilder.create(it, this@SamsungTnCSetupFragment)
      model.init(getMBTAddress().toString())
      HMLog.d(TAG, "model name : ${model.getName()}")
    }
  }

  private fun onClickContinueButton() {
    activity?.let { activity ->
      model.getItems().forEach { item ->
        val itemId = TncModel.ItemId.enumFromId(item.id)
        HMLog.i(
          TAG,
          "onClick continue():: check optional items : $itemId checked ? ${item.isChecked}"
        )
        // AUTO_UPDATE_GW acts only when checked, so unchecking it changes no setting.
        // AUTO_UPDATE_WATCH writes its checked state either way.
        when (itemId) {
          TncModel.ItemId.AUTO_UPDATE_GW -> {
            if (item.isChecked) {
              AutoUpdateManager.setWifiOnlyAutoUpdateGW(activity)
            }
          }
          TncModel.ItemId.AUTO_UPDATE_WATCH -> {
            AutoUpdateManager.setAutoUpdateWatch(activity, item.isChecked)
          }
          TncModel.ItemId.SAMSUNG_SENDING_DIAGNOSTIC_DATA -> {
            // The agree event is logged in both cases. Only a checked item adds the "Send
            // diagnostic data" detail.
            if (item.isChecked) {
              SAnalyticsLogUtil.insertSALog("OOB002", "OOB0202", "Agree to Samsung T&C", "Send diagnostic data")
            } else {
              SAnalyticsLogUtil.insertSALog("OOB002", "OOB0202", "Agree to Samsung T&C")
            }
          }
          else -> Unit
        }
      }

      // The progress state is turned on before checkCDM so that the register callback can turn it
      // off.
      changeContinueButtonProgressState(true)
      mCdmManager?.checkCDM()
    }
  }

  /**
   * Stores one boolean per item under the key "<itemId>_<address>", plus an initialized flag for
   * that address, in a single apply. With no activity, nothing is written.
   */
  private fun saveOptionalItemCheckStatus() {
    activity?.getSharedPreferences("setupwizard_pref_name", Context.MODE_PRIVATE)
      ?.edit()?.apply {
        model.getItems().forEach {
          val itemId = TncModel.ItemId.enumFromId(it.id)
          HMLog.i(TAG, "** optional item : $itemId, checked ? ${it.isChecked}")
          putBoolean("${itemId}_${getMBTAddress()}", it.isChecked)
        }
        putBoolean("setupwizard_pref_tnc_optional_initialized_${getMBTAddress()}", true)
        apply()
      }
  }

  private fun showPermissionDetails() {
    // Puts model_name into the fragment's own arguments if there are any, or into a new Bundle
    // otherwise, before opening the permissions detail page.
    val args = arguments ?: Bundle()
    args.putString("model_name", model.getName())

    addFragment(SetupWizardPermissionsDetailFragment(), args)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (requestCode) {
      // Results with request code 99 go to the CdmManager. All other codes are ignored.
      99 -> mCdmManager?.handleCDMResult(resultCode, data)
      else -> Unit
    }
  }

  override fun onClickAutoUpdateGW() {
    showAutoUpdateGWDetails()
  }

  override fun onClickAutoUpdateWatch() {
    showAutoUpdateWatchDetails()
  }

  fun onClickCancelButton() {
    SAnalyticsLogUtil.insertSALog("OOB002", "OOB0207", "Cancel")
    // Opens the exit popup with the DECLINE_SAMSUNG_TNC fail type instead of leaving the page at
    // once.
    SetupWizardUtils.showExitPopup(this, getMBTAddress(), null, SetupWizardActivity.OOBEFailType.DECLINE_SAMSUNG_TNC)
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
    showDiagnosticDataDetails()
  }

  override fun onClickSecondary() {
    onClickCancelButton()
  }

  override fun onDestroy() {
    super.onDestroy()
    mCdmManager?.release()
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    HMLog.i(TAG, "onRequestPermissionsResult() requestCode: $requestCode")
    for (info in permissions) {
      HMLog.i(TAG, "onRequestPermissionsResult() info: $info")
    }
    for (res in grantResults) {
      HMLog.i(TAG, "onRequestPermissionsResult() res: $res")
    }
    // Logs each permission and each grant result, then hands all of them to the CdmManager
    // unchanged.
    mCdmManager?.onPermissionResult(requestCode, permissions, grantResults)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    SAnalyticsLogUtil.insertSALog("OOB002")

    // The last-step preference is recorded only when a device address is known.
    getMBTAddress()?.let {
      SetupWizardUtils.setLastStepPreferecne(context, it, "OOB002")
    }

    // The order is required: initBasicUI reads the model, and init's callbacks rely on the model
    // for saving.
    initTncModel()
    initBasicUI()
    init()
  }

  fun showAutoUpdateGWDetails() {
    addFragment(SetupWizardAutoUpdateGWDetailFragment(), arguments ?: Bundle())
  }

  fun showAutoUpdateWatchDetails() {
    addFragment(SetupWizardAutoUpdateWatchDetailFragment(), arguments ?: Bundle())
  }

  fun showDiagnosticDataDetails() {
    addFragment(SetupWizardDiagnosticDataDetailFragment(), arguments ?: Bundle())
  }

  fun showEulaDetails() {
    SAnalyticsLogUtil.insertSALog("OOB002", "OOB0204", "End User License Agreement link")

    addFragment(TnCEulaDetailSetupFragment(), arguments ?: Bundle())
  }

  fun showPrivacyNoticeDetail() {
    SAnalyticsLogUtil.insertSALog("OOB002", "OOB0203", "Privacy Notice link")

    val args = arguments ?: Bundle()
    args.putString("model_name", model.getName())

    addFragment(TnCPrivacyDetailSetupFragment(), args)
  }
}
