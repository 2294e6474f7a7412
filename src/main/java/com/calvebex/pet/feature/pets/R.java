package com.calvebex.pet.feature.pets;

public final class R {
    private R() {}
}
