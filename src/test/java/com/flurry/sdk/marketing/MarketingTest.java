/*
 * Robolectric tests of the marketing module's full path: starting it in auto or manual mode,
 * matching filters against JSON in message data, routing a received message to the app listener or
 * a notification, storing tokens, and refusing calls before start. The singletons b and a and the
 * static state behind p outlive each test, so tearDown destroys the module and empties b's
 * collections. Callbacks write into the shared events list, and each test compares that list with
 * the order it expects.
 */
package com.flurry.sdk.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;

import com.flurry.android.marketing.FlurryMarketingModule;
import com.flurry.android.marketing.FlurryMarketingOptions;
import com.flurry.android.marketing.messaging.FCM.FlurryInstanceIDListenerService;
import com.flurry.android.marketing.messaging.FCM.FlurryMessageListenerService;
import com.flurry.android.marketing.messaging.FlurryMessagingListener;
import com.flurry.android.marketing.messaging.notification.FlurryMessage;
import com.flurry.sdk.eg;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MarketingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Ordered record of every callback, filter and listener call, written as short strings such as
     * "fcm auto true".
     */
    private final List<String> events = new ArrayList<>();
    private boolean listenerHandles;
    private FlurryMarketingModule module;

    /**
     * Returns listenerHandles: false lets the message fall through to a notification, and true
     * swallows it.
     */
    private final FlurryMessagingListener listener = new FlurryMessagingListener() {
        @Override
        public boolean onNotificationReceived(FlurryMessage message) {
            events.add("listener " + message.title);
            return listenerHandles;
        }

        @Override
        public void onTokenRefresh(String token) {
            events.add("token " + token);
        }
    };

    @After
    public void tearDown() {
        if (module != null) {
            module.destroy();
        }
        // Empties the two collections kept by the FCM singleton; otherwise the callbacks and
        // filters registered in one test would still fire in the next.
        b.a().b.clear();
        b.a().c.clear();
    }

    @Test
    public void startTellsCallbacksAndSetsServicesThenRestartsManual() throws Exception {
        // The callbacks are registered before start, so they receive the events that start itself
        // reports.
        b.a().a("fcm", callback("fcm"));
        a.a().a("adm", callback("adm"));
        start(new FlurryMarketingOptions(true, null, null, null, -1, -1));

        assertEquals(List.of("Registered module marketing 11.5.0", "Registered module marketingCore 11.5.0"),
                ShadowLog.getLogsForTag("FlurryModules").stream().map(l -> l.msg).toList());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, serviceState(FlurryMessageListenerService.class));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), eg.a().a("marketingToken"));
        // In auto mode the ADM callback is expected to hear false, and both integration callbacks
        // come before both notification-allowed callbacks.
        assertEquals(List.of("fcm auto true", "adm auto false", "fcm allowed true", "adm allowed true"), events);

        module.destroy();
        events.clear();
        // Removing the ADM callback by name means the manual restart should report to FCM alone.
        a.a().b("adm");
        start(new FlurryMarketingOptions(false, "manual-token", null, null, -1, -1));

        // In manual mode both FCM services are expected to be disabled, and the given token
        // replaces the Firebase one.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, serviceState(FlurryMessageListenerService.class));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, serviceState(FlurryInstanceIDListenerService.class));
        assertEquals("manual-token", eg.a().a("marketingToken"));
        assertEquals(List.of("fcm auto false", "fcm allowed true"), events);
    }

    @Test
    public void filtersMatchByPathIntoObjectsAndArrays() {
        // Each filter walks its key path through the JSON parsed from string values. A null value
        // matches anything present, and for an array the path is tried on each element, so
        // "items.id = b" matches the second element.
        b.a().a(filter("kind=gems", "gems", "offer", "kind"));
        b.a().a(filter("level", null, "offer", "tier", "level"));
        b.a().a(filter("id=b", "b", "items", "id"));
        b.a().a(filter("kind=coins", "coins", "offer", "kind"));
        b.a().a(filter("missing", null, "offer", "missing"));
        // The filter passed through a twice is expected never to fire.
        b.a().a(b.a().a(filter("removed", null, "items", "id")));

        k.a().a(message("offer", "{\"kind\":\"gems\",\"tier\":{\"level\":2}}", "items", "[{\"id\":\"a\"},{\"id\":\"b\"}]"));
        // Filter callbacks are posted through l, so the main looper is drained before checking;
        // the sort removes any dependence on filter order.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("id=b", "kind=gems", "level"), events.stream().sorted().toList());
    }

    @Test
    public void receivedMessageGoesToListenerElseToNotification() throws Exception {
        // Start sets a named channel, a custom icon and an accent color, so each can be read back
        // from the posted notification.
        start(new FlurryMarketingOptions(true, null, listener, "offers", android.R.drawable.star_on, 0xff00ff00));
        FlurryMessageListenerService service = Robolectric.buildService(FlurryMessageListenerService.class).create().get();

        service.onMessageReceived(message("fl.campaign", "winter", "fl.title", "Winter", "fl.body", "Gems"));
        listenerHandles = true;
        service.onMessageReceived(message("fl.campaign", "spring", "fl.title", "Spring"));
        // No key has the "fl." prefix, so this message is expected to reach neither the listener
        // nor the PushReceived log.
        service.onMessageReceived(message("campaign", "other", "title", "Other"));

        // Start may already have added token events from the listener, so only the last two
        // entries are compared.
        assertEquals(List.of("listener Winter", "listener Spring"), events.subList(events.size() - 2, events.size()));
        assertEquals(2, ShadowLog.getLogsForTag("FlurryAgent").stream()
                .filter(l -> l.msg.startsWith("Event Flurry.PushReceived {fl.")).count());
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Only the Winter message is shown: Spring was handled by the listener, and Other is not a
        // Flurry message.
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Winter", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Gems", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("offers", notification.getChannelId());
        assertEquals(android.R.drawable.star_on, notification.getSmallIcon().getResId());
        assertEquals(0xff00ff00, notification.color);
        Intent content = shadowOf(notification.contentIntent).getSavedIntent();
        // The notification's content intent must carry the full message, readable again through p.
        assertEquals("winter", p.a(content).getFlurryData().get("fl.campaign"));
    }

    @Test
    public void refreshedAndGivenTokensAreStored() throws Exception {
        start(new FlurryMarketingOptions(true, null, listener, null, -1, -1));
        events.clear();

        Robolectric.buildService(FlurryInstanceIDListenerService.class).create().get().onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, eg.a().a("marketingToken"));
        // Refreshing the token in the service both stores the Firebase token and forwards it to
        // the listener.
        assertEquals(List.of("token " + token), events);

        // A token passed by the app overwrites the one already stored.
        p.a("app-token");
        assertEquals("app-token", eg.a().a("marketingToken"));
    }

    @Test
    public void messagingCallsRefuseUntilStarted() throws Exception {
        java.lang.reflect.Field started = p.class.getDeclaredField("initialized");
        started.setAccessible(true);
        // Forces p back to its not-started state through reflection, because an earlier test in
        // the same JVM may have started it.
        started.set(null, false);
        RemoteMessage flurryMessage = message("fl.campaign", "winter", "fl.title", "Winter");
        Intent intent = new Intent();

        assertFalse(p.a(flurryMessage));
        assertNull(p.b(flurryMessage));
        assertNull(p.a(intent));
        // Each of the three refused calls is expected to log exactly once under p's tag.
        assertEquals(3, ShadowLog.getLogsForTag(p.class.getCanonicalName()).size());

        start(new FlurryMarketingOptions(true, null, null, null, -1, -1));
        assertTrue(p.a(flurryMessage));
        assertFalse(p.a(message("title", "Other")));
        FlurryMessage message = p.b(flurryMessage);
        p.a(intent, message);
        assertEquals(message.getFlurryData(), p.a(intent).getFlurryData());
        p.b(message);
        p.c(message);
        // Only the opened and canceled events should appear, since these messages never went
        // through the receiving service.
        assertEquals(List.of("Event Flurry.PushOpened {fl.campaign=winter, fl.title=Winter}",
                "Event Flurry.PushCanceled {fl.campaign=winter, fl.title=Winter}"),
                ShadowLog.getLogsForTag("FlurryAgent").stream().map(l -> l.msg).toList());
    }

    /** Flurry's core starts the module; waits for its background task and its posted callbacks */
    private void start(FlurryMarketingOptions options) throws Exception {
        // Firebase must be initialized before FirebaseInstanceId can hand out a token.
        FirebaseApp.initializeApp(app);
        module = new FlurryMarketingModule(options);
        module.init(app);
        CountDownLatch done = new CountDownLatch(1);
        // AsyncTask.execute uses the serial executor, so this countDown runs only after the
        // background work the module queued earlier.
        AsyncTask.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Runs the callbacks that start posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int serviceState(Class<?> service) {
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, service));
    }

    private f<RemoteMessage> callback(final String name) {
        return new f<RemoteMessage>() {
            @Override
            public void a(boolean isIntegrationAuto) {
                events.add(name + " auto " + isIntegrationAuto);
            }

            @Override
            public void b(boolean isNotificationAllowed) {
                events.add(name + " allowed " + isNotificationAllowed);
            }
        };
    }

    private d<RemoteMessage> filter(final String name, String value, String... path) {
        return new d<RemoteMessage>(Arrays.asList(path), value) {
            @Override
            public void a(RemoteMessage message) {
                events.add(name);
            }
        };
    }

    /**
     * Pairs arguments as key then value into the message's data Bundle; an odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    private static RemoteMessage message(String... keysAndValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(data);
    }
}
