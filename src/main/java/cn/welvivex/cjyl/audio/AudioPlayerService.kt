/*
 * Runs one MediaPlayer inside an Android service that is both started and bound, and hands it to
 * clients as IAudioService through the binder's service property. A client calls setDataSource,
 * which resets the player and prepares it asynchronously. The prepared listener starts playback
 * only when immediateStart was true, and completion or stopPlay then stops the service. A
 * call-state listener pauses playback during calls, and a receiver for STOP_ACTION, sent by the
 * notification's close button, pauses playback and removes the notification. Audio focus is
 * requested before starting and abandoned on pause, stop, completion and destroy, while
 * PlayCallBack is told of each state change.
 */
package cn.welvivex.cjyl.audio

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Binder
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.YdbApplication
import cn.welvivex.cjyl.mvp.ui.activity.AudioDetailActivity

import app.util.LogUtils2 as AppLogger

class AudioPlayerService : Service(), IAudioService, MediaPlayer.OnCompletionListener {

    /**
     * Returned from onBind for every bind; its service property gives clients this instance.
     */
    val binder: IBinder = IBinder()
    private var mMediaPlayer: MediaPlayer? = null
    private var playCallBack: PlayCallBack? = null
    /**
     * Stored by each setDataSource call and read later by the prepared listener, so it decides
     * whether the asynchronous prepare ends in playback.
     */
    private var immediateStart: Boolean = false
    private var mAudioManager: AudioManager? = null
    /**
     * Created lazily in requestAudioFocus and then reused, so the same instance is passed to both
     * requestAudioFocus and abandonAudioFocus.
     */
    private var mAudioFocusChangeListener: MyOnAudioFocusChangeListener? = null
    private var mNotificationManager: NotificationManager? = null

    /**
     * Action of the broadcast sent by the notification's close button, and the only action
     * mIntentReceiver acts on.
     */
    private val STOP_ACTION = "com.mingyzh.yyf.audio.stop"

    /**
     * Together with the class simple name as tag, this identifies the single notification, so
     * notify replaces it and cancel removes it.
     */
    private val notificationId = 100

    override fun onCreate() {
        super.onCreate()
        initMediaPlayer()
        // The player must exist before call-state callbacks can pause it, and initNotification
        // registers mIntentReceiver, which onDestroy unregisters.
        registerPhoneStateListener(PhoneStateListener.LISTEN_CALL_STATE)
        initNotification()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    override fun onDestroy() {
        mMediaPlayer?.let {
            it.release()
            mMediaPlayer = null
        }
        requestAudioFocus(false)
        mNotificationManager?.cancel(this@AudioPlayerService::class.java.simpleName, notificationId)
        // Pairs with the registration done in initNotification from onCreate.
        unregisterReceiver(mIntentReceiver)
        // Uses the default flag 0, which is LISTEN_NONE, so call-state callbacks to this listener
        // stop.
        registerPhoneStateListener()
        super.onDestroy()
    }

    override fun onCompletion(mp: MediaPlayer?) {
        playCallBack?.onOver()
        requestAudioFocus(false)
        // The service stops itself once a track finishes, so a client must start it again before
        // it can play another track.
        stopSelf()
    }

    override fun setDataSource(path: String, immediateStart: Boolean) {
        this.immediateStart = immediateStart
        // An empty path returns here, but immediateStart has already been overwritten.
        if (TextUtils.isEmpty(path)) {
            return
        }
        mMediaPlayer ?: return
        try {
            // reset returns the player to the idle state, so setDataSource is legal even when a
            // track is already loaded or playing.
            mMediaPlayer?.reset()
            playCallBack?.onPrepare()
            mMediaPlayer?.setDataSource(path)
            mMediaPlayer?.prepareAsync()
        } catch (e: Exception) {
            e.message?.let {
                AppLogger.logError(it)
            }
        }

    }

    override fun playOrPause() {
        mMediaPlayer ?: return
        if (mMediaPlayer!!.isPlaying) {
            mMediaPlayer?.pause()
            playCallBack?.onPause()
            requestAudioFocus(false)
        } else {
            // Focus is requested before start, and the pause branch mirrors this by abandoning it.
            requestAudioFocus(true)
            mMediaPlayer?.start()
            playCallBack?.onPlay()
        }
    }

    override fun stopPlay() {
        mMediaPlayer?.stop()
        requestAudioFocus(false)
        stopSelf()
    }

    /**
     * These getters fall back to false or 0 once the player is null after onDestroy, so their
     * nullable return types never actually carry null.
     */
    override fun isPlaying(): Boolean? {
        return mMediaPlayer?.isPlaying ?: false
    }

    override fun getDuration(): Int? {
        return mMediaPlayer?.duration ?: 0
    }

    override fun getPosition(): Int? {
        return mMediaPlayer?.currentPosition ?: 0
    }

    override fun seekTo(position: Int) {
        mMediaPlayer?.seekTo(position)
    }

    override fun setPlayCallBack(callback: PlayCallBack) {
        this.playCallBack = callback
    }

    override fun openNotification(title: String, des: String) {
        // Posting again with the same tag and id replaces the previous notification's text.
        mNotificationManager?.notify(this@AudioPlayerService::class.java.simpleName, notificationId, getNotification(title, des))
    }

    private fun getNotification(title: String, des: String): Notification {
        var view = RemoteViews(packageName, R.layout.view_audio_player_notification)
        view.setImageViewResource(R.id.image, R.mipmap.ic_launcher)
        view.setTextViewText(R.id.layout_audio_player_notification_title, title)
        view.setTextViewText(R.id.layout_audio_player_notification_content, des)
        // The close button broadcasts STOP_ACTION, which mIntentReceiver handles.
        view.setOnClickPendingIntent(R.id.layout_audio_player_notification_close, PendingIntent.getBroadcast(this, 0, Intent(STOP_ACTION), 0))
        // Tapping the notification body opens AudioDetailActivity.
        val intent = PendingIntent.getActivities(this, 0, arrayOf(Intent(YdbApplication.getAppContext(), AudioDetailActivity::class.java)), 0)
        val build = NotificationCompat.Builder(this).setContent(view).setSmallIcon(R.mipmap.ic_launcher).setContentIntent(intent).build()
        return build
    }

    private fun initMediaPlayer() {
        mMediaPlayer = MediaPlayer()
        mMediaPlayer?.setOnCompletionListener(this)
        // Runs when prepareAsync completes; with immediateStart false the player stays prepared
        // until playOrPause starts it.
        mMediaPlayer?.setOnPreparedListener { mp ->
            if (immediateStart) {
                //开启焦点
                requestAudioFocus(true)
                mMediaPlayer?.start()
                playCallBack?.onStartPlay()
                playCallBack?.onPlay()
            }
        }
    }

    private fun initNotification() {
        //1.启动栏通知开关监听广播过滤器
        val intentFilter = IntentFilter()
        //3.添加停止的广播过滤的Action
        intentFilter.addAction(STOP_ACTION)
        //4.注册广播接收器
        registerReceiver(mIntentReceiver, intentFilter)
        //初始化Notification管理器
        mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private fun registerPhoneStateListener(flag: Int = 0) {
        val telephonyManager: TelephonyManager = getSystemService(Service.TELEPHONY_SERVICE) as TelephonyManager
        telephonyManager.listen(mPhoneStateListener, flag)
    }

    private val mPhoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            when (state) {
                // OFFHOOK pauses playback only if it is currently playing.
                TelephonyManager.CALL_STATE_OFFHOOK -> if (mMediaPlayer?.isPlaying == true) playOrPause()
                // While the phone rings, playback pauses only if the ring volume is above zero, so
                // a silenced ringer leaves audio playing.
                TelephonyManager.CALL_STATE_RINGING -> {
                    if (mAudioManager == null) {
                        mAudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    }
                    val ringVolume = mAudioManager!!.getStreamVolume(AudioManager.STREAM_RING)
                    if (ringVolume > 0 && mMediaPlayer?.isPlaying == true) {
                        playOrPause()
                    }
                }
            }
            super.onCallStateChanged(state, phoneNumber)
        }
    }


