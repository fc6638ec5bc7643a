/*
 * Lets the user pick a QR code style template for the Barcode passed in the intent. onCreate reads
 * the extras, builds RecyclerListBinding by hand and fills a two-column grid. The list comes from
 * cached JSON when it is under a day old, or else from AppClient on an IO coroutine, which also
 * stores the new JSON and time in CacheControl. setData and onError both hop to the UI thread.
 * Confirm writes the chosen template's id into barcode.styleTemplateId and saves it through
 * saveBarcodeCoroutine, and back presses go through OnBackPressedHandler.
 */
package com.obmeren.ms.ui.qrcodestyle

import analytics.EventReport
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.model.Barcode
import com.obmeren.ms.model.schema.getCreateItemType
import com.obmeren.ms.network.entity.resp.QrcodeStyleTemplate
import com.tencent.mmkv.MMKV
import app.create.SchemaCategory
import app.binding.RecyclerListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.qrcodestyle.TemplateAdapter
import app.ui.qrcodestyle.LoadMoreState
import app.ui.qrcodestyle.OnBackPressedHandler
import app.ui.qrcodestyle.saveBarcodeCoroutine
import app.ui.view.AppScope
import app.ui.view.setOnDebounceClickListener

class QrcodeStyleTemplateActivity : BaseActivity() {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: RecyclerListBinding

    var isHistory = false

    /**
     * Holds the first loaded template after setData, then the template picked at confirm;
     * selectedTemplate reads and writes it.
     */
    private var template: QrcodeStyleTemplate? = null

    /** The template currently chosen (the one the list shows as selected). */
    var selectedTemplate: QrcodeStyleTemplate?
        get() = template
        set(value) { template = value }
    var barcode: Barcode? = null

    /**
     * Stays null until setData runs, so tapping confirm before the list loads only shows the
     * toast.
     */
    var listAdapter: TemplateAdapter? = null

    /** The template list's paging state. */
    val loadMoreView by lazy { LoadMoreState(this) }

    /** Every template loaded so far, page by page. */
    private val totalTemplates = arrayListOf<QrcodeStyleTemplate>()

    /**
     * Returns the live list itself, so callers see and change the same instance.
     */
    fun getTotalTemplates(): ArrayList<QrcodeStyleTemplate> = totalTemplates

    /**
     * When true, the opening event in onCreate is not logged.
     */
    var isFromResult: Boolean = false

    /**
     * Logs nothing without a barcode. Otherwise it sends Classify and Function, each empty when
     * the lookup or type is null, plus s when it is given.
     */
    private fun trackEvent(eventName: String, s: Pair<String, String>?) {
        val barcode = this.barcode ?: return
        val createItemType = barcode.schema.getCreateItemType()
        if (s != null) {
            EventReport.logEvent(
                eventName,
                Pair("Classify", SchemaCategory.lookup(createItemType)?.classify ?: ""),
                Pair("Function", createItemType?.name ?: ""),
                s,
            )
        } else {
            EventReport.logEvent(
                eventName,
                Pair("Classify", SchemaCategory.lookup(createItemType)?.classify ?: ""),
                Pair("Function", createItemType?.name ?: ""),
            )
        }
    }

    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isHistory = intent.getBooleanExtra("key_is_history", false)
        barcode = intent?.getSerializableExtra("key_code") as? Barcode
        isFromResult = intent.getBooleanExtra("fromResult", false)

