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
import wj.b_2
import yj.a_2
import yj.o_2

/**
 * Paths are relative to the base URL set in NewsApiHolder. Suspend methods return the BaseResponse
 * directly; the others return it wrapped in b_2.
 */
interface NewsApi {


    @o_2("/api/weather/current")//天气实时
    suspend fun getCurrentWeather( @a_2 req: WeatherCurrentReq):BaseResponse<WeatherCurrentResp>

    @o_2("/api/weather/detail")//天气
    suspend fun getWeatherDetail( @a_2 req: WeatherDetailReq):BaseResponse<WeatherDetailResp>

    /**
     * No request body is sent for this call.
     */
    @o_2("/api/city/location")//定位
    fun getLocation():b_2<BaseResponse<WeatherLocationResp>>

    @o_2("/api/news/newsInfo")//独立新闻
    suspend fun getNewsInfo(@a_2 req: NewsInfoReq): BaseResponse<NewsInfoResp>

    /**
     * getPaperNews and getPaperNewsForDay take the same PaperNews request but return different
     * response types.
     */
    @o_2("/api/news/paperNews")//分页新闻
    fun getPaperNews(@a_2 req: PaperNews):b_2<BaseResponse<NewsInfoListResp>>


    @o_2("/api/news/localNews")//本地新闻
    suspend fun getLocalNews(@a_2 req: LocalNewsReq):BaseResponse<NewsInfoListResp>

    /**
     * The push endpoint takes a NewsInfoList as its request rather than a dedicated request type.
     */
    @o_2("/api/news/forPush")
    suspend fun getNewsForPush(@a_2 req: NewsInfoList):BaseResponse<NewsInfoListResp>


    @o_2("/api/news/paperNewsForDay")
    fun getPaperNewsForDay(@a_2 req: PaperNews):b_2<BaseResponse<PaperNewsForDayResp>>

    /**
     * Like getLocation, this call takes no request body.
     */
    @o_2("/api/news/paperNewsForCurDay")
    fun getPaperNewsForCurDay():b_2<BaseResponse<PaperNewsForCurDayResp>>

}
