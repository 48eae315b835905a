package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import org.robolectric.Robolectric;

/**
 * The phone's contacts app (a host program) as far as the plug-in reads and writes it: raw
 * contacts, and data rows (phone numbers and names) under ContactsContract's names, where a data
 * row's display name and contact id are its raw contact's name and id. Other tables answer nothing.
 */
public class PhoneContacts extends ContentProvider {
    private SQLiteDatabase db;

    /** Registers a fresh, empty contacts provider for this test's app. */
    public static PhoneContacts install() {
        return Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    /** Adds a contact with one phone number; the phone data row's uri. */
    public Uri addPhone(String name, String number) {
        long raw = db.insert("raw_contacts", "account_type", new ContentValues());
        ContentValues values = new ContentValues();
        values.put("raw_contact_id", raw);
        values.put("mimetype", ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        values.put("data1", name);
        db.insert("data_rows", null, values);
        values.put("mimetype", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        values.put("data1", number);
        return ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, db.insert("data_rows", null, values));
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_type TEXT,"
                + " account_name TEXT, aggregation_mode INTEGER)");
        db.execSQL("CREATE TABLE data_rows (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER,"
                + " mimetype TEXT, data1 TEXT, data2 TEXT, data12 TEXT)");
        db.execSQL("CREATE VIEW data AS SELECT d.*, d.raw_contact_id AS contact_id, (SELECT n.data1 FROM data_rows n"
                + " WHERE n.raw_contact_id = d.raw_contact_id AND n.mimetype = '"
                + ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + "') AS display_name FROM data_rows d");
        return true;
    }

    private static String table(Uri uri) {
        String first = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
        return first.equals("raw_contacts") || first.equals("data") ? first : null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = table(uri);
        if (table == null) {
            return null;
        }
        if (uri.getPathSegments().size() == 2) {
            selection = "_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
        }
        return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        if (table == null) {
            return null;
        }
        return ContentUris.withAppendedId(uri, db.insert(table.equals("data") ? "data_rows" : table, null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
