package com.samsung.android.waterplugin;

import androidx.lifecycle.SavedStateHandle;

import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager;
import com.samsung.android.companionapps.bixby.domain.permission.PermissionUseCase;
import com.samsung.android.companionapps.bixby.domain.quickcommands.SendQuickCommandUseCase;
import com.samsung.android.companionapps.bixby.domain.settings.SendOpenGalaxyStoreUseCase;
import com.samsung.android.companionapps.bixby.infrastructure.DefaultDispatcherProvider;

/**
 * Component for a single ViewModel. It keeps the application component and the SavedStateHandle,
 * plus one switching provider for each view-model binding id from 0 to 34.
 */
public final class ViewModelComponent extends ViewModelBase {
  /**
   * App-level bindings are always read through this reference, so view models see the same cached
   * instances as the rest of the application.
   */
  public final WaterPluginComponent appComponent;

  public final SavedStateHandle savedStateHandle;

  // Providers are named after the binding id they resolve.
  public final BixbyObjectProvider provider0;

  public final BixbyObjectProvider provider1;

  public final BixbyObjectProvider provider2;

  public final BixbyObjectProvider provider3;

  public final BixbyObjectProvider provider4;

  public final BixbyObjectProvider provider5;

  public final BixbyObjectProvider provider6;

  public final BixbyObjectProvider provider7;

  public final BixbyObjectProvider provider8;

  public final BixbyObjectProvider provider9;

  public final BixbyObjectProvider provider10;

  public final BixbyObjectProvider provider11;

  public final BixbyObjectProvider provider12;

  public final BixbyObjectProvider provider13;

  public final BixbyObjectProvider provider14;

  public final BixbyObjectProvider provider15;

  public final BixbyObjectProvider provider16;

  public final BixbyObjectProvider provider17;

  public final BixbyObjectProvider provider18;

  public final BixbyObjectProvider provider19;

  public final BixbyObjectProvider provider20;

  public final BixbyObjectProvider provider21;

  public final BixbyObjectProvider provider22;

  public final BixbyObjectProvider provider23;

  public final BixbyObjectProvider provider24;

  public final BixbyObjectProvider provider25;

  public final BixbyObjectProvider provider26;

  public final BixbyObjectProvider provider27;

  public final BixbyObjectProvider provider28;

  public final BixbyObjectProvider provider29;

  public final BixbyObjectProvider provider30;

  public final BixbyObjectProvider provider31;

  public final BixbyObjectProvider provider32;

  public final BixbyObjectProvider provider33;

  public final BixbyObjectProvider provider34;

