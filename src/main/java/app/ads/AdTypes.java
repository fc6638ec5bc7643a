package app.ads;

/**
 * Ad type collection.
 */
public final class AdTypes {
	/**
	 * Six shared, process-wide caches, one per ad type. Loaders pick one in their constructors.
	 */
	public static final ItemCache bannerType = new ItemCache<>();
	public static final ItemCache interstitialType = new ItemCache<>();
	public static final ItemCache nativeType = new ItemCache<>();
	public static final ItemCache rewardType = new ItemCache<>();
	public static final ItemCache splashType = new ItemCache<>();
	public static final ItemCache unknownType = new ItemCache<>();
	/** The interstitial cache under the name the interstitial unit's loader (LogAdapter) uses. */
	public static final ItemCache INT = interstitialType;
}
