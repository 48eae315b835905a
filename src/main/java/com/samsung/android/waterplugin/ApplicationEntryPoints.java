/*
 * Combines into one abstract application-level type the entry points and receiver injectors that
 * the companion-app code asks for. It adds Hilt's service-builder and fragment-context-fix entry
 * points and the EntryPointMarker interface. WaterPluginComponent extends it and supplies the
 * methods, including the receiver inject methods, serviceComponentBuilder and
 * getDisableFragmentGetContextFix.
 */
package com.samsung.android.waterplugin;

import com.samsung.android.companionapps.bixby.BixbyCompanionEntryPoint;
import com.samsung.android.companionapps.bixby.HiltWrapper_LauncherEntryPoint;
import com.samsung.android.companionapps.bixby.external.provider.BixbyDataProviderEntryPoint;
import com.samsung.android.companionapps.bixby.external.receiver.BixbyConnectionStatusReceiver_GeneratedInjector;
import com.samsung.android.companionapps.bixby.util.BixbyUtils;
import com.samsung.android.companionapps.bixby.util.InAppBroadcastReceiver;
import com.samsung.android.companionapps.weather.WeatherCompanion;
import com.samsung.android.companionapps.weather.receiver.WeatherActionReceiver_GeneratedInjector;
import com.samsung.android.companionapps.weather.receiver.WeatherDeviceStatusReceiver_GeneratedInjector;
import com.samsung.android.companionapps.weather.receiver.WeatherPackageReceiver_GeneratedInjector;

/**
 * Lists no members of its own. Casting the application component to any listed interface works
 * because its concrete subclass extends this type.
 */
public abstract class ApplicationEntryPoints implements BixbyCompanionEntryPoint, 
  HiltWrapper_LauncherEntryPoint, 
  WeatherActionReceiver_GeneratedInjector, 
  WeatherDeviceStatusReceiver_GeneratedInjector, 
  WeatherPackageReceiver_GeneratedInjector, 
  BixbyDataProviderEntryPoint, 
  BixbyConnectionStatusReceiver_GeneratedInjector, 
  BixbyUtils.UtilEntryPoint, 
  InAppBroadcastReceiver.ReceiverEntryPoint, 
  WeatherCompanion.WeatherCompanionEntryPoint, 
  EntryPointMarker, 
  dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, 
  dagger.hilt.android.internal.managers.d, 
  dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
