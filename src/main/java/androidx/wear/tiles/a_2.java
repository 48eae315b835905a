/*
 * Turns a reminder SyncItem or SpaceCategory into a key or value, chosen by the type fixed at
 * construction. Most types hand off to ReminderSynchronizer's static functions; type 26 reads the
 * category's space id directly. One instance therefore serves as a single
 * java.util.function.Function.
 */
package androidx.wear.tiles;

import com.samsung.android.companionapps.reminder.data.model.SpaceCategory;
import com.samsung.android.companionapps.reminder.data.model.SyncItem;
import com.samsung.android.companionapps.reminder.sync.synchronizer.ReminderSynchronizer;

import java.util.function.Function;

/**
 * Minified helper: the key and value functions ReminderSynchronizer builds its sync maps with
 * (22/23 phone sync items, 24/25 companion sync items, 26 a category's space id, 27/28 companion and
 * phone categories).
 */
public final class a_2 implements Function<Object, Object> {
    public final int type;

    public a_2(int type) {
        this.type = type;
    }

    @Override
    public Object apply(Object obj) {
        // Each case casts obj to its own model class, so a SyncItem given to type 26, 27 or 28
        // throws ClassCastException. Any type outside 22 to 28 throws rather than returning null.
        switch (type) {
            case 22:
                return ReminderSynchronizer.phoneSyncItemKey((SyncItem) obj);
            case 23:
                return ReminderSynchronizer.phoneSyncItemValue((SyncItem) obj);
            case 24:
                return ReminderSynchronizer.companionSyncItemKey((SyncItem) obj);
            case 25:
                return ReminderSynchronizer.companionSyncItemValue((SyncItem) obj);
            case 26:
                return ((SpaceCategory) obj).getSpaceId();
            case 27:
                return ReminderSynchronizer.companionCategoryValue((SpaceCategory) obj);
            case 28:
                return ReminderSynchronizer.phoneCategoryValue((SpaceCategory) obj);
            default:
                throw new IllegalArgumentException("no function of type " + type);
        }
    }
}
