/*
 * Provides the PetRepository binding through DataModule's repository method, fed by a PetDao and a
 * PetApi from providers, so the interface resolves to whatever that method builds. It sits
 * alongside DefaultPetRepository_Factory, which constructs the concrete class directly from the
 * same two inputs.
 */
package com.calvebex.pet.core.data.di;

import com.calvebex.pet.core.data.PetRepository;
import com.calvebex.pet.core.data.local.PetDao;
import com.calvebex.pet.core.data.remote.PetApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_RepositoryFactory implements Factory<PetRepository> {
  private final Provider<PetDao> daoProvider;

  private final Provider<PetApi> apiProvider;

  private DataModule_RepositoryFactory(Provider<PetDao> daoProvider, Provider<PetApi> apiProvider) {
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public PetRepository get() {
    return repository(daoProvider.get(), apiProvider.get());
  }

  public static DataModule_RepositoryFactory create(Provider<PetDao> daoProvider,
      Provider<PetApi> apiProvider) {
    return new DataModule_RepositoryFactory(daoProvider, apiProvider);
  }

  public static PetRepository repository(PetDao dao, PetApi api) {
    // Throws a NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.repository(dao, api));
  }
}
