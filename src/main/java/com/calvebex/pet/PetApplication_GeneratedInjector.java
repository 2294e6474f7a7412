/*
 * Declares the call the singleton component uses to inject PetApplication's fields.
 */
package com.calvebex.pet;

public interface PetApplication_GeneratedInjector {
  void injectPetApplication(PetApplication petApplication);
}
