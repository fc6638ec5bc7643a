package app.ads;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Configuration response holding a list of config items.
 */
public final class AdConfigResponse2 {

	/**
	 * Fields bind to the short keys in the annotations, so renaming a Java field does not change
	 * the wire format.
	 */
	@w6.c_2("l2f4")
	private int statusCode;

	@w6.c_2("w1s2")
	private int total;

	@w6.c_2("v9vu")
	private List<AdConfigItem> items;

	public final List<AdConfigItem> getItems() {return items;}

	@Override
	@NotNull
	public final String toString() {
		return "";
	}

}
