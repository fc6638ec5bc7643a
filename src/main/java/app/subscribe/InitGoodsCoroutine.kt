/*
 * Queries the goods catalogue and hands the result to updateGoodsList for the subscribe screen.
 */
package app.subscribe

import androidx.lifecycle.lifecycleScope
import com.obmeren.ms.ui.pay.SubscribeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pay.PayUtil

/**
 * Body of the coroutine started by SubscribeActivity.initGoods.
 */
internal suspend fun initGoods(activity: SubscribeActivity) {
    // Relaunching on Dispatchers.Main runs the list update on the main thread within the
    // activity's lifecycle scope, so it is dropped once that scope is cancelled.
    PayUtil.queryGoods(callback = { reqGoods ->
        activity.lifecycleScope.launch(Dispatchers.Main) { updateGoodsList(reqGoods, activity) }
    })
}
