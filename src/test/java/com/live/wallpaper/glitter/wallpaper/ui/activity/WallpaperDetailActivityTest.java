/*
 * Robolectric tests that drive the wallpaper detail screen end to end against a local server,
 * which DetailFlow.startServer starts once for the class. Each test opens the screen with
 * openDetail(type, group, index) and taps its views. It then takes the started Intent with next
 * and, where needed, hands a result back with receiveResult, so the steps must run in that order.
 * State passes between screens through process-wide singletons (MaterialDownloader,
 * WallpaperConfigRepository, SettingsManager), and the tests read these directly to check
 * outcomes. cachedDetail gives a finished download with the chooser open. engineOfANewProcess
 * gives a service engine that observes a newly made repository.
 */
package com.live.wallpaper.glitter.wallpaper.ui.activity;

import static com.live.wallpaper.glitter.wallpaper.ui.activity.DetailFlow.clickInDialog;
import static com.live.wallpaper.glitter.wallpaper.ui.activity.DetailFlow.idleMs;
import static com.live.wallpaper.glitter.wallpaper.ui.activity.DetailFlow.next;
import static com.live.wallpaper.glitter.wallpaper.ui.activity.DetailFlow.openDetail;
import static com.live.wallpaper.glitter.wallpaper.ui.activity.DetailFlow.views;
import static com.live.wallpaper.glitter.wallpaper.ui.activity.DetailFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.live.wallpaper.fire.wallpaper.R;
import com.live.wallpaper.glitter.wallpaper.data.local.LocalWallpaper;
import com.live.wallpaper.glitter.wallpaper.settings.SettingsManager;
import com.live.wallpaper.glitter.wallpaper.wallpaper.AndroidWallpaperService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.wallpaper.live.glitter.core.data.config.WallpaperConfig;
import app.wallpaper.live.glitter.core.repository.WallpaperConfigRepository;
import material.download.MaterialDownloader;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        DetailFlow.startServer();
    }

    @Test
    public void pagerOpensAtTheChosenWallpaper() {
        // Type 1, group 0, index 1: the pager must open on position 1, which holds k4-002 in the
        // server's list order (k4-001 is at 0).
        WallpaperDetailActivity detail = openDetail(1, 0, 1);

        assertEquals(1, views(detail).viewPager.getCurrentItem());
        assertEquals("k4-002", detail.material.getUniqid());
        assertEquals(1, detail.adapter.selectedPosition);
    }

    @Test
    public void hotWallpaperGoesThroughRewardToTheEditorWhichDownloadsIt() {
        WallpaperDetailActivity detail = openDetail(1, 0, 0);
        // Waits until rewardedAd is non-null before tapping download, since a hot wallpaper's
        // download goes through the reward dialog confirmed just below.
        waitFor(() -> detail.rewardAdHelper.rewardedAd != null);
        views(detail).detailBottom.btnDownload.performClick();
        clickInDialog(R.id.dialog_btn);

        Intent open = next(detail);
        assertEquals(WallpaperGlitterDetailNoAnimActivity.class.getName(), open.getComponent().getClassName());
        WallpaperGlitterDetailNoAnimActivity editor = Robolectric.buildActivity(WallpaperGlitterDetailNoAnimActivity.class, open).setup().get();
        // The editor starts the download itself, so the test waits for the cache before reading
        // the material.
        waitFor(() -> MaterialDownloader.isCached(editor.material));
        assertEquals("k4-001", editor.material.getUniqid());
    }

    @Test
    public void downloadScreenShowsPercentUnpacksType2AndApplyLeadsToTheChooser() {
        // Index 1 of type 2 skips the reward step; the download tap goes straight to
        // WallpaperDownloadActivity.
        WallpaperDetailActivity detail = openDetail(2, 0, 1);
        views(detail).detailBottom.btnDownload.performClick();
        Intent open = next(detail);
        assertEquals(WallpaperDownloadActivity.class.getName(), open.getComponent().getClassName());

        // Only create() runs here, so the TextWatcher is attached before start and resume begin
        // the download; otherwise early percent updates would go unrecorded.
        ActivityController<WallpaperDownloadActivity> controller = Robolectric.buildActivity(WallpaperDownloadActivity.class, open).create();
        WallpaperDownloadActivity download = controller.get();
        TextView button = download.binding.detailBottom.btnDownload;
        List<String> texts = new ArrayList<>();
        button.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void onTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void afterTextChanged(Editable s) {
                texts.add(s.toString());
            }
        });
        controller.start().postCreate(null).resume().visible();
        // The button's final text is the Apply string, which marks the end of download and
        // unpacking.
        waitFor(() -> download.getString(R.string.apply).contentEquals(button.getText()));

        // At least one intermediate label must have the form of digits followed by "%", such as
        // "42%".
        assertTrue(texts.stream().anyMatch(t -> t.matches("\\d+%")));
        // For type 2 the download is unpacked, leaving config.json inside the material's local
        // directory.
        assertTrue(new File(MaterialDownloader.getLocalPath(download.material), "config.json").isFile());
        button.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(download).getResultCode());
        // Hands the download screen's RESULT_OK back to the detail screen as the result of the
        // intent it started.
        shadowOf(detail).receiveResult(open, Activity.RESULT_OK, null);
        // Gives the detail screen 300 ms of looper time to react to the result and show the
        // chooser.
        idleMs(300);
        assertTrue(detail.chooserDialog.dialog.isShowing());
    }

    @Test
    public void homeChoicePublishesTheConfigAndOpensTheLiveWallpaperPicker() {
        // cachedDetail leaves the chooser showing, so the home-screen choice can be clicked in it.
        WallpaperDetailActivity detail = cachedDetail(3, 0, 0);
        clickInDialog(R.id.home_screen);

        WallpaperConfig config = WallpaperConfigRepository.getInstance().liveConfig.getValue();
        assertEquals(MaterialDownloader.getLocalPath(detail.material), config.filePath);
        assertEquals(3, config.sourceType);
        // After publishing, the home choice starts the system live-wallpaper picker, with this
        // app's service as the component extra.
        Intent picker = next(detail);
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.getAction());
        ComponentName service = picker.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
        assertEquals(AndroidWallpaperService.class.getName(), service.getClassName());

        // An OK from the picker leads on to MainActivity with the apply-success action.
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, null);
        Intent main = next(detail);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("action_apply_success", main.getAction());
    }

    @Test
    public void homeChoiceReachesTheServiceOfANewProcess() {
        // An engine built before any apply must have no scene, which shows the new repository
        // starts empty; it is destroyed before the real run.
        AndroidWallpaperService.WallpaperEngine before = engineOfANewProcess();
        assertNull(before.renderer.scene);
        before.onDestroy();
        WallpaperDetailActivity detail = cachedDetail(2, 0, 0);
        clickInDialog(R.id.home_screen);

        // This engine observes a repository made after the apply, so the type 2 and path it shows
        // cannot come from this process's in-memory LiveData.
        AndroidWallpaperService.WallpaperEngine engine = engineOfANewProcess();
        assertEquals(2, engine.renderer.sceneType);
        assertEquals(MaterialDownloader.getLocalPath(detail.material), engine.renderer.scenePath);
        engine.onDestroy();
    }

    @Test
    public void lockChoiceStoresTheWallpaperForTheLockScreenAndOpensMain() {
        WallpaperDetailActivity detail = cachedDetail(3, 0, 0);
        clickInDialog(R.id.lock_screen);

        LocalWallpaper stored = SettingsManager.Holder.INSTANCE.getLocalWallpaper();
        assertEquals(MaterialDownloader.getLocalPath(detail.material), stored.path);
        assertEquals(3, stored.type);
        Intent main = next(detail);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("action_apply_success", main.getAction());
    }

    @Test
    public void aScreenRecreatedByAConfigurationChangeIsNoLongerADownloadListener() {
        // Built by hand instead of through openDetail so the ActivityController is kept and
        // recreate() can be called on it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperDetailActivity.class)
                .putExtra("material_type", 1).putExtra("material_group_index", 0).putExtra("material_index", 0);
        ActivityController<WallpaperDetailActivity> controller = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup();
        WallpaperDetailActivity first = controller.get();
        controller.recreate();

        // After recreate, the old instance must be gone from MaterialDownloader's listeners and
        // the new one must be registered.
        assertFalse(MaterialDownloader.InstanceHolder.instance.listeners.contains(first));
        assertTrue(MaterialDownloader.InstanceHolder.instance.listeners.contains(controller.get()));
    }

    /**
     * A new service's engine, fed as in a new process: from a repository made afresh.
     */
    private static AndroidWallpaperService.WallpaperEngine engineOfANewProcess() {
        AndroidWallpaperService service = Robolectric.buildService(AndroidWallpaperService.class).create().get();
        // Drop what this process's repository gave it.
        WallpaperConfigRepository.Holder.instance.liveConfig.removeObservers(service);
        // Clears any config the service already received, so only the new repository below can set
        // one.
        service.config = null;
        // A repository made with new has nothing shared with this process's singleton, as a fresh
        // process would see it.
        new WallpaperConfigRepository().liveConfig.observe(service, service::applyConfig);
        AndroidWallpaperService.WallpaperEngine engine = (AndroidWallpaperService.WallpaperEngine) service.onCreateEngine();
        // Runs the main-looper tasks that are due, so the observer delivers and the engine is set
        // up before it is returned.
        idleMs(0);
        return engine;
    }

    /**
     * A detail screen on a downloaded wallpaper after a tap on Apply, which shows the chooser.
     */
    private static WallpaperDetailActivity cachedDetail(int type, int group, int index) {
        WallpaperDetailActivity detail = openDetail(type, group, index);
        MaterialDownloader.startDownload(detail.material);
        // Waits for both the cache and the end of downloading, so the Apply tap meets a finished
        // download rather than one still running.
        waitFor(() -> MaterialDownloader.isCached(detail.material) && !MaterialDownloader.isDownloading(detail.material));
        views(detail).detailBottom.btnDownload.performClick();
        return detail;
    }
}
