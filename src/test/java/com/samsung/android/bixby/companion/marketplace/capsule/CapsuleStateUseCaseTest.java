/*
 * Runs CapsuleStateUseCase.disableCapsule with a dialog double that confirms every prompt and
 * records each dialog type it is asked to show. The test then checks that exactly one confirmation
 * dialog appeared, that the state was sent with a PUT whose body has isEnabled false, and that the
 * last broadcast Robolectric captured announces the change to the app's own package.
 */
package com.samsung.android.bixby.companion.marketplace.capsule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonParser;
import com.samsung.android.bixby.companion.BixbyWatchSetup;

import host.AppTestRunner;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Disabling a capsule from its screen: the user confirms in the dialog, the state goes to the store
 * server, and the app is told that the set of enabled capsules changed.
 */
@RunWith(AppTestRunner.class)
public class CapsuleStateUseCaseTest {

    private BixbyWatchSetup watch;
    /**
     * Filled by showDialog in the order of its calls; showPermissionDialog does not add to it.
     */
    private final List<CapsuleStateDialog.DialogType> shown = new ArrayList<>();

    /** The user's answer to the dialog: confirm. */
    private final CapsuleStateDialog confirming = new CapsuleStateDialog() {
        // No progress UI is needed under Robolectric, so both progress calls do nothing.
        @Override
        public void showProgressDialog(Context context) {
        }

        @Override
        public void dismissProgressDialog() {
        }

        // The raw cast lets one positive result object fill the Single's DialogResult type,
        // whatever type argument the signature asks for.
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public Single<DialogResult<Object>> showDialog(Context context, DialogType dialogType, List<CompanionDevice> devices) {
            // Recorded before answering, so the assertion sees the type even if the use case asks
            // only once.
            shown.add(dialogType);
            return Single.just((DialogResult) new CapsuleStateUseCase.GeneralPositiveDialogResult());
        }

        // Also answers positive, but records nothing, so shown holds only the types from
        // showDialog.
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public Single<DialogResult<List<Object>>> showPermissionDialog(Context context, List<? extends Object> permissions) {
            return Single.just((DialogResult) new CapsuleStateUseCase.GeneralPositiveDialogResult());
        }
    };

    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
    }

    @After
    public void tearDown() {
        watch.close();
    }

    @Test
    public void aConfirmedDisableIsSentAndAnnounced() {
        watch.answers.put("/companion/v1/user/capsule-list/cap-1/state", BixbyWatchSetup.ok("null"));
        // Constraints with no current device and empty device, type and model lists; no answer is
        // registered for the device-list path, so such a request would get 404.
        DeviceConstraints constraints = new DeviceConstraints.Builder().setCurrentDevice(null)
                .setDevices(Collections.emptyList()).setSupportedDeviceTypes(Collections.emptyList())
                .setModelFilters(Collections.emptyList(), Collections.emptyList()).build();

        // blockingAwait finishes on the calling thread because the Rx schedulers run in place.
        new CapsuleStateUseCase("cap-1", constraints, null, false).disableCapsule(watch.app, confirming).blockingAwait();

        assertEquals(Collections.singletonList(CapsuleStateDialog.DialogType.DISABLE_DIALOG_FOR_CONFIRMATION), shown);
        // Index 0: the state PUT is the first request recorded after setup cleared the list.
        assertEquals("PUT /companion/v1/user/capsule-list/cap-1/state", watch.requests.get(0));
        assertEquals(false, JsonParser.parseString(watch.bodies.get(0)).getAsJsonObject().get("isEnabled").getAsBoolean());
        // Robolectric's shadow of the application keeps every broadcast sent; only the last one is
        // checked, so any earlier broadcasts do not matter.
        List<Intent> sent = shadowOf(watch.app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("com.samsung.android.bixby.agent.common.action.ENABLED_CAPSULE_SET_CHANGED", last.getAction());
        // The package check shows the broadcast is limited to the app itself.
        assertEquals(watch.app.getPackageName(), last.getPackage());
    }
}
