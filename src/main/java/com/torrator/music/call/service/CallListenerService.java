/*
 * Watches call state through TelephonyManager. A ringing event builds an overlay window with a
 * muted, looping video, the caller's number and the contact name, and any other state takes the
 * overlay down. onCreate registers the listener, onStartCommand posts the foreground notification,
 * and onDestroy unregisters the listener and clears the overlay. callView is the shared guard:
 * showCallView returns while it is set, and removeCallView clears it.
 */
package com.torrator.music.call.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.app.NotificationCompat;

import com.txj.airs.ring.R;

/**
 * Call show ("来电秀"): while the phone rings it plays the video chosen with operation 8 (stored
 * under "CallShowVideo") full screen in an overlay window with the caller and answer / decline
 * buttons, and removes it once the call is answered or ends. It is also the app's notification
 * listener, which PermissionFragment asks the user to enable ("读取来电通知"), so the system keeps
 * it bound.
 */
public class CallListenerService extends NotificationListenerService {
    private static final String TAG = "TEL-CallListenerS::";
    public static final String CHANNEL_ID = "call_show";
    public static final int NOTIFICATION_ID = 1001;

    public TelephonyManager telephonyManager;
    public WindowManager windowManager;
    /**
     * Non-null while an overlay has been built and not yet removed; showCallView refuses to build
     * a second one while it is set.
     */
    public View callView;

    public PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            // Every other state removes the overlay, so both OFFHOOK (answered) and IDLE (ended or
            // missed) close it.
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                showCallView(phoneNumber);
            } else {
                removeCallView();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // listen needs phone-state permission. A SecurityException is only logged, and the
            // service then gets no call events, so it never shows an overlay.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (SecurityException e) {
            Log.e(TAG, "listen: ", e);
        }
    }

    /**
     * CallServiceStarter starts this service as a foreground service (action "action_phone_call"),
     * so it has to post its notification at once.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Notification channels exist from Android 8 on; creating the channel again with the same
        // id does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "来电秀", NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.sym_call_incoming)
                .setContentTitle("来电秀")
                .setContentText("来电秀已开启")
                .build();
        startForeground(NOTIFICATION_ID, notification);
        // START_STICKY asks the system to recreate the service after it is killed, and
        // onStartCommand then runs again and posts the notification again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // LISTEN_NONE stops further callbacks to this listener; removeCallView then detaches any
        // overlay that is still attached.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        removeCallView();
    }

    public void showCallView(String phoneNumber) {
        // The video path is read from this preference file and key; null means no video has been
        // chosen.
        String path = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getString("CallShowVideo", null);
        // Three bail-outs: an overlay is already showing, no video has been chosen (null or empty
        // path), or the app may not draw over other apps.
        if (callView != null || TextUtils.isEmpty(path) || !Settings.canDrawOverlays(this)) {
            return;
        }
        // Inflated with a null parent because the window manager hosts it, not a view group.
        callView = LayoutInflater.from(this).inflate(R.layout.layout_call_show, null);
        VideoView videoView = callView.findViewById(R.id.videoView);
        TextView tv_name = callView.findViewById(R.id.tv_name);
        TextView tv_phone = callView.findViewById(R.id.tv_phone);
        tv_phone.setText(phoneNumber);
        tv_name.setText(getContactName(phoneNumber));
        callView.findViewById(R.id.tv_answer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerCall();
            }
        });
        callView.findViewById(R.id.tv_hangUp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endCall();
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The ringtone is the call's sound; the video plays muted.
                mp.setVolume(0f, 0f);
                // Looping keeps the video running for as long as the phone rings, however short
                // the clip.
                mp.setLooping(true);
            }
        });
        videoView.setVideoPath(path);
        // A full-screen overlay. TYPE_APPLICATION_OVERLAY is used from Android 8 on, where apps
        // may no longer use TYPE_PHONE. FLAG_NOT_FOCUSABLE leaves key input to the windows below,
        // and FLAG_SHOW_WHEN_LOCKED shows the overlay over the lock screen.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                PixelFormat.TRANSLUCENT);
        windowManager.addView(callView, params);
        videoView.start();
    }

    /**
     * The contact's name for the number (READ_CONTACTS), or "" when unknown.
     */
    public String getContactName(String phoneNumber) {
        // A null or empty number, as for a hidden caller, skips the lookup.
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }
        // PhoneLookup matches the number against contacts whatever format they stored it in;
        // Uri.encode keeps characters such as '+' and '#' intact in the path.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        // try-with-resources closes the cursor. A null cursor or an empty result falls through to
        // "".
        try (Cursor cursor = getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (SecurityException e) {
            // Without READ_CONTACTS the query throws a SecurityException, which is logged, and the
            // method then returns "".
            Log.e(TAG, "getContactName: ", e);
        }
        return "";
    }

    /**
     * Both need ANSWER_PHONE_CALLS; ending a call from an app needs Android 9.
     */
    @SuppressLint("MissingPermission")
    public void answerCall() {
        TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
        try {
            // acceptRingingCall exists from Android 8 on; on older versions nothing is answered,
            // but the overlay still closes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                telecomManager.acceptRingingCall();
            }
        } catch (SecurityException e) {
            Log.e(TAG, "answerCall: ", e);
        }
        removeCallView();
    }

    @SuppressLint("MissingPermission")
    public void endCall() {
        TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
        try {
            // Below Android 9 the call keeps ringing and only the overlay closes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                telecomManager.endCall();
            }
        } catch (SecurityException e) {
            Log.e(TAG, "endCall: ", e);
        }
        removeCallView();
    }

    public void removeCallView() {
        // Does nothing when no overlay is attached, so onDestroy and every non-ringing state can
        // call it at any time.
        if (callView != null) {
            windowManager.removeView(callView);
            callView = null;
        }
    }
}
