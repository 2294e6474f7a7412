package com.calvebex.utils;

public final class R {
    private R() {}
}
