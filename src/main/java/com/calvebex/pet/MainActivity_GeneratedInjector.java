/*
 * Declares the call the activity component uses to inject MainActivity's fields.
 */
package com.calvebex.pet;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
