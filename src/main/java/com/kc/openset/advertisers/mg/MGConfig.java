package com.kc.openset.advertisers.mg;

import java.math.BigDecimal;

/**
 * Mintegral's side of the host's eCPM scale. A bid price is an eCPM in US dollars; the host counts
 * it scaled by 100, as the TopOn adapters do.
 */
public class MGConfig {
    public static double getFormatEcpm(double price) {
        return new BigDecimal(100).multiply(BigDecimal.valueOf(price)).doubleValue();
    }

    /** The same scaled price as plain text, with no trailing zeros: 1.23 gives "123". */
    public static String getRawFormatEcpm(double price) {
        return new BigDecimal(100).multiply(BigDecimal.valueOf(price)).stripTrailingZeros().toPlainString();
    }
}
