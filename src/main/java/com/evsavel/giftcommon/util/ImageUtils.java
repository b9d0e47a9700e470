/*
 * Image helpers for three jobs: drawing a centered user-id watermark onto a copy of an image and
 * writing it out, converting dp and sp to pixels, and loading a URL into an ImageView with
 * Picasso. The watermark's vertical position, color and size come from a WatermarkStyle chosen by
 * package name, so the same call places the text differently in each app build.
 * saveWatermarkedImage decodes the source and redraws it onto a new ARGB_8888 bitmap. It then
 * draws the text and compresses the result to FileUtils.sharePath.
 */
package com.evsavel.giftcommon.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.brimevia.gameservice.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtils {
    public static File saveWatermarkedImage(Context context, String shareImage, String userId) {
        File imageFile = null;

        if (TextUtils.isEmpty(shareImage)) {
            return imageFile;
        }

        // The format is guessed from the path text alone. Any path containing ".png" or ".PNG"
        // anywhere is saved as PNG, and every other path as JPEG.
        boolean isPng = shareImage.contains(".png") || shareImage.contains(".PNG");

        Bitmap bitmap = BitmapFactory.decodeFile(shareImage);

        // A path that cannot be decoded returns null and writes nothing.
        if (bitmap == null) return imageFile;

        // A new mutable bitmap is needed because BitmapFactory returns immutable bitmaps by
        // default, and those cannot be drawn on.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);

        Paint paint = new Paint();
        paint.setDither(true); // 获取跟清晰的图像采样
        paint.setFilterBitmap(true);// 过滤一些

        // Equal source and destination rects copy the image at its original size with no scaling.
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());// 创建一个指定的新矩形的坐标
        Rect dst = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());// 创建一个指定的新矩形的坐标
        canvas.drawBitmap(bitmap, src, dst, paint);// 将photo 缩放或则扩大到 dst使用的填充区paint

        WatermarkStyle style = getWatermarkStyle(context);

        // Set the custom style of user id.
        Paint watermarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        watermarkPaint.setTextSize(spToPx(context, style.textSize));// 字体大小
        watermarkPaint.setColor(Color.parseColor(style.colorHex));// 采用的颜色

        // Centers the text horizontally. For a 1080-px-wide image and text measuring 200 px, x =
        // (1080 - 200) / 2 = 440. Text wider than the image gives a negative x and is clipped on
        // both sides.
        int x = (int) ((bitmap.getWidth() - watermarkPaint.measureText(userId)) / 2); // 居中显示
        // y is the text baseline as a fraction of the image height, so ratio 0.52 on a
        // 2000-px-tall image gives 1040.
        int y = (int) (bitmap.getHeight() * style.ratio);

        canvas.drawText(userId, x, y, watermarkPaint);

        try {
            Bitmap.CompressFormat format = isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            FileUtils.createParentDirs(FileUtils.sharePath);
            FileOutputStream out = new FileOutputStream(new File(FileUtils.sharePath));
            // Quality 100 matters only for JPEG, since PNG is lossless and ignores it.
            newBitmap.compress(format, 100, out);
            out.close();
        } catch (Exception e) {
            // A write failure is only logged, and the method still goes on to return a File.
            Log.d("imageUtils", "ImageUtils compress throw " + e.getLocalizedMessage());
        }
        imageFile = new File(shareImage);

        return imageFile;
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. 10 dp at density 2.625 gives
        // 26.25 + 0.5 = 26.75, which truncates to 26.
        return (int) (dp * scale + 0.5F);
    }

    public static int spToPx(Context context, float sp) {
        // scaledDensity includes the user's font-size setting, so sp sizes follow accessibility
        // scaling. The rounding is the same as in dpToPx.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5F);
    }

    private static WatermarkStyle getWatermarkStyle(Context context) {
        WatermarkStyle style = null;

        String packageName = context.getPackageName();

        // Each listed package name sets the ratio and may also set color and size. Fields not set
        // keep WatermarkStyle's defaults of white text at 16 sp. Any other package falls back to
        // ratio 0.52 with those defaults.
        switch (packageName) {

            case "com.glottery.whale":
                style = new WatermarkStyle(0.52).setColorHex("#ff3366").setTextSize(24);
                break;
            case "com.glottery.wolf":
                style = new WatermarkStyle(0.56).setColorHex("#ff3366").setTextSize(24);
                break;
            case "com.glottery.sparrow":
                style = new WatermarkStyle(0.56).setColorHex("#ff3366").setTextSize(24);
                break;
            case "com.glottery.trilobite":
                style = new WatermarkStyle(0.52);
                break;
            case "com.glottery.mammoth":
                style = new WatermarkStyle(0.87);
                break;
            case "com.glottery.dodoes":
                style = new WatermarkStyle(0.18);
                break;
            case "com.glottery.limulus":
                style = new WatermarkStyle(0.91);
                break;
            case "com.glottery.ray":
                style = new WatermarkStyle(0.8);
                break;
            case "com.glottery.halloween":
                style = new WatermarkStyle(0.28);
                break;
            case "com.glottery.leopard":
                style = new WatermarkStyle(0.84);
                break;
            case "com.glottery.titanis":
                style = new WatermarkStyle(0.76);
                break;
            case "com.glottery.polarbear":
                style = new WatermarkStyle(0.88).setColorHex("#ff3366");
                break;
            case "com.glottery.bahamut":
                style = new WatermarkStyle(0.83);
                break;
            case "com.glottery.phoenix":
                style = new WatermarkStyle(0.91);
                break;
            case "com.glottery.christmas":
                style = new WatermarkStyle(0.908);
                break;
            case "com.hivegames.donaldcoins":
                style = new WatermarkStyle(0.865).setTextSize(28);
                break;
            default:
                style = new WatermarkStyle(0.52);
                break;
        }

        return style;
    }

    public static void loadImage(Context c, String imageUrl, int placeholder, ImageView imageView) {
        if (null == c || null == imageView) {
            return;
        }
        // Skips an Activity that is finishing, so no Picasso request starts for a closing screen.
        if (c instanceof Activity && ((Activity) c).isFinishing()) {
            return;
        }
        // An empty URL shows the placeholder if one is given, and otherwise leaves the ImageView's
        // current content.
        if (TextUtils.isEmpty(imageUrl)) {
            if (placeholder != 0) {
                imageView.setImageResource(placeholder);
            }
            return;
        }
        // A placeholder of 0 means none. fit() scales the image to the view's measured size,
        // deferring the request until the view is laid out.
        if (placeholder == 0) {
            Picasso.with(c).load(imageUrl).fit().into(imageView);
        } else {
            Picasso.with(c).load(imageUrl).placeholder(placeholder).fit().into(imageView);
        }
    }
}
