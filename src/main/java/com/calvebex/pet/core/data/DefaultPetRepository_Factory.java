/*
 * Builds a DefaultPetRepository from a PetDao and a PetApi. Each get() resolves both providers
 * again and constructs a new repository, so any caching depends on the component.
 */
package com.calvebex.pet.core.data;

import com.calvebex.pet.core.data.local.PetDao;
import com.calvebex.pet.core.data.remote.PetApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DefaultPetRepository_Factory implements Factory<DefaultPetRepository> {
  private final Provider<PetDao> daoProvider;

  private final Provider<PetApi> apiProvider;

  private DefaultPetRepository_Factory(Provider<PetDao> daoProvider,
      Provider<PetApi> apiProvider) {
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public DefaultPetRepository get() {
    return newInstance(daoProvider.get(), apiProvider.get());
  }

  public static DefaultPetRepository_Factory create(Provider<PetDao> daoProvider,
      Provider<PetApi> apiProvider) {
    return new DefaultPetRepository_Factory(daoProvider, apiProvider);
  }

  /**
   * The constructor call shared by get() and by callers that already hold a dao and an api.
   */
  public static DefaultPetRepository newInstance(PetDao dao, PetApi api) {
    return new DefaultPetRepository(dao, api);
  }
}
