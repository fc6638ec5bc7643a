// Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScanning: gives the ZXing-backed scanner.
package com.google.mlkit.vision.barcode;

public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        return new BarcodeScanner();
    }
}
