package pay

import app.api.ApiService
import com.obmeren.ms.network.entity.resp.ProductGoods

/**
 * 查询产品列表
 */
suspend fun ApiService.getGoodsContinuation2(): ArrayList<ProductGoods>? {
    // The query result is returned as is and may be null.
    return queryPayGoods()
}
