package payment;

/** How a restore picks the product to hand on among the restored ones (PayParams.restoreStrategy). */
public interface RestoreStrategy {
}
