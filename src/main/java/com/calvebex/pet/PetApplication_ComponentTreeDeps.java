/*
 * An empty, final marker class with no members and no behavior.
 */
package com.calvebex.pet;

public final class PetApplication_ComponentTreeDeps {
}
