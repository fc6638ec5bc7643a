// Stand-in for TradPlus SDK: com.tradplus.ads.base.common.TPImageLoader. Loads local image files
// only (no network here).
package com.tradplus.ads.base.common;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

public class TPImageLoader {
    private static final TPImageLoader INSTANCE = new TPImageLoader();

    public static TPImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(ImageView view, String url) {
        if (view == null || url == null) return;
        String path = url.startsWith("file://") ? Uri.parse(url).getPath() : url;
        // Only an existing local file is shown, whereas TradPlus's loader also downloads web image
        // URLs.
        if (path != null && new File(path).isFile()) view.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
