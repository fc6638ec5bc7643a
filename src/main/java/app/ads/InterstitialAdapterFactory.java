package app.ads;

import org.jetbrains.annotations.NotNull;

/**
 * Loader Factory class
 */
public final class InterstitialAdapterFactory extends LoaderFactory {
	
	/**
	 * Shared instance. The public constructor still allows more instances.
	 */
	@NotNull
	public static final InterstitialAdapterFactory INSTANCE = new InterstitialAdapterFactory();
	/** The shared instance under the names its other callers use (c_2, the loaders). */
	public static final InterstitialAdapterFactory shared = INSTANCE;

    public InterstitialAdapterFactory() {
    	// Type code 4. Every call returns a new DefaultAdLoaderFactory for the unit id.
    	super(4);
    }
    
    @Override 
    public final AdInstance createLoader(String unitId) {
    	return new DefaultAdLoaderFactory(unitId);
    }
}
