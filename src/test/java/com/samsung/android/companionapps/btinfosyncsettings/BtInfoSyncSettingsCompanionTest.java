package com.samsung.android.companionapps.btinfosyncsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import com.google.android.gms.wearable.Node;
import host.AppStart;
import host.AppTestRunner;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * The phone's bonded Bluetooth devices that can sync to the watch (the Bluetooth settings
 * provider's rows) are sent to each watch node, one message per device.
 */
@RunWith(AppTestRunner.class)
public class BtInfoSyncSettingsCompanionTest {
    private static final String SYNC_UUID = "e7ab2241-ca64-4a69-ac02-05f5c6fe2d62";

    /** The Bluetooth app's bonded-device table (the platform provider, not in this app). */
    public static class BondedDevices extends ContentProvider {
        static final List<String[]> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"timestamp", "address", "name", "cod", "appearance",
                    "manufacturerdata", "bond_state", "date", "linktype", "flag", "uuids"});
            for (String[] row : rows) {
                cursor.addRow(new Object[]{"1", row[0], row[1], "0", "0", row[2], "12", "d", "1", "0", row[3]});
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static final Node WATCH = new Node() {
        @Override public String getDisplayName() { return "Watch"; }
        @Override public String getId() { return "watch-node"; }
        @Override public boolean isNearby() { return true; }
    };

    @Before
    public void setUp() {
        AppStart.awaitCompanions();
        BondedDevices.rows.clear();
        Robolectric.buildContentProvider(BondedDevices.class).create(BTSettingsProvider.AUTHORITY);
    }

    private static List<String> sent() {
        return ShadowLog.getLogsForTag("BtInfoSyncSettingsCompanion").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("# sendMessage = ")).map(m -> m.substring(16)).collect(Collectors.toList());
    }

    @Test
    public void eachSyncableBondedDeviceIsSentToTheWatch() {
        // sync service UUID, no usable manufacturer id
        BondedDevices.rows.add(new String[]{"AA:00", "Buds", "000000000000000500", "0000110b-0000," + SYNC_UUID});
        // older manufacturer data form: device id 0x41
        BondedDevices.rows.add(new String[]{"BB:00", "Buds2", "000000000000024100", null});
        // older form with device id 0x05 and no sync UUID: not a sync device
        BondedDevices.rows.add(new String[]{"CC:00", "Speaker", "000000000000020500", "0000110b-0000"});
        // no manufacturer data at all
        BondedDevices.rows.add(new String[]{"DD:00", "Car", null, SYNC_UUID});

        BtInfoSyncSettingsCompanion.sendToNodes(Collections.singletonList(WATCH));

        List<String> sent = sent();
        assertEquals(2, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("\"address\":\"AA:00\""));
        assertTrue(sent.get(1), sent.get(1).contains("\"address\":\"BB:00\""));
        assertTrue(sent.get(1), sent.get(1).contains("\"name\":\"Buds2\""));
    }

    /** 35 bytes in the BR/EDR form (service id 0x09 at 5, 0x00 at 7) with the given device id after the length at 31. */
    private static String bredr(String deviceId) {
        return "0000000000" + "09" + "00" + "00" + "00".repeat(23) + "03" + deviceId + "0000";
    }

    @Test
    public void theDeviceIdInTheLeAndBrEdrManufacturerDataDecidesWhichDevicesSync() {
        // LE form (0x09 at 5, 0x02 at 7): features 0x11 = packet number, then associated service data (length 2, id 0x02)
        BondedDevices.rows.add(new String[]{"EE:00", "Watch band", "00000000000900021107020200", null});
        // the same with device id 0x07: not a sync device
        BondedDevices.rows.add(new String[]{"EE:01", "Tag", "00000000000900021107020700", null});
        BondedDevices.rows.add(new String[]{"FF:00", "Buds Pro", bredr("41"), null});
        BondedDevices.rows.add(new String[]{"FF:01", "Keyboard", bredr("09"), null});

        BtInfoSyncSettingsCompanion.sendToNodes(Collections.singletonList(WATCH));

        List<String> sent = sent();
        assertEquals(sent.toString(), 2, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("\"address\":\"EE:00\""));
        assertTrue(sent.get(1), sent.get(1).contains("\"address\":\"FF:00\""));
    }
}
