package com.calvebex.pet.feature.chat;

public final class R {
    private R() {}
}
