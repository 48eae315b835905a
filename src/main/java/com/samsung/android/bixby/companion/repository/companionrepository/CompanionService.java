/*
 * Gives the app one entry point to every companion data source: user, OAuth, service, activity,
 * notice, tutorial, permission, preference, configuration, search, review, card and hint, plus
 * legacy user, OAuth, service and permission sources. Its constructor has a Dagger component fill
 * each raw Lazy field. Each getter calls get on its Lazy and casts the result to the interface
 * type. LazyHolder keeps one shared instance that is created the first time getInstance runs.
 */
package com.samsung.android.bixby.companion.repository.companionrepository;

import com.samsung.android.bixby.companion.repository.companionrepository.activity.IActivityDataSource;
import com.samsung.android.bixby.companion.repository.companionrepository.card.ICardDataSource;
import com.samsung.android.bixby.companion.repository.companionrepository.configuration.IConfigDataSource;
import com.samsung.android.bixby.companion.repository.companionrepository.di.DaggerCompanionComponent;
import com.samsung.android.bixby.companion.repository.companionrepository.hint.IHintDataSource;
import com.samsung.android.bixby.companion.repository.companionrepository.notice.INoticeDataSource;
import com.samsung.android.bixby.companion.repository.companionrepository.oauth.IOauthDataSource;
import com.samsung.android.bixby.companion.repository.companionrepository.permission.IPermissionDataSource;
import com.samsung.android.bixby.companion.repository.companionrepository.preference.IPreferenceDataSource;
import com.samsung.android.bixby.companion.repository.companionrepository.review.IReviewDataSource;
import com.samsung.android.bixby.companion.repository.companionrepository.search.ISearchDataSource;
import com.samsung.android.bixby.companion.repository.companionrepository.service.IServiceDataSource;
import com.samsung.android.bixby.companion.repository.companionrepository.tutorial.ITutorialDataSource;
import com.samsung.android.bixby.companion.repository.companionrepository.user.IUserDataSource;

import dagger.Lazy;

public class CompanionService {
    /**
     * Package-private rather than private because Dagger field injection cannot write private
     * fields. Each field is raw Lazy, so the component decides the concrete object behind it.
     */
    Lazy mUserRepository;
    Lazy mOauthRepository;
    Lazy mServiceRepository;
    Lazy mActivityRepository;
    Lazy mNoticeRepository;
    Lazy mTutorialRepository;
    Lazy mPermissionRepository;
    Lazy mPreferenceRepository;
    Lazy mConfigRepository;
    Lazy mSearchRepository;
    Lazy mReviewRepository;
    Lazy mCardRepository;
    Lazy mHintRepository;

    /**
     * Legacy sources return the same interface types as their non-legacy counterparts, and the
     * component binding alone decides which implementation each one supplies.
     */
    Lazy mLegacyUserRepository;
    Lazy mLegacyOauthRepository;
    Lazy mLegacyServiceRepository;
    Lazy mLegacyPermissionRepository;

    /**
     * Building and injecting the component here means every field is set before any getter can
     * run. A direct call creates a separate component and separate Lazy handles instead of reusing
     * the shared instance.
     */
    public CompanionService() {
        DaggerCompanionComponent.create().inject(this);
    }

    public static CompanionService getInstance() {
        return LazyHolder.getInstance();
    }

    /**
     * Lazy.get builds the object on the first call and returns the same instance after that. The
     * cast is unchecked because the field is raw, so a binding of another type would throw
     * ClassCastException here, not at injection.
     */
    public IActivityDataSource getActivityRepository() {
        return (IActivityDataSource) mActivityRepository.get();
    }

    public ICardDataSource getCardRepository() {
        return (ICardDataSource) mCardRepository.get();
    }

    public IConfigDataSource getConfigRepository() {
        return (IConfigDataSource) mConfigRepository.get();
    }

    public IHintDataSource getHintRepository() {
        return (IHintDataSource) mHintRepository.get();
    }

    public IOauthDataSource getLegacyOauthRepository() {
        return (IOauthDataSource) mLegacyOauthRepository.get();
    }

    public IPermissionDataSource getLegacyPermissionRepository() {
        return (IPermissionDataSource) mLegacyPermissionRepository.get();
    }

    public IServiceDataSource getLegacyServiceRepository() {
        return (IServiceDataSource) mLegacyServiceRepository.get();
    }

    public IUserDataSource getLegacyUserRepository() {
        return (IUserDataSource) mLegacyUserRepository.get();
    }

    public INoticeDataSource getNoticeRepository() {
        return (INoticeDataSource) mNoticeRepository.get();
    }

    public IOauthDataSource getOauthRepository() {
        return (IOauthDataSource) mOauthRepository.get();
    }

    public IPermissionDataSource getPermissionRepository() {
        return (IPermissionDataSource) mPermissionRepository.get();
    }

    public IPreferenceDataSource getPreferenceRepository() {
        return (IPreferenceDataSource) mPreferenceRepository.get();
    }

    public IReviewDataSource getReviewRepository() {
        return (IReviewDataSource) mReviewRepository.get();
    }

    public ISearchDataSource getSearchRepository() {
        return (ISearchDataSource) mSearchRepository.get();
    }

    public IServiceDataSource getServiceRepository() {
        return (IServiceDataSource) mServiceRepository.get();
    }

    public ITutorialDataSource getTutorialRepository() {
        return (ITutorialDataSource) mTutorialRepository.get();
    }

    public IUserDataSource getUserRepository() {
        return (IUserDataSource) mUserRepository.get();
    }
    
    /**
     * Initialization-on-demand holder: the JVM initializes this class on first access, which
     * builds the single instance at most once, even when threads race.
     */
    public static class LazyHolder {
        private static final CompanionService mInstance = new CompanionService();

        private LazyHolder() {
        }

        public static CompanionService getInstance() {
            return mInstance;
        }
    }
}
