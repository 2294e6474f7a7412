/*
 * Supplies AuthViewModel's lazy map key name, plus a field referencing its type.
 */
package com.calvebex.pet.feature.auth;

public final class AuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey {

    public static String lazyClassKeyName = "com.calvebex.pet.feature.auth.AuthViewModel";
    static AuthViewModel keepFieldType;
}
