/*
 * Runs synchronous HTTP requests over one shared OkHttp client and lets other threads cancel them.
 * Each verb method first checks that no close sweep is running, then hands execute a RequestSetter
 * that sets the method and body. execute builds the request, registers the call in a shared queue
 * and runs it. It maps the headers and routes the response to the stream listener, a redirect, or
 * the error listener, and finally closes the response and unregisters the call. close sweeps that
 * queue on a new thread, cancelling matching calls while new requests are refused, and a
 * per-thread set of URLs stops redirect cycles.
 */
package com.samsung.scsp.framework.core.network.okhttp;

import android.net.TrafficStats;
import android.text.TextUtils;

import com.samsung.scsp.common.Holder;
import com.samsung.scsp.error.FaultBarrier;
import com.samsung.scsp.error.Logger;
import com.samsung.scsp.framework.core.DefaultErrorListener;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.identity.ScspCorePreferences;
import com.samsung.scsp.framework.core.listeners.NetworkStatusListener;
import com.samsung.scsp.framework.core.network.HttpRequest;
import com.samsung.scsp.framework.core.network.Network;
import com.samsung.scsp.framework.core.network.ResponseUtil;

import org.brotli.dec.BrotliInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.GZIPInputStream;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpNetworkImpl implements Network {
    /**
     * Shared client with 60-second timeouts and no automatic retry on connection failure;
     * createCall derives a client from it when a request asks for another timeout.
     */
    private final OkHttpClient okHttpClient;
    private final Logger logger = Logger.get("OkHttpNetworkImpl");
    private final ErrorListener errorListener = new DefaultErrorListener();

    /**
     * Holds the calls now executing on any thread; execute adds and removes entries while close
     * sweeps iterate it, so it must tolerate concurrent change.
     */
    private final Queue<Call> callQueue = new ConcurrentLinkedQueue<>();
    /**
     * Guards isClosing, so a request cannot pass checkNetworkClosing while a sweep is between
     * setting and clearing the flag.
     */
    private final Object CLOSING_LOCK = new Object();
    /**
     * Tested with each request URL before anything is sent; a false result fails the request with
     * code 80300002.
     */
    private final Predicate<String> networkPermission;
    private boolean isClosing = false;
    // URLs already redirected from during the current execute chain on this thread.
    private final ThreadLocal<Set<String>> redirectedUrls = new ThreadLocal<>();

    /**
     * Applies the HTTP method and any body to a builder; execute calls it once per attempt, and
     * again after each redirect.
     */
    public interface RequestSetter {
        void setup(Request.Builder builder) throws IOException, ScspException;
    }

    public OkHttpNetworkImpl(Predicate<String> networkPermission) {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .writeTimeout(60000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(false)
                .build();
        this.networkPermission = networkPermission;
    }

    static boolean acceptAll(Call call) {
        return true;
    }

    static String identity(String value) {
        return value;
    }

    /**
     * Matches the hash that NetworkStatusListener received in onStarted and onClosed, so
     * close(int) can cancel one call.
     */
    private static boolean matchesHash(int hash, Call call) {
        return call.hashCode() == hash;
    }

    private static void reportError(HttpRequest request, ScspException e) throws Throwable {
        request.error(e.rcode);
    }

    /**
     * Reports the generic network failure code 60000004, the same code execute uses when it wraps
     * non-Scsp failures.
     */
    static void reportNetworkFailure(HttpRequest request) throws Throwable {
        request.error(60000004);
    }

    static void closeStream(Holder<InputStream> holder) throws Throwable {
        holder.get().close();
    }

    static void closeResponse(Holder<Response> holder) throws Throwable {
        holder.get().close();
    }

    /**
     * Runs from execute's finally to take the call out of the queue and to pair the listener's
     * onStarted with an onClosed for the same hash.
     */
    private static void removeCall(OkHttpNetworkImpl impl, Holder<Call> holder, HttpRequest request) {
        impl.callQueue.remove(holder.get());
        impl.logger.i("call is removed.");
        NetworkStatusListener networkStatusListener = request.getNetworkStatusListener();
        if (networkStatusListener != null) {
            networkStatusListener.onClosed(holder.get().hashCode());
        }
    }

    static String describeHeaders(Response response) {
        return "header : " + response.headers();
    }

    static String describeProtocol(Response response) {
        return "protocol: " + response.protocol();
    }

    static String gzipEncodingName() {
        return "contentEncoding GZIP";
    }

    static String brEncodingName() {
        return "contentEncoding BR";
    }

    /**
     * PATCH and PUT send only part 0 as the body.
     */
    static void applyPatch(HttpRequest request, Request.Builder builder) throws IOException, ScspException {
        builder.patch(RequestBodyFactory.get(request, request.getContent(0), request.getContentType(0)));
    }

    static void applyPost(HttpRequest request, Request.Builder builder) throws IOException, ScspException {
        // Two or more parts become a multipart form body; a single part is sent as a plain body
        // built from part 0.
        if (request.getPartCount() > 1) {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < request.getPartCount(); i++) {
                Map<String, String> headers = request.getPartHeaders(i);
                RequestBody requestBody = RequestBodyFactory.get(request, request.getContent(i), request.getContentType(i));

                if (headers != null) {
                    Headers.Builder headBuilder = new Headers.Builder();
                    // addUnsafeNonAscii lets part header values carry non-ASCII text without the
                    // builder rejecting it.
                    headers.forEach(headBuilder::addUnsafeNonAscii);
                    multipartBuilder.addPart(MultipartBody.Part.create(headBuilder.build(), requestBody));
                } else {
                    multipartBuilder.addPart(MultipartBody.Part.create(requestBody));
                }
            }
            builder.post(multipartBuilder.build());
        } else {
            builder.post(RequestBodyFactory.get(request, request.getContent(0), request.getContentType(0)));
        }
    }

    static void applyPut(HttpRequest request, Request.Builder builder) throws IOException, ScspException {
        builder.put(RequestBodyFactory.get(request, request.getContent(0), request.getContentType(0)));
    }

    /**
     * Each verb refuses to start while a close sweep runs, then delegates to execute with a setter
     * for its method.
     */
    @Override
    public void delete(HttpRequest request, StreamListener listener) throws ScspException {
        checkNetworkClosing();
        execute(request, new RequestMethodSetter(RequestMethodSetter.DELETE), listener);
    }

    @Override
    public void get(HttpRequest request, StreamListener listener) throws ScspException {
        checkNetworkClosing();
        execute(request, new RequestMethodSetter(RequestMethodSetter.GET), listener);
    }

    @Override
    public void head(HttpRequest request, StreamListener listener) throws ScspException {
        checkNetworkClosing();
        execute(request, new RequestMethodSetter(RequestMethodSetter.HEAD), listener);
    }

    @Override
    public void patch(HttpRequest request, StreamListener listener) throws ScspException {
        checkNetworkClosing();
        execute(request, new RequestBodySetter(request, RequestBodySetter.PATCH), listener);
    }

    @Override
    public void post(HttpRequest request, StreamListener listener) throws ScspException {
        checkNetworkClosing();
        execute(request, new RequestBodySetter(request, RequestBodySetter.POST),listener);
    }

    @Override
    public void put(HttpRequest request, StreamListener listener) throws ScspException {
        checkNetworkClosing();
        execute(request, new RequestBodySetter(request, RequestBodySetter.PUT), listener);
    }

    @Override
    public void close() {
        // Accepts every call, so all calls in the queue at sweep time are cancelled.
        close(new CallFilter(CallFilter.ACCEPT_ALL));
    }

    @Override
    public void close(int hash) {
        // hash is the value that was handed to NetworkStatusListener for the call to stop.
        close(call -> matchesHash(hash, call));
    }

    private void close(Predicate<? super Call> predicate) {
        // The sweep runs on its own thread, so close returns at once and cancellation may finish
        // after the caller continues.
        new Thread(() -> closeMatchingCalls(predicate), "CLOSE_NETWORK").start();
    }

    /**
     * The body of a close sweep, for a runnable that holds the network and the filter.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void closeMatching(OkHttpNetworkImpl network, Predicate predicate) {
        network.closeMatchingCalls(predicate);
    }

    /**
     * Holds CLOSING_LOCK for the whole sweep, so checkNetworkClosing rejects new requests in the
     * meantime. Cancelling a call makes its blocking execute throw, and that request's own execute
     * then removes the call from the queue; calls started after the sweep are not affected.
     */
    private void closeMatchingCalls(Predicate<? super Call> predicate) {
        synchronized (CLOSING_LOCK) {
            isClosing = true;
            logger.i("close request.");
            for (Call call : callQueue) {
                logger.i("finding connection to close." + call.hashCode());
                if (predicate.test(call)) {
                    FaultBarrier.run(call::cancel);
                    logger.i("Connection is closed.");
                }
            }
            isClosing = false;
        }
    }

    /**
     * Checked only when a request starts; a request already past this point keeps running unless a
     * sweep cancels its call.
     */
    private void checkNetworkClosing() throws ScspException {
        synchronized (CLOSING_LOCK) {
            if (isClosing) {
                throw new ScspException(60000004, "Network is closing, try again later.");
            }
        }
    }

    private Call createCall(HttpRequest request, Request request1) {
        int timeOut = request.getTimeOut();
        // Requests with the default 60000 ms timeout share the main client; any other value, say
        // 30000, builds a derived client that uses it for connect, read and write.
        if (timeOut != 60 * 1000) {
            OkHttpClient tempClient = okHttpClient.newBuilder()
                    .connectTimeout(timeOut, TimeUnit.MILLISECONDS)
                    .readTimeout(timeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeOut, TimeUnit.MILLISECONDS)
                    .build();
            return tempClient.newCall(request1);
        } else {
            return okHttpClient.newCall(request1);
        }
    }

    /**
     * Builds one debug line from all request headers: {a=1, b=2} gives "[name][hash][ header -
     * a:1,b:2 ]" once the trailing comma is cut, and an empty map gives the NONE form. Key order
     * follows the HashMap.
     */
    private static String formatHeaders(final Map<String, String> map, final HttpRequest request) {
        final StringBuilder builder = new StringBuilder();
        for (String key : map.keySet()) {
            builder.append(key).append(':').append(map.get(key)).append(',');
        }
        if (builder.length() > 0) {
            return "[" + request.getName() + "][" + request.hashCode() + "][" + " header - " + builder.substring(0, builder.length() - 1) + " ]";
        } else {
            return "[" + request.getName() + "][" + request.hashCode() + "][ header - NONE]";
        }
    }

    private void printHeader(HttpRequest request, Map<String, String> map) {
        logger.d(() -> formatHeaders(map, request));
    }

    /**
     * Runs one request synchronously and follows redirects by calling itself on the same thread.
     * The stream listener gets the body only during this call; the stream is closed in finally
     * once onStream returns.
     */
    private void execute(HttpRequest request, RequestSetter setter, StreamListener listener) throws ScspException {
        // Fails before any logging or queueing, so a refused URL never reaches the listener hooks.
        if (!networkPermission.test(request.getUrl())) {
            throw new ScspException(80300002, "Network is not allowed.");
        }
        // Tags this thread's socket traffic for Android's per-tag network statistics.
        TrafficStats.setThreadStatsTag(1);
        FaultBarrier.run(() -> request.logStart("NetworkStart"));
        // Headers are copied into a map, so a key repeated across header indexes keeps only its
        // last value.
        Map<String, String> headers = new HashMap<>();
        int count = request.getHeaderCount();
        for (int i = 0; i < count; i++) {
            headers.put(request.getHeaderKey(i), request.getHeaderValue(i));
        }

        printHeader(request, headers);
        logger.i(String.format("[%s][%s][%s][%s]", request.getName(), request.hashCode(), request.getAnonymizedUrl(), ScspCorePreferences.get().dvcId.get()));

        Holder<Call> callHolder = new Holder<>();

        Holder<Response> responseHolder = new Holder<>();

        Holder<InputStream> inputStreamHolder = new Holder<>();

        // Only the first execute on a thread creates the redirect set; the recursive calls for
        // redirects share it, and only this outermost call clears it.
        final boolean outermost = redirectedUrls.get() == null;
        if (outermost) {
            redirectedUrls.set(new HashSet<>());
        }
        try {
            Request.Builder requestBuilder = new Request.Builder().url(request.getUrl());
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
            // The setter builds the body from the request again on every attempt, including each
            // redirect.
            setter.setup(requestBuilder);

            final Call call = createCall(request, requestBuilder.build());
            callHolder.hold(call);
            // Registered before execute, so a close sweep can cancel the call while it blocks.
            callQueue.add(call);
            logger.i("call is added.");
            NetworkStatusListener networkStatusListener = request.getNetworkStatusListener();
            if (networkStatusListener != null) {
                networkStatusListener.onStarted(call.hashCode());
            }

            // Blocks this thread until the response headers arrive or the call fails or is
            // cancelled.
            responseHolder.hold(call.execute());
            logger.d(new ResponseDescriber(responseHolder.get(), 0));

            final int rcode = responseHolder.get().code();
            // Case-insensitive keys let callers look up content-type or Content-Type alike.
            final Map<String, List<String>> mappedHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            mappedHeaders.putAll(responseHolder.get().headers().names().stream().filter(new CallFilter(CallFilter.NON_NULL)).collect(Collectors.toMap(new HeaderNameMapper(), (name) -> responseHolder.get().headers(name))));

            // An extra entry holding the status code as text, for example ["200"].
            mappedHeaders.put("HTTP_STATUS", Collections.singletonList(Integer.toString(rcode)));
            logger.d(new ResponseDescriber(responseHolder.get(), 1));
            // There are three outcomes: a code accepted by ResponseUtil.responsible streams the
            // body, a redirect code is followed once per URL, and anything else goes to the error
            // listener.
            if (ResponseUtil.responsible().test(rcode)) {
                String contentEncoding = responseHolder.get().header("Content-Encoding");
                if (responseHolder.get().body() != null) {
                    InputStream inputStream = responseHolder.get().body().byteStream();
                    // With no listener the body is left unread and is closed in finally.
                    if (listener != null) {
                        // The header is lowercased and trimmed, so " GZIP " matches; the decoding
                        // wrapper is held so that finally closes it.
                        if (!TextUtils.isEmpty(contentEncoding) && "gzip".equals(contentEncoding.toLowerCase(Locale.getDefault()).trim())) {
                            logger.d(new EncodingNameSupplier(EncodingNameSupplier.GZIP));
                            inputStream = new GZIPInputStream(inputStream);
                            inputStreamHolder.hold(inputStream);
                        } else if (!TextUtils.isEmpty(contentEncoding) && "br".equals(contentEncoding.toLowerCase(Locale.getDefault()).trim())) {
                            logger.d(new EncodingNameSupplier(EncodingNameSupplier.BR));
                            inputStream = new BrotliInputStream(inputStream);
                            inputStreamHolder.hold(inputStream);
                        }
                        listener.onStream(request, mappedHeaders, inputStream);
                    }
                }
            } else if (ResponseUtil.redirected().test(rcode) && redirectedUrls.get().add(request.getUrl())) {
                String location = responseHolder.get().header("Location");
                logger.i("[" + request.getName() + "][" + request.hashCode() + "][redirected]");
                logger.d(() -> "[" + request.getName() + "][" + request.hashCode() + "][" + location + "][redirected]");
                // The same HttpRequest is reused, with its URL replaced by the Location header.
                request.setUrl(location);
                // The redirect response is closed before recursing, so its connection is released
                // before the next request.
                FaultBarrier.run(new HolderCloser(responseHolder, 1), true);
                execute(request, setter, listener);
            } else {
                // The error body, if any, stays open only until finally closes the response.
                InputStream stream = responseHolder.get().body() != null ? responseHolder.get().body().byteStream() : null;
                errorListener.onError(request, mappedHeaders, rcode, stream);
            }
            FaultBarrier.run(() -> request.logFinish("NetworkFinish"));
        } catch (ScspException e) {
            // Reports the exception's own code to the request and rethrows it unchanged.
            FaultBarrier.run(() -> reportError(request, e));
            throw e;
        } catch (Throwable e) {
            // Any other failure, including cancellation by a close sweep, is reported as 60000004
            // and wrapped in an ScspException.
            FaultBarrier.run(new RequestBodySetter(request, RequestBodySetter.COMMON));
            throw new ScspException(60000004, "IOException occurred during network use.", e);
        } finally {
            // Cleanup runs in this order: decoding stream, then response, then queue removal and
            // onClosed.
            FaultBarrier.run(new HolderCloser(inputStreamHolder, 0), true);
            FaultBarrier.run(new HolderCloser(responseHolder, 1), true);
            FaultBarrier.run(() -> removeCall(this, callHolder, request));
            // Clearing only at the outermost level keeps the set for the rest of a redirect chain
            // and leaves no state behind on the thread.
            if (outermost) {
                redirectedUrls.remove();
            }
        }
    }
}
