// Stand-in for ML Kit's document scanning screen (com.google.mlkit.vision.documentscanner.internal.
// GmsDocumentScanningDelegateActivity). There is no camera flow behind it: it makes a one-page scan from a blank
// page, a page image (JPEG) and a PDF drawn with Android's PdfDocument, returns it with RESULT_OK and closes.
package com.google.mlkit.vision.documentscanner.internal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;

import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions;
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

public class GmsDocumentScanningDelegateActivity extends Activity {
    public static final String EXTRA_RESULT_FORMATS = "result_formats";

    /** A4 at 72 dpi, the PDF page size in points. */
    static final int PAGE_WIDTH = 595;
    static final int PAGE_HEIGHT = 842;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int[] formats = getIntent().getIntArrayExtra(EXTRA_RESULT_FORMATS);
        boolean wantPdf = false;
        if (formats != null) {
            for (int format : formats) {
                wantPdf |= format == GmsDocumentScannerOptions.RESULT_FORMAT_PDF;
            }
        }
        try {
            File dir = new File(getCacheDir(), "mlkit_docscan");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            long stamp = System.currentTimeMillis();
            Bitmap page = Bitmap.createBitmap(PAGE_WIDTH, PAGE_HEIGHT, Bitmap.Config.ARGB_8888);
            page.eraseColor(Color.WHITE);

            File imageFile = new File(dir, "DOC_SCAN_" + stamp + "_0.jpg");
            try (FileOutputStream out = new FileOutputStream(imageFile)) {
                page.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            GmsDocumentScanningResult.Pdf pdf = null;
            if (wantPdf) {
                File pdfFile = new File(dir, "DOC_SCAN_" + stamp + ".pdf");
                PdfDocument document = new PdfDocument();
                PdfDocument.Page pdfPage = document.startPage(
                        new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, 1).create());
                Canvas canvas = pdfPage.getCanvas();
                canvas.drawBitmap(page, 0f, 0f, null);
                document.finishPage(pdfPage);
                try (FileOutputStream out = new FileOutputStream(pdfFile)) {
                    document.writeTo(out);
                } finally {
                    document.close();
                }
                pdf = new GmsDocumentScanningResult.Pdf(Uri.fromFile(pdfFile), 1);
            }
            page.recycle();
            GmsDocumentScanningResult result = new GmsDocumentScanningResult(
                    Collections.singletonList(new GmsDocumentScanningResult.Page(Uri.fromFile(imageFile))), pdf);
            setResult(RESULT_OK, new Intent().putExtra(GmsDocumentScanningResult.EXTRA, result));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
