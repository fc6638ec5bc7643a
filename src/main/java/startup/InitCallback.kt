package startup

/**
 * One part of the app's start that the Application runs from onCreate: first its ad setup, then its
 * app-start work (analytics.AdInitializer: tracking and Firebase).
 */
interface InitCallback {
    fun setupAds()
    fun onAppStart()
}
