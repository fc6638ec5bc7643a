package app.scan.base

import app.scan.analysis.ScanResult

/**
 * What the frame analyzer reports to the scan screen: a decoded code, or a zoom ratio to apply.
 */
interface ScanCallback {
    fun onScanned(scanResult: ScanResult)

    fun onZoom(ratio: Double)
}
