/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.framework.core;

import android.content.Context;

import com.samsung.scsp.framework.core.identity.AccountInfoSupplier;
import com.samsung.scsp.framework.core.network.HttpRequest;
import com.samsung.scsp.framework.core.network.Network;
import com.samsung.scsp.framework.core.network.UrlConnectionNetwork;

/**
 * Set-up of the SDK: the app id and suppliers every call uses. The cloud server's address is a
 * setting (serverUrl, or the system property scsp.server.url), so it can point at a server on this
 * machine; its placeholder default answers nothing.
 */
public final class Scsp {
    private static Context context;
    private static String appId;
    private static ScspSuppliers suppliers;
    private static volatile String serverUrl;

    private Scsp() {
    }

    public static synchronized void setUp(Context context, String appId, ScspSuppliers suppliers) {
        Scsp.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Scsp.appId = appId;
        Scsp.suppliers = suppliers;
    }

    public static synchronized Context getContext() {
        return context;
    }

    /** Whether the SDK has been set up. */
    public static synchronized boolean a() {
        return appId != null;
    }

    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    public static String getServerUrl() {
        String url = serverUrl;
        return url != null ? url : System.getProperty("scsp.server.url", "https://scsp.example");
    }

    public static String getAppId() {
        return appId;
    }

    /** A new Network: the app's (its NetworkFunction, allowing every url) or the plain one. */
    public static synchronized Network newNetwork() {
        if (suppliers != null && suppliers.networkFunction != null) {
            return (Network) suppliers.networkFunction.apply((java.util.function.Predicate<String>) url -> true);
        }
        return new UrlConnectionNetwork();
    }

    /** A request to the server's path, with the app id and, when signed in, the account's token. */
    public static HttpRequest newRequest(String name, String path) throws ScspException {
        if (appId == null) {
            throw new ScspException(80000001, "Scsp is not set up.");
        }
        HttpRequest request = new HttpRequest(name, getServerUrl() + path);
        request.addHeader("x-sc-app-id", appId);
        AccountInfoSupplier account = suppliers != null ? suppliers.accountInfoSupplier : null;
        if (account != null && account.getAccessToken() != null) {
            request.addHeader("Authorization", "Bearer " + account.getAccessToken());
            request.addHeader("x-sc-uid", String.valueOf(account.getUserId()));
        }
        return request;
    }
}
