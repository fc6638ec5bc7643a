/*
 * Looks up the activity's current barcode as a product and branches on the wrapped result. On
 * success it reports the scan, stores the product as JSON on the barcode off the main thread, then
 * routes the entrance on the main thread. On error it reports the failure and opens the barcode
 * result screen, passing a callback that finishes the activity.
 */
package app.valralia

import analytics.EventReport
import androidx.lifecycle.lifecycleScope
import app.api.ApiClient
import app.ads.GsonHolder
import app.util2.Logger
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.save
import com.obmeren.ms.network.entity.resp.FoodsResp
import com.obmeren.ms.repository.FunctionUseRepository
import com.obmeren.ms.ui.result.ScanResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Looks up the scanned barcode as a food product. On success the product is stored
 * with the barcode; on failure the plain barcode result screen is opened.
 */
internal suspend fun ValraLiaActivity.scanFoods() {
    // A missing barcode is queried as an empty code.
    val result = ApiClient.safeCall {
        val barcodeText = getBarcode()?.text ?: ""
        getProductByCode(barcodeText)
    }
    
    // A result with neither an error nor data matches no branch and does nothing.
    if (result.error == null && result.data != null) {
        val foodsResp = result.data as FoodsResp
        EventReport.reportFirebaseEvent(null, "ScanFoodsSuccess")
        
        val product = foodsResp.product
        FunctionUseRepository.reportProductScan(product, getBarcode()?.text ?: "")
        
        // launch returns at once, so scanFoods can return before the save and routing finish.
        lifecycleScope.launch(Dispatchers.IO) {
            val currentBarcode = getBarcode()
            if (currentBarcode != null) {
                val productsJson = GsonHolder.gson.toJson(product)
                currentBarcode.foods = productsJson
                currentBarcode.scanType = "entranceFoods"
                DataDatabase.getInstance().getBarcodeDao().save(currentBarcode, true)
            }
            
            withContext(Dispatchers.Main) {
                ValraLiaActivity.routeEntrance(this@scanFoods)
            }
        }
    }
    
    // Success needs a null error, so the two branches never both run.
    val error = result.error
    if (error != null) {
        Logger.logScanner("initScanFoods " + error.message)
        EventReport.reportFirebaseEvent(null, "ScanFoodsFail")
        
        FunctionUseRepository.reportProductScan(null, getBarcode()?.text ?: "")
        withContext(Dispatchers.Main) { ScanResultActivity.open(this@scanFoods, getBarcode()!!, null, "entranceBarcode", false, false) {
            this@scanFoods.finish()
        } }
    }
}
