/*
 * Gives code that is not injected a static way to reach the repositories held by the
 * CompanionService singleton. Each method calls CompanionService.getInstance() again and returns
 * the result of one of its getters, so nothing is cached here and every call reflects the instance
 * current at that moment. Four interfaces come in a current and a legacy variant, reached through
 * separate methods with the same return type.
 */
package com.samsung.android.bixby.companion.repository.companionrepository;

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

/**
 * Has only static methods and keeps no state. Any exception from getInstance or from a getter
 * reaches the caller unchanged, and returned values are passed through as they are.
 */
public class InjectionCompanion {
  public static IServiceDataSource provideServiceRepository() {
    // The instance is looked up on every call rather than stored, so a replaced singleton is
    // picked up by the next call.
    CompanionService service = CompanionService.getInstance();
    return service.getServiceRepository();
  }

  /**
   * Returns the same type as provideServiceRepository but goes through getLegacyServiceRepository.
   * Callers choosing between the two must go by method name, since the compiler cannot tell them
   * apart.
   */
  public static IServiceDataSource provideLegacyServiceRepository() {
    CompanionService service = CompanionService.getInstance();
    return service.getLegacyServiceRepository();
  }

  public static IReviewDataSource provideReviewRepository() {
    CompanionService service = CompanionService.getInstance();
    return service.getReviewRepository();
  }

  public static IHintDataSource provideHintRepository() {
    CompanionService service = CompanionService.getInstance();
    return service.getHintRepository();
  }

  public static IUserDataSource provideUserRepository() {
    CompanionService service = CompanionService.getInstance();
    return service.getUserRepository();
  }

  /**
   * Legacy variant of provideUserRepository with the same return type; the two are not
   * interchangeable even though the types match.
   */
  public static IUserDataSource provideLegacyUserRepository() {
    CompanionService service = CompanionService.getInstance();
    return service.getLegacyUserRepository();
  }

  public static INoticeDataSource provideNoticeRepository() {
    CompanionService service = CompanionService.getInstance();
    return service.getNoticeRepository();
  }

  public static ITutorialDataSource provideTutorialRepository() {
    CompanionService service = CompanionService.getInstance();
    return service.getTutorialRepository();
  }

  public static IActivityDataSource provideActivityRepository() {
    CompanionService service = CompanionService.getInstance();
    return service.getActivityRepository();
  }

  public static IPermissionDataSource providePermissionRepository() {
    CompanionService service = CompanionService.getInstance();
    return service.getPermissionRepository();
  }

  /**
   * Legacy permission accessor; it reads a different getter from providePermissionRepository
   * despite sharing the IPermissionDataSource type.
   */
  public static IPermissionDataSource provideLegacyPermissionRepository() {
    CompanionService service = CompanionService.getInstance();
    return service.getLegacyPermissionRepository();
  }

  public static IConfigDataSource provideConfigRepository() {
    CompanionService service = CompanionService.getInstance();
    return service.getConfigRepository();
  }

  public static IOauthDataSource provideOauthRepository() {
    CompanionService service = CompanionService.getInstance();
    return service.getOauthRepository();
  }

  /**
   * Legacy oauth accessor, paired with provideOauthRepository in the same way as the other legacy
   * methods.
   */
  public static IOauthDataSource provideLegacyOauthRepository() {
    CompanionService service = CompanionService.getInstance();
    return service.getLegacyOauthRepository();
  }

  public static IPreferenceDataSource providePreferenceRepository() {
    CompanionService service = CompanionService.getInstance();
    return service.getPreferenceRepository();
  }

  public static ICardDataSource provideCardRepository() {
    CompanionService service = CompanionService.getInstance();
    return service.getCardRepository();
  }

  /**
   * Like every accessor here, it performs no null check on the returned repository and adds no
   * caching of its own.
   */
  public static ISearchDataSource provideSearchRepository() {
    CompanionService service = CompanionService.getInstance();
    return service.getSearchRepository();
  }
}
