/*
 * Binds the companion service as the watch manager does and sets the device id the watch-face data
 * belongs to. It then hands watch messages to the watch-face receiver and reads the effect back
 * through the service's AIDL interface. The first test finds the receiver by resolving the data
 * layer's MESSAGE_RECEIVED intent against the manifest. It checks that an order-type report
 * changes the stored order from recents sort to "custom". The second test registers a dynamic
 * proxy as the event listener and checks that a recommend-list message reaches it once.
 */
package com.samsung.android.companionservice.watchface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import com.google.android.gms.wearable.DataMap;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.companionservice.aidl.watchface.IWatchFaceEventListener;
import com.samsung.android.companionservice.aidl.watchface.WatchFaceOrderType;
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageReceiver;
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil;
import host.AppTestRunner;
import host.WatchMessage;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Watch faces: the order the watch sorts its faces in, reported in a message, is what the service answers. */
@RunWith(AppTestRunner.class)
public class WatchFaceMessageReceiverTest {

    private static final String ADDRESS = "AA:BB:CC:DD:EE:12";
    private final Application app = RuntimeEnvironment.getApplication();

    /** The service the watch manager binds, as it binds it. */
    private ICompanionServiceInterface bindCompanionService() {
        // The one-element array lets the anonymous connection hand the binder out. It is filled
        // only when onServiceConnected runs during the idle below.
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
        // Without this idle the connection callback has not run, bound[0] is still null, and the
        // generated asInterface returns null for a null binder.
        shadowOf(Looper.getMainLooper()).idle();
        return ICompanionServiceInterface.Stub.asInterface(bound[0]);
    }

    @Test
    public void theWatchsFaceOrderIsKeptForIt() throws Exception {
        ICompanionServiceInterface service = bindCompanionService();
        // the watch the watch-face data belongs to, as the watch-face part keeps it
        WatchFaceSharedUtil.setDeviceID(app, ADDRESS);
        // This precondition matters: recents sort is on for this address before the report, so the
        // assertFalse below shows a change rather than a default.
        assertTrue(service.getWatchFaceOrderType(ADDRESS).isWatchSortByRecentsEnabled());
        // the data layer hands the watch's messages to the listener the manifest names
        String listener = null;
        for (ResolveInfo info : app.getPackageManager().queryIntentServices(
                new Intent("com.google.android.gms.wearable.MESSAGE_RECEIVED", Uri.parse("wear://node-12/w_watchface_home/watchface/json"))
                        .setPackage(app.getPackageName()), 0)) {
            // Matching is by class-name suffix; if several entries match, the last one wins.
            if (info.serviceInfo.name.endsWith(".watchface.transaction.WatchFaceMessageReceiver")) {
                listener = info.serviceInfo.name;
            }
        }
        // The resolved class is built as a plain Service and cast below to a
        // WearableListenerService to deliver the message.
        Service receiver = Robolectric.buildService(Class.forName(listener).asSubclass(Service.class)).create().get();
        // The report names ADDRESS as its deviceId and sets both order fields, so the stored order
        // for ADDRESS is expected to become recents-off and "custom".
        String report = "{\"msgId\":\"watchface_order_type\",\"msgType\":1,\"deviceId\":\"" + ADDRESS + "\","
                + "\"data\":{\"isWatchSortByRecentsEnabled\":false,\"WatchFaceOrderType\":\"custom\"}}";

        ((com.google.android.gms.wearable.WearableListenerService) receiver).onMessageReceived(WatchMessage.of("/w_watchface_home/watchface/json", "node-12", report));

        WatchFaceOrderType order = service.getWatchFaceOrderType(ADDRESS);
        assertFalse(order.isWatchSortByRecentsEnabled());
        assertEquals("custom", order.getWatchFaceOrderType());
    }

    @Test
    public void theWatchsRecommendedFacesReachTheUiListener() throws Exception {
        ICompanionServiceInterface service = bindCompanionService();
        WatchFaceSharedUtil.setDeviceID(app, ADDRESS);
        List<Object> received = new ArrayList<>();
        service.registerWatchFaceEventListener((IWatchFaceEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IWatchFaceEventListener.class}, (proxy, method, args) -> {
                    if ("onReceiveRecommendList".equals(method.getName())) received.add(args[0]);
                    return null;
                }));
        DataMap recommendList = new DataMap();
        // The DataMap carries only the msgId, and its serialized bytes become the message payload
        // on the msg path.
        recommendList.putString("msgId", "watchface_recommend_list_send");

        try {
            Robolectric.buildService(WatchFaceMessageReceiver.class).create().get()
                    .onMessageReceived(WatchMessage.of("/w_watchface_home/watchface/msg", "node-12", recommendList.toByteArray()));
        } finally {
            // The listener is unregistered even if delivery throws, so the proxy does not stay
            // registered with the service after this test.
            service.unRegisterWatchFaceEventListener();
        }

        // Exactly one recommend-list callback is expected for the single message.
        assertEquals(1, received.size());
    }
}
