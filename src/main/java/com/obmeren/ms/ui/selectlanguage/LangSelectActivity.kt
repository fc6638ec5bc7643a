package com.obmeren.ms.ui.selectlanguage

import com.obmeren.ms.ad.AdPlacement
import analytics.EventReport
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.MainActivity
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.notify.RetentionPush
import com.tencent.mmkv.MMKV
import app.util2.DpUtils
import app.util2.LocaleUtil
import app.util2.Logger
import databinding.ActivityLanSelectBinding
import decoration.SpaceItemDecoration
import app.ui.view.setOnDebounceClickListener
import app.util2.applyStatusBarTopMargin
import langad.LangSelectAdAction
import langad.LangSelectAdListener
import com.chad.library.adapter.base.BaseQuickAdapter
import app.tracking.ActivityStackManager
import app.util.DensityUtils
import util.DrawableUtils

class LangSelectActivity : BaseActivity() {

    lateinit var binding: ActivityLanSelectBinding

    /**
     * Rows are highlighted by comparing against this value, so changing it needs the adapter to
     * rebind before the highlight moves.
     */
    var selectedLanguage: String = LocaleUtil.getServiceLanguage()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventReport.report("xyh_yyxz_zs")
        // A missing extra counts as "splash"; only an explicit "Me" shows the back arrow.
        val from = intent.getStringExtra("from") ?: "splash"
        binding.apply {
            // from me 样式调整
            if (from == "Me") {
                ivBack.visibility = View.VISIBLE
                tvTitle.setPaddingRelative(0, 0, DpUtils.dpToPx(this@LangSelectActivity, 10), 0)
                ivBack.setOnDebounceClickListener {
                    finish()
                }
                tvTitle.setTextColor(DrawableUtils.getColor(R.color.t1))

            } else {
                tvTitle.setPaddingRelative(
                    DpUtils.dpToPx(
                        this@LangSelectActivity,
                        18
                    ), 0, DpUtils.dpToPx(this@LangSelectActivity, 10), 0
                )
                ivBack.visibility = View.GONE
            }
            if (!ActivityStackManager.containsActivity(MainActivity::class.java.name)) {
                // The retention notification is scheduled only when MainActivity is not in the
                // stack.
                RetentionPush.waitNotify(RetentionPush.Type.Splash)
            }

            // 设置状态栏颜色
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The ARGB literal exceeds Int.MAX_VALUE, so it is written as a Long; toInt() keeps
            // the same 32 bits.
            window.statusBarColor = 0xFFF6F7FA.toInt()

            val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

            BaseActivity.setLightStatusBar(
                this@LangSelectActivity,
                currentNightMode == Configuration.UI_MODE_NIGHT_YES
            )

            tvTitle.applyStatusBarTopMargin()
            recyclerLan.layoutManager = LinearLayoutManager(this@LangSelectActivity)
            recyclerLan.addItemDecoration(
                SpaceItemDecoration(
                    this@LangSelectActivity,
                    DensityUtils.dpToPx(14f, this@LangSelectActivity).toInt(),
                    0
                )
            )
            val adapter = LanguageAdapter()
            recyclerLan.adapter = adapter

            // 当前语言排在第一个，并移除 zh_CN
            val current = LocaleUtil.getServiceLanguage()
            val languages = ArrayList<LocaleUtil.LanguageEntry>()
            // The list is copied so the removals below leave LocaleUtil.languageList untouched.
            val others = ArrayList(LocaleUtil.languageList)
            Logger.d("getLanguageList current:$current")
            var chinese: LocaleUtil.LanguageEntry? = null
            var currentEntry: LocaleUtil.LanguageEntry? = null
            // If several entries match, the last match wins for both variables.
            for (entry in others) {
                if (entry.language == current) {
                    currentEntry = entry
                }
                if (entry.language == "zh_CN") {
                    chinese = entry
                }
            }
            // When current is "zh_CN", chinese and currentEntry are the same entry: it is removed
            // here, the next remove does nothing, and it is still added first. When no entry
            // matches, remove(null) returns false and the list is unchanged.
            others.remove(chinese)
            if (currentEntry != null) {
                others.remove(currentEntry)
                languages.add(currentEntry)
            }
            languages.addAll(others)
            adapter.setList(languages)

            //广告
            AdControl.showNativeAd(
                viewAd.rlAd,
                AdPlacement.Native1,
                "Nt_001",
                LangSelectAdAction(this@LangSelectActivity),
                LangSelectAdListener(this@LangSelectActivity)
            )
            ivConfirm.setOnDebounceClickListener {
                // While the guide overlay is visible, confirm only dismisses it and nothing is
                // saved.
                if (groupGuide.visibility == View.VISIBLE) {
                    tvGuideOk.performClick()
                } else {
                    val action1 = LangSaveAndExit(this@LangSelectActivity)
                    AdControl.checkAndShowInter(
                        this@LangSelectActivity,
                        "Is_008",
                        LanguageSelectCallback(action1)
                    )
                }
            }
            tvGuideOk.setOnClickListener {
                groupGuide.visibility = View.GONE
                //guide 点击
                MMKV.defaultMMKV().encode("key_language_sel_guide", false)
            }

            var showGuide = true
            // The default is true, so a first visit or a failed MMKV read shows the guide.
            try {
                val mmkv: MMKV = MMKV.defaultMMKV()
                showGuide = mmkv.decodeBool("key_language_sel_guide", true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            groupGuide.visibility = if (showGuide) View.VISIBLE else View.GONE
        }
    }

    override fun initViews() {}

    inner class LanguageAdapter :
        BaseQuickAdapter<LocaleUtil.LanguageEntry, BaseViewHolder>(R.layout.item_language, null) {
        override fun convert(holder: BaseViewHolder, item: LocaleUtil.LanguageEntry) {
            holder.setText(R.id.tv_name, item.nameResId)
            // An entry with a null language throws here.
            holder.itemView.isSelected = selectedLanguage == item.language!!
            holder.itemView.setOnDebounceClickListener(
                LangItemClickListener(
                    this@LangSelectActivity,
                    item,
                    this
                )
            )
        }
    }
}
