package com.dorvotor.wagyu.appgo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvotor.wagyu.appgo.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (a run, not a test): the app under Robolectric from LoginActivity against the two stub
 * servers on loopback. A new user signs in; the main screen's texts are printed and the screen is
 * saved as target/start.png.
 * mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp extends AppTestBase {

    /**
     * Appends the text of every visible, non-empty TextView under view, depth first, indented two
     * spaces. A hidden parent skips its whole subtree, and a view with no on-screen area fails
     * getGlobalVisibleRect and is left out.
     */
    private static void print(View view, StringBuilder screen) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            screen.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }

    @Test
    public void start() throws Exception {
        MainActivity main = signIn();
        RecyclerView offers = main.findViewById(R.id.offer_quest_list);
        // Waits for the offer list to fill, so both the printed texts and the picture include it.
        await(() -> offers.getAdapter() != null && offers.getAdapter().getItemCount() > 0);

        View screen = main.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder("The main screen of user " + BaseApplication.getInstance().getUserId() + ":\n");
        print(screen, texts);
        // The size comes from the w360dp-h640dp qualifiers; native graphics mode lets draw put
        // real pixels into the bitmap.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(texts + "Saved as " + png.getAbsolutePath());
    }
}
