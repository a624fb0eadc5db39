package com.dorritor.shoot;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.dorritor.shoot";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20191111;
  public static final String VERSION_NAME = "1.0.1";
  public static final String API_TYPE = "RELEASE";
  public static final String HOST_API = "https://api.app.example/";
  public static final String VIDEO_API = "http://video.app.example/";
  public static final String SHARE_API = "http://mobile.app.example/";
  public static final String DOWN_PIC_API = "http://pic.app.example/";
  public static final String DOWN_VIDEO_API = "http://video.app.example/";
}
