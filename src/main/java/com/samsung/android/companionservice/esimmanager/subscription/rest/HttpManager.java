/*
 * Builds a Retrofit service of the given interface type for one endpoint, on an OkHttp client that
 * handles cookies, logging, gzip request bodies, timeouts and a mixed JSON and XML converter.
 * setBaseUrl is the entry point: it persists the URL, splits it into mBaseUrl, mHost and mPath,
 * then builds a new client and service, so getRestService returns null until it has run. The two
 * protocol setters change the scheme and port of mBaseUrl and call setBaseUrl again.
 * replaceBaseUrlPort keeps the replaced port in mBackupPort so that a later call with a null port
 * can restore it.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.util.PreferenceHelper;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class HttpManager<RestService> {


    private String mBaseUrl;
    /**
     * URL path without its leading slash, e.g. "a/b"; set to "" when parsing leaves it null, and
     * appended back by the protocol setters.
     */
    private String mPath;
    private String mHost;
    /**
     * Port string saved by replaceBaseUrlPort before it is overwritten; "-1" means the URL had no
     * explicit port, and null means there is nothing to restore.
     */
    private String mBackupPort;
    private boolean mIncreaseTimeout;
    private Class<RestService> mRestServiceType;
    private RestService mRestService = null;
    /**
     * Created once and kept across rebuilds, so the callbacks of every service built by this
     * manager run in order on one thread.
     */
    private ExecutorService mCallbackExecutor = null;
    private RestErrorControllerBase mRestErrorControllerBase;

    public HttpManager(final Class<RestService> type,
            RestErrorControllerBase restErrorControllerBase, boolean increaseTimeout) {
        mRestServiceType = type;
        mRestErrorControllerBase = restErrorControllerBase;
        mIncreaseTimeout = increaseTimeout;
    }

    public String getHost() {
        return mHost;
    }

    public boolean getIncreaseTimeout() {
        return mIncreaseTimeout;
    }

    public RestErrorControllerBase getRestErrorControllerBase() {
        return mRestErrorControllerBase;
    }

    public String getPath() {
        return mPath;
    }

    public String getBackupPort() {
        return mBackupPort;
    }

    public RestService getRestService() {
        return mRestService;
    }


    public Class<RestService>  getRestServiceType() {
        return mRestServiceType;
    }

    /**
     * mPath survives this call: the rebuilt base URL is passed on with mPath appended, so the
     * path is kept both in mPath and in the persisted URL.
     */
    public void setHttpsProtocolOnUrl(String port) {
        if (mBaseUrl != null) {
            if (mBaseUrl.startsWith("http://")) {
                mBaseUrl = mBaseUrl.replaceFirst("http://", "https://");
            }
        }

        replaceBaseUrlPort(port);
        setBaseUrl(mPath != null ? mBaseUrl + mPath : mBaseUrl);
    }

    public void setHttpProtocolOnUrl(String port) {
        if (mBaseUrl != null) {
            if (mBaseUrl.startsWith("https://")) {
                mBaseUrl = mBaseUrl.replaceFirst("https://", "http://");
            }
        }

        replaceBaseUrlPort(port);
        setBaseUrl(mPath != null ? mBaseUrl + mPath : mBaseUrl);
    }

    public void setBaseUrl(String baseUrl) {

        // That one lookup URL is not persisted; any other URL is saved as the entitlement URL
        // before parsing.
        if (!"https://lookup.esim.example/".equals(baseUrl)) {
            PreferenceHelper.putEntitlementUrl(baseUrl);
        }

        // Must run before the Retrofit builder, which reads the mBaseUrl set here.
        normalizeUrl(baseUrl);

        SecureHttpLoggingInterceptor interceptor = new SecureHttpLoggingInterceptor();

        // set your desired log level
        if (SubsLog.isShipBuild()) {
            interceptor.setLevel(SecureHttpLoggingInterceptor.Level.USER);
        } else {
            interceptor.setLevel(SecureHttpLoggingInterceptor.Level.ENG);
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (baseUrl.startsWith("https://")) {
            SubsLog.d("SET TLS ConnectionSpec");
            // With only this spec in the list, https connections negotiate only TLS 1.2, using the
            // cipher suites of COMPATIBLE_TLS.
            ConnectionSpec connectionSpecTls =
                    new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                            .tlsVersions(TlsVersion.TLS_1_2).build();
            builder.connectionSpecs(Collections.singletonList(connectionSpecTls));
        }

        // The two cookie modes exclude each other: either raw Set-Cookie strings are replayed by
        // the two interceptors, or parsed cookies go through HTTPCookieJar. OkHttp body logging is
        // added only in jar mode and only outside ship builds.
        if (FlowManager.getsInfoManager().isUseStringCookie()) {
            builder.addInterceptor(new AddCookiesInterceptor());
            builder.addInterceptor(new ReceivedCookiesInterceptor());
        } else {
            builder.cookieJar(new HTTPCookieJar());

            HttpLoggingInterceptor internalLoggingInterceptor = new HttpLoggingInterceptor();

            // set your desired log level
            if (!SubsLog.isShipBuild()) {
                internalLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addNetworkInterceptor(internalLoggingInterceptor);
            }

        }
        // Application interceptors run in the order they were added, so the string-cookie
        // interceptors and this logging see the request before GzipRequestInterceptor compresses
        // its body.
        builder.addInterceptor(interceptor);
        builder.addInterceptor(new GzipRequestInterceptor());

        if (mRestErrorControllerBase != null) {
            builder.interceptors().add(new RetryCntClearInterceptor(mRestErrorControllerBase));
        }
        // Redirects are not followed, so a 3xx response is returned to the caller as is.
        builder.followRedirects(false);

        // A true increaseTimeout sets 20 seconds and wins over the configured interval; if neither
        // applies, OkHttp's default connect and read timeouts stay in place.
        if (mIncreaseTimeout) {
            SubsLog.d("increase timeout to 20 secs");
            builder.connectTimeout(20L, TimeUnit.SECONDS);
            builder.readTimeout(20L, TimeUnit.SECONDS);

        } else if (FlowManager.getsInfoManager().isIncreaseTimeoutIntervalSupported()) {
            int timeoutInterval = FlowManager.getsInfoManager().getIncreaseTimeoutInterval();
            SubsLog.d("increase timeout interval to " + timeoutInterval + " secs");
            builder.connectTimeout((long) timeoutInterval, TimeUnit.SECONDS);
            builder.readTimeout((long) timeoutInterval, TimeUnit.SECONDS);
        }

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Only fields marked with @Expose are read or written, and characters such as < > = are
        // written as they are rather than as unicode escapes.
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        gsonBuilder.disableHtmlEscaping();
        Gson gson = gsonBuilder.create();

        Retrofit.Builder restAdapter = new Retrofit.Builder();
        restAdapter.baseUrl(mBaseUrl);

        // Callbacks run one after another on a single thread
        if (mCallbackExecutor == null) {
            mCallbackExecutor = Executors.newSingleThreadExecutor();
        }
        ExecutorService executorService = mCallbackExecutor;
        restAdapter.callbackExecutor(Objects.requireNonNull(executorService, "executor == null"));

        GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);

        AnnotationStrategy as = new AnnotationStrategy();
        Persister persister = new Persister(as);
        SimpleXmlConverterFactory simpleXmlConverterFactory =
                SimpleXmlConverterFactory.createNonStrict(persister);

        MixedConverter converterFactory =
                new MixedConverter(gsonConverterFactory, simpleXmlConverterFactory);
        restAdapter.addConverterFactory(converterFactory);
        restAdapter.client(builder.build());

        // Each call replaces the service; services obtained earlier keep their old client and base
        // URL.
        mRestService = (RestService) restAdapter.build().create(mRestServiceType);
    }

    public void extractBaseUrlAndPath(String baseUrl) {

        try {
            URL url = new URL(baseUrl);
            mBaseUrl = url.getProtocol() + "://" + url.getAuthority() + "/";

            mHost = url.getHost();

            String path = url.getPath();
            if (path.startsWith("/")) {
                if (path.length() > 1) {
                    mPath = path.substring(1, path.length());
                }
            }

            if (mPath == null) {
                mPath = "";
            }

        } catch (MalformedURLException e) {
            SubsLog.d("MalformedURLException : " + e);
        }

        SubsLog.d("mBaseUrl : " + mBaseUrl);
        SubsLog.d("mPath : " + mPath);
    }

    private void normalizeUrl(String baseUrl) {

        String lowerCaseUrl = baseUrl.toLowerCase(Locale.US);
        boolean isHttpProtocol = lowerCaseUrl.startsWith("http://");

        if (lowerCaseUrl.startsWith("https://")) {
            SubsLog.w("this is not FQDN. : " + baseUrl);
        } else if (isHttpProtocol) {
            SubsLog.w("this is not FQDN. and not HTTPS : " + baseUrl);
        } else {
            baseUrl = "https://" + baseUrl;
        }
        extractBaseUrlAndPath(baseUrl);
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    /**
     * A non-null port replaces the current one and saves the old one in mBackupPort. A null port
     * restores the saved port, or drops the port when it was "-1", then clears the backup so the
     * restore happens only once; with no backup, nothing changes.
     */
    public void replaceBaseUrlPort(String port) {

        try {
            URL url = new URL(mBaseUrl);

            if (port != null) {
                mBackupPort = Integer.toString(url.getPort());
                // Built from getHost, so any user info in the authority is not kept. A non-numeric
                // port makes parseInt throw NumberFormatException, which the catch below does not
                // handle. Two calls with ports in a row leave the first replacement port, not the
                // original, in mBackupPort.
                mBaseUrl = url.getProtocol() + "://" + url.getHost() + ":" + Integer.parseInt(port) + "/";
            } else {
                if(mBackupPort != null) {
                    if(Integer.parseInt(mBackupPort) == -1) {
                        mBaseUrl = url.getProtocol() + "://" + url.getHost() + "/";
                    } else {
                        mBaseUrl = url.getProtocol() + "://" + url.getHost() + ":" + Integer.parseInt(mBackupPort) + "/";
                    }
                    mBackupPort = null;
                }
            }

        } catch (MalformedURLException e) {
            SubsLog.d("replacePortonUrl - MalformedURLException : " + e);
        }
    }

    /**
     * Adds each stored string as its own Cookie header, in stored order; with nothing stored, the
     * request goes out unchanged.
     */
    public class AddCookiesInterceptor implements Interceptor {
        @Override
        public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();

            List<String> newStringCookie = PreferenceHelper.getNewStringCookie();

            if (newStringCookie != null && !newStringCookie.isEmpty()) {
                for (String cookie : newStringCookie) {
                    builder.addHeader("Cookie", cookie);
                    SubsLog.d("Adding Header: Cookie");
                }
            }

            return chain.proceed(builder.build());
        }
    }

    /**
     * Stores the Set-Cookie values of a response only when there is at least one, so responses
     * without cookies leave the stored list as it was.
     */
    public class ReceivedCookiesInterceptor implements Interceptor {
        @Override
        public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
            Response originalResponse = chain.proceed(chain.request());

            //Save all pieces of the cookie using getHeaders list
            if (!originalResponse.headers("Set-Cookie").isEmpty()) {
                List<String> newCookieStrings = new ArrayList<>();
                newCookieStrings.addAll((originalResponse.headers("Set-Cookie")));
                PreferenceHelper.putNewStringCookie(newCookieStrings);
            }
            return originalResponse;
        }
    }

    public class GzipRequestInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();

            // Requests with no body, or with a Content-Encoding already set, are passed on
            // untouched, so a body is never compressed twice.
            if (originalRequest.body() == null
                    || originalRequest.header("Content-Encoding") != null) {
                SubsLog.d("urlencoding skip gzip");
                return chain.proceed(originalRequest);
            }

            // Gzip only requests that carry the x-application-category header
            if (originalRequest.header("x-application-category") == null) {
                SubsLog.d("urlencoding skip gzip");
                return chain.proceed(originalRequest);
            }

            // gzip yields a body of unknown length, so forceContentLength runs it once into memory
            // and a Content-Length header is sent instead of a chunked body.
            Request compressedRequest =
                    originalRequest.newBuilder().header("Content-Encoding", "gzip")
                            .method(originalRequest.method(),
                                    forceContentLength(gzip(originalRequest.body()))).build();
            return chain.proceed(compressedRequest);
        }

        /**
         * Writes the whole body into a buffer when the request is built; snapshot copies without
         * draining the buffer, so writeTo can run again, for example on a retry.
         */
        private RequestBody forceContentLength(final RequestBody requestBody) throws IOException {
            final Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            return new RequestBody() {
                @Override
                public MediaType contentType() {
                    return requestBody.contentType();
                }

                @Override
                public long contentLength() {
                    return buffer.size();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    sink.write(buffer.snapshot());
                }
            };
        }

        private RequestBody gzip(final RequestBody body) {
            return new RequestBody() {
                @Override
                public MediaType contentType() {
                    return body.contentType();
                }

                @Override
                public long contentLength() {
                    return -1; // We don't know the compressed length in advance!
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    // Closing the gzip sink writes the gzip trailer and also closes the sink
                    // passed in, which here is the in-memory buffer of forceContentLength.
                    BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                    body.writeTo(gzipSink);
                    gzipSink.close();
                }
            };
        }

    }

}
