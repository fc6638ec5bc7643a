/*
 * Shows a top-anchored push screen built from JSON passed in the intent extra KEY_PUSH_CONTENT.
 * getContentViewBind inflates notify_lock_act, checks that the required child views exist and
 * stores them in mViewBind, which initView then reads. initView shows today's date, wires
 * debounced open and close handlers, parses the JSON into ployEntity and fills the texts and a
 * rounded cover image from it.
 */
package com.obmeren.ms.notify.item

import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import app.binding.ProfileCardBinding2
import app.quavaro.EntranceConfig
import app.ui.view.setOnDebounceClickListener
import app.util2.DateUtils
import app.util2.DpUtils
import app.util2.Logger

import time.Clock2

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.reflect.TypeToken
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.network.entity.resp.ImgEntry
import com.obmeren.ms.notify.act.BasePushActivity
import com.obmeren.ms.ui.widget.BoldTextView

import app.ads.GsonHolder

import transform.RoundedCornerTransform

//锁屏推送
class LockActPushActivity : BasePushActivity() {
    /**
     * Set only in initView from the intent JSON; if that extra is null or empty, the activity
     * finishes before assigning it, so it stays uninitialized.
     */
    private lateinit var ployEntity: ImgEntry

    override fun onDirection(): Int {
        return Gravity.TOP
    }

    override fun isClosePopWindow(): Boolean {
        return false
    }

    override fun getBackgroundColor(): Int? = R.color.transparent

    override fun getContentBackgroundRes(): Int? {
        return null
    }

    override fun getContentViewBind(): ViewBinding {
        // Inflated with no parent, so no parent layout params are applied to the root view.
        val view = layoutInflater.inflate(R.layout.notify_lock_act, null, false)
        // 缺少必需的子视图时抛出
        fun missing(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_cover)
            ?: throw missing(R.id.iv_cover)
        // The logo, content container and clock are only checked for presence and are not kept in
        // the binding. If the layout lacks one, this throws a NullPointerException naming the
        // resource.
        ViewBindings.findChildViewById<ImageView>(view, R.id.iv_logo)
            ?: throw missing(R.id.iv_logo)
        val avatarView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_set)
            ?: throw missing(R.id.iv_set)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.rl_content)
            ?: throw missing(R.id.rl_content)
        ViewBindings.findChildViewById<TextClock>(view, R.id.tv_clock)
            ?: throw missing(R.id.tv_clock)
        val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_date_today)
            ?: throw missing(R.id.tv_date_today)
        val subtitleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_desc)
            ?: throw missing(R.id.tv_desc)
        val boldText = ViewBindings.findChildViewById<BoldTextView>(view, R.id.tv_title)
            ?: throw missing(R.id.tv_title)
        val bodyText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_type_name)
            ?: throw missing(R.id.tv_type_name)
        val captionText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_close)
            ?: throw missing(R.id.tv_view_close)
        val footerText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_desc)
            ?: throw missing(R.id.tv_view_desc)
        // The root is cast to ConstraintLayout, so the layout's root element must be one, or this
        // throws ClassCastException.
        mViewBind = ProfileCardBinding2(
            view as ConstraintLayout, imageView, avatarView, titleText,
            subtitleText, boldText, bodyText, captionText, footerText
        )
        return mViewBind
    }

    override fun initView() {
        // Formats the current time as a four-digit year, then two-digit month and day separated by
        // slashes, followed by the full weekday name.
        val today = DateUtils.formatTime(Clock2.now(), "yyyy/MM/dd EEEE")
        mViewBind.titleText.text = today
        // The avatar passes true to goto, while the cover image and the footer text call it with
        // its default argument.
        mViewBind.avatarView.setOnDebounceClickListener {
            goto(true)
        }
        mViewBind.captionText.setOnDebounceClickListener {
            // Records the close choice in CacheControl before finishAc ends the screen.
            CacheControl.setClickCloseLockAct(true)
            finishAc()
        }
        mViewBind.footerText.setOnDebounceClickListener {
            goto()
        }
        mViewBind.imageView.setOnDebounceClickListener {
            goto()
        }
        val json = intent.getStringExtra("KEY_PUSH_CONTENT")
        Logger.debug("LockActPushActivity json:$json", "ScanNotifyPush")
        // TextUtils.isEmpty treats a null extra the same as an empty string.
        if (TextUtils.isEmpty(json)) {
            finish()
            return
        }
        // The TypeToken gives Gson the ImgEntry type; malformed JSON makes fromJson throw
        // JsonSyntaxException instead of returning.
        ployEntity = GsonHolder.getGson().fromJson(json, object : TypeToken<ImgEntry>() {}.type)
        val title = ployEntity.name
        mViewBind.boldText.text = title
        val content = ployEntity.content
        mViewBind.subtitleText.text = content
        // The label is found in two steps: type_param is mapped to an entrance key, and that key
        // is mapped to its title.
        mViewBind.bodyText.text = EntranceConfig.getTitle(EntranceConfig.getEntranceKey(ployEntity.type_param))
        //圆角
        val radius = DpUtils.dpToPx(this, 16)
        // The corner radius is 16 dp converted to pixels for this screen and passed to
        // RoundedCornerTransform as a float.
        val options = RequestOptions()
            .transform(RoundedCornerTransform(radius.toFloat()))
        Glide.with(mViewBind.imageView).load(ployEntity.img_url).apply(options).into(mViewBind.imageView)
    }

    /**
     * Built in getContentViewBind; initView reads it, so any access before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBind: ProfileCardBinding2
}
