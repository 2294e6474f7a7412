/*
 * Supplies AuthApi to the injection graph by pulling the Retrofit from its provider on each get
 * and delegating to DataModule.authApi.
 */
package com.calvebex.pet.core.data.di;

import com.calvebex.pet.core.data.remote.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DataModule_AuthApiFactory implements Factory<AuthApi> {
  private final Provider<Retrofit> retrofitProvider;

  private DataModule_AuthApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    return authApi(retrofitProvider.get());
  }

  public static DataModule_AuthApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new DataModule_AuthApiFactory(retrofitProvider);
  }

  public static AuthApi authApi(Retrofit retrofit) {
    // The static form can be called directly; a null from the module method fails here rather than
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.authApi(retrofit));
  }
}
