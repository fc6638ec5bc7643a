/*
 * Room entity holding one news item's detail row, with its commentator list stored as a JSON
 * string column. convert() maps the row to the network NewsInfo model, turning null text into
 * empty strings, null counters into zero, and parsing the commentator JSON with Gson. Bitmap soft
 * references are kept out of both the table and serialization. Helper methods choose a preview
 * image URL, derive the cover aspect ratio and report which media the item carries.
 */
package com.obmeren.ms.model.news

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.reflect.TypeToken
import com.obmeren.ms.network.news.entity.CommentatorInfo
import com.obmeren.ms.network.news.entity.NewsInfo
import java.lang.ref.SoftReference
import kotlin.jvm.Transient
import app.ads.GsonHolder

/**
 * The defaultValue columns give existing rows a value when those columns are added, so readers
 * still treat their Kotlin-side nulls as possible.
 */
@Entity(tableName = "NewsInfoDetailEntity")
data class NewsInfoDetailEntity(
    //资讯主键
    @PrimaryKey var newsId: Long = 0,
    //媒体ID
    var mediaId: Long = 0,
    //发布时间
    var publishTime: Long = 0,
    //原文链接
    var linkUrl: String?,
    //标题
    var title: String?,
    //列表原图
    var orgImgUrl: String?,
    //详情页面用图
    var imgUrl: String?,
    //缩略图
    var thumbnailUrl: String?,
    //视频链接
    var videoUrl: String?,
    //详情内容
    var content: String?,
    //媒体名称
    var mediaName: String?,
    //媒体图标
    var mediaIcon: String?,
    //内容总长度
    var contentTotalLength: Int,
    //媒体主页地址
    var mediaHomeUrl: String?,
    //新闻类型
    var type: Int,
    //原文作者
    var author: String?,
    //语音链接
    var voiceUrl: String?,
    //新闻所属分类
    var categoryId: String?,
    //是否热门
    var isHot: Int,
    //是否包含热词
    var hotWordFlag: Int,
    //标签
    var tags: String?,
    //区域化关键字列表
    var areaKeywords: String?,
    //封面图的尺寸（宽*高）
    var srcImageWh: String?,
    //是否是热点
    var isTopic: Int,
    var isRead: Int?,
    @ColumnInfo(defaultValue = "0")
    var readTime: Long?,
    @ColumnInfo(defaultValue = "0")
    var groupType: Int?,
    @ColumnInfo(defaultValue = "0")
    var commentCount: Int?,
    @ColumnInfo(defaultValue = "")
    var commentatorList: String? = ""
) {

    fun convert(): NewsInfo {
        // content and mediaName pass through as possibly null, while isRead and readTime are not
        // carried over; an empty or null commentatorList yields an empty list without calling
        // Gson.
        return NewsInfo(
            newsId,
            mediaId,
            publishTime,
            linkUrl ?: "",
            title ?: "",
            orgImgUrl ?: "",
            imgUrl ?: "",
            thumbnailUrl ?: "",
            videoUrl ?: "",
            content,
            mediaName,
            mediaIcon ?: "",
            contentTotalLength,
            mediaHomeUrl ?: "",
            type,
            author ?: "",
            voiceUrl ?: "",
            categoryId ?: "",
            isHot,
            hotWordFlag,
            tags ?: "",
            areaKeywords ?: "",
            srcImageWh ?: "",
            isTopic,
            groupType ?: 0,
            commentCount ?: 0,
            if (commentatorList.isNullOrEmpty()) arrayListOf() else GsonHolder.gsonGo.fromJson(
                commentatorList,
                object : TypeToken<ArrayList<CommentatorInfo>>() {}.type
            )
        )
    }

    /**
     * 图片的软引用，不存入数据库
     */
    @Ignore
    @Transient
    var commentHeadBmp: SoftReference<Bitmap>? = null

    /**
     * Soft references let the garbage collector reclaim cached bitmaps under memory pressure, so
     * callers must handle a cleared reference.
     */
    @Ignore
    @Transient
    var imageBmp: SoftReference<Bitmap>? = null

    /**
     * Starts empty for every instance because Room skips this field.
     */
    @Ignore
    @Transient
    var commentBmp: ArrayList<SoftReference<Bitmap>>  = arrayListOf()

    /*** 列表页预览图 ***/
    fun getListPreImage(): String? {
        // Falls back to orgImgUrl even when it is also empty or null.
        return if (!TextUtils.isEmpty(imgUrl)) {
            imgUrl
        } else orgImgUrl
    }

    /*** 推送预览图/详情预览图 ***/
    fun getPushPreImage(): String? {
        // Reverses the list-page priority, trying orgImgUrl first and then imgUrl.
        return  if (!TextUtils.isEmpty(orgImgUrl)) {
            orgImgUrl
        } else getListPreImage()
    }

    fun getWHProportion(): Float? {
        if (TextUtils.isEmpty(srcImageWh)) {
            return null
        }
        // For "750*500" the split gives two parts and the ratio is 750 / 500 = 1.5; "750x500"
        // splits into one part and returns null.
        val sizes = srcImageWh?.split("*")
        if (sizes != null && sizes.size == 2) {
            val w = sizes[0].toFloat()
            val h = sizes[1].toFloat()
            return w / h
        }
        return null
    }

    fun isHasImage(): Boolean {
        return (!TextUtils.isEmpty(imgUrl) || !TextUtils.isEmpty(orgImgUrl) || !TextUtils.isEmpty(
            thumbnailUrl
        ))
    }

    /**
     * Both a video and a voice URL may be set, so isVideo and isVoice can both be true.
     */
    fun isHasMedia(): Boolean {
        return (!TextUtils.isEmpty(videoUrl) || !TextUtils.isEmpty(voiceUrl))
    }

    fun isVideo(): Boolean {
        return (!TextUtils.isEmpty(videoUrl))
    }

    fun isVoice(): Boolean {
        return (!TextUtils.isEmpty(voiceUrl))
    }
}
