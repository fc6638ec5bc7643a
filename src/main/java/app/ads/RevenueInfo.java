package app.ads;

/**
 * A price paired with an immutable type code. The price may be changed later.
 */
public final class RevenueInfo {
   public double price;
   public final int type;

   public RevenueInfo(int type, double price) {
      this.price = price;
      this.type = type;
   }

   /** The type is the network code (AdUtils.toRevenue), the price the revenue. */
   public int getNetwork() {
      return type;
   }

   public double getValue() {
      return price;
   }

}
