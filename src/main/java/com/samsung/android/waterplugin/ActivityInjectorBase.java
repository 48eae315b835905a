/*
 * Gathers into one abstract type several parts that a concrete activity-level component must
 * supply. These are the generated injector interface of each activity imported below, Hilt's
 * activity component, its default view-model factory entry point, the fragment component builder
 * entry point and the generated-component marker. The type declares nothing of its own, so every
 * abstract method it inherits must be implemented by a concrete subclass. To add an activity, add
 * its injector interface both as an import and in the implements list. Otherwise a component of
 * this type cannot be cast to that activity's injector.
 */
package com.samsung.android.waterplugin;

import com.samsung.android.companionapps.bixby.ui.capsule.view.BixbyCapsuleDetailActivity_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.common.view.BaseBixbyActivity_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.debug.view.BixbyDebugSettingsActivity_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.minor.view.BixbyFamilyOrganizerConfirmActivity_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.minor.view.BixbyFamilyOrganizerConfirmForSettingsActivity_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.minor.view.BixbyMinorAuthorizationActivity_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.provision.view.ProvisionActivity_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.quickcommand.edit.view.QuickCommandEditActivity_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.view.QuickCommandListActivity_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.view.QuickCommandRecipeListActivity_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.search.view.BixbySearchActivity_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyAboutActivity_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyResetActivity_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyTermsActivity_GeneratedInjector;
import com.samsung.android.companionapps.weather.WeatherActivity_GeneratedInjector;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity_GeneratedInjector;
import com.samsung.android.waterplugin.activity.TipsActivity_GeneratedInjector;

/**
 * Being abstract and empty, it compiles without implementing any inherited method. The first
 * concrete subclass must implement all of them. A method declared with the same signature by two
 * of these interfaces needs only one body there.
 */
public abstract class ActivityInjectorBase implements BaseBixbyActivity_GeneratedInjector, 
ProvisionActivity_GeneratedInjector, BixbyMinorAuthorizationActivity_GeneratedInjector, 
BixbyFamilyOrganizerConfirmForSettingsActivity_GeneratedInjector, 
BixbyFamilyOrganizerConfirmActivity_GeneratedInjector, BixbySearchActivity_GeneratedInjector, 
BixbyCapsuleDetailActivity_GeneratedInjector, QuickCommandEditActivity_GeneratedInjector, 
QuickCommandListActivity_GeneratedInjector, QuickCommandRecipeListActivity_GeneratedInjector, 
BixbyDebugSettingsActivity_GeneratedInjector, BixbyTermsActivity_GeneratedInjector, 
BixbyAboutActivity_GeneratedInjector, BixbyResetActivity_GeneratedInjector, 
WeatherActivity_GeneratedInjector, 
HMSecondFragmentActivity_GeneratedInjector, 
TipsActivity_GeneratedInjector, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
dagger.hilt.android.components.ActivityComponent,
dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
