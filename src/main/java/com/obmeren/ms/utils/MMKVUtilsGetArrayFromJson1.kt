/*
 * Empty Gson TypeToken subclass typed as Any, with no body or members.
 */
package com.obmeren.ms.utils

import com.google.gson.reflect.TypeToken

class MMKVUtilsGetArrayFromJson1  : TypeToken<Any>() {
}
