package poly.ad;

/** font 资源
  */
public final class R$font {
}
