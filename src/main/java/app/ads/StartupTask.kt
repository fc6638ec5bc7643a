package app.ads

/**
 * What OMAdSdk.initialize sets up before the config fetch: the loader factories the strategy
 * adapters read their ad instances from, and the AdManager the fetch fills.
 */
enum class StartupTask(private val target: () -> Any) {
    FIRST({ StrategyOneFactory.INSTANCE }),
    SECOND({ StrategyTwoFactory.INSTANCE }),
    THIRD({ BannerAdapterFactory.INSTANCE }),
    FOURTH({ InterstitialAdapterFactory.INSTANCE }),
    FIFTH({ SessionFactory.INSTANCE }),
    SIXTH({ AdManager });

    fun prepare() {
        target()
    }
}
