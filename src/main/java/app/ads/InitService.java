package app.ads;

import org.jetbrains.annotations.NotNull;

public interface InitService {
	/**
	 * A suspending call whose result arrives through the continuation as a ConfigResponse2.
	 */
	@yj.o_2("/shell/dinit")
	Object fetchInit(@NotNull ye.c_2<? super ConfigResponse2> continuation);
}
