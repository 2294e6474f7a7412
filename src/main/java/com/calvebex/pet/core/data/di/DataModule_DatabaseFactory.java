/*
 * Obtains the PetDatabase from DataModule using a Context from its provider. Each get() calls the
 * module method again, so sharing a single database depends on how the component scopes this
 * binding.
 */
package com.calvebex.pet.core.data.di;

import android.content.Context;

import com.calvebex.pet.core.data.local.PetDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_DatabaseFactory implements Factory<PetDatabase> {
  private final Provider<Context> contextProvider;

  private DataModule_DatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PetDatabase get() {
    return database(contextProvider.get());
  }

  public static DataModule_DatabaseFactory create(Provider<Context> contextProvider) {
    return new DataModule_DatabaseFactory(contextProvider);
  }

  public static PetDatabase database(Context context) {
    // A null database is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.database(context));
  }
}
