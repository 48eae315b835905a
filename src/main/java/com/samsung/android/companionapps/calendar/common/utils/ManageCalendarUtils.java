/*
 * Static, stateless helpers that classify calendar accounts and calendars by their type and name
 * strings. They also rank CalendarGroups for display, build display titles from string resources,
 * and ask AccountManager whether any account of the isSamsungAccount type exists. Sorting runs
 * sortCalendarGroupList, then compareCalendarGroups, then compareByPriority, which ranks by
 * getPriorityTier and breaks ties by display name. Some predicates ignore case and some do not.
 */
package com.samsung.android.companionapps.calendar.common.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.calendar.Feature;
import com.samsung.android.companionapps.calendar.common.CLogger;
import com.samsung.android.companionapps.calendar.common.account.CalendarChild;
import com.samsung.android.companionapps.calendar.common.account.CalendarGroup;
import com.samsung.android.companionapps.calendar.common.account.CalendarSet;
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils;

import java.util.List;
import java.util.Set;

public class ManageCalendarUtils {
    private static final String TAG = "ManageCalendarUtils";

    /**
     * Sorts in place with List.sort, which is stable, so groups that compare equal keep their
     * input order; an unmodifiable list throws UnsupportedOperationException.
     */
    public static void sortCalendarGroupList(List<CalendarGroup> calendarGroupList) {
        calendarGroupList.sort((calendarGroup1, calendarGroup2) ->
                compareCalendarGroups(calendarGroup1, calendarGroup2));
    }

    public static int compareCalendarGroups(final CalendarGroup calendarGroup1,
            final CalendarGroup calendarGroup2) {
        return compareByPriority(calendarGroup1, calendarGroup2);
    }

    // Order: my device, Samsung, Google, Exchange, then by display name
    private static int compareByPriority(final CalendarGroup calendarGroup1,
            final CalendarGroup calendarGroup2) {
        // Groups are ranked by tier first. Only groups in the same tier reach the displayName
        // comparison.
        int tierResult = Integer.compare(getPriorityTier(calendarGroup1),
                getPriorityTier(calendarGroup2));
        // Example: a group named "My Device" (tier 0) precedes any isGoogleAccount group (tier 2),
        // whatever their display names.
        if (tierResult != 0) {
            return tierResult;
        } else if (calendarGroup1.displayName == null) {
            return calendarGroup2.displayName == null ? 0 : 1;
        } else if (calendarGroup2.displayName == null) {
            return -1;
        } else {
            // String.compareTo is case-sensitive, so "Work" sorts before "home" because 'W' has a
            // lower code than 'h'.
            return calendarGroup1.displayName.compareTo(calendarGroup2.displayName);
        }
    }

    /**
     * Checks run in this order, so a group named "my device" in any case is tier 0 even if its
     * type would match a later test; a null or unmatched type falls to tier 4.
     */
    private static int getPriorityTier(final CalendarGroup calendarGroup) {
        if ("my device".equalsIgnoreCase(calendarGroup.groupName)) {
            return 0;
        } else if (isSamsungAccount(calendarGroup.accountType)) {
            return 1;
        } else if (isGoogleAccount(calendarGroup.accountType)) {
            return 2;
        } else if (isExchangeAccount(calendarGroup.accountType)) {
            return 3;
        }
        return 4;
    }

