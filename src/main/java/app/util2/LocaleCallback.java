/*
 * Locale-update callback that relaunches the app, via AppUtils.relaunchApp(false), only when it
 * was created enabled and the update succeeded.
 */
package app.util2;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

public final class LocaleCallback implements Utils.Consumer<Boolean> {
    public final boolean enabled;

    @Override
    public void accept(Boolean success) {
        if (enabled && success) AppUtils.relaunchApp(false);
    }

    public LocaleCallback(boolean enabled) {
        this.enabled = enabled;
    }
}
