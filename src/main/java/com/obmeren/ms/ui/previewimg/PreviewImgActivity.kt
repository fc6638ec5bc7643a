/*
 * Shows a list of image strings as swipeable pages, opened through Launcher.start, which passes a
 * copy of the list and a starting index as intent extras. onCreate inflates the layout and builds
 * PagerFrameBinding by hand. It then reads the extras back, gives the list to ImagePreviewAdapter,
 * moves the pager to the starting page and turns the status bar black.
 */
package com.obmeren.ms.ui.previewimg

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import com.healthapplines.scanner.ai.R
import app.binding.PagerFrameBinding
import app.preview.ImagePreviewAdapter

class PreviewImgActivity : BaseActivity() {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    private val images = arrayListOf<String>()
    private var initIndex = DEFAULT_INDEX

    private lateinit var binding: PagerFrameBinding

    object Launcher {
        fun start(
            context: Context,
            initIndex: Int,
            images: ArrayList<String>?
        ) {
            // A null or empty list returns without starting anything, so the activity never opens
            // with no images from here.
            if (images.isNullOrEmpty()) return
            val imgs = arrayListOf<String>()
            imgs.addAll(images)
            val intent = Intent(context, PreviewImgActivity::class.java)
            // The keys "images" and "mInitIndex" must match the ones onCreate reads back.
            intent.putStringArrayListExtra("images", imgs)
            intent.putExtra("mInitIndex", initIndex)
            context.startActivity(intent)
        }
    }

    override fun initViews() {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_preview_img, null, false)
        val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager)
        // A layout without viewPager fails here with the resource name in the message, not later
        // with a bare null access.
        if (pager == null) {
            val resourceName = view.resources.getResourceName(R.id.viewPager)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast requires the layout's root to be a FrameLayout; any other root throws
        // ClassCastException.
        val layout = view as FrameLayout
        binding = PagerFrameBinding(layout, pager)
        setContentView(layout)
        // If the extra is missing, images stays empty and the pager shows no pages.
        intent.getStringArrayListExtra("images")?.let {
            images.clear()
            images.addAll(it)
        }

        initIndex = intent.getIntExtra("mInitIndex", DEFAULT_INDEX)

        //设置适配器
        val adapter = ImagePreviewAdapter(this, images)
        binding.viewPager?.adapter = adapter
        // The adapter is attached first so the pager has items when it moves to initIndex.
        binding.viewPager?.setCurrentItem(initIndex)


        // This flag must be set for statusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.BLACK
    }
}