        val view = layoutInflater.inflate(R.layout.activity_qrcode_style_template, null, false)
        val ivBack = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_back))
        // This view and rl_header are only checked for presence; their results are not kept.
        ViewBindings.findChildViewById<ImageView>(view, R.id.iv_scan_fail)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_scan_fail))
        val llBottomConfirm = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_bottom_confirm)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_bottom_confirm))
        val llFailContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_fail_container)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_fail_container))
        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_header)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rl_header))
        val rvList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_list)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_list))
        val tvConfirm = ViewBindings.findChildViewById<TextView>(view, R.id.tv_confirm)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_confirm))
        // The root must be a RelativeLayout or this cast throws.
        binding = RecyclerListBinding(view as RelativeLayout, ivBack, llBottomConfirm, llFailContainer, rvList, tvConfirm)
        // This runs before the null check below, but trackEvent itself returns early when barcode
        // is null.
        if (!isFromResult) trackEvent("cj_xzys_zs", null)
        setContentView(binding.root)

        // Without a barcode there is nothing to style, so the screen closes before any loading
        // starts.
        if (barcode == null) {
            finish()
            return
        }

        // Called both from the main thread and from IO coroutines, so all view work is posted with
        // runOnUiThread. An empty list leaves template null and closes the screen.
        val setData: (ArrayList<QrcodeStyleTemplate>) -> Unit = { list ->
            runOnUiThread {
                val first = list.firstOrNull()
                template = first
                if (first == null) {
                    finish()
                    return@runOnUiThread
                }

                // The first template is preselected so confirm works without a tap.
                listAdapter = TemplateAdapter(list).also { it.selectedTemplate = first }

                binding.rvList.layoutManager = GridLayoutManager(this, 2)
                binding.rvList.adapter = listAdapter
            }
        }

        // Swaps the list for the failure view; the stack trace prints on the calling thread.
        val onError: (Exception) -> Unit = { error ->
            runOnUiThread {
                binding.llFailContainer.visibility = View.VISIBLE
                binding.rvList.visibility = View.GONE
            }
            error.printStackTrace()
        }

        val scope: CoroutineScope = lifecycleScope ?: AppScope

        // 先从缓存获取
        val cacheList = CacheControl.qrcodeStyleTemplateData
        // 缓存已处理（成功读取或已重新请求）时不再发起请求
        var isHandled = false

        // Example of the age check: if the stored time cannot be read, lastTime is 0, the age
        // equals the current epoch millis, and the list is fetched again.
        if (cacheList.isNotEmpty()) {
            val currentTime = System.currentTimeMillis()
            val lastTime = try {
                val mmkv: MMKV = MMKV.defaultMMKV()
                mmkv.decodeLong("key_qrcode_style_template_last_time")
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }

            // 24*60*60*1000 is 86,400,000 ms and fits in an Int. A cache saved 23 hours ago is
            // used; one saved 25 hours ago is refetched.
            if (currentTime - lastTime < 24 * 60 * 60 * 1000) {
                try {
                    // The anonymous TypeToken keeps the generic element type, which Gson needs to
                    // build QrcodeStyleTemplate objects.
                    val type = object : TypeToken<ArrayList<QrcodeStyleTemplate>>() {}.type
                    val data: ArrayList<QrcodeStyleTemplate> = Gson().fromJson(cacheList, type)
                    setData(data)
                } catch (e: Exception) {
                    // Unparseable cache is cleared, both data and time, before refetching, so a
                    // bad entry is not read again.
                    CacheControl.qrcodeStyleTemplateData = ""
                    CacheControl.qrcodeStyleTemplateLastTime = 0L
                    scope.launch(Dispatchers.IO) {
                        try {
                            val data = AppClient.getQrcodeStyleTemplateList()
                            CacheControl.qrcodeStyleTemplateData = data
                            CacheControl.qrcodeStyleTemplateLastTime = System.currentTimeMillis()
                            setData(ArrayList(AppClient.findQrcodeStyleTemplateById(data)))
                        } catch (e: Exception) {
                            onError(e)
                        }
                    }
                }
                // Set even after a parse failure, because the refetch is already running and the
                // block below must not start a second one.
                isHandled = true
            }
        }

        // Reached when the cache is empty or at least a day old.
        if (!isHandled) {
            scope.launch(Dispatchers.IO) {
                try {
                    val data = AppClient.getQrcodeStyleTemplateList()
                    CacheControl.qrcodeStyleTemplateData = data
                    CacheControl.qrcodeStyleTemplateLastTime = System.currentTimeMillis()
                    setData(ArrayList(AppClient.findQrcodeStyleTemplateById(data)))
                } catch (e: Exception) {
                    onError(e)
                }
            }
        }

        // The same callback serves the system back gesture and the back icon.
        val backCb = onBackPressedDispatcher.addCallback(onBackPressed = OnBackPressedHandler(this))

        binding.ivBack.setOnDebounceClickListener {
            backCb.handleOnBackPressed()
        }

        binding.tvConfirm.setOnClickListener {
            val select = listAdapter?.selectedTemplate
            if (select == null) {
                Toast.makeText(this, "Please select the function first", Toast.LENGTH_SHORT)
                    .show()
            } else {
                template = select
                // The id goes into the barcode before the save, which runs off the main thread.
                barcode?.styleTemplateId = select.id
                lifecycleScope.launch(Dispatchers.IO) { saveBarcodeCoroutine(this@QrcodeStyleTemplateActivity) }
            }
        }
    }
}
