package com.dorvotor.wagyu.appgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorvotor.wagyu.appgo.activity.MainActivity;
import com.dorvotor.wagyu.appgo.module.ads.RewardedVideoManager;
import com.dorvotor.wagyu.appgo.module.interstitial.InterstitialManager;
import com.dorvotor.wagyu.appgo.widget.dialog.GetCoinsDialog;
import com.tellevio.offerquest.manager.offerquest.OfferManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class TaskTest extends AppTestBase {

    @Test
    public void anOpenVideoTaskPaysItsBonusAndShowsTheCoinsDialog() {
        MainActivity main = signIn();
        await(() -> !OfferManager.getInstance().getOffers().isEmpty());
        OfferManager.getInstance().getOffers().get(0).installed = "INSTALL";
        await(() -> RewardedVideoManager.getInstance().isReady() && InterstitialManager.getInstance().isAdReady());

        RecyclerView tasks = main.findViewById(R.id.tasks_list);
        tasks.findViewHolderForAdapterPosition(2).itemView.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof GetCoinsDialog);

        GetCoinsDialog dialog = (GetCoinsDialog) ShadowDialog.getLatestDialog();
        assertEquals("  x  20", ((TextView) dialog.findViewById(R.id.dialog_get_coins_num_tv)).getText().toString());
        assertEquals("0", ((TextView) dialog.findViewById(R.id.header_coins_tv)).getText().toString());
        assertEquals("20", ((TextView) main.findViewById(R.id.main_coins)).getText().toString());

        dialog.findViewById(R.id.dialog_get_coins_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("20", ((TextView) dialog.findViewById(R.id.header_coins_tv)).getText().toString());
        assertFalse(dialog.isShowing());
        assertTrue(BaseApplication.getInstance().getCoins() == 20);
    }
}
