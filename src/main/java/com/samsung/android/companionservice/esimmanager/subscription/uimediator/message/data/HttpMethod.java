/*
 * Names two HTTP request methods, GET and POST, as enum constants.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data;

public enum HttpMethod {
    GET,
    POST;
}
