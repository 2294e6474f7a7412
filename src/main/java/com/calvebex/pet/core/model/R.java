package com.calvebex.pet.core.model;

public final class R {
    private R() {}
}
