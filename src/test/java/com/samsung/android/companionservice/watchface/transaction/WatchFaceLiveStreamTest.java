package com.samsung.android.companionservice.watchface.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import com.google.android.libraries.wear.companion.common.images.RecyclableDrawable;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.google.android.libraries.wear.companion.watchfaces.FavoriteWatchFace;
import com.google.android.libraries.wear.companion.watchfaces.WatchFace;
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace;
import com.samsung.android.companionservice.capability.CapabilityExchangeMessageReceiver;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.companionservice.linker.WatchFaceCompanionLinker;
import com.samsung.android.companionservice.watchface.coroutine.MainThreadHandlerKt;
import com.samsung.android.companionservice.watchface.coroutine.WatchFaceMainHandlerKt;
import com.samsung.android.waterplugin.CompanionServiceClient;
import host.AppTestRunner;
import host.WatchMessage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

/**
 * Watch faces: the connected watch's available and favourite faces reach the companion service's binder API, also for a
 * watch the user switches to, before and after the other goes (the module stays connected); the phone's time zone change reaches the watch, and none while it is gone; after the watch's software went up, the phone asks it again for the faces' resources.
 */
@RunWith(AppTestRunner.class)
public class WatchFaceLiveStreamTest {
    /** Each test pairs a watch of its own: the connection layer announces an address and a node once. */
    private static int watches;
    private static final String PKG = "com.example.faces";
    private final String address = "5A:0A:00:00:0" + ++watches + ":09";
    private Application app;
    private Watch watch;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the watch face module's queues are one each for the JVM and run a block at a time: an earlier test's app can
        // leave them stalled, and this watch's face lists would wait behind it
        WatchFaceMainHandlerKt.getWatchFaceMainHandler().clear();
        MainThreadHandlerKt.getMainThreadHandler().clear();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        // paired watches outlive a test: an earlier test's watch, still connected, goes away, told of on this app's
        // connection thread (an earlier app's may have ended with its test)
        for (Object paired : (List<?>) CompanionSdk.getApiProvider().getWatchApi().getPairedWatches().a().a) {
            ((Watch) paired).isConnected().set(ConnectionState.DISCONNECTED);
        }
        WatchData.INSTANCE.setActivatedDevice(app, address);
        watch = new Watch("node-wf-9-" + watches, address, "Galaxy Watch");
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        shadowOf(Looper.getMainLooper()).idle();
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(List<ExWatchFace> faces) {
        List<String> names = new ArrayList<>();
        for (ExWatchFace face : faces) names.add(face.getClassName());
        Collections.sort(names);
        return names;
    }

    private static List<String> waitFor(Supplier<List<ExWatchFace>> read, List<String> expected) throws InterruptedException {
        List<String> seen = names(read.get());
        for (int i = 0; i < 100 && !seen.equals(expected); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            seen = names(read.get());
        }
        return seen;
    }

    /** The watch's faces of those names. */
    private static List<WatchFace> faces(String... names) {
        List<WatchFace> faces = new ArrayList<>();
        for (String name : names) {
            faces.add(new WatchFace(PKG, PKG + "." + name, name, true, false, List.of(), new RecyclableDrawable()));
        }
        return faces;
    }

    @Test
    public void theWatchsFacesReachTheBinderApi() throws Exception {
        List<WatchFace> available = faces("Analog", "Digital", "Photo");
        List<FavoriteWatchFace> favorites = new ArrayList<>();
        favorites.add(new FavoriteWatchFace(PKG, PKG + ".Digital", 7, "Digital", true, false, List.of(),
                new RecyclableDrawable(), new FavoriteWatchFace.ThirdPartyWatchFaceConfigModel(false)));
        watch.getWatchFacesModel().getAvailableWatchFaces().set(available);
        watch.getWatchFacesModel().getFavoriteWatchFaces().set(favorites);

        CompanionServiceClient client = CompanionServiceClient.INSTANCE;
        assertEquals(List.of(PKG + ".Analog", PKG + ".Digital", PKG + ".Photo"),
                waitFor(() -> client.getAvailableWatchFaceList(address), List.of(PKG + ".Analog", PKG + ".Digital", PKG + ".Photo")));
        assertEquals(List.of(PKG + ".Digital"), waitFor(() -> client.getFavoriteWatchFaceList(address), List.of(PKG + ".Digital")));
    }

    @Test
    public void aFaceThatTakesAnothersPlaceReachesTheBinderApi() throws Exception {
        CompanionServiceClient client = CompanionServiceClient.INSTANCE;
        // the watch lists its built-in emergency face too, which the phone leaves out
        WatchFace emergency = new WatchFace("com.samsung.android.watch.watchface.emergency",
                "com.samsung.android.watch.watchface.emergency.EmergencyWatchFaceService", "Emergency", false, false, List.of(),
                new RecyclableDrawable());
        List<WatchFace> before = faces("Analog", "Digital");
        before.add(emergency);
        watch.getWatchFacesModel().getAvailableWatchFaces().set(before);
        List<String> first = List.of(PKG + ".Analog", PKG + ".Digital");
        assertEquals(first, waitFor(() -> client.getAvailableWatchFaceList(address), first));

        // the user swaps a face for another: as many faces as before
        List<WatchFace> after = faces("Analog", "Photo");
        after.add(emergency);
        watch.getWatchFacesModel().getAvailableWatchFaces().set(after);

        List<String> swapped = List.of(PKG + ".Analog", PKG + ".Photo");
        assertEquals(swapped, waitFor(() -> client.getAvailableWatchFaceList(address), swapped));
    }

