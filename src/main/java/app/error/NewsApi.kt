/*
 * Declares the Retrofit endpoints for weather, city location and news, all sent as POST requests.
 * Their @Body objects are serialized by the converter of the Retrofit instance that creates this
 * interface. Suspend methods throw on a failed HTTP status, while Call methods send nothing until
 * execute or enqueue is called.
 */
package app.error

import com.obmeren.ms.network.entity.BaseResponse
import com.obmeren.ms.network.news.entity.LocalNewsReq
import com.obmeren.ms.network.news.entity.NewsInfoList
import com.obmeren.ms.network.news.entity.NewsInfoListResp
import com.obmeren.ms.network.news.entity.NewsInfoReq
import com.obmeren.ms.network.news.entity.NewsInfoResp
import com.obmeren.ms.network.news.entity.PaperNews
import com.obmeren.ms.network.news.entity.PaperNewsForCurDayResp
import com.obmeren.ms.network.news.entity.PaperNewsForDayResp
import com.obmeren.ms.network.news.entity.WeatherCurrentReq
import com.obmeren.ms.network.news.entity.WeatherCurrentResp
import com.obmeren.ms.network.news.entity.WeatherDetailReq
import com.obmeren.ms.network.news.entity.WeatherDetailResp
import com.obmeren.ms.network.news.entity.WeatherLocationResp
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Paths are relative to the base URL set in NewsApiHolder. Suspend methods return the BaseResponse
 * directly; the others return it wrapped in Call.
 */
interface NewsApi {


    /**
     * The leading slash resolves each path from the root of the base URL's host, so any path
     * segment in the base URL is not kept.
     */
    @POST("/api/weather/current")//天气实时
    suspend fun getCurrentWeather( @Body req: WeatherCurrentReq):BaseResponse<WeatherCurrentResp>

    @POST("/api/weather/detail")//天气
    suspend fun getWeatherDetail( @Body req: WeatherDetailReq):BaseResponse<WeatherDetailResp>

    @POST("/api/city/location")//定位
    fun getLocation():Call<BaseResponse<WeatherLocationResp>>

    @POST("/api/news/newsInfo")//独立新闻
    suspend fun getNewsInfo(@Body req: NewsInfoReq): BaseResponse<NewsInfoResp>

    /**
     * Shares the PaperNews request type with getPaperNewsForDay but gets a list response instead
     * of a per-day one.
     */
    @POST("/api/news/paperNews")//分页新闻
    fun getPaperNews(@Body req: PaperNews):Call<BaseResponse<NewsInfoListResp>>


    @POST("/api/news/localNews")//本地新闻
    suspend fun getLocalNews(@Body req: LocalNewsReq):BaseResponse<NewsInfoListResp>

    @POST("/api/news/forPush")
    suspend fun getNewsForPush(@Body req: NewsInfoList):BaseResponse<NewsInfoListResp>


    @POST("/api/news/paperNewsForDay")
    fun getPaperNewsForDay(@Body req: PaperNews):Call<BaseResponse<PaperNewsForDayResp>>

    @POST("/api/news/paperNewsForCurDay")
    fun getPaperNewsForCurDay():Call<BaseResponse<PaperNewsForCurDayResp>>

}
