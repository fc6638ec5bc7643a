package app.ads

/** The SDK-side ad formats (Polymerization.toAdFormat maps the app's AdType onto them). */
enum class AdFormat {
    INTER, OPEN, NATIVE, BANNER, REWARD
}