    private val mIntentReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent?) {
            intent ?: return
            //10.判断获取是否为空
            if (intent!!.action.isNullOrEmpty()) {
                return
            }
            // Pauses without abandoning focus or calling playCallBack, then removes the
            // notification; the service keeps running.
            if (STOP_ACTION == intent!!.action) {
                mMediaPlayer?.pause()
                mNotificationManager?.cancel(this@AudioPlayerService::class.java.simpleName, notificationId)
            }
        }
    }


    /**
     * With request true, focus is requested for STREAM_MUSIC as AUDIOFOCUS_GAIN_TRANSIENT only
     * when isMusicActive reports that audio is already playing; every other case abandons focus
     * for the shared listener.
     */
    private fun requestAudioFocus(request: Boolean) {
        if (mAudioManager == null) {
            mAudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        if (mAudioFocusChangeListener == null) {
            mAudioFocusChangeListener = MyOnAudioFocusChangeListener()
        }
        //是否有音乐正在播放
        val isFocus = mAudioManager!!.isMusicActive
        if (request && isFocus) {
            mAudioManager!!.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        } else {
            mAudioManager!!.abandonAudioFocus(mAudioFocusChangeListener)
        }
    }

    inner class MyOnAudioFocusChangeListener : AudioManager.OnAudioFocusChangeListener {
        /**
         * Focus changes arrive here but are ignored, so losing focus does not pause playback.
         */
        override fun onAudioFocusChange(focusChange: Int) {

        }
    }


    /**
     * 绑定服务
     */
    inner class IBinder : Binder() {
        val service: IAudioService
            get() = this@AudioPlayerService
    }

    companion object {
        /**
         * Starts the service so that it outlives unbinding, then binds when a connection is given.
         * Returns the bindService result, null when the connection or context is null, and false
         * if either call throws.
         */
        fun start(context: Context?, connection: ServiceConnection?): Boolean? {
            return try {
                val intent = Intent(context, AudioPlayerService::class.java)
                context?.startService(intent)
                if (connection != null) context?.bindService(intent, connection, Service.BIND_AUTO_CREATE)
                else null
            } catch (e: Exception) {
                e.message?.let {
                    AppLogger.logError(it)
                }
                false
            }
        }
    }
}
