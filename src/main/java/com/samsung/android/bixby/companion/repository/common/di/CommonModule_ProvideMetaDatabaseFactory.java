/*
 * Adapts CommonModule.provideMetaDatabase to Dagger's Factory<MetaDatabase>. The factory holds
 * only the module given to create or the constructor. get() forwards to the static
 * provideMetaDatabase, so each call asks the module again, and the module delegates to
 * MetaDatabase.getDatabase.
 */
package com.samsung.android.bixby.companion.repository.common.di;

import dagger.internal.Preconditions;
import com.samsung.android.bixby.companion.repository.common.database.MetaDatabase;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideMetaDatabaseFactory implements Factory<MetaDatabase> {
  // The module used on every get(); if it is null, get() throws NullPointerException.
  private final CommonModule module;

  public CommonModule_ProvideMetaDatabaseFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public MetaDatabase get() {
    return provideMetaDatabase(module);
  }

  public static CommonModule_ProvideMetaDatabaseFactory create(CommonModule module) {
    return new CommonModule_ProvideMetaDatabaseFactory(module);
  }

  // Static entry point that needs no factory instance. It passes the database through checkNotNullFromProvides before
  // returning it.
  public static MetaDatabase provideMetaDatabase(CommonModule instance) {
    MetaDatabase database = instance.provideMetaDatabase();
    Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}
