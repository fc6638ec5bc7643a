// Stand-in for ML Kit's com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult: the scanned pages (image
// Uris) and the PDF (Uri and page count). It travels in the result Intent under "extra_scanning_result".
package com.google.mlkit.vision.documentscanner;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GmsDocumentScanningResult implements Parcelable {
    public static final String EXTRA = "extra_scanning_result";

    private final List<Page> pages;
    private final Pdf pdf;

    public GmsDocumentScanningResult(List<Page> pages, Pdf pdf) {
        this.pages = pages;
        this.pdf = pdf;
    }

    public static GmsDocumentScanningResult fromActivityResultIntent(Intent intent) {
        return intent == null ? null : intent.getParcelableExtra(EXTRA);
    }

    public List<Page> getPages() {
        return pages;
    }

    public Pdf getPdf() {
        return pdf;
    }

    public static class Page {
        private final Uri imageUri;

        public Page(Uri imageUri) {
            this.imageUri = imageUri;
        }

        public Uri getImageUri() {
            return imageUri;
        }
    }

    public static class Pdf {
        private final Uri uri;
        private final int pageCount;

        public Pdf(Uri uri, int pageCount) {
            this.uri = uri;
            this.pageCount = pageCount;
        }

        public Uri getUri() {
            return uri;
        }

        public int getPageCount() {
            return pageCount;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (pages == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(pages.size());
            for (Page page : pages) {
                dest.writeParcelable(page.imageUri, flags);
            }
        }
        dest.writeInt(pdf == null ? 0 : 1);
        if (pdf != null) {
            dest.writeParcelable(pdf.uri, flags);
            dest.writeInt(pdf.pageCount);
        }
    }

    public static final Creator<GmsDocumentScanningResult> CREATOR = new Creator<GmsDocumentScanningResult>() {
        @Override
        public GmsDocumentScanningResult createFromParcel(Parcel in) {
            int count = in.readInt();
            List<Page> pages = null;
            if (count >= 0) {
                pages = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    pages.add(new Page(in.readParcelable(Uri.class.getClassLoader())));
                }
            }
            Pdf pdf = null;
            if (in.readInt() == 1) {
                Uri uri = in.readParcelable(Uri.class.getClassLoader());
                pdf = new Pdf(uri, in.readInt());
            }
            return new GmsDocumentScanningResult(pages, pdf);
        }

        @Override
        public GmsDocumentScanningResult[] newArray(int size) {
            return new GmsDocumentScanningResult[size];
        }
    };
}
