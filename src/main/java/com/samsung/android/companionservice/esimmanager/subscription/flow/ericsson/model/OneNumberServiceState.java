/*
 * Integer codes for a number-service state. The values run from 0 to 7, with -1 as a separate
 * default, and the declaration order does not match the numeric order.
 */
package com.samsung.android.companionservice.esimmanager.subscription.flow.ericsson.model;

public class OneNumberServiceState {
    public static final int INACTIVE = 7;
    public static final int IN_PROGRESS_ONE_NUMBER = 3;
    public static final int IN_PROGRESS_STANDALONE_NUMBER = 1;
    public static final int NO_DATA = 4;
    public static final int ONE_NUMBER = 2;
    public static final int PROVISIONING_FAIL = 5;
    public static final int PROVISIONING_REQUIRED = 6;
    public static final int STANDALONE_NUMBER = 0;
    public static final int DEFAULT_STATE = -1;
}
