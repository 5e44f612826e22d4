package com.talvovex.fruitfactory.activity;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
