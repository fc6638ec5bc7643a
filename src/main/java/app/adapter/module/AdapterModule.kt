package app.adapter.module

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Adapter 功能模块
 */
internal class AdapterModule(adapter: BaseQuickAdapter<*, *>)
