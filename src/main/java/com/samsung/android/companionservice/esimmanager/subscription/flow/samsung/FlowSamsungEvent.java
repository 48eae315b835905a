/*
 * Integer message codes that the flows post to their handler, each a distinct value, so each names
 * one step of a flow.
 */
package com.samsung.android.companionservice.esimmanager.subscription.flow.samsung;

public class FlowSamsungEvent
{
	public static final int CHECK_ELIGIBLE = 10;
	public static final int EXECUTE_COMMON_OPERATION = 18;
	public static final int EXECUTE_MAIN_OPERATION = 19;
	public static final int REGISTER_PUSH_TOKEN = 20;
	public static final int REGISTER_PUSH_TOKEN_1_13 = 21;
	public static final int FORCE_REFRESH_PUSH_TOKEN = 22;

}
