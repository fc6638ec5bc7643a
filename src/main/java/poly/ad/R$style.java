package poly.ad;

/** style 资源
  */
public final class R$style {
}
