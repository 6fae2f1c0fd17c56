/*
 * After full setup the decor view has its laid-out size, which sizes an ARGB bitmap. The view then
 * draws into a canvas over that bitmap, and the bitmap is written out as a PNG.
 */
package com.dravefen.icon.one;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host here: opens the launcher screen and draws it to
 * target/screen.png. Run with mvn test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void start() throws Exception {
        APPActivity activity = Robolectric.buildActivity(APPActivity.class).setup().get();
        View decorView = activity.getWindow().getDecorView();
        // At xhdpi's density of 2, the 360 by 640 dp qualifiers give a 720 by 1280 pixel screen.
        Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode is what makes this draw produce real pixels.
        decorView.draw(new Canvas(bitmap));
        File screen = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(screen)) {
            // PNG is lossless, so the quality of 100 is ignored; try-with-resources closes the
            // stream even if writing fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getAbsolutePath());
    }
}
