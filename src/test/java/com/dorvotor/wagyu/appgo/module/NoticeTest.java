/*
 * Covers three notice paths. A scheduled local notification is posted once its alarm fires. A
 * reward popup first asks for the overlay permission, then shows the coins in an overlay window
 * until Back is pressed. The native ad banner's close icon calls its listener. Instead of waiting
 * on real time or the settings screen, the tests fire alarms, feed activity results and read
 * window-manager views through Robolectric shadows.
 */
package com.dorvotor.wagyu.appgo.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dorvotor.wagyu.appgo.AppTestBase;
import com.dorvotor.wagyu.appgo.R;
import com.dorvotor.wagyu.appgo.activity.MainActivity;
import com.dorvotor.wagyu.appgo.module.floatNoti.FloatNotiContainer;
import com.dorvotor.wagyu.appgo.module.notify.NotificationScheduler;
import com.dorvotor.wagyu.appgo.widget.NativeAdView;
import com.dorvotor.wagyu.appgo.widget.dialog.OverlayPermissionDialog;
import com.tellevio.offerquest.network.OfferBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

public class NoticeTest extends AppTestBase {

    @Test
    public void aScheduledNotificationIsPostedWhenItsAlarmFires() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The 60000 ms delay is never waited out; the alarm is fired directly below.
        NotificationScheduler.scheduleDefault("Your daily coins are waiting", 60000);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // ELAPSED_REALTIME_WAKEUP measures the delay from boot time and wakes the device when it
        // fires.
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());

        // Sending the pending intent delivers the alarm as if its time had come, and idling lets
        // the receiver post the notification.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(NotificationScheduler.notificationId);
        assertEquals("AppGo", shadowOf(notification).getContentTitle());
        assertEquals("Your daily coins are waiting", shadowOf(notification).getContentText());
        assertEquals("APPSTAR_LOCAL_CHANNEL", notification.getChannelId());
    }

    private static List<View> overlays(Context context) {
        // Views added to the window manager, which is where overlay windows live, are read through
        // its Robolectric shadow.
        return ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    @Test
    public void theRewardNoticeAsksForOverlaysThenShowsTheCoinsUntilBack() {
        MainActivity main = signIn();
        OfferBean offer = new OfferBean();
        offer.currentCoins = 100;
        main.showRewardNotice(offer);
        // Without the overlay permission, the notice first shows this dialog, and its button opens
        // the system screen for that permission.
        OverlayPermissionDialog ask = (OverlayPermissionDialog) ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.enable_noti_btn).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());

        // Granting the permission in the shadow and then returning a result imitates the user
        // coming back from settings, which leads to the popup being added as an overlay.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(main).receiveResult(settings, 0, null);
        FloatNotiContainer popup = null;
        for (View view : overlays(main)) {
            // Keeps the last FloatNotiContainer among the overlays; popup stays null if there is
            // none.
            popup = view instanceof FloatNotiContainer ? (FloatNotiContainer) view : popup;
        }
        // The offer's 100 current coins appear as "+100".
        assertEquals("+100", ((TextView) popup.findViewById(R.id.reward_coins)).getText().toString());

        // A Back key-up sent to the popup must remove it from the window manager.
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(!overlays(main).contains(popup));
    }

    @Test
    public void theBannersCloseIconTellsItsListener() {
        final boolean[] closed = {false};
        NativeAdView banner = new NativeAdView(RuntimeEnvironment.getApplication());
        // No looper idle follows the click, so the listener must run during performClick for the
        // flag to be true.
        banner.setOnAdClosedListener(() -> closed[0] = true);
        banner.findViewById(R.id.iv_ad_closed).performClick();
        assertTrue(closed[0]);
    }
}
