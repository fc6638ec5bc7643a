package poly.ad;

/** dimen 资源
  */
public final class R$dimen {
}
