package com.google.gson.internal

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.util.TypedValue
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.HashSet
import java.util.TreeMap
import kotlin.reflect.KTypeProjection
import parser.ValueParser
import script.DisplayValue
import script.ScriptInvocationException
import serial.TypeClasses
import app.ads.StrategyTwoFactory
import app.ads.AdInstance
import app.ads.AdGlobals
import app.ads.AdUtils
import app.ads.SessionFactory
import app.ads.BannerAdapterFactory
import app.ads.InterstitialAdapterFactory
import app.ads.StrategyOneFactory
import collect.CollectionUtils
import collect.SetUtils
import nodes.Node
import app.AccountUtils
import app.AppComponent
import app.AppDependency
import components.ComponentContainer
import components.ComponentFactory
import components.ScopedComponentContainer
import reader.JsonReader
import model.ScaleXY
import search.DepthFirstSearch
import serializers.Serializer
import serializers.SerializerCaches
import serializers.SerializerLookup
import modules.SerializerModule
import types.TypeRef
import builtins.NullableSerializers
import outcome.Outcome
import naming.ClassNames
import hashing.Hashing

class c_2 : s, DepthFirstSearch.Neighbors, ValueParser, ComponentFactory {
    override fun extractValues(node: Any): Iterable<Any?> {
        return (node as Node).children().map { child -> child.value() }
    }

    override fun c(): Any {
        // Each call returns a new map with natural key ordering, so keys must be mutually
        // Comparable.
        return TreeMap<Any, Any>()
    }

    override fun create(container: ComponentContainer): Any {
        (container as ScopedComponentContainer).get(AppDependency::class.java)
        return AppComponent()
    }

    // Values are percentages, scaled by the given factor.
    override fun parse(reader: JsonReader, scale: Float): Any {
        // Both a bare pair of numbers and one wrapped in an array are accepted.
        val isArray = reader.peek() == 1
        if (isArray) {
            reader.beginArray()
        }
        val x = reader.nextDouble().toFloat()
        val y = reader.nextDouble().toFloat()
        // Values after the first two are skipped, so longer arrays still parse.
        while (reader.hasNext()) {
            reader.skipValue()
        }
        if (isArray) {
            reader.endArray()
        }

        // Example: [50, 200] with scale 2 gives (1.0, 4.0).
        return ScaleXY(x / 100.0f * scale, y / 100.0f * scale)
    }

