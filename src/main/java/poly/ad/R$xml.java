package poly.ad;

/** xml 资源
  */
public final class R$xml {
}
