// Stand-in for Meta Audience Network: com.facebook.ads.BidderTokenProvider. There is no bidding
// service here, so the token is empty.
package com.facebook.ads;

import android.content.Context;

public class BidderTokenProvider {
    public static String getBidderToken(Context context) {
        return "";
    }
}
