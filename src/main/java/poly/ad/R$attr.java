package poly.ad;

/** attr 属性
  */
public final class R$attr {
}
