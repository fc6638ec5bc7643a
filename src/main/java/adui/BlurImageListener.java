/*
 * Receives an image load result for an InnerActivity. On success it shows the bitmap in H and
 * stores the BitmapUtil.blurBitmap result in o0.
 */
package adui;

import android.graphics.Bitmap;

import com.tp.adx.sdk.ui.InnerActivity;
import com.tp.adx.sdk.util.BitmapUtil;
import com.tp.adx.sdk.util.ImageLoader;

public final class BlurImageListener implements ImageLoader.ImageLoaderListener {
    public final InnerActivity activity;

    public BlurImageListener(InnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFail(String url, String message) {
    }

    @Override
    public final void onSuccess(String url, Bitmap bitmap) {
        // A failed load or a null bitmap leaves both H and o0 untouched.
        if (bitmap != null) {
            this.activity.H.setImageBitmap(bitmap);
            this.activity.o0 = BitmapUtil.blurBitmap(this.activity, bitmap);
        }
    }
}
