/*
 * Holds one instance of each remote service interface, each created through ApiUtils.getMktService
 * from one of two NetConfig objects taken from NetConfigManager: the activity config and the
 * metadata config. Legacy variants are built from the same two configs wrapped in
 * LegacyConfigDecorator. All instances are created when the object first initializes and rebuilt
 * together by reset(), which uses whatever configs NetConfigManager returns at that moment. The
 * permission, oauth and notice getters choose between current and legacy instances on every access
 * according to BixbyCompanionContext.isBixby3(). The explicit legacy getters always return the
 * legacy instance.
 */
package com.samsung.android.bixby.companion.repository.companionrepository

import com.samsung.android.bixby.companion.BixbyCompanionContext
import com.samsung.android.bixby.companion.repository.common.network.config.LegacyConfigDecorator
import com.samsung.android.bixby.companion.repository.common.network.config.NetConfig
import com.samsung.android.bixby.companion.repository.common.network.config.NetConfigManager
import com.samsung.android.bixby.companion.repository.common.network.utils.ApiUtils
import com.samsung.android.bixby.companion.repository.companionrepository.activity.remote.ActivityService
import com.samsung.android.bixby.companion.repository.companionrepository.card.remote.CardService
import com.samsung.android.bixby.companion.repository.companionrepository.configuration.remote.ConfigService
import com.samsung.android.bixby.companion.repository.companionrepository.hint.remote.HintService
import com.samsung.android.bixby.companion.repository.companionrepository.notice.remote.NoticeService
import com.samsung.android.bixby.companion.repository.companionrepository.notice.remote.NoticeService2_0
import com.samsung.android.bixby.companion.repository.companionrepository.notice.remote.NoticeService3_0
import com.samsung.android.bixby.companion.repository.companionrepository.oauth.remote.OauthService
import com.samsung.android.bixby.companion.repository.companionrepository.oauth.remote.OauthService2_0
import com.samsung.android.bixby.companion.repository.companionrepository.oauth.remote.OauthService3_0
import com.samsung.android.bixby.companion.repository.companionrepository.permission.remote.PermissionService
import com.samsung.android.bixby.companion.repository.companionrepository.permission.remote.PermissionService2_0
import com.samsung.android.bixby.companion.repository.companionrepository.permission.remote.PermissionService3_0
import com.samsung.android.bixby.companion.repository.companionrepository.preference.remote.PreferenceService
import com.samsung.android.bixby.companion.repository.companionrepository.review.remote.ReviewService
import com.samsung.android.bixby.companion.repository.companionrepository.search.remote.SearchService
import com.samsung.android.bixby.companion.repository.companionrepository.service.remote.StoreService
import com.samsung.android.bixby.companion.repository.companionrepository.tutorial.remote.TutorialService
import com.samsung.android.bixby.companion.repository.companionrepository.user.remote.UserService

object CompanionServiceMgr {
    /**
     * Every lateinit field is assigned in makeMarketServiceComponents, which init runs before any
     * getter can be reached. A field added here without an assignment there would throw
     * UninitializedPropertyAccessException on its first read.
     */
    private lateinit var _activityService: ActivityService
    private lateinit var _configService: ConfigService
    private lateinit var _hintService: HintService
    private lateinit var _noticeService: NoticeService
    private lateinit var _oauthService: OauthService
    private lateinit var _permissionService: PermissionService
    private lateinit var _preferenceService: PreferenceService
    private lateinit var _reviewService: ReviewService
    private lateinit var _storeService: StoreService
    private lateinit var _tutorialService: TutorialService
    private lateinit var _userService: UserService
    private lateinit var _cardService: CardService
    private lateinit var _searchService: SearchService

    /**
     * These legacy instances use the base interface types. Notice, permission and oauth are
     * created from the 2_0 interfaces, while store and user use the same interfaces as the current
     * ones over a decorated config.
     */
    private lateinit var _legacyNoticeService: NoticeService
    private lateinit var _legacyOauthService: OauthService
    private lateinit var _legacyPermissionService: PermissionService
    private lateinit var _legacyStoreService: StoreService
    private lateinit var _legacyUserService: UserService

    val configService: ConfigService
        get() = _configService

    val tutorialService: TutorialService
        get() = _tutorialService

    val storeService: StoreService
        get() = _storeService

    val hintService: HintService
        get() = _hintService

    val activityService: ActivityService
        get() = _activityService

    val reviewService: ReviewService
        get() = _reviewService

