/*
 * Wires seventeen repository dependencies into a CompanionService instance as Dagger Lazy handles,
 * so no repository is built while injection runs. One of the two create factories, or the
 * constructor directly, stores seventeen providers, one per field. injectMembers then wraps each
 * provider with DoubleCheck.lazy and passes the wrapper to a matching static inject method that
 * writes one field of the instance. Four interfaces appear twice, once for a current repository
 * and once for a legacy one, so each pair is told apart only by position and field name, not by
 * type. The static inject methods can also set a single field without going through injectMembers.
 */
package com.samsung.android.bixby.companion.repository.companionrepository;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.bixby.companion.repository.companionrepository.activity.IActivityDataSource;
import com.samsung.android.bixby.companion.repository.companionrepository.card.ICardDataSource;
import com.samsung.android.bixby.companion.repository.companionrepository.configuration.IConfigDataSource;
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
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * The class holds no state besides the providers, so one injector can fill any number of
 * CompanionService instances. Any caching of a built repository lives in the Lazy returned by
 * DoubleCheck.lazy, not here. Whether two injected instances share a repository therefore depends
 * on the providers passed in.
 */
public final class CompanionService_MembersInjector implements MembersInjector<CompanionService> {
  /**
   * Provider for the current service repository. It has the same type as
   * mLegacyServiceRepositoryProvider, so swapping the two when building the injector still
   * compiles but fills each field with the other's repository.
   */
  private final Provider<IServiceDataSource> mServiceRepositoryProvider;

  private final Provider<IReviewDataSource> mReviewRepositoryProvider;

  private final Provider<IHintDataSource> mHintRepositoryProvider;

  /**
   * Current user repository provider; shares its type with mLegacyUserRepositoryProvider, and only
   * position in the constructor keeps them apart.
   */
  private final Provider<IUserDataSource> mUserRepositoryProvider;

  private final Provider<INoticeDataSource> mNoticeRepositoryProvider;

  private final Provider<ITutorialDataSource> mTutorialRepositoryProvider;

  private final Provider<IActivityDataSource> mActivityRepositoryProvider;

  /**
   * Current permission repository provider; same type as mLegacyPermissionRepositoryProvider.
   */
  private final Provider<IPermissionDataSource> mPermissionRepositoryProvider;

  private final Provider<IConfigDataSource> mConfigRepositoryProvider;

  /**
   * Current oauth repository provider; same type as mLegacyOauthRepositoryProvider.
   */
  private final Provider<IOauthDataSource> mOauthRepositoryProvider;

  private final Provider<IPreferenceDataSource> mPreferenceRepositoryProvider;

  private final Provider<ICardDataSource> mCardRepositoryProvider;

  private final Provider<ISearchDataSource> mSearchRepositoryProvider;

  /**
   * Legacy counterpart of mServiceRepositoryProvider: same interface, separate binding, injected
   * into mLegacyServiceRepository instead of mServiceRepository.
   */
  private final Provider<IServiceDataSource> mLegacyServiceRepositoryProvider;

  /**
   * Legacy user provider, written to mLegacyUserRepository; mUserRepository is filled from a
   * different provider.
   */
  private final Provider<IUserDataSource> mLegacyUserRepositoryProvider;

  private final Provider<IPermissionDataSource> mLegacyPermissionRepositoryProvider;

  private final Provider<IOauthDataSource> mLegacyOauthRepositoryProvider;

