/*
 * Binds the shared store logic to the main store service. Only getStoreService() is overridden, so
 * every remote read and the report post go to CompanionServiceMgr's store service, while the DAOs,
 * cache keys and Throttle keys stay the same as in LegacyServiceRepository.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.service;

import androidx.annotation.NonNull;

import com.samsung.android.bixby.companion.repository.common.utils.ThreadExecutors;
import com.samsung.android.bixby.companion.repository.companionrepository.CompanionServiceMgr;
import com.samsung.android.bixby.companion.repository.companionrepository.service.local.SectionDao;
import com.samsung.android.bixby.companion.repository.companionrepository.service.local.ServiceDao;
import com.samsung.android.bixby.companion.repository.companionrepository.service.remote.StoreService;

public class ServiceRepository extends IServiceDataSourceImpl {

	public ServiceRepository(@NonNull ThreadExecutors executor,
	                           @NonNull SectionDao sectionDao,
	                           @NonNull ServiceDao serviceDao) {
		super(executor, sectionDao, serviceDao);
	}

	@Override
	public StoreService getStoreService() {
		// Looked up on every call rather than kept in a field.
		return CompanionServiceMgr.INSTANCE.getStoreService();
	}

}
