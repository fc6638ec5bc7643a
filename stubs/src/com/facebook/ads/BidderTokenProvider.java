// Stand-in for Meta Audience Network: com.facebook.ads.BidderTokenProvider. A fixed plain token, which
// the stand-in backend's /dbid does not check.
package com.facebook.ads;

import android.content.Context;

public class BidderTokenProvider {
    public static String getBidderToken(Context context) {
        return "stand-in-bidder-token";
    }
}
