/*
 * Base activity that connects BixbyFamilyOrganizerConfirmActivity to Hilt. Each constructor
 * registers a context-available listener that injects fields once, through a component manager
 * created lazily and shared with generatedComponent() and the saved state setup. After
 * super.onCreate it gives the component's SavedStateHandleHolder the default view model creation
 * extras when the holder reports invalid, and onDestroy passes null to the holder. View models
 * come from Hilt's activity factory, built on the default factory.
 */
package com.samsung.android.companionapps.bixby.ui.minor.view;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_BixbyFamilyOrganizerConfirmActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  /**
   * Built at most once by componentManager(). Volatile so that a thread reading a non-null value
   * also sees a fully constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Set before the injector call, so any later inject() call, from the listener or from a
   * subclass, does nothing.
   */
  private boolean injected = false;

  public Hilt_BixbyFamilyOrganizerConfirmActivity() {
    super();
    _initHiltInternal();
  }

  public Hilt_BixbyFamilyOrganizerConfirmActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // ComponentActivity dispatches this listener during its onCreate, so fields are injected
    // before initSavedStateHandleHolder runs.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Hands the default view model creation extras to the saved state handle holder.
   */
  private void initSavedStateHandleHolder() {
    Application app = getApplication();
    // If the application is not a component manager, no holder is fetched, the field stays null,
    // and onDestroy skips it.
    if (app instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // This second check, inside the lock, stops two racing threads from each creating a
        // manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the ComponentManager. Override to customize.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((BixbyFamilyOrganizerConfirmActivity_GeneratedInjector) generatedComponent()).injectBixbyFamilyOrganizerConfirmActivity((BixbyFamilyOrganizerConfirmActivity) this);
    }
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // This is null when the application was not a GeneratedComponentManager, because
    // initSavedStateHandleHolder then never assigned it.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.setExtras(null);
    }
  }
}
