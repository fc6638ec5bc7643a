/*
 * Static helpers for Google Mobile Ads. They build an AdRequest with collapsible and rusd extras,
 * turn an AdValue into a RevenueInfo, parse a numeric tag, and map ad source ids to integer
 * network codes.
 */
package app.ads;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public final class AdUtils {
    // collapsible: 0 none, 1 bottom, 2 top
    @NotNull
    public static AdRequest buildRequest(int collapsible, @NotNull String rusd) {
        Bundle bundle = new Bundle();
        // Example: 1 sets bottom and 2 sets top. Another nonzero value such as 3 sets no position
        // but still gets a fresh random request id, and 0 adds neither key.
        if (collapsible != 0) {
            if (collapsible != 1) {
                if (collapsible == 2) {
                    bundle.putString("collapsible", "top");
                }
            } else {
                bundle.putString("collapsible", "bottom");
            }
            bundle.putString("collapsible_request_id", UUID.randomUUID().toString());
        }
        // An empty rusd is omitted, so with collapsible 0 the request is built with an empty
        // extras bundle.
        if (rusd.length() > 0) {
            bundle.putString("rusd", rusd);
        }
        return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
    }

    @NotNull
    public static RevenueInfo toRevenue(@NotNull AdValue adValue, @NotNull String str) {
        adValue.getPrecisionType();
        long valueMicros = adValue.getValueMicros();
        adValue.getCurrencyCode();
        // Micros are divided by 1000 to six decimals, rounding half up. Example: 1,234,567 micros
        // gives 1234.567, and 1 micro gives 0.001.
        double revenue = new BigDecimal(valueMicros).divide(new BigDecimal(1000), 6, RoundingMode.HALF_UP)
                .doubleValue();
        return new RevenueInfo(toNetworkCode(str), revenue);
    }

    /** The request tag as click events send it (rqhb). */
    public static int statusCode(String requestTag) {
        // As AdReporter.parseInstanceId: the number after IAD_PUB_, 0 when there is none.
        try {
            // Every IAD_PUB_ occurrence is removed before parsing. Example: IAD_PUB_42 gives 42,
            // while IAD_PUB_x, an empty tag or null gives 0.
            return Integer.parseInt(requestTag == null ? "" : requestTag.replace("IAD_PUB_", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // Maps an ad source id to a network code; unknown ids give 4
    public static int toNetworkCode(@NotNull String str) {
        // The hash branch picks one candidate id and equals confirms it. 11198165126854996598
        // gives 11; 1328079684332308356 and 1063618907739174004 give 9; 3525379893916449117 gives
        // 6; any other string, including one whose hash collides, gives 4.
        int hashCode = str.hashCode();
        if (hashCode != -1844297126) {
            if (hashCode != -715147069) {
                if (hashCode == 53153280) {
                    if (!str.equals("11198165126854996598")) {
                        return 4;
                    }
                    return 11;
                }
                if (hashCode != 1359417476 || !str.equals("1063618907739174004")) {
                    return 4;
                }
            } else if (!str.equals("1328079684332308356")) {
                return 4;
            }
            return 9;
        }
        if (str.equals("3525379893916449117")) {
            return 6;
        }
        return 4;
    }
}
