/*
 * Reports the eSIM lookup-request analytics event, tagging it with the watch's scenario type as a
 * string under the two fixed event identifiers.
 */
package com.samsung.android.companionservice.esim.utils;

import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil;

public class CsEsimSALog {
    private static String CS_ESIM_EVENT = "CSESIM001";
    private static String CS_ESIM_EVENT_LOOKUP = "CSESIM002";

    //event 002
    public static void sendSALogforLookupReq(String deviceId) {
        String scenarioType = CsEsimUtil.getScenarioTypeString(deviceId);
        SAnalyticsLogUtil.insertSALog(CS_ESIM_EVENT, CS_ESIM_EVENT_LOOKUP, "ScenarioType", scenarioType);
    }
}