    /**
     * Linear scan by equals that returns at the first match; an empty set gives false.
     */
    public static boolean verifyCalendarSetExist(
            final Set<CalendarSet> calendarGroupList, final CalendarSet calendarSet) {
        for (CalendarSet calendarSetFromList : calendarGroupList) {
            if (calendarSetFromList.equals(calendarSet)) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    public static String getGroupDisplayName(@NonNull Context context, @NonNull String accountType) {
        // Switching on a null String throws NullPointerException. Matching here is case-sensitive,
        // unlike the isXxxAccount helpers, and unmatched types return null.
        switch (accountType) {
            case "com.google":
                return "Google";
            case "com.osp.app.signin":
                // The Feature flag picks which of two resource strings is used.
                return context.getString(Feature.isReplaceSecBrandAsGalaxy()
                        ? R.string.galaxy_account : R.string.samsung_account);
            case "com.microsoft.office.outlook.USER_ACCOUNT":
                return "Outlook";
            case "com.google.android.gm.exchange":
                return "Exchange";
            case "com.sds.mms.agent.emmpush":
                return "Knox Portal";
            case "com.samsung.android.exchange":
                return "EAS";
            case "Reminder":
                return context.getString(R.string.reminder_view);
            default:
                return null;
        }
    }

    public static String getAccountName(@NonNull Context context,
            CalendarGroup calendarGroup, boolean isMyDevice) {
        // The label is a resource chosen by SharedCommonUtils.isTablet(); calendarGroup is not
        // read on this branch.
        if (isMyDevice) {
            return SharedCommonUtils.isTablet()
                    ? context.getString(R.string.my_tablet)
                    : context.getString(R.string.my_device);
        } else {
            // Falls back to groupName when displayName is null or empty, and returns groupName as
            // it is, even if it is null.
            String accountDisplayName = TextUtils.isEmpty(calendarGroup.displayName)
                    ? calendarGroup.groupName
                    : calendarGroup.displayName;
            return accountDisplayName;
        }
    }

    /**
     * Returns null when the lookup throws SecurityException, which is logged; isAccountLoggedIn
     * treats null like an empty array.
     */
    @Nullable
    private static Account[] getAccounts(@NonNull Context context) {
        AccountManager am = AccountManager.get(context);
        try {
            return am.getAccountsByType("com.osp.app.signin");
        } catch (SecurityException securityException) {
            CLogger.e(TAG, securityException.getMessage());
            return null;
        }
    }

    public static boolean isAccountLoggedIn(@NonNull Context context) {
        Account[] accounts = getAccounts(context);
        return accounts != null && accounts.length > 0;
    }

    /**
     * The literal is the receiver, so a null accountType yields false instead of throwing.
     */
    public static boolean isSamsungAccount(@Nullable String accountType) {
        return "com.osp.app.signin".equalsIgnoreCase(accountType);
    }

    public static boolean isGoogleAccount(String accountType) {
        return "com.google".equalsIgnoreCase(accountType);
    }

    /**
     * Two distinct type strings both count as this tier.
     */
    private static boolean isExchangeAccount(String accountType) {
        return "com.samsung.android.exchange".equalsIgnoreCase(accountType) ||
                "com.google.android.gm.exchange".equalsIgnoreCase(accountType);
    }

    /**
     * Rules run in order. Only the isGoogleAccount type qualifies, and calSync9 == 1 decides on
     * its own. Otherwise a group-calendar owner with accessLevel below 700 counts, as does an
     * owner that differs from accountName and ends with the given mail domain. Past the calSync9
     * check, a null ownerAccount throws NullPointerException, and so does a null accountName once
     * the last rule is reached.
     */
    public static boolean isGoogleCalendarSharingWithOthers(final CalendarChild calendar) {
        if (!isGoogleAccount(calendar.accountType)) {
            return false;
        }
        if (calendar.calSync9 == 1) {
            return true;
        }
        if (isSharedGoogleCalendar(calendar.ownerAccount) && calendar.accessLevel < 700) {
            return true;
        }
        if (!calendar.accountName.isEmpty() && !calendar.ownerAccount.isEmpty()
                && !calendar.ownerAccount.equals(calendar.accountName)
                && calendar.ownerAccount.endsWith("@gmail.com")) {
            return true;
        }
        return false;
    }

    private static boolean isSharedGoogleCalendar(String ownerAccount) {
        return ownerAccount.contains("@group.calendar.google.com");
    }

    /**
     * For the isSamsungAccount type, calendars of the isGroupCalendar type under the same
     * accountName also belong. Other types need both name and type to match. TextUtils.equals
     * treats two nulls as equal.
     */
    public static boolean isIncludedInGroup(CalendarChild calendar,
            String accountName, String accountType) {
        if (ManageCalendarUtils.isSamsungAccount(accountType)) {
            return TextUtils.equals(accountName, calendar.accountName)
                    && (TextUtils.equals(accountType, calendar.accountType) ||
                    ManageCalendarUtils.isGroupCalendar(calendar.accountType));
        } else {
            return TextUtils.equals(accountName, calendar.accountName)
                    && TextUtils.equals(accountType, calendar.accountType);
        }
    }

    /**
     * Exact, case-sensitive match, unlike most type checks here.
     */
    public static boolean isGroupCalendar(String accountType) {
        return "com.samsung.android.mobileservice".equals(accountType);
    }

    public static boolean isOpenCalendarAccount(String accountType) {
        return "com.opencalendar.subscribe".equalsIgnoreCase(accountType);
    }

    /**
     * True exactly for the types that getPriorityTier ranks 1 to 3.
     */
    public static boolean isSyncableAccount(String accountType) {
        return isSamsungAccount(accountType) || isGoogleAccount(accountType)
                || isExchangeAccount(accountType);
    }

    /**
     * The prefix check on the name is case-sensitive, and the type must be exactly "LOCAL".
     */
    public static boolean isAppsCategory(String accountName, String accountType) {
        return (accountName != null && accountName.startsWith("local.samsungapps."))
                && "LOCAL".equals(accountType);
    }

    /**
     * The name ignores case but the type must be exactly "LOCAL", whereas isLocalAccount accepts
     * any case.
     */
    public static boolean isContactBirthday(final String accountName,
                                            final String accountType) {
        return "local.samsungbirthday".equalsIgnoreCase(accountName)
                && "LOCAL".equals(accountType);
    }

    public static boolean isLocalAccount(final String accountType) {
        return "LOCAL".equalsIgnoreCase(accountType)
                || "My calendar".equalsIgnoreCase(accountType);
    }

    /**
     * Called on accountType, so a null argument throws NullPointerException; isReminder behaves
     * the same.
     */
    public static boolean isAppEvent(final String accountType) {
        return accountType.equalsIgnoreCase("preferences_app_event_category");
    }

    public static boolean isReminder(String accountType) {
        return accountType.equalsIgnoreCase("Reminder");
    }

    /**
     * Starts from displayName but tests the birthday case with accountName and accountType. Rules
     * apply in order, so a listed displayName such as "Reminder" gets its resource even on an
     * exchange type. Brand names map only when the Feature flag is on, an unmatched displayName is
     * returned unchanged, and a null one becomes empty.
     */
    public static String getChangedAccountTitle(Context context, CalendarChild calendar) {
        String accountName = calendar.displayName;
        String accountType = calendar.accountType;
        if (isContactBirthday(calendar.accountName, accountType)) {
            accountName = context.getString(R.string.calendar_contact_important_dates);
        } else {
            if (accountName == null) {
                accountName = "";
            } else if ("My calendar".equalsIgnoreCase(accountName)) {
                accountName = context.getString(R.string.my_calendars);
            } else if ("My calendars (personal)".equalsIgnoreCase(accountName)) {
                accountName = context.getString(R.string.my_calendar_knox);
            } else if ("Reminder".equalsIgnoreCase(accountName)) {
                accountName = context.getString(R.string.reminder_view);
            } else if (Feature.isReplaceSecBrandAsGalaxy() && ("Samsung Calendar".equalsIgnoreCase(accountName)
                    || "Galaxy Calendar".equalsIgnoreCase(accountName))) {
                accountName = context.getString(R.string.galaxy_calendar);
            } else if (isExchangeAccount(accountType)) {
                accountName = getExchangeAccountTitle(context, accountName, calendar.isTask);
            }
        }
        return accountName;
    }

    private static String getExchangeAccountTitle(Context context, String accountName,
            boolean isTask) {
        // Example: "work@host" splits into ["work", "host"], giving "work", a space and the label;
        // a name with no "@", with several "@" or with an empty local part keeps the whole
        // accountName.
        String[] nameEmailId = accountName.split("@");
        StringBuilder title = new StringBuilder(32);
        if (!TextUtils.isEmpty(nameEmailId[0]) && nameEmailId.length == 2) {
            title.append(nameEmailId[0]);
        } else {
            title.append(accountName);
        }
        int titleId = isTask ? R.string.task : R.string.edit_event_calendar_label;
        return title.append(" ").append(context.getString(titleId)).toString();
    }

    /**
     * A reminderSharedType of 0 or below means not shared; 1 and higher count as shared.
     */
    public static boolean isSharedReminder(CalendarChild calendarChild) {
        return isReminder(calendarChild.accountType) &&
                calendarChild.reminderSharedType >= 1;
    }
}
