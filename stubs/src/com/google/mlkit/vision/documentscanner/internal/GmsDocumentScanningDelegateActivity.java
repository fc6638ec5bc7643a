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

            // The JPEG page is returned whatever formats were asked for; ML Kit gives pages only
            // when RESULT_FORMAT_JPEG was requested.
            File imageFile = new File(dir, "DOC_SCAN_" + stamp + "_0.jpg");
            try (FileOutputStream out = new FileOutputStream(imageFile)) {
                page.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            GmsDocumentScanningResult.Pdf pdf = null;
            if (wantPdf) {
                File pdfFile = new File(dir, "DOC_SCAN_" + stamp + ".pdf");
                try {
                    PdfDocument document = new PdfDocument();
                    try {
                        PdfDocument.Page pdfPage = document.startPage(
                                new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, 1).create());
                        Canvas canvas = pdfPage.getCanvas();
                        canvas.drawBitmap(page, 0f, 0f, null);
                        document.finishPage(pdfPage);
                        try (FileOutputStream out = new FileOutputStream(pdfFile)) {
                            document.writeTo(out);
                        }
                    } finally {
                        document.close();
                    }
                } catch (IllegalStateException noNativePdf) {
                    // A host without Android's native PDF writer (Robolectric): the same blank page, written out
                    // in the PDF file format directly.
                    writeBlankPdf(pdfFile);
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

    /** A one-page PDF of a blank PAGE_WIDTH x PAGE_HEIGHT page. */
    static void writeBlankPdf(File file) throws IOException {
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + PAGE_WIDTH + " " + PAGE_HEIGHT + "] /Contents 4 0 R /Resources << >> >>",
                "<< /Length 0 >>\nstream\n\nendstream",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(java.util.Locale.ROOT, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(pdf.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        }
    }
}
