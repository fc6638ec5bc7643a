/*
 * Maps each entrance key string to its row icon, banner icon, small icon, color and localized
 * title, and converts between keys and integer entrance codes. All tables are LinkedHashMaps, so
 * iterating them yields keys in the order they were put. The icon and color tables are built once,
 * when the object is first accessed. Titles are resolved through DrawableUtils.getString each time
 * a title method runs. getEntranceCode and getEntranceKey agree on the codes 200, 300, 500, 600
 * and 900; every other key maps to 100, and every other code maps back to "entranceQrCode".
 */
package app.quavaro

import com.healthapplines.scanner.ai.R
import util.DrawableUtils

object EntranceConfig {
	/**
	 * Insertion order here is the order callers see when iterating, and entranceIcons hands out
	 * this same map instance rather than a separate one.
	 */
	val iconResIds: LinkedHashMap<String, Int> = linkedMapOf<String, Int>().apply {
		put("entranceQrCode", R.drawable.svg_quavaro_item_qrcode)
		put("entranceBarcode", R.drawable.svg_scanenrance_item_barcode)
		put("entranceDocument", R.drawable.svg_quavaro_item_document)
		put("entranceCoin", R.drawable.svg_quavaro_item_coin)
		put("entranceBanknotes", R.drawable.svg_quavaro_item_banknote)
		put("entranceFoods", R.drawable.svg_home_food)
		put("entranceCreateCard", R.mipmap.home_business_card)
	}

	/** The entrance rows' icons (QuavaRoItemView reads them under this name). */
	val entranceIcons: LinkedHashMap<String, Int>
		get() = iconResIds

	val bannerIconResIds: LinkedHashMap<String, Int> = linkedMapOf<String, Int>().apply {
		put("entranceQrCode", R.drawable.svg_quavaro_item_banner_qrcode)
		put("entranceBarcode", R.drawable.svg_quavaro_item_banner_barcode)
		put("entranceDocument", R.drawable.svg_quavaro_item_banner_document)
		put("entranceCoin", R.drawable.svg_quavaro_item_banner_coin)
		put("entranceBanknotes", R.drawable.svg_quavaro_item_banner_banknotes)
		put("entranceFoods", R.drawable.svg_quavaro_item_banner_food)
		// The business card banner reuses the mipmap from the row icon table rather than a
		// dedicated banner drawable.
		put("entranceCreateCard", R.mipmap.home_business_card)
	}

	// ARGB color values
	val colorValues: LinkedHashMap<String, Long> = linkedMapOf<String, Long>().apply {
		put("entranceQrCode", 0xFF19C3DA)
		put("entranceBarcode", 0xFF576DE4)
		put("entranceDocument", 0xFF618FBA)
		put("entranceCoin", 0xFFD39B6A)
		put("entranceBanknotes", 0xFF419472)
		put("entranceFoods", 0xFF19C3DA)
		put("entranceFoods", 0xFF19C3DA)
	}

	/**
	 * Builds a new map on every call, so the title strings are looked up at that moment and none
	 * are cached when the object initializes.
	 */
	fun getTitles(): LinkedHashMap<String, String> {
		return linkedMapOf<String, String>().apply{
			put("entranceQrCode", DrawableUtils.getString(R.string.scan_entrance_card_qrcodescan))
			put("entranceBarcode", DrawableUtils.getString(R.string.scan_entrance_card_barcodescan))
			put("entranceDocument", DrawableUtils.getString(R.string.scan_entrance_card_documentscan))
			put("entranceCoin", DrawableUtils.getString(R.string.scan_entrance_card_coinscan))
			put("entranceBanknotes", DrawableUtils.getString(R.string.scan_entrance_card_banknotesscan))
			put("entranceFoods", DrawableUtils.getString(R.string.scan_entrance_foods_scan))
			put("entranceCreateCard", DrawableUtils.getString(R.string.App_Business_Card1))
		}
	}

	private val smallIconResIds = linkedMapOf<String, Int>().apply {
		put("entranceQrCode", R.drawable.svg_quavaro_item_small_qrcode)
		put("entranceBarcode", R.drawable.svg_quavaro_item_small_barcode)
		put("entranceDocument", R.drawable.svg_quavaro_item_small_document)
		put("entranceCoin", R.drawable.svg_quavaro_item_small_coin)
		put("entranceBanknotes", R.drawable.svg_quavaro_item_small_banknote)
		put("entranceFoods", R.drawable.svg_quavaro_item_small_food)
		put("entranceCreateCard", R.drawable.svg_quavaro_item_small_business_card)
	}

	/**
	 * Each key holds two "#RRGGBB" strings, and for every key the first and second strings are the
	 * same.
	 */
	private val commomColors = linkedMapOf<String, Pair<String, String>>().apply {
		put("entranceQrCode", Pair("#4AB0EA", "#4AB0EA"))
		put("entranceBarcode", Pair("#4684F1", "#4684F1"))
		put("entranceDocument", Pair("#2AB7AE", "#2AB7AE"))
		put("entranceCoin", Pair("#C7724E", "#C7724E"))
		put("entranceBanknotes", Pair("#7DB936", "#7DB936"))
		put("entranceFoods", Pair("#7387F8", "#7387F8"))
		put("entranceCreateCard", Pair("#5791F6", "#5791F6"))
	}

	fun getEntranceCode(entrance: String): Int {
		// For example, "entranceCoin" gives 500, while "entranceQrCode", "entranceCreateCard" and
		// any unknown key all fall through to 100.
		return when (entrance) {
			"entranceBarcode" -> 200
			"entranceDocument" -> 300
			"entranceCoin" -> 500
			"entranceBanknotes" -> 600
			"entranceFoods" -> 900
			else -> { 100 }
		}
	}

	fun getTitle(key: String): String {
		// An unknown key reaches else -> return "", which returns "" from getTitle itself before
		// getString is ever called.
		return DrawableUtils.getString(when (key) {
			"entranceQrCode" -> R.string.scan_entrance_card_qrcodescan
			"entranceBarcode" -> R.string.scan_entrance_card_barcodescan
			"entranceDocument" -> R.string.scan_entrance_card_documentscan
			"entranceCoin" -> R.string.scan_entrance_card_coinscan
			"entranceBanknotes" -> R.string.scan_entrance_card_banknotesscan
			"entranceFoods" -> R.string.scan_entrance_foods_scan
			"entranceCreateCard" -> R.string.App_Business_Card1
			else -> return ""
		})
	}

	fun getEntranceKey(entrance: Int): String {
		// Undoes getEntranceCode only for the listed codes: "entranceCreateCard" becomes 100, and
		// 100 comes back as "entranceQrCode".
		return when (entrance) {
			200 -> "entranceBarcode"
			300 -> "entranceDocument"
			500 -> "entranceCoin"
			600 -> "entranceBanknotes"
			900 -> "entranceFoods"
			else -> "entranceQrCode"
		}
	}
}
