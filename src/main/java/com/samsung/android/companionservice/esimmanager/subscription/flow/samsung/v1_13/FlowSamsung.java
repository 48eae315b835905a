/*
 * Version 1.13 of the flow builds the eligibility, configuration, manage-service and
 * manage-subscription request bodies with builders. Push-token, companion ICCID and
 * companion-service fields are added only where the info manager allows them. The eligibility
 * callback turns the server reply into a UI result, a main-operation step or a push-token refresh,
 * based on the parse result, mCompanionAppEligibility and mUIMediatorRequest. Push-token work
 * reuses this path: registerPushToken sets request code 18 and posts a common-operation message,
 * and refreshPushToken reruns the eligibility check. Steps share state through inherited fields
 * that init fills.
 */
package com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v1_13;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.FlowSamsungEvent;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.AcquireConfigurationRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.CheckEligibilityRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.ManageServiceRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.ManageSubscriptionRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.Rcc14Response;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.RefreshPushTokenRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.ChangeSubscriptionType;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.EsErrorCode;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.HttpMethod;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.OperationResult;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.WebViewData;
import com.samsung.android.companionservice.esimmanager.subscription.util.PreferenceHelper;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;
import com.samsung.android.companionservice.esimmanager.util.DefaultArtifactVersion;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FlowSamsung extends com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v1_12.FlowSamsung
{
	//update base version 1.12 > 1.13
	public final static DefaultArtifactVersion VERSION = new DefaultArtifactVersion("1.13");

	public FlowSamsung(final Context context, final int slot, final FlowManager flowManager)
	{
		this(context, slot, flowManager, VERSION);
	}

	public FlowSamsung(final Context context, final int slot, final FlowManager flowManager, final DefaultArtifactVersion version)
	{
		super(context, slot, flowManager, version);
	}

	@Override
	public CheckEligibilityRequest createCheckEligibilityRequest() throws IllegalArgumentException
	{
		String pushToken;

		// Eligibility is set to 2 before the request goes out; the callback treats only 1 as
		// eligible, so a value left at 2 ends in the not-enabled response.
		mCompanionAppEligibility = 2;
		CheckEligibilityRequest.Builder builder = new CheckEligibilityRequest.Builder()
				.setVers(1)
				.setTerminalId(FlowManager.getsInfoManager().getPrimaryDeviceId())
				.setSubscriptionId(mSubscriptionId)
				.setTerminalIccid(mTerminal_iccid)
				.setTerminalImsi(mTerminal_Imsi)
				.setCompanionTerminalId(FlowManager.getsInfoManager().getSecondaryDeviceImei())
				.setCompanionTerminalVendor("Samsung")
				.setCompanionTerminalModel(FlowManager.getsInfoManager().getSecondaryDeviceModelName())
				.setCompanionTerminalSwVersion(FlowManager.getsInfoManager().getSecondaryDeviceSwVersion())
				.setCompanionCustomName(FlowManager.getsInfoManager().getSecondaryDeviceNickName())
				.setToken(PreferenceHelper.getAuthToken());

		// A token is looked up by ES sender id only when push-token status is 2; otherwise, or
		// when the lookup gives an empty string, the notification fields are left off.
		if(FlowManager.getsInfoManager().getPushTokenStatus() == 2) {
			String senderId = FlowManager.getsInfoManager().getEsSenderId();
			pushToken = PreferenceHelper.getPushToken().get(senderId);
		} else {
			pushToken = null;
		}
		if(!TextUtils.isEmpty(pushToken)) {
			//If push token is registered
			builder.setNotifClient("com.samsung.android.subscriptionManager")
					.setNotifAction(2)
					.setNotifToken(pushToken);
		}

		// Companion ICCIDs are left out for the Orange FR operator or when the info manager says
		// they are unsupported; the configuration request checks only the operator.
		if(!FlowManager.getsInfoManager().isOrangeFrOperator() &&
			!FlowManager.getsInfoManager().isCompanionIccidNotSupport()) {
			builder.setCompanionTerminalIccids(FlowManager.getsInfoManager().getSecondaryDeviceIccids());
		}

		builder.build().isValid();
		return builder.build();
	}

	@Override
	public Callback checkEligibilityCallback()
	{

		return new Callback<Rcc14Response>()
		{
			@Override
			public void onResponse(Call<Rcc14Response> call, Response<Rcc14Response> response)
			{
				//set errCode
				mEsErrorCode = new EsErrorCode();
				// API name "21" tags errors from this call, and the error code starts as the HTTP
				// status so any later failure report carries it.
				mEsErrorCode.setApiName("21");
				mEsErrorCode.setErrCode(String.valueOf(response.raw().code()));

				try
				{
					okhttp3.Response rawResponse = response.raw();
					boolean httpStatusOk = rawResponse.isSuccessful();
					if(httpStatusOk)
					{
						// A return of 1 means the body parsed as a successful operation; other
						// outcomes are told apart below through mParseResponseBodyResult.
						int ret = parseResponseBody(response);
						if(ret == 1)
						{
							SubsLog.d("CheckEligibility response : OPERATION_RESULT_SUCCESS");
							if(mCompanionAppEligibility == 1)
							{
								// Request 18, set by registerPushToken, ends with result 1000, and
								// request 9 ends with 3011. Any other request posts
								// EXECUTE_MAIN_OPERATION to carry the flow on.
								if(mUIMediatorRequest == 18)
								{
									sendResponse(OperationResult.SUCCESS, 1000, null,
											null, null, null);
								}
								else if(mUIMediatorRequest == 9)
								{
									sendResponse(OperationResult.SUCCESS, 3011, null,
											null, null, null);
								}
								else
								{
									mFlowHandler.sendEmptyMessage(FlowSamsungEvent.EXECUTE_MAIN_OPERATION);
								}
							}
							else
							{
								// A successful reply with eligibility other than 1 reports 3010
								// with the not-enabled page, even when no not-enabled URL makes
								// webViewData null.
								WebViewData webViewData = makeNotEnabledWebviewData();
								sendResponse(OperationResult.FAIL, 3010, webViewData,
											null, null, mEsErrorCode);
							}
						}
						else if(mParseResponseBodyResult == 3)
						{
							// refresh the push token
							mFlowHandler.sendEmptyMessage(FlowSamsungEvent.FORCE_REFRESH_PUSH_TOKEN);
						}
						else
						{
							// Reached when ret is not 1 and mParseResponseBodyResult is not 3. The
							// UI gets the not-enabled page with 3010, or 4001 when no page is
							// configured.
							SubsLog.d("CheckEligibility response is not OPERATION_RESULT_SUCCESS");
							mCompanionAppEligibility = 2;
							WebViewData webViewData = makeNotEnabledWebviewData();
							if(webViewData != null)
							{
								sendResponse(OperationResult.FAIL, 3010, webViewData,
										null, null, mEsErrorCode);
							}
							else
							{
								sendResponse(OperationResult.FAIL, 4001, null,
										null, null, mEsErrorCode);
							}
						}
					}
					else
					{
						SubsLog.d("CheckEligibility Request failed : " + rawResponse.code());

						// Non-2xx replies go to errorHandle together with the call and this
						// callback, with the HTTP status already set as the error code.
						errorHandle("CheckEligibility", call, this, response, mEsErrorCode);
					}
				}
				catch(Exception e)
				{
					SubsLog.d("CheckEligibility Response is not correct : " + e.getMessage());
					e.printStackTrace();
					// Any exception while reading the reply replaces the HTTP status with "EC" and
					// forces eligibility to 2 before the shared error handling runs.
					mEsErrorCode.setErrCode("EC");
					mCompanionAppEligibility = 2;
					errorHandle("CheckEligibility", call, this, response, mEsErrorCode);
				}
			}

			@Override
			public void onFailure(Call<Rcc14Response> call, Throwable t)
			{
				SubsLog.d("ES connection failed : " + t.getMessage());

				t.printStackTrace();
				//set errCode
				mEsErrorCode = new EsErrorCode();
				mEsErrorCode.setApiName("21");
				mEsErrorCode.setErrCode("CF");
				mEsErrorCode.setErrString(t.getMessage());

				sendResponse(OperationResult.FAIL, 4001, null, null, null, mEsErrorCode);
			}
		};
	}

	@Override
	public AcquireConfigurationRequest createAcquireConfigurationRequest(boolean reconfig)
			throws IllegalArgumentException
	{
		AcquireConfigurationRequest.Builder builder = new AcquireConfigurationRequest.Builder()
				.setVers(1)
				.setTerminalId(FlowManager.getsInfoManager().getPrimaryDeviceId())
				.setSubscriptionId(mSubscriptionId)
				.setTerminalIccid(mTerminal_iccid)
				.setTerminalImsi(mTerminal_Imsi)
				.setCompanionTerminalId(FlowManager.getsInfoManager().getSecondaryDeviceImei())
				.setCompanionTerminalVendor("Samsung")
				.setCompanionTerminalModel(FlowManager.getsInfoManager().getSecondaryDeviceModelName())
				.setCompanionTerminalSwVersion(FlowManager.getsInfoManager().getSecondaryDeviceSwVersion())
				.setCompanionCustomName(FlowManager.getsInfoManager().getSecondaryDeviceNickName())
				.setToken(PreferenceHelper.getAuthToken());

		// Only the operator check applies here, so companion ICCIDs are sent even where the
		// eligibility request leaves them out.
		if(!FlowManager.getsInfoManager().isOrangeFrOperator()) {
			builder.setCompanionTerminalIccids(FlowManager.getsInfoManager().getSecondaryDeviceIccids());
		}

		AcquireConfigurationRequest request = builder.build();
		request.isValid();

		return request;
	}

	@Override
	public ManageServiceRequest createManageServiceRequest() throws IllegalArgumentException
	{
		// Unlike the other requests, this one always carries companion ICCIDs and the companion
		// device service, with no operator or support check.
		ManageServiceRequest request = new ManageServiceRequest.Builder()
				.setVers(1)
				.setOperationType(10)
				.setTerminalId(FlowManager.getsInfoManager().getPrimaryDeviceId())
				.setSubscriptionId(mSubscriptionId)
				.setTerminalIccid(mTerminal_iccid)
				.setTerminalImsi(mTerminal_Imsi)
				.setCompanionTerminalId(FlowManager.getsInfoManager().getSecondaryDeviceImei())
				.setCompanionTerminalVendor("Samsung")
				.setCompanionTerminalModel(FlowManager.getsInfoManager().getSecondaryDeviceModelName())
				.setCompanionTerminalIccids(FlowManager.getsInfoManager().getSecondaryDeviceIccids())
                .setCompanionTerminalSwVersion(FlowManager.getsInfoManager().getSecondaryDeviceSwVersion())
                .setCompanionCustomName(FlowManager.getsInfoManager().getSecondaryDeviceNickName())
                .setCompanionDeviceService(FlowManager.getsInfoManager().getCompanionDeviceService())
				.setToken(PreferenceHelper.getAuthToken())
				.build();

		// Validation runs on the same instance that is returned.
		request.isValid();
		return request;
	}

	@Override
	public ManageSubscriptionRequest createManageSubscriptionRequest() throws IllegalArgumentException
	{
		// UNSUBSCRIBE maps to 1 and CHANGE_SUBSCRIPTION to 2; any other change type sends
		// operation type 0.
		int operationType = 0;

		if(FlowManager.getsInfoManager().getChangeSubscriptionType() == ChangeSubscriptionType.UNSUBSCRIBE) {
			operationType = 1;
		} else if(FlowManager.getsInfoManager().getChangeSubscriptionType() == ChangeSubscriptionType.CHANGE_SUBSCRIPTION) {
			operationType = 2;
		}

		ManageSubscriptionRequest.Builder builder = new ManageSubscriptionRequest.Builder()
				.setOperationType(operationType)
				.setVers(1)
				.setTerminalId(FlowManager.getsInfoManager().getPrimaryDeviceId())
				.setSubscriptionId(mSubscriptionId)
				.setTerminalIccid(mTerminal_iccid)
				.setTerminalImsi(mTerminal_Imsi)
				.setEid(FlowManager.getsInfoManager().getSecondaryDeviceEid())
				.setCompanionTerminalId(FlowManager.getsInfoManager().getSecondaryDeviceImei())
				.setCompanionTerminalVendor("Samsung")
				.setCompanionTerminalModel(FlowManager.getsInfoManager().getSecondaryDeviceModelName())
				.setCompanionTerminalIccids(FlowManager.getsInfoManager().getSecondaryDeviceIccids())
                .setCompanionTerminalSwVersion(FlowManager.getsInfoManager().getSecondaryDeviceSwVersion())
                .setCompanionCustomName(FlowManager.getsInfoManager().getSecondaryDeviceNickName())
				.setToken(PreferenceHelper.getAuthToken());

		//companion device service is left out where it is not supported for ManageSubscription
		if(!FlowManager.getsInfoManager().isCompanionServiceNotSupportForManageSubscription()) {
			builder.setCompanionDeviceService(FlowManager.getsInfoManager().getCompanionDeviceService());
		}
		ManageSubscriptionRequest request = builder.build();
		request.isValid();

		return request;
	}


	@Override
	public void refreshPushToken() {
		SubsLog.d("send checkEligibility for refreshPushToken");
		// A refresh is a fresh eligibility check. Its request carries the stored push token when
		// status is 2, and its reply can itself ask for FORCE_REFRESH_PUSH_TOKEN.
		checkEligible();
	}

	@Override
	public void registerPushToken(RefreshPushTokenRequest refreshPushTokenRequest) {
		// Without a request object there is nothing to post, so registration falls back to a plain
		// refresh.
		if (refreshPushTokenRequest == null) {
			refreshPushToken();
			return;
		}
		// Code 18 is what the eligibility callback tests to finish with result 1000 instead of
		// posting the main operation.
		mUIMediatorRequest = 18;
		// The request object travels as the message's obj to the EXECUTE_COMMON_OPERATION handler.
		mFlowHandler.obtainMessage(FlowSamsungEvent.EXECUTE_COMMON_OPERATION, refreshPushTokenRequest).sendToTarget();
	}

	/**
	 * Builds the web page shown when the service is not enabled. With no not-enabled URL it
	 * returns null. With a URL but no content type it makes a GET to makeNotEnabledUrl() with a
	 * text/plain header. Otherwise it makes a POST to the configured URL with a body taken from
	 * the not-enabled user data.
	 */
	private WebViewData makeNotEnabledWebviewData() {
		String notEnabledUrlContentType = null;
		String notEnabledPostDataContentType;
		String postData;
		WebViewData webViewData;
		HashMap<String,String> hashArgs = new HashMap<String,String>();

		notEnabledUrlContentType = FlowManager.getsInfoManager().getNotEnabledContentsType();
		if(FlowManager.getsInfoManager().getNotEnabledURL() != null) {
			if(notEnabledUrlContentType == null) {
				//no notEnabledPostData
				hashArgs.put("Content-type",
						"text/plain; charset=UTF-8");
				webViewData = WebViewData.builder()
						.methodType(HttpMethod.GET)
						.headers(hashArgs)
						.url(makeNotEnabledUrl())
						.build();
			} else {
				// Only the exact value "json" gives application/json; for example "xml", "text" or
				// any other value gives text/xml with UTF-8.
				if(notEnabledUrlContentType.equals("json")) {
					notEnabledPostDataContentType = "application/json";
				} else {//text or xml
					notEnabledPostDataContentType = "text/xml; charset=UTF-8";
				}
				hashArgs.put("Content-type", notEnabledPostDataContentType);
				// The POST body comes from extractEncodedBody applied to the configured
				// not-enabled user data.
				postData = extractEncodedBody(FlowManager.getsInfoManager().getNotEnabledUserData());
				SubsLog.s("Extracted body : " + postData);
				webViewData = WebViewData.builder()
						.methodType(HttpMethod.POST)
						.headers(hashArgs)
						.url(FlowManager.getsInfoManager().getNotEnabledURL())
						.body(postData)
						.build();
			}
		} else {
			// no not-enabled URL configured
			webViewData = null;
		}

		return webViewData;
	}
}
