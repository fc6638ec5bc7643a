package com.obmeren.ms.ui.scanbanknotes

import androidx.lifecycle.lifecycleScope
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.currency.CurrencyHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BanknoteResultActionListener(
    private val activity: ScanBanknotesResultActivity
) : BanknoteResultAdapter.BanknoteResultCallback {

    override fun onSaveBitmap() {
        activity.captureCurrentItem()?.let { activity.saveBitmapsToAlbum(it) }
    }

    override fun onUnlockByAd() {
        AdControl.checkAndShowInter(
            activity,
            "Is_006_006",
            ScanLimitCallback(activity)
        )
    }

    override fun onCaptureClick() {
        // Nothing is saved when capture yields no bitmap. Otherwise bitmaps is replaced by this
        // single capture.
        val bitmap = activity.captureCurrentItem() ?: return
        activity.bitmaps = arrayListOf(bitmap)
        activity.saveSelectedBitmaps()
    }

    override fun onCollectClick() {
        // Does nothing until a currency helper has been set.
        val helper = activity.currencyHelper ?: return
        val scope = activity.lifecycleScope
        scope.launch(Dispatchers.IO) {
            favoriteSaveCoroutine(
                helper
            )
        }
    }

    /**
     * 切换收藏状态并写入数据库，写入失败时结果为 -1。
     */
    private suspend fun favoriteSaveCoroutine(helper: CurrencyHelper) {
        // The flag is flipped before the write so the stored row holds the new state. It is
        // flipped back if the write fails.
        helper.currency.isFavorite = !helper.currency.isFavorite
        val currency = helper.currency
        // 0 marks success and -1 failure; any exception from update is caught here.
        val favSaveResult = try {
            DataDatabase.getInstance().currencyDao.update(currency)
            0L
        } catch (e: Exception) {
            -1L
        }
        // Adapter state may only be touched on the main thread.
        withContext(Dispatchers.Main) {
            favoriteUiUpdateCoroutine(
                favSaveResult,
                helper
            )
        }
    }

    /**
     * 写入成功时刷新列表，失败时还原收藏状态。
     */
    private fun favoriteUiUpdateCoroutine(favSaveResult: Long, helper: CurrencyHelper) {
        // On failure only the in-memory flag is restored and the list is left as it was.
        if (favSaveResult != -1L) {
            // Rebinds every row, because each row reads the favorite state from selectedCurrency.
            activity.adapter?.selectedCurrency = helper.currency
            activity.adapter?.notifyDataSetChanged()
        } else {
            helper.currency.isFavorite = !helper.currency.isFavorite
        }
    }
}
