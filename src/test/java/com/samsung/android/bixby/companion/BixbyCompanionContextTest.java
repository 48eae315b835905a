/*
 * Runs the plug-in process's start before each test, then checks BixbyCompanionContext. The
 * application context is set right away. Device values come from the watch provider once one is
 * set, and before that they are refused with IllegalStateException. Setting a provider for another
 * device clears the saved market config, while setting one for the same device keeps it. tearDown
 * clears the provider after every test.
 */
package com.samsung.android.bixby.companion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.samsung.android.bixby.companion.repository.common.utils.PrefUtils;
import com.samsung.android.companionapps.bixby.BixbyWatchContextProvider;
import com.samsung.android.companionapps.bixby.data.WearBixbyClientInfo;
import com.samsung.android.companionapps.bixby.infrastructure.BixbyPreferenceImpl;

import com.samsung.android.waterplugin.WaterPluginProcess;

import host.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The host context as the plug-in process's start leaves it (WaterPluginApplication.onCreate runs
 * WaterPluginProcess.initialize in the ":plugin" process, where the assistant's screens run; it
 * calls BixbyCompanion.init -> BixbyCompanionContext.initialize), and as a watch's launch completes
 * it (BixbyLauncher -> BixbySettingsUseCase.initBixbyCompanion sets the watch's device provider).
 * Robolectric starts the app as its main process only, so the plug-in process's start is run here.
 */
@RunWith(AppTestRunner.class)
public class BixbyCompanionContextTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The plug-in start is run by hand before each test, because Robolectric starts only the
        // main process.
        WaterPluginProcess.INSTANCE.initialize(app);
    }

    @After
    public void tearDown() {
        // The provider is held statically. Without clearing it, one test's provider would make the
        // next test's isInitialized read true.
        BixbyCompanionContext.setBixbyDeviceContextProvider(null);
    }

    /**
     * Only deviceId and serviceId vary. The other values are fixed, including the "watch" type
     * that the first test reads back.
     */
    static WearBixbyClientInfo watch(String deviceId, String serviceId) {
        return new WearBixbyClientInfo("AA:BB", "US", "310", null, null, null, "US", "260", deviceId,
                "SM-R960", "Wear OS", "5.0", null, "en-US", "3.0", "en-US", "user", "token",
                "https://api", "https://auth", "client", "can", "XAA", "commercial", "watch", null,
                serviceId, "US");
    }

    private BixbyWatchContextProvider provider(String deviceId) {
        // Pairs the client info with a preference store on the test application; the service id is
        // always "svc-1".
        return new BixbyWatchContextProvider(watch(deviceId, "svc-1"), new BixbyPreferenceImpl(app));
    }

    @Test
    public void startGivesTheContextAndTheWatchProviderAnswersTheDeviceValues() {
        assertSame(app, BixbyCompanionContext.getApplicationContext());

        BixbyCompanionContext.setBixbyDeviceContextProvider(provider("dev-1"));

        // isInitialized turns true only once a provider is set; the refusal test reads false
        // before that.
        assertTrue(BixbyCompanionContext.isInitialized());
        assertEquals("watch", BixbyCompanionContext.getDeviceType());
        assertEquals("svc-1", BixbyCompanionContext.getServiceId());
        assertEquals("dev-1", BixbyCompanionContext.getDeviceId());
        // no sub type, so the type; no API level, so "30"
        assertEquals("watch", BixbyCompanionContext.getDeviceSubType());
        assertEquals("30", BixbyCompanionContext.getOsApiLevel());
    }

    @Test
    public void withoutAWatchProviderTheDeviceValuesAreRefused() {
        assertFalse(BixbyCompanionContext.isInitialized());
        try {
            BixbyCompanionContext.getDeviceType();
            fail("no watch provider yet");
        } catch (IllegalStateException expected) {
            // The exact message text is part of what the test checks.
            assertEquals("BixbyCompanionContext is not initialized!", expected.getMessage());
        }
    }

    @Test
    public void anotherWatchProviderClearsTheCachesButTheSameOneKeepsThem() {
        BixbyCompanionContext.setBixbyDeviceContextProvider(provider("dev-1"));
        // Saves a value into the "market_config" store, so the next two provider changes can show
        // whether the caches were cleared.
        PrefUtils.saveString("market_config", "k", "v");

        // The same device id "dev-1" is set again, so the cache is kept and the value survives.
        BixbyCompanionContext.setBixbyDeviceContextProvider(provider("dev-1"));
        assertEquals("v", PrefUtils.getString("market_config", "k"));

        BixbyCompanionContext.setBixbyDeviceContextProvider(provider("dev-2"));
        // A different device id, "dev-2", empties the store, and the missing key reads as "".
        assertEquals("", PrefUtils.getString("market_config", "k"));
    }
}
