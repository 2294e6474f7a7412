package com.calvebex.pet.feature.auth;

public final class R {
    private R() {}
}
