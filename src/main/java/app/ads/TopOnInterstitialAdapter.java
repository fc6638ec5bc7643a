/*
 * Wraps an ATInterstitial for one placement behind AdLoaderBase. loadAd stores the placement and
 * scene, creates the ad once with the application context, attaches the local extras, a source
 * status listener and an InterstitialListener, and then calls load. canShow shows only a ready ad,
 * release detaches the listener and drops the ad, and isLoading reports true until an ad is ready.
 * Several paths remove the placement from the AnythinkSdkInitializer's initializedKeys.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.anythink.interstitial.api.ATInterstitial;

import java.util.HashMap;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class TopOnInterstitialAdapter extends AdLoaderBase {
   public ATInterstitial interstitialAd;
   public double price;
   public String sceneId;
   @NotNull
   public String placementId = "";

   public TopOnInterstitialAdapter(@NotNull AdEventAdapter eventAdapter) {
      super(eventAdapter);
   }

   @Override
   public final void loadAd(@NotNull String placementId, @NotNull HashMap localExtra) {
      // loaded stays null unless load() is reached, and that decides whether the error below is
      // reported.
      Unit loaded = null;
      String sceneIdString;
      this.placementId = placementId;
      Object sceneIdValue = localExtra.get("zbkd");
      // sceneId takes the "zbkd" extra only when it is a String; any other value, or none, leaves
      // it null. canShow and cancel pass sceneId to onNotice.
      if (sceneIdValue instanceof String) {
         sceneIdString = (String)sceneIdValue;
      } else {
         sceneIdString = null;
      }
      this.sceneId = sceneIdString;
      Object extraValue = localExtra.get("rqhb");
      if (extraValue instanceof String) {
         String extraString = (String)extraValue;
      }

      Context context = com.google.gson.internal.c_2.getApplicationContext();
      // Without an application context, no ad is created or loaded, so the -10008 error is
      // reported.
      if (context != null) {
         ATInterstitial ad = this.interstitialAd;
         // The ad and its listeners are created only on the first load; later loads reuse them and
         // only call load again.
         if (ad == null) {
            this.interstitialAd = new ATInterstitial(context, placementId);
            // A fresh ad that is not yet ready has its placement removed from initializedKeys, but
            // only when the adapter returned for 26 is an AnythinkSdkInitializer.
            if (!this.interstitialAd.isAdReady()) {
               AdAdapter adapter = com.google.gson.internal.j_2.a(26);
               if (adapter instanceof AnythinkSdkInitializer) {
                  AnythinkSdkInitializer initializer = (AnythinkSdkInitializer)adapter;
                  initializer.initializedKeys.remove(this.placementId);
               }
            }

            ad = this.interstitialAd;
            if (ad != null) {
               ad.setLocalExtra(localExtra);
            }

            ad = this.interstitialAd;
            if (ad != null) {
               ad.setAdSourceStatusListener(new AtAdSourceStatusListener(this, placementId));
            }

            ad = this.interstitialAd;
            if (ad != null) {
               ad.setAdListener(new InterstitialListener(this, placementId));
            }
         } else if (!ad.isAdReady()) {
            AdAdapter adapter = com.google.gson.internal.j_2.a(26);
            if (adapter instanceof AnythinkSdkInitializer) {
               AnythinkSdkInitializer initializer = (AnythinkSdkInitializer)adapter;
               initializer.initializedKeys.remove(this.placementId);
            }
         }

         ad = this.interstitialAd;
         if (ad != null) {
            ad.load();
            loaded = Unit.INSTANCE;
         }
      }

      // Reached with loaded still null when there is no context or no ad, so the failure goes
      // through onLoadError.
      if (loaded == null) {
         this.onLoadError(-10008, "ERROR_LOAD_NULL");
      }

   }

   @Override
   public final boolean canShow(@NotNull Activity activity) {
      // The scene id is reported before readiness is checked, so it is sent even when nothing is
      // shown.
      this.onNotice(this.sceneId);
      AdAdapter adapter = com.google.gson.internal.j_2.a(26);
      if (adapter instanceof AnythinkSdkInitializer) {
         AnythinkSdkInitializer initializer = (AnythinkSdkInitializer)adapter;
         initializer.initializedKeys.remove(this.placementId);
      }

      ATInterstitial ad = this.interstitialAd;
      // Returns true only when an ad exists and is ready, after show is called with the given
      // activity.
      if (ad != null && ad.isAdReady()) {
         ad = this.interstitialAd;
         if (ad != null) {
            ad.show(activity);
         }
         return true;
      }
      return false;
   }

   @Override
   public final void release() {
      ATInterstitial ad = this.interstitialAd;
      if (ad != null) {
         // The ad's listener is cleared before the reference is dropped, so a later loadAd builds
         // a new ad with new listeners.
         ad.setAdListener(null);
      }

      this.interstitialAd = null;
   }

   @Override
   public final boolean isLoading() {
      // With no ad the result is true. An ad that is not ready gives true and its placement is
      // removed from initializedKeys; a ready ad gives false.
      boolean result = true;
      ATInterstitial ad = this.interstitialAd;
      if (ad != null && !ad.isAdReady()) {
         AdAdapter adapter = com.google.gson.internal.j_2.a(26);
         if (adapter instanceof AnythinkSdkInitializer) {
            AnythinkSdkInitializer initializer = (AnythinkSdkInitializer)adapter;
            initializer.initializedKeys.remove(this.placementId);
         }
      }

      ad = this.interstitialAd;
      if (ad != null && ad.isAdReady()) {
         result = false;
      }

      return result;
   }

   @Override
   public final void cancel() {
      // cancel only reports the scene id and removes the placement from initializedKeys; the ad
      // itself is left untouched.
      this.onNotice(this.sceneId);
      AdAdapter adapter = com.google.gson.internal.j_2.a(26);
      if (adapter instanceof AnythinkSdkInitializer) {
         AnythinkSdkInitializer initializer = (AnythinkSdkInitializer)adapter;
         initializer.initializedKeys.remove(this.placementId);
      }

   }
}
