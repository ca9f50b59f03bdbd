/*
 * Drives the messaging service through Robolectric. Each push builds a data message from
 * alternating key and value strings, delivers it, and compares the notification manager's list
 * before and after to get the one new notification. The tests then check its title, text, channel,
 * request code and, through tap and opens, the activity and extras its content intent starts. The
 * last test checks that a token given to onNewToken shows up in the stub backend's device records
 * after the app starts.
 */
package it.isplus.isplus.domain;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import it.isplus.isplus.AppTestCase;
import it.isplus.isplus.R;
import it.isplus.isplus.aziende.views.GenAziendeActivity;
import it.isplus.isplus.ecommerce.home.HomeActivity;
import it.isplus.isplus.fidygest.view.CardScreenActivity;
import it.isplus.isplus.firebase.MyFcmListenerService;
import it.isplus.isplus.login.LoginActivity;
import it.isplus.isplus.taskmanager.views.TMStartRequestHomeActivity;
import it.isplus.isplus.taskmanager.views.TMTaskHomeActivity;
import it.isplus.isplus.view.news_hashtag.FollownewsHomeActivity;
import it.isplus.isplus.view.news_hashtag.NewsViewActivity;
import it.isplus.isplus.warehouse.home.WarehouseHomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages as FCM hands them to the app's messaging service: the notification and where its tap leads. */
public class PushNotificationTest extends AppTestCase {

    /**
     * A new instance is built before each test, so state never carries over between tests.
     */
    private MyFcmListenerService service;

    @Before
    public void messagingService() {
        // create() runs the service's onCreate before get() returns it, so onMessageReceived and
        // onNewToken act on a started service.
        service = Robolectric.buildService(MyFcmListenerService.class).create().get();
    }

