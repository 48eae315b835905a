/*
 * Adapts CommonModule.provideUserDatabase to Dagger's Factory<UserDatabase>. The factory holds
 * only the module given to create or the constructor. get() forwards to the static
 * provideUserDatabase, so each call asks the module again, and the module delegates to
 * UserDatabase.getDatabase.
 */
package com.samsung.android.bixby.companion.repository.common.di;

import dagger.internal.Preconditions;
import com.samsung.android.bixby.companion.repository.common.database.UserDatabase;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideUserDatabaseFactory implements Factory<UserDatabase> {
  // The module used on every get(); if it is null, get() throws NullPointerException.
  private final CommonModule module;

  public CommonModule_ProvideUserDatabaseFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public UserDatabase get() {
    return provideUserDatabase(module);
  }

  public static CommonModule_ProvideUserDatabaseFactory create(CommonModule module) {
    return new CommonModule_ProvideUserDatabaseFactory(module);
  }

  // Static entry point that needs no factory instance. It passes the database through checkNotNullFromProvides before
  // returning it.
  public static UserDatabase provideUserDatabase(CommonModule instance) {
    UserDatabase database = instance.provideUserDatabase();
    Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}
