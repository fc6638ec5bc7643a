/*
 * Provides the shared base for barcode result screens. It reads the scanned barcode and launch
 * flags from the intent extras once, parses them lazily, and turns each tapped action item into an
 * analytics report followed by a type-specific action. Most actions hand the parsed barcode to a
 * helper action class, or build a system intent for contacts, calendar or sharing. Saving,
 * deleting and favouriting do their storage work on the IO dispatcher, then return to the main
 * thread to dismiss dialogs, show toasts, post a deletion event or finish the screen. The bitmap
 * field is shared state: setPendingBitmap stores it, the save coroutine reads it, and a null value
 * makes the save step render the barcode itself.
 */
package scan.result

import analytics.EventReport
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.lifecycleScope
import app.create.SchemaCategory
import app.result.ActionConfig.ActionType
import app.result.ActionConfig.ActionItem
import app.util2.BitmapUtils
import app.util2.Logger
import barcode.image.BarcodeBitmapHelper
import base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ScanApp
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.Barcode
import com.obmeren.ms.model.BarcodeFormat
import com.obmeren.ms.model.ParsedBarcode
import com.obmeren.ms.model.schema.BarcodeSchema
import com.obmeren.ms.model.schema.getCreateItemType
import com.obmeren.ms.ui.businesscard.BusinessCardResultActivity
import com.obmeren.ms.ui.result.CreateResultActivity
import dialog.ConfirmDialog
import dialogs.ConfirmCallback
import app.location.event.ResultDeletedEvent
import evranix.EventBusCore
import evranix.EventBusStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import popup.LoadingDialog
import popup.LoadingDialogConfig
import time.Clock2
import tools.ContactTypeMapper
import util.DrawableUtils

