package com.google.android.apps.muzei.api;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Muzei API 2.x's MuzeiArtSource (the base of an art-source service), which can't be
 * had here. A plain service: Muzei's HANDLE_COMMAND intent with command 1001 (next artwork) calls
 * onUpdate; it records the artwork the source publishes and the time it asks to be updated next,
 * for tests to read.
 */
public abstract class MuzeiArtSource extends Service {
    public static final String ACTION_HANDLE_COMMAND = "com.google.android.apps.muzei.api.action.HANDLE_COMMAND";
    public static final String EXTRA_COMMAND_ID = "com.google.android.apps.muzei.api.extra.COMMAND_ID";
    public static final int BUILTIN_COMMAND_ID_NEXT_ARTWORK = 1001;
    public static final int UPDATE_REASON_USER_NEXT = 2;

    /**
     * The last artwork published, null if none.
     */
    public Artwork currentArtwork;
    /**
     * When the next update was asked for (System.currentTimeMillis() time), 0 if never.
     */
    public long scheduledUpdateTime;

    protected abstract void onUpdate(int reason);

    protected final void publishArtwork(Artwork artwork) {
        currentArtwork = artwork;
    }

    protected final void scheduleUpdate(long scheduledUpdateTimeMillis) {
        scheduledUpdateTime = scheduledUpdateTimeMillis;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_HANDLE_COMMAND.equals(intent.getAction())
                && intent.getIntExtra(EXTRA_COMMAND_ID, 0) == BUILTIN_COMMAND_ID_NEXT_ARTWORK) {
            // Runs on the calling thread, unlike Muzei's source, an IntentService, which calls
            // onUpdate on a worker thread.
            onUpdate(UPDATE_REASON_USER_NEXT);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
