/*
 * Declares the backend endpoints as Retrofit suspend functions. ApiClient.initApi creates the
 * implementation, so every call goes through that client's interceptors and timeouts. All but one
 * method POST to a path resolved against the configured base URL and wrap their payload in
 * BaseResponse. The single GET uses an absolute URL and returns its body unwrapped.
 */
package app.api

import com.obmeren.ms.network.entity.BaseResponse
import com.obmeren.ms.network.entity.req.AddScanCountReq
import com.obmeren.ms.network.entity.req.CouponsReq
import com.obmeren.ms.network.entity.req.CurrencyListReq
import com.obmeren.ms.network.entity.req.DeepLinkReq
import com.obmeren.ms.network.entity.req.FCMReq
import com.obmeren.ms.network.entity.req.FeedbackReq
import com.obmeren.ms.network.entity.req.FoodReq
import com.obmeren.ms.network.entity.req.ImageResourceListReq
import com.obmeren.ms.network.entity.req.InitReq
import com.obmeren.ms.network.entity.req.ScannerBoxReq
import com.obmeren.ms.network.entity.req.UpdateAfInfoReq
import com.obmeren.ms.network.entity.resp.AuthResp
import com.obmeren.ms.network.entity.resp.CheckVersionResp
import com.obmeren.ms.network.entity.resp.CouponsListResp
import com.obmeren.ms.network.entity.resp.CouponsTypeList
import com.obmeren.ms.network.entity.resp.CurrencyListResp
import com.obmeren.ms.network.entity.resp.DeepLinkResp
import com.obmeren.ms.network.entity.resp.EncrypDataResp
import com.obmeren.ms.network.entity.resp.FCMTokenResp
import com.obmeren.ms.network.entity.resp.FeedbackResp
import com.obmeren.ms.network.entity.resp.FoodInfoListResp
import com.obmeren.ms.network.entity.resp.FoodsResp
import com.obmeren.ms.network.entity.resp.IdentifyCurrencyResp
import com.obmeren.ms.network.entity.resp.ImageResourceResp
import com.obmeren.ms.network.entity.resp.PushPloyResp
import com.obmeren.ms.network.entity.resp.QrcodeStyleTemplateResp
import com.obmeren.ms.network.entity.resp.QueryPayGoodsResp
import com.obmeren.ms.network.entity.resp.ShopWebsiteResp
import com.obmeren.ms.network.entity.resp.TemplateResp
import com.obmeren.ms.network.entity.resp.UserPowerResp

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

import okhttp3.MultipartBody
import okhttp3.RequestBody

interface ApiService {

    @POST("/api/sys/styleTemplateList")
    suspend fun getStyleTemplateList(): BaseResponse<QrcodeStyleTemplateResp>

    @POST("/api/pay/queryPayGoods")
    suspend fun queryPayGoods(): BaseResponse<QueryPayGoodsResp>

    /**
     * An absolute URL here replaces the base URL, so this call goes to the Open Food Facts host
     * rather than the backend. The code is substituted into the path, for example "123" gives
     * .../product/123.json. The result is FoodsResp itself, not a BaseResponse.
     */
    @GET("https://world.openfoodfacts.org/api/v3/product/{code}.json")
    suspend fun getProductByCode(@Path("code") productCode: String): FoodsResp

    @POST("/api/content/currencyList")
    suspend fun getCurrencyList(@Body currencyListReq: CurrencyListReq): BaseResponse<CurrencyListResp>

    @POST("/open/func/HipOwq")
    suspend fun getShopWebsite(): BaseResponse<ShopWebsiteResp>

    /**
     * This path has no leading slash. Retrofit resolves such a path under the base URL's own path,
     * whereas paths starting with / replace that path. The two forms give the same URL only when
     * the base URL has no path beyond the host.
     */
    @POST("api/pay/getUserPower")
    suspend fun getUserPower(): BaseResponse<UserPowerResp>

    @POST("/api/user/getClientPushStrategy")
    suspend fun getPushStrategy(): BaseResponse<PushPloyResp>

    @POST("/api/sys/getConfig")
    suspend fun getConfig(): BaseResponse<EncrypDataResp>

    @POST("/open/func/AyVhjo")
    suspend fun init(@Body initReq: InitReq): BaseResponse<AuthResp>

    /**
     * The type argument is Void, so no data payload can be read back; only the BaseResponse
     * envelope carries information. addScanCount and updateAfInfo follow the same pattern.
     */
    @POST("/api/sys/scannerBox")
    suspend fun reportScannerBox(@Body scannerBox: ScannerBoxReq): BaseResponse<Void>

    @Multipart
    @POST("/api/image/coinCheck")
    suspend fun identifyCurrency(
        @Part("token") token: RequestBody,
        @Part("device_id") deviceId: RequestBody,
        @Part("app_version") appVersion: RequestBody,
        @Part("package_name") packageName: RequestBody,
        @Part("lang") lang: RequestBody,
        @Part("category") category: RequestBody,
        @Part("mime_type") mimeType: RequestBody,
        @Part file1: MultipartBody.Part,
        @Part file2: MultipartBody.Part
    ): BaseResponse<IdentifyCurrencyResp>

    @POST("/api/user/addScanCount")
    suspend fun addScanCount( @Body addScanCountReq: AddScanCountReq): BaseResponse<Void>

    @POST("/api/sys/deepLink")
    suspend fun getDeepLink(@Body deepLinkReq: DeepLinkReq): BaseResponse<DeepLinkResp>
    @POST("/api/content/couponsTypeList")
    suspend fun getCouponsTypeList(): BaseResponse<CouponsTypeList>

    @POST("/api/user/fcmToken")
    suspend fun uploadFcmToken(@Body fcmReq: FCMReq):BaseResponse<FCMTokenResp>

    @POST("/api/content/imageResourceList")
    suspend fun getImageResourceList(@Body imageResourceListReq: ImageResourceListReq):BaseResponse<ImageResourceResp>

    @POST("/open/func/nlPMrg")
    suspend fun checkVersion():BaseResponse<CheckVersionResp>

    @POST("/api/content/couponsList")
    suspend fun getCouponsList(
        @Body couponsReq: CouponsReq
    ): BaseResponse<CouponsListResp>
    @POST("/api/content/businessCardList")
    suspend fun getBusinessCardList(): BaseResponse<TemplateResp>

    /**
     * Like getUserPower, this path has no leading slash, so it is resolved relative to the base
     * URL's path.
     */
    @POST ("api/user/updateAfInfo")
    suspend fun updateAfInfo(@Body afReq: UpdateAfInfoReq):BaseResponse<Void>

    @POST("/api/content/foodInfoList")
    suspend fun getFoodInfoList(@Body req: FoodReq):BaseResponse<FoodInfoListResp>

    @POST("/open/func/DohSxp")
    suspend fun submitFeedback(@Body req: FeedbackReq):BaseResponse<FeedbackResp>


}
