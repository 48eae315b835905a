/*
 * Supplies the marketplace, discovery, history, tutorial and capsule models the Bixby screens ask
 * for. Every provider is unscoped and builds a new object on each request, so two injection sites
 * never share state through these bindings. Most are plain constructor calls. The marketplace use
 * cases come from ModelFactory, and the permission supplier is the only provider that needs
 * another binding.
 */
package com.samsung.android.companionapps.bixby.di

import com.samsung.android.bixby.companion.conversationhistory.HistoryModel
import com.samsung.android.bixby.companion.discovery.DiscoveryModel
import com.samsung.android.bixby.companion.marketplace.capsule.CapsulePermissionControlSupplier
import com.samsung.android.bixby.companion.marketplace.capsule.CapsulePreferenceModel
import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleStateDialog
import com.samsung.android.bixby.companion.marketplace.capsule.GetHintGroupsUseCase
import com.samsung.android.bixby.companion.marketplace.main.MarketplaceUseCases
import com.samsung.android.bixby.companion.marketplace.main.ModelFactory
import com.samsung.android.bixby.companion.preferredcapsule.PreferredCapsuleModel
import com.samsung.android.bixby.companion.tutorial.TutorialModel
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.CapsuleStateDialogImpl
import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource
import com.samsung.android.companionapps.bixby.domain.marketplace.MockPreferredCapsuleModel
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailPermissionControlSupplier
import dagger.Module
import dagger.Provides

@Module
class BixbyDomainModule {

    @Provides
    fun provideDiscoveryModel(): DiscoveryModel {
        return DiscoveryModel()
    }

    @Provides
    fun provideHintGroupUseCase(): GetHintGroupsUseCase {
        return GetHintGroupsUseCase()
    }

    @Provides
    fun providePreferredCapsuleModel(): PreferredCapsuleModel {
        return PreferredCapsuleModel()
    }

    /**
     * The mock model is bound under its own type, so it sits beside PreferredCapsuleModel without
     * a duplicate-binding clash.
     */
    @Provides
    fun provideMockPreferredCapsuleModel(): MockPreferredCapsuleModel {
        return MockPreferredCapsuleModel()
    }

    /**
     * Creation is delegated to ModelFactory.createModel, once per request, with no further setup
     * here.
     */
    @Provides
    fun provideMarketPlaceUseCase(): MarketplaceUseCases {
        return ModelFactory.createModel()
    }

    /**
     * The preference source resolves through BixbyDataSourceModule to BixbyPreferenceImpl and is
     * wrapped in the Bixby-specific supplier.
     */
    @Provides
    fun provideCapsulePermissionControlSupplier(
        source: BixbyPreferenceSource
    ): CapsulePermissionControlSupplier {
        return BixbyCapsuleDetailPermissionControlSupplier(source)
    }

    @Provides
    fun provideHistoryModel(): HistoryModel {
        return HistoryModel()
    }

    /**
     * The domain-level CapsuleStateDialog type is filled with CapsuleStateDialogImpl from the
     * companion UI widget package.
     */
    @Provides
    fun provideCapsuleDetailStateDiagram(): CapsuleStateDialog {
        return CapsuleStateDialogImpl()
    }


    @Provides
    fun provideCapsulePreferenceModel(): CapsulePreferenceModel {
        return CapsulePreferenceModel()
    }


    @Provides
    fun provideTutorialModel(): TutorialModel {
        return TutorialModel()
    }


}
