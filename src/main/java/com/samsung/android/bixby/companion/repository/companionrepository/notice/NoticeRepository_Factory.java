/*
 * Dagger factory for NoticeRepository that holds providers for ThreadExecutors and NoticeDao and
 * pulls both on every get(), so each call builds a new repository from whatever instances the
 * providers return. The javax.inject overload of create passes each provider through a_2.F first,
 * and newInstance is the direct constructor call.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.notice;

import com.samsung.android.bixby.companion.repository.common.utils.ThreadExecutors;
import com.samsung.android.bixby.companion.repository.companionrepository.notice.local.NoticeDao;

import dagger.internal.Provider;

public final class NoticeRepository_Factory implements Provider {
   private final Provider executorsProvider;
   private final Provider noticeDaoProvider;

   public NoticeRepository_Factory(Provider executorsProvider, Provider noticeDaoProvider) {
      this.executorsProvider = executorsProvider;
      this.noticeDaoProvider = noticeDaoProvider;
   }

   @Override
   public NoticeRepository get() {
      // The casts assume the providers yield exactly these types; a mismatch fails here with
      // ClassCastException.
      return newInstance((ThreadExecutors)this.executorsProvider.get(), (NoticeDao)this.noticeDaoProvider.get());
   }

   public static NoticeRepository_Factory create(javax.inject.Provider executorsProvider, javax.inject.Provider noticeDaoProvider) {
      return new NoticeRepository_Factory(com.google.android.gms.common.wrappers.a_2.F(executorsProvider),
            com.google.android.gms.common.wrappers.a_2.F(noticeDaoProvider));
   }

   public static NoticeRepository_Factory create(Provider executorsProvider, Provider noticeDaoProvider) {
      return new NoticeRepository_Factory(executorsProvider, noticeDaoProvider);
   }

   public static NoticeRepository newInstance(ThreadExecutors executors, NoticeDao noticeDao) {
      return new NoticeRepository(executors, noticeDao);
   }
}