    companion object {

        @JvmField
        var application: Application? = null

        @JvmField
        val mapFactory = c_2()

        @JvmField
        val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

        @JvmField
        val scaleParser = c_2()

        @JvmField
        val componentFactory = c_2()

        @JvmStatic
        fun getApplicationContext(): Context? {
            var context: Context? = application
            // A null cache is retried on every call. Reflection failures are swallowed, so the
            // result may still be null.
            if (context == null) {
                var app: Application? = null
                try {
                    // The fallbacks are tried in order: ActivityThread.currentApplication, then
                    // AppGlobals.getInitialApplication.
                    val at: Class<*> = Class.forName("android.app.ActivityThread")
                    val currentApplication: Method = at.getMethod("currentApplication")
                    app = currentApplication.invoke(null) as Application
                } catch (e: Exception) {
                }
                if (app == null) {
                    try {
                        val appGlobals: Class<*> = Class.forName("android.app.AppGlobals")
                        val initialApplication: Method = appGlobals.getMethod("getInitialApplication")
                        app = initialApplication.invoke(null) as Application
                    } catch (e: Exception) {
                    }
                }
                application = app
                context = app?.applicationContext
            }
            return context
        }

        @JvmStatic
        fun findMethodReturningType(type: Class<*>, methods: List<Method>, visited: HashSet<Class<*>>): Method? {
            // Only interfaces are matched against the return types. A class is searched through
            // the interfaces it implements, depth first.
            val isInterface = type.isInterface

            if (isInterface) {
                if (visited.contains(type)) {
                    return null
                }

                for (method in methods) {
                    if (method.returnType == type) {
                        return method
                    }
                }
            }

            for (interfaceType in type.interfaces) {
                val found = findMethodReturningType(interfaceType, methods, visited)
                if (found != null) {
                    return found
                }
            }

            if (isInterface) {
                // An interface is marked only after it and its superinterfaces produced no match,
                // so later calls skip it.
                visited.add(type)
            }

            return null
        }

        @JvmStatic
        fun findMethodAnnotation(cls: Class<*>, annotationType: Class<out Annotation>, name: String, skipOwn: Boolean, parameterTypes: Array<Class<*>>): Annotation? {
            // Search order: the method on cls itself, then each direct interface outside java.*,
            // then the superclass chain up to but not including Object.
            if (!skipOwn) {
                try {
                    val method: Method? = cls.getMethod(name, *parameterTypes)
                    if (method != null) {
                        val annotation: Annotation? = method.getAnnotation(annotationType)
                        if (annotation != null) {
                            return annotation
                        }
                    }
                } catch (e: NoSuchMethodException) {
                }
            }
            for (interfaceType in cls.interfaces) {
                if (!interfaceType.name.startsWith("java.")) {
                    try {
                        val method: Method? = interfaceType.getMethod(name, *parameterTypes)
                        if (method != null) {
                            val annotation: Annotation? = method.getAnnotation(annotationType)
                            if (annotation != null) {
                                return annotation
                            }
                        }
                    } catch (e: NoSuchMethodException) {
                    }
                }
            }

            val superclass: Class<*>? = cls.superclass
            if (superclass != Any::class.java && superclass != null) {
                return findMethodAnnotation(superclass, annotationType, name, false, parameterTypes)
            }

            return null
        }

        @JvmStatic
        fun findFieldAnnotation(cls: Class<*>, name: String, skipOwn: Boolean, annotationType: Class<out Annotation>): Annotation? {
            // Same search order as findMethodAnnotation, using public fields.
            if (!skipOwn) {
                try {
                    val field: Field? = cls.getField(name)
                    if (field != null) {
                        val annotation: Annotation? = field.getAnnotation(annotationType)
                        if (annotation != null) {
                            return annotation
                        }
                    }
                } catch (e: NoSuchFieldException) {
                }
            }
            for (interfaceType in cls.interfaces) {
                if (!interfaceType.name.startsWith("java.")) {
                    try {
                        val field: Field? = interfaceType.getField(name)
                        if (field != null) {
                            val annotation: Annotation? = field.getAnnotation(annotationType)
                            if (annotation != null) {
                                return annotation
                            }
                        }
                    } catch (e: NoSuchFieldException) {
                    }
                }
            }

            val superclass: Class<*>? = cls.superclass
            if (superclass != Any::class.java && superclass != null) {
                return findFieldAnnotation(superclass, name, false, annotationType)
            }

            return null
        }

        @JvmStatic
        fun checkElementsNotNull(count: Int, elements: Array<Any?>) {
            for (index in 0 until count) {
                if (elements[index] == null) {
                    throw NullPointerException(android.support.v4.media.a_2.c(20, "at index ", index))
                }
            }
        }

        // Uses the smallest element type that can hold the table's indices.
        @JvmStatic
        fun createPackedArray(size: Int): Any {
            return when {
                // Size must be a power of two from 2 to 2^30. Example: 256 gives a ByteArray, 257
                // is rejected, and 65536 gives a ShortArray.
                size < 2 || size > (1 shl 30) || Integer.highestOneBit(size) != size ->
                    throw IllegalArgumentException(
                        android.support.v4.media.a_2.c(52, "must be power of 2 between 2^1 and 2^30: ", size)
                    )

                size <= 1 shl 8 -> {
                    ByteArray(size)
                }

                size <= 1 shl 16 -> {
                    ShortArray(size)
                }

                else -> IntArray(size)
            }
        }

        @JvmStatic
        fun getPackedElement(index: Int, table: Any): Int {
            return when (table) {
                is ByteArray -> table[index].toInt() and 0xFF
                is ShortArray -> table[index].toInt() and 0xFFFF
                else -> (table as IntArray)[index]
            }
        }

        @JvmStatic
        fun setPackedElement(table: Any, index: Int, value: Int) {
            // Values beyond the element type's range are truncated on store.
            when (table) {
                is ByteArray -> table[index] = value.toByte()
                is ShortArray -> table[index] = value.toShort()
                else -> (table as IntArray)[index] = value
            }
        }

        @JvmStatic
        fun interpolateColor(fraction: Float, startColor: Int, endColor: Int): Int {
            // Equal colors skip the conversion round trip, so the input is returned bit-for-bit.
            if (startColor == endColor) {
                return startColor
            }

            // Alpha is taken straight from the 0..1 range. Only the RGB channels are converted to
            // linear light before blending and back to sRGB after.
            val startA = (startColor shr 24 and 0xFF) / 255f
            val startR = srgbToLinear((startColor shr 16 and 0xFF) / 255f)
            val startG = srgbToLinear((startColor shr 8 and 0xFF) / 255f)
            val startB = srgbToLinear((startColor and 0xFF) / 255f)

            val endR = srgbToLinear((endColor shr 16 and 0xFF) / 255f)
            val endG = srgbToLinear((endColor shr 8 and 0xFF) / 255f)
            val endB = srgbToLinear((endColor and 0xFF) / 255f)

            val alpha = androidx.appcompat.graphics.drawable.a_2.a((endColor shr 24 and 0xFF) / 255f, startA, fraction, startA)
            val red = androidx.appcompat.graphics.drawable.a_2.a(endR, startR, fraction, startR)
            val green = androidx.appcompat.graphics.drawable.a_2.a(endG, startG, fraction, startG)
            val blue = androidx.appcompat.graphics.drawable.a_2.a(endB, startB, fraction, startB)

            val rs = linearToSrgb(red)
            val gs = linearToSrgb(green)
            val bs = linearToSrgb(blue)

            val alphaBits = Math.round(alpha * 255f) shl 24
            val redBits = Math.round(rs * 255f) shl 16
            val greenBits = Math.round(gs * 255f) shl 8
            val blueBits = Math.round(bs * 255f)

            return alphaBits or redBits or greenBits or blueBits
        }

        @JvmStatic
        fun linearToSrgb(value: Float): Float {
            // This is the sRGB encoding curve: linear below 0.0031308, otherwise 1.055 * v^(1/2.4)
            // - 0.055.
            return if (value <= 0.0031308f) value * 12.92f else (Math.pow(value.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
        }

        @JvmStatic
        fun srgbToLinear(value: Float): Float {
            // Inverse of linearToSrgb: linear below 0.04045, otherwise ((v + 0.055) / 1.055)^2.4.
            return if (value <= 0.04045f) value / 12.92f else Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
        }

        @JvmStatic
        fun getConversionCost(from: Class<*>, to: Class<*>): Int {
            // Costs are 1 for the same class, 4 for a supertype, 3 for a widening primitive
            // conversion and 0 when there is no conversion. A primitive paired with its wrapper
            // class also gets 0.
            if (to.isAssignableFrom(from)) {
                return if (to != from) 4 else 1
            }
            if (!(from.isPrimitive && to.isPrimitive)) {
                return 0
            }
            // char never counts as a widening source, and boolean never widens.
            val bool = if (to == Short::class.javaPrimitiveType && from == Byte::class.javaPrimitiveType) {
                true
            } else if (to == Int::class.javaPrimitiveType && (from == Short::class.javaPrimitiveType || from == Byte::class.javaPrimitiveType)) {
                true
            } else if (to == Long::class.javaPrimitiveType && (from == Int::class.javaPrimitiveType || from == Short::class.javaPrimitiveType || from == Byte::class.javaPrimitiveType)) {
                true
            } else if (to == Float::class.javaPrimitiveType && (from == Long::class.javaPrimitiveType || from == Int::class.javaPrimitiveType || from == Short::class.javaPrimitiveType || from == Byte::class.javaPrimitiveType)) {
                true
            } else {
                to == Double::class.javaPrimitiveType && (from == Float::class.javaPrimitiveType || from == Long::class.javaPrimitiveType || from == Int::class.javaPrimitiveType || from == Short::class.javaPrimitiveType || from == Byte::class.javaPrimitiveType)
            }
            return if (bool) 3 else 0
        }

        @JvmStatic
        fun hasPermission(context: Context, s: String): Boolean {
            try {
                // This checks permissions requested in the manifest, not whether they were
                // granted. Any failure logs and returns false.
                val requestedPermissions = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
                if (requestedPermissions != null) {
                    for (p in requestedPermissions) {
                        if (p == s) {
                            return true
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }

        @JvmStatic
        fun getPropertyName(returnType: Class<*>, methodName: String): String? {
            val prefixLength: Int
            // "get" applies to any return type. "is" applies only to a primitive boolean return,
            // so isX returning Boolean gives null.
            if (methodName.startsWith("get")) {
                prefixLength = 3
            } else {
                if (returnType != Boolean::class.javaPrimitiveType || !methodName.startsWith("is")) {
                    return null
                }
                prefixLength = 2
            }
            val length = methodName.length
            // A bare "get" or "is" has no property name.
            if (prefixLength == length) {
                return null
            }
            val first = methodName[prefixLength]
            val next = prefixLength + 1
            // Names starting with two capitals keep their case.
            return if (next < length && Character.isUpperCase(methodName[next]) && Character.isUpperCase(first)) {
                methodName.substring(prefixLength)
            } else {
                StringBuilder(length - prefixLength).append(Character.toLowerCase(first)).append(methodName, next, length).toString()
            }
        }

        @JvmStatic
        fun isVarArgs2(member: Member): Boolean {
            return when (member) {
                is Method -> member.isVarArgs
                is Constructor<*> -> member.isVarArgs
                else -> throw com.google.gson.j_2()
            }
        }

        @JvmStatic
        fun memberToString(member: Member): String {
            require(member is Method || member is Constructor<*>) { "\"member\" must be a Method or Constructor" }

            val builder = StringBuilder()

            if ((member.modifiers and Modifier.STATIC) != 0) {
                builder.append("static ")
            }

            ClassNames.describe(member.declaringClass, false)?.let {
                builder.append(it).append(".")
            }

            builder.append(member.name).append('(')
            val paramTypes = when (member) {
                is Method -> member.parameterTypes
                is Constructor<*> -> member.parameterTypes
                else -> throw IllegalArgumentException("\"member\" must be Method or Constructor")
            }

            for (i in paramTypes.indices) {
                if (i != 0) {
                    builder.append(", ")
                }

                var param = ClassNames.describe(paramTypes[i], false)
                // A varargs last parameter prints as "T..." instead of "T[]".
                if (i == paramTypes.size - 1 && param.endsWith("[]") && isVarArgs2(member)) {
                    param = param.substring(0, param.length - 2)
                    builder.append(param).append("...")
                } else {
                    builder.append(param)
                }
            }

            return builder.append(')').toString()
        }

        @JvmStatic
        fun createInvocationException(target: Any?, member: Any?, isStatic: Boolean, isConstructor: Boolean, e: Exception): ScriptInvocationException {
            var cause: Throwable = e
            // Nested InvocationTargetExceptions are unwrapped to the innermost cause. A null
            // target exception stops the unwrapping.
            while (cause is InvocationTargetException) {
                cause = cause.targetException ?: break
            }

            return ScriptInvocationException(
                cause,
                arrayOf<Any?>("Java ", if (isConstructor) "constructor " else "method ", DisplayValue(member, 1)),
                " threw an exception",
                if (!isStatic && !isConstructor) {
                    // Instance methods require a non-null target. A null target throws here.
                    arrayOf<Any?>(" when invoked on ", target!!.javaClass, " object ", DisplayValue(target, 1))
                } else {
                    ""
                },
                "; see cause exception in the Java stack trace."
            )
        }

        @JvmStatic
        fun computeTableSize(i: Int): Int {
            // Example: i = 10 gives 44, and i = 40 gives 82.
            return (i + 1) * if (i < 32) 4 else 2
        }

        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Int {
            // The fraction is truncated, not rounded. Example: 10 dp at density 2.625 gives 26.25,
            // which becomes 26.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
        }

        @JvmStatic
        fun getWrapperType(c: Class<*>): Class<*> {
            // Non-primitive classes are returned unchanged, and void maps to Void.
            if (c == Int::class.javaPrimitiveType) {
                return Int::class.javaObjectType
            } else if (c == Float::class.javaPrimitiveType) {
                return Float::class.javaObjectType
            } else if (c == Byte::class.javaPrimitiveType) {
                return Byte::class.javaObjectType
            } else if (c == Double::class.javaPrimitiveType) {
                return Double::class.javaObjectType
            } else if (c == Long::class.javaPrimitiveType) {
                return Long::class.javaObjectType
            } else if (c == Char::class.javaPrimitiveType) {
                return Char::class.javaObjectType
            } else if (c == Boolean::class.javaPrimitiveType) {
                return Boolean::class.javaObjectType
            } else if (c == Short::class.javaPrimitiveType) {
                return Short::class.javaObjectType
            } else if (c == Void.TYPE) {
                return Void::class.java
            }

            return c
        }

        // Walks the bucket chain for the key (and value) and unlinks the matching entry.
        @JvmStatic
        fun findEntryIndex(key: Any?, value: Any?, hash: Int, tab: Any, entryKeys: IntArray, entries: Array<Any?>, entryValues: Array<Any?>?): Int {
            // hash is the bucket mask here; its low bits pick a bucket and each entryKeys slot
            // keeps the hash bits above the mask, with the next link in the bits below it.
            val smearedHash = Hashing.smearedHash(key)
            val mask = hash
            var next = getPackedElement(smearedHash and mask, tab)
            // Buckets and links store entry index + 1, so 0 marks an empty bucket or the end of a
            // chain. With mask 0x0F, a link value of 3 means entry 2.
            if (next == 0) {
                return -1
            }
            val unsignedMask = hash.inv()
            val hashPrefix = smearedHash and unsignedMask
            var last = -1
            while (true) {
                val entry = next - 1
                val entryKey = entryKeys[entry]
                val entryHash = entryKey and unsignedMask
                // The cheap hash-prefix check runs before the equality checks. Values are compared
                // only when entryValues is given.
                if (entryHash == hashPrefix) {
                    if (objectsEqual(key, entries[entry]) &&
                        (entryValues == null || objectsEqual(value, entryValues[entry]))
                    ) {
                        // The matched entry's successor is spliced in. At the chain head it goes
                        // into the bucket. Otherwise only the low link bits of the previous entry
                        // change, and its own hash prefix is kept.
                        val newNext = entryKey and hash
                        if (last == -1) {
                            setPackedElement(tab, smearedHash and mask, newNext)
                        } else {
                            val index = last
                            val link = entryKeys[index]
                            entryKeys[index] = link and unsignedMask or (newNext and hash)
                        }

                        return entry
                    }
                }

                next = entryKey and hash
                if (next == 0) {
                    return -1
                }

                last = entry
            }
        }

        @JvmStatic
        fun clampToMaxCapacity(value: Int, min: Int): Int {
            // 1073741823 is 2^30 - 1. Example: value 5 with min 8 gives 8, and a min above the cap
            // throws.
            if (min > 1_073_741_823) {
                throw IllegalArgumentException(
                    AccountUtils.format(
                        "min (%s) must be less than or equal to max (%s)",
                        min,
                        1073741823
                    )
                )
            } else {
                return Math.min(Math.max(value, min), 1073741823)
            }
        }

        @JvmStatic
        fun binomial(n: Int, k: Int): Int {
            // The loop below multiplies n down to the larger of k and n-k and divides by 1, 2, ...
            // up to the smaller, so each division is exact. Example: binomial(5, 2) gives 5/1 = 5,
            // then 5*4/2 = 10.
            var mK = k
            var mN = n
            var nMinusK = n - mK
            if (nMinusK > mK) {
                val swap: Int = nMinusK
                nMinusK = mK
                mK = swap
            }

            var result = 1
            var denominator = 1

            // Intermediate products are Int, so n must stay small enough that result * n fits.
            while (mN > mK) {
                result *= mN
                if (denominator <= nMinusK) {
                    result /= denominator
                    ++denominator
                }

                --mN
            }

            while (denominator <= nMinusK) {
                result /= denominator
                ++denominator
            }

            return result
        }

        // Sums binomial counts over the widths, leaving out combinations with a width above target.
        @JvmStatic
        fun countBoundedSequences(grandTotals: IntArray, target: Int, strictMode: Boolean): Int {
            // sum is the total still to place. Each element's width runs from 1 up to (but not
            // including) its actual value, counting the patterns that would come before it.
            var sum = grandTotals.sum()
            val length = grandTotals.size
            var result = 0
            var usedMask = 0
            var index = 0

            while (true) {
                val lastIndex = length - 1
                // The last element is never iterated, because its width is fixed by whatever sum
                // remains.
                if (index >= lastIndex) {
                    return result
                }
                val bit = 1 shl index
                usedMask = usedMask or bit
                var width = 1

                while (width < grandTotals[index]) {
                    val remaining = sum - width
                    val slots = length - index
                    val rest = slots - 2
                    var count = binomial(remaining - 1, rest)
                    // usedMask is 0 only when no earlier element kept width 1 and the current
                    // width is above 1. Only then are patterns that would need a width-1 element
                    // later subtracted.
                    if (strictMode && usedMask == 0) {
                        val others = slots - 1
                        if (remaining - others >= others) {
                            count -= binomial(remaining - slots, rest)
                        }
                    }

                    // With more than two elements left, every way the remaining elements could
                    // include one wider than target is subtracted. With exactly two left, only the
                    // single case where the last width would exceed target is removed.
                    if (slots - 1 > 1) {
                        var numberSkippingTarget = 0
                        var largest = remaining - rest

                        while (largest > target) {
                            numberSkippingTarget += binomial(remaining - largest - 1, slots - 3)
                            --largest
                        }

                        count -= (lastIndex - index) * numberSkippingTarget
                    } else if (remaining > target) {
                        --count
                    }

                    result += count
                    ++width
                    usedMask = usedMask and bit.inv()
                }

                sum -= width
                ++index
            }
        }

        @JvmStatic
        fun assertMainThread() {
            // This throws when called from any thread other than the one owning the main Looper.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw IllegalStateException("Must be called from the main thread.")
            }
        }

        @JvmStatic
        fun collectAssignableSupertypes(aClass: Class<*>, toClass: Class<*>, out: HashSet<Class<*>>) {
            // The whole hierarchy of aClass, including aClass itself, is visited. Shared
            // interfaces may be reached more than once, and the set removes duplicates.
            if (aClass.isAssignableFrom(toClass)) {
                out.add(aClass)
            }

            aClass.superclass?.let {
                collectAssignableSupertypes(it, toClass, out)
            }

            for (interfaceCls in aClass.interfaces) {
                collectAssignableSupertypes(interfaceCls, toClass, out)
            }
        }

        @JvmStatic
        fun resolveEnumValue(enumSet: Set<Enum<*>>, enumA: Enum<*>, enumB: Enum<*>, oldValue: Any?, isMergeValuesIn: Boolean): Any? {
            if (isMergeValuesIn) {
                // In merge mode enumA takes precedence over enumB. If enumA is chosen while the
                // old value is enumB, the result is null.
                val valueToCheck = if (enumSet.contains(enumA)) {
                    enumA
                } else if (enumSet.contains(enumB)) {
                    enumB
                } else {
                    null
                }

                return when {
                    valueToCheck == enumA && oldValue == enumB -> null
                    // An existing non-null old value is kept as is.
                    oldValue == null -> valueToCheck
                    else -> oldValue
                }
            } else {
                val filtered = oldValue?.let { CollectionUtils.toSet(SetUtils.combine(enumSet, it)) } ?: enumSet
                return CollectionUtils.soleElement(filtered)
            }
        }

        @JvmStatic
        fun objectsEqual(a: Any?, b: Any?): Boolean = a === b || a != null && a == b

        @JvmStatic
        fun sendPendingAdClickEvent() {
            // The pending flag and click time are cleared even when no event is sent.
            AdGlobals.clickPending = false
            val clickDelay = System.currentTimeMillis() - AdGlobals.clickTime
            // An event is reported only if the click happened less than 5000 ms ago and ad info is
            // present.
            if (clickDelay < 5000L) {
                AdGlobals.adInfo?.let { adInfo ->
                    val timestamp = System.currentTimeMillis()
                    val ip = AdGlobals.ip
                    val location = adInfo.location
                    val carrier = adInfo.carrier
                    val event = com.google.gson.i_2().apply {
                        i("t8ki", "ad_error_click")
                        f(timestamp, "timestamp")
                        i("d0ey", ip)
                        f(adInfo.networkId, "q3ax")
                        f(adInfo.formatId, "e7ip")
                        f(adInfo.slotId, "iox6")
                        f(adInfo.slotId, "g793")
                        i("wjbk", location)
                        f(carrier, "r3q0")
                        f(AdUtils.statusCode(adInfo.state), "rqhb")
                        f(clickDelay, "rlui")
                    }
                    AdGlobals.eventCallback?.onEvent(event)
                }
            }

            AdGlobals.clickTime = 0L

            // Every active instance in each of the five caches is finished, whether or not an
            // event was sent.
            StrategyOneFactory.shared.cache.values.forEach { cb ->
                (cb as AdInstance?)?.let { ai ->
                    if (ai.isActive()) {
                        ai.finish(true)
                    }
                }
            }

            StrategyTwoFactory.shared.cache.values.forEach { cb ->
                (cb as AdInstance?)?.let { ai ->
                    if (ai.isActive()) {
                        ai.finish(true)
                    }
                }
            }

            BannerAdapterFactory.shared.cache.values.forEach { cb ->
                (cb as AdInstance?)?.let { ai ->
                    if (ai.isActive()) {
                        ai.finish(true)
                    }
                }
            }

            SessionFactory.shared.cache.values.forEach { cb ->
                (cb as AdInstance?)?.let { ai ->
                    if (ai.isActive()) {
                        ai.finish(true)
                    }
                }
            }

            InterstitialAdapterFactory.shared.cache.values.forEach { cb ->
                (cb as AdInstance?)?.let { ai ->
                    if (ai.isActive()) {
                        ai.finish(true)
                    }
                }
            }
        }

        @JvmStatic
        fun createType(context: SerializerModule, type: TypeRef, isJavaType: Boolean): Serializer? {
            val descriptor = TypeClasses.rootClass(type)

            val isMarkedNullable: Boolean = type.isMarkedNullable()

            // Star projections are rejected up front.
            val typeArguments = type.getArguments().map { p: KTypeProjection ->
                p.type ?: throw IllegalArgumentException("Star projections in type arguments are not allowed, but had $type")
            }

            val typeCtor: Serializer?
            if (typeArguments.isEmpty()) {
                // Unparameterized types are looked up in a class cache, with separate caches for
                // nullable and non-null types.
                typeCtor = if (isMarkedNullable) {
                    SerializerCaches.nullableClassCache.get(descriptor)
                } else {
                    SerializerCaches.classCache.get(descriptor)
                }
            } else {
                val cache = if (isMarkedNullable) SerializerCaches.nullableParametrizedCache else SerializerCaches.parametrizedCache
                var candidate: Any? = cache.get(descriptor, typeArguments)
                // For Java types a cached failure counts as a miss and lookup continues. For other
                // types any cached failure ends with null.
                if (isJavaType) {
                    if (candidate is Outcome.Failure) {
                        candidate = null
                    }
                } else if (Outcome.exceptionOrNull(candidate) != null) {
                    return null
                }
                typeCtor = candidate as Serializer?
            }

            if (typeCtor != null) {
                return typeCtor
            }

            val simpleType: Serializer?
            if (typeArguments.isEmpty()) {
                simpleType = context.lookup(descriptor, emptyList())
            } else {
                val typeProjections = SerializerLookup.argumentSerializers(context, typeArguments, isJavaType)
                // If any argument has no serializer, the whole type has none.
                if (typeProjections == null) {
                    return null
                }

                simpleType = SerializerLookup.parametrizedSerializer(descriptor, typeArguments, typeProjections)
                    ?: context.lookup(descriptor, typeProjections)
            }

            if (simpleType == null) return null

            // The nullable wrapper is applied only to freshly looked-up serializers. Cached ones
            // come from the nullable caches already.
            return if (isMarkedNullable) {
                NullableSerializers.makeNullable(simpleType)
            } else {
                simpleType
            }
        }
    }
}
