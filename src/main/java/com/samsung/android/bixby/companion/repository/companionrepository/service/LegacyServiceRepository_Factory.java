/*
 * Builds LegacyServiceRepository instances for Dagger from one provider per constructor
 * dependency. get() pulls a value from each provider and constructs a new repository, so the
 * factory itself keeps no instance between calls. The static create overloads build the factory
 * from either javax.inject or Dagger providers, and newInstance builds a repository from
 * dependencies that are already resolved.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.service;

import com.samsung.android.bixby.companion.repository.common.utils.ThreadExecutors;
import com.samsung.android.bixby.companion.repository.companionrepository.service.local.SectionDao;
import com.samsung.android.bixby.companion.repository.companionrepository.service.local.ServiceDao;

import dagger.internal.Provider;

public final class LegacyServiceRepository_Factory implements Provider<LegacyServiceRepository> {
	private final Provider<ThreadExecutors> executorProvider;

	private final Provider<SectionDao> sectionDaoProvider;

	private final Provider<ServiceDao> serviceDaoProvider;

	public LegacyServiceRepository_Factory(Provider<ThreadExecutors> executorProvider,
	                                         Provider<SectionDao> sectionDaoProvider,
	                                         Provider<ServiceDao> serviceDaoProvider) {
		this.executorProvider = executorProvider;
		this.sectionDaoProvider = sectionDaoProvider;
		this.serviceDaoProvider = serviceDaoProvider;
	}

	@Override
	public LegacyServiceRepository get() {
		// Providers are called in constructor order: executor, section DAO, service DAO.
		return newInstance(executorProvider.get(), sectionDaoProvider.get(), serviceDaoProvider.get());
	}

	/**
	 * This javax.inject overload passes each provider through a_2.F before storing it; the Dagger
	 * overload below stores them as given.
	 */
	public static LegacyServiceRepository_Factory create(javax.inject.Provider<ThreadExecutors> executorProvider,
	                                                       javax.inject.Provider<SectionDao> sectionDaoProvider,
	                                                       javax.inject.Provider<ServiceDao> serviceDaoProvider) {
		return new LegacyServiceRepository_Factory(com.google.android.gms.common.wrappers.a_2.F(executorProvider),
				com.google.android.gms.common.wrappers.a_2.F(sectionDaoProvider),
				com.google.android.gms.common.wrappers.a_2.F(serviceDaoProvider));
	}

	public static LegacyServiceRepository_Factory create(Provider<ThreadExecutors> executorProvider,
	                                                       Provider<SectionDao> sectionDaoProvider,
	                                                       Provider<ServiceDao> serviceDaoProvider) {
		return new LegacyServiceRepository_Factory(executorProvider, sectionDaoProvider, serviceDaoProvider);
	}

	/**
	 * Uses no providers at all; get() delegates here so construction lives in one place.
	 */
	public static LegacyServiceRepository newInstance(ThreadExecutors executor,
	                                                    SectionDao sectionDao,
	                                                    ServiceDao serviceDao) {
		return new LegacyServiceRepository(executor, sectionDao, serviceDao);
	}
}
