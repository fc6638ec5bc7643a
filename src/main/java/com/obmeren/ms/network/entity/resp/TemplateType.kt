/*
 * Five template kinds, each paired with an integer code from 1 to 5.
 */
package com.obmeren.ms.network.entity.resp

enum class TemplateType(val value:Int) {
    Contact(1),
    Wifi(2),
    WebUrl(3),
    Content(4),
    Email(5)


}
