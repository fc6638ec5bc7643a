package app.create

import androidx.annotation.StringRes
import com.healthapplines.scanner.ai.R

/**
 * The groups of the Create tab; classify is the group name reported with the create events.
 */
enum class SchemaCategory(@StringRes val titleRes: Int, val classify: String, val items: List<SchemaItem>) {
    COMMON(
        R.string.create_category_common, "Common",
        listOf(
            SchemaItem.TEXT, SchemaItem.WEBSITE, SchemaItem.WIFI, SchemaItem.CONTACT, SchemaItem.EMAIL,
            SchemaItem.MSG, SchemaItem.LOCATION, SchemaItem.EVENT, SchemaItem.BAR_CODE
        )
    ),
    SOCIAL(
        R.string.create_category_social, "Social",
        listOf(
            SchemaItem.WHATSAPP, SchemaItem.FACEBOOK, SchemaItem.INSTAGRAM, SchemaItem.TWITTER,
            SchemaItem.YOUTUBE, SchemaItem.SPOTIFY, SchemaItem.PAYPAL
        )
    ),
    MY(R.string.create_category_my, "MyQR", listOf(SchemaItem.MYQR));

    companion object {
        /** The group holding [item], or null when there is none (or no item). */
        fun lookup(item: SchemaItem?): SchemaCategory? = entries.firstOrNull { item != null && item in it.items }
    }
}
