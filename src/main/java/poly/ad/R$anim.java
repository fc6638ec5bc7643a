package poly.ad;

/** anim 资源
  */
public final class R$anim {
}
