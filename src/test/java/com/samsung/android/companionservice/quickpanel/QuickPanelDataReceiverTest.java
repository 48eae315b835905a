/*
 * Binds the companion service, registers a quick-panel callback for one device address, and then
 * feeds QuickPanelDataReceiver two watch messages directly. One message is on an unrelated path
 * and the other on the quick-action info path, and both have the same quick_settings body shape.
 * The callback turns each item into a deviceId/name/added string in a thread-safe list. The test
 * polls that list, because the callback is reached from a background coroutine. It expects exactly
 * the two items of the second message, in order, so the first message must add nothing.
 */
package com.samsung.android.companionservice.quickpanel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import com.google.android.gms.wearable.MessageEvent;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.companionservice.aidl.quickpanel.QuickPanelCallBack;
import com.samsung.android.companionservice.aidl.quickpanel.QuickPanelGlobalItem;
import com.samsung.android.companionservice.quickpanel.managers.QuickPanelDataReceiver;
import host.AppTestRunner;
import host.WatchMessage;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Quick panel: the watch's quick-panel items, sent as a message, reach the phone's quick-panel screen. */
@RunWith(AppTestRunner.class)
public class QuickPanelDataReceiverTest {

    /**
     * The same address is used for the callback registration and for each message's deviceId,
     * which ties the items to this listener.
     */
    private static final String ADDRESS = "AA:BB:CC:DD:EE:14";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every message is given the same sender node id, node-14.
     */
    private static MessageEvent message(String path, String data) {
        return WatchMessage.of(path, "node-14", data);
    }

    @Test
    public void theWatchsItemsAreHandedToTheRegisteredScreen() throws Exception {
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
        shadowOf(Looper.getMainLooper()).idle();
        // The list is copy-on-write because the callback adds to it from a background thread while
        // the test thread reads its size.
        List<String> received = new CopyOnWriteArrayList<>();
        // The callback is registered before any message is fed in, so the items have a listener to
        // reach.
        ICompanionServiceInterface.Stub.asInterface(bound[0]).setQuickPanelCallBackListener(ADDRESS, new QuickPanelCallBack.Stub() {
            @Override
            public void onUpdateItemList(String deviceId, List<QuickPanelGlobalItem> items) {
                for (QuickPanelGlobalItem item : items) {
                    received.add(deviceId + "/" + item.getItemName() + "/" + item.isAdded());
                }
            }
        });
        QuickPanelDataReceiver receiver = Robolectric.buildService(QuickPanelDataReceiver.class).create().get();

        // This message has the same body but a different path; had it been handled, an
        // "other/true" entry would break the exact-list assertion.
        receiver.onMessageReceived(message("/wcs_extension/other", "{\"msgId\":\"quick_settings\",\"msgType\":4,"
                + "\"deviceId\":\"" + ADDRESS + "\",\"data\":{\"order\":[{\"name\":\"other\",\"added\":true}]}}"));
        // The order array holds two items, flashlight added and wifi not added, so two entries are
        // expected, in that order.
        receiver.onMessageReceived(message("/wcs_extension/quickaction/info", "{\"msgId\":\"quick_settings\",\"msgType\":4,"
                + "\"deviceId\":\"" + ADDRESS + "\",\"data\":{\"order\":[{\"name\":\"flashlight\",\"added\":true},"
                + "{\"name\":\"wifi\",\"added\":false}]}}"));
        // the message is read on a background coroutine, whose callback takes the items one by one
        for (int i = 0; i < 30 && received.size() < 2; i++) {
            // The test waits up to 30 × 100 ms and stops as soon as two entries have arrived.
            Thread.sleep(100);
        }

        // The entries look like AA:BB:CC:DD:EE:14/flashlight/true, in the order of the message's
        // array.
        assertEquals(List.of(ADDRESS + "/flashlight/true", ADDRESS + "/wifi/false"), received);
    }
}
