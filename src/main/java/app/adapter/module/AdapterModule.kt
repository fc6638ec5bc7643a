package app.adapter.module

import adapter.BaseQuickAdapter

/**
 * Adapter 功能模块
 */
internal class AdapterModule(adapter: BaseQuickAdapter<*, *>)
