/*
 * Produces NoticeDao values on demand. It pulls a MetaDatabase from the wrapped provider and
 * passes it to NoticeModule. The component wraps this factory in DoubleCheck, so the DAO is
 * requested once per component. The two create overloads accept either provider type.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.di;

import dagger.internal.Preconditions;
import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.bixby.companion.repository.common.database.MetaDatabase;
import com.samsung.android.bixby.companion.repository.companionrepository.notice.local.NoticeDao;

import dagger.internal.Provider;

public final class NoticeModule_ProvideNoticeDaoFactory implements Provider {
  private final NoticeModule module;
  /**
   * Read on every get(); the factory never keeps a database itself.
   */
  private final Provider<MetaDatabase> databaseProvider;

  public NoticeModule_ProvideNoticeDaoFactory(
      NoticeModule module, Provider<MetaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NoticeDao get() {
    // No caching here: each call fetches the database and asks the module again.
    return provideNoticeDao(module, databaseProvider.get());
  }

  public static NoticeModule_ProvideNoticeDaoFactory create(
      NoticeModule module, Provider<MetaDatabase> databaseProvider) {
    return new NoticeModule_ProvideNoticeDaoFactory(module, databaseProvider);
  }

  public static NoticeModule_ProvideNoticeDaoFactory create(
      NoticeModule module, javax.inject.Provider<MetaDatabase> databaseProvider) {
    // adapts the javax.inject provider
    return new NoticeModule_ProvideNoticeDaoFactory(
        module, a_2.F(databaseProvider));
  }

  /**
   * Static, so the module can be called without a factory instance. A null DAO raises
   * NullPointerException instead of being returned.
   */
  public static NoticeDao provideNoticeDao(NoticeModule instance, MetaDatabase metaDatabase) {
    NoticeDao dao = instance.provideNoticeDao(metaDatabase);
    // checks the provided value
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
