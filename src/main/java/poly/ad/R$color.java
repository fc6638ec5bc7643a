package poly.ad;

/** color 资源
  */
public final class R$color {
}
