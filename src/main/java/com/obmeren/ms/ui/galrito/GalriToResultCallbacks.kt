package com.obmeren.ms.ui.galrito

import com.obmeren.ms.ad.AdListener2
import androidx.lifecycle.lifecycleScope
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.db.DataDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util2.UserControl

class GalriToResultCallbacks(
    private val activity: GalriToResultActivity
) : GalriToResultAdapter.ResultActionListener {

    class ResultCloseListener(private val activity: GalriToResultActivity) : AdListener2() {

        /**
         * opener checks VIP again. A non-VIP user sees the limit dialog and this screen stays open
         * to host it. A VIP user gets a new scan and this screen closes.
         */
        override fun onClose() {
            GalriToActivity.CurrencyLimitHelper.openWithLimit(activity)
            if(UserControl.isVip()){
            activity.finish()
            }
        }

        override fun onGuideConfirm() {
            GalriToActivity.CurrencyLimitHelper.openWithLimit(activity)
            if(UserControl.isVip()){
                activity.finish()
            }
        }
    }

    override fun onCollect() {
        val viewModel = activity.currencyHelper
        if (viewModel != null) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                // The toggle is applied before the write and reverted on the main thread if update
                // throws, so memory matches the stored row.
                viewModel.currency.isFavorite = !viewModel.currency.isFavorite
                val currency = viewModel.currency
                // 0 on a successful update, -1 on failure
                val result = try {
                    DataDatabase.getInstance().currencyDao().update(currency)
                    0L
                } catch (e: Exception) {
                    -1L
                }
                withContext(Dispatchers.Main){
                    if (result != -1L) {
                        // Every row draws the shared favorite state, so the whole list is rebound.
                        activity.adapter?.currency = viewModel.currency
                        activity.adapter?.notifyDataSetChanged()
                    } else {
                        viewModel.currency.isFavorite = !viewModel.currency.isFavorite
                    }
                }
            }
        }
    }

    override fun onSave() {
        // Nothing happens when no item can be captured.
        val bitmaps = activity.captureFirstItem()
        if (bitmaps != null) {
            // This replaces any earlier selection with the single capture.
            activity.bitmaps = arrayListOf(bitmaps)
            // run() executes on the calling thread, the same as a direct call.
            Runnable { activity.saveSelectedBitmaps() }.run()
        }
    }

    override fun onAdUnlock() {
        AdControl.checkAndShowInter(
            activity,
            "Is_005_005",
            ResultCloseListener(activity)
        )
    }

    override fun onShare() {
        val bitmap = activity.captureFirstItem()
        if (bitmap != null) {
            activity.saveBitmapsToAlbum(bitmap)
        }
    }
}
