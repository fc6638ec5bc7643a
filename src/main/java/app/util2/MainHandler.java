package app.util2;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler {
    /**
     * A compile-time constant, so reading it does not run the static block.
     */
    public static final int INITIAL_VALUE = 0;

    static {
        // Creates a main-looper handler when the class is initialized.
        new Handler(Looper.getMainLooper());
    }
}
