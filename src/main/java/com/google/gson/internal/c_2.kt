package com.google.gson.internal

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.util.TypedValue
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.HashSet
import app.ads.StrategyTwoFactory
import app.ads.AdInstance
import app.ads.AdGlobals
import app.ads.AdUtils
import app.ads.SessionFactory
import app.ads.BannerAdapterFactory
import app.ads.InterstitialAdapterFactory
import app.ads.StrategyOneFactory

// Its instance side (extractValues: kotlin-reflect DFS neighbours; c(): Gson's TreeMap object constructor; create: a
// Firebase component factory; parse: Lottie's ScaleXY parser) ran library/SDK internals: taken out, with the
// mapFactory, scaleParser and componentFactory instances that stood for them.
class c_2 {
    companion object {

        @JvmField
        var application: Application? = null

        @JvmField
        val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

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

        // checkElementsNotNull, createPackedArray, get/setPackedElement, computeTableSize, findEntryIndex, clampToMaxCapacity
        // (Guava compact hashing), interpolateColor, linearToSrgb, srgbToLinear (colour evaluator), getConversionCost,
        // getPropertyName, isVarArgs2, memberToString, createInvocationException, getWrapperType (Rhino reflection),
        // binomial, countBoundedSequences (ZXing RSS), resolveEnumValue and createType (kotlinx.serialization) were
        // library internals with no caller: taken out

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
        fun dpToPx(context: Context, dp: Int): Int {
            // The fraction is truncated, not rounded. Example: 10 dp at density 2.625 gives 26.25,
            // which becomes 26.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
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
                    val event = com.google.gson.JsonObject().apply {
                        addProperty("t8ki", "ad_error_click")
                        addProperty("timestamp", timestamp)
                        addProperty("d0ey", ip)
                        addProperty("q3ax", adInfo.networkId)
                        addProperty("e7ip", adInfo.formatId)
                        addProperty("iox6", adInfo.slotId)
                        addProperty("g793", adInfo.slotId)
                        addProperty("wjbk", location)
                        addProperty("r3q0", carrier)
                        addProperty("rqhb", AdUtils.statusCode(adInfo.state))
                        addProperty("rlui", clickDelay)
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

    }
}
