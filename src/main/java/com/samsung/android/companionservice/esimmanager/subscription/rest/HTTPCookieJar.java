/*
 * Persists cookies from OkHttp responses through PreferenceHelper and, for each request, returns
 * only the stored cookies that are unexpired and match the request url.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest;

import com.samsung.android.companionservice.esimmanager.subscription.util.PreferenceHelper;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class HTTPCookieJar implements CookieJar {


    /**
     * Reads the whole stored list on every request; a null or empty store yields an empty list,
     * never null.
     */
    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {

        List<Cookie> cookies = PreferenceHelper.getCookiejar();
        List<Cookie> cookiesForRequest = new ArrayList<Cookie>();

        if (cookies != null && !cookies.isEmpty()) {
            for (Cookie cookie : cookies) {
                // Expired cookies are skipped here but not removed from storage. Only cookies
                // that match the url are sent.
                if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                    cookiesForRequest.add(cookie);
                    SubsLog.d("HTTPCookieJar : load : " + cookie.name());
                }
            }
        }

        return cookiesForRequest;
    }

    /**
     * Hands the response cookies to PreferenceHelper as they are, with no url or expiry filtering;
     * those checks happen only in loadForRequest.
     */
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        PreferenceHelper.putCookiejar(cookies);
    }
}
