/*
 * Lets an object be given the RestBase it should use.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest;

public interface RestBaseSettable {
    void setRestBase(RestBase restBase);
}
