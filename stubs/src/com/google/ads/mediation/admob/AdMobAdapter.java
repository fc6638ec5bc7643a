// Stand-in for Google Mobile Ads: com.google.ads.mediation.admob.AdMobAdapter (the key under
// which AdMob's network extras are passed in an AdRequest).
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
