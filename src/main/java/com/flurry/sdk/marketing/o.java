/*
 * Lifecycle hooks for a marketing module: init passes the module name and a version string to
 * em.a, hands the stored options to p.a, then builds a core module from the context; destroy calls
 * q.a, then destroys and drops that core module, so destroy must follow init.
 */
package com.flurry.sdk.marketing;

import android.content.Context;

import com.flurry.android.marketing.FlurryMarketingModule;
import com.flurry.android.marketing.FlurryMarketingOptions;
import com.flurry.sdk.dd;
import com.flurry.sdk.df;
import com.flurry.sdk.em;

public class o implements df {
    private static final String TAG = o.class.getCanonicalName();
    private static final String MARKETING_MODULE_NAME = "marketing";
    protected o() {
    }
    /**
     * The options are held until init passes them on; the no-argument constructor leaves them
     * null.
     */
    protected o(FlurryMarketingOptions flurryMarketingOptions) {
        this.flurryMarketingOptions = flurryMarketingOptions;
    }

    private c flurryMarketingCoreModule;
    private FlurryMarketingModule flurryMarketingModule;
    private FlurryMarketingOptions flurryMarketingOptions;

    @Override
    public void init(Context context) throws dd {
        em.a(MARKETING_MODULE_NAME, "11.5.0");

        p.a(flurryMarketingOptions);
        // Initialize the marketing core module
        flurryMarketingCoreModule = new c(context);
    }

    @Override
    public void destroy(){
        q.a();
        flurryMarketingCoreModule.destroy();
        flurryMarketingCoreModule = null;
    }
}
