package com.kc.openset.advertisers.max;

import java.math.BigDecimal;

/**
 * MAX's side of the host's eCPM scale. MaxAd reports revenue for one impression in US dollars; the
 * host counts eCPM (per thousand impressions) scaled by 100, as the TopOn adapters do.
 */
public class MaxConfig {
    public static double getFormatEcpm(double revenue) {
        // Per thousand impressions, then the host's x100: 0.0025 gives 250.0.
        return new BigDecimal(100 * 1000).multiply(BigDecimal.valueOf(revenue)).doubleValue();
    }
}
