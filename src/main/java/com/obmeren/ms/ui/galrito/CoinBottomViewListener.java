package com.obmeren.ms.ui.galrito;

import com.obmeren.ms.ui.widget.ScanResultCommonBottomView;

/**
 * Forwards clicks to the adapter's current listener and skips them while it is null. The mapping
 * is not name-for-name: save goes to onShare and capture to onSave.
 */
public final class CoinBottomViewListener implements ScanResultCommonBottomView.OnActionListener {
    public final GalriToResultAdapter host;
    public CoinBottomViewListener(GalriToResultAdapter host) { this.host = host; }
    @Override public final void onSaveClick() { GalriToResultAdapter.ResultActionListener l = host.listener; if (l != null) l.onShare(); }
    @Override public final void onUnlockClick() { GalriToResultAdapter.ResultActionListener l = host.listener; if (l != null) l.onAdUnlock(); }
    @Override public final void onCaptureClick() { GalriToResultAdapter.ResultActionListener l = host.listener; if (l != null) l.onSave(); }
    @Override public final void onFavoriteClick() { GalriToResultAdapter.ResultActionListener l = host.listener; if (l != null) l.onCollect(); }
}
