/*
 * A compound view that shows a play/pause button, a seek bar and time labels for one audio item,
 * and drives the shared AudioPlayControl singleton. bindAudio fills the source list and, if the
 * controller already holds that audio, attaches this view as its callback and starts progress
 * polling. A button tap or a user drag on the seek bar passes the store and paid checks, then
 * either hands the source list to the controller or plays and seeks the current one. Controller
 * callbacks swap the icon on the main looper and start or stop a runnable that updates the seek
 * bar every 200 ms while playing. Callers should call release() when done, so that the controller
 * drops this view and the polling stops.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.audio.Audio
import cn.welvivex.cjyl.audio.AudioPlayControl
import cn.welvivex.cjyl.audio.PlayStatus
import cn.welvivex.cjyl.audio.UICallBack
import cn.welvivex.cjyl.audio.isNetworkAvailable
import cn.welvivex.cjyl.audio.secToTime
import org.greenrobot.eventbus.EventBus
import ui.dialog.StoreGuard
import kotlinx.android.synthetic.main.view_audio_player.view.*
import app.util.DebounceState
import app.util.LogUtils2 as ErrorLogger
import app.util.ScreenUtils
import app.util.ToastUtils2

class AudioPalyerView : LinearLayout, UICallBack {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Both drawables are loaded once, so setPlayImaeStatus can compare them to the current
     * drawable by identity.
     */
    private val mDrawablePlay by lazy { resources.getDrawable(R.mipmap.icon_play_green) }
    private val mDrawablePause by lazy { resources.getDrawable(R.mipmap.icon_pause_green) }
    /**
     * bindAudio appends each non-null audio here, but only source[0] is compared with the
     * controller's current data source.
     */
    private val source by lazy { mutableListOf<Audio>() }

    /**
     * Starts true; setPayStatus is the only place that changes it.
     */
    private var paid = true
    /**
     * Passed to the controller through setBackground each time a new data source is handed over.
     */
    private var background = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_audio_player, this)
        // The bar runs from 0 to 1000, and progress is scaled against the track duration. It stays
        // disabled until setPayStatus enables it.
        view_audio_player_seebar.isIndeterminate = false
        view_audio_player_seebar.progress = 1
        view_audio_player_seebar.max = 1000
        view_audio_player_seebar.isEnabled = false
        //padding
        val padding = ScreenUtils.dpToPx(10f)
        // The right padding is 5dp, matching what setPlayImaeStatus uses for the play icon.
        view_audio_player_play_ause.setPadding(
            padding,
            padding,
            ScreenUtils.dpToPx(5f),
            padding
        )

        view_audio_player_play_ause.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                if (DebounceState.isFastClick()) return
                // When unpaid, StoreGuard gets first say, and a true result ends the tap. The cast
                // throws unless the view is hosted in an AppCompatActivity.
                if (!paid) {
                    val checkResult = StoreGuard.checkClinic((context as AppCompatActivity).supportFragmentManager)
                    if (checkResult) return
                }
                if (!checkPaid()) return

                // With nothing bound, the toast chosen depends on network availability, and
                // nothing is played.
                if (source.size == 0) {
                    if (!isNetworkAvailable()) {
                        ToastUtils2.show("当前网络不可用，请检查网络连接")
                    } else {
                        ToastUtils2.show("课程文件加载失败，请重试")
                    }
                    return
                }

                // When the controller holds no source or one with a different id, this view's list
                // becomes the new source. Otherwise the tap goes to play() on the current one.
                if (!AudioPlayControl.INSTANCE.dataSource?.id.equals(source[0].id)) {
                    // Registering before setDataSource means that any callback the controller
                    // raises from then on reaches this view.
                    AudioPlayControl.INSTANCE.registerCallback(this@AudioPalyerView)
                    try {
                        AudioPlayControl.INSTANCE.setDataSource(source)
                        AudioPlayControl.INSTANCE.setBackground(background)
                        EventBus.getDefault().post(PlayStatus.PLAY)
                    } catch (e: Exception) {
                        e.message?.let { ErrorLogger.logError(it) }
                    }
                } else {
                    try {
                        AudioPlayControl.INSTANCE.play()
                    } catch (e: Exception) {
                        e.message?.let { ErrorLogger.logError(it) }
                    }
                }
            }
        })

        view_audio_player_seebar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // progressUpdater also sets progress many times a second, so this check stops
                // those programmatic changes from causing seeks.
                if (!fromUser) return

                if (!paid) {
                    val checkResult = StoreGuard.checkClinic((context as AppCompatActivity).supportFragmentManager)
                    if (checkResult) return
                }

                if (!checkPaid()) return

                if (source.size == 0) {
                    if (!isNetworkAvailable()) {
                        ToastUtils2.show("当前网络不可用，请检查网络连接")
                    } else {
                        ToastUtils2.show("课程文件加载失败，请重试")
                    }
                    return
                }

                if (!AudioPlayControl.INSTANCE.dataSource?.id.equals(source[0].id)) {
                    AudioPlayControl.INSTANCE.registerCallback(this@AudioPalyerView)
                    try {
                        AudioPlayControl.INSTANCE.setDataSource(source)
                        AudioPlayControl.INSTANCE.setBackground(background)
                        EventBus.getDefault().post(PlayStatus.PLAY)
                    } catch (e: Exception) {
                        e.message?.let { ErrorLogger.logError(it) }
                    }
                } else {
                    if (!AudioPlayControl.INSTANCE.playing()!!) {
                        try {
                            AudioPlayControl.INSTANCE.play()
                        } catch (e: Exception) {
                            e.message?.let { ErrorLogger.logError(it) }
                        }
                    }
                    // Maps bar position to track time: a duration of 600000 and a progress of 250
                    // seek to 600000 * 250 / 1000 = 150000.
                    try {
                        // long arithmetic so long tracks do not overflow
                        AudioPlayControl.INSTANCE.seekTo((AudioPlayControl.INSTANCE.duration!!.toLong() * progress / 1000).toInt())
                    } catch (e: Exception) {
                        e.message?.let { ErrorLogger.logError(it) }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })

    }

    /**
     * The work is posted to the main looper because controller callbacks may arrive off the UI
     * thread. The drawable check skips redundant image and padding resets.
     */
    private fun setPlayImaeStatus(status: PlayStatus) {
        Handler(Looper.getMainLooper()).post {
            if (status == PlayStatus.PLAY) {
                if (view_audio_player_play_ause.drawable != mDrawablePause) {
                    view_audio_player_play_ause.setImageDrawable(mDrawablePause)
                    val padding = ScreenUtils.dpToPx(10f)
                    view_audio_player_play_ause.setPadding(
                        padding,
                        padding,
                        padding,
                        padding
                    )
                }
            } else if (status == PlayStatus.STOP) {
                if (view_audio_player_play_ause.drawable != mDrawablePlay) {
                    view_audio_player_play_ause.setImageDrawable(mDrawablePlay)
                    val padding = ScreenUtils.dpToPx(10f)
                    view_audio_player_play_ause.setPadding(
                        padding,
                        padding,
                        ScreenUtils.dpToPx(5f),
                        padding
                    )
                }
            }
        }
    }

    /**
     * Polls the controller and reposts itself every 200 ms while playing. For example, a position
     * of 30000 and a total of 120000 give progress 30000 * 1000 / 120000 = 250. An exception is
     * logged and ends the loop, because the repost is skipped.
     */
    private val progressUpdater = object : java.lang.Runnable {
        override fun run() {
            try {
                val cur = AudioPlayControl.INSTANCE.position!!
                val total = AudioPlayControl.INSTANCE.duration!!
                if (total > 0) {
                    view_audio_player_seebar.progress = (cur.toLong() * 1000 / total).toInt()
                    // The label is clamped so it never shows more than the total.
                    if (cur > total) {
                        view_audio_player_time_cur.text = secToTime(total / 1000)
                    } else {
                        view_audio_player_time_cur.text = secToTime(cur / 1000)
                    }
                }
                val playing = AudioPlayControl.INSTANCE.playing()!!
                if (playing)
                    view_audio_player_seebar.postDelayed(this, 200)
                else
                    view_audio_player_seebar.removeCallbacks(this)

            } catch (e: Exception) {
                e.message?.let { ErrorLogger.logError(it) }
            }
        }
    }

    /**
     * Each call appends to source, while background is overwritten every time. If the controller
     * is already playing this audio, the view reattaches and syncs the icon, polling and total
     * time without restarting playback.
     */
    fun bindAudio(audio: Audio?, background: Boolean) {
        audio?.let { source.add(it) }
        this.background = background
        if (AudioPlayControl.INSTANCE.dataSource?.id.equals(audio?.id)) {
            AudioPlayControl.INSTANCE.registerCallback(this)
            view_audio_player_seebar.postDelayed(this.progressUpdater, 200)
            //play status
            if (AudioPlayControl.INSTANCE.playing()!!) {
                setPlayImaeStatus(PlayStatus.PLAY)
            } else {
                setPlayImaeStatus(PlayStatus.STOP)
            }
            view_audio_player_time_total.text = secToTime((AudioPlayControl.INSTANCE.duration!! / 1000))
        }

    }

    /**
     * Goes through the same click handler, so the debounce, store and paid checks all still apply.
     */
    fun autoPlay() {
        if (paid && source.size > 0)
            view_audio_player_play_ause.performClick()
    }

    /**
     * Stops playback only when the controller is not set to continue in the background.
     */
    fun stopIfNotBackground() {
        if (!AudioPlayControl.INSTANCE.background()) {
            try {
                AudioPlayControl.INSTANCE.stop()
            } catch (e: Exception) {
                e.message?.let { ErrorLogger.logError(it) }
            }
        }
    }

    fun release() {
        if (!AudioPlayControl.INSTANCE.background()) {
            if (AudioPlayControl.INSTANCE.playing()!!) {
                try {
                    AudioPlayControl.INSTANCE.play()
                } catch (e: Exception) {
                    e.message?.let { ErrorLogger.logError(it) }
                }
            }
        }
        // Unregistering and removing the runnable stop later callbacks and polls from touching
        // this view.
        AudioPlayControl.INSTANCE.unRegisterCallback(this)
        view_audio_player_seebar.removeCallbacks(this.progressUpdater)
    }

    /**
     * When playback finishes, the current-time label is set to the full duration, and polling
     * stops.
     */
    override fun onOver() {
        setPlayImaeStatus(PlayStatus.STOP)
        view_audio_player_seebar.removeCallbacks(this.progressUpdater)
        view_audio_player_time_cur.text = secToTime((AudioPlayControl.INSTANCE.duration!! / 1000))
    }

    override fun onPrepare() {
        view_audio_player_seebar.setLoading(true)
    }

    /**
     * A delay of 0 starts polling at once, and the total-time label is filled in now that the
     * duration is known.
     */
    override fun onStartPlay() {
        setPlayImaeStatus(PlayStatus.PLAY)
        view_audio_player_seebar.setLoading(false)
        view_audio_player_seebar.postDelayed(this.progressUpdater, 0)
        view_audio_player_time_total.text = secToTime((AudioPlayControl.INSTANCE.duration!! / 1000))
    }

    override fun onPause() {
        setPlayImaeStatus(PlayStatus.STOP)
        view_audio_player_seebar.removeCallbacks(this.progressUpdater)
    }

    override fun onPlay() {
        setPlayImaeStatus(PlayStatus.PLAY)
        view_audio_player_seebar.postDelayed(this.progressUpdater, 200)
    }

    /**
     * Only polling is cancelled here; the icon keeps its last state.
     */
    override fun onStop() {
        view_audio_player_seebar.removeCallbacks(this.progressUpdater)
    }

    /**
     * Reattaches the callback and polling if the controller still holds this view's first audio,
     * for example after the view is shown again.
     */
    fun resume() {
        if (source.size == 0)
            return
        if (AudioPlayControl.INSTANCE.dataSource?.id.equals(source[0].id)) {
            AudioPlayControl.INSTANCE.registerCallback(this)
            view_audio_player_seebar.postDelayed(this.progressUpdater, 200)
        }
    }

    /**
     * Shows a toast and returns false when unpaid. Both input handlers stop on false.
     */
    fun checkPaid() = if (paid) {
        true
    } else {
        ToastUtils2.show("需要支付才能播放哦")
        false
    }

    fun setPayStatus(pay: Boolean) {
        // The flag is stored inverted, so passing true marks the view unpaid and disables the seek
        // bar.
        this.paid = !pay

        if (paid) {
            view_audio_player_seebar.isEnabled = true
        } else {
            view_audio_player_seebar.isEnabled = false
        }
    }

}
