/*
 * Keeps the ArrayList<TypeItem> element type available at runtime for Gson.
 */
package com.obmeren.ms.cache

import com.google.gson.reflect.TypeToken
import com.obmeren.ms.network.entity.resp.TypeItem

class CouponsTypeListTypeToken : TypeToken<ArrayList<TypeItem>>()
