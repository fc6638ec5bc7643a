/*
 * Gson type token that captures Product as the target type for deserialization.
 */
package com.obmeren.ms.ui.history

import com.google.gson.reflect.TypeToken
import com.obmeren.ms.network.entity.resp.Product

class ProductTypeToken : TypeToken<Product>() {
}
