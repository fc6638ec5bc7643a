/*
 * Empty Gson TypeToken subclass over Any, adding no members of its own.
 */
package com.obmeren.ms.utils

import com.google.gson.reflect.TypeToken

class MMKVUtilsFromJson1 : TypeToken<Any>() {

}
