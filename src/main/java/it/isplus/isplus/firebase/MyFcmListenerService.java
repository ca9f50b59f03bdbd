/*
 * Handles Firebase Cloud Messaging events for the app. On a new registration token it stores the
 * token both in IsApplication and in the default SharedPreferences under "notification_token",
 * writing each copy only when it is absent or differs. On each incoming message it reads
 * "message", "title" and "id_notification" from the data payload and builds a big-text
 * notification. The tap action comes from Util.getPendingIntentFromBundleData. Before each post it
 * creates four channel groups with one channel each on API 26 and above. The channel is picked
 * from the type string that Util.getTypeinfoNotificationFromData extracts from the payload.
 */
package it.isplus.isplus.firebase;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.britevo.xmlrpc.utility.SM;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyApplication;
import it.isplus.isplus.utility.Util;

import java.util.Map;
import java.util.Random;

public class MyFcmListenerService extends FirebaseMessagingService {

    /**
     * Log tag shared by every message this service writes.
     */
    private static final String TAG = MyFcmListenerService.class.getCanonicalName();

    /**
     * Captured once, when the service instance is constructed, and reused for token storage.
     */
    private IsApplication is = IsApplication.getInstance();

    /**
     * These names are resolved when the class is loaded, so MyApplication.getContext() must
     * already return a usable context by then. They keep the language in effect at that moment
     * until the process restarts.
     */
    private static final String FNW_NOTIFICATION_CHANNEL_GROUP_NAME = MyApplication.getContext().getString(R.string.follownews_notification_channel_group);
    private static final String FNW_NOTIFICATION_CHANNEL_NAME = MyApplication.getContext().getString(R.string.follownews_notification_channel);
    private static final String FIDYGEST_NOTIFICATION_CHANNEL_GROUP_NAME = MyApplication.getContext().getString(R.string.fidygest_notification_channel_group);
    private static final String FIDYGEST_CARD_NOTIFICATION_CHANNEL_NAME = MyApplication.getContext().getString(R.string.fidygest_card_notification_channel);
    private static final String TASK_NOTIFICATION_CHANNEL_GROUP_NAME = MyApplication.getContext().getString(R.string.task_notification_channel_group);
    private static final String TASK_SINGLE_NOTIFICATION_CHANNEL_NAME = MyApplication.getContext().getString(R.string.task_single_notification_channel);
    private static final String REQUEST_NOTIFICATION_CHANNEL_GROUP_NAME = MyApplication.getContext().getString(R.string.request_notification_channel_group);
    private static final String REQUEST_SINGLE_NOTIFICATION_CHANNEL_NAME = MyApplication.getContext().getString(R.string.request_single_notification_channel);

    /**
     * Each group ID is paired with one channel ID: "1" with "4565", "2" with "2222", "3" with
     * "3333" and "4" with "4444". The system keeps channels per ID, so changing an ID here creates
     * a new channel and leaves the old one in the user's settings.
     */
    private static final String FNW_NOTIFICATION_CHANNEL_GROUP_ID = "1";
    private static final String FNW_NOTIFICATION_CHANNEL_ID = "4565";
    private static final String FIDYGEST_NOTIFICATION_CHANNEL_GROUP_ID = "2";
    private static final String FIDYGEST_CARD_NOTIFICATION_CHANNEL_ID = "2222";
    private static final String TASK_NOTIFICATION_CHANNEL_GROUP_ID = "3";
    private static final String TASK_SINGLE_NOTIFICATION_CHANNEL_ID = "3333";
    private static final String REQUEST_NOTIFICATION_CHANNEL_GROUP_ID = "4";
    private static final String REQUEST_SINGLE_NOTIFICATION_CHANNEL_ID = "4444";


    @Override
    public void onNewToken(String s) {
        // The superclass is called first; saveToken then persists the token.
        super.onNewToken(s);
        Log.d(TAG, "NEW TOKEN received");
        saveToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Every incoming message turns into a posted notification; nothing is filtered here.
        Log.d(TAG,"message received = "+remoteMessage);
        sendNotification(remoteMessage);
    }

