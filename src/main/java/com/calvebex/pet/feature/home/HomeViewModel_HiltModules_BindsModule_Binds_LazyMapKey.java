/*
 * Supplies HomeViewModel's lazy map key name, plus a field referencing its type.
 */
package com.calvebex.pet.feature.home;

public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {

    public static String lazyClassKeyName = "com.calvebex.pet.feature.home.HomeViewModel";
    static HomeViewModel keepFieldType;
}
