package com.flurry.sdk.marketing;

/**
 * Class for ADM notification callbacks managing
 */
public final class a extends g {

    private static a d = null;

    private a() {
    }

    /**
     * @return singleton instance
     */
    public static synchronized a a() {
        if (d == null) {
            d = new a();
        }
        return d;
    }
}