  /**
   * Fills all seventeen fields in one pass. A null instance throws NullPointerException at the
   * first field write, before any other field is set.
   */
  @Override
  public void injectMembers(CompanionService instance) {
    // DoubleCheck.lazy does not call the provider. The provider runs on the first get() of the
    // returned Lazy, and later get() calls on that same Lazy return the cached object.
    injectMServiceRepository(instance, DoubleCheck.lazy(mServiceRepositoryProvider));
    injectMReviewRepository(instance, DoubleCheck.lazy(mReviewRepositoryProvider));
    injectMHintRepository(instance, DoubleCheck.lazy(mHintRepositoryProvider));
    injectMUserRepository(instance, DoubleCheck.lazy(mUserRepositoryProvider));
    injectMNoticeRepository(instance, DoubleCheck.lazy(mNoticeRepositoryProvider));
    injectMTutorialRepository(instance, DoubleCheck.lazy(mTutorialRepositoryProvider));
    injectMActivityRepository(instance, DoubleCheck.lazy(mActivityRepositoryProvider));
    injectMPermissionRepository(instance, DoubleCheck.lazy(mPermissionRepositoryProvider));
    injectMConfigRepository(instance, DoubleCheck.lazy(mConfigRepositoryProvider));
    injectMOauthRepository(instance, DoubleCheck.lazy(mOauthRepositoryProvider));
    injectMPreferenceRepository(instance, DoubleCheck.lazy(mPreferenceRepositoryProvider));
    injectMCardRepository(instance, DoubleCheck.lazy(mCardRepositoryProvider));
    injectMSearchRepository(instance, DoubleCheck.lazy(mSearchRepositoryProvider));
    // The four legacy fields are filled last. No repository is created here, so the order of these
    // calls has no effect on when or in what order repositories are built.
    injectMLegacyServiceRepository(instance, DoubleCheck.lazy(mLegacyServiceRepositoryProvider));
    injectMLegacyUserRepository(instance, DoubleCheck.lazy(mLegacyUserRepositoryProvider));
    injectMLegacyPermissionRepository(instance, DoubleCheck.lazy(mLegacyPermissionRepositoryProvider));
    injectMLegacyOauthRepository(instance, DoubleCheck.lazy(mLegacyOauthRepositoryProvider));
  }

  /**
   * Static factory that only forwards to the constructor. Providers are stored as given, including
   * null, and nothing checks them until injectMembers hands each one to DoubleCheck.lazy.
   */
  public static MembersInjector<CompanionService> create(
      Provider<IServiceDataSource> mServiceRepositoryProvider,
      Provider<IReviewDataSource> mReviewRepositoryProvider,
      Provider<IHintDataSource> mHintRepositoryProvider,
      Provider<IUserDataSource> mUserRepositoryProvider,
      Provider<INoticeDataSource> mNoticeRepositoryProvider,
      Provider<ITutorialDataSource> mTutorialRepositoryProvider,
      Provider<IActivityDataSource> mActivityRepositoryProvider,
      Provider<IPermissionDataSource> mPermissionRepositoryProvider,
      Provider<IConfigDataSource> mConfigRepositoryProvider,
      Provider<IOauthDataSource> mOauthRepositoryProvider,
      Provider<IPreferenceDataSource> mPreferenceRepositoryProvider,
      Provider<ICardDataSource> mCardRepositoryProvider,
      Provider<ISearchDataSource> mSearchRepositoryProvider,
      Provider<IServiceDataSource> mLegacyServiceRepositoryProvider,
      Provider<IUserDataSource> mLegacyUserRepositoryProvider,
      Provider<IPermissionDataSource> mLegacyPermissionRepositoryProvider,
      Provider<IOauthDataSource> mLegacyOauthRepositoryProvider) {
    return new CompanionService_MembersInjector(mServiceRepositoryProvider, mReviewRepositoryProvider, mHintRepositoryProvider, mUserRepositoryProvider, mNoticeRepositoryProvider, mTutorialRepositoryProvider, mActivityRepositoryProvider, mPermissionRepositoryProvider, mConfigRepositoryProvider, mOauthRepositoryProvider, mPreferenceRepositoryProvider, mCardRepositoryProvider, mSearchRepositoryProvider, mLegacyServiceRepositoryProvider, mLegacyUserRepositoryProvider, mLegacyPermissionRepositoryProvider, mLegacyOauthRepositoryProvider);
  }

