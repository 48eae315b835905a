/*
 * Supplies a feature code and a key-to-value component map for reporting.
 */
package com.samsung.android.companionservice.esimmanager.subscription.util.bigdata;

import java.util.Map;

public interface IBigdataInfo {
    String getFeature();
    Map<String, String> getComponentAsMap();
}
