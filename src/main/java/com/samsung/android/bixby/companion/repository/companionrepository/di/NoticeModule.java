/*
 * Supplies the notice DAO by asking the given MetaDatabase for it; the factory wraps this call and
 * rejects a null result.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.di;

import com.samsung.android.bixby.companion.repository.common.database.MetaDatabase;
import com.samsung.android.bixby.companion.repository.companionrepository.notice.local.NoticeDao;

public class NoticeModule {
  public NoticeDao provideNoticeDao(MetaDatabase metaDatabase) {
    return metaDatabase.noticeDao();
  }
}
