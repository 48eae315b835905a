/*
 * Exposes the section and service DAOs of a UserDatabase; provideCategoryDao returns the
 * database's sectionDao. The component caches both results, so the two service repositories share
 * them.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.di;

import com.samsung.android.bixby.companion.repository.common.database.UserDatabase;
import com.samsung.android.bixby.companion.repository.companionrepository.service.local.SectionDao;
import com.samsung.android.bixby.companion.repository.companionrepository.service.local.ServiceDao;

public class ServiceModule {
  public SectionDao provideCategoryDao(UserDatabase userDatabase) {
    return userDatabase.sectionDao();
  }

  public ServiceDao provideServiceDao(UserDatabase userDatabase) {
    return userDatabase.serviceDao();
  }
}
