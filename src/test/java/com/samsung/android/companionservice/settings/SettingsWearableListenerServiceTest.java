/*
 * Drives the settings listener service the way the data layer would, then checks the result where
 * other code sees it: started activities, the companion service's binder, and the stored
 * do-not-disturb state. setUp binds the host-manager service so the settings companion exists,
 * pairs a watch on node-5 with ADDRESS, and only then creates the listener service, so a message
 * from node-5 can be matched to that address. Incoming data items go through onDataChanged and are
 * awaited on the settings linker's thread and the main looper before anything is read back. Tests
 * whose work finishes on other threads poll in bounded loops instead of reading once.
 */
package com.samsung.android.companionservice.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemAsset;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.aidl.settings.Data;
import com.samsung.android.companionservice.aidl.settings.RequestItem;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.companionservice.linker.SettingsCompanionLinker;
import com.samsung.android.companionservice.settings.dataitem.DisplaySettings;
import com.samsung.android.companionservice.settings.dataitem.SyncDoNotDisturbSettings;
import com.samsung.android.waterplugin.CompanionServiceClient;
import host.AppTestRunner;
import host.WatchMessage;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Settings sync: a watch setting that asks to be shown on the phone opens its plug-in page; the
 * settings the watch shares as data items read back through the companion service's binder; the
 * phone's do not disturb reaches the connected watch that syncs it.
 */
@RunWith(AppTestRunner.class)
public class SettingsWearableListenerServiceTest {

    /**
     * Bluetooth address of the watch paired as node-5; the show-on-phone test expects it back as
     * the page's device_address extra, and the binder read asks for the setting by this address,
     * not by node.
     */
    private static final String ADDRESS = "AA:BB:CC:DD:EE:05";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created fresh in each setUp, after the companion is bound and the watch paired.
     */
    private SettingsWearableListenerService service;

