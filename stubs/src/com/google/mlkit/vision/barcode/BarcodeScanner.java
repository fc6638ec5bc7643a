// Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScanner: decodes for real by handing on to ZXing.
// process() decodes off the main thread; its listeners run on the main thread, as ML Kit's do.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BarcodeScanner implements Closeable {
    private static final ExecutorService DECODER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "barcode-decoder");
        thread.setDaemon(true);
        return thread;
    });

    BarcodeScanner() {
    }

    public Task<List<Barcode>> process(InputImage image) {
        TaskCompletionSource<List<Barcode>> source = new TaskCompletionSource<>();
        DECODER.execute(() -> {
            try {
                source.setResult(decode(image));
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    static List<Barcode> decode(InputImage image) {
        LuminanceSource luminance;
        Bitmap bitmap = image.getBitmapInternal();
        // A bitmap is decoded as stored, with its rotationDegrees not applied, whereas ML Kit
        // turns every input upright by that rotation before detecting.
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            luminance = new RGBLuminanceSource(width, height, pixels);
        } else {
            // The frame is turned upright first, so that 1D codes lie across the rows ZXing reads.
            byte[] y = image.getLuminanceInternal();
            int width = image.getWidth();
            int height = image.getHeight();
            int turns = ((image.getRotationDegrees() % 360) + 360) % 360 / 90;
            for (int t = 0; t < turns; t++) {
                byte[] rotated = new byte[y.length];
                for (int row = 0; row < height; row++) {
                    for (int col = 0; col < width; col++) {
                        rotated[col * height + (height - 1 - row)] = y[row * width + col];
                    }
                }
                y = rotated;
                int swap = width;
                width = height;
                height = swap;
            }
            luminance = new PlanarYUVLuminanceSource(y, width, height, 0, 0, width, height, false);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        List<Barcode> barcodes = new ArrayList<>();
        try {
            Result[] results = new GenericMultipleBarcodeReader(reader)
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(luminance)), hints);
            for (Result result : results) {
                barcodes.add(new Barcode(format(result.getBarcodeFormat()), result.getText()));
            }
        } catch (NotFoundException notFound) {
            // nothing in the image: an empty list
        }
        return barcodes;
    }

    static int format(BarcodeFormat format) {
        switch (format) {
            case CODE_128: return Barcode.FORMAT_CODE_128;
            case CODE_39: return Barcode.FORMAT_CODE_39;
            case CODE_93: return Barcode.FORMAT_CODE_93;
            case CODABAR: return Barcode.FORMAT_CODABAR;
            case DATA_MATRIX: return Barcode.FORMAT_DATA_MATRIX;
            case EAN_13: return Barcode.FORMAT_EAN_13;
            case EAN_8: return Barcode.FORMAT_EAN_8;
            case ITF: return Barcode.FORMAT_ITF;
            case QR_CODE: return Barcode.FORMAT_QR_CODE;
            case UPC_A: return Barcode.FORMAT_UPC_A;
            case UPC_E: return Barcode.FORMAT_UPC_E;
            case PDF_417: return Barcode.FORMAT_PDF417;
            case AZTEC: return Barcode.FORMAT_AZTEC;
            default: return Barcode.FORMAT_UNKNOWN;
        }
    }

    /**
     * Does nothing here; ML Kit's close() releases the detector's resources.
     */
    @Override
    public void close() {
    }
}
