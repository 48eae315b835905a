/*
 * Hands out the two preference DAOs, both taken from the same UserDatabase. Each method only
 * forwards to the database and keeps no state, so one module instance serves both factories.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.di;

import com.samsung.android.bixby.companion.repository.common.database.UserDatabase;
import com.samsung.android.bixby.companion.repository.companionrepository.preference.local.PreferenceDao;
import com.samsung.android.bixby.companion.repository.companionrepository.preference.local.ProposalPreferenceDao;

public class PreferenceModule {
  public PreferenceDao providePreferenceDao(UserDatabase userDatabase) {
    return userDatabase.preferenceDao();
  }

  /**
   * Same database as providePreferenceDao, but a separate DAO.
   */
  public ProposalPreferenceDao provideProposalPreferenceDao(UserDatabase userDatabase) {
    return userDatabase.proposalPreferenceDao();
  }
}
