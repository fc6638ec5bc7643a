/*
 * Calls a LoadAdListener method by name through reflection, choosing it by the runtime types of
 * the arguments. invokeListener first tries an exact lookup, then falls back to findMethod, which
 * also accepts assignable and boxed parameter types. Every resolved method is cached under one key
 * per name, listener class and argument types. Lookup and invocation errors are printed and never
 * thrown.
 */
package app.ads

import com.tradplus.ads.core.track.LoadAdListener
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.Collections

object MethodInvoker {
    /**
     * Shared across all listeners with no locking. Keys join the method name, the listener's class
     * name and the argument types, e.g. "onLoaded_MyListener_[class java.lang.String]".
     */
    val cache = hashMapOf<String, Method>()

    /**
     * Public methods, including inherited ones, are searched first. Only if none match are
     * declared methods searched, from the listener's class upward, stopping at the first class
     * with any match. NoSuchMethodException is thrown once the superclass chain runs out.
     */
    fun findMethod(listener: LoadAdListener, name: String, argTypes: Array<Class<*>>): Method {
        var type: Class<*>? = listener.javaClass
        val candidates = arrayListOf<Method>()
        type!!.methods.forEach { if (matchesSignature(it, name, argTypes)) candidates += it }
        if (candidates.isEmpty()) {
            while (true) {
                type!!.declaredMethods.forEach { if (matchesSignature(it, name, argTypes)) candidates += it }
                if (candidates.isNotEmpty()) break
                type = type.superclass
                if (type == null) {
                    throw NoSuchMethodException(
                        "No similar method $name with params ${argTypes.contentToString()} could be found on type $type."
                    )
                }
            }
        }
        // candidates is non-empty here, and the first entry after sorting is chosen.
        sortMethods(candidates)
        return candidates[0]
    }

    fun sortMethods(items: ArrayList<Method>) {
        Collections.sort(items, ComparatorAdapter(MethodParamComparator))
    }

    /**
     * The name and the parameter count must match exactly. Each argument type must be assignable
     * to its parameter after both are boxed. For example, an Integer argument fits an int
     * parameter (Integer to Integer), but not a long parameter, because Long is not assignable
     * from Integer.
     */
    fun matchesSignature(method: Method, name: String, argTypes: Array<Class<*>>): Boolean {
        if (method.name != name) return false
        val paramTypes = method.parameterTypes
        if (paramTypes.size != argTypes.size) return false
        for (i in argTypes.indices) {
            // a null argument is recorded with the marker type and fits any parameter
            if (argTypes[i] == AdNameProvider::class.java) continue
            val paramType = paramTypes[i].toWrapperType()
            val argType = argTypes[i].toWrapperType()
            if (!paramType.isAssignableFrom(argType)) return false
        }
        return true
    }

    /**
     * Primitive classes map to their boxed classes, and void maps to Void. Non-primitive classes
     * are returned unchanged.
     */
    fun Class<*>.toWrapperType(): Class<*> {
        if (!isPrimitive) return this
        return when (this) {
            Boolean::class.javaPrimitiveType -> Boolean::class.javaObjectType
            Int::class.javaPrimitiveType -> Int::class.javaObjectType
            Long::class.javaPrimitiveType -> Long::class.javaObjectType
            Short::class.javaPrimitiveType -> Short::class.javaObjectType
            Byte::class.javaPrimitiveType -> Byte::class.javaObjectType
            Double::class.javaPrimitiveType -> Double::class.javaObjectType
            Float::class.javaPrimitiveType -> Float::class.javaObjectType
            Char::class.javaPrimitiveType -> Char::class.javaObjectType
            Void.TYPE -> Void::class.java
            else -> this
        }
    }

    fun invokeListener(listener: LoadAdListener, name: String, vararg args: Any?) {
        val argsCopy = args.copyOf()
        // getMethod accepts no marker type unless a parameter is declared exactly as it. So a call
        // with a null argument normally needs the fallback.
        val argTypes = argsCopy.map<Any?, Class<*>> { it?.javaClass ?: AdNameProvider::class.java }.toTypedArray()
        // The exact and fallback results share this key, so a method found by findMethod is
        // returned directly from the cache next time.
        val key = "${name}_${listener.javaClass.name}_${argTypes.contentToString()}"
        var method: Method? = null
        var argsClone: Array<out Any?> = arrayOf()
        var error: Throwable? = null
        try {
            method = cache[key]
            if (method == null) {
                var type: Class<*> = listener.javaClass
                method = try {
                    // This finds only public methods whose parameter classes equal the argument
                    // classes. An Integer argument therefore misses an int parameter and ends up
                    // in the fallback.
                    type.getMethod(name, *argTypes)
                } catch (e: NoSuchMethodException) {
                    var match: Method? = null
                    while (true) {
                        try {
                            match = type.getDeclaredMethod(name, *argTypes)
                            break
                        } catch (ignored: NoSuchMethodException) {
                            // Passing Object without a match throws, which is caught below and
                            // triggers the fallback.
                            type = type.superclass ?: throw NoSuchMethodException()
                        }
                    }
                    match
                }
                if (method != null) cache[key] = method
            }
            argsClone = argsCopy
        } catch (e: NoSuchMethodException) {
            error = e
        }
        // The fallback looks in the cache again before doing the looser search.
        if (error != null) {
            try {
                method = cache[key]
                if (method == null) {
                    method = findMethod(listener, name, argTypes)
                    cache[key] = method
                }
                argsClone = argsCopy
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
                // When no method fits at all, the call is dropped after printing the exception.
                return
            }
        }
        try {
            method?.let {
                val visible = Modifier.isPublic(it.modifiers) &&
                    Modifier.isPublic(it.declaringClass.modifiers)
                // A non-public method, or one declared in a non-public class, is opened up before
                // it is invoked.
                if (!visible && !it.isAccessible) it.isAccessible = true
            }
            method?.invoke(listener, *argsClone)
        } catch (e: Exception) {
            // Any exception thrown by the listener, or caused by mismatched arguments, is printed
            // and swallowed here.
            e.printStackTrace()
        }
    }
}
