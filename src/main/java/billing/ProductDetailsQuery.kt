package billing

/** A product details query that runs its Runnable when details came back (the same class as QueryCallbackTask). */
typealias ProductDetailsQuery = app.billing.QueryCallbackTask
