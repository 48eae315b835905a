/*
 * Serves a cloud resource list and a notice zip from a local HTTP server, binds the companion
 * service, and asks it for the privacy text. Each test either reads the text straight from the
 * assets or first starts an update and waits for the unpacked file. The served map table's version
 * is read from a field when each request arrives, so a test sets it before downloading and the
 * service then picks either the download or the assets. Teardown stops the server and restores the
 * server URL and the default locale.
 */
package com.samsung.android.companionservice.oobe.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.TelephonyManager;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.scsp.framework.core.Scsp;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import host.AppTestRunner;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The privacy notice's text for the phone's region and language, as the setup's terms screen and
 * the reagree dialog ask the companion service for it: from the app's assets, or from the cloud's
 * download when its map table is newer.
 */
@RunWith(AppTestRunner.class)
public class PrivacyNoticeTextTest {
    /**
     * Kept different from any asset text, so an equal result can only have come from the download.
     */
    private static final String DOWNLOADED = "Downloaded privacy notice, version P3.2.0.";

    private final Application app = RuntimeEnvironment.getApplication();
    private final Locale locale = Locale.getDefault();
    private HttpServer server;
    private ICompanionServiceInterface service;
    /**
     * Written on the test thread and read on the server's handler thread while it builds the zip,
     * so it is volatile.
     */
    private volatile int version;

    /** Stands in for the cloud's content-delivery server: the notice files' resource list and zip. */
    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, and binding to loopback keeps the server local
        // to the test.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Returns one zip resource whose download path matches the second context below, so the
        // client fetches the zip from this same server.
        server.createContext("/odm/v1/resources/kids-watch-privacy-notice-files-9c07", exchange -> send(exchange,
                ("{\"id\":\"r1\",\"etag\":\"e1\",\"status\":200,\"resources\":[{\"name\":\"wearable_privacy_notice_files\","
                        + "\"extension\":\"zip\",\"size\":1,\"downloadApi\":\"/files/pn.zip\"}]}").getBytes(StandardCharsets.UTF_8)));
        server.createContext("/files/pn.zip", exchange -> send(exchange, zip()));
        server.start();
        // Points the cloud client at this server's host and port; teardown sets it back to null.
        Scsp.setServerUrl("http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort());

        IBinder[] bound = new IBinder[1];
        app.bindService(new Intent("com.samsung.android.hostmanager.service.IUWRHostManager").setPackage(app.getPackageName()),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder binder) {
                        bound[0] = binder;
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
        // The service connection is delivered through the main looper, so bound[0] is set only
        // after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        service = ICompanionServiceInterface.Stub.asInterface(bound[0]);
    }

    @After
    public void tearDown() {
        server.stop(0);
        Scsp.setServerUrl(null);
        // The locale test changes the default, so restoring it keeps the other tests from seeing
        // German.
        Locale.setDefault(locale);
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        // Sends the exact body length, and closing the stream in the try block ends the exchange.
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Built again for each request, so the map table carries whatever version the running test has
     * set.
     */
    private byte[] zip() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("wearable_privacy_notice_map_table.json"));
            // The key maps the US English entry to us.txt, the file that download() waits for.
            zip.write(("{\"version\":" + version + ",\"file_map_table\":{\"[P03][English_US]\":\"us.txt\"}}").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("us.txt"));
            zip.write(DOWNLOADED.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    private String asset(String name) throws IOException {
        try (InputStream in = app.getAssets().open("privacy_notice/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The download runs on its own thread and hands its answer to the main thread, which unpacks the files. */
    private void download() throws Exception {
        service.executePrivacyNoticeUpdate();
        File text = new File(app.getFilesDir(), "privacy_notice/files/us.txt");
        // Waits up to 100 rounds of 100 ms; the length check stops a file that exists but is only
        // partly written from ending the wait early.
        for (int i = 0; i < 100 && !(text.exists() && DOWNLOADED.length() == text.length()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test here if the file never appeared within the wait.
        assertTrue(text.exists());
    }

    @Test
    public void aUsPhoneReadsItsRegionsNoticeFromTheAssets() throws Exception {
        assertEquals(asset("privacy_notice_us.txt"), service.getPrivacyText(false));
    }

    @Test
    public void aNewerDownloadedNoticeIsReadInsteadOfTheAssets() throws Exception {
        // With 12 the download counts as newer than the assets' table, as this test expects.
        version = 12;
        download();

        assertEquals(DOWNLOADED, service.getPrivacyText(false));
    }

    @Test
    public void aDownloadNoNewerThanTheAssetsLeavesTheAssetsNotice() throws Exception {
        // With 1 the download is no newer than the assets, so the assets' notice stays in use.
        version = 1;
        download();

        assertEquals(asset("privacy_notice_us.txt"), service.getPrivacyText(false));
    }

    @Test
    public void aLanguageWithNoNoticeOfItsOwnReadsItsRegionsNotice() throws Exception {
        // a German phone in Germany: the key [P02][German] names no file, so its region's [P02] answers
        Locale.setDefault(Locale.GERMANY);
        // Sets the network country as well as the locale, so the region comes out German too.
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("de");

        assertEquals(asset("privacy_notice_eu.txt"), service.getPrivacyText(false));
    }
}
