package app.ads;

import org.jetbrains.annotations.NotNull;

public final class StrategyTwoFactory extends LoaderFactory {
    @NotNull
    public static final StrategyTwoFactory INSTANCE = new StrategyTwoFactory();

    public StrategyTwoFactory() {
        super(2);
    }

    @NotNull
    @Override
    public final AdInstance createLoader(@NotNull String adPlacementId) {
        // Unlike strategy 1, this passes 0 to AdTypeSelector.
        return new AdTypeSelector(adPlacementId, 0);
    }
}
