package poly.ad;

/** string 资源
  */
public final class R$string {
}