    /**
     * Create and show a simple notification containing the received GCM message.
     *
     * @param remoteMessage GCM message received.
     */
    private void sendNotification(RemoteMessage remoteMessage) {

        // A null message is only logged and no notification is posted.
        if (remoteMessage != null) {

            //catturo tutti i dati
            remoteMessage.getFrom();
            // getData returns the string key/value payload. Each value read below is converted
            // with toString after a null check.
            Map data = remoteMessage.getData();
            String message = "";
            String notificationTitle = "";

            // A missing "message" key leaves the text empty rather than skipping the notification.
            if(data.get("message") !=null){
                message = data.get("message").toString();
            }

            //Tentativo di catturare il titolo della notifica
            if (data.get("title") !=null){
                notificationTitle = data.get("title").toString();
            }

            // An absent or empty title falls back to the app name, so the notification always has
            // a heading.
            if(SM.isEmpty(notificationTitle)){
                notificationTitle = getString(R.string.app_name);
            }

            //controllo che esista un ID notifica.. se non esiste lo creo
            Integer id_notification;
            // A value such as "42" gives ID 42. A non-numeric value such as "abc", or no key at
            // all, gives a random int. A reused ID replaces the notification already shown with
            // that ID.
            if (data.get("id_notification") != null){
                try {
                    id_notification = Integer.valueOf(data.get("id_notification").toString());
                } catch (NumberFormatException e) {
                    id_notification = new Random().nextInt();
                }
            }else{
                //Non esiste un id notifica
                id_notification = new Random().nextInt();
            }

            Log.d(TAG,"Title: "+notificationTitle);
            Log.d(TAG,"Message: "+message);
            Log.d(TAG,"id_notification: "+id_notification);
            Log.d(TAG,"data: "+data);

            // What a tap opens is decided by Util from the same payload map.
            PendingIntent pendingIntent = Util.getPendingIntentFromBundleData(this,data);

            //creo il tipo di Notifica (bigTextStyle)
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            // The big text is shown when expanded; setContentText below provides the collapsed
            // single line.
            bigTextStyle.bigText(message);
            bigTextStyle.setBigContentTitle(notificationTitle);

            //Imposto il suono della notifica -> audio di default con TYPE = TYPE_NOTIFICATION
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            //recupero il notification manager per poter notificare
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            //Posso creare i Notification Channels
            creazioneNotificationChannels(notificationManager);

            // The returned type string selects the channel in
            // getNotificationCompatBuilderFromTypeinfo.
            String notificationTypeinfo = Util.getTypeinfoNotificationFromData(data);

            //Crea il builder della notifica con il contesto corrente
            NotificationCompat.Builder notificationBuilder = getNotificationCompatBuilderFromTypeinfo(notificationTypeinfo)
                    .setSmallIcon(R.drawable.isplus_main_notification)
                    .setContentTitle(notificationTitle)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setStyle(bigTextStyle)
                    .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .setContentIntent(pendingIntent);

            //Notifica la generazione della notifica
            notificationManager.notify(
                    id_notification /* ID of notification */,
                    notificationBuilder.build());
        } else {
            Log.e(TAG, "No data for notification");
        }
    }


    /**
     * Salvo il token di autenticazione GCM (google cloud message)
     *
     */
    private void saveToken(String token){
        //salvo il token con is
        is.resetCXR();
        String saved_token = is.getNotificationToken();

        //controllo che esista un token
        if(SM.isEmpty(saved_token) || !saved_token.equalsIgnoreCase(token)){
            //Ho un token diverso o non esiste nessun token per cui lo salvo
            is.setNotificationToken(token);
        }

        //salvo il token su un sharedPreference
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The "" default makes a missing preference count as empty, so the first token is always
        // stored.
        saved_token = sharedPreferences.getString("notification_token","");
        if(SM.isEmpty(saved_token) || !saved_token.equalsIgnoreCase(token)){
            //Ho un token diverso o non esiste nessun token per cui lo salvo
            sharedPreferences.edit().putString("notification_token",token).apply();

        }

    }