abstract class BaseResultActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun startActivitySafely(
                activity: BaseResultActivity,
                intent: Intent,
            ) {
                // FLAG_ACTIVITY_NEW_TASK is added before launching. Any exception from
                // startActivity, such as no installed app handling the intent, is caught and shown
                // as a short toast instead of crashing the screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    ToastUtils.showShort(R.string.activity_barcode_no_app)
                }
            }

        @JvmStatic
        fun openUrlSafely(
                activity: BaseResultActivity,
                url: String,
            ) {
                // Uri.parse does not validate the string, so a malformed url only fails when
                // startActivity finds no handler, and that failure lands in the catch below.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    ToastUtils.showShort(R.string.activity_barcode_no_app)
                }
            }
    }

    /**
     * Holds the pending image for the save flow. setPendingBitmap writes it and SaveImageCoroutine
     * reads it on the IO dispatcher; null means the barcode is rendered from its data instead.
     */
    @JvmField
    var bitmap: Bitmap? = null

    /**
     * Each intent-backed property reads its extra on first access and caches the result, so later
     * changes to the intent are not seen.
     */
    private val barcodeLazy =
        lazy<Barcode?> { intent?.getSerializableExtra("key_code") as? Barcode }
    val barcode: Barcode? get() = barcodeLazy.value

    /**
     * A missing extra and a missing intent both yield false.
     */
    private val reportLazy = lazy { intent?.getBooleanExtra("key_is_report", false) ?: false }
    val isReport: Boolean get() = reportLazy.value

    /**
     * When the key_type extra is null or empty, the entrance is derived from the parsed schema. A
     * BARCODE schema gives entranceBarcode; anything else, including no barcode at all, gives
     * entranceQrCode. The non-null assertion holds because both branches assign a value.
     */
    protected val entranceTypeLazy = lazy {
        var input = intent?.getStringExtra("key_type")
        if (TextUtils.isEmpty(input)) {
            input = if (parsedBarcode?.getSchema() == BarcodeSchema.BARCODE) {
                "entranceBarcode"
            } else {
                "entranceQrCode"
            }
        }
        input!!
    }
    protected val entranceType: String get() = entranceTypeLazy.value

    private val historyLazy = lazy { intent?.getBooleanExtra("key_is_history", false) ?: false }
    val isHistory: Boolean get() = historyLazy.value

    /**
     * This wraps the same cached Barcode, so parsedBarcode is non-null exactly when barcode is.
     */
    private val parsedBarcodeLazy = lazy { barcode?.let { ParsedBarcode(it) } }
    val parsedBarcode: ParsedBarcode? get() = parsedBarcodeLazy.value

    private val clipboardLazy = lazy { getSystemService(CLIPBOARD_SERVICE) as ClipboardManager }
    private val clipboard: ClipboardManager get() = clipboardLazy.value

    // ─── Main dispatcher ──────────────────────────────────────────────────────

    fun performItemAction(
        item: ActionItem,
        ivIcon: ImageView?,
    ) {
        // EventReport
        if (this is CreateResultActivity) {
            // CreateResultActivity reports Classify and Function pairs. Shop items use
            // logClassifyEventWithPair instead, which also sends the item name under the Shop key.
            val eventId = item.eventId
            if (item.type != ActionType.Shop) {
                logClassifyEvent(eventId)
            } else {
                logClassifyEventWithPair(eventId, Pair("Shop", item.name))
            }
        } else if (this !is BusinessCardResultActivity) {
            // Every other screen except BusinessCardResultActivity reports the scan function.
            // Business card screens send no event from this method.
            val eventId = item.eventId
            if (item.type != ActionType.Shop) {
                logFunctionEvent(eventId)
            } else {
                val pair1 = Pair("Shop", item.name)
                // Unlike logFunctionEvent, this Shop path does not check scanType, so a food scan
                // is still reported as BCScan here.
                val pair2 = if (parsedBarcode?.getSchema() == BarcodeSchema.BARCODE) {
                    Pair("Function", "BCScan")
                } else {
                    Pair("Function", "QRScan")
                }
                EventReport.reportEvent(eventId, pair2, pair1)
            }
        }

        // Dispatch on type
        when (item.type) {
            ActionType.Copy -> {
                val bc = parsedBarcode
                if (bc != null) {
                    // Copy stops silently when the schema has no create item type. Otherwise the
                    // name falls back to that type's title string: an unnamed entry with text abc
                    // copies the title, a newline, then abc.
                    val schemaItem = bc.getSchema().getCreateItemType() ?: return
                    val name = bc.getName() ?: getString(schemaItem.titleRes)
                    copyToClipboard(name + "\n" + bc.getFormattedText())
                }
            }

            ActionType.Share -> {
                val bc = parsedBarcode
                if (bc != null) ShareTextAction(bc, this).invoke()
            }

            ActionType.Shop -> {
                // A null jump URL is passed on as an empty string rather than skipping the action.
                val url = item.jumpUrl ?: ""
                val bc = parsedBarcode
                if (bc != null) EncodedUrlAction(this, url, bc).invoke()
            }

            // Passing null clears any pending bitmap, so the save flow renders the barcode from
            // its data.
            ActionType.Save -> setPendingBitmap(null)

            ActionType.ShareCode -> {
                val bc = barcode
                if (bc != null) {
                    val uri: Uri
                    try {
                        val bcFormat = barcode?.format
                        val bmpWidth = 200
                        // QR codes get a 200x200 image and other formats 200x100. parsedBarcode is
                        // non-null below because it is built from the same barcode checked above.
                        val bmpHeight = if (bcFormat == BarcodeFormat.QR_CODE) 200 else 100
                        val b = BarcodeBitmapHelper.createDefaultBarcodeBitmap(bc, bmpWidth, bmpHeight, 1)
                        uri = BarcodeBitmapHelper.saveBarcodeImage(this, b, parsedBarcode!!)
                    } catch (e: Exception) {
                        // Any failure while rendering or saving the image ends the action with no
                        // share and no message.
                        return
                    }
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "image/png"
                        putExtra(Intent.EXTRA_STREAM, uri)
                        // The read grant lets the receiving app open the saved image's content
                        // URI.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    StartIntentAction(this, intent).invoke()
                }
            }

            ActionType.SendEmail -> {
                val bc = parsedBarcode
                if (bc != null) ComposeEmailAction(bc, this).invoke()
            }

            ActionType.AddContact -> {
                val bc = parsedBarcode
                if (bc != null) {
                    val intent = Intent(Intent.ACTION_INSERT).apply {
                        type = "vnd.android.cursor.dir/contact"
                        // The display name joins the first and last names with a space, so with
                        // both missing it is a single space. Every other contact field falls back
                        // to an empty string.
                        putExtra(
                            ContactsContract.Intents.Insert.NAME,
                            bc.getFirstName().orEmpty() + " " + bc.getLastName().orEmpty(),
                        )
                        putExtra(
                            ContactsContract.Intents.Insert.COMPANY,
                            bc.getOrganization().orEmpty(),
                        )
                        putExtra(
                            ContactsContract.Intents.Insert.JOB_TITLE,
                            bc.getJobTitle().orEmpty(),
                        )
                        putExtra(ContactsContract.Intents.Insert.PHONE, bc.getPhone().orEmpty())
                        // The phone type label from the barcode is converted by ContactTypeMapper
                        // into the code the contacts app expects.
                        putExtra(
                            ContactsContract.Intents.Insert.PHONE_TYPE,
                            ContactTypeMapper.phoneTypeCode(bc.getPhoneType().orEmpty()),
                        )
                        putExtra(
                            ContactsContract.Intents.Insert.SECONDARY_PHONE,
                            bc.getSecondaryPhone().orEmpty(),
                        )
                        putExtra(
                            ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE,
                            ContactTypeMapper.phoneTypeCode(bc.getSecondaryPhoneType().orEmpty()),
                        )
                        putExtra(
                            ContactsContract.Intents.Insert.TERTIARY_PHONE,
                            bc.getTertiaryPhone().orEmpty(),
                        )
                        putExtra(
                            ContactsContract.Intents.Insert.TERTIARY_PHONE_TYPE,
                            ContactTypeMapper.phoneTypeCode(bc.getTertiaryPhoneType().orEmpty()),
                        )
                        putExtra(ContactsContract.Intents.Insert.EMAIL, bc.getEmail().orEmpty())
                        putExtra(
                            ContactsContract.Intents.Insert.EMAIL_TYPE,
                            ContactTypeMapper.emailTypeCode(bc.getEmailType().orEmpty()),
                        )
                        putExtra(
                            ContactsContract.Intents.Insert.SECONDARY_EMAIL,
                            bc.getSecondaryEmail().orEmpty(),
                        )
                        putExtra(
                            ContactsContract.Intents.Insert.SECONDARY_EMAIL_TYPE,
                            ContactTypeMapper.emailTypeCode(bc.getSecondaryEmailType().orEmpty()),
                        )
                        putExtra(
                            ContactsContract.Intents.Insert.TERTIARY_EMAIL,
                            bc.getTertiaryEmail().orEmpty(),
                        )
                        putExtra(
                            ContactsContract.Intents.Insert.TERTIARY_EMAIL_TYPE,
                            ContactTypeMapper.emailTypeCode(bc.getTertiaryEmailType().orEmpty()),
                        )
                        putExtra(ContactsContract.Intents.Insert.POSTAL, bc.getAddress().orEmpty())
                        putExtra(ContactsContract.Intents.Insert.NOTES, bc.getNote().orEmpty())
                    }
                    StartIntentAction(this, intent).invoke()
                }
            }

            ActionType.AddEmail -> {
                val bc = parsedBarcode
                if (bc != null) {
                    // ACTION_INSERT_OR_EDIT lets the user choose an existing contact or a new one,
                    // prefilled with only the email.
                    val intent = Intent(Intent.ACTION_INSERT_OR_EDIT).apply {
                        type = ContactsContract.Contacts.CONTENT_ITEM_TYPE
                        putExtra(ContactsContract.Intents.Insert.EMAIL, bc.getEmail().orEmpty())
                    }
                    StartIntentAction(this, intent).invoke()
                }
            }

            ActionType.ShowMap -> {
                val bc = parsedBarcode
                if (bc != null) OpenGeoAction(bc, this).invoke()
            }

            ActionType.SendSMS -> {
                val bc = parsedBarcode
                if (bc != null) ComposeSmsAction(bc, this).invoke()
            }

            ActionType.AddCalendar -> {
                val bc = parsedBarcode
                if (bc != null) {
                    // Event fields are passed exactly as the parsed barcode returns them, without
                    // the empty-string fallbacks used for contacts.
                    val intent = Intent(Intent.ACTION_INSERT).apply {
                        data = CalendarContract.Events.CONTENT_URI
                        putExtra(CalendarContract.Events.TITLE, bc.getEventSummary())
                        putExtra(CalendarContract.Events.DESCRIPTION, bc.getEventDescription())
                        putExtra(CalendarContract.Events.EVENT_LOCATION, bc.getEventLocation())
                        putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, bc.getEventStartDate())
                        putExtra(CalendarContract.EXTRA_EVENT_END_TIME, bc.getEventEndDate())
                    }
                    StartIntentAction(this, intent).invoke()
                }
            }

            ActionType.ConnectWifi -> {
                val bc = parsedBarcode
                if (bc != null) ConnectWifiAction(bc, this).invoke()
            }

            ActionType.Search -> {
                val bc = parsedBarcode
                if (bc != null) WebSearchAction(bc, this).invoke()
            }

            ActionType.Youtube -> {
                val bc = parsedBarcode
                if (bc != null) OpenYoutubeAction(bc, this).invoke()
            }

            ActionType.OpenLink -> {
                val bc = parsedBarcode
                if (bc != null) OpenUriAction(bc, this).invoke()
            }

            ActionType.Collect -> {
                Logger.debug("doCollect 1", "ScannerLog")
                val bc = barcode
                if (bc != null) {
                    // The favourite flag is flipped in memory first, so the icon choice below and
                    // the later database update both see the new value.
                    bc.isFavorite = !bc.isFavorite
                    val lightIconId = item.highIconId
                    // A favourite with a highlight icon shows that icon tinted with the c6 colour.
                    // Un-favouriting, or a missing highlight icon, falls back to the normal icon.
                    if (item.type == ActionType.Collect &&
                        bc.isFavorite &&
                        lightIconId != null
                    ) {
                        val highDrawable = ContextCompat.getDrawable(this, lightIconId)
                        if (highDrawable != null) {
                            // mutate gives this drawable its own state, so tinting it does not
                            // change other users of the same resource.
                            val highWrapped = highDrawable.mutate()
                            highWrapped.setTint(DrawableUtils.resolveColor(R.color.c6))
                            Logger.debug("doCollect 3", "ScannerLog")
                            ivIcon?.setImageDrawable(highWrapped)
                        }
                    } else {
                        val normalIconId = item.iconId
                        if (normalIconId != null) {
                            val normalDrawable = ContextCompat.getDrawable(this, normalIconId)
                            if (normalDrawable != null) {
                                val normalWrapped = normalDrawable.mutate()
                                val tintHex = item.iconTint
                                // The normal icon keeps its own colours unless the item supplies a
                                // tint colour string, which is parsed when tapped.
                                if (tintHex != null) {
                                    DrawableCompat.setTint(normalWrapped, Color.parseColor(tintHex))
                                }
                                Logger.debug("doCollect 2", "ScannerLog")
                                ivIcon?.setImageDrawable(normalWrapped)
                            }
                        }
                    }
                    // The updated barcode is written off the main thread in the activity's
                    // lifecycle scope.
                    lifecycleScope.launch(Dispatchers.IO) {
                        DataDatabase.getInstance().getBarcodeDao().update(bc)
                    }
                }
            }

            ActionType.Delete -> showDeleteDialog(R.string.dialog_delete_barcode_message)

            ActionType.ReScan -> {
                // Re-scan restarts from the entrance this screen was opened with, or from the
                // schema-derived default.
                ScanApp.getInstance().handleEntrance(this, entranceType)
            }

            else -> {}
        }
    }

    // ─── Utilities ────────────────────────────────────────────────────────────

    fun copyToClipboard(text: String) {
        // The clip label is empty; only the text matters to paste targets.
        clipboard.setPrimaryClip(ClipData.newPlainText("", text))
        ToastUtils.showShort(R.string.activity_barcode_copied)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, which Android delivers when the request is interrupted, counts as
        // not granted.
        val permissionsGranted = grantResults.isNotEmpty() &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        when (requestCode) {
            // request code of the permission needed to save the barcode image
            70 -> {
                // Once granted, the save is retried from the barcode data, because null clears any
                // pending bitmap.
                if (permissionsGranted) setPendingBitmap(null)
            }

            else -> {}
        }
    }

    fun showDeleteDialog(messageRes: Int) {
        // Without a barcode, no dialog is shown.
        val bc = barcode ?: return
        val builder = LoadingDialogConfig()
        val title = getString(R.string.App_Create95)
        val message = getString(messageRes)
        val onConfirm: () -> Unit = {
            lifecycleScope.launch(Dispatchers.IO) {
                // Confirming starts the delete on the IO dispatcher. DeleteBarcodeCoroutine later
                // switches to the main thread to post the event and finish.
                DeleteBarcodeCoroutine(bc, this@BaseResultActivity).invoke()
            }
        }
        val dialogBuilder = ConfirmDialog(this)
        dialogBuilder.title = title
        dialogBuilder.content = message
        dialogBuilder.cancelText = null
        dialogBuilder.confirmText = null
        dialogBuilder.confirmListener = ConfirmCallback { onConfirm() }
        // Not cancelable, so the dialog closes only through its buttons.
        dialogBuilder.setCancelable(false)
        dialogBuilder.config = builder
        dialogBuilder.confirmText = getString(R.string.dialog_delete_positive_button)
        dialogBuilder.cancelText = getString(R.string.dialog_delete_negative_button)
        dialogBuilder.show()
    }

    /**
     * Subclasses can override this to change how a pending image is saved. The base version stores
     * the bitmap, shows a loading dialog on the calling thread, which must therefore be the main
     * thread, and then saves on the IO dispatcher.
     */
    open fun setPendingBitmap(bmp: Bitmap?) {
        bitmap = bmp
        val runnable = Runnable {
            val loadingDialog = LoadingDialog(this)
            loadingDialog.show()
            lifecycleScope.launch(Dispatchers.IO) {
                SaveImageCoroutine(loadingDialog).invoke()
            }
        }
        val function: () -> Unit = { runnable.run() }
        function()
    }

    fun shareBitmap(bmp: Bitmap?) {
        // A null bitmap does nothing.
        bmp ?: return
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The bitmap is written to cache off the main thread, then the share intent is
                // built and launched on the main thread. An exception from saving ends the
                // coroutine without user feedback.
                val uri = BitmapUtils.saveToCache(this@BaseResultActivity, bmp)
                withContext(Dispatchers.Main) {
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "image/png"
                        putExtra(Intent.EXTRA_STREAM, uri)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    startActivitySafely(this@BaseResultActivity, intent)
                }
            } catch (e: Exception) {
            }
        }
    }

    // ─── Analytics helpers ────────────────────────────────────────────────────

    fun logClassifyEvent(eventId: String) {
        // Classify comes from SchemaCategory for the schema's create item type, and Function comes
        // from that type's name. Either is an empty string when unknown, so the event always
        // carries both keys.
        val schema = parsedBarcode?.getSchema()
        val itemType = schema?.getCreateItemType()
        val pairs: Array<Pair<String, String>> = arrayOf(
            Pair(
                "Classify",
                SchemaCategory.lookup(itemType)?.classify ?: "",
            ),
            Pair("Function", itemType?.functionName ?: ""),
        )
        EventReport.reportEvent(eventId, *pairs)
    }

    fun logClassifyEventWithPair(
        eventId: String,
        pair: Pair<String, String>,
    ) {
        val schema = parsedBarcode?.getSchema()
        val itemType = schema?.getCreateItemType()
        // These are the same pairs as logClassifyEvent, with the caller's pair appended last.
        val pairs: Array<Pair<String, String>> = arrayOf(
            Pair(
                "Classify",
                SchemaCategory.lookup(itemType)?.classify ?: "",
            ),
            Pair("Function", itemType?.functionName ?: ""),
            pair,
        )
        EventReport.reportEvent(eventId, *pairs)
    }

    fun logFunctionEvent(eventId: String) {
        // A BARCODE schema with scanType entranceFoods gives FoodScan, and other barcodes give
        // BCScan. Every other schema, or a missing barcode, gives QRScan.
        val pair = if (parsedBarcode?.getSchema() == BarcodeSchema.BARCODE) {
            val scanType = barcode?.scanType
            if (scanType == "entranceFoods") {
                Pair("Function", "FoodScan")
            } else {
                Pair("Function", "BCScan")
            }
        } else {
            Pair("Function", "QRScan")
        }
        EventReport.reportEvent(eventId, pair)
    }

    // ─── Coroutine bodies ─────────────────────────────────────────────────────

    internal inner class DeleteBarcodeCoroutine(
        private val barcode: Barcode,
        private val owner: BaseResultActivity,
    ) {
        /**
         * The row is deleted by id on the caller's dispatcher, which is IO from showDeleteDialog.
         * The method then switches to the main thread, where finishing the activity happens, and
         * returns the result of that step.
         */
        suspend fun invoke(): Unit? {
            DataDatabase.getInstance().getBarcodeDao().delete(barcode.id)
            return withContext(Dispatchers.Main) {
                DeleteFinishCoroutine(owner).invoke()
            }
        }
    }

    private class DeleteFinishCoroutine(
        private val owner: BaseResultActivity,
    ) {
        suspend fun invoke(): Unit? {
            val event = ResultDeletedEvent()
            // The store instance is cast to EventBusCore so the event can be posted with
            // ResultDeletedEvent's class name as key. It is posted before finish is called.
            val eventBus = EventBusStore.getInstance() as EventBusCore
            eventBus.post(event, ResultDeletedEvent::class.java.name)
            owner.finish()
            return Unit
        }
    }

    private inner class SaveImageCoroutine(
        private val loadingDialog: LoadingDialog,
    ) {
        suspend fun invoke(): Unit? {
            // A pending bitmap is saved as it is. The gallery name is QR_Code followed by
            // Clock2.now().
            val bmp = bitmap
            if (bmp != null) {
                BitmapUtils.saveToGallery(this@BaseResultActivity, bmp, "QR_Code" + Clock2.now())
                return withContext(Dispatchers.Main) {
                    SaveImageFileSavedCoroutine(loadingDialog).invoke()
                }
            }

            // With neither a bitmap nor a barcode, nothing is saved and null is returned.
            val bc = barcode ?: return null
            val bcFormat = barcode?.format
            val bmpWidth = 640
            // The saved image is larger than the shared one: 640x640 for QR codes and 640x320 for
            // other formats.
            val bmpHeight = if (bcFormat == BarcodeFormat.QR_CODE) 640 else 320
            val b = BarcodeBitmapHelper.createDefaultBarcodeBitmap(bc, bmpWidth, bmpHeight, 2)
            BitmapUtils.saveToGallery(this@BaseResultActivity, b, "QR_Code" + Clock2.now())
            return withContext(Dispatchers.Main) {
                SaveImageFileSavedNestedCoroutine(loadingDialog).invoke()
            }
        }
    }

    private class SaveImageFileSavedCoroutine(
        private val loadingDialog: LoadingDialog,
    ) {
        suspend fun invoke(): Unit? {
            // Runs on the main thread: it dismisses the loading dialog, then confirms the save
            // with a toast.
            loadingDialog.dismiss()
            ToastUtils.showShort(R.string.activity_save_barcode_as_image_file_name_saved)
            return Unit
        }
    }

    private class SaveImageFileSavedNestedCoroutine(
        private val loadingDialog: LoadingDialog,
    ) {
        suspend fun invoke(): Unit? {
            // Gives the same result as SaveImageFileSavedCoroutine, but is used after the barcode
            // was rendered rather than taken from bitmap.
            loadingDialog.dismiss()
            ToastUtils.showShort(R.string.activity_save_barcode_as_image_file_name_saved)
            return Unit
        }
    }
}