    /** Delivers a data message (every value a string, as FCM sends them) and gives back the notification shown. */
    private Notification push(String... keyValues) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("1234567890@fcm.googleapis.com");
        // Keys and values are read in pairs, so an odd count fails on keyValues[i + 1].
        for (int i = 0; i < keyValues.length; i += 2) {
            message.addData(keyValues[i], keyValues[i + 1]);
        }
        ShadowNotificationManager manager = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
        // The snapshot is taken before delivery. Removing it afterwards leaves only what this push
        // added, even after earlier pushes in the same test.
        List<Notification> shown = new ArrayList<>(manager.getAllNotifications());
        service.onMessageReceived(message.build());
        List<Notification> now = new ArrayList<>(manager.getAllNotifications());
        now.removeAll(shown);
        // A push that shows nothing, or more than one notification, fails here rather than in the
        // caller.
        assertEquals(1, now.size());
        return now.get(0);
    }

    /**
     * The content intent must start an activity, not a broadcast or a service. Its shadow exposes
     * the request code and the saved intent.
     */
    private static ShadowPendingIntent tap(Notification notification) {
        PendingIntent tap = notification.contentIntent;
        assertTrue(shadowOf(tap).isActivityIntent());
        return shadowOf(tap);
    }

    /**
     * Only the component's class name is compared, so the saved intent has to be explicit.
     */
    private static Intent opens(Notification notification, Class<?> screen) {
        Intent intent = tap(notification).getSavedIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aPushIsShownAndItsTapOpensTheScreenItsTypeNames() {
        // The string id_notification "42" has to come back as request code 42 below. The id_news
        // value "7" comes back as a string in the params block.
        Notification news = push("title", "Nuova news", "message", "Apertura domenica", "id_notification", "42",
                "cxr", "{\"typeinfo\":\"cxr.follownews\"}", "id_news", "7", "subtype", "news");
        assertEquals("Nuova news", news.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Apertura domenica", news.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("4565", NotificationCompat.getChannelId(news));
        assertEquals(42, tap(news).getRequestCode());
        // The target's arguments travel as one serializable CXRDataBlock under "params", not as
        // separate extras.
        CXRDataBlock params = (CXRDataBlock) opens(news, NewsViewActivity.class).getSerializableExtra("params");
        assertEquals("7", params.getString("id_news"));
        assertEquals("notification", params.getString("activity_calling"));

        // This push has no "title" key, so the next line expects the app name as the title.
        Notification card = push("message", "Hai 10 punti", "cxr", "{\"typeinfo\":\"cxr.figygest.card\"}", "fidygest.card.code", "CARD-9");
        assertEquals(app().getString(R.string.app_name), card.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("2222", NotificationCompat.getChannelId(card));
        Intent cardIntent = opens(card, CardScreenActivity.class);
        boolean code = false;
        // The card code is searched under every extra key, so the test doesn't fix the key the
        // screen reads.
        for (String key : cardIntent.getExtras().keySet()) {
            code |= "CARD-9".equals(cardIntent.getExtras().get(key));
        }
        assertTrue(code);

        Notification task = push("message", "Nuova attività", "cxr", "{\"typeinfo\":\"cxr.task\"}", "id_task", "31");
        assertEquals("3333", NotificationCompat.getChannelId(task));
        // Both task and request pushes pass their id as the string extra "idObj", taken from
        // id_task or id_reqtype.
        assertEquals("31", opens(task, TMTaskHomeActivity.class).getStringExtra("idObj"));

        Notification request = push("message", "Richiesta", "cxr", "{\"typeinfo\":\"cxr.reqtype\"}", "id_reqtype", "5");
        assertEquals("4444", NotificationCompat.getChannelId(request));
        assertEquals("5", opens(request, TMStartRequestHomeActivity.class).getStringExtra("idObj"));

        // These four pushes share one typeinfo. Only subtype picks the screen: warehouse home,
        // shop home, or the company chooser with or without GPS.
        String follownews = "{\"typeinfo\":\"cxr.follownews\"}";
        opens(push("message", "Carico arrivato", "cxr", follownews, "id_news", "1", "subtype", "internal_magazzino"), WarehouseHomeActivity.class);
        opens(push("message", "Offerte", "cxr", follownews, "id_news", "1", "subtype", "internal_ecommerce"), HomeActivity.class);
        // Each getBooleanExtra default is the opposite of the expected value, so the check passes
        // only if the extra is present. Here the default is true and false is expected.
        assertFalse(opens(push("message", "Cambia azienda", "cxr", follownews, "id_news", "1", "subtype", "internal_cambia_azienda"),
                GenAziendeActivity.class).getBooleanExtra("skip_gps_position", true));
        assertTrue(opens(push("message", "Cambia azienda", "cxr", follownews, "id_news", "1", "subtype", "internal_cambia_azienda_no_gps"),
                GenAziendeActivity.class).getBooleanExtra("skip_gps_position", false));
    }

    @Test
    public void aPushWithoutAKnownRouteOpensAHome() {
        // a subtype the app does not know opens the news home (an id that is not a number still shows it)
        opens(push("message", "Novità", "id_notification", "n-3", "cxr", "{\"typeinfo\":\"cxr.follownews\"}", "id_news", "3", "subtype", "sondaggio"),
                FollownewsHomeActivity.class);
        // no type at all: the home router's choice (nobody logged in: the login)
        Notification plain = push("message", "Ciao", "id_notification", "77");
        // Here "77" must parse to request code 77, while the "n-3" push above checks only the
        // screen it opens.
        assertEquals(77, tap(plain).getRequestCode());
        opens(plain, LoginActivity.class);
    }

    @Test
    public void aNewTokenIsKeptForTheNextDeviceRegistration() {
        // The token arrives before start(), so the registration that start triggers has to use the
        // token already kept.
        service.onNewToken("fcm-token-1");
        start();
        boolean registered = false;
        // Every stored device is scanned, because the test doesn't know the key the backend files
        // this device under. One match is enough.
        for (Map<String, Object> device : backend.core.devices().values()) {
            registered |= "fcm-token-1".equals(device.get("notification_token"));
        }
        assertTrue("device registered with the new token", registered);
    }
}
