/*
 * Supplies shared objects for dependency injection: the application Context from
 * BixbyCompanionContext and the Meta and User databases from their static getDatabase accessors.
 * provideExecutor is the only one that constructs its result, creating a new ThreadExecutors on
 * every call.
 */
package com.samsung.android.bixby.companion.repository.common.di;

import android.content.Context;

import com.samsung.android.bixby.companion.BixbyCompanionContext;
import com.samsung.android.bixby.companion.repository.common.database.MetaDatabase;
import com.samsung.android.bixby.companion.repository.common.database.UserDatabase;
import com.samsung.android.bixby.companion.repository.common.utils.ThreadExecutors;

public class CommonModule {
    public Context provideAppContext() {
        return BixbyCompanionContext.getApplicationContext();
    }

    public MetaDatabase provideMetaDatabase() {
        return MetaDatabase.getDatabase();
    }

    public UserDatabase provideUserDatabase() {
        return UserDatabase.getDatabase();
    }

    public ThreadExecutors provideExecutor() { return new ThreadExecutors(); }
}
