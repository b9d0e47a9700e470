/*
 * Tests the task list on the main screen. An open video task pays a bonus through the coins
 * dialog, and one play on the server marks the first video tasks finished. Tasks that cannot play
 * say why in an alert. The interstitial manager reports its events to a callback, and the task
 * fragment leaves the event bus when its activity is destroyed. The tests drive shared singletons
 * directly and drop them by writing null into their static instance field with set. Waits go
 * through await, either on those singletons or on the stub server's handled count.
 */
package com.dorvotor.wagyu.appgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brimevia.gameservice.api.ResultCallback;
import com.brimevia.gameservice.api.ServiceLocator;
import com.brimevia.gameservice.net.ApiException;
import com.brimevia.gameservice.service.game.GameService;
import com.brimevia.gameservice.service.game.response.PlayVideoChestResponse;
import com.brimevia.gameservice.service.user.pojo.RCInterstitialAdConfig;
import com.brimevia.gameservice.service.user.pojo.TaskItem;
import com.dorvotor.wagyu.appgo.activity.MainActivity;
import com.dorvotor.wagyu.appgo.module.ads.RewardedVideoManager;
import com.dorvotor.wagyu.appgo.module.callback.OfferwallCallback;
import com.dorvotor.wagyu.appgo.module.interstitial.InterstitialAdProvider;
import com.dorvotor.wagyu.appgo.module.interstitial.InterstitialManager;
import com.dorvotor.wagyu.appgo.task.TaskFragment;
import com.dorvotor.wagyu.appgo.widget.dialog.GetCoinsDialog;
import com.tellevio.offerquest.manager.offerquest.OfferManager;
import com.tellevio.offerquest.network.OfferBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TaskTest extends AppTestBase {

    private static TextView text(android.view.View view, int id) {
        return view.findViewById(id);
    }

    @Test
    public void anOpenVideoTaskPaysItsBonusAndShowsTheCoinsDialog() {
        MainActivity main = signIn();
        await(() -> !OfferManager.getInstance().getOffers().isEmpty());
        // An offer marked "INSTALL" counts toward the video task's offer requirement; the later
        // test shows that an empty offer list gives the not-enough message instead.
        OfferManager.getInstance().getOffers().get(0).installed = "INSTALL";
        // Both ads must be loaded: the rewarded video plays for the task, and the interstitial is
        // what later takes the coins dialog's place.
        await(() -> RewardedVideoManager.getInstance().isReady() && InterstitialManager.getInstance().isAdReady());

        RecyclerView tasks = main.findViewById(R.id.tasks_list);
        // Rows 0 and 1 are the offerwall banners, so row 2 is the first video task.
        tasks.findViewHolderForAdapterPosition(2).itemView.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof GetCoinsDialog);

        GetCoinsDialog dialog = (GetCoinsDialog) ShadowDialog.getLatestDialog();
        // The dialog shows the 20-coin bonus while its own header still reads the old balance of
        // 0; the main screen's header already reads 20.
        assertEquals("  x  20", text(dialog.getWindow().getDecorView(), R.id.dialog_get_coins_num_tv).getText().toString());
        assertEquals("0", text(dialog.getWindow().getDecorView(), R.id.header_coins_tv).getText().toString());
        assertEquals("20", text(main.getWindow().getDecorView(), R.id.main_coins).getText().toString());

        dialog.findViewById(R.id.dialog_get_coins_btn).performClick();
        // Two seconds of looper time let the delayed work after the button run: the dialog's
        // header reaches 20, and the interstitial then replaces the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("20", text(dialog.getWindow().getDecorView(), R.id.header_coins_tv).getText().toString());
        assertFalse("the interstitial replaced the dialog", dialog.isShowing());
    }

    /** Signs in, plays one video on the server, and opens the main screen again. */
    private MainActivity mainAfterOnePlay() {
        signIn();
        // A one-element array lets the anonymous callback set a flag that the await lambda can
        // read.
        final boolean[] played = {false};
        ServiceLocator.create(GameService.class).reportVideoReward(BaseApplication.getInstance().getUserId(), "VideoReward",
                new ResultCallback<PlayVideoChestResponse>() {
                    @Override public void onSuccess(PlayVideoChestResponse result) { played[0] = true; }
                    // An error leaves the flag false, so the await below keeps waiting for a
                    // success.
                    @Override public void onError(ApiException exception) { }
                });
        await(() -> played[0]);
        // Snapshot taken before the new activity starts, so the await passes only after that
        // activity's own request has been answered.
        int answered = game.handled();
        // A fresh MainActivity builds its task list from config fetched after the play.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> game.handled() > answered);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void thePlaysOfTodayFinishTheFirstVideoTasks() {
        MainActivity main = mainAfterOnePlay();
        // The finished flags come from the server's remote config, so they reflect the play
        // reported above.
        List<TaskItem> items = BaseApplication.getInstance().getRemoteConfig().uiParamsConfig.taskItemsList;
        boolean[] finished = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            finished[i] = items.get(i).finished;
        }
        // One play finishes the first three of the six task items and leaves the last three open.
        assertEquals("[true, true, true, false, false, false]", Arrays.toString(finished));
        RecyclerView tasks = main.findViewById(R.id.tasks_list);
        // Row 2 shows the finished label, while row 3, the next open video task, shows its reward
        // of 30.
        assertEquals(" Finished", text(tasks.findViewHolderForAdapterPosition(2).itemView, R.id.task_coins).getText().toString());
        assertEquals(" +30", text(tasks.findViewHolderForAdapterPosition(3).itemView, R.id.task_coins).getText().toString());
    }

    private static String clickAndReadDialog(RecyclerView tasks, int position) {
        tasks.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The message is read from the latest alert dialog, so this is only meaningful if the
        // click opened a new alert.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void videoTasksThatCannotPlayYetSayWhy() throws Exception {
        MainActivity main = mainAfterOnePlay();
        RecyclerView tasks = main.findViewById(R.id.tasks_list);

        assertEquals(main.getString(R.string.video_task_finished_desc), clickAndReadDialog(tasks, 2));
        // Row 4 answers with the guide text formatted with 2.
        assertEquals(main.getString(R.string.video_task_guide_desc, 2), clickAndReadDialog(tasks, 4));

        // With no offers, row 3 asks for 1 more offer, and its positive button moves the pager to
        // page 1.
        OfferManager.getInstance().getOffers().clear();
        assertEquals(main.getString(R.string.video_task_offer_not_enough, 1), clickAndReadDialog(tasks, 3));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());

        OfferBean installed = new OfferBean();
        installed.installed = "INSTALL";
        // One installed offer now meets the offer requirement, and nulling the rewarded video
        // singleton removes the video loaded earlier, so row 3 reports instead that the video is
        // not ready.
        OfferManager.getInstance().getOffers().add(installed);
        set(RewardedVideoManager.class, null, "instance", null);
        assertEquals(main.getString(R.string.video_not_ready), clickAndReadDialog(tasks, 3));
    }

    @Test
    public void theInterstitialReportsWhatHappensAndTheCoinsDialogClosesWithoutOne() throws Exception {
        MainActivity main = signIn();
        final List<String> events = new ArrayList<>();
        OfferwallCallback recorder = new OfferwallCallback() {
            @Override public void onLoaded(InterstitialAdProvider provider) { events.add("loaded"); }
            @Override public void onOpened(InterstitialAdProvider provider) { events.add("opened"); }
            @Override public void onClosed(InterstitialAdProvider provider) { events.add("closed"); }
            @Override public void onClicked(InterstitialAdProvider provider) { events.add("clicked"); }
            @Override public void onError(InterstitialAdProvider provider) { events.add("error"); }
        };
        // The same recorder is attached to both managers, so the assert below checks the full
        // order of events across both.
        InterstitialManager.getInstance().setCallback(recorder);
        await(() -> InterstitialManager.getInstance().isAdReady());
        InterstitialManager.getInstance().show();
        shadowOf(Looper.getMainLooper()).idle();

        set(InterstitialManager.class, null, "instance", null);
        RCInterstitialAdConfig config = BaseApplication.getInstance().getRemoteConfig().rcInterstitialAdConfig;
        // Clears one provider's placement id in the shared remote config before a fresh manager is
        // set up from it.
        config.getInterstitialAdByName("ADMOB").placementId = null;
        InterstitialManager.getInstance().setup(main, config).setCallback(recorder);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded, opened, closed, loaded, error, error, error, error]", events.toString());

        // The dialog is built with a 20-coin reward and must close on its own button under the
        // manager state set up above.
        GetCoinsDialog dialog = new GetCoinsDialog(main).setReward("", 0, 20);
        dialog.show();
        dialog.findViewById(R.id.dialog_get_coins_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aClosedMainScreenTakesNoMoreTaskClicks() {
        signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TaskFragment tasks = null;
        for (android.support.v4.app.Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            // Keeps the last TaskFragment found; tasks stays null if there is none.
            tasks = fragment instanceof TaskFragment ? (TaskFragment) fragment : tasks;
        }
        assertTrue(EventBus.getDefault().isRegistered(tasks));
        // Destroying the activity must unregister the fragment from the default EventBus, so
        // posted events stop reaching a screen that no longer exists.
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(tasks));
    }
}
