/*
 * Retrofit service with one suspending POST to /shell/dinit whose response is a ConfigResponse2.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

public interface InitService {
	@retrofit2.http.POST("/shell/dinit")
	Object fetchInit(@NotNull kotlin.coroutines.Continuation<? super ConfigResponse2> continuation);
}
