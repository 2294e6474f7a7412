/*
 * Turns a Retrofit instance into a PetApi by delegating to DataModule's petApi method. get() asks
 * the Retrofit provider on every call and passes the result straight through.
 */
package com.calvebex.pet.core.data.di;

import com.calvebex.pet.core.data.remote.PetApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DataModule_PetApiFactory implements Factory<PetApi> {
  private final Provider<Retrofit> retrofitProvider;

  private DataModule_PetApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PetApi get() {
    return petApi(retrofitProvider.get());
  }

  public static DataModule_PetApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new DataModule_PetApiFactory(retrofitProvider);
  }

  public static PetApi petApi(Retrofit retrofit) {
    // A null PetApi from the module stops resolution with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.petApi(retrofit));
  }
}
