/*
 * Tests ImageUtils and DateUtils. One test writes a watermark onto a copy of a solid blue picture,
 * and another loads images into an ImageView with and without an address. A third formats dates
 * under a pinned default time zone that is restored afterwards.
 */
package com.evsavel.giftcommon.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ImageView;

import com.brimevia.gameservice.util.FileUtils;
import com.dorvotor.wagyu.appgo.R;

import com.dorvotor.wagyu.appgo.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.TimeZone;

/**
 * Native graphics make drawn text reach the pixels, so getPixel can see the watermark.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilsTest extends AppTestBase {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theUserIdIsDrawnOnACopyOfThePicture() throws Exception {
        Bitmap picture = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        File source = new File(context.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The method returns the source File, while the marked copy is read from
        // FileUtils.sharePath.
        assertEquals(source, ImageUtils.saveWatermarkedImage(context, source.getPath(), "u1234"));
        Bitmap shared = BitmapFactory.decodeFile(FileUtils.sharePath);
        assertEquals(400, shared.getWidth());
        int changed = 0;
        // Counts pixels on the row at y = 100 of 200 that are no longer blue; any nonzero count
        // means text crossed that row.
        for (int x = 0; x < 400; x++) {
            changed += shared.getPixel(x, 100) != Color.BLUE ? 1 : 0;
        }
        assertNotEquals("text crosses the line at 0.52 of the height", 0, changed);
        // An empty path gives null instead of a file.
        assertNull(ImageUtils.saveWatermarkedImage(context, "", "u1234"));
    }

    @Test
    public void anImageWithoutAddressShowsItsPlaceholderOnly() {
        ImageView view = new ImageView(context);
        // With no address and no placeholder (0), the view is left without a drawable.
        ImageUtils.loadImage(context, "", 0, view);
        assertNull(view.getDrawable());
        ImageUtils.loadImage(context, "", R.drawable.place_holder, view);
        assertNotNull(view.getDrawable());
        ImageView remote = new ImageView(context);
        // Port 9 is not expected to serve an image, yet the placeholder is already set.
        ImageUtils.loadImage(context, "http://127.0.0.1:9/none.png", R.drawable.place_holder, remote);
        assertNotNull(remote.getDrawable());
    }

    @Test
    public void datesAreFormattedWithTheirPattern() {
        TimeZone zone = TimeZone.getDefault();
        // UTC is pinned so the expected hours do not depend on the machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            long time = 1797120000000L;
            assertEquals("12.13", DateUtils.formatDate(time));
            assertEquals("2026-12-13 00:00", DateUtils.formatDateWithPattern(time, "yyyy-MM-dd HH:mm"));
            // A pattern the formatter rejects gives an empty string rather than an exception.
            assertEquals("", DateUtils.formatDateWithPattern(time, "not a pattern q"));
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
            // Tokyo is UTC+9, so the same instant formats nine hours later, at 09:00 instead of
            // 00:00.
            assertEquals("2026-12-13 09:00", DateUtils.formatDateWithPattern(time, "yyyy-MM-dd HH:mm"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
