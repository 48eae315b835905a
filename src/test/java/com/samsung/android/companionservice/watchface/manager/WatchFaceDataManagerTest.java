/*
 * Checks that WatchFaceDataManager, once initialised with the app and its dependency provider,
 * reports a watch data map whose msgId is the photo complication add response as exactly one
 * add-complete callback. The listener records only the add-complete and add-request callbacks,
 * each with a distinct label. The final list comparison therefore also shows the response was not
 * reported as a request.
 */
package com.samsung.android.companionservice.watchface.manager;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.wearable.DataMap;
import com.samsung.android.companionservice.watchface.manager.dependency.WatchFaceDataManagerDependencyProvider;
import host.AppTestRunner;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The watch face data layer: what the watch's messages are told to the listener as. */
@RunWith(AppTestRunner.class)
public class WatchFaceDataManagerTest {

    @Test
    public void theWatchsPhotoAddResponseIsToldAsTheAddComplete() {
        List<String> told = new ArrayList<>();
        // The manager is a shared instance; it gets its context and dependencies here before a
        // listener is registered or data arrives.
        WatchFaceDataManager.INSTANCE.init(RuntimeEnvironment.getApplication(), new WatchFaceDataManagerDependencyProvider());
        WatchFaceDataManager.INSTANCE.registerWatchFaceEventListener(new WatchFaceDataManagerListener() {
            public void onRemoveAutoSyncWorker() { }
            public void onIdleWatchFaceChanged(String className) { }
            public void onSettingAndResultFileReceived(String packageName, boolean versionChanged) { }
            public void onCustomizeDataSaveComplete(String packageName, String className, boolean result, String deviceId) { }
            public void onRequestCustomizeResourceDownload(String deviceID, String packageName, String className) { }
            // The "add complete" and "add request" labels keep the two callbacks apart in the
            // recorded list.
            public void onPhotoComplicationAddComplete(String packageName, String className, String fileName) { told.add("add complete " + fileName); }
            public void onPhotoComplicationAddRequest(String packageName, String className, String fileName) { told.add("add request " + fileName); }
            public void onPhotoComplicationDeleteComplete(String packageName, String className, String fileName) { }
            public void onPhotoComplicationDeleteRequest(String packageName, String className, String fileName) { }
            public void onFrequentlyUsedComplicationsUpdated() { }
        });
        DataMap response = new DataMap();
        // msgId selects how the map is handled; the other keys carry the face and the file name
        // the callback receives.
        response.putString("msgId", "watchface_photo_complication_add_response");
        response.putString("packageName", "com.example.face");
        response.putString("className", "com.example.face.Photo");
        response.putString("fileName", "photo_1.jpg");

        // The second argument is the sender's device address, which this listener ignores.
        WatchFaceDataManager.INSTANCE.onDataChanged(response, "AA:BB:CC:DD:EE:72");

        // Exactly one entry, carrying the file name from the data map unchanged.
        assertEquals(List.of("add complete photo_1.jpg"), told);
    }
}
