/*
 * Three alignment values, each carrying an integer code from 1 to 3.
 */
package com.obmeren.ms.network.entity.resp

enum class TemplateGravity(val value:Int) {
    Left(1),
    Center(2),
    Right(3),
}
