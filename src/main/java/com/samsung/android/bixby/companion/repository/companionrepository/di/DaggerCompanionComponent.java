/*
 * Builds the object graph behind CompanionComponent. A Builder collects or defaults the five
 * modules, and CompanionComponentImpl wires providers for the executor, databases, DAOs and
 * repositories in dependency order. Nearly every provider is wrapped in DoubleCheck, so it yields
 * one instance per component, and every repository that depends on it shares that instance. inject
 * hands each CompanionService one Lazy handle per repository, so no repository is built until it
 * is first used. Use builder() to supply custom modules or create() to take all defaults; each
 * component keeps its own cached instances.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.di;

import com.samsung.android.bixby.companion.repository.common.di.CommonModule;
import com.samsung.android.bixby.companion.repository.common.di.CommonModule_ProvideAppContextFactory;
import com.samsung.android.bixby.companion.repository.common.di.CommonModule_ProvideExecutorFactory;
import com.samsung.android.bixby.companion.repository.common.di.CommonModule_ProvideMetaDatabaseFactory;
import com.samsung.android.bixby.companion.repository.common.di.CommonModule_ProvideUserDatabaseFactory;
import com.samsung.android.bixby.companion.repository.companionrepository.CompanionService;
import com.samsung.android.bixby.companion.repository.companionrepository.CompanionService_MembersInjector;
import com.samsung.android.bixby.companion.repository.companionrepository.activity.ActivityRepository_Factory;
import com.samsung.android.bixby.companion.repository.companionrepository.card.CardRepository_Factory;
import com.samsung.android.bixby.companion.repository.companionrepository.configuration.ConfigRepository_Factory;
import com.samsung.android.bixby.companion.repository.companionrepository.hint.HintRepository_Factory;
import com.samsung.android.bixby.companion.repository.companionrepository.notice.NoticeRepository_Factory;
import com.samsung.android.bixby.companion.repository.companionrepository.oauth.LegacyOauthRepository_Factory;
import com.samsung.android.bixby.companion.repository.companionrepository.oauth.OauthRepository_Factory;
import com.samsung.android.bixby.companion.repository.companionrepository.permission.LegacyPermissionRepository_Factory;
import com.samsung.android.bixby.companion.repository.companionrepository.permission.PermissionRepository_Factory;
import com.samsung.android.bixby.companion.repository.companionrepository.preference.PreferenceRepository_Factory;
import com.samsung.android.bixby.companion.repository.companionrepository.review.ReviewRepository_Factory;
import com.samsung.android.bixby.companion.repository.companionrepository.search.SearchRepository_Factory;
import com.samsung.android.bixby.companion.repository.companionrepository.service.LegacyServiceRepository_Factory;
import com.samsung.android.bixby.companion.repository.companionrepository.service.ServiceRepository_Factory;
import com.samsung.android.bixby.companion.repository.companionrepository.tutorial.TutorialRepository_Factory;
import com.samsung.android.bixby.companion.repository.companionrepository.user.LegacyUserRepository_Factory;
import com.samsung.android.bixby.companion.repository.companionrepository.user.UserRepository_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class DaggerCompanionComponent {
  /**
   * The private constructor leaves the class as a holder for builder() and create(); instances
   * come only from Builder.
   */
  private DaggerCompanionComponent() {}

  /**
   * Starts with no modules set; build() replaces any module left unset with a fresh default
   * instance.
   */
  public static DaggerCompanionComponent.Builder builder() {
    return new DaggerCompanionComponent.Builder();
  }

  /**
   * Same as builder().build() with all five default modules. Each call makes a new component with
   * its own DoubleCheck caches, so repositories cached by one component are not reused by another.
   */
  public static CompanionComponent create() {
    return new DaggerCompanionComponent.Builder().build();
  }

  /**
   * Collects optional module overrides; a field stays null until its setter or build() fills it.
   */
  public static final class Builder {
    /**
     * Null until serviceModule() is called or build() substitutes a default.
     */
    private ServiceModule serviceModule;
    private UserModule userModule;
    private NoticeModule noticeModule;
    private CommonModule commonModule;
    private PreferenceModule preferenceModule;

    private Builder() {}

    /**
     * Overrides the default ServiceModule and returns this for chaining. Null throws
     * NullPointerException at once instead of being silently replaced by a default in build().
     */
    public DaggerCompanionComponent.Builder serviceModule(ServiceModule serviceModule) {
      if (serviceModule == null) {
        throw new NullPointerException();
      }
      this.serviceModule = serviceModule;
      return this;
    }

    /**
     * Same null rule as serviceModule(); the last value set before build() wins.
     */
    public DaggerCompanionComponent.Builder userModule(UserModule userModule) {
      if (userModule == null) {
        throw new NullPointerException();
      }
      this.userModule = userModule;
      return this;
    }

    /**
     * Same contract: null is rejected, and a later call replaces an earlier one.
     */
    public DaggerCompanionComponent.Builder noticeModule(NoticeModule noticeModule) {
      if (noticeModule == null) {
        throw new NullPointerException();
      }
      this.noticeModule = noticeModule;
      return this;
    }

    /**
     * CommonModule backs the executor, both databases and the app context, so overriding it
     * changes what every repository receives.
     */
    public DaggerCompanionComponent.Builder commonModule(CommonModule commonModule) {
      if (commonModule == null) {
        throw new NullPointerException();
      }
      this.commonModule = commonModule;
      return this;
    }

    /**
     * Null is rejected here as well; an unset module falls back to a default.
     */
    public DaggerCompanionComponent.Builder preferenceModule(PreferenceModule preferenceModule) {
      if (preferenceModule == null) {
        throw new NullPointerException();
      }
      this.preferenceModule = preferenceModule;
      return this;
    }

    /**
     * Fills each unset module with a new default instance, then passes all five to the component.
     * The Builder keeps its state, so calling build() twice reuses the same module objects but
     * returns two components with separate caches.
     */
    public CompanionComponent build() {
      if (this.commonModule == null) {
        this.commonModule = new CommonModule();
      }

      if (this.serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }

      if (this.userModule == null) {
        this.userModule = new UserModule();
      }

      if (this.noticeModule == null) {
        this.noticeModule = new NoticeModule();
      }

      if (this.preferenceModule == null) {
        this.preferenceModule = new PreferenceModule();
      }

      // Arguments follow the constructor's order: common, service, user, notice, preference.
      return new DaggerCompanionComponent.CompanionComponentImpl(
          this.commonModule,
          this.serviceModule,
          this.userModule,
          this.noticeModule,
          this.preferenceModule);
    }
  }

  /**
   * Holds one provider per binding. The constructor assigns them all, and injectCompanionService
   * reads them afterwards.
   */
  public static final class CompanionComponentImpl implements CompanionComponent {
    /**
     * Raw Provider fields. Each holds either a caching DoubleCheck wrapper or a plain factory and
     * is assigned once during construction.
     */
    private Provider provideExecutorProvider;
    private Provider provideCategoryDaoProvider;
    private Provider provideUserDatabaseProvider;
    private Provider provideServiceDaoProvider;
    private Provider serviceRepositoryProvider;
    private Provider reviewRepositoryProvider;
    private Provider hintRepositoryProvider;
    private Provider provideUserCategoryDaoProvider;
    private Provider userRepositoryProvider;
    private Provider provideMetaDatabaseProvider;
    private Provider provideNoticeDaoProvider;
    private Provider noticeRepositoryProvider;
    private Provider tutorialRepositoryProvider;
    private Provider provideAppContextProvider;
    private Provider activityRepositoryProvider;
    private Provider permissionRepositoryProvider;
    private Provider configRepositoryProvider;
    private Provider oauthRepositoryProvider;
    private Provider providePreferenceDaoProvider;
    private Provider provideProposalPreferenceDaoProvider;
    private Provider preferenceRepositoryProvider;
    private Provider cardRepositoryProvider;
    private Provider searchRepositoryProvider;
    private Provider legacyServiceRepositoryProvider;
    private Provider legacyUserRepositoryProvider;
    private Provider legacyPermissionRepositoryProvider;
    private Provider legacyOauthRepositoryProvider;
    private final CompanionComponentImpl companionComponentImpl = this;

    /**
     * Everything is wired here before the component is handed out, so inject never reads an
     * unassigned provider field.
     */
    private CompanionComponentImpl(
        CommonModule commonModuleParam,
        ServiceModule serviceModuleParam,
        UserModule userModuleParam,
        NoticeModule noticeModuleParam,
        PreferenceModule preferenceModuleParam) {
      // Sets every provider except the two legacy permission and oauth ones.
      this.initialize(
          commonModuleParam,
          serviceModuleParam,
          userModuleParam,
          noticeModuleParam,
          preferenceModuleParam);
      // Runs second. initialize reads nothing that initialize2 sets, so the split does not change
      // dependency order.
      this.initialize2(
          commonModuleParam,
          serviceModuleParam,
          userModuleParam,
          noticeModuleParam,
          preferenceModuleParam);
    }

    /**
     * Statement order matters. Each factory captures the current value of the provider fields it
     * is given, so a field must be assigned before any factory that uses it. Moving the user
     * database line below the category DAO line, for example, would give that factory null and
     * fail on its first get().
     */
    private void initialize(
        CommonModule commonModuleParam,
        ServiceModule serviceModuleParam,
        UserModule userModuleParam,
        NoticeModule noticeModuleParam,
        PreferenceModule preferenceModuleParam) {
      // Cached, so ServiceRepository, NoticeRepository, ActivityRepository, PreferenceRepository
      // and LegacyServiceRepository all receive the same executor object.
      this.provideExecutorProvider =
          DoubleCheck.provider(CommonModule_ProvideExecutorFactory.create(commonModuleParam));
      // Not wrapped in DoubleCheck, so every get() runs CommonModule's factory again. The DAO
      // providers built on it are cached, so each of them asks for the database only once.
      this.provideUserDatabaseProvider =
          CommonModule_ProvideUserDatabaseFactory.create(commonModuleParam);
      // The category and service DAOs are cached and go to both ServiceRepository and
      // LegacyServiceRepository, so both read through the same DAO objects.
      this.provideCategoryDaoProvider =
          DoubleCheck.provider(
              ServiceModule_ProvideCategoryDaoFactory.create(
                  serviceModuleParam, this.provideUserDatabaseProvider));
      this.provideServiceDaoProvider =
          DoubleCheck.provider(
              ServiceModule_ProvideServiceDaoFactory.create(
                  serviceModuleParam, this.provideUserDatabaseProvider));
      // The first get() builds the repository from the executor and both DAOs; later calls return
      // that same instance.
      this.serviceRepositoryProvider =
          DoubleCheck.provider(
              ServiceRepository_Factory.create(
                  this.provideExecutorProvider,
                  this.provideCategoryDaoProvider,
                  this.provideServiceDaoProvider));
      // Repositories without dependencies still go through DoubleCheck, so each is a single
      // instance per component.
      this.reviewRepositoryProvider = DoubleCheck.provider(ReviewRepository_Factory.create());
      this.hintRepositoryProvider = DoubleCheck.provider(HintRepository_Factory.create());
      // One cached UserCategoryDao is shared by UserRepository and LegacyUserRepository.
      this.provideUserCategoryDaoProvider =
          DoubleCheck.provider(
              UserModule_ProvideUserCategoryDaoFactory.create(
                  userModuleParam, this.provideUserDatabaseProvider));
      this.userRepositoryProvider =
          DoubleCheck.provider(UserRepository_Factory.create(this.provideUserCategoryDaoProvider));
      // Like the user database, MetaDatabase is looked up on each get(); only the notice DAO draws
      // from it here.
      this.provideMetaDatabaseProvider =
          CommonModule_ProvideMetaDatabaseFactory.create(commonModuleParam);
      this.provideNoticeDaoProvider =
          DoubleCheck.provider(
              NoticeModule_ProvideNoticeDaoFactory.create(
                  noticeModuleParam, this.provideMetaDatabaseProvider));
      this.noticeRepositoryProvider =
          DoubleCheck.provider(
              NoticeRepository_Factory.create(
                  this.provideExecutorProvider, this.provideNoticeDaoProvider));
      this.tutorialRepositoryProvider = DoubleCheck.provider(TutorialRepository_Factory.create());
      // The app context is also uncached. ActivityRepository and PreferenceRepository each fetch
      // it when they are first constructed.
      this.provideAppContextProvider =
          CommonModule_ProvideAppContextFactory.create(commonModuleParam);
      this.activityRepositoryProvider =
          DoubleCheck.provider(
              ActivityRepository_Factory.create(
                  this.provideAppContextProvider, this.provideExecutorProvider));
      this.permissionRepositoryProvider = DoubleCheck.provider(PermissionRepository_Factory.create());
      this.configRepositoryProvider = DoubleCheck.provider(ConfigRepository_Factory.create());
      this.oauthRepositoryProvider = DoubleCheck.provider(OauthRepository_Factory.create());
      // Both preference DAOs come from the user database, not from MetaDatabase.
      this.providePreferenceDaoProvider =
          DoubleCheck.provider(
              PreferenceModule_ProvidePreferenceDaoFactory.create(
                  preferenceModuleParam, this.provideUserDatabaseProvider));
      this.provideProposalPreferenceDaoProvider =
          DoubleCheck.provider(
              PreferenceModule_ProvideProposalPreferenceDaoFactory.create(
                  preferenceModuleParam, this.provideUserDatabaseProvider));
      // Combines the shared executor, both cached preference DAOs and the app context. It is built
      // once, on first use.
      this.preferenceRepositoryProvider =
          DoubleCheck.provider(
              PreferenceRepository_Factory.create(
                  this.provideExecutorProvider,
                  this.providePreferenceDaoProvider,
                  this.provideProposalPreferenceDaoProvider,
                  this.provideAppContextProvider));
      this.cardRepositoryProvider = DoubleCheck.provider(CardRepository_Factory.create());
      this.searchRepositoryProvider = DoubleCheck.provider(SearchRepository_Factory.create());
      // Gets the very same executor and DAO providers as ServiceRepository, so both repositories
      // see one set of cached DAOs, while the legacy repository itself is a separate instance.
      this.legacyServiceRepositoryProvider =
          DoubleCheck.provider(
              LegacyServiceRepository_Factory.create(
                  this.provideExecutorProvider,
                  this.provideCategoryDaoProvider,
                  this.provideServiceDaoProvider));
      // Reuses the cached UserCategoryDao provider that UserRepository also holds.
      this.legacyUserRepositoryProvider =
          DoubleCheck.provider(LegacyUserRepository_Factory.create(this.provideUserCategoryDaoProvider));
    }

    private void initialize2(
        CommonModule commonModuleParam,
        ServiceModule serviceModuleParam,
        UserModule userModuleParam,
        NoticeModule noticeModuleParam,
        PreferenceModule preferenceModuleParam) {
      this.legacyPermissionRepositoryProvider =
          DoubleCheck.provider(LegacyPermissionRepository_Factory.create());
      this.legacyOauthRepositoryProvider = DoubleCheck.provider(LegacyOauthRepository_Factory.create());
    }

    /**
     * Gives each repository field its own Lazy over the cached provider. The repository is built
     * on that Lazy's first get() and reused after. Because the provider underneath is cached,
     * every CompanionService injected by this component resolves to the same repository instances.
     */
    private CompanionService injectCompanionService(CompanionService instance) {
      // DoubleCheck.lazy makes a new Lazy on each injection, but all of them resolve through one
      // cached provider to one repository.
      CompanionService_MembersInjector.injectMServiceRepository(
          instance, DoubleCheck.lazy(this.serviceRepositoryProvider));
      CompanionService_MembersInjector.injectMReviewRepository(
          instance, DoubleCheck.lazy(this.reviewRepositoryProvider));
      CompanionService_MembersInjector.injectMHintRepository(
          instance, DoubleCheck.lazy(this.hintRepositoryProvider));
      CompanionService_MembersInjector.injectMUserRepository(
          instance, DoubleCheck.lazy(this.userRepositoryProvider));
      CompanionService_MembersInjector.injectMNoticeRepository(
          instance, DoubleCheck.lazy(this.noticeRepositoryProvider));
      CompanionService_MembersInjector.injectMTutorialRepository(
          instance, DoubleCheck.lazy(this.tutorialRepositoryProvider));
      CompanionService_MembersInjector.injectMActivityRepository(
          instance, DoubleCheck.lazy(this.activityRepositoryProvider));
      CompanionService_MembersInjector.injectMPermissionRepository(
          instance, DoubleCheck.lazy(this.permissionRepositoryProvider));
      CompanionService_MembersInjector.injectMConfigRepository(
          instance, DoubleCheck.lazy(this.configRepositoryProvider));
      CompanionService_MembersInjector.injectMOauthRepository(
          instance, DoubleCheck.lazy(this.oauthRepositoryProvider));
      CompanionService_MembersInjector.injectMPreferenceRepository(
          instance, DoubleCheck.lazy(this.preferenceRepositoryProvider));
      CompanionService_MembersInjector.injectMCardRepository(
          instance, DoubleCheck.lazy(this.cardRepositoryProvider));
      CompanionService_MembersInjector.injectMSearchRepository(
          instance, DoubleCheck.lazy(this.searchRepositoryProvider));
      CompanionService_MembersInjector.injectMLegacyServiceRepository(
          instance, DoubleCheck.lazy(this.legacyServiceRepositoryProvider));
      CompanionService_MembersInjector.injectMLegacyUserRepository(
          instance, DoubleCheck.lazy(this.legacyUserRepositoryProvider));
      CompanionService_MembersInjector.injectMLegacyPermissionRepository(
          instance, DoubleCheck.lazy(this.legacyPermissionRepositoryProvider));
      CompanionService_MembersInjector.injectMLegacyOauthRepository(
          instance, DoubleCheck.lazy(this.legacyOauthRepositoryProvider));
      return instance;
    }

    /**
     * Can be called more than once or for several services; each call hands out fresh Lazy handles
     * that resolve to this component's cached repositories.
     */
    @Override
    public void inject(CompanionService service) {
      // The helper sets fields on the object passed in, so its return value is not needed here.
      this.injectCompanionService(service);
    }
  }
}
