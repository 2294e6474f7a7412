package com.calvebex.pet;

public final class R {
  private R() {
  }

  public static final class color {
    public static int black=0x7f050021;

    public static int purple_200=0x7f0503b2;

    public static int purple_500=0x7f0503b3;

    public static int purple_700=0x7f0503b4;

    public static int teal_200=0x7f0503c1;

    public static int teal_700=0x7f0503c2;

    public static int white=0x7f0503c7;

    private color() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher=0x7f0d0000;

    public static int ic_launcher_round=0x7f0d0001;

    private mipmap() {
    }
  }

  public static final class string {
    public static int app_name=0x7f0f001e;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_Pet_companion=0x7f100354;

    private style() {
    }
  }

  public static final class xml {
    public static int backup_rules=0x7f120000;

    public static int data_extraction_rules=0x7f120001;

    private xml() {
    }
  }
}
