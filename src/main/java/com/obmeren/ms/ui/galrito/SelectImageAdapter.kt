/*
 * Keeps a two-slot picker of chosen image paths for a RecyclerView. addImage fills the first empty
 * slot, each bound row decodes its file into a thumbnail and offers a delete button, and
 * getSelectedPaths reads the chosen paths back in slot order. The caller fills the public items
 * list before use, and it needs at least two entries, because addImage and the delete handler
 * index slots 0 and 1 directly. Deleting pulls slot 1 forward into slot 0, so a remaining image
 * stays in the first slot, and addImage and delete clicks both redraw the whole list.
 */
package com.obmeren.ms.ui.galrito

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.view.setOnDebounceClickListener
import com.healthapplines.scanner.ai.R

/**
 * 已选图片列表适配器
 **/
class SelectImageAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Host callbacks: onItemClick fires only for a selected slot, and onDelete fires after a
     * delete click has already updated items and redrawn the list.
     */
    interface OnItemActionListener {
        fun onItemClick(position: Int, item: SelectItem)
        fun onDelete()
    }

    var itemListener: OnItemActionListener? = null
    /**
     * Rows come straight from this list, and getItemCount reports its size, so the caller decides
     * how many slots exist.
     */
    val items = ArrayList<SelectItem>()

    class SelectItem() {
        var isSelect = false
        var path = ""

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SelectItem) return false
            if (isSelect != other.isSelect) return false
            if (path != other.path) return false
            return true
        }

        // Both equals and hashCode use the two mutable fields, so an item's hash changes whenever
        // either is set; for example, a selected item hashes to 31 + path.hashCode().
        override fun hashCode(): Int {
            var result = if (isSelect) 1 else 0
            result = 31 * result + path.hashCode()
            return result
        }

        override fun toString(): String {
            return "SelectItemBean(isSelect=$isSelect, path=$path)"
        }

    }

    /**
     * 添加图片 优先添加到第一个未选中的位置 第二个已选中时不添加
     */
    fun addImage(path: String) {
        // Slot 0 is always filled before slot 1, so a selected slot 1 means both slots are full;
        // the new path is then dropped and nothing is redrawn.
        if (items[1].isSelect) {
            return
        }
        var item: SelectItem
        if (!items[0].isSelect) {
            item = items[0]
            items[0].isSelect = true
        } else if (!items[1].isSelect) {
            item = items[1]
            items[1].isSelect = true
        } else {
            notifyDataSetChanged()
            return
        }
        item.path = path
        notifyDataSetChanged()
    }

    /**
     * 获取选中的
     */
    fun getSelectedPaths(): ArrayList<String> {
        // Only items that are selected and have a non-empty path are returned, in list order; for
        // example, slot 0 selected with "a.jpg" and slot 1 empty gives ["a.jpg"].
        val result = arrayListOf<String>()
        items.forEach {
            if (it.isSelect && it.path.isNotEmpty())
                result.add(it.path)
        }
        return result
    }

    class SelectImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectIcon: ImageView
        val unselectView: View
        val deleteIcon: ImageView

        init {
            selectIcon = itemView.findViewById(R.id.iv_select)
            unselectView = itemView.findViewById(R.id.view_unselect)
            deleteIcon = itemView.findViewById(R.id.iv_delete)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val dataBinding = LayoutInflater.from(parent.context).inflate(
            R.layout.item_scan_plant_select_img,
            parent,
            false
        )
        return SelectImageViewHolder(dataBinding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val bingHolder = holder as SelectImageViewHolder
        val bean = items[position]
        // A selected slot shows its thumbnail and delete icon, and an empty slot shows only the
        // placeholder view.
        bingHolder.selectIcon.isVisible = bean.isSelect
        bingHolder.unselectView.isVisible = !bean.isSelect
        bingHolder.deleteIcon.isVisible = bean.isSelect
        var sourceBitmap: Bitmap? = null
        if (bean.isSelect) {
            // decodeFile returns null when the file can't be decoded. Empty slots also pass null,
            // so a recycled holder never keeps a stale thumbnail.
            sourceBitmap = BitmapFactory.decodeFile(bean.path)
        }
        bingHolder.selectIcon.setImageBitmap(sourceBitmap)
        bingHolder.deleteIcon.setOnDebounceClickListener {
            // The position is captured at bind time. Deleting slot 1 just empties it. Deleting
            // slot 0 copies slot 1's path forward when slot 1 is selected and then empties slot 1;
            // otherwise slot 0 is marked unselected. Any other position changes nothing, but the
            // list is still redrawn and onDelete still fires.
            when (position) {
                1 -> {
                    items[position].isSelect = false
                    items[position].path = ""
                }

                0 -> {
                    if (items[1].isSelect) {
                        items[position].path = items[1].path
                        items[1].isSelect = false
                        items[1].path = ""
                    } else {
                        items[position].isSelect = false
                        items[1].path = ""
                    }
                }


            }
            notifyDataSetChanged()
            itemListener?.onDelete()
        }
        bingHolder.itemView.setOnDebounceClickListener {
            // Clicks on an empty slot are ignored.
            if (bean.isSelect) {
                itemListener?.onItemClick(position, bean)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
