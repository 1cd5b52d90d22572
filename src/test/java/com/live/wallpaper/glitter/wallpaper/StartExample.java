/*
 * Starts a local catalogue server and points both API hosts at it through system properties, then
 * goes from splash to home as the launch flow does. LaunchActivity runs for 1.6 s of looper time,
 * and the intent it starts is used to build MainActivity. Two polling loops follow, first for the
 * 4K list, the fragment with materialType 1, to fill and then for all of its cells to show loaded
 * thumbnails. Each round advances the looper by 50 ms and sleeps 50 ms so that work on other
 * threads can deliver. The decor view is then drawn into a bitmap at the 360x720 dp xhdpi size set
 * on the class.
 */
package com.live.wallpaper.glitter.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.live.wallpaper.fire.wallpaper.R;
import com.live.wallpaper.glitter.wallpaper.data.model.WallPaperMaterial;
import com.live.wallpaper.glitter.wallpaper.databinding.ActivityMainBinding;
import com.live.wallpaper.glitter.wallpaper.ui.adapters.WallPaperListAdapter;
import com.live.wallpaper.glitter.wallpaper.ui.activity.LaunchActivity;
import com.live.wallpaper.glitter.wallpaper.ui.activity.MainActivity;
import com.live.wallpaper.glitter.wallpaper.ui.fragment.WallpaperListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.Collections;
import java.util.List;

import app.glitter.wallpaper.common.core.network.ApiHosts;
import server.CatalogueServer;

/**
 * Starts the app as a user would: the catalogue stand-in on 127.0.0.1, the splash, then the home
 * screen. Prints the home tabs and the first wallpapers of the 4K list and saves a screenshot to
 * target/start-home.png. Run: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        // Port 0 asks for any free port; the returned base is what both host properties are set
        // to.
        String base = CatalogueServer.start(0);
        // Both properties are set before the splash is built, so they are in place before the
        // app's first activity runs.
        System.setProperty(ApiHosts.CATALOGUE_PROPERTY, base);
        System.setProperty(ApiHosts.GIFT_PROPERTY, base);
        System.out.println("catalogue stand-in at " + base);

        Robolectric.buildActivity(LaunchActivity.class).setup();
        // 1600 ms covers the splash delay, so the next started activity is the one the splash
        // opened.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("splash opened " + next.getComponent().getShortClassName());
        // MainActivity is built from the splash's own intent, so any extras it carries arrive too.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        List<WallPaperMaterial> items = Collections.emptyList();
        // At most 200 rounds; items stays empty if the list never fills, and the run continues
        // with what it has.
        for (int i = 0; i < 200 && items.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            items = list4k(main);
        }
        // Gives up after 200 rounds, so the screenshot is still taken if some thumbnails never
        // load.
        for (int i = 0; i < 200 && !thumbsLoaded(main); i++) {
            // Lets the thumbnails arrive before the screenshot.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }

        // The binding field is cast to ActivityMainBinding to reach the home TabLayout.
        TabLayout tabs = ((ActivityMainBinding) main.binding).content.mainTab;
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(i == 0 ? "" : " | ").append(tabs.getTabAt(i).getText());
        }
        System.out.println("home tabs: " + titles);
        System.out.println("4K list: " + items.size() + " wallpapers");
        // Prints at most the first six names.
        for (int i = 0; i < Math.min(6, items.size()); i++) {
            System.out.println("  " + (i + 1) + ". " + items.get(i).getName());
        }

        View decor = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so it matches the screen set by the
        // qualifiers.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        File file = new File("target/start-home.png");
        // Creates the target folder if it is absent, so the stream can open the file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getPath() + " (" + shot.getWidth() + "x" + shot.getHeight() + ")");
        CatalogueServer.stop();
    }

    /** True once every 4K cell shows its loaded thumbnail instead of the placeholder shape. */
    private static boolean thumbsLoaded(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only the 4K fragment counts, and only once its adapter exists.
            if (fragment instanceof WallpaperListFragment && ((WallpaperListFragment) fragment).materialType == 1
                    && ((WallpaperListFragment) fragment).adapter != null) {
                List<WallPaperListAdapter.MyViewHolder> cells = ((WallpaperListFragment) fragment).adapter.holders;
                // Each cell's ConstantState is compared by identity with this one to spot a cell
                // still showing the placeholder.
                Drawable.ConstantState placeholder = main.getDrawable(R.drawable.drawable_image_place_holder).getConstantState();
                for (WallPaperListAdapter.MyViewHolder cell : cells) {
                    Drawable shown = cell.binding.itemImg.getDrawable();
                    // A cell fails if its drawable is not a BitmapDrawable or shares the
                    // placeholder's state.
                    if (!(shown instanceof BitmapDrawable) || shown.getConstantState() == placeholder) {
                        return false;
                    }
                }
                // An empty holder list counts as not loaded, so the wait goes on until cells
                // exist.
                return !cells.isEmpty();
            }
        }
        // No 4K fragment with an adapter yet also means not loaded.
        return false;
    }

    private static List<WallPaperMaterial> list4k(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WallpaperListFragment && ((WallpaperListFragment) fragment).materialType == 1
                    && ((WallpaperListFragment) fragment).adapter != null) {
                // The differ's current list is what the adapter shows; it stays empty until a
                // submitted list has been applied.
                return ((WallpaperListFragment) fragment).adapter.differ.getCurrentList();
            }
        }
        // An empty list makes the caller's loop keep waiting.
        return Collections.emptyList();
    }
}
