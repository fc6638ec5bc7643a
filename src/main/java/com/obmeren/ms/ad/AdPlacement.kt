package com.obmeren.ms.ad

/**
 * The native ad layouts a container can be filled with (NativeSceneConfig picks the layout by it).
 */
enum class AdPlacement {
    Native1, Native1_1, Native1_1_Night, Native2, Native6, Native7, Native8, Native9, Native9_1, Native9_3,
    Native11, Native12, NativeBanner, NativeOpen, NativeInters
}
