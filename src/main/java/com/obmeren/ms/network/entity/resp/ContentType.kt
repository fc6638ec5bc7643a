package com.obmeren.ms.network.entity.resp

/** 0：logo 1: name 2:address 3:Company website 4：telephone 5: E-mail 6: Personal homepage 7：SSID*/
enum class ContentType (val value:Int) {
    LOGO(0),
    NAME(1),
    ADDRESS(2),
    COMPANY_WEBSITE(3),
    PHONE(4),
    EMAIL(5),
    PERSONAL_HOMEPAGE(6),
    SSID(7);

    /**
     * Renders e.g. "PHONE (4)", showing both the enum name and its numeric value.
     */
    override fun toString(): String {
        return "$name ($value)"
    }

}
