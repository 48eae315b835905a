package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.samsung.android.companionapps.R;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The kids watch's medical info editor: it shows what the contacts mirror database holds for the
 * watch last opened in the manager, and Done stores the edited info there.
 */
@RunWith(AppTestRunner.class)
public class MedicalInfoEditorActivityTest {
    private static final String WATCH = "AA:BB:CC:DD:EE:02";
    private static final Uri MEDICAL = Uri.parse("content://com.samsung.android.heartplugin.companionapps.contacts.sacontacts/kids_mode_medical_info");
    private final Application app = RuntimeEnvironment.getApplication();

    /** The manager's (host's) device registry: the watch last opened, for this plug-in. */
    public static class HostDevices extends ContentProvider {
        @Override public boolean onCreate() { return true; }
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
        Robolectric.buildContentProvider(HostDevices.class).create("com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider");
        ContentValues row = new ContentValues();
        row.put("device_id", WATCH);
        row.put("first_name", "Mia");
        row.put("allergies", "peanuts");
        app.getContentResolver().insert(MEDICAL, row);
    }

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
        find(root, "peanuts").setText("peanuts, pollen");

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        for (int i = 0; i < 100 && !"peanuts, pollen".equals(latestAllergies()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("peanuts, pollen", latestAllergies());
    }
}
