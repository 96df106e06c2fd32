package com.daldeto.GlooTV1;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.daldeto.GlooTV1";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "thirdPartyAndroid";
    public static final int VERSION_CODE = 93;
    public static final String VERSION_NAME = "42.12-thirdParty";
    public static final String BASE_API_URL = "https://backend.example/e/";
    public static final boolean ENABLE_OVERLAY_WIDGETS = true;
    public static final boolean ENABLE_PLAY_UPDATES = false;
    public static final boolean ENABLE_SIDELOAD_UPDATES = true;
    public static final boolean ENABLE_CONTROL_SERVICE = true;
    public static final boolean ENABLE_SSE = true;
    public static final String SCHEDULE_API_BASE_URL = "https://backend.example/e/";
    public static final String PREFERRED_WAKE_TRANSPORT = "sse";
}
