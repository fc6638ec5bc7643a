package app.ads

/**
 * The ad engine's request signer, as DbIdService and ConfigManager add it: HeaderInterceptor (base, timestamp,
 * nonce and sign headers from AdManager's channel and app name).
 */
typealias SignInterceptor = HeaderInterceptor
