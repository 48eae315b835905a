/*
 * Registers a fake host device registry that reports one watch as last opened and inserts a
 * medical info row for that watch. It then drives the editor and the screens that lead to it.
 * Reads and writes go through the mirror database's content provider, and the screens load and
 * store on a worker. Each test therefore polls in 50 ms steps, idling the main looper each time,
 * for up to 100 rounds, about 5 s. find walks the view tree for an EditText by its text,
 * latestAllergies and storedDateAndHeight read the stored row back, and opened checks that an
 * intent resolves to the expected screen before building it.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.picker.widget.SeslNumberPicker;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.contacts.ui.medicalinfo.KidsModeMedicalInfoDisclaimerActivity;
import com.samsung.android.companionapps.contacts.ui.medicalinfo.MedicalInfoActivity;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.sos.v4.main.SOSMainFragmentV4;
import host.AppTestRunner;
import host.Taps;
import java.util.ArrayList;
import java.util.Arrays;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * The kids watch's medical info editor: it shows what the contacts mirror database holds for the
 * watch last opened in the manager, and Done stores the edited info there. The SOS page's Medical
 * info leads there through the disclaimer and the info page, each opened by its action.
 */
@RunWith(AppTestRunner.class)
public class MedicalInfoEditorActivityTest {
    /**
     * The same address is the registry's bt_id and the stored row's device_id, which ties the
     * editor to that row.
     */
    private static final String WATCH = "AA:BB:CC:DD:EE:02";
    private static final Uri MEDICAL = Uri.parse("content://com.samsung.android.heartplugin.companionapps.contacts.sacontacts/kids_mode_medical_info");
    private final Application app = RuntimeEnvironment.getApplication();

