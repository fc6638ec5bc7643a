package poly.ad;

/** animator 资源
  */
public final class R$animator {
}
