/*
 * Abstract type joining Hilt's view-model component and the view-model factories entry point;
 * ViewModelComponent extends it.
 */
package com.samsung.android.waterplugin;

public abstract class ViewModelBase implements dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