    @Test
    public void aWatchTheUserSwitchesToHasItsFacesReachTheBinderApiBeforeAndAfterTheOtherGoes() throws Exception {
        CompanionServiceClient client = CompanionServiceClient.INSTANCE;
        watch.getWatchFacesModel().getAvailableWatchFaces().set(faces("Analog"));
        assertEquals(List.of(PKG + ".Analog"), waitFor(() -> client.getAvailableWatchFaceList(address), List.of(PKG + ".Analog")));
        // the user switches to another watch, which connects while the first still is
        String other = "5A:0A:00:00:0" + watches + ":0A";
        WatchData.INSTANCE.setActivatedDevice(app, other);
        Watch second = new Watch("node-wf-10-" + watches, other, "Galaxy Watch");
        CompanionSdk.getApiProvider().getWatchApi().pair(second);
        shadowOf(Looper.getMainLooper()).idle();
        second.isConnected().set(ConnectionState.BLUETOOTH);
        second.getWatchFacesModel().getAvailableWatchFaces().set(faces("Photo"));
        assertEquals(List.of(PKG + ".Photo"), waitFor(() -> client.getAvailableWatchFaceList(other), List.of(PKG + ".Photo")));

        // the first goes away: the second's faces still reach, and the module stays connected
        long heard = logs("onConnectionStateChanged DISCONNECTED");
        watch.isConnected().set(ConnectionState.DISCONNECTED);
        second.getWatchFacesModel().getAvailableWatchFaces().set(faces("Analog", "Digital", "Photo"));

        List<String> all = List.of(PKG + ".Analog", PKG + ".Digital", PKG + ".Photo");
        assertEquals(all, waitFor(() -> client.getAvailableWatchFaceList(other), all));
        waitFor(() -> logs("onConnectionStateChanged DISCONNECTED") > heard);
        assertTrue(WatchFaceCompanionLinker.INSTANCE.isConnected());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    /** The log lines that read {@code msg}. */
    private static long logs(String msg) {
        return ShadowLog.getLogs().stream().filter(l -> msg.equals(l.msg)).count();
    }

    /** The time zone requests sent to the watch, as the watch face module logs them. */
    private static boolean timeZoneSent(String city) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("Send") && l.msg.contains("homeTimeZone=" + city));
    }

    @Test
    public void aTimeZoneChangeOnThePhoneReachesTheWatch() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        Settings.System.putString(app.getContentResolver(), "homecity_timezone", "Asia/Seoul");
        // the module sends the phone's time zone when it takes the watch up
        waitFor(() -> timeZoneSent("Asia/Seoul"));
        assertTrue(timeZoneSent("Asia/Seoul"));

        Settings.System.putString(app.getContentResolver(), "homecity_timezone", "Europe/Paris");
        app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));

        waitFor(() -> timeZoneSent("Europe/Paris"));
        assertTrue(timeZoneSent("Europe/Paris"));

        // with the watch gone, a change is sent to none
        long gone = logs("onDisconnected");
        watch.isConnected().set(ConnectionState.DISCONNECTED);
        waitFor(() -> logs("onDisconnected") > gone);
        Settings.System.putString(app.getContentResolver(), "homecity_timezone", "America/Lima");
        app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(timeZoneSent("America/Lima"));
    }

    /** The watch's capability report with its software version, as the watch sends it after each connection. */
    private void capabilityReport(String version) {
        Robolectric.buildService(CapabilityExchangeMessageReceiver.class).create().get().onMessageReceived(WatchMessage.of(
                "/wcs_extension/internal/feature", watch.getPeerId(), "{\"msgId\":\"feature_exchange\",\"msgType\":1,\"data\":{"
                        + "\"watchBtAddr\":\"" + address + "\",\"modelName\":\"SM-R960\",\"fwVersion\":\"" + version + "/R960OXM\"}}"));
    }

    /** The phone's requests for the faces' resources, as their sender logs them. */
    private static boolean resourcesAsked() {
        return !ShadowLog.getLogsForTag("[WF]_OOBEResourceRequestSender").isEmpty();
    }

    @Test
    public void afterTheWatchsSoftwareWentUpThePhoneAsksAgainForTheFacesResources() throws Exception {
        capabilityReport("R960XXU1");
        // the module has heard the exchange (and kept the version)
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("watchFwVersion : R960XXU1")));
        assertFalse(resourcesAsked());

        capabilityReport("R960XXU2");

        waitFor(WatchFaceLiveStreamTest::resourcesAsked);
        assertTrue(resourcesAsked());
    }
}
