package com.syvevex.photoeffect;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
