/*
 * Pairs a stored currency row with its network identification response in one serializable value.
 */
package com.obmeren.ms.model.currency

import com.obmeren.ms.network.entity.resp.IdentifyCurrencyNetResp
import java.io.Serializable

data class CurrencyHelper(
    var currency: Currency,
    var identifyCurrencyNetResp: IdentifyCurrencyNetResp
) : Serializable
