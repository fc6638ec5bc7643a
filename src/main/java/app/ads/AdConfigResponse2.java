/*
 * Holds a config response parsed by Gson from the JSON keys given in the annotations. It has a
 * status code, a total and a list of StatsRecord items, and only the item list has a getter.
 */
package app.ads;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Configuration response holding a list of config items.
 */
public final class AdConfigResponse2 {

	@com.google.gson.annotations.SerializedName("l2f4")
	private int statusCode;

	@com.google.gson.annotations.SerializedName("w1s2")
	private int total;

	@com.google.gson.annotations.SerializedName("v9vu")
	private List<StatsRecord> items;

	public final List<StatsRecord> getItems() {return items;}

	@Override
	@NotNull
	public final String toString() {
		return "";
	}

}
