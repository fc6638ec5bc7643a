/*
 * Describes one template: its front, back and cover images, its size, the QR colour, and where the
 * logo, QR code, title and content go.
 */
package com.obmeren.ms.network.entity.resp

data class TemplateItem(
    val id: Int,
    val type: Int = 1,
    val name: String,
    var layout: Int,
    val front_img_url: String,
    val back_img_url: String,
    val cover_url: String,
    val width: Int,
    val height: Int,
    val qr_code_color: String,
    val logo_url: String,
    val logo_coordinate: Coordinate,
    val qr_code_coordinate: Coordinate,
    val title_info: TitleInfo,
    val content_info: ContentInfo
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var logoPath: String = ""
}
