/*
 * An empty common supertype, so token entries and method requests can share one List<RequestBase>.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model;

public class RequestBase {
    public RequestBase() {
    }
}
