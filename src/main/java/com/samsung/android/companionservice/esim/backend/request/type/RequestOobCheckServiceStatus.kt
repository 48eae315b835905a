/*
 * Decides, for the out-of-box scenario, whether a service-status check should be sent.
 * needToCheckServiceStatus loads the device's stored eSIM data along with the request's type and
 * profile id. It returns false when one-number queries are not allowed or ES is not supported, and
 * where it can, it first reports a one-number result to listeners. Otherwise an empty type
 * defaults to CHECK_ONE_NUMBER and is written back into the request. The same DTAC rule as in the
 * activation scenario can still veto the check.
 */
package com.samsung.android.companionservice.esim.backend.request.type

import android.os.RemoteException
import android.text.TextUtils

import com.samsung.android.companionservice.aidl.esim.server.CheckServiceStatusRequest
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.esim.backend.request.RequestPhoneType
import com.samsung.android.companionservice.esim.delta.CsEsimDeltaFactory
import com.samsung.android.companionservice.esim.delta.CsEsimOperatorDelta
import com.samsung.android.companionservice.esim.manager.CsEsimManager
import com.samsung.android.companionservice.esim.manager.CsProfileManager
import com.samsung.android.companionservice.esim.manager.EsimListenerManager
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface
import com.samsung.android.companionservice.esim.model.CsGMFeatureInfo
import com.samsung.android.companionservice.esim.model.ProfileInfo
import com.samsung.android.companionservice.esim.utils.CsEsimLog
import com.samsung.android.companionservice.esim.utils.CsEsimOperatorUtil

class RequestOobCheckServiceStatus : RequestPhoneType() {
  val TAG = RequestOobCheckServiceStatus::class.java.simpleName
  /**
   * Per-call state, overwritten by each needToCheckServiceStatus call. eSIMManagerInfo is unset
   * until the first call.
   */
  var requestType: String? = null
  lateinit var eSIMManagerInfo: CsEsimDataInterface
  var secondaryICCID: String? = ""

  private fun doNotCheckServiceStatusByDTAC(): Boolean {
    // Only the DTAC phone operator can skip the check.
    if (!CsEsimOperatorUtil.isPhoneOperatorDTAC(CsEsimDataInterface.getInstance(CsEsimDataInterface.getLatestDeviceId()).operatorName)) {
      return false
    }

    val delta: CsEsimOperatorDelta? = CsEsimDeltaFactory.operatorName("DTAC")
    // Short-circuits, so the delta and profile id are read only when the type is CHECK_ONE_NUMBER
    // and call-forking SGC is enabled.
    return "CHECK_ONE_NUMBER" == requestType && CsGMFeatureInfo.isUseCallforkingSGC() && delta!!.executor("ACTIVATION_WAY_QR", secondaryICCID!!)
  }

  @Throws(RemoteException::class)
  private fun updateOneNumberForEsNotSupport(deviceId: String) {
    // Uses the device's enabled profile, not the profile id from the request.
    val profileInfo: ProfileInfo? = CsProfileManager.getInstance().getEnabledProfile(deviceId)
    if (profileInfo == null) {
      CsEsimLog.e(TAG, "requestCheckServiceStatus() - profileInfo is null.")
      // With no enabled profile, no one-number result is reported and no state is updated.
      return
    }

    val instance = CsEsimManager.getInstance()
    // The carrier name is sent only when call forking is supported. Otherwise an empty string is
    // reported with the result.
    EsimListenerManager.isMatchedOneNumber(eSIMManagerInfo.callforkingSupport, if (eSIMManagerInfo.callforkingSupport) profileInfo.carrierName else "")
    // Example: when callforkingSupport is false, NOT_SUPPORT is stored for the enabled profile.
    instance.updateOnenumberState(deviceId, profileInfo.profileId, if (eSIMManagerInfo.callforkingSupport) "SUPPORT" else "NOT_SUPPORT")
  }

  override fun needToCheckServiceStatus(deviceId: String, serviceStatusRequest: CheckServiceStatusRequest): Boolean {
    eSIMManagerInfo = CsEsimDataInterface.getInstance(deviceId)
    requestType = serviceStatusRequest.type
    secondaryICCID = serviceStatusRequest.profileId

    // Checked first: a disallowed query reports no match with an empty carrier and returns before
    // ES support is looked at.
    if (!eSIMManagerInfo.oneNumberQueryAllowed) {
      EsimListenerManager.isMatchedOneNumber(false, "")
      return false
    }

    if (!eSIMManagerInfo.getESSupport()) {
      // Without ES support, the one-number state is settled locally from the stored call-forking
      // support instead of sending a check.
      updateOneNumberForEsNotSupport(deviceId)
      return false
    }

    // Example: a request with an empty type leaves here as CHECK_ONE_NUMBER, which makes the DTAC
    // rule below applicable.
    if (TextUtils.isEmpty(requestType)) {
      CsEsimLog.d(TAG, "needToCheckServiceStatus() - type is null. set to CHECK_ONE_NUMBER")
      requestType = "CHECK_ONE_NUMBER"
    }
    serviceStatusRequest.type = requestType

    val res = !doNotCheckServiceStatusByDTAC()
    LogHelper.logBoolValue("needToCheckServiceStatus() - result : ", TAG, res)
    return res

  }
}
