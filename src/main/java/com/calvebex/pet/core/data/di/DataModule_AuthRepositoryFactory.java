/*
 * Supplies AuthRepository through DataModule's authRepository method rather than a constructor, so
 * the graph hands out whatever implementation that method returns. get() takes an AuthApi and a
 * SessionStore from the providers and delegates to the static method.
 */
package com.calvebex.pet.core.data.di;

import com.calvebex.pet.core.data.AuthRepository;
import com.calvebex.pet.core.data.SessionStore;
import com.calvebex.pet.core.data.remote.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_AuthRepositoryFactory implements Factory<AuthRepository> {
  private final Provider<AuthApi> apiProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  private DataModule_AuthRepositoryFactory(Provider<AuthApi> apiProvider,
      Provider<SessionStore> sessionStoreProvider) {
    this.apiProvider = apiProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public AuthRepository get() {
    return authRepository(apiProvider.get(), sessionStoreProvider.get());
  }

  public static DataModule_AuthRepositoryFactory create(Provider<AuthApi> apiProvider,
      Provider<SessionStore> sessionStoreProvider) {
    return new DataModule_AuthRepositoryFactory(apiProvider, sessionStoreProvider);
  }

  public static AuthRepository authRepository(AuthApi api, SessionStore sessionStore) {
    // Throws a NullPointerException if the module method returns null, because this binding is not
    // nullable.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.authRepository(api, sessionStore));
  }
}
