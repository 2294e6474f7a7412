package com.calvebex.pet.feature.home;

public final class R {
    private R() {}
}
