package com.calvebex.pet.core.ui;

public final class R {
    private R() {}
}
