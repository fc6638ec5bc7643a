// Stand-in for TopOn (AnyThink) SDK: com.anythink.nativead.api.ATNativePrepareInfo (the views a
// native ad registers).
package com.anythink.nativead.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ATNativePrepareInfo {
    View titleView;
    View descView;
    View ctaView;
    View iconView;
    View mainImageView;
    List<View> clickViewList = new ArrayList<>();

    public void setTitleView(View view) { titleView = view; }
    public void setDescView(View view) { descView = view; }
    public void setCtaView(View view) { ctaView = view; }
    public void setIconView(View view) { iconView = view; }
    public void setMainImageView(View view) { mainImageView = view; }
    public void setClickViewList(List<View> views) { clickViewList = views == null ? new ArrayList<View>() : views; }
}
