/*
 * Runs a banknote scan from the two image paths held by ValraLiaActivity. Large images are
 * compressed first, and the new paths are written back into the activity's shared filePaths array.
 * The front and back images then go to ScanCurrencyRepository for identification, and the call is
 * timed for analytics. If the result is empty or the database save fails, it waits on the
 * activity's ad timing and shows the fail screen on the main thread. Otherwise it stores the
 * response as JSON and reloads it. An interstitial ad then opens the result page whether it
 * finishes or is closed.
 */
package app.valralia

import com.obmeren.ms.ad.AdListener2
import analytics.EventReport
import time.Clock2
import com.google.gson.Gson
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.currency.Currency
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesResultActivity
import fileutil.FileHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.galrito.ScanCurrencyRepository
import app.util2.BitmapUtils
import app.util2.UserControl

class ScanBanknotesCoroutine(private val activity: ValraLiaActivity) {
    suspend operator fun invoke() {
        //compressImage
        val filePaths = activity.filePaths

        // Index 0 is the front image and index 1 the back, as read at frontPath and backPath
        // below.
        if (BitmapUtils.isLargeImage(filePaths[0])) {
            val filePath = BitmapUtils.compressImageFile(filePaths[0])
            // The original is deleted and replaced only when compression returned a path, so a
            // failed compression keeps the uncompressed file.
            if (!filePath.isNullOrEmpty()) {
                FileHelper.delete(filePaths[0])
                filePaths[0] = filePath
            }
        }

        if (BitmapUtils.isLargeImage(filePaths[1])) {
            val filePath = BitmapUtils.compressImageFile(filePaths[1])
            if (!filePath.isNullOrEmpty()) {
                FileHelper.delete(filePaths[1])
                filePaths[1] = filePath
            }
        }
        // The timing covers only the identification call, not the compression above.
        val start = Clock2.now()
        val frontPath = filePaths[0]
        val backPath = filePaths[1]
        val result = ScanCurrencyRepository.identifyCurrencyNet(frontPath, backPath, "banknote")
        // The paper scan is counted before the result is checked, so failed scans are counted too.
        UserControl.countPaperScan()
        val end = Clock2.now()
        EventReport.reportScanningTime(end - start, EventReport.ScanType.Banknotes)
        // This is true when data, resp or types is null, or when types is an empty list.
        if (result.data?.resp?.types.isNullOrEmpty()) {
            EventReport.reportEvent("sm_sb_code", "Function" to "Banknotes", "Code" to (result.error?.message ?: ""))
            activity.waitAd(end - start)
            withContext(Dispatchers.Main) { ValraLiaActivity.showScanFail(activity) }
            return
        }
        // Any exception from the save becomes -1, which the negative-id check below sends down the
        // same fail path.
        val currencyLocalId = try {
            DataDatabase.getInstance().getCurrencyDao().save(
                Currency(
                    0,
                    Gson().toJson(result.data!!.resp),
                    System.currentTimeMillis(),
                    1,
                    frontPath,
                    backPath,
                    false
                )
            )
        } catch (e: Exception) {
            -1L
        }

        if (currencyLocalId < 0) {
            activity.waitAd(end - start)
            withContext(Dispatchers.Main) { ValraLiaActivity.showScanFail(activity) }
            return
        }
        val currencies = ScanCurrencyRepository.loadCurrencies(currencyLocalId)
        // waitAd gets the elapsed scan time in both the fail path and the success path.
        activity.waitAd(end - start)
        withContext(Dispatchers.Main) {
            // The result page opens whether the ad finished or was closed
            AdControl.showInterAd(
                activity,
                "Is_004",
                object : AdListener2() {
                    override fun onAdFinished() {
                        ScanBanknotesResultActivity.Starter.start(activity, 1, currencies[0])
                        activity.finish()
                    }

                    override fun onClose() {
                        ScanBanknotesResultActivity.Starter.start(activity, 1, currencies[0])
                        activity.finish()
                    }
                }
            )
        }
    }
}
