package com.belrebex.mango.doctor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.callalix.yimidoctor";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "(360手机助手)";
  public static final int VERSION_CODE = 21;
  public static final String VERSION_NAME = "1.4.1";
  public static final int BUILD_NUMBER = 2;
}
