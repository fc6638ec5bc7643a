package app.ads

/**
 * The SDK-side ad formats (Polymerization.toAdFormat maps the app's AdType onto them). code is the
 * format's number in the ad configuration and the reports, the same numbering as the five loader
 * factories (1 banner ... 5 open).
 */
enum class AdFormat(val code: Int) {
    BANNER(1), INTER(2), NATIVE(3), REWARD(4), OPEN(5)
}
