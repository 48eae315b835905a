/*
 * Logs each HTTP request and response through SubsLog and masks identifiers unless the level is
 * ENG. intercept writes the request line, headers and body, proceeds down the chain and times the
 * call, then logs the response line, headers and body. At USER level, URLs are rebuilt by
 * removeSensitiveDataFromURL and bodies pass through removeSensitiveDataFromResponseBody, which
 * chooses a JSON or an XML masker. All masking ends in hideInformationExceptLast4Digit. The
 * response body is buffered, and only clones or a decompressed copy of it are read, so the caller
 * still receives the full body.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest;

import androidx.browser.trusted.c;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import unnamed.StringFormatter;

public final class SecureHttpLoggingInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        USER,
        ENG
    }

    /**
     * Volatile so that a level set from another thread is seen by the next intercept call.
     */
    private volatile Level level = Level.USER;

    /**
     * Returns this so calls can be chained. Null is rejected because intercept compares the stored
     * level against ENG.
     */
    public SecureHttpLoggingInterceptor setLevel(Level level) {
        if (level == null) throw new NullPointerException(
                "level == null. Use SecureHttpLoggingInterceptor.Level.USER instead.");
        this.level = level;
        return this;
    }

    public Level getLevel() {
        return level;
    }

    /**
     * Appends name=value& to uri and masks the value when the name is in queryParams, matching
     * names case-sensitively. Example: with "token" listed, the value "abcdefgh" appends
     * "token=(*X4)efgh&". A null value, which OkHttp reports for a parameter given without "=",
     * appends nothing.
     */
    public static void appendQueryParam(ArrayList queryParams, String queryName, StringBuilder uri,
            String queryValue) {
        if (queryValue == null) {
            return;
        }
        if (!queryParams.contains(queryName)) {
            uri.append(queryName)
                    .append("=")
                    .append(queryValue)
                    .append("&");
        } else {
            uri.append(queryName)
                    .append("=")
                    .append(hideInformationExceptLast4Digit(queryValue))
                    .append("&");
        }
    }

    /**
     * Serializes the DOM with a default identity Transformer. On TransformerException the stack
     * trace is printed and null is returned.
     */
    private String convertDocumentToString(Document responseXmlDocument) {
        String result = null;
        StringWriter writer;
        TransformerFactory factory = TransformerFactory.newInstance();
        try {
            Transformer transformer = factory.newTransformer();
            DOMSource source = new DOMSource(responseXmlDocument);
            writer = new StringWriter();
            StreamResult outputTarget = new StreamResult(writer);
            transformer.transform(source, outputTarget);
            result = writer.getBuffer().toString();
        } catch (TransformerException transformerException) {
            transformerException.printStackTrace();
        }
        return result;
    }

    /**
     * Masks listed keys in place, walking arrays and objects recursively. A nested object or array
     * is cleaned first and then, if its own key is listed, replaced whole by the masked text of
     * its JSON. Keys match exactly and case-sensitively, and the caller re-serializes the mutated
     * tree afterwards.
     */
    private void handleJsonData(JsonElement responseJsonData) {
        ArrayList<String> jsonTags = new ArrayList<>(Arrays.asList("aka-challenge",
                "aka-token", "app-token", "websheet-session-token", "mgmt-token",
                "eid", "iccid", "msisdn", "device-id", "imsi-eap"));

        if (responseJsonData instanceof JsonArray) {
            JsonArray jsonArray = responseJsonData.getAsJsonArray();
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonElement jsonArrayElement = jsonArray.get(i);
                handleJsonData(jsonArrayElement);
            }
            return;

        } else if (responseJsonData instanceof JsonObject) {
            JsonObject jsonObject = responseJsonData.getAsJsonObject();
            for (String key : jsonObject.keySet()) {

                JsonElement childJsonElement = jsonObject.get(key);
                if (childJsonElement != null) {
                    if (!(childJsonElement instanceof JsonPrimitive)) {
                        handleJsonData(childJsonElement);
                    }
                    if (jsonTags.contains(key)) {
                        // addProperty overwrites a key that already exists, so no key is added to
                        // the object while its key set is being iterated.
                        jsonObject.addProperty(key, hideInformationExceptLast4Digit(
                                childJsonElement instanceof JsonPrimitive
                                        ? childJsonElement.getAsString()
                                        : childJsonElement.toString()));
                    }
                } else {
                    SubsLog.d("childJsonElement is null");
                    continue;
                }
            }
        }
    }

    /**
     * Masks the value attribute of every parm element whose name attribute is listed, so a token
     * value "abcdefgh" becomes "(*X4)efgh". Parse errors are only printed, and the result is the
     * serialization of whatever document was built, which may be null.
     */
    private String handleXmlData(String body) {
        ArrayList<String> xmlTags = new ArrayList<String>(Arrays.asList("EAP-AKA Challenge",
                "token", "ICCID", "SubscriptionServiceUserData"));
        Document xmlDocument = null;
        Node attributeNode;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Reject DOCTYPE declarations so that no external entity is resolved
            try {
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                SubsLog.d("disallow-doctype-decl is not supported");
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            InputSource is = new InputSource(new StringReader(body));
            xmlDocument = builder.parse(is);
            NodeList list = xmlDocument.getElementsByTagName("parm");
            for (int i = 0; i < list.getLength(); i++) {
                Node nNode = list.item(i);
                attributeNode = nNode.getAttributes().getNamedItem("name");
                if (attributeNode != null) {
                    if (xmlTags.contains(attributeNode.getNodeValue())) {
                        attributeNode = nNode.getAttributes().getNamedItem("value");
                        if (attributeNode != null) {
                            String nodeValue = attributeNode.getNodeValue();
                            attributeNode.setNodeValue(hideInformationExceptLast4Digit(nodeValue));
                        }
                    }
                } else {
                    SubsLog.d("attributeNode is null");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertDocumentToString(xmlDocument);
    }

    /**
     * Keeps only the last four characters and prefixes them with a count of the hidden ones, so
     * "12345678" gives "(*X4)5678". A value of four characters or fewer is fully starred, so "abc"
     * gives "***". Null returns null.
     */
    private static String hideInformationExceptLast4Digit(String value) {
        String hideString = null;
        if (value != null) {
            if (value.length() > 4) {
                hideString = new StringBuilder("(").append("*X" + (value.length() - 4)).
                        append(")").append(value.substring(value.length() - 4)).toString();
            } else {
                StringBuilder start = new StringBuilder(value);

                for (int i = 0; i < start.length(); i++) {
                    start.setCharAt(i, '*');
                }
                hideString = start.toString();
            }
        }
        return hideString;
    }

    /**
     * A heuristic that inspects at most the first 64 bytes and decodes up to 16 code points. Any
     * ISO control character that is not whitespace marks the data as binary. An empty buffer
     * counts as text. EOFException, raised when a multi-byte character is incomplete within the
     * copied prefix, counts as binary. The source buffer is only copied, never read.
     */
    public static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    return true;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    /**
     * On eng builds, judged by SubsLog.isEngBuild rather than by Level, every remaining header is
     * logged as is. Otherwise a header named exactly as an entry in headerList, here
     * X-Android-Cert, has its value masked.
     */
    private void logHeaderExcludingSensitive(String name, String value, Headers headers, int i) {
        String messageLog = name + ": " + value;
        String XANDROIDCERT = "X-Android-Cert";
        ArrayList<String> headerList = new ArrayList<>(Arrays.asList(XANDROIDCERT));

        // Content-Type and Content-Length are logged together with the request body
        if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(
                name)) {
            if (SubsLog.isEngBuild() || !headerList.contains(name)) {
                SubsLog.d(messageLog);
            } else {
                SubsLog.d(new StringBuilder(name).append(": ").
                        append(hideInformationExceptLast4Digit(value)).toString());
            }
        }
    }

    /**
     * Treats text containing both "{" and "}" as JSON and anything else as XML. Any exception
     * while parsing or masking replaces the body with an empty string, so the raw text is not
     * logged. The XML path catches its own errors first.
     */
    private String removeSensitiveDataFromResponseBody(String bodyString) {
        try {
            if (bodyString.contains("}") && bodyString.contains("{")) {
                JsonElement responseJsonData = com.google.android.gms.maps.internal.g_2.H(bodyString);
                handleJsonData(responseJsonData);
                bodyString = responseJsonData.toString();
            } else {
                bodyString = handleXmlData(bodyString);
            }
        } catch (Exception e) {
            SubsLog.e("json/xml parsing error");
            bodyString = "";
        }

        return bodyString;
    }

    /**
     * Rebuilds the URL from the scheme, the host, the encoded path and a masked query, leaving out
     * userinfo and fragment. The port is kept only when it differs from the scheme's default, so
     * https on 443 prints no port and on 8443 prints ":8443". Each value of a repeated parameter
     * is appended separately.
     */
    private String removeSensitiveDataFromURL(HttpUrl url) {
        ArrayList<String> queryParameters = new ArrayList<String>(
                Arrays.asList("IMSI_EAP", "EAP_PAYLD", "EAP_ID", "IMSI",
                        "token", "terminal_id", "terminal_iccid",
                        "companion_terminal_id", "companion_terminal_iccid", "companion_terminal_eid",
                        "NotEnabledUserData", "notif_token", "eid", "SubscriptionServiceUserData",
                        "ICCID", "imei", "key", "email"));
        StringBuilder uri = c.s("?");
        for (String name : url.queryParameterNames()) {
            url.queryParameterValues(name).forEach(
                    s -> appendQueryParam(queryParameters, name, uri, s));
        }
        // appendQueryParam leaves a trailing "&" after every parameter. That case and the bare "?"
        // left when there are no parameters are handled separately, and the bare "?" becomes an
        // empty query.
        String queryString = uri.toString();
        if (StringFormatter.charFromEnd(1, queryString) == '&') {
            queryString = androidx.constraintlayout.widget.a_2.d(1, 0, queryString);
        } else if (queryString.length() == 1) {
            queryString = "";
        }

        if (url.port() != HttpUrl.defaultPort(url.scheme())) {
            return url.scheme() + "://" + url.host() + ":" + url.port() + url.encodedPath()
                    + queryString;
        } else {
            return url.scheme() + "://" + url.host() + url.encodedPath() + queryString;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read once so that a concurrent setLevel cannot switch masking halfway through one
        // exchange.
        Level level = this.level;

        Request request = chain.request();

        // Only ENG logs bodies verbatim. USER still logs them, after masking.
        boolean logBody = (level == Level.ENG);

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        Connection connection = chain.connection();
        String requestStartMessage = "--> "
                + request.method()
                + ' '
                + (level == Level.ENG ? request.url() : removeSensitiveDataFromURL(request.url()))
                + (connection != null ? " " + connection.protocol() : "");

        SubsLog.d(requestStartMessage);
        if (hasRequestBody) {
            if (requestBody.contentType() != null) {
                SubsLog.d("Content-Type: " + requestBody.contentType());
            }
            if (requestBody.contentLength() != -1) {
                SubsLog.d("Content-Length: " + requestBody.contentLength());
            }
        }

        Headers headers = request.headers();
        for (int i = 0, count = headers.size(); i < count; i++) {
            String name = headers.name(i);
            String value = headers.value(i);
            logHeaderExcludingSensitive(name, value, headers, i);
        }

        if (!hasRequestBody) {
            SubsLog.d("--> END " + request.method());
        } else if (bodyHasUnknownEncoding(request.headers())) {
            SubsLog.d("--> END " + request.method() + " (encoded body omitted)");
        } else {
            final Buffer buffer = new Buffer();
            // The body is written into a local buffer used only for logging.
            requestBody.writeTo(buffer);

            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                // The charset of the content type is used when it is present, and UTF-8 is the
                // fallback.
                charset = contentType.charset(UTF8);
            }

            SubsLog.d("");
            if (isPlaintext(buffer)) {
                if (logBody) {
                    SubsLog.d(buffer.readString(charset));
                } else {
                    // Request bodies go through the same masker as response bodies.
                    SubsLog.d(removeSensitiveDataFromResponseBody(buffer.readString(charset)));
                }
                SubsLog.d(
                        "--> END "
                                + request.method()
                                + " ("
                                + requestBody.contentLength()
                                + "-byte body)");
            } else {
                SubsLog.d(
                        "--> END "
                                + request.method()
                                + " (binary "
                                + requestBody.contentLength()
                                + "-byte body omitted)");
            }
        }

        // Measures only the chain.proceed call, not the logging around it.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            // The failure is logged and rethrown unchanged, so callers see the same exception.
            SubsLog.d("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        // Read before buffering. A value of -1 means the length is unknown, and the body can still
        // be logged below.
        long contentLength = responseBody.contentLength();
        SubsLog.d("<-- "
                + response.code()
                + (response.message().isEmpty() ? "" : ' ' + response.message())
                + ' '
                + (level == Level.ENG ? response.request().url() : removeSensitiveDataFromURL(
                response.request().url()))
                + " ("
                + tookMs
                + "ms)");

        Headers responseHeaders = response.headers();
        for (int i = 0, count = responseHeaders.size(); i < count; i++) {
            // Response headers are printed unfiltered, unlike request headers.
            SubsLog.d(responseHeaders.name(i) + ": " + responseHeaders.value(i));
        }

        if (!HttpHeaders.hasBody(response)) {
            SubsLog.d("<-- END HTTP");
        } else if (bodyHasUnknownEncoding(response.headers())) {
            SubsLog.d("<-- END HTTP (encoded body omitted)");
        } else {
            BufferedSource source = responseBody.source();
            // Buffers the whole body without consuming it, so the returned response still delivers
            // every byte.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();

            Long gzippedLength = null;
            if ("gzip".equalsIgnoreCase(responseHeaders.get("Content-Encoding"))) {
                // The compressed size is kept for the END line. buffer is then replaced by a
                // decompressed copy made from a clone, which leaves the response's own buffer
                // compressed and unread.
                gzippedLength = buffer.size();
                GzipSource gzippedResponseBody = null;
                try {
                    gzippedResponseBody = new GzipSource(buffer.clone());
                    buffer = new Buffer();
                    buffer.writeAll(gzippedResponseBody);
                } finally {
                    if (gzippedResponseBody != null) {
                        gzippedResponseBody.close();
                    }
                }
            }

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            if (!isPlaintext(buffer)) {
                SubsLog.d("");
                SubsLog.d("<-- END HTTP (binary " + buffer.size() + "-byte body omitted)");
                return response;
            }

            // A declared length of 0 suppresses the text, while -1 (unknown) still prints it.
            // Reading a clone keeps buffer.size() intact for the END line.
            if (contentLength != 0) {
                SubsLog.d("");
                if (logBody) {
                    SubsLog.d(buffer.clone().readString(charset));
                } else {
                    SubsLog.d(removeSensitiveDataFromResponseBody(buffer.clone().readString(charset)));
                }
            }

            // Example: a 120-byte gzip body that inflates to 480 bytes logs "(480-byte,
            // 120-gzipped-byte body)".
            if (gzippedLength != null) {
                SubsLog.d("<-- END HTTP ("
                        + buffer.size()
                        + "-byte, "
                        + gzippedLength
                        + "-gzipped-byte body)");
            } else {
                SubsLog.d("<-- END HTTP (" + buffer.size() + "-byte body)");
            }
        }

        return response;
    }

    /**
     * A missing header, identity and gzip (in any case) count as known. Anything else, such as
     * deflate, is reported as unknown.
     */
    private boolean bodyHasUnknownEncoding(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null
                && !contentEncoding.equalsIgnoreCase("identity")
                && !contentEncoding.equalsIgnoreCase("gzip");
    }
}
