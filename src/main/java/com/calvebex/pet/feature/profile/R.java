package com.calvebex.pet.feature.profile;

public final class R {
    private R() {}
}
