/*
 * Pairs an account name with an account type as an immutable value compared by both strings.
 */
package com.samsung.android.companionapps.calendar.common.account;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.reminder.utils.StringUtils;

import java.util.Objects;

public class CalendarSet {

    @NonNull
    private final String accountName;
    @NonNull
    private final String accountType;

    public CalendarSet(@NonNull String accountName, @NonNull String accountType) {
        this.accountName = accountName;
        this.accountType = accountType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CalendarSet that = (CalendarSet) o;
        // Two sets are equal only when StringUtils.isSame holds for both the account names and the
        // account types.
        if ((!StringUtils.isSame(accountName, that.getAccountName())) || (!StringUtils.isSame(accountType, that.getAccountType()))) {
            return false;
        }
        return true;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountType() {
        return accountType;
    }

    @Override
    public int hashCode() {
        // Hashes the two fields that equals compares.
        return Objects.hash(accountName, accountType);
    }
}
