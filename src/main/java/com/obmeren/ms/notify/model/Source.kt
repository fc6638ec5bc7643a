/*
 * Plain enum of source labels, carrying no ids or other data.
 */
package com.obmeren.ms.notify.model

enum class Source {
    ScreenOn,
    ScreenOff,
    Unlock,
    Normal,
    Alarm,
    BackGround,
    FCM,
    Work
}
