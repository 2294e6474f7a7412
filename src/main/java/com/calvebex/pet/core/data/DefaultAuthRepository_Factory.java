/*
 * Builds a DefaultAuthRepository for Dagger by taking an AuthApi and a SessionStore from their
 * providers on every get(). It holds no instance itself, so whether the repository is shared
 * depends on how the component scopes this binding.
 */
package com.calvebex.pet.core.data;

import com.calvebex.pet.core.data.remote.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DefaultAuthRepository_Factory implements Factory<DefaultAuthRepository> {
  private final Provider<AuthApi> apiProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  private DefaultAuthRepository_Factory(Provider<AuthApi> apiProvider,
      Provider<SessionStore> sessionStoreProvider) {
    this.apiProvider = apiProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public DefaultAuthRepository get() {
    return newInstance(apiProvider.get(), sessionStoreProvider.get());
  }

  public static DefaultAuthRepository_Factory create(Provider<AuthApi> apiProvider,
      Provider<SessionStore> sessionStoreProvider) {
    return new DefaultAuthRepository_Factory(apiProvider, sessionStoreProvider);
  }

  /**
   * A static path for callers that already hold both dependencies and need no providers.
   */
  public static DefaultAuthRepository newInstance(AuthApi api, SessionStore sessionStore) {
    return new DefaultAuthRepository(api, sessionStore);
  }
}