    /** The manager's (host's) device registry: the watch last opened, for this plug-in. */
    public static class HostDevices extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection, selection and sort, and always returns one row. That row
         * holds this app's package, the watch, and "1" for both last_launch and connected.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{"package_name", "device_name", "bt_id", "last_launch", "connected"});
            c.addRow(new Object[]{getContext().getPackageName(), "Kid's watch", WATCH, "1", "1"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        // Registered under the registry's authority, so the app's queries for that authority reach
        // this fake.
        Robolectric.buildContentProvider(HostDevices.class).create("com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider");
        ContentValues row = new ContentValues();
        row.put("device_id", WATCH);
        row.put("first_name", "Mia");
        row.put("allergies", "peanuts");
        // Only first_name and allergies are given, so the date of birth and height start unset;
        // the picker test relies on that.
        app.getContentResolver().insert(MEDICAL, row);
    }

    /**
     * Depth-first search that returns the first EditText whose current text equals text, or null
     * if none matches. A view that is neither an EditText nor a group ends its branch.
     */
    private static EditText find(View v, String text) {
        if (v instanceof EditText && text.equals(((EditText) v).getText().toString())) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String latestAllergies() {
        // Reads the first row for the watch. It returns null both when the cursor is null and when
        // no row exists, so the polling loops keep waiting.
        try (Cursor c = app.getContentResolver().query(MEDICAL, null, "device_id = ?", new String[]{WATCH}, null)) {
            return c != null && c.moveToFirst() ? c.getString(c.getColumnIndexOrThrow("allergies")) : null;
        }
    }

    @Test
    public void theStoredInfoIsShownAndDoneStoresTheEdit() throws InterruptedException {
        MedicalInfoEditorActivity screen = Robolectric.buildActivity(MedicalInfoEditorActivity.class).setup().get();
        View root = screen.findViewById(android.R.id.content);
        // the info is read on a worker and bound on the main thread
        for (int i = 0; i < 100 && find(root, "peanuts") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // find returns null if the loaded text never appeared within the wait, so this line then
        // throws a NullPointerException.
        find(root, "peanuts").setText("peanuts, pollen");

        // Calls the Done handler directly with a menu item that carries its id, without inflating
        // a real menu.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        // The store happens off the main thread, so the loop polls until the new text is read
        // back.
        for (int i = 0; i < 100 && !"peanuts, pollen".equals(latestAllergies()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("peanuts, pollen", latestAllergies());
    }

    /** The date of birth and height stored with the info (in its all_medical_info JSON), once Done has stored them. */
    private String storedDateAndHeight() throws Exception {
        try (Cursor c = app.getContentResolver().query(MEDICAL, null, "device_id = ?", new String[]{WATCH}, null)) {
            String json = c != null && c.moveToFirst() ? c.getString(c.getColumnIndexOrThrow("all_medical_info")) : null;
            // optString does not throw on a missing key, so a row whose JSON lacks either field
            // simply fails the comparison and the polling goes on.
            return json == null ? null : new JSONObject(json).optString("dateOfBirth") + " " + new JSONObject(json).optString("heightInCm");
        }
    }

    @Test
    public void aDateOfBirthAndAHeightPickedInTheirDialogsAreStored() throws Exception {
        MedicalInfoEditorActivity screen = Robolectric.buildActivity(MedicalInfoEditorActivity.class).setup().get();
        View root = screen.findViewById(android.R.id.content);
        for (int i = 0; i < 100 && find(root, "peanuts") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String enterDate = app.getString(R.string.enter_medical_date_of_birth);
        Taps.tap(Taps.word(root, enterDate), enterDate);
        // The date dialog opened by the tap is taken as the latest dialog shown.
        AlertDialog date = (AlertDialog) ShadowDialog.getLatestDialog();
        // no date is stored, so the picker opens without a year: the user ticks the year box first
        Taps.touch(date.findViewById(R.id.yearCheck));
        ((SeslNumberPicker) date.findViewById(R.id.yearNumber)).setValue(2015);
        SeslNumberPicker month = date.findViewById(R.id.monthNumber);
        // The month picker's value is its minimum plus MAR's index among the displayed names. The
        // expected stored date shows this as month 03.
        month.setValue(month.getMinValue() + Arrays.asList(month.getDisplayedValues()).indexOf("MAR"));
        ((SeslNumberPicker) date.findViewById(R.id.dayNumber)).setValue(7);
        // The dialog is confirmed through its positive button, whose label is the menu_done
        // string.
        Taps.tap(date.getButton(DialogInterface.BUTTON_POSITIVE), app.getString(R.string.menu_done));

        String enterHeight = app.getString(R.string.enter_medical_height);
        Taps.tap(Taps.word(root, enterHeight), enterHeight);
        // 152 in the whole-number picker and 5 in the decimal picker give the 152.5 expected
        // below.
        AlertDialog height = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SeslNumberPicker) height.findViewById(R.id.height_integer_input)).setValue(152);
        ((SeslNumberPicker) height.findViewById(R.id.height_decimal_input)).setValue(5);
        Taps.tap(height.getButton(DialogInterface.BUTTON_POSITIVE), app.getString(R.string.menu_done));

        // The picked values are written only when the screen's own Done is selected.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        // The wait ends early once the JSON holds 2015-03-07 and 152.5, the values picked above.
        for (int i = 0; i < 100 && !"2015-03-07 152.5".equals(storedDateAndHeight()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("2015-03-07 152.5", storedDateAndHeight());
    }

    /** The screen that the intent starts, as the phone resolves it (by its action, in this app), opened. */
    private static Activity opened(Intent intent, Class<? extends Activity> screen) {
        // MATCH_DEFAULT_ONLY resolves as starting an implicit intent does. The test fails if the
        // action maps to another screen or to none.
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertTrue(intent + " resolves to no screen", found != null);
        assertEquals(screen.getName(), found.activityInfo.name);
        // The screen is built with the very intent that was started, so it receives the same
        // action and extras.
        Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    @Test
    public void theKidsWatchsSosPageOpensItsMedicalInfoThroughTheDisclaimerAndTheInfoOpensItsEditor() throws Exception {
        // The client is connected and the looper idled before its service is used to mark the
        // watch as set up in kids mode.
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        CompanionServiceClient.INSTANCE.getService().setSetupWizardKidsMode(WATCH, true);
        // The host activity shows the SOS page named by the class extra, for the watch given in
        // device_address.
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class, new Intent(app, HMSecondFragmentActivity.class)
                .putExtra("class", SOSMainFragmentV4.class.getName()).putExtra("device_address", WATCH)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = host.getWindow().getDecorView();
        // Laying out the decor gives the views real sizes, which the width and height check below
        // needs.
        Taps.layOut(decor);
        View medicalInfo = ((SOSMainFragmentV4) host.getSupportFragmentManager()
                .findFragmentById(com.samsung.android.heartplugin.R.id.fragment_container)).getBinding().medicalInfoItem;
        ArrayList<View> words = new ArrayList<>();
        medicalInfo.findViewsWithText(words, app.getString(com.samsung.android.heartplugin.R.string.sos_option_menu_medical_info_title), View.FIND_VIEWS_WITH_TEXT);
        // Before the click, the item must hold the medical info title and be shown with a non-zero
        // width and height.
        assertTrue(!words.isEmpty() && medicalInfo.isShown() && medicalInfo.getWidth() > 0 && medicalInfo.getHeight() > 0);
        medicalInfo.performClick();

        // The click is expected to start the disclaimer, and opened checks that the started intent
        // resolves to it.
        Activity disclaimer = opened(shadowOf(host).getNextStartedActivity(), KidsModeMedicalInfoDisclaimerActivity.class);
        // the watch's info is read on a worker: as it holds some, the disclaimer goes on to show it
        for (int i = 0; i < 100 && !disclaimer.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Activity info = opened(shadowOf(disclaimer).getNextStartedActivity(), MedicalInfoActivity.class);
        // The edit entry must be visible in the info screen's options menu before the click that
        // opens the editor.
        assertTrue(shadowOf(info).getOptionsMenu().findItem(R.id.menu_my_emergency_info_edit).isVisible());
        shadowOf(info).clickMenuItem(R.id.menu_my_emergency_info_edit);

        // The last step checks that the edit intent resolves to the editor and that the editor can
        // be set up.
        opened(shadowOf(info).getNextStartedActivity(), MedicalInfoEditorActivity.class);
    }
}