    /**
     * The choice is made on each read, so a change in isBixby3 switches the returned instance
     * without calling reset. For example, isBixby3 false returns the PermissionService2_0 instance
     * built over the decorated activity config.
     */
    val permissionService: PermissionService
        get() {
            return if (BixbyCompanionContext.isBixby3()) {
                _permissionService
            } else {
                _legacyPermissionService
            }
        }

    val userService: UserService
        get() = _userService

    val oauthService: OauthService
        get() {
            return if (BixbyCompanionContext.isBixby3()) {
                _oauthService
            } else {
                _legacyOauthService
            }
        }

    val noticeService: NoticeService
        get() {
            return if (BixbyCompanionContext.isBixby3()) {
                _noticeService
            } else {
                _legacyNoticeService
            }
        }

    val preferenceService: PreferenceService
        get() = _preferenceService

    val cardService: CardService
        get() = _cardService

    val searchService: SearchService
        get() = _searchService

    /**
     * Store and user services have no Bixby 3 switch. storeService and userService always return
     * the current instances, and these getters always return the legacy ones.
     */
    val legacyStoreService: StoreService
        get() = _legacyStoreService

    val legacyUserService: UserService
        get() = _legacyUserService

    val legacyPermissionService: PermissionService
        get() = _legacyPermissionService

    val legacyOauthService: OauthService
        get() = _legacyOauthService

    init {
        makeMarketServiceComponents()
    }

    /**
     * Every field is reassigned, but callers still holding a previously returned instance keep
     * using the old one.
     */
    fun reset() {
        makeMarketServiceComponents()
    }

    private fun makeMarketServiceComponents() {
        // Each config is read once per build, so the current and legacy instances from one build
        // share the same underlying config objects.
        val netConfig: NetConfig = NetConfigManager.activityConfig
        val metaDataConfig: NetConfig = NetConfigManager.metaDataConfig

        // The legacy services get decorated copies of the same two configs, keeping the same
        // activity/metadata split as the current services.
        val legacyNetConfigActivity = LegacyConfigDecorator(netConfig)
        val legacyNetConfigMetaData = LegacyConfigDecorator(metaDataConfig)

        // Activity, permission, user, oauth and preference services use the activity config.
        // Config, hint, notice, review, store, tutorial, card and search services use the metadata
        // config.
        _activityService = ApiUtils.getMktService(
            ActivityService::class.java,
            netConfig
        )
        _configService = ApiUtils.getMktService(
            ConfigService::class.java,
            metaDataConfig
        )
        _hintService = ApiUtils.getMktService(
            HintService::class.java,
            metaDataConfig
        )
        // The current notice, permission and oauth instances are created from the 3_0 interfaces;
        // their legacy counterparts use the 2_0 ones.
        _noticeService = ApiUtils.getMktService(
            NoticeService3_0::class.java,
            metaDataConfig
        )
        _permissionService = ApiUtils.getMktService(
            PermissionService3_0::class.java,
            netConfig
        )
        _reviewService = ApiUtils.getMktService(
            ReviewService::class.java,
            metaDataConfig
        )
        _storeService = ApiUtils.getMktService(
            StoreService::class.java,
            metaDataConfig
        )
        _tutorialService = ApiUtils.getMktService(
            TutorialService::class.java,
            metaDataConfig
        )
        _userService = ApiUtils.getMktService(
            UserService::class.java,
            netConfig
        )
        _oauthService = ApiUtils.getMktService(
            OauthService3_0::class.java,
            netConfig
        )
        _preferenceService = ApiUtils.getMktService(
            PreferenceService::class.java, netConfig
        )
        _cardService = ApiUtils.getMktService(
            CardService::class.java, metaDataConfig
        )
        _searchService = ApiUtils.getMktService(
            SearchService::class.java, metaDataConfig
        )

        // Legacy notice and store use the decorated metadata config; legacy permission, user and
        // oauth use the decorated activity config.
        _legacyNoticeService = ApiUtils.getMktService(
            NoticeService2_0::class.java, legacyNetConfigMetaData
        )
        _legacyPermissionService = ApiUtils.getMktService(
            PermissionService2_0::class.java, legacyNetConfigActivity
        )
        // Legacy store and user use the same interfaces as the current ones and differ only in the
        // decorated config they are built with.
        _legacyStoreService = ApiUtils.getMktService(
            StoreService::class.java, legacyNetConfigMetaData
        )
        _legacyUserService = ApiUtils.getMktService(
            UserService::class.java, legacyNetConfigActivity
        )
        _legacyOauthService = ApiUtils.getMktService(
            OauthService2_0::class.java, legacyNetConfigActivity
        )
    }
}
