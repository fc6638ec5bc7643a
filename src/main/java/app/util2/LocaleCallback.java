package app.util2;

import com.blankj.utilcode.util.a_2;
import com.blankj.utilcode.util.g_2;

public final class LocaleCallback implements g_2.b_2<Boolean> {
    public final boolean enabled;

    @Override
    public void a(Boolean success) {
        // Acts only when enabled and the locale update succeeded.
        if (enabled && success) a_2.a(false);
    }

    public LocaleCallback(boolean enabled) {
        this.enabled = enabled;
    }
}
