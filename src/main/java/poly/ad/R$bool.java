package poly.ad;

/** bool 资源
  */
public final class R$bool {
}
