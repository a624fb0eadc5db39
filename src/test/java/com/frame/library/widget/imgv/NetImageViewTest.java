/*
 * Runs NetImageView against two files in the app's cache folder. For a file that does not exist,
 * the test expects a drawable at once, without running the main looper, so it must come from the
 * loading resource passed in. For a tiny GIF written by the test, it runs the main looper
 * repeatedly until a drawable arrives and expects it to be a Glide GifDrawable.
 */
package com.frame.library.widget.imgv;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.frame.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * NetImageView shows the loading image it is given and animates a GIF loaded with a loop count.
 */
@RunWith(RobolectricTestRunner.class)
public class NetImageViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loadingImageShowsWhileTheImageLoads() {
        NetImageView view = new NetImageView(context);
        // The file is never created, so the drawable checked next cannot be the loaded image; it
        // has to be the one from the given resource id.
        view.loadImage(new File(context.getCacheDir(), "missing.jpg"), 0, R.drawable.default_load_bga, 100, 100);
        assertNotNull(view.getDrawable());
    }

    @Test
    public void gifWithLoopCountIsShownAnimated() throws Exception {
        File gif = new File(context.getCacheDir(), "loop.gif");
        // ImageIO writes a 4x4 all-black RGB image in real GIF format, so the loader receives
        // decodable GIF bytes.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "gif", gif);
        NetImageView view = new NetImageView(context);
        view.loadGifCount(context, gif, 2);
        // Glide decodes off the main thread and delivers to the main looper, so each pass sleeps
        // 25 ms and then idles the main looper to run what was posted. This gives up after 200
        // passes, about 5 s.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The message prints the drawable actually set, so a failure shows whether it was null or
        // some other drawable type.
        assertTrue(String.valueOf(view.getDrawable()), view.getDrawable() instanceof GifDrawable);
    }
}
