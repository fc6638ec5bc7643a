package poly.ad;

/** integer 资源
  */
public final class R$integer {
}
