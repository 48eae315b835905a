/*
 * Integer event codes for an initial authentication request and its response.
 */
package com.samsung.android.companionservice.esimmanager.subscription.flow;

public class FlowEvent {
    public final static int INIT_AUTH_REQ = 0;
    public final static int INIT_AUTH_RES = 1;
}
