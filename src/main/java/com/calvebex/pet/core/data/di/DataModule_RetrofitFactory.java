/*
 * Creates the Retrofit client from DataModule using a SessionStore, the same type that feeds
 * DataModule_AuthRepositoryFactory, so session state is an input to network setup. get() resolves
 * the SessionStore provider each time and defers to the static method.
 */
package com.calvebex.pet.core.data.di;

import com.calvebex.pet.core.data.SessionStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DataModule_RetrofitFactory implements Factory<Retrofit> {
  private final Provider<SessionStore> sessionStoreProvider;

  private DataModule_RetrofitFactory(Provider<SessionStore> sessionStoreProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public Retrofit get() {
    return retrofit(sessionStoreProvider.get());
  }

  public static DataModule_RetrofitFactory create(Provider<SessionStore> sessionStoreProvider) {
    return new DataModule_RetrofitFactory(sessionStoreProvider);
  }

  public static Retrofit retrofit(SessionStore sessionStore) {
    // A null Retrofit raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.retrofit(sessionStore));
  }
}
