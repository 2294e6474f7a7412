package com.calvebex.pet.feature.analysis;

public final class R {
    private R() {}
}