    @Before
    public void setUp() {
        // the settings companion starts with the service
        app.bindService(new Intent("com.samsung.android.hostmanager.service.IUWRHostManager").setPackage(app.getPackageName()),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder binder) {
                        // The returned interface is not kept; the binding with BIND_AUTO_CREATE is
                        // what creates the service.
                        binder.queryLocalInterface("");
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
        // Delivers onServiceConnected and whatever the service posted to the main thread while
        // starting, before the watch is paired.
        shadowOf(Looper.getMainLooper()).idle();
        // Pairs node-5 with ADDRESS; without this the show-on-phone message would have no address
        // to open a page for, as the unknown-node test shows.
        CompanionSdk.getApiProvider().getWatchApi().pair(new Watch("node-5", ADDRESS, "Galaxy Watch"));
        shadowOf(Looper.getMainLooper()).idle();
        // Builds the listener service only after pairing, and with create() so its setup has run
        // before any test calls onMessageReceived or onDataChanged.
        service = Robolectric.buildService(SettingsWearableListenerService.class).create().get();
    }

    private static MessageEvent message(String path, String node, String data) {
        return WatchMessage.of(path, node, data);
    }

    /**
     * Polls up to 30 rounds of 100 ms, about 3 seconds, and returns the first started activity
     * aimed at MainInfoActivity, or null when none appears in that time.
     */
    private Intent pluginPage() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Drains every queued started activity; ones for other classes are consumed and not
            // seen again.
            for (Intent started = shadowOf(app).getNextStartedActivity(); started != null;
                    started = shadowOf(app).getNextStartedActivity()) {
                if (started.getComponent() != null
                        && started.getComponent().getClassName().equals("com.samsung.android.waterplugin.maininfo.MainInfoActivity")) {
                    return started;
                }
            }
            // The page may be started from another thread, so the loop gives it time before
            // looking again.
            Thread.sleep(100);
        }
        // A null here takes the full 3 seconds, so the unknown-node test always runs that long.
        return null;
    }

    @Test
    public void showOnPhoneFromAPairedWatchOpensThatWatchsPage() throws Exception {
        // The message's data names the page to open; the test expects it back unchanged as the
        // "open" extra.
        service.onMessageReceived(message("/w_module_sec_watch_setting/show_on_phone", "node-5", "display"));

        Intent page = pluginPage();
        assertNotNull(page);
        assertEquals("display", page.getStringExtra("open"));
        assertEquals(ADDRESS, page.getStringExtra("device_address"));
    }

    @Test
    public void showOnPhoneFromAnUnknownNodeOpensNothing() throws Exception {
        // node-unknown was never paired, so there is no address for it and no page may open.
        service.onMessageReceived(message("/w_module_sec_watch_setting/show_on_phone", "node-unknown", "display"));

        assertNull(pluginPage());
    }

    /**
     * The events as the data layer hands them on. The data layer's DataHolder fails the JVM's
     * verifier, so the buffer is made without running its constructor, which reads the holder.
     */
    static class Events extends DataEventBuffer {
        /**
         * Set directly after allocation; iterator reads it, so it must be assigned before
         * onDataChanged.
         */
        List<DataEvent> list;

        Events() {
            // Only there so the class compiles: dataItemArrives creates Events through
            // allocateInstance, which skips this constructor and the holder read.
            super(null);
        }

        @Override
        public Iterator<DataEvent> iterator() {
            // Hands the service the test's events instead of anything held by the parent buffer.
            return list.iterator();
        }
    }

    /** The watch's data item at path, as the data layer hands it to the listener service. */
    private void dataItemArrives(String node, String path, String from, boolean checked) throws Exception {
        Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        // The static theUnsafe field holds the one instance; reading it needs setAccessible
        // because it is private.
        Object unsafe = theUnsafe.get(null);
        // allocateInstance makes an object of the class without running any constructor.
        Method allocate = unsafeClass.getMethod("allocateInstance", Class.class);
        DataMap map = new DataMap();
        // The two fields the service reads from the item: the switch's value and who wrote it,
        // "watch" or "phone".
        map.putBoolean("booleanIsChecked", checked);
        map.putString("from", from);
        DataItem item = new DataItem() {
            @Override public Uri getUri() { return new Uri.Builder().scheme("wear").authority(node).path(path).build(); }
            // Serialises the map again on each call.
            @Override public byte[] getData() { return map.toByteArray(); }
            @Override public DataItem setData(byte[] data) { return this; }
            @Override public Map<String, DataItemAsset> getAssets() { return Collections.emptyMap(); }
            @Override public DataItem freeze() { return this; }
            @Override public boolean isDataValid() { return true; }
        };
        DataEvent event = new DataEvent() {
            @Override public int getType() { return DataEvent.TYPE_CHANGED; }
            @Override public DataItem getDataItem() { return item; }
            @Override public DataEvent freeze() { return this; }
            @Override public boolean isDataValid() { return true; }
        };
        // An Events whose fields are all default, list included, until the next line sets it.
        Events events = (Events) allocate.invoke(unsafe, Events.class);
        events.list = Collections.singletonList(event);
        service.onDataChanged(events);
        // the service hands each setting on through the settings linker's thread to the main thread
        CountDownLatch handedOn = new CountDownLatch(1);
        // A marker posted after the service's own hand-off; once it counts down, that hand-off has
        // reached the main looper's queue and the idle below runs it.
        SettingsCompanionLinker.INSTANCE.post(() -> { handedOn.countDown(); return Unit.INSTANCE; });
        // The await result is not checked: after 5 seconds the test goes on and any failure shows
        // up in the later assertion.
        handedOn.await(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Object boldFontThroughTheBinder() {
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        // Asks by address with the bold-font request; a null Data becomes a null value rather than
        // an exception.
        Data data = CompanionServiceClient.instance.getWatchSettingValue(ADDRESS, new RequestItem(DisplaySettings.BOLD_FONT));
        return data == null ? null : data.getValue();
    }

    @Test
    public void aSettingTheWatchSendsReadsBackThroughTheBinder() throws Exception {
        dataItemArrives("node-5", DisplaySettings.BOLD_FONT.getUriPath(), "watch", true);

        assertEquals(Boolean.TRUE, boldFontThroughTheBinder());
    }

    @Test
    public void aSettingThePhoneWroteItselfIsIgnored() throws Exception {
        // First a watch-written false, then a phone-written true: the binder must still answer
        // false.
        dataItemArrives("node-5", DisplaySettings.BOLD_FONT.getUriPath(), "watch", false);
        dataItemArrives("node-5", DisplaySettings.BOLD_FONT.getUriPath(), "phone", true);

        assertEquals(Boolean.FALSE, boldFontThroughTheBinder());
    }

    @Test
    public void doNotDisturbTurnedOnOnThePhoneReachesTheConnectedWatchThatSyncsIt() throws Exception {
        // A second watch, separate from node-5 paired in setUp.
        String address = "AA:BB:CC:DD:EE:D5";
        Watch watch = new Watch("node-dnd", address, "Galaxy Watch");
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        shadowOf(Looper.getMainLooper()).idle();
        // Marked activated before it connects, so the connection is for the activated device.
        WatchData.INSTANCE.setActivatedDevice(app, address);
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        // the companions hear of the connection on the connection layer's thread, then it is announced
        // (a copy is read: that thread may add to the broadcasts meanwhile)
        for (int i = 0; i < 50 && new ArrayList<>(shadowOf(app).getBroadcastIntents()).stream().noneMatch(intent -> intent != null && address.equals(intent.getStringExtra("device_address"))); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // the watch syncs do not disturb with the phone
        dataItemArrives("node-dnd", SyncDoNotDisturbSettings.SYNC_DO_NOT_DISTURB_IS_CHECKED.getUriPath(), "watch", true);

        // the user turns do not disturb on, and the settings provider tells its observers
        Settings.Global.putInt(app.getContentResolver(), "zen_mode", 1);
        // putInt alone does not notify here, so the change is announced by hand to reach the
        // service's observer.
        app.getContentResolver().notifyChange(Settings.Global.getUriFor("zen_mode"), null);

        // Boolean.TRUE.equals keeps polling while the answer is null or false, up to about 5
        // seconds.
        for (int i = 0; i < 50 && !Boolean.TRUE.equals(SettingsDataItemParser.INSTANCE.getDNDTurnOnNow(app, "node-dnd")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(SettingsDataItemParser.INSTANCE.getDNDTurnOnNow(app, "node-dnd"));
    }
}
