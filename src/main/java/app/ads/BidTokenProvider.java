/*
 * Supplies a bidding token and builds the close, loss and win notice strings for a request id and
 * price; the three builders are declared never to return null.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

public interface BidTokenProvider {
    @NotNull
    String buildCloseNotice(String requestId, double price);

    @NotNull
    String buildLossNotice(String requestId, double price, BidLossReason reason);
    @NotNull
    String buildWinNotice(String requestId, double price);
    String getBiddingToken();

}
