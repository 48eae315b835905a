/*
 * Decides, for the eSIM activation scenario, whether a service-status check should be sent, and
 * settles which request type it carries. needToCheckServiceStatus loads the device's stored eSIM
 * data and copies the type and profile id from the request into fields. It then runs, in order,
 * the reuse step, type derivation, a query-permission check and a DTAC operator check. The settled
 * type is written back into the request object, so the caller sends what was decided here. The
 * fields hold state for a single call and are overwritten each time.
 */
package com.samsung.android.companionservice.esim.backend.request.type

import android.text.TextUtils

import com.samsung.android.companionservice.aidl.esim.server.CheckServiceStatusRequest
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.esim.backend.request.RequestPhoneType
import com.samsung.android.companionservice.esim.delta.CsEsimDeltaFactory
import com.samsung.android.companionservice.esim.delta.CsEsimOperatorDelta
import com.samsung.android.companionservice.esim.manager.CsProfileManager
import com.samsung.android.companionservice.esim.manager.EsimListenerManager
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface
import com.samsung.android.companionservice.esim.model.CsGMFeatureInfo
import com.samsung.android.companionservice.esim.model.ProfileInfo
import com.samsung.android.companionservice.esim.utils.CsEsimLog
import com.samsung.android.companionservice.esim.utils.CsEsimOperatorUtil
import com.samsung.android.companionservice.esim.utils.CsEsimUtil

class RequestEsimActivation : RequestPhoneType() {
  val TAG = RequestEsimActivation::class.java.simpleName

  /**
   * Request type for the current call. checkServiceStatusProvisioning may replace it.
   */
  var requestType: String? = null
  /**
   * Assigned at the start of needToCheckServiceStatus, so none of the private helpers may run
   * before that.
   */
  lateinit var eSIMManagerInfo: CsEsimDataInterface
  /**
   * Profile id from the request. When it is null or empty, the reuse step is skipped.
   */
  var secondaryICCID: String? = ""


  /**
   * Returns true and notifies the listeners when the requested type
   * may not be queried for this device.
   */
  private fun checkServiceStatusCannotQueryAllowed(): Boolean {
    // Other request types, such as SERVICE_CONFIG, are never blocked here.
    if ("CHECK_ONE_NUMBER" == requestType) {
      if (!eSIMManagerInfo.oneNumberQueryAllowed) {
        EsimListenerManager.cannotQueryAllowed()
        return true
      }
    } else if ("SERVICE_CONFIG_OFFLINE" == requestType) {
      if (!eSIMManagerInfo.serviceConfigOfflineSupport) {
        EsimListenerManager.cannotQueryAllowed()
        return true
      }
    }
    return false
  }

  private fun checkServiceStatusProvisioning() {
    if (requestType.isNullOrEmpty()) {
      CsEsimLog.d(TAG, "checkServiceStatusProvisioning() ::")

      // No type given: derive it from the stored provisioning state.
      if (eSIMManagerInfo.provisioningRequired == null) {
        CsEsimLog.d(TAG, "info is cleared. It means not activated startSubscription")
        // Example: with cleared data the type becomes SERVICE_CONFIG_OFFLINE.
        // checkServiceStatusCannotQueryAllowed then blocks that type unless
        // serviceConfigOfflineSupport is true.
        requestType = "SERVICE_CONFIG_OFFLINE"
      } else if (eSIMManagerInfo.provisioningRequired) {
        // The previous result code decides which request is sent.
        val previousResult = eSIMManagerInfo.resultCode
        // Example: a previous result of 1003 gives SERVICE_CONFIG, while 1001 or any other
        // unlisted code gives CHECK_ONE_NUMBER.
        requestType = when (previousResult) {
          1000,
          1002,
          1003,
          1004,
          1006
          -> "SERVICE_CONFIG"

          else -> "CHECK_ONE_NUMBER"
        }
        LogHelper.logIntValue(previousResult, "previousResult : ", TAG)
      } else {
        requestType = "CHECK_ONE_NUMBER"
      }
    } else {
      // A type supplied by the caller is kept unchanged.
      LogHelper.logPair("requestType :: ", requestType, TAG)
    }
  }

