package app.businesscard.edit

import app.binding.IndicatorPagerBinding
import kotlinx.coroutines.delay

class EnableSaveDelay(private val binding: IndicatorPagerBinding) {

    suspend fun enableAfterDelay(){
        // Suspends for two seconds, then enables tvSave; if the calling scope is cancelled first,
        // it stays disabled.
        delay(2000L)
        binding.tvSave.isEnabled = true
    }

}
