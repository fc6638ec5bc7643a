/*
 * Runs a two-image coin scan. Large images are compressed first, then both paths go to
 * identifyCurrencyNet and the scan time is reported. A missing or empty result, or a failed save,
 * leads to waitAd and then the scan-fail screen on the main thread. A good result is stored as
 * JSON in a Currency row and reloaded by its id, and an interstitial ad then leads to the result
 * screen.
 */
package app.valralia

import analytics.EventReport
import com.obmeren.ms.ad.AdListener2
import base.BaseActivity
import time.Clock2
import fileutil.FileHelper
import app.galrito.ScanCurrencyRepository
import app.util2.BitmapUtils
import app.util2.UserControl
import com.google.gson.Gson
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.currency.Currency
import com.obmeren.ms.ui.galrito.GalriToResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitGalriToCoroutine(
    private val activity: ValraLiaActivity
) {

    suspend fun run() {
        // The list must hold at least two paths and must be mutable, because indexes 0 and 1 are
        // read and overwritten below.
        val filePaths = activity.filePaths

        // 如有处理后的图片，删除原文件并替换路径
        val file0 = filePaths[0]
        if (BitmapUtils.isLargeImage(file0)) {
            val file = BitmapUtils.compressImageFile(file0)
            // The original is deleted only when compression gives a non-empty path, so a failed
            // compression keeps the original image and path.
            if (!file.isNullOrEmpty()) {
                FileHelper.deleteFile(file0)
                filePaths[0] = file
            }
        }
        val file1 = filePaths[1]
        if (BitmapUtils.isLargeImage(file1)) {
            val file = BitmapUtils.compressImageFile(file1)
            if (!file.isNullOrEmpty()) {
                FileHelper.deleteFile(file1)
                filePaths[1] = file
            }
        }

        // The timing covers only the identify call and the scan counter, not the compression
        // above.
        val scanStartTime = Clock2.now()
        val result = ScanCurrencyRepository.identifyCurrencyNet(filePaths[0], filePaths[1], "coin")
        UserControl.countCoinScan()

        val duration = Clock2.now() - scanStartTime
        EventReport.reportScanningTime(duration, EventReport.ScanType.CoinScan)
        val resp = result.data
        // A result whose resp types are null or empty counts as a failure, the same as having no
        // data.
        if (resp == null || result.data?.resp?.types.isNullOrEmpty()) {
            EventReport.reportEvent("sm_sb_code", Pair("Function", "CoinScan"), Pair("Code", result.error?.message ?: ""))
            activity.waitAd(duration, false)
            withContext(Dispatchers.Main) {
                ValraLiaActivity.showScanFail(activity)
            }
            return
        }

        // Any exception from JSON conversion or the DAO becomes -1, which the negative-id check
        // below sends down the failure path.
        val saveId = try {
            val value = Gson().toJson(result.data?.resp)
            val currency = Currency(
                content = value,
                date = System.currentTimeMillis(),
                type = 0,
                sourceFirst = filePaths[0],
                sourceSecond = filePaths[1],
                isFavorite = false
            )
            val database = DataDatabase.getInstance()
            database.getCurrencyDao().save(currency)
        } catch (e: Exception) {
            -1L
        }

        if (saveId < 0L) {
            activity.waitAd(duration, false)
            withContext(Dispatchers.Main) {
                ValraLiaActivity.showScanFail(activity)
            }
            return
        }

        // The first loaded currency is what both ad callbacks hand to the result screen.
        val currencies = ScanCurrencyRepository.loadCurrencies(saveId)
        activity.waitAd(duration, false)
        withContext(Dispatchers.Main) {
            // Both callbacks open the result screen and finish this activity, so the result is
            // shown however the ad ends.
            AdControl.showInterAd(activity, "Is_005", object : AdListener2() {
                override fun onAdFinished() {
                    GalriToResultActivity.Launcher.start(activity, 1, currencies[0])
                    activity.finish()
                }

                override fun onClose() {
                    GalriToResultActivity.Launcher.start(activity, 1, currencies[0])
                    activity.finish()
                }
            })
        }
    }
}
