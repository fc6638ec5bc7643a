/*
 * Companion factory that creates a fresh LoadMoreModule for a given adapter; each call returns a
 * new instance.
 */
package app.adapter.module

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * DESC: 功能模块 - 底层接口
 */
@Suppress("MemberVisibilityCanBePrivate")
internal interface LoadMoreModuleFactory {

    companion object {
        fun createLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>) = LoadMoreModule(baseQuickAdapter)

    }

}
