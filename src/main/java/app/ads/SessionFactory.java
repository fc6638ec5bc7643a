package app.ads;

import org.jetbrains.annotations.NotNull;

/**
 * Shared factory that passes 5 to LoaderFactory. Each unit id gets a new RewardVideoFactory.
 */
public final class SessionFactory extends LoaderFactory {
    @NotNull
    public static final SessionFactory INSTANCE = new SessionFactory();
    /** The shared instance under the names its other callers use (c_2, the loaders). */
    public static final SessionFactory shared = INSTANCE;

    public SessionFactory() {
        super(5);
    }

    @Override
    public final AdInstance createLoader(String unitId) {
        return new RewardVideoFactory(unitId);
    }
}
