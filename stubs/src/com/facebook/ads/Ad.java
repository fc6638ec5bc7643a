// Stand-in for Meta Audience Network: com.facebook.ads.Ad.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
