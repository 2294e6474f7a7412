/*
 * Registers the home view model with Hilt through two Dagger modules that share one lazy class
 * key. The key module adds the class to the set of view model keys. The binds module puts the
 * injected instance into the view model map under that same key.
 */
package com.calvebex.pet.feature.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HomeViewModel_HiltModules {
    private HomeViewModel_HiltModules() {}

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {}

        @Provides
        @IntoMap
        @HiltViewModelMap.KeySet
        @LazyClassKey(HomeViewModel.class)
        public static boolean provide() {
            return true;
        }
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {}

        @Binds
        @IntoMap
        @HiltViewModelMap
        @LazyClassKey(HomeViewModel.class)
        public abstract ViewModel binds(HomeViewModel vm);
    }
}
