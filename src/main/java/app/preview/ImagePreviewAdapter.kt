/*
 * Shows a list of image file paths as numbered pages in a RecyclerView. Glide loads each image,
 * and the adapter reads the shared imagePaths list directly, so the list's size sets the item
 * count and each bound position indexes into it.
 */
package app.preview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.view.setOnDebounceClickListener
import com.bumptech.glide.Glide
import com.healthapplines.scanner.ai.R

/**
 * Holds the caller's list by reference, so changes to it appear only after the adapter is notified
 * of them.
 */
class ImagePreviewAdapter(
    val context: Context,
    val imagePaths: ArrayList<String>
) : RecyclerView.Adapter<ImagePreviewAdapter.ImageViewHolder>() {

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val pageIndexView: TextView = itemView.findViewById(R.id.tv_page_index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_preview_img, parent, false)
        return ImageViewHolder(view)
    }

    override fun getItemCount(): Int = imagePaths.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val imagePath = imagePaths[position]
        Glide.with(context)
            .load(imagePath)
            .into(holder.imageView)

        // Positions start at zero, so the first page is labelled 1 and position 4 is labelled 5.
        holder.pageIndexView.text = (position + 1).toString()

        holder.itemView.setOnDebounceClickListener {

        }
    }
}
