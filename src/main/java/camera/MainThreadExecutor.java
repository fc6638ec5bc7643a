package camera;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import ke.c_2;

import wd.o_2;

public final class MainThreadExecutor implements Executor {
    /**
     * Bound to the main looper, whichever thread first calls getExecutor.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static MainThreadExecutor instance = null;
    public final c_2 executor;

    public MainThreadExecutor() {
        // reading the field makes sure pe.a_2 is initialised first
        o_2 loaded = pe.a_2.a;
        this.executor = new c_2(this);
    }
    /**
     * Created lazily under the class lock, so only one instance and one c_2 ever exist.
     */
    public static synchronized c_2 getExecutor() {
        if (instance == null) {
            instance = new MainThreadExecutor();
        }
        return instance.executor;
    }

    @Override
    public final void execute(@NonNull Runnable command) {
        // Always posts, so the command runs later even when called on the handler's own thread.
        mainHandler.post(command);
    }
}
