package tools

import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone

/**
 * Turns the TYPE of a vCard phone or e-mail line (CELL, WORK, HOME...) into the type code the
 * contacts app takes; an unknown or empty type is "other".
 */
object ContactTypeMapper {

    @JvmStatic
    fun phoneTypeCode(type: String): Int {
        return when (type.uppercase()) {
            "HOME" -> Phone.TYPE_HOME
            "WORK" -> Phone.TYPE_WORK
            "CELL", "MOBILE" -> Phone.TYPE_MOBILE
            "FAX", "WORK_FAX" -> Phone.TYPE_FAX_WORK
            "HOME_FAX" -> Phone.TYPE_FAX_HOME
            "PAGER" -> Phone.TYPE_PAGER
            "MAIN" -> Phone.TYPE_MAIN
            else -> Phone.TYPE_OTHER
        }
    }

    @JvmStatic
    fun emailTypeCode(type: String): Int {
        return when (type.uppercase()) {
            "HOME" -> Email.TYPE_HOME
            "WORK" -> Email.TYPE_WORK
            "CELL", "MOBILE" -> Email.TYPE_MOBILE
            else -> Email.TYPE_OTHER
        }
    }
}
