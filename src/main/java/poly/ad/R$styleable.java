package poly.ad;

/** styleable 属性
  */
public final class R$styleable {
}
