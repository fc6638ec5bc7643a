// Stand-in for TopOn (AnyThink) SDK: com.anythink.nativead.api.ATNativeImageView. Images load only
// from local files here (no network).
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {
    public ATNativeImageView(Context context) {
        super(context);
    }

    public void setImage(String url) {
        if (url == null) return;
        String path = url.startsWith("file://") ? Uri.parse(url).getPath() : url;
        if (path != null && new java.io.File(path).isFile()) setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
