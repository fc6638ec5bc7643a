package app.scan.base

import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import app.scan.analysis.ScanResult
import app.tracking.ActivityStackManager
import app.util2.Preferences
import base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.CTX
import com.obmeren.ms.ScanApp
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.save
import com.obmeren.ms.model.schema.BarcodeSchema
import com.obmeren.ms.ui.result.ScanResultActivity
import com.obmeren.ms.ui.valralia.ValraLiaOrFailActivity
import java.lang.ref.SoftReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 处理扫描结果：保存条码 → 查找记录 → 震动 → 跳转结果页（HandleScannedResult）
 */
suspend fun BaseScanFragment.handleScannedResult(result: ScanResult) {
    // 保存条码记录
    val dao = DataDatabase.getInstance().barcodeDao()
    // The saved row is read back by its id; if nothing is found, the scanned object is used
    // instead.
    val savedId = dao.save(result.barcode!!, true)
    val found = DataDatabase.getInstance().barcodeDao().find(savedId)
    val barcode = if (found.isNotEmpty()) found[0] else result.barcode!!
    lastBarcode = barcode
    // The food entrance accepts only plain barcodes. Other schemas resume scanning and never leave
    // the screen.
    if (entranceType == "entranceFoods" && barcode?.schema != BarcodeSchema.BARCODE) {
        scanning = true
        return
    }

    // continuous 模式下不跳转，继续扫描
    if (Preferences.getBoolean("key_continuous_scanning", false, true) && entranceType != "entranceFoods") {
        scanning = true
        ToastUtils.showShort(R.string.App_Push3)
        return
    }

    withContext(Dispatchers.Main) {
        // ② 扫码成功震动
        if (CacheControl.isVibrate) {
            // On this model the pattern is two pulses (50 ms, pause 100, then 350 ms). Other
            // models get one 350 ms pulse with no initial delay.
            val pattern = if (android.os.Build.MODEL.equals("Moto G42", ignoreCase = true)) {
                longArrayOf(0, 50, 100, 350)
            } else {
                longArrayOf(0, 350)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A repeat index of -1 plays the pattern once.
                val vibrateEffect = VibrationEffect.createWaveform(pattern, -1)
                val vibrator = CTX.AppContextProvider.getApp().getSystemService(Vibrator::class.java)
                vibrator.vibrate(vibrateEffect)
            } else {
                @Suppress("DEPRECATION") val vibrator =
                    CTX.AppContextProvider.getApp().getSystemService(Vibrator::class.java)
                vibrator.vibrate(pattern, -1)
            }
        }
    }
    val activity = requireActivity()
    // The ad wait is skipped for the food entrance.
    if(activity is BaseActivity && entranceType != "entranceFoods"){
        activity.waitAd(0, true)
    }
    withContext(Dispatchers.Main){
        // The camera is unbound before leaving, so no further frames reach analysis.
        cameraProvider?.unbindAll()
        binding.viewSuccessBg.visibility = View.VISIBLE

        // ④ 跳转结果页
        val context = ActivityStackManager.getCurrentActivity() ?: return@withContext
        if(entranceType == "entranceFoods"){
            val bitmap = result.bitmap
            val filePath = arrayListOf<String>()
            ScanApp.instance.refresh()
            if (bitmap != null) {
                SoftReference(bitmap)
            }
            val filePathList = ArrayList<String>()
            filePathList.addAll(filePath)
            val intent = Intent(context, ValraLiaOrFailActivity::class.java)
            intent.putExtra("fromPage", "entranceFoods")
            intent.putExtra("key_code", barcode)
            intent.putStringArrayListExtra("filePathList", filePathList)
            context.startActivity(intent)
            // The host activity finishes right after the loading screen starts.
            requireActivity().finish()
        }else{
            // The host finishes from the callback rather than right away.
            ScanResultActivity.start(context, barcode, result.bitmap, entranceType, false) {
                requireActivity().finish()
            }
        }
    }
}
