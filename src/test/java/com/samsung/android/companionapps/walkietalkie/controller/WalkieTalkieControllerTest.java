/*
 * Checks the numbers the walkie-talkie controller lists for the watch. setUp grants phone-state
 * permission and makes the shadow telephony report two modem slots and the country code kr. The
 * tests save numbers per slot and compare the resulting list. Each entry is the number, a tilde
 * and the country in upper case, in slot order.
 */
package com.samsung.android.companionapps.walkietalkie.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telephony.TelephonyManager;

import com.samsung.android.companionapps.walkietalkie.util.WkTkUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** The numbers the watch's walkie-talkie gets: the IMS-registered one of each slot, with its country. */
@RunWith(AppTestRunner.class)
public class WalkieTalkieControllerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setActiveModemCount(2);
        shadowOf(telephony).setSimCountryIso("kr");
    }

    @Test
    public void eachSlotWithANumberIsSentWithItsCountry() {
        WkTkUtils.saveMsisdnToSp(app, 0, "01012345678");
        WkTkUtils.saveMsisdnToSp(app, 1, "01087654321");

        assertEquals(Arrays.asList("01012345678~KR", "01087654321~KR"), WalkieTalkieController.getPhoneNumbers(app));
    }

    @Test
    public void aSlotWithoutANumberIsLeftOut() {
        // Slot 0 is expected to hold no saved number here, so its entry is missing from the
        // result.
        WkTkUtils.saveMsisdnToSp(app, 1, "01087654321");

        assertEquals(Collections.singletonList("01087654321~KR"), WalkieTalkieController.getPhoneNumbers(app));
    }
}
