package app.scan.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.scan.analysis.ScanResult

/**
 * Carries each accepted scan from the analyzer thread to the scan fragment, which handles it.
 */
class ScanViewModel : ViewModel() {
    val resultLiveData = MutableLiveData<ScanResult>()

    fun processResult(result: ScanResult) {
        resultLiveData.postValue(result)
    }
}
