/*
 * Hilt base class for BixbyFamilyOrganizerConfirmForSettingsActivity. It injects the subclass's
 * fields once when the context becomes available, using a component manager that is created on
 * first use and guarded by a lock. In onCreate it fetches the component's SavedStateHandleHolder,
 * and if the holder is invalid it fills it with the default view model creation extras. onDestroy
 * hands null back to the holder. The default view model factory is routed through
 * DefaultViewModelFactories, so view models are built with the activity's bindings.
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

public abstract class Hilt_BixbyFamilyOrganizerConfirmForSettingsActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  /**
   * Written once under componentManagerLock. Volatile makes the unlocked first read in
   * componentManager() see the finished object.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Guards inject(). Because it turns true before the injector runs, a repeated call, for example
   * a direct inject() after the listener fired, cannot inject twice.
   */
  private boolean injected = false;

  public Hilt_BixbyFamilyOrganizerConfirmForSettingsActivity() {
    super();
    _initHiltInternal();
  }

  public Hilt_BixbyFamilyOrganizerConfirmForSettingsActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // ComponentActivity fires this during its own onCreate, ahead of
        // initSavedStateHandleHolder below. Injected fields are therefore set before subclass code
        // after super.onCreate.
        inject();
      }
    });
  }

  /**
   * Hands the default view model creation extras to the saved state handle holder.
   */
  private void initSavedStateHandleHolder() {
    Application app = getApplication();
    // The holder is only used when the application is a GeneratedComponentManager. Otherwise
    // savedStateHandleHolder stays null.
    if (app instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are supplied only while the holder reports invalid. A valid holder keeps what it
      // already has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The value is checked again after taking the lock, so a thread that waited on the lock
        // reuses the manager another thread just made.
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
    // componentManager() is final, but this method is public and not final, so a subclass can
    // substitute its own manager.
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
      ((BixbyFamilyOrganizerConfirmForSettingsActivity_GeneratedInjector) generatedComponent()).injectBixbyFamilyOrganizerConfirmForSettingsActivity((BixbyFamilyOrganizerConfirmForSettingsActivity) this);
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
    // This null check covers an activity whose application is not a component manager, where no
    // holder was ever fetched.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.setExtras(null);
    }
  }
}
