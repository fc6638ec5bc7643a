package com.obmeren.ms.ui.galrito;

import com.obmeren.ms.ui.widget.ScanResultCommonBottomView;

/**
 * Forwards clicks to the adapter's current listener and skips them while it is null. The mapping
 * is not name-for-name: the image save goes to onShare and the PDF save to onSave.
 */
public final class CoinBottomViewListener implements ScanResultCommonBottomView.BottomActionListener {
    public final GalriToResultAdapter host;
    public CoinBottomViewListener(GalriToResultAdapter host) { this.host = host; }
    @Override public final void onSaveImage() { GalriToResultAdapter.ResultActionListener l = host.getListener(); if (l != null) l.onShare(); }
    @Override public final void onResetScan() { GalriToResultAdapter.ResultActionListener l = host.getListener(); if (l != null) l.onAdUnlock(); }
    @Override public final void onSavePdf() { GalriToResultAdapter.ResultActionListener l = host.getListener(); if (l != null) l.onSave(); }
    @Override public final void onCollect() { GalriToResultAdapter.ResultActionListener l = host.getListener(); if (l != null) l.onCollect(); }
}
