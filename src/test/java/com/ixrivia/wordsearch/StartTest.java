/*
 * Checks under Robolectric that the manifest's application class and launcher entry lead to
 * ActivityMenu, reads the labels of its five buttons, then renders the decor view into a bitmap.
 */
package com.ixrivia.wordsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import com.ixrivia.wordsearch.ui.ActivityMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the phone does, from the manifest's launch intent, and saves the screen as
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherOpensTheMenu() throws Exception {
        // The application object comes from the manifest, so this proves it names WordsearchApp.
        assertTrue(RuntimeEnvironment.getApplication() instanceof WordsearchApp);

        // Resolves the activity the manifest marks as the launcher; if there is none this gives
        // null and the next statement throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ixrivia.wordsearch");
        // asSubclass throws ClassCastException if the launcher class isn't an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup runs create, start, resume and makes the window visible, so views are laid out and
        // measured before they are read.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertTrue(activity instanceof ActivityMenu);
        // Labels are compared with English text, so this relies on the default-locale strings.
        assertEquals("Easy", ((Button) activity.findViewById(R.id.bMenuEasy)).getText().toString());
        assertEquals("Medium", ((Button) activity.findViewById(R.id.bMenuMedium)).getText().toString());
        assertEquals("Hard", ((Button) activity.findViewById(R.id.bMenuHard)).getText().toString());
        assertEquals("Rate us", ((Button) activity.findViewById(R.id.rateus)).getText().toString());
        assertEquals("More apps", ((Button) activity.findViewById(R.id.moreapp)).getText().toString());

        View screen = activity.getWindow().getDecorView();
        // The size comes from the laid-out decor view; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream doesn't create folders, so the target directory must already exist.
        try (FileOutputStream out = new FileOutputStream(new File("target", "start.png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
