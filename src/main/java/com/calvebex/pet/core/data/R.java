package com.calvebex.pet.core.data;

public final class R {
  private R() {
  }
}
