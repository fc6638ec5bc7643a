package com.obmeren.ms.network.news.entity

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.room.Ignore
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.model.news.NewsInfoDetailEntity
import java.lang.ref.WeakReference
import app.ads.GsonHolder
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class NewsInfo(
    @SerializedName("news_id")
    val newsId: Long = 0,
    @SerializedName("media_id")
    val mediaId: Long = 0,
    @SerializedName("publish_time")
    val publishTime: Long = 0,
    @SerializedName("link_url")
    val linkUrl: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("org_img_url")
    val orgImgUrl: String,
    @SerializedName("img_url")
    val imgUrl: String,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String,
    @SerializedName("video_url")
    val videoUrl: String,
    @SerializedName("content")
    val content: String? = "",
    @SerializedName("media_name")
    val mediaName: String? = "",
    @SerializedName("media_icon")
    val mediaIcon: String,
    @SerializedName("content_total_length")
    val contentTotalLength: Int,
    @SerializedName("media_home_url")
    val mediaHomeUrl: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("author")
    val author: String,
    @SerializedName("voice_url")
    val voiceUrl: String,
    @SerializedName("category_id")
    val categoryId: String,
    @SerializedName("is_hot")
    private val isHot: Int,
    @SerializedName("hot_word_flag")
    val hotWordFlag: Int,
    @SerializedName("tags")
    val tags: String,
    @SerializedName("area_keywords")
    val areaKeywords: String,
    @SerializedName("src_image_wh")
    val srcImageWh: String,
    @SerializedName("is_topic")
    private val isTopic: Int,
    @SerializedName("group_type")
    val groupType: Int,
    @SerializedName("comment_count")
    val commentCount: Int,
    @SerializedName("commentator_list")
    val commentatorList: ArrayList<CommentatorInfo>

) {
    /**
     * Transient and ignored, so bitmap caches are neither persisted by Room nor serialized by
     * Gson; weak references may be cleared by GC at any time, so callers must null-check.
     */
    @Ignore
    @Transient
    var commentHeadBmp: WeakReference<Bitmap>? = null

    @Ignore
    @Transient
    var imageBmp: WeakReference<Bitmap>? = null

    @Ignore
    @Transient
    var commentBmp = ArrayList<WeakReference<Bitmap>>()
    fun convert(): NewsInfoDetailEntity {
        // Room/JSON copy: an empty commentator list is stored as "" rather than "[]", and topicId
        // and topicUpdateTime always start at 0.
        return NewsInfoDetailEntity(
            newsId = this.newsId,
            mediaId = this.mediaId,
            publishTime = this.publishTime,
            linkUrl = this.linkUrl,
            title = this.title,
            orgImgUrl = this.orgImgUrl,
            imgUrl = this.imgUrl,
            thumbnailUrl = this.thumbnailUrl,
            videoUrl = this.videoUrl,
            content = this.content,
            mediaName = this.mediaName,
            mediaIcon = this.mediaIcon,
            contentTotalLength = this.contentTotalLength,
            mediaHomeUrl = this.mediaHomeUrl,
            type = this.type,
            author = this.author,
            voiceUrl = this.voiceUrl,
            categoryId = this.categoryId,
            isHot = this.isHot,
            hotWordFlag = this.hotWordFlag,
            tags = this.tags,
            areaKeywords = this.areaKeywords,
            srcImageWh = this.srcImageWh,
            isTopic = this.isTopic,
            groupType = this.groupType,
            commentCount = this.commentCount,
            commentatorList = if (commentatorList.isNotEmpty()) GsonHolder.getGson().toJson(this.commentatorList) else "",
            isRead = 0,
            readTime = 0L
        )
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so any one non-empty image URL is enough.
     */
    fun isHasImage(): Boolean {
        return if (!TextUtils.isEmpty(imgUrl) || !TextUtils.isEmpty(orgImgUrl) || !TextUtils.isEmpty(thumbnailUrl)) true else false
    }

    fun isHasMedia(): Boolean {
        return if (!TextUtils.isEmpty(videoUrl) || !TextUtils.isEmpty(voiceUrl)) true else false
    }

    fun isHot(): Int {
        return this.isHot
    }

    fun isTopic(): Int {
        return this.isTopic
    }

    fun isVideo(): Boolean {
        return if (!TextUtils.isEmpty(videoUrl)) true else false
    }

    fun isVoice(): Boolean {
        return if (!TextUtils.isEmpty(voiceUrl)) true else false
    }

    /**
     * Preference order is imgUrl, then orgImgUrl, then thumbnailUrl; the result can be empty when
     * all three are empty.
     */
    fun getListPreImage(): String? {
        if (!TextUtils.isEmpty(imgUrl)) return imgUrl
        if (!TextUtils.isEmpty(orgImgUrl)) return orgImgUrl
        return thumbnailUrl
    }

    fun getPushPreImage(): String? {
        // Push prefers the original image over the list image.
        if (!TextUtils.isEmpty(orgImgUrl)) return orgImgUrl
        return getListPreImage()
    }

    fun getMediaIconRes(): Int {
        // Any non-video item gets the music icon, even one with no media at all.
        return if (isVideo()) R.drawable.svg_video else R.drawable.svg_music_2
    }

    // srcImageWh has the form "width*height"; returns "width:height"
    fun getWHProportion(): String? {
        if (TextUtils.isEmpty(srcImageWh)) return null
        // Kotlin splits on the literal "*", not a regex: "640*480" gives "640:480", while
        // "640x480" or "1*2*3" gives null.
        val wh = srcImageWh.split("*")
        if (wh.size == 2) {
            return String.format("%s:%s", wh[0], wh[1])
        } else {
            return null
        }
    }
}
