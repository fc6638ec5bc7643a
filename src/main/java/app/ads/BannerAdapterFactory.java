package app.ads;

import org.jetbrains.annotations.NotNull;

/**
 * Loader Factory class
 */
public final class BannerAdapterFactory extends LoaderFactory {
	
	/**
	 * Shared instance. The public constructor still allows more instances.
	 */
	@NotNull
	public static final BannerAdapterFactory INSTANCE = new BannerAdapterFactory();
	/** The shared instance under the names its other callers use (c_2, the loaders). */
	public static final BannerAdapterFactory shared = INSTANCE;
	
    public BannerAdapterFactory() {
    	// Type code 3. Every call returns a new AdTypeProvider for the unit id.
    	super(3);
    }
    
    @Override 
    public final AdInstance createLoader(String unitId) {
    	return new AdTypeProvider(unitId);
    } 
}