  // Overload for javax.inject providers; each one is wrapped into a dagger provider first.
  public static MembersInjector<CompanionService> create(
      javax.inject.Provider<IServiceDataSource> mServiceRepositoryProvider,
      javax.inject.Provider<IReviewDataSource> mReviewRepositoryProvider,
      javax.inject.Provider<IHintDataSource> mHintRepositoryProvider,
      javax.inject.Provider<IUserDataSource> mUserRepositoryProvider,
      javax.inject.Provider<INoticeDataSource> mNoticeRepositoryProvider,
      javax.inject.Provider<ITutorialDataSource> mTutorialRepositoryProvider,
      javax.inject.Provider<IActivityDataSource> mActivityRepositoryProvider,
      javax.inject.Provider<IPermissionDataSource> mPermissionRepositoryProvider,
      javax.inject.Provider<IConfigDataSource> mConfigRepositoryProvider,
      javax.inject.Provider<IOauthDataSource> mOauthRepositoryProvider,
      javax.inject.Provider<IPreferenceDataSource> mPreferenceRepositoryProvider,
      javax.inject.Provider<ICardDataSource> mCardRepositoryProvider,
      javax.inject.Provider<ISearchDataSource> mSearchRepositoryProvider,
      javax.inject.Provider<IServiceDataSource> mLegacyServiceRepositoryProvider,
      javax.inject.Provider<IUserDataSource> mLegacyUserRepositoryProvider,
      javax.inject.Provider<IPermissionDataSource> mLegacyPermissionRepositoryProvider,
      javax.inject.Provider<IOauthDataSource> mLegacyOauthRepositoryProvider) {
    // These arguments must keep the constructor's parameter order exactly. The current and legacy
    // providers for service, user, permission and oauth share types, so a swapped pair would
    // compile and silently cross-inject.
    return new CompanionService_MembersInjector(a_2.F(mServiceRepositoryProvider),
        a_2.F(mReviewRepositoryProvider),
        a_2.F(mHintRepositoryProvider),
        a_2.F(mUserRepositoryProvider),
        a_2.F(mNoticeRepositoryProvider),
        a_2.F(mTutorialRepositoryProvider),
        a_2.F(mActivityRepositoryProvider),
        a_2.F(mPermissionRepositoryProvider),
        a_2.F(mConfigRepositoryProvider),
        a_2.F(mOauthRepositoryProvider),
        a_2.F(mPreferenceRepositoryProvider),
        a_2.F(mCardRepositoryProvider),
        a_2.F(mSearchRepositoryProvider),
        a_2.F(mLegacyServiceRepositoryProvider),
        a_2.F(mLegacyUserRepositoryProvider),
        a_2.F(mLegacyPermissionRepositoryProvider),
        a_2.F(mLegacyOauthRepositoryProvider));
  }

  /**
   * Only stores the providers; it neither calls nor wraps them, so building the injector has no
   * effect on any repository.
   */
  public CompanionService_MembersInjector(
      Provider<IServiceDataSource> mServiceRepositoryProvider,
      Provider<IReviewDataSource> mReviewRepositoryProvider,
      Provider<IHintDataSource> mHintRepositoryProvider,
      Provider<IUserDataSource> mUserRepositoryProvider,
      Provider<INoticeDataSource> mNoticeRepositoryProvider,
      Provider<ITutorialDataSource> mTutorialRepositoryProvider,
      Provider<IActivityDataSource> mActivityRepositoryProvider,
      Provider<IPermissionDataSource> mPermissionRepositoryProvider,
      Provider<IConfigDataSource> mConfigRepositoryProvider,
      Provider<IOauthDataSource> mOauthRepositoryProvider,
      Provider<IPreferenceDataSource> mPreferenceRepositoryProvider,
      Provider<ICardDataSource> mCardRepositoryProvider,
      Provider<ISearchDataSource> mSearchRepositoryProvider,
      Provider<IServiceDataSource> mLegacyServiceRepositoryProvider,
      Provider<IUserDataSource> mLegacyUserRepositoryProvider,
      Provider<IPermissionDataSource> mLegacyPermissionRepositoryProvider,
      Provider<IOauthDataSource> mLegacyOauthRepositoryProvider) {
    this.mServiceRepositoryProvider = mServiceRepositoryProvider;
    this.mReviewRepositoryProvider = mReviewRepositoryProvider;
    this.mHintRepositoryProvider = mHintRepositoryProvider;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
    this.mNoticeRepositoryProvider = mNoticeRepositoryProvider;
    this.mTutorialRepositoryProvider = mTutorialRepositoryProvider;
    this.mActivityRepositoryProvider = mActivityRepositoryProvider;
    this.mPermissionRepositoryProvider = mPermissionRepositoryProvider;
    this.mConfigRepositoryProvider = mConfigRepositoryProvider;
    this.mOauthRepositoryProvider = mOauthRepositoryProvider;
    this.mPreferenceRepositoryProvider = mPreferenceRepositoryProvider;
    this.mCardRepositoryProvider = mCardRepositoryProvider;
    this.mSearchRepositoryProvider = mSearchRepositoryProvider;
    this.mLegacyServiceRepositoryProvider = mLegacyServiceRepositoryProvider;
    this.mLegacyUserRepositoryProvider = mLegacyUserRepositoryProvider;
    this.mLegacyPermissionRepositoryProvider = mLegacyPermissionRepositoryProvider;
    this.mLegacyOauthRepositoryProvider = mLegacyOauthRepositoryProvider;
  }

