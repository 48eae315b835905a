/*
 * Feeds the firmware listener service a DL message from the watch and checks what the phone does
 * with it. A local HTTP server answers Range requests from a 3,000-byte package and records each
 * Range header. The test compares the downloaded file with the package, and reads the copy to the
 * watch from the socket port the phone logs. setUp registers free storage and Wi-Fi, reports the
 * watch connected, opens the update menu, creates the service and deletes any leftover update
 * file.
 */
package com.samsung.android.companionapps.softwareupdate.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.p2p.WifiP2pInfo;
import android.os.Environment;
import android.os.Looper;
import com.samsung.android.companionapps.softwareupdate.copy.WIFIDirectManager;
import com.samsung.android.companionapps.softwareupdate.service.FotaCompanionListenerService;
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;
import com.samsung.android.companionservice.aidl.connection.ConnectionType;
import com.sun.net.httpserver.HttpServer;
import host.AppStart;
import host.AppTestRunner;
import host.WatchMessage;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The watch's "download this firmware" request (msgId DL, with the package URL and size): the phone
 * fetches the package over its Wi-Fi in byte ranges, into the update file it then copies to the
 * watch over Wi-Fi Direct. The firmware server is a stand-in on this machine.
 */
@RunWith(AppTestRunner.class)
public class DownloaderTest {
    /**
     * The handler reads groups 1 and 2 after find, so both bounds of the range must be present.
     */
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d+)");
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled in setUp with (i * 7) cast to byte, so byte 40 is 280 - 256 = 24; the pattern makes
     * any shifted or truncated copy fail the byte comparison.
     */
    private final byte[] firmware = new byte[3000];
    private final List<String> ranges = new ArrayList<>();
    private HttpServer server;
    private FotaCompanionListenerService service;

    @Before
    public void setUp() throws Exception {
        AppStart.awaitCompanions();
        for (int i = 0; i < firmware.length; i++) {
            firmware[i] = (byte) (i * 7);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/fw/update.zip", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            Matcher m = RANGE.matcher(range);
            m.find();
            int start = Integer.parseInt(m.group(1));
            // The end is clamped to the last byte. A request for bytes=2048-4095 gets bytes 2048
            // to 2999, which is 952 bytes, with status 206 for a partial answer.
            int end = Math.min(Integer.parseInt(m.group(2)), firmware.length - 1);
            exchange.sendResponseHeaders(206, end - start + 1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(firmware, start, end - start + 1);
            }
        });
        server.start();

        // the phone has room for the package and is on Wi-Fi
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        onNetwork(NetworkCapabilities.TRANSPORT_WIFI);

        // the host reports the watch connected and opens the firmware update menu
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("11:22:33:44:55:66");
        app.sendBroadcast(new Intent("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED")
                .putExtra("nodeId", "node-1").putExtra("device_address", "AA:BB:CC:DD:EE:FF")
                .putExtra("connection_status", new ConnectionStatus(true, ConnectionType.BLUETOOTH)));
        // Both broadcasts are delivered by the idle below, before the service is created, so the
        // watch counts as connected and the menu as opened when the DL message arrives.
        app.sendBroadcast(new Intent("wearable.SOFTWARE_UPDATE_" + app.getPackageName()).putExtra("caller", "settings"));
        shadowOf(Looper.getMainLooper()).idle();
        service = Robolectric.buildService(FotaCompanionListenerService.class).create().get();
        // Removes a file an earlier test may have left, so the length checks below see only this
        // test's download.
        new File(DownloadInfo.get().getFotaFilePath(app)).delete();
    }

    /**
     * Gives the active network exactly one transport plus internet capability, so the phone's
     * network check sees either Wi-Fi or mobile data alone.
     */
    private void onNetwork(int transport) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities network = ShadowNetworkCapabilities.newInstance();
        shadowOf(network).addTransportType(transport);
        shadowOf(network).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), network);
    }

    @After
    public void tearDown() {
        server.stop(0);
        app.sendBroadcast(new Intent("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED")
                .putExtra("nodeId", "node-1").putExtra("device_address", "AA:BB:CC:DD:EE:FF")
                .putExtra("connection_status", new ConnectionStatus(false, ConnectionType.BLUETOOTH)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 200 times at 50 ms, about 10 seconds, and runs main-looper tasks each round. It
     * returns quietly on timeout, so every caller follows it with its own assertion.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The watch's DL message: where the package is and how big (handled as it is received). */
    private File requestDownload() throws Exception {
        return requestDownload(false);
    }

    /**
     * Puts the server's URL, a peer-to-peer address, the package size and version, and the
     * Wi-Fi-only flag into data as JSON text. It then hands the message to the service and returns
     * the path the download writes to.
     */
    private File requestDownload(boolean wifiOnly) throws Exception {
        String url = "http://localhost:" + server.getAddress().getPort() + "/fw/update.zip";
        JSONObject data = new JSONObject().put("DL_Url", url).put("p2p_Address", "02:11:22:33:44:55")
                .put("firmware_size", firmware.length).put("firmware_version", "R960XXU1")
                .put("wifi_only_for_dl", wifiOnly);
        String json = new JSONObject().put("msgId", "DL").put("deviceId", "AABBCCDDEEFF").put("data", data.toString()).toString();
        // The deviceId is the connected watch's device_address without colons.
        service.onMessageReceived(WatchMessage.of("/wfota", "node-1", json, 7));
        return new File(DownloadInfo.get().getFotaFilePath(app));
    }

    @Test
    public void theFirmwareTheWatchNamesIsDownloaded() throws Exception {
        File update = requestDownload();
        await(() -> update.length() == firmware.length);

        assertArrayEquals(firmware, Files.readAllBytes(update.toPath()));
        assertEquals(true, ranges.get(0).startsWith("bytes=0-"));
        // the download ends by offering the copy to the watch: waited for, so that it comes in no later test
        copyPort();
    }

    /**
     * The copy's server socket port, which the phone sends the watch (and logs): the download's
     * thread opens the socket after it has written the file.
     */
    private static int copyPort() throws InterruptedException {
        // Scans the SoftwareUpdate log tag for a message containing port - and a number,
        // rechecking every 50 ms for up to 200 rounds, and fails if none appears.
        Pattern port = Pattern.compile("port - (\\d+)");
        for (int i = 0; i < 200; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SoftwareUpdate")) {
                Matcher m = port.matcher(item.msg);
                if (m.find()) {
                    return Integer.parseInt(m.group(1));
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no copy port was offered");
    }

    @Test
    public void theDownloadedFirmwareIsCopiedToTheWatchOverWifiDirect() throws Exception {
        File update = requestDownload();
        await(() -> update.length() == firmware.length);
        int port = copyPort();

        // the watch joined the phone's Wi-Fi Direct group (the platform's answer) and connects to the port
        WIFIDirectManager.get().onConnectionInfoAvailable(new WifiP2pInfo());
        byte[] received;
        try (Socket watch = new Socket(InetAddress.getLoopbackAddress(), port)) {
            watch.setSoTimeout(10000);
            // Asks for one byte more than the package holds. readNBytes stops at end of stream, so
            // getting exactly 3,000 matching bytes shows that the whole file came and the stream
            // then closed. The 10-second timeout keeps a stalled copy from hanging the test.
            received = watch.getInputStream().readNBytes(firmware.length + 1);
        }

        assertArrayEquals(firmware, received);
        // The wait allows the update file's removal to come after the socket has closed.
        await(() -> !update.exists());
        assertFalse(update.exists());
    }

    @Test
    public void aWifiOnlyPackageIsNotDownloadedOverMobileData() throws Exception {
        // With only mobile data and a package marked Wi-Fi-only, no Range request may reach the
        // server.
        onNetwork(NetworkCapabilities.TRANSPORT_CELLULAR);

        File update = requestDownload(true);

        assertTrue(ranges.isEmpty());
        assertFalse(update.exists());
    }

    @Test
    public void withoutRoomForThePackageNothingIsFetched() throws Exception {
        // With no free or available blocks, the phone must refuse before it makes any request.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 0, 0);

        File update = requestDownload();

        assertTrue(ranges.isEmpty());
        assertFalse(update.exists());
    }
}
