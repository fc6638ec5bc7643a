package com.obmeren.ms

import app.api.ApiClient
import app.api.ApiService
import app.ixlatix.ApiResult
import com.blankj.utilcode.util.ToastUtils
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.network.entity.BaseResponse
import com.obmeren.ms.network.entity.req.FeedbackReq
import com.obmeren.ms.network.entity.resp.FeedbackResp

class CheckScoreFeedback(private val content: String) {
    suspend fun checkScore() {
        val result: ApiResult<FeedbackResp> = ApiClient.safeCall(SubmitFeedback(content))
        // Show the toast only when the request succeeded and returned a body
        if (result.error == null) {
            result.data?.let {
                ToastUtils.showShort(R.string.Rating_Toast)
            }
        }
    }

    /**
     * Implements a suspend function type with an ApiService receiver, so safeCall can take it as
     * the call to run.
     */
    class SubmitFeedback(private val content: String) :
        suspend ApiService.() -> BaseResponse<FeedbackResp> {
        /**
         * The second FeedbackReq field is always empty; only content comes from the caller.
         */
        override suspend fun invoke(service: ApiService): BaseResponse<FeedbackResp> =
            service.submitFeedback(FeedbackReq(content, ""))
    }
}
