/*
 * Collects the content URIs for the preferred-contacts provider. Every constant is
 * PreferredContactsUri.uri plus a single segment, so changing that root moves all six together.
 * Only static fields are declared, and BaseColumns supplies the _ID and _COUNT column names.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class ContactsContract2 implements BaseColumns {
    public static final Uri contacts;
    public static final Uri contactsByContactsId;
    public static final Uri contactsAllConditions;
    public static final Uri contactsTimeRange;
    public static final Uri contactsTpoContext;
    public static final Uri contactsByRecommendation;

    static {
        // These final fields are assigned here rather than where they are declared, and Java
        // requires each one to be assigned exactly once before the block ends.
        contacts = Uri.withAppendedPath(PreferredContactsUri.uri, "contacts");
        contactsByContactsId = Uri.withAppendedPath(PreferredContactsUri.uri, "contacts_by_contacts_id");
        contactsAllConditions = Uri.withAppendedPath(PreferredContactsUri.uri, "contacts_all_conditions");
        contactsTimeRange = Uri.withAppendedPath(PreferredContactsUri.uri, "contacts_time_range");
        contactsTpoContext = Uri.withAppendedPath(PreferredContactsUri.uri, "contacts_tpo_context");
        contactsByRecommendation = Uri.withAppendedPath(PreferredContactsUri.uri, "contacts_by_recommendation");
    }
}
