package analytics

import android.app.Application

import startup.InitCallback

class AdInitializer(private val application: Application) : InitCallback {

    // No ad setup work is done at this point.
    override fun setupAds() {
    }

    /**
     * Auto-init for tracking is enabled before Firebase is initialized.
     */
    override fun onAppStart() {
        EventReport.startTracking()
        EventReport.initFirebase(application)
    }
}
