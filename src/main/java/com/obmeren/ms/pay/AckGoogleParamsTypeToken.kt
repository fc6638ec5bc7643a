/*
 * Gson type token that carries the generic type AckGoogleParams.
 */
package com.obmeren.ms.pay

import com.google.gson.reflect.TypeToken
import com.obmeren.googlepay.model.AckGoogleParams

class AckGoogleParamsTypeToken : TypeToken<AckGoogleParams>()
