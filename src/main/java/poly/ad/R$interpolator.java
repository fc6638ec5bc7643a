package poly.ad;

/** interpolator 资源
  */
public final class R$interpolator {
}
