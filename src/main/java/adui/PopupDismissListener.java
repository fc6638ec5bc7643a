/*
 * Dismiss listener for MorePopupWindow that does nothing when the popup closes.
 */
package adui;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public PopupDismissListener() {
    }

    @Override
    public final void onDismiss() {
    }
}
