/*
 * Companion factory that wraps a given adapter in a new AdapterModule; each call builds a fresh
 * instance.
 */
package app.adapter.module

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 适配器模块 - 底层接口
 */
@Suppress("MemberVisibilityCanBePrivate")
internal interface AdapterModuleFactory {

    companion object {
        fun createAdapterModule(baseQuickAdapter: BaseQuickAdapter<*, *>) = AdapterModule(baseQuickAdapter)

    }

}
