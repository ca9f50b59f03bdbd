package it.isplus.isplus;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "it.isplus.sanvalentinoinapp";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "sanvalentinoinapp";
    public static final int VERSION_CODE = 83;
    public static final String VERSION_NAME = "8.4.20";
}
