/*
 * Holds a ConstraintLayout card root and its ShapeableImageView. Both come from the constructor
 * unchanged and getRoot returns the root, so any other child must be looked up from rootView.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * 带形状的图片卡片Binding
 */
public final class ShapedImageCardBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout rootView;
    
    @NonNull
    public final ShapeableImageView shapeImage;
    
    // 文本视图只作为参数传入，不保存为字段
    public ShapedImageCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView shapeImage,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText,
            @NonNull TextView fourthText) {
        this.rootView = rootView;
        this.shapeImage = shapeImage;
    }
    
    /**
     * Returns the root passed to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
