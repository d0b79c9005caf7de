/*
 * setDataSource either passes the first item's url to an already bound service, or starts and
 * binds AudioPlayerService. In the second case onServiceConnected plays whichever item is current
 * at that moment. The enum implements PlayCallBack itself, so the service reports prepare, start,
 * play, pause and end here, and each event is relayed to the registered UICallBacks. stop clears
 * the current item and can also unbind. The background flag is only stored, for screens to read.
 */
package cn.welvivex.cjyl.audio;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.welvivex.cjyl.YdbApplication;

/**
 * The one audio player of the app. It starts and binds AudioPlayerService, hands it the first
 * item of the list it is given, and forwards the service's PlayCallBack events to every
 * registered UICallBack.
 */
public enum AudioPlayControl implements PlayCallBack {
    INSTANCE;

    /**
     * Copy-on-write, so a callback may register or unregister while an event is being dispatched.
     */
    private final List<UICallBack> callbacks = new CopyOnWriteArrayList<>();
    private final List<Audio> playlist = new ArrayList<>();
    private Audio dataSource;
    private IAudioService service;
    /**
     * Non-null from the first bind request until release or disconnect. It keeps a second
     * setDataSource from starting the service again while binding is still pending.
     */
    private ServiceConnection connection;
    private boolean background;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((AudioPlayerService.IBinder) binder).getService();
            service.setPlayCallBack(AudioPlayControl.this);
            if (dataSource != null) {
                // The item current at connect time is the one played, so two setDataSource calls
                // before the bind completes play only the second.
                service.setDataSource(dataSource.getAudioUrl(), true);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing both lets the next setDataSource start and bind the service again.
            service = null;
            connection = null;
        }
    };

    /**
     * The item being played, null before the first list and after stop.
     */
    public Audio getDataSource() {
        return dataSource;
    }

    /**
     * Loads the list and starts its first item. An empty list or an item without a file is
     * rejected with IllegalArgumentException.
     */
    public void setDataSource(List<Audio> list) {
        if (list == null || list.isEmpty()) {
            throw new IllegalArgumentException("audio list is empty");
        }
        Audio audio = list.get(0);
        if (audio == null || TextUtils.isEmpty(audio.getAudioUrl())) {
            throw new IllegalArgumentException("audio file is missing");
        }
        // The old list is replaced only after both checks pass, so a rejected list leaves the
        // current state untouched.
        playlist.clear();
        playlist.addAll(list);
        dataSource = audio;
        if (service != null) {
            service.setDataSource(audio.getAudioUrl(), true);
            return;
        }
        if (connection == null) {
            connection = serviceConnection;
            Context context = YdbApplication.getAppContext();
            AudioPlayerService.Companion.start(context, connection);
        }
    }

    /**
     * Pauses when playing, otherwise (re)starts the current item.
     */
    public void play() {
        if (service != null && dataSource != null) {
            service.playOrPause();
        }
    }

    public Boolean playing() {
        if (service == null) {
            return false;
        }
        Boolean playing = service.isPlaying();
        // A null answer from the service counts as not playing.
        return playing != null && playing;
    }

    public void stop() {
        stop(false);
    }

    /**
     * Stops playback and forgets the current item; with release the service is also unbound.
     */
    public void stop(boolean release) {
        if (service != null) {
            service.stopPlay();
        }
        // Listeners get onStop even when no service is bound.
        dataSource = null;
        playlist.clear();
        for (UICallBack callBack : callbacks) {
            callBack.onStop();
        }
        // Without a context the unbind is skipped, but the references are still dropped.
        if (release && connection != null) {
            Context context = YdbApplication.getAppContext();
            if (context != null) {
                context.unbindService(connection);
            }
            connection = null;
            service = null;
        }
    }

    public Integer getPosition() {
        if (service == null) {
            return 0;
        }
        Integer position = service.getPosition();
        // Position and duration read as 0 when no service is bound or when the service returns
        // null.
        return position == null ? 0 : position;
    }

    public Integer getDuration() {
        if (service == null) {
            return 0;
        }
        Integer duration = service.getDuration();
        return duration == null ? 0 : duration;
    }

    public void seekTo(int position) {
        if (service != null) {
            service.seekTo(position);
        }
    }

    /**
     * Whether playback goes on after the screen that started it is left.
     */
    public boolean background() {
        return background;
    }

    public boolean getBackground() {
        return background;
    }

    public void setBackground(boolean background) {
        this.background = background;
    }

    public void registerCallback(UICallBack callBack) {
        // Null and already registered callbacks are ignored, so each listener receives every event
        // once.
        if (callBack != null && !callbacks.contains(callBack)) {
            callbacks.add(callBack);
        }
    }

    public void unRegisterCallback(UICallBack callBack) {
        callbacks.remove(callBack);
    }

    @Override
    public void onPrepare() {
        for (UICallBack callBack : callbacks) {
            callBack.onPrepare();
        }
    }

    @Override
    public void onStartPlay() {
        if (dataSource != null) {
            // The duration is copied into the item when playback starts, and it stays 0 if the
            // service reports none.
            dataSource.setDuration(getDuration());
        }
        for (UICallBack callBack : callbacks) {
            callBack.onStartPlay();
        }
    }

    @Override
    public void onPlay() {
        for (UICallBack callBack : callbacks) {
            callBack.onPlay();
        }
    }

    @Override
    public void onPause() {
        for (UICallBack callBack : callbacks) {
            callBack.onPause();
        }
    }

    @Override
    public void onOver() {
        for (UICallBack callBack : callbacks) {
            callBack.onOver();
        }
    }
}