  /**
   * Writes the field directly, replacing any Lazy already there, and needs the field to be visible
   * from this package. The Lazy is stored as passed, so a caller supplying its own Lazy decides
   * when and how often the repository is built.
   */
  public static void injectMServiceRepository(CompanionService instance,
      Lazy<IServiceDataSource> mServiceRepository) {
    instance.mServiceRepository = mServiceRepository;
  }

  public static void injectMReviewRepository(CompanionService instance,
      Lazy<IReviewDataSource> mReviewRepository) {
    instance.mReviewRepository = mReviewRepository;
  }

  public static void injectMHintRepository(CompanionService instance,
      Lazy<IHintDataSource> mHintRepository) {
    instance.mHintRepository = mHintRepository;
  }

  public static void injectMUserRepository(CompanionService instance,
      Lazy<IUserDataSource> mUserRepository) {
    instance.mUserRepository = mUserRepository;
  }

  public static void injectMNoticeRepository(CompanionService instance,
      Lazy<INoticeDataSource> mNoticeRepository) {
    instance.mNoticeRepository = mNoticeRepository;
  }

  public static void injectMTutorialRepository(CompanionService instance,
      Lazy<ITutorialDataSource> mTutorialRepository) {
    instance.mTutorialRepository = mTutorialRepository;
  }

  public static void injectMActivityRepository(CompanionService instance,
      Lazy<IActivityDataSource> mActivityRepository) {
    instance.mActivityRepository = mActivityRepository;
  }

  /**
   * Sets only mPermissionRepository; mLegacyPermissionRepository is written separately by
   * injectMLegacyPermissionRepository.
   */
  public static void injectMPermissionRepository(CompanionService instance,
      Lazy<IPermissionDataSource> mPermissionRepository) {
    instance.mPermissionRepository = mPermissionRepository;
  }

  public static void injectMConfigRepository(CompanionService instance,
      Lazy<IConfigDataSource> mConfigRepository) {
    instance.mConfigRepository = mConfigRepository;
  }

  public static void injectMOauthRepository(CompanionService instance,
      Lazy<IOauthDataSource> mOauthRepository) {
    instance.mOauthRepository = mOauthRepository;
  }

  public static void injectMPreferenceRepository(CompanionService instance,
      Lazy<IPreferenceDataSource> mPreferenceRepository) {
    instance.mPreferenceRepository = mPreferenceRepository;
  }

  public static void injectMCardRepository(CompanionService instance,
      Lazy<ICardDataSource> mCardRepository) {
    instance.mCardRepository = mCardRepository;
  }

  public static void injectMSearchRepository(CompanionService instance,
      Lazy<ISearchDataSource> mSearchRepository) {
    instance.mSearchRepository = mSearchRepository;
  }

  /**
   * Writes the legacy field only and leaves mServiceRepository untouched, so the two service
   * fields can hold different repositories.
   */
  public static void injectMLegacyServiceRepository(CompanionService instance,
      Lazy<IServiceDataSource> mLegacyServiceRepository) {
    instance.mLegacyServiceRepository = mLegacyServiceRepository;
  }

  public static void injectMLegacyUserRepository(CompanionService instance,
      Lazy<IUserDataSource> mLegacyUserRepository) {
    instance.mLegacyUserRepository = mLegacyUserRepository;
  }

  /**
   * Legacy permission setter; the value goes to mLegacyPermissionRepository even though its type
   * matches injectMPermissionRepository's.
   */
  public static void injectMLegacyPermissionRepository(CompanionService instance,
      Lazy<IPermissionDataSource> mLegacyPermissionRepository) {
    instance.mLegacyPermissionRepository = mLegacyPermissionRepository;
  }

  /**
   * Like the other setters, it has no null check on the Lazy, so passing null leaves the field
   * null until the next injection.
   */
  public static void injectMLegacyOauthRepository(CompanionService instance,
      Lazy<IOauthDataSource> mLegacyOauthRepository) {
    instance.mLegacyOauthRepository = mLegacyOauthRepository;
  }
}
