/*
 * Pairs a native ad container with a Scene worked out once, at construction, from the AdPlacement
 * passed in. The placement itself is not kept; only the container and the derived scene travel
 * with the request.
 */
package com.obmeren.ms.ad

import android.view.ViewGroup

/**
 * A native show request: the container and the scene (layout) the placement asks for.
 */
class NativeSceneConfig(val container: ViewGroup, placement: AdPlacement) : AdRequestConfig() {

    enum class Scene {
        top, top_1_1, top_1_1_night, center_img, center_img_night, center_1_1, center_slope, center_full,
        center_1_16_9, bottom, side, left_1_1, left_4_3, left_16_9, left_2_1, banner, pop, open, feed,
        back_press, voice
    }

    /**
     * The when is an expression that covers every AdPlacement, so adding a placement fails to
     * compile until it gets a branch here; for example, Native9_1 gives left_4_3.
     */
    val scene: Scene = when (placement) {
        AdPlacement.Native1 -> Scene.top
        AdPlacement.Native1_1 -> Scene.top_1_1
        AdPlacement.Native1_1_Night -> Scene.top_1_1_night
        AdPlacement.Native2 -> Scene.center_img
        AdPlacement.Native6 -> Scene.center_1_16_9
        AdPlacement.Native7 -> Scene.bottom
        AdPlacement.Native8 -> Scene.side
        AdPlacement.Native9 -> Scene.left_1_1
        AdPlacement.Native9_1 -> Scene.left_4_3
        AdPlacement.Native9_3 -> Scene.left_2_1
        AdPlacement.Native11 -> Scene.back_press
        AdPlacement.Native12 -> Scene.voice
        AdPlacement.NativeBanner -> Scene.banner
        AdPlacement.NativeInters -> Scene.pop
        AdPlacement.NativeOpen -> Scene.open
    }
}
