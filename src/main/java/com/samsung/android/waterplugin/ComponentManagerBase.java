/*
 * Abstract type joining Hilt's activity-retained component, the activity component builder entry
 * point and the generated-component marker. It declares nothing itself.
 */
package com.samsung.android.waterplugin;

public abstract class ComponentManagerBase implements dagger.hilt.android.components.ActivityRetainedComponent,
    dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.f_2, dagger.hilt.internal.GeneratedComponent {
}
