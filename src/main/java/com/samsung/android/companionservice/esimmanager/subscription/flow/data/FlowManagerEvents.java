/*
 * Integer codes for the flow manager's events, plus a mapping from each request code to its
 * response code. Most pairs sit at consecutive values, with the request at n and the response at
 * n+1. getResState relies only on its explicit switch cases, not on that arithmetic.
 */
package com.samsung.android.companionservice.esimmanager.subscription.flow.data;

public class FlowManagerEvents {
    public static final int CHANGE_SUBSCRIPTION_REQUEST = 14;
    public static final int CHANGE_SUBSCRIPTION_RESPONSE = 15;
    public static final int CHECK_DOWNLOAD_INFO_REQUEST = 22;
    public static final int CHECK_DOWNLOAD_INFO_RESPONSE = 23;
    public static final int CHECK_ELIGIBLE_ONLY_REQUEST = 9;
    public static final int CHECK_ELIGIBLE_ONLY_RESPONSE = 10;
    public static final int CHECK_MOBILE_DATA_CONNECTION = 24;
    public static final int CHECK_SERVICE_STATUS_REQUEST = 7;
    public static final int CHECK_SERVICE_STATUS_RESPONSE = 8;
    public static final int DELETE_TOKEN = 21;
    public static final int FAIL_BIND_MOBILE_DATA = 26;
    public static final int FORCE_REFRESH_PUSH_TOKEN = 16;
    public static final int FORCE_REGISTER_PUSH_TOKEN = 17;
    public static final int GET_OPERATOR_INFO_REQUEST = 1;
    public static final int GET_OPERATOR_INFO_RESPONSE = 2;
    public static final int INITIALIZE_PUSH_MANAGER = 20;
    public static final int INIT_FLOW = 0;
    public static final int NEED_MOBILE_DATA_ON = 27;
    public static final int PUSH_EVENT_NOTIFICATION = 11;
    /**
     * This request and response pair has no case in getResState, so passing 18 there returns 18,
     * not 19.
     */
    public static final int REFRESH_PUSH_TOKEN_REQUEST = 18;
    public static final int REFRESH_PUSH_TOKEN_RESPONSE = 19;
    /**
     * 101 sits well outside the 0 to 27 range the other codes use, so it cannot collide with them.
     */
    public static final int SEND_RESPONSE = 101;
    public static final int SET_OPERATOR_INFO_REQUEST = 12;
    public static final int SET_OPERATOR_INFO_RESPONSE = 13;
    public static final int START_SUBSCRIPTION_REQUEST = 3;
    public static final int START_SUBSCRIPTION_RESPONSE = 4;
    public static final int SUCCESS_BIND_MOBILE_DATA = 25;

    /**
     * Maps seven request codes to their response codes. For example, 12
     * (SET_OPERATOR_INFO_REQUEST) becomes 13 and 22 becomes 23. Any other input is returned
     * unchanged, including response codes and REFRESH_PUSH_TOKEN_REQUEST. A new request and
     * response pair needs its own case here.
     */
    public static int getResState(int reqState) {
        switch (reqState) {
            case GET_OPERATOR_INFO_REQUEST:
                reqState = GET_OPERATOR_INFO_RESPONSE;
                break;
            case START_SUBSCRIPTION_REQUEST:
                reqState = START_SUBSCRIPTION_RESPONSE;
                break;
            case CHANGE_SUBSCRIPTION_REQUEST:
                reqState = CHANGE_SUBSCRIPTION_RESPONSE;
                break;
            case CHECK_SERVICE_STATUS_REQUEST:
                reqState = CHECK_SERVICE_STATUS_RESPONSE;
                break;
            case CHECK_ELIGIBLE_ONLY_REQUEST:
                reqState = CHECK_ELIGIBLE_ONLY_RESPONSE;
                break;
            case SET_OPERATOR_INFO_REQUEST:
                reqState = SET_OPERATOR_INFO_RESPONSE;
                break;
            case CHECK_DOWNLOAD_INFO_REQUEST:
                reqState = CHECK_DOWNLOAD_INFO_RESPONSE;
                break;
            // An unmapped input comes back as given, so the result alone cannot tell an unmapped
            // request apart from a response code.
            default:
                break;
        }
        return reqState;
    }
}
