/*
 * Orders two methods by their parameter types, checked in order up to the length of the first
 * method's list. The result can be 1 or -1 only when a position differs.
 */
package app.ads

import java.lang.reflect.Method

// 0 when all parameter types match; otherwise decided by the first differing parameter
object MethodParamComparator :
    Function2<Method, Method, Int> {

    override fun invoke(m1: Method, m2: Method): Int {
        val p1 = m1.parameterTypes
        val p2 = m2.parameterTypes
        var equals = false
        val count = p1.size
        for (i in 0 until count) {
            // Assumes m2 has at least as many parameters as m1, since p2 is indexed by p1's
            // positions.
            if (p1[i] == p2[i]) continue
            val wt1 = MethodInvoker.run { p2[i].toWrapperType() }
            if (wt1 != null) {
                val wt2 = MethodInvoker.run { p1[i].toWrapperType() }
                // Gives 1 only when p1's converted type is assignable from p2's. A null from
                // either conversion gives -1.
                equals = wt2?.isAssignableFrom(wt1) == true
            }
            return if (equals) 1 else -1
        }
        return 0
    }
}
