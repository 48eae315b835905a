/*
 * Binds ProviderService under Robolectric and calls its camera-control binder through
 * CameraControlProxy, as the camera app would from its own process. The service reports controller
 * version 6. The watch API check accepts 6 and refuses 7, the next level up.
 */
package com.samsung.accessory.saproviders.sacameracontrolprovider.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.IBinder;

import com.samsung.android.companionapps.cameracontroller.interfaceconnection.ProviderService;

import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class CameraControlBinderTest {

    @Test
    public void theCameraAppReadsTheControllersVersionThroughTheManifestsServiceBinder() {
        // Robolectric creates the service, and onBind gets an explicit intent naming
        // ProviderService inside the test application, the way the manifest's service is reached.
        IBinder binder = Robolectric.buildService(ProviderService.class).create().get()
                .onBind(new Intent().setClassName(RuntimeEnvironment.getApplication(), ProviderService.class.getName()));
        // called as from the camera app's process: through the proxy and the stub's transactions
        CameraControlProxy camera = new CameraControlProxy();
        camera.binder = binder;

        assertEquals(6, camera.getVersion());
        // 6 is both the reported version and the highest level accepted, so these two checks pin
        // the boundary.
        assertTrue(camera.isSupportWatchApi(6));
        assertFalse(camera.isSupportWatchApi(7));
    }
}
