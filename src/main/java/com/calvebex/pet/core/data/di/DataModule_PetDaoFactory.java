/*
 * Hands out the PetDao taken from a PetDatabase through DataModule's petDao method. The database
 * comes from its provider on each get(), so asking for a DAO is what causes the database binding
 * to be resolved.
 */
package com.calvebex.pet.core.data.di;

import com.calvebex.pet.core.data.local.PetDao;
import com.calvebex.pet.core.data.local.PetDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_PetDaoFactory implements Factory<PetDao> {
  private final Provider<PetDatabase> dbProvider;

  private DataModule_PetDaoFactory(Provider<PetDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PetDao get() {
    return petDao(dbProvider.get());
  }

  public static DataModule_PetDaoFactory create(Provider<PetDatabase> dbProvider) {
    return new DataModule_PetDaoFactory(dbProvider);
  }

  public static PetDao petDao(PetDatabase db) {
    // Null is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.petDao(db));
  }
}
