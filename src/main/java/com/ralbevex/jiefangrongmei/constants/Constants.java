package com.ralbevex.jiefangrongmei.constants;

/**
 * App-wide constants.
 */
public class Constants {

    /**
     * Authority of the app's FileProvider (package name + ".fileprovider", as HomeFragment builds
     * it), for camera output files.
     */
    public static final String AUTHORITY = "com.ralbevex.jiefangrongmei.fileprovider";

    private Constants() {
    }
}
