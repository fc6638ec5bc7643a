// Stand-in for SimpleCropView's com.isseiaoki.simplecropview.CropImageView: an image view with a crop frame the user
// drags (move inside it, resize from a corner) and the cropped bitmap of that frame. The app overrides the rotation
// member by the name its build gave it, r(degrees).
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import io.reactivex.Completable;
import io.reactivex.Single;

public class CropImageView extends ImageView {
    private static final int MAX_SIDE = 2048;

    private Bitmap source;
    /** The crop frame in the source bitmap's pixels. */
    private final RectF frame = new RectF();
    private final Matrix imageMatrix = new Matrix();
    private float scale = 1f;
    private float initialFrameScale = 1f;

    private final Paint overlayPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private final float touchRadius;

    private static final int NONE = 0, MOVE = 1, LEFT_TOP = 2, RIGHT_TOP = 3, LEFT_BOTTOM = 4, RIGHT_BOTTOM = 5;
    private int touchMode = NONE;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 7f * density;
        touchRadius = 24f * density;
        overlayPaint.setColor(0xAA000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2f * density);
        handlePaint.setColor(Color.WHITE);
        setScaleType(ScaleType.MATRIX);
    }

    /** Share of the image the first frame covers (0.01 to 1); any other value means the whole image. */
    public void setInitialFrameScale(float initialScale) {
        initialFrameScale = initialScale >= 0.01f && initialScale <= 1f ? initialScale : 1f;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        super.setImageBitmap(bitmap);
        resetFrame();
        layoutImage();
    }

    private void resetFrame() {
        if (source == null) {
            frame.setEmpty();
            return;
        }
        float w = source.getWidth() * initialFrameScale;
        float h = source.getHeight() * initialFrameScale;
        float left = (source.getWidth() - w) / 2f;
        float top = (source.getHeight() - h) / 2f;
        frame.set(left, top, left + w, top + h);
    }

    private void layoutImage() {
        if (source == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float availW = getWidth() - getPaddingLeft() - getPaddingRight();
        float availH = getHeight() - getPaddingTop() - getPaddingBottom();
        scale = Math.min(availW / source.getWidth(), availH / source.getHeight());
        float dx = getPaddingLeft() + (availW - source.getWidth() * scale) / 2f;
        float dy = getPaddingTop() + (availH - source.getHeight() * scale) / 2f;
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    private RectF frameOnView() {
        RectF onView = new RectF();
        imageMatrix.mapRect(onView, frame);
        return onView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null || frame.isEmpty()) {
            return;
        }
        RectF f = frameOnView();
        canvas.drawRect(0, 0, getWidth(), f.top, overlayPaint);
        canvas.drawRect(0, f.bottom, getWidth(), getHeight(), overlayPaint);
        canvas.drawRect(0, f.top, f.left, f.bottom, overlayPaint);
        canvas.drawRect(f.right, f.top, getWidth(), f.bottom, overlayPaint);
        canvas.drawRect(f, framePaint);
        canvas.drawCircle(f.left, f.top, handleRadius, handlePaint);
        canvas.drawCircle(f.right, f.top, handleRadius, handlePaint);
        canvas.drawCircle(f.left, f.bottom, handleRadius, handlePaint);
        canvas.drawCircle(f.right, f.bottom, handleRadius, handlePaint);
    }

    private static boolean near(float x, float y, float px, float py, float radius) {
        float dx = x - px;
        float dy = y - py;
        return dx * dx + dy * dy <= radius * radius;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null || frame.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                RectF f = frameOnView();
                if (near(x, y, f.left, f.top, touchRadius)) {
                    touchMode = LEFT_TOP;
                } else if (near(x, y, f.right, f.top, touchRadius)) {
                    touchMode = RIGHT_TOP;
                } else if (near(x, y, f.left, f.bottom, touchRadius)) {
                    touchMode = LEFT_BOTTOM;
                } else if (near(x, y, f.right, f.bottom, touchRadius)) {
                    touchMode = RIGHT_BOTTOM;
                } else if (f.contains(x, y)) {
                    touchMode = MOVE;
                } else {
                    touchMode = NONE;
                }
                lastX = x;
                lastY = y;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(touchMode != NONE);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = (x - lastX) / scale;
                float dy = (y - lastY) / scale;
                lastX = x;
                lastY = y;
                moveFrame(dx, dy);
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = NONE;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * Only the four corners resize the frame here, so any aspect ratio is allowed, whereas
     * SimpleCropView's CropImageView keeps the frame to its crop mode, which can fix a ratio such
     * as square.
     */
    private void moveFrame(float dx, float dy) {
        float maxW = source.getWidth();
        float maxH = source.getHeight();
        float min = Math.min(touchRadius * 2f / scale, Math.min(maxW, maxH));
        switch (touchMode) {
            case MOVE: {
                float ox = Math.max(-frame.left, Math.min(dx, maxW - frame.right));
                float oy = Math.max(-frame.top, Math.min(dy, maxH - frame.bottom));
                frame.offset(ox, oy);
                break;
            }
            case LEFT_TOP:
                frame.left = clamp(frame.left + dx, 0f, frame.right - min);
                frame.top = clamp(frame.top + dy, 0f, frame.bottom - min);
                break;
            case RIGHT_TOP:
                frame.right = clamp(frame.right + dx, frame.left + min, maxW);
                frame.top = clamp(frame.top + dy, 0f, frame.bottom - min);
                break;
            case LEFT_BOTTOM:
                frame.left = clamp(frame.left + dx, 0f, frame.right - min);
                frame.bottom = clamp(frame.bottom + dy, frame.top + min, maxH);
                break;
            case RIGHT_BOTTOM:
                frame.right = clamp(frame.right + dx, frame.left + min, maxW);
                frame.bottom = clamp(frame.bottom + dy, frame.top + min, maxH);
                break;
            default:
                break;
        }
    }

    private static float clamp(float value, float low, float high) {
        return Math.max(low, Math.min(value, high));
    }

    /** Turns the image by the given degrees (clockwise); the frame starts again on the turned image. */
    public void r(int degrees) {
        if (source == null) {
            return;
        }
        Matrix rotation = new Matrix();
        rotation.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), rotation, true));
    }

    /** The part of the image inside the crop frame. */
    public Single<Bitmap> cropAsSingle() {
        return Single.fromCallable(() -> {
            Bitmap bitmap = source;
            if (bitmap == null) {
                throw new IllegalStateException("No image loaded");
            }
            int left = Math.max(0, Math.round(frame.left));
            int top = Math.max(0, Math.round(frame.top));
            int right = Math.min(bitmap.getWidth(), Math.round(frame.right));
            int bottom = Math.min(bitmap.getHeight(), Math.round(frame.bottom));
            return Bitmap.createBitmap(bitmap, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
        });
    }

    public LoadRequest load(Uri uri) {
        return new LoadRequest(this, uri);
    }

    /** Loads an image from a Uri (sampled down so its longer side is at most 2048 px) into the view. */
    public static class LoadRequest {
        private final CropImageView view;
        private final Uri uri;

        LoadRequest(CropImageView view, Uri uri) {
            this.view = view;
            this.uri = uri;
        }

        public Completable executeAsCompletable() {
            return Completable.create(emitter -> {
                Bitmap bitmap = decode(view.getContext(), uri);
                view.post(() -> {
                    view.setImageBitmap(bitmap);
                    emitter.onComplete();
                });
            });
        }

        static Bitmap decode(Context context, Uri uri) throws IOException {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                throw new IOException("Cannot decode " + uri);
            }
            return bitmap;
        }
    }
}
