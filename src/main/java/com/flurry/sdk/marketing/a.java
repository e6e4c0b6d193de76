package com.flurry.sdk.marketing;

/**
 * Class for ADM notification callbacks managing
 */
public final class a extends g {

    private static a instance = null;

    private a() {
    }

    /**
     * @return singleton instance
     */
    public static synchronized a a() {
        // Created on first call; synchronized so concurrent callers share one instance.
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }
}
