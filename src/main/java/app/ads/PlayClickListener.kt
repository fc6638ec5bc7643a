package app.ads

/**
 * AdCallbackBridge under the name the Pangle load listeners and NativeAdAdapter use: built with a
 * Pangle ad and kind 1 (interstitial) or 2 (banner) it is that ad's bid win/loss notifier in its
 * BidInfo; built by AdLoadTask with kind 0 it is a native adapter's event listener.
 */
typealias PlayClickListener = AdCallbackBridge
