/*
 * Shows a "hot news" list for the HotNewsList source, loaded through NewsRecommendPresenter. The
 * result decides whether the list or the empty-state panel is visible. The RecyclerView is set up
 * lazily, only when the first non-empty result arrives, so binding must already be assigned in
 * onCreate before any callback touches the adapter.
 */
package com.obmeren.ms.ui.news

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.news.ui.NewsAdapter
import base.BaseActivity
import app.binding.ListPanelBinding
import app.ui.view.setOnDebounceClickListener
import app.util2.handleStatusBarPadding

class HotNewsActivity : BaseActivity() {

    override fun isVersionUpdateScreen(): Boolean = true

    override fun initViews() {

    }

    lateinit var binding: ListPanelBinding

    /**
     * Building the adapter also attaches it, with a linear layout manager and the item-click
     * handler, to binding.listView, so reading value before binding is set would fail.
     */
    val adapter: Lazy<NewsAdapter> = lazy {
        NewsAdapter().apply {
            LinearLayoutManager(this@HotNewsActivity).also {
                binding.listView.layoutManager = it
                binding.listView.adapter = this
                itemClickListener = NewsItemClickHandler(this@HotNewsActivity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        analytics.EventReport.reportMockEvent("HotNewsList_Show")

        val titlePanel = binding.firstLayout
        handleStatusBarPadding(titlePanel)
        binding.iconView.setOnDebounceClickListener {
            finish()
        }

        val source = NewsDetailsActivity.Launcher.NewsSource.HotNewsList
        // The callback can arrive after the screen has closed, so it first checks the activity
        // state before changing any views.
        NewsRecommendPresenter.loadRecommendBySource(source, 0L, true, this) { result ->
            if (isFinishing || isDestroyed) {
                return@loadRecommendBySource
            }
            binding.listView.isVisible = result.isNotEmpty()
            binding.secondLayout.isVisible = result.isEmpty()
            if (result.isNotEmpty()) {
                // The whole result replaces the adapter's data and the list is redrawn completely;
                // an empty result leaves the old data in place and only switches panels.
                adapter.value.apply {
                    data.clear()
                    data.addAll(result)
                    notifyDataSetChanged()
                }
            }
        }
    }

}
