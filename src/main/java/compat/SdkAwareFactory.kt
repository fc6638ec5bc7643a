package compat

import factory.PlatformFactory
import modern.ModernPlatform
import platform.LegacyPlatform
import platform.Platform

/**
 * [PlatformFactory] that picks [LegacyPlatform] when the Android SDK level is known and below 34,
 * and [ModernPlatform] otherwise.
 */
class SdkAwareFactory : PlatformFactory() {

    fun createPlatform(): Platform = when {
        // An unknown SDK level (null) falls through to ModernPlatform, not LegacyPlatform.
        SdkVersion.SDK_INT.let { it != null && it < 34 } -> LegacyPlatform()
        else -> ModernPlatform()
    }

    /** Android SDK level read by reflection; null when it is unavailable or not positive. */
    object SdkVersion {
        /**
         * Evaluated once, when the object is first used. Off Android, the Build class is absent
         * and the lookup yields null.
         */
        val SDK_INT: Int? = run {
            try {
                val cls = Class.forName("android.os.Build\$VERSION")
                val field = cls.getField("SDK_INT")
                (field.get(null) as? Int)
            } catch (e: Throwable) {
                null
            }
        }?.takeIf { it > 0 }
    }
}
