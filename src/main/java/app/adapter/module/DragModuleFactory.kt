/*
 * Companion factory that builds an ItemDragModule, with its drag touch helper, for a given
 * adapter.
 */
package app.adapter.module

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * DESC: 功能模块 - 底层接口
 */
@Suppress("MemberVisibilityCanBePrivate")
internal interface DragModuleFactory {

    companion object {
        fun createDragModule(baseQuickAdapter: BaseQuickAdapter<*, *>) = ItemDragModule(baseQuickAdapter)

    }

}