  private fun checkServiceStatusReUseCase(deviceId: String) {
    if (TextUtils.isEmpty(secondaryICCID)) {
      return
    }
    // Records the requested profile as the downloaded one before any type derivation.
    eSIMManagerInfo.downloadedProfileId = secondaryICCID
    // Runs before checkServiceStatusProvisioning, so requestType is still the caller's value here,
    // and an empty type never enters this branch.
    if (CsGMFeatureInfo.isEnableWhenActivated(deviceId) && requestType == "CHECK_ONE_NUMBER") {
      val profileInfo: ProfileInfo? = CsProfileManager.getInstance().getProfile(deviceId, secondaryICCID)
      // A missing profile, or one not marked "true", counts as not provisioned and is passed as
      // false.
      needToProvisioning(profileInfo?.provisioning == "true")
    }
  }

  private fun doNotCheckServiceStatusByDTAC(): Boolean {
    // Only the DTAC phone operator can skip the check.
    if (!CsEsimOperatorUtil.isPhoneOperatorDTAC(CsEsimDataInterface.getInstance(CsEsimDataInterface.getLatestDeviceId()).operatorName)) {
      return false
    }

    val delta: CsEsimOperatorDelta? = CsEsimDeltaFactory.operatorName("DTAC")
    // Short-circuits: the DTAC delta and the profile id are read only when the type is
    // CHECK_ONE_NUMBER and call-forking SGC is enabled. The check is skipped only if the
    // ACTIVATION_WAY_QR executor also returns true.
    return "CHECK_ONE_NUMBER" == requestType && CsGMFeatureInfo.isUseCallforkingSGC() && delta!!.executor("ACTIVATION_WAY_QR", secondaryICCID!!)
  }

  private fun needToProvisioning(provisioning: Boolean) {
    if (provisioning) { // No need to provisioning
      return
    }
    val csProfileManager = CsProfileManager.getInstance()
    // For an unprovisioned profile, marks it provisioned, clears its primary device IMSI, then
    // hides the activation-failed notification.
    csProfileManager.updateProvisioningState(secondaryICCID, "true")
    csProfileManager.updatePrimaryDeviceIMSI(secondaryICCID, null) // clear PrimaryDeviceIMSI
    CsEsimUtil.hideActivationFailedNotification()
  }

  override fun needToCheckServiceStatus(deviceId: String, serviceStatusRequest: CheckServiceStatusRequest): Boolean {
    eSIMManagerInfo = CsEsimDataInterface.getInstance(deviceId)
    requestType = serviceStatusRequest.type
    secondaryICCID = serviceStatusRequest.profileId

    // Order matters: the reuse step must see the caller's type before
    // checkServiceStatusProvisioning can replace it.
    checkServiceStatusReUseCase(deviceId)
    checkServiceStatusProvisioning()
    LogHelper.logPair("needToCheckServiceStatus() - type : ", requestType, TAG)

    // A blocked query has already notified listeners, so false is returned before any polling data
    // is stored.
    if (checkServiceStatusCannotQueryAllowed()) {
      return false
    }

    // Stored before the type is written back, so the polling data gets the request with the type
    // the caller sent.
    eSIMManagerInfo.setDataForPolling(serviceStatusRequest)

    if (TextUtils.isEmpty(requestType)) {
      CsEsimLog.d(TAG, "needToCheckServiceStatus() - type is null. set to CHECK_ONE_NUMBER")
      requestType = "CHECK_ONE_NUMBER"
    }
    // Writes the settled type back so the caller sends the derived value.
    serviceStatusRequest.type = requestType

    // True means the check goes ahead. At this point only the DTAC rule can turn it off.
    val res = !doNotCheckServiceStatusByDTAC()
    LogHelper.logBoolValue("needToCheckServiceStatus() - result : ", TAG, res)
    return res
  }
}
