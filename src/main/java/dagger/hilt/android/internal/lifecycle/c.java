package dagger.hilt.android.internal.lifecycle;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Map;

/**
 * Minified helper: Hilt's view-model factory maker of an activity (DefaultViewModelFactories'
 * InternalFactoryFactory): the view models it may build, keyed by class, and the builder of the
 * component each one gets.
 */
public final class c {
    public final DefaultViewModelFactories.InternalFactoryFactory factory;

    public c(Map<Class<?>, Boolean> keySet, ViewModelComponentBuilder builder) {
        this.factory = new DefaultViewModelFactories.InternalFactoryFactory(keySet, builder);
    }
}
