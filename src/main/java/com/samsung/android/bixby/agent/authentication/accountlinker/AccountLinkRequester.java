package com.samsung.android.bixby.agent.authentication.accountlinker;

import java.util.Random;

import kotlin.Lazy;
import kotlin.LazyKt;
import okhttp3.OkHttpClient;

/**
 * What one account-linking attempt keeps between the status check and the linking request: the
 * capsule's auth url and name, the partner and account client ids taken from that url, and the
 * "state" value that the returning deep link must carry.
 */
public final class AccountLinkRequester {
    public String url;
    public String name = "";
    public String clientId;
    public String samsungClientId;
    public String state;
    public final Random random = new Random();
    public final Lazy<OkHttpClient> httpClient = LazyKt.lazy(OkHttpClient::new);
}
