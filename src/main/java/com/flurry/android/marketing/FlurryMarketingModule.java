package com.flurry.android.marketing;

import com.flurry.sdk.marketing.o;

/**
 * Flurry's marketing module: the app creates it with its options and adds it to Flurry, which starts it.
 */
public final class FlurryMarketingModule extends o {

    public FlurryMarketingModule(FlurryMarketingOptions flurryMarketingOptions) {
        super(flurryMarketingOptions);
    }
}