    /**
     * Crea le notification channel differenziate a seconda del tipo di notifica richiesta,
     * nel caso in cui questa sia eseguita su dispositivi con API 26 (Oreo) o superiore.
     * Le categorie disponibili sono:
     * <ul>
     *     <li>FOLLOWNEWS</li>
     *     <ul>
     *         <li>FNW_NOTIFICATION_CHANNEL_GROUP_NAME</li>
     *         <li>FNW_NOTIFICATION_CHANNEL_NAME</li>
     *     </ul>
     *     <li>FIDYGEST</li>
     *     <ul>
     *         <li>FIDYGEST_NOTIFICATION_CHANNEL_GROUP_NAME</li>
     *         <li>FIDYGEST_CARD_NOTIFICATION_CHANNEL_NAME</li>
     *     </ul>
     *     <li>TASK</li>
     *     <ul>
     *         <li>TASK_NOTIFICATION_CHANNEL_GROUP_NAME</li>
     *         <li>TASK_SINGLE_NOTIFICATION_CHANNEL_NAME</li>
     *     </ul>
     *     <li>REQUEST</li>
     *     <ul>
     *         <li>REQUEST_NOTIFICATION_CHANNEL_GROUP_NAME</li>
     *         <li>REQUEST_SINGLE_NOTIFICATION_CHANNEL_NAME</li>
     *     </ul>
     * </ul>
     */
    private void creazioneNotificationChannels(@NonNull NotificationManager notificationManager){
        // Channels and groups exist only from API 26 (O). Below that this method does nothing, and
        // the channel IDs passed to the builders are ignored.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){

            // Each group is created before its channel, which then joins the group through
            // setGroup with the group's ID.
            NotificationChannelGroup notificationChannelGroup =
                    new NotificationChannelGroup(
                            FNW_NOTIFICATION_CHANNEL_GROUP_ID,
                            FNW_NOTIFICATION_CHANNEL_GROUP_NAME);
            notificationManager.createNotificationChannelGroup(notificationChannelGroup);

            // The user-visible name of the channel.
            NotificationChannel notificationChannel =
                    new NotificationChannel(
                            FNW_NOTIFICATION_CHANNEL_ID,
                            FNW_NOTIFICATION_CHANNEL_NAME,
                            NotificationManager.IMPORTANCE_LOW);

            notificationChannel.setGroup(FNW_NOTIFICATION_CHANNEL_GROUP_ID);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(ContextCompat.getColor(this,R.color.colorPrimary));
            notificationChannel.enableVibration(true);
            // The pattern alternates off and on times in milliseconds, starting with a 100 ms
            // wait. Its nine values add up to 2800 ms.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(notificationChannel);

            // Same setup as the channel above, under the group and channel IDs for card
            // notifications.
            NotificationChannelGroup fidygestNotificationChannelGroup =
                    new NotificationChannelGroup(
                            FIDYGEST_NOTIFICATION_CHANNEL_GROUP_ID,
                            FIDYGEST_NOTIFICATION_CHANNEL_GROUP_NAME);
            notificationManager.createNotificationChannelGroup(fidygestNotificationChannelGroup);

            // The user-visible name of the channel.
            NotificationChannel fidygestCardNotificationChannel =
                    new NotificationChannel(
                            FIDYGEST_CARD_NOTIFICATION_CHANNEL_ID,
                            FIDYGEST_CARD_NOTIFICATION_CHANNEL_NAME,
                            NotificationManager.IMPORTANCE_LOW);

            fidygestCardNotificationChannel.setGroup(FIDYGEST_NOTIFICATION_CHANNEL_GROUP_ID);
            fidygestCardNotificationChannel.enableLights(true);
            fidygestCardNotificationChannel.setLightColor(ContextCompat.getColor(this,R.color.colorPrimary));
            fidygestCardNotificationChannel.enableVibration(true);
            fidygestCardNotificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(fidygestCardNotificationChannel);

            // Same setup again, under the task group and channel IDs.
            NotificationChannelGroup taskNotificationChannelGroup =
                    new NotificationChannelGroup(
                            TASK_NOTIFICATION_CHANNEL_GROUP_ID,
                            TASK_NOTIFICATION_CHANNEL_GROUP_NAME);
            notificationManager.createNotificationChannelGroup(taskNotificationChannelGroup);

            // The user-visible name of the channel.
            NotificationChannel taskSingleNotificationChannel =
                    new NotificationChannel(
                            TASK_SINGLE_NOTIFICATION_CHANNEL_ID,
                            TASK_SINGLE_NOTIFICATION_CHANNEL_NAME,
                            NotificationManager.IMPORTANCE_LOW);

            taskSingleNotificationChannel.setGroup(TASK_NOTIFICATION_CHANNEL_GROUP_ID);
            taskSingleNotificationChannel.enableLights(true);
            taskSingleNotificationChannel.setLightColor(ContextCompat.getColor(this,R.color.colorPrimary));
            taskSingleNotificationChannel.enableVibration(true);
            taskSingleNotificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(taskSingleNotificationChannel);

            // Same setup again, under the request group and channel IDs.
            NotificationChannelGroup requestNotificationChannelGroup =
                    new NotificationChannelGroup(
                            REQUEST_NOTIFICATION_CHANNEL_GROUP_ID,
                            REQUEST_NOTIFICATION_CHANNEL_GROUP_NAME);
            notificationManager.createNotificationChannelGroup(requestNotificationChannelGroup);

            // The user-visible name of the channel.
            NotificationChannel requestSingleNotificationChannel =
                    new NotificationChannel(
                            REQUEST_SINGLE_NOTIFICATION_CHANNEL_ID,
                            REQUEST_SINGLE_NOTIFICATION_CHANNEL_NAME,
                            NotificationManager.IMPORTANCE_LOW);

            requestSingleNotificationChannel.setGroup(REQUEST_NOTIFICATION_CHANNEL_GROUP_ID);
            requestSingleNotificationChannel.enableLights(true);
            requestSingleNotificationChannel.setLightColor(ContextCompat.getColor(this,R.color.colorPrimary));
            requestSingleNotificationChannel.enableVibration(true);
            requestSingleNotificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(requestSingleNotificationChannel);

        }
    }

    /**
     * Genera il {@link android.support.v4.app.NotificationCompat.Builder} specifico in base al channel id.
     * Le categorie disponibili sono:
     * <ul>
     *     <li>FOLLOWNEWS --> FNW_NOTIFICATION_CHANNEL_ID</li>
     *     <li>FIDYGEST --> FIDYGEST_CARD_NOTIFICATION_CHANNEL_ID</li>
     *     <li>TASK --> TASK_SINGLE_NOTIFICATION_CHANNEL_ID</li>
     *     <li>REQUEST --> REQUEST_SINGLE_NOTIFICATION_CHANNEL_ID</li>
     * </ul>
     */
    private NotificationCompat.Builder getNotificationCompatBuilderFromTypeinfo(@NonNull String typeInfo){

        NotificationCompat.Builder builder = null;

        // A switch on a String throws NullPointerException for null, so typeInfo must be non-null.
        // Cases match exact, case-sensitive strings; for example "cxr.task" selects channel
        // "3333".
        switch (typeInfo){
            case "cxr.follownews":
                builder = new NotificationCompat.Builder(this,FNW_NOTIFICATION_CHANNEL_ID);
                builder.setChannelId(FNW_NOTIFICATION_CHANNEL_ID);
                break;
            // The literal must equal exactly the type string Util returns for card notifications,
            // or these messages fall through to the default channel.
            case "cxr.figygest.card":
                builder = new NotificationCompat.Builder(this,FIDYGEST_CARD_NOTIFICATION_CHANNEL_ID);
                builder.setChannelId(FIDYGEST_CARD_NOTIFICATION_CHANNEL_ID);
                break;
            case "cxr.task":
                builder = new NotificationCompat.Builder(this,TASK_SINGLE_NOTIFICATION_CHANNEL_ID);
                builder.setChannelId(TASK_SINGLE_NOTIFICATION_CHANNEL_ID);
                break;
            case "cxr.reqtype":
                builder = new NotificationCompat.Builder(this,REQUEST_SINGLE_NOTIFICATION_CHANNEL_ID);
                builder.setChannelId(REQUEST_SINGLE_NOTIFICATION_CHANNEL_ID);
                break;
            default:
                // Any unrecognised type, including an empty string, is posted on the follownews
                // channel "4565".
                builder = new NotificationCompat.Builder(this,FNW_NOTIFICATION_CHANNEL_ID);
                builder.setChannelId(FNW_NOTIFICATION_CHANNEL_ID);
                break;
        }

        return builder;
    }
}
