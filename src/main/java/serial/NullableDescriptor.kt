/*
 * Name and element set are computed once at construction, while every other query is forwarded to
 * the wrapped instance on each call. Equality and hashing depend only on that instance, so two
 * wrappers around equal originals compare equal.
 */
package serial

/**
 * Wraps a descriptor and reports it as nullable; everything else is delegated to the original.
 */
class NullableDescriptor(original: ni.f) : ni.f, n_2 {

    @JvmField
    val delegate: ni.f = original
    @JvmField
    val serialName: String = original.h() + "?"
    @JvmField
    val elementNames: Set<String> = p1_2.a(original)

    override fun a(): Set<String> = elementNames
    /**
     * Always true, whatever the wrapped instance reports.
     */
    override fun b(): Boolean = true
    override fun c(name: String): Int = delegate.c(name)
    override fun d(): Int = delegate.d()
    override fun e(index: Int): String = delegate.e(index)
    override fun f(index: Int): List<Annotation> = delegate.f(index)
    override fun g(index: Int): ni.f = delegate.g(index)
    override fun getAnnotations(): List<Annotation> = delegate.getAnnotations()
    override fun getKind(): ni.l_2 = delegate.getKind()
    override fun h(): String = serialName
    override fun i(index: Int): Boolean = delegate.i(index)
    override fun isInline(): Boolean = delegate.isInline()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another wrapper can be equal, never the bare wrapped instance itself.
        if (other !is NullableDescriptor) return false

        val otherDelegate = other.delegate
        if (delegate != otherDelegate) return false

        return true
    }

    /**
     * Uses only the delegate, which keeps hashing consistent with equals.
     */
    override fun hashCode(): Int = delegate.hashCode() * 31

    /**
     * Appends "?" to the delegate's text, mirroring how serialName is built.
     */
    override fun toString(): String = "$delegate?"
}
