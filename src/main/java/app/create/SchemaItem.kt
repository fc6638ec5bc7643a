/*
 * Each entry ties one Create-tab type to its string title, drawable icon, the barcode format its
 * content is encoded in, the name reported in create events and the form fragment class that
 * collects its input. SchemaCategory groups these entries into tab sections by listing them, so
 * adding an entry here shows it nowhere until it is put in one of those lists. toActivity is the
 * entry's way into the create flow: it opens the shared create screen with the entry attached,
 * except for MYQR.
 */
package app.create

import android.app.Activity
import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.create2.BaseCreateFragment
import app.create2.CreateEventFragment
import app.create2.CreateNormalFragment
import app.create2.SocialFragment
import app.create2.UrlFragment
import app.create2.WhatsappCreateFragment
import app.create2.WifiCreateFragment
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.model.BarcodeFormat
import com.obmeren.ms.ui.create.CreateBarcodeActivity
import com.obmeren.ms.ui.create.CreateMYQRActivity

/**
 * A type the Create tab offers: its title and icon, the code format it is written in, the name
 * reported in events and the form fragment that takes its input.
 */
enum class SchemaItem(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    val barcodeFormat: BarcodeFormat,
    val functionName: String,
    val fragmentClass: Class<out BaseCreateFragment>?
) {
    /**
     * Each entry sets a non-null fragment class, although the property allows null. Several
     * entries reuse CreateNormalFragment and SocialFragment, so a change to one of those forms
     * reaches every type that names it.
     */
    TEXT(R.string.create_type_text, R.drawable.ic_create_text, BarcodeFormat.QR_CODE, "Text", CreateNormalFragment::class.java),
    WEBSITE(R.string.create_type_website, R.drawable.ic_create_website, BarcodeFormat.QR_CODE, "Website", UrlFragment::class.java),
    WIFI(R.string.create_type_wifi, R.drawable.ic_create_wifi, BarcodeFormat.QR_CODE, "Wifi", WifiCreateFragment::class.java),
    CONTACT(R.string.create_type_contact, R.drawable.ic_create_contact, BarcodeFormat.QR_CODE, "Contact", CreateNormalFragment::class.java),
    EMAIL(R.string.create_type_email, R.drawable.ic_create_email, BarcodeFormat.QR_CODE, "Email", CreateNormalFragment::class.java),
    MSG(R.string.create_type_msg, R.drawable.ic_create_msg, BarcodeFormat.QR_CODE, "Message", CreateNormalFragment::class.java),
    LOCATION(R.string.create_type_location, R.drawable.ic_create_location, BarcodeFormat.QR_CODE, "Location", CreateNormalFragment::class.java),
    EVENT(R.string.create_type_event, R.drawable.ic_create_event, BarcodeFormat.QR_CODE, "Event", CreateEventFragment::class.java),
    /**
     * BAR_CODE is the only entry encoded as EAN_13; every other entry uses QR_CODE.
     */
    BAR_CODE(R.string.create_type_barcode, R.drawable.ic_create_barcode, BarcodeFormat.EAN_13, "Barcode", CreateNormalFragment::class.java),
    WHATSAPP(R.string.create_type_whatsapp, R.drawable.ic_create_whatsapp, BarcodeFormat.QR_CODE, "Whatsapp", WhatsappCreateFragment::class.java),
    FACEBOOK(R.string.create_type_facebook, R.drawable.ic_create_facebook, BarcodeFormat.QR_CODE, "Facebook", SocialFragment::class.java),
    INSTAGRAM(R.string.create_type_instagram, R.drawable.ic_create_instagram, BarcodeFormat.QR_CODE, "Instagram", SocialFragment::class.java),
    TWITTER(R.string.create_type_twitter, R.drawable.ic_create_twitter, BarcodeFormat.QR_CODE, "Twitter", SocialFragment::class.java),
    YOUTUBE(R.string.create_type_youtube, R.drawable.ic_create_youtube, BarcodeFormat.QR_CODE, "Youtube", SocialFragment::class.java),
    SPOTIFY(R.string.create_type_spotify, R.drawable.ic_create_spotify, BarcodeFormat.QR_CODE, "Spotify", CreateNormalFragment::class.java),
    PAYPAL(R.string.create_type_paypal, R.drawable.ic_create_paypal, BarcodeFormat.QR_CODE, "Paypal", SocialFragment::class.java),
    MYQR(R.string.create_type_myqr, R.drawable.ic_create_myqr, BarcodeFormat.QR_CODE, "MyQR", CreateNormalFragment::class.java);

    /** Opens the create screen for this type: My QR has its own screen, the others the shared one. */
    fun toActivity(activity: Activity) {
        // MYQR opens its own screen and is passed no extra, so CreateMYQRActivity does not learn
        // the item through KEY_ITEM.
        if (this == MYQR) {
            activity.startActivity(Intent(activity, CreateMYQRActivity::class.java))
        } else {
            val intent = Intent(activity, CreateBarcodeActivity::class.java)
            // An enum is Serializable, so the entry itself travels in the intent under KEY_ITEM
            // and the shared create screen reads back which type to build.
            intent.putExtra(CreateBarcodeActivity.KEY_ITEM, this)
            activity.startActivity(intent)
        }
    }
}
