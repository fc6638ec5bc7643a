/*
 * Glide bitmap transformation that shrinks the source by the sampling factor and then blurs the
 * small copy with RenderScript. If RenderScript throws RSRuntimeException, it falls back to a
 * stack blur written in plain Java. Radius and sampling are read from the BlurTransformation
 * subclass. The output size is always the source size divided by sampling; the requested size is
 * only validated. The software blur makes a horizontal pass from pixels into per-channel arrays,
 * then a vertical pass back into pixels. Each pass keeps a circular window of pixels and running
 * sums, so each pixel costs constant work.
 */
package blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.lang.reflect.Array;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * transform casts this to BlurTransformation, so any other subclass fails there with
 * ClassCastException.
 */
public abstract class BaseBlurTransformation implements Transformation<Bitmap> {
    @NonNull
    @Override
    public final Resource transform(@NonNull Context context, @NonNull Resource resource, int outWidth, int outHeight) {
        // Glide's check accepts positive sizes or Target.SIZE_ORIGINAL. After this, the two values
        // do not set the output size.
        if(!Util.isValidDimensions(outWidth, outHeight))
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");

        // The output bitmap comes from Glide's shared pool and is later wrapped with this same
        // pool, so Glide can recycle it.
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap sourceBitmap = (Bitmap) resource.get();
        if (outWidth == Integer.MIN_VALUE) {
            sourceBitmap.getWidth();
        }
        if (outHeight == Integer.MIN_VALUE) {
            sourceBitmap.getHeight();
        }
        Context applicationContext = context.getApplicationContext();
        BlurTransformation transformation = (BlurTransformation) this;
        int radius = transformation.radius;
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        int sampling = transformation.sampling;
        // Integer division sets the shrunken size: a 1000x600 source with sampling 4 gives
        // 250x150. Sampling must be at least 1, because zero makes this division throw
        // ArithmeticException.
        Bitmap bitmap = bitmapPool.get(width / sampling, height / sampling, Bitmap.Config.ARGB_8888);
        // Copying the density makes the smaller bitmap report the same density as the source.
        bitmap.setDensity(sourceBitmap.getDensity());
        Canvas canvas = new Canvas(bitmap);
        float scale = 1.0F / sampling;
        // With scale 1/sampling (0.25 for sampling 4), drawing the full source at the origin
        // exactly fills the smaller bitmap.
        canvas.scale(scale, scale);
        Paint paint = new Paint();
        // Flag 2 is Paint.FILTER_BITMAP_FLAG, so the source is filtered while it is shrunk.
        paint.setFlags(2);
        canvas.drawBitmap(sourceBitmap, 0.0F, 0.0F, paint);
        try {
            // Only RSRuntimeException leads to the software path below; any other exception
            // propagates out of transform.
            RSBlur.blur(applicationContext, bitmap, radius);
        } catch (RSRuntimeException exception) {
            // RenderScript failed: blur the pixels in software with a stack blur
            if (radius < 1) {
                // With no positive radius nothing is blurred, and Glide's BitmapResource.obtain
                // then receives null and returns null.
                bitmap = null;
            } else {
                int scaledWidth = bitmap.getWidth();
                int scaledHeight = bitmap.getHeight();
                int pixelCount = scaledWidth * scaledHeight;
                // Holds ARGB ints row by row; the vertical pass writes its results back here
                // before setPixels.
                int[] pixels = new int[pixelCount];
                bitmap.getPixels(pixels, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight);
                int maxX = scaledWidth - 1;
                int maxY = scaledHeight - 1;
                // The window holds radius taps on each side plus the centre: 51 slots for radius
                // 25.
                int kernelSize = radius + radius + 1;
                int[] reds = new int[pixelCount];
                int[] greens = new int[pixelCount];
                int[] blues = new int[pixelCount];
                // edgeIndex is reused by both passes, so it is sized for the longer side.
                int[] edgeIndex = new int[Math.max(scaledWidth, scaledHeight)];
                int halfKernel = kernelSize + 1 >> 1;
                // A tap at distance d weighs radius+1-d, and these weights sum to (radius+1)^2,
                // which equals halfKernel squared. For radius 25 that is 676. A weighted sum is
                // then at most 255*676, which stays below tableSize 173056, so divideTable[sum]
                // gives the average without a division per pixel.
                int divisor = halfKernel * halfKernel;
                int tableSize = divisor * 256;
                int[] divideTable = new int[tableSize];
                for (int tableIndex = 0; tableIndex < tableSize; tableIndex++) {
                    divideTable[tableIndex] = tableIndex / divisor;
                }
                int[] stackDimensions = new int[2];
                stackDimensions[1] = 3;
                stackDimensions[0] = kernelSize;
                // Same as new int[kernelSize][3]: one red, green, blue triple per window slot,
                // used as a circular buffer.
                int[][] stack = (int[][]) Array.newInstance(int.class, stackDimensions);
                int radiusPlusOne = radius + 1;
                // writeIndex walks pixels and the channel arrays row-major through the horizontal
                // pass; rowOffset is the index of the current row's first pixel.
                int writeIndex = 0;
                int rowOffset = 0;
                for (int y = 0; y < scaledHeight; y++) {
                    int greenSum = 0;
                    int blueSum = 0;
                    int redOutSum = 0;
                    int greenOutSum = 0;
                    int blueOutSum = 0;
                    int redInSum = 0;
                    int greenInSum = 0;
                    int blueInSum = 0;
                    int redSum = 0;
                    // Seeds the window for x = 0, clamping offsets to the row's first or last
                    // pixel so that edge pixels repeat. Offsets up to 0 go into the out sums and
                    // positive offsets into the in sums. With radius 1 and a row whose red values
                    // are 10, 20, the taps 10, 10, 20 with weights 1, 2, 1 give redSum 50, out 20
                    // and in 20. The table maps 50 to 50/4 = 12.
                    for (int offset = -radius; offset <= radius; offset++) {
                        int pixel = pixels[Math.min(maxX, Math.max(offset, 0)) + writeIndex];
                        int[] entry = stack[offset + radius];
                        entry[0] = (pixel & 0xff0000) >> 16;
                        entry[1] = (pixel & 0xff00) >> 8;
                        entry[2] = pixel & 0xff;
                        int weight = radiusPlusOne - Math.abs(offset);
                        int red = entry[0];
                        redSum = red * weight + redSum;
                        int green = entry[1];
                        greenSum = green * weight + greenSum;
                        int blue = entry[2];
                        blueSum = weight * blue + blueSum;
                        if (offset > 0) {
                            redInSum += red;
                            greenInSum += green;
                            blueInSum += blue;
                        } else {
                            redOutSum += red;
                            greenOutSum += green;
                            blueOutSum += blue;
                        }
                    }
                    // stackPointer is the slot of the window centre, which starts at slot radius.
                    int stackPointer = radius;
                    for (int x = 0; x < scaledWidth; x++) {
                        reds[writeIndex] = divideTable[redSum];
                        greens[writeIndex] = divideTable[greenSum];
                        blues[writeIndex] = divideTable[blueSum];
                        // Moving the window right lowers the weight of every tap at or left of the
                        // centre by one, which subtracting the out sum does.
                        int redBase = redSum - redOutSum;
                        int greenBase = greenSum - greenOutSum;
                        int blueBase = blueSum - blueOutSum;
                        // This expression picks the leftmost, oldest tap: with the centre at slot
                        // radius it gives slot 0. Adding kernelSize keeps the value non-negative
                        // before the modulus. That slot leaves the out sum and is refilled with
                        // the incoming pixel.
                        int[] entry = stack[(stackPointer - radius + kernelSize) % kernelSize];
                        int redOutBase = redOutSum - entry[0];
                        int greenOutBase = greenOutSum - entry[1];
                        int blueOutBase = blueOutSum - entry[2];
                        if (y == 0) {
                            // The incoming column is x+radius+1, clamped to maxX. It depends only
                            // on x, so it is computed in row 0 and reused for every later row.
                            edgeIndex[x] = Math.min(x + radius + 1, maxX);
                        }
                        int pixel = pixels[rowOffset + edgeIndex[x]];
                        int red = entry[0] = (pixel & 0xff0000) >> 16;
                        int green = entry[1] = (pixel & 0xff00) >> 8;
                        int blue = entry[2] = pixel & 0xff;
                        int redIn = redInSum + red;
                        int greenIn = greenInSum + green;
                        int blueIn = blueInSum + blue;
                        // Adding the in sum, which now includes the new pixel, raises each tap
                        // right of the centre by one weight; the new pixel enters with weight 1.
                        redSum = redBase + redIn;
                        greenSum = greenBase + greenIn;
                        blueSum = blueBase + blueIn;
                        stackPointer++;
                        // After the centre advances, the new centre moves from the in sums to the
                        // out sums, keeping the split that the next step relies on.
                        stackPointer %= kernelSize;
                        int[] current = stack[stackPointer % kernelSize];
                        int currentRed = current[0];
                        redOutSum = redOutBase + currentRed;
                        int currentGreen = current[1];
                        greenOutSum = greenOutBase + currentGreen;
                        int currentBlue = current[2];
                        blueOutSum = blueOutBase + currentBlue;
                        redInSum = redIn - currentRed;
                        greenInSum = greenIn - currentGreen;
                        blueInSum = blueIn - currentBlue;
                        writeIndex++;
                    }
                    // writeIndex has already advanced by one row inside the loop; rowOffset now
                    // catches up with it.
                    rowOffset += scaledWidth;
                }
                // The vertical pass reads the horizontally blurred channel arrays column by column
                // and writes the finished colour into pixels.
                for (int x = 0; x < scaledWidth; x++) {
                    int offset = -radius;
                    // rowStart is the tap's row times the width. Math.max clamps rows above the
                    // top to row 0, and rowStart stops advancing at maxY, so taps below the bottom
                    // reuse the last row.
                    int rowStart = offset * scaledWidth;
                    int redSum = 0;
                    int blueSum = 0;
                    int redOutSum = 0;
                    int blueOutSum = 0;
                    int redInSum = 0;
                    int greenInSum = 0;
                    int blueInSum = 0;
                    int greenOutSum = 0;
                    int greenSum = 0;
                    for (; offset <= radius; offset++) {
                        int sourceIndex = Math.max(0, rowStart) + x;
                        int[] entry = stack[offset + radius];
                        entry[0] = reds[sourceIndex];
                        entry[1] = greens[sourceIndex];
                        entry[2] = blues[sourceIndex];
                        int weight = radiusPlusOne - Math.abs(offset);
                        redSum = reds[sourceIndex] * weight + redSum;
                        greenSum = greens[sourceIndex] * weight + greenSum;
                        blueSum = blues[sourceIndex] * weight + blueSum;
                        if (offset > 0) {
                            redInSum += entry[0];
                            greenInSum += entry[1];
                            blueInSum += entry[2];
                        } else {
                            redOutSum += entry[0];
                            greenOutSum += entry[1];
                            blueOutSum += entry[2];
                        }
                        if (offset < maxY) {
                            rowStart += scaledWidth;
                        }
                    }
                    int index = x;
                    int stackPointer = radius;
                    for (int y = 0; y < scaledHeight; y++) {
                        // Only the low 24 bits are replaced, so each pixel keeps its original
                        // alpha, which neither pass blurs.
                        pixels[index] = pixels[index] & ~0xffffff | divideTable[redSum] << 16 | divideTable[greenSum] << 8 | divideTable[blueSum];
                        int redBase = redSum - redOutSum;
                        int greenBase = greenSum - greenOutSum;
                        int blueBase = blueSum - blueOutSum;
                        int[] entry = stack[(stackPointer - radius + kernelSize) % kernelSize];
                        int redOutBase = redOutSum - entry[0];
                        int greenOutBase = greenOutSum - entry[1];
                        int blueOutBase = blueOutSum - entry[2];
                        if (x == 0) {
                            // edgeIndex now holds the start index of the incoming row, y+radius+1
                            // clamped to maxY, times the width. It is computed in column 0 and
                            // overwrites the column values from the horizontal pass.
                            edgeIndex[y] = Math.min(y + radiusPlusOne, maxY) * scaledWidth;
                        }
                        int sourceIndex = edgeIndex[y] + x;
                        int red = entry[0] = reds[sourceIndex];
                        int green = entry[1] = greens[sourceIndex];
                        int blue = entry[2] = blues[sourceIndex];
                        int redIn = redInSum + red;
                        int greenIn = greenInSum + green;
                        int blueIn = blueInSum + blue;
                        redSum = redBase + redIn;
                        greenSum = greenBase + greenIn;
                        blueSum = blueBase + blueIn;
                        stackPointer++;
                        stackPointer %= kernelSize;
                        // Same centre move as in the horizontal pass; stackPointer is already
                        // reduced modulo kernelSize.
                        int[] current = stack[stackPointer];
                        int currentRed = current[0];
                        redOutSum = redOutBase + currentRed;
                        int currentGreen = current[1];
                        greenOutSum = greenOutBase + currentGreen;
                        int currentBlue = current[2];
                        blueOutSum = blueOutBase + currentBlue;
                        redInSum = redIn - currentRed;
                        greenInSum = greenIn - currentGreen;
                        blueInSum = blueIn - currentBlue;
                        index += scaledWidth;
                    }
                }
                bitmap.setPixels(pixels, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight);
            }
        }

        // The source resource comes back only when bitmap equals the source bitmap. Otherwise the
        // shrunken bitmap is wrapped together with the pool.
        return sourceBitmap.equals(bitmap) ? resource : BitmapResource.obtain(bitmap, bitmapPool);
    }
}
