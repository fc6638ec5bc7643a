/*
 * Names the coupon content map's generic type so Gson can deserialize it.
 */
package com.obmeren.ms.cache

import com.google.gson.reflect.TypeToken
import com.obmeren.ms.network.entity.resp.CouponsItem

class CouponsContentMapTypeToken :
    TypeToken<HashMap<Int, ArrayList<CouponsItem>>>(){}
