/*
 * Version 1.12 of the flow, built on the 1.11 flow, which it extends. It replaces init so the flow
 * makes its own handler, auth manager and REST service, and reads the subscription-id policy to
 * choose whether a terminal ICCID is sent. Manage-service requests are built through a positional
 * factory from fields that init sets, so init must run before any request is built. Subclasses
 * pass their own version through the four-argument constructor, while the three-argument one tags
 * the flow as 1.12.
 */
package com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v1_12;

import android.content.Context;
import android.os.Looper;

import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.auth.AuthManager;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.RestService;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.ManageServiceRequest;
import com.samsung.android.companionservice.esimmanager.subscription.util.PreferenceHelper;
import com.samsung.android.companionservice.esimmanager.subscription.util.StrUtils;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;
import com.samsung.android.companionservice.esimmanager.util.DefaultArtifactVersion;

public class FlowSamsung extends com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v1_11.FlowSamsung
{
	//base version is 1.11
	public final static DefaultArtifactVersion VERSION = new DefaultArtifactVersion("1.12");

	public FlowSamsung(final Context context, final int slot, final FlowManager flowManager)
	{
		this(context, slot, flowManager, VERSION);
	}

	public FlowSamsung(final Context context, final int slot, final FlowManager flowManager, final DefaultArtifactVersion version)
	{
		super(context, slot, flowManager, version);
	}

	@Override
	public void init(final Context context, final Looper looper)
	{
		// The handler runs on the given looper, so steps posted to mFlowHandler run on that
		// looper's thread.
		FlowSamsungHandler handler = new FlowSamsungHandler(looper);
		mFlowHandler = handler;

		mAuthManager = new AuthManager(context, handler, mTelephonyManagerWrapper);
		mRestService = new RestService(this);
		mSubscriptionIdPolicy = FlowManager.getsInfoManager().getSubcriptionIdPolicy();
		SubsLog.d("SubscriptionIdPolicy : " + mSubscriptionIdPolicy);
		// The IMSI is Base64-encoded once here and reused by every request this flow builds.
		mTerminal_Imsi = StrUtils.stringToBase64(mTelephonyManagerWrapper.getImsiEap());
		mSubscriptionId = null;

		// A null or "NOT_USED" policy clears the ICCID and "ICCID" loads the primary ICCID; any
		// other policy value leaves mTerminal_iccid as it already was.
		if(mSubscriptionIdPolicy == null || mSubscriptionIdPolicy.equals("NOT_USED")) {
			// not support subscriptionID.
			mTerminal_iccid = null;
		} else if (mSubscriptionIdPolicy.equals("ICCID")) {
			mTerminal_iccid = FlowManager.getsInfoManager().getPrimaryIccid();
		}

		// Eligibility starts at 0 on every init, so no earlier check result survives a re-init.
		mCompanionAppEligibility = 0;
	}

	@Override
	public ManageServiceRequest createManageServiceRequest() throws IllegalArgumentException
	{
		// Arguments are positional and must keep the order ManageServiceRequest.make expects; the
		// auth token is read from preferences on each call, so a token saved after init is still
		// used.
		return ManageServiceRequest.make(1,
				10,
				FlowManager.getsInfoManager().getPrimaryDeviceId(),
				mSubscriptionId,
				mTerminal_iccid,
				mTerminal_Imsi,
				FlowManager.getsInfoManager().getSecondaryDeviceImei(),
				null,
				FlowManager.getsInfoManager().getSecondaryDeviceIccids(),
				"SharedNumber",
				FlowManager.getsInfoManager().getSecondaryDeviceModelName(),
				FlowManager.getsInfoManager().getSecondaryDeviceSwVersion(),
				PreferenceHelper.getAuthToken()
				);
	}
}
