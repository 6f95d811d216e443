package com.valdero.vtccustomer;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.valdero.vtccustomer";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 79;

  public static final String VERSION_NAME = "2.0.44";

  public static final String SERVER_URL = "https://prod.service.example";
}
