package poly.ad;

/** plurals 资源
  */
public final class R$plurals {
}