  public ViewModelComponent(WaterPluginComponent appComponentParam,
      ApplicationComponentImpl retainedComponentParam, SavedStateHandle savedStateHandleParam) {
    this.appComponent = appComponentParam;
    this.savedStateHandle = savedStateHandleParam;
    // Each field's suffix equals the binding id it is given, and all 35 providers pass the same
    // final argument 1. A new binding needs the next id after 34 and its own field.
    this.provider0 = new BixbyObjectProvider(appComponentParam, this, 0, 1);
    this.provider1 = new BixbyObjectProvider(appComponentParam, this, 1, 1);
    this.provider2 = new BixbyObjectProvider(appComponentParam, this, 2, 1);
    this.provider3 = new BixbyObjectProvider(appComponentParam, this, 3, 1);
    this.provider4 = new BixbyObjectProvider(appComponentParam, this, 4, 1);
    this.provider5 = new BixbyObjectProvider(appComponentParam, this, 5, 1);
    this.provider6 = new BixbyObjectProvider(appComponentParam, this, 6, 1);
    this.provider7 = new BixbyObjectProvider(appComponentParam, this, 7, 1);
    this.provider8 = new BixbyObjectProvider(appComponentParam, this, 8, 1);
    this.provider9 = new BixbyObjectProvider(appComponentParam, this, 9, 1);
    this.provider10 = new BixbyObjectProvider(appComponentParam, this, 10, 1);
    this.provider11 = new BixbyObjectProvider(appComponentParam, this, 11, 1);
    this.provider12 = new BixbyObjectProvider(appComponentParam, this, 12, 1);
    this.provider13 = new BixbyObjectProvider(appComponentParam, this, 13, 1);
    this.provider14 = new BixbyObjectProvider(appComponentParam, this, 14, 1);
    this.provider15 = new BixbyObjectProvider(appComponentParam, this, 15, 1);
    this.provider16 = new BixbyObjectProvider(appComponentParam, this, 16, 1);
    this.provider17 = new BixbyObjectProvider(appComponentParam, this, 17, 1);
    this.provider18 = new BixbyObjectProvider(appComponentParam, this, 18, 1);
    this.provider19 = new BixbyObjectProvider(appComponentParam, this, 19, 1);
    this.provider20 = new BixbyObjectProvider(appComponentParam, this, 20, 1);
    this.provider21 = new BixbyObjectProvider(appComponentParam, this, 21, 1);
    this.provider22 = new BixbyObjectProvider(appComponentParam, this, 22, 1);
    this.provider23 = new BixbyObjectProvider(appComponentParam, this, 23, 1);
    this.provider24 = new BixbyObjectProvider(appComponentParam, this, 24, 1);
    this.provider25 = new BixbyObjectProvider(appComponentParam, this, 25, 1);
    this.provider26 = new BixbyObjectProvider(appComponentParam, this, 26, 1);
    this.provider27 = new BixbyObjectProvider(appComponentParam, this, 27, 1);
    this.provider28 = new BixbyObjectProvider(appComponentParam, this, 28, 1);
    this.provider29 = new BixbyObjectProvider(appComponentParam, this, 29, 1);
    this.provider30 = new BixbyObjectProvider(appComponentParam, this, 30, 1);
    this.provider31 = new BixbyObjectProvider(appComponentParam, this, 31, 1);
    this.provider32 = new BixbyObjectProvider(appComponentParam, this, 32, 1);
    this.provider33 = new BixbyObjectProvider(appComponentParam, this, 33, 1);
    this.provider34 = new BixbyObjectProvider(appComponentParam, this, 34, 1);
  }

  /**
   * Static factory that takes the component explicitly. Each call builds a new PermissionUseCase
   * from fresh AndroidSystemService, BixbyDataStoreImpl and DefaultDispatcherProvider objects. The
   * communicator, device manager and preference source come from app-level providers.
   */
  public static PermissionUseCase permissionUseCase(ViewModelComponent component) {
    WaterPluginComponent appComponent = component.appComponent;
    return new PermissionUseCase(appComponent.androidSystemService(), (WearBixbyCommunicator) appComponent.wearCommunicatorProvider.get(), (WearBixbyDeviceManager) appComponent.wearDeviceManagerProvider.get(), WaterPluginComponent.bixbyDataStoreImpl(appComponent), (BixbyPreferenceSource) appComponent.preferenceSourceProvider.get(), new DefaultDispatcherProvider());
  }

  /**
   * Arguments go in the order device manager, communicator, dispatcher provider, the same order as
   * in SendWatchInfoUseCase. A new instance is built on each call.
   */
  public static SendOpenGalaxyStoreUseCase sendOpenGalaxyStoreUseCase(ViewModelComponent component) {
    WaterPluginComponent appComponent = component.appComponent;
    return new SendOpenGalaxyStoreUseCase((WearBixbyDeviceManager) appComponent.wearDeviceManagerProvider.get(), (WearBixbyCommunicator) appComponent.wearCommunicatorProvider.get(), new DefaultDispatcherProvider());
  }

  /**
   * Wired the same way as sendOpenGalaxyStoreUseCase, with a new instance on every call.
   */
  public static SendQuickCommandUseCase sendQuickCommandUseCase(ViewModelComponent component) {
    WaterPluginComponent appComponent = component.appComponent;
    return new SendQuickCommandUseCase((WearBixbyDeviceManager) appComponent.wearDeviceManagerProvider.get(), (WearBixbyCommunicator) appComponent.wearCommunicatorProvider.get(), new DefaultDispatcherProvider());
  }
}
