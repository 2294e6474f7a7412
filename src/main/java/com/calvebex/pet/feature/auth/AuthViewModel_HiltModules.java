/*
 * Registers AuthViewModel with Hilt's ViewModel factory via two Dagger modules: one adds its class
 * to Hilt's key set, the other binds the injected instance into the ViewModel map, both keyed by
 * class name.
 */
package com.calvebex.pet.feature.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AuthViewModel_HiltModules {
    private AuthViewModel_HiltModules() {}

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {}

        @Provides
        @IntoMap
        @HiltViewModelMap.KeySet
        @LazyClassKey(AuthViewModel.class)
        public static boolean provide() {
            // Only the map key matters here; the boolean value is a placeholder.
            return true;
        }
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {}

        @Binds
        @IntoMap
        @HiltViewModelMap
        @LazyClassKey(AuthViewModel.class)
        public abstract ViewModel binds(AuthViewModel vm);
    }
}
