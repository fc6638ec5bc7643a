package pay

import app.api.ApiService
import com.obmeren.ms.network.entity.BaseResponse
import com.obmeren.ms.network.entity.resp.QueryPayGoodsResp

/**
 * 查询产品列表
 */
suspend fun ApiService.getGoodsContinuation2(): BaseResponse<QueryPayGoodsResp> {
    // The query result is returned as is.
    return queryPayGoods()
}
