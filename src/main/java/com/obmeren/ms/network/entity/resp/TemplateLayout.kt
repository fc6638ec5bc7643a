/*
 * Two layout values, Hor and Ver, whose value codes are 1 and 2.
 */
package com.obmeren.ms.network.entity.resp

enum class TemplateLayout(val value: Int) {
    Hor(1),
    Ver(2)


}
