/*
 * Gson type token for deserializing JSON into an array of String.
 */
package com.obmeren.ms.report

import com.google.gson.reflect.TypeToken

class BannerNoBindingTypeToken : TypeToken<Array<String>>()
