package callback

/** Told when images asked to be saved to the gallery have all been written. */
fun interface SaveCallback {
    fun onSaveFinished()
}
