/*
 * A floating mini-player that mirrors the shared AudioPlayControl instance and sends the user's
 * taps back to it. Its real layout sits behind a ViewStub and is inflated on first use by
 * ensureViewShown. The view registers itself as a UICallBack, and the controller's callbacks swap
 * the play/pause icon, start or cancel a polling Runnable that moves the seek bar, and show or
 * hide the container. Controls are disabled from onPrepare until one second after onStartPlay, or
 * until restoreState runs. The host starts playback with showPlaylist, stops listening with
 * detachPlayer or unbindPlayer, and resyncs with restoreState.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.course.CourseNavigator
import app.image.loadUrlWithDefault
import app.util.DebounceState
import app.util.LogUtils2
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.audio.Audio
import cn.welvivex.cjyl.audio.AudioPlayControl
import cn.welvivex.cjyl.audio.PlayStatus
import cn.welvivex.cjyl.audio.UICallBack
import cn.welvivex.cjyl.audio.secToTime
import cn.welvivex.cjyl.mvp.ui.activity.AudioListActivity
import com.aldavik.course.entity.CourseType

class AudioPalyerPopupView : FrameLayout, UICallBack {
    private var container: LinearLayout? = null
    private var viewStub: ViewStub? = null
    /**
     * Gates taps on the play button and on the container. The close button ignores it, so a track
     * can still be dismissed while it is preparing.
     */
    private var controlsEnabled = false

    /**
     * Loaded once and reused, so setPlayImaeStatus can compare by identity and skip a redundant
     * setImageDrawable when the icon already matches.
     */
    private val playIcon: Drawable by lazy { resources.getDrawable(R.mipmap.icon_play_tran) }
    private val pauseIcon: Drawable by lazy { resources.getDrawable(R.mipmap.icon_pause_tran) }

    /**
     * Told about play, pause, stop and play-all events along with the current audio's id. It may
     * be null, and every call to it is null-safe.
     */
    private var listener: AudioListActivity.PlayerActionListener? = null

    constructor(context: Context) : super(context) {
        this.init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.init()
    }

    /**
     * Only the stub is attached here, so the popup layout costs nothing until ensureViewShown
     * inflates it. Lookups of popup ids through this view's findViewById depend on that inflation
     * having happened.
     */
    private fun init() {
        val viewStub = ViewStub(context)
        this.viewStub = viewStub
        viewStub.layoutResource = R.layout.view_audio_player_popup
        viewStub.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        this.addView(viewStub)
    }

    /**
     * PLAY shows the pause icon and STOP shows the play icon. Any other status leaves the icon
     * unchanged.
     */
    private fun setPlayImaeStatus(status: PlayStatus) {
        when (status) {
            PlayStatus.PLAY -> {
                val iv = findViewById<ImageView>(R.id.view_audio_player_popup_play)
                if (iv.drawable != pauseIcon) iv.setImageDrawable(pauseIcon)
            }
            PlayStatus.STOP -> {
                val iv = findViewById<ImageView>(R.id.view_audio_player_popup_play)
                if (iv.drawable != playIcon) iv.setImageDrawable(playIcon)
            }
            else -> {

            }
        }
    }

    /**
     * A null audio leaves every view untouched. Duration is in milliseconds and is shown as
     * seconds: for example, 90000 becomes secToTime(90).
     */
    private fun setUpViews(audio: Audio?) {
        audio?.also {
            container?.findViewById<ImageView>(R.id.view_audio_player_popup_image)?.apply {
                loadUrlWithDefault(audio.imageUrl, R.mipmap.course_default_expert_imag)
            }
            container?.findViewById<TextView>(R.id.view_audio_player_popup_title)?.apply {
                text = audio.title
            }
            if (audio.duration > 0) {
                container?.findViewById<TextView>(R.id.view_audio_player_popup_duration)?.apply {
                    text = secToTime(audio.duration / 1000)
                }
                // Progress is only written when the position is positive, so a fresh track keeps
                // whatever progress was set before. getPosition() returning null throws here.
                if (AudioPlayControl.INSTANCE.getPosition()!! > 0) {
                    // progress is scaled to the seek bar's max of 1000
                    val progress = (AudioPlayControl.INSTANCE.getPosition()!! * 1000L / audio.duration).toInt()
                    findViewById<PlayerSeekBar>(R.id.view_audio_player_popup_seebar).progress = progress
                }
            } else {
                container?.findViewById<TextView>(R.id.view_audio_player_popup_duration)?.apply {
                    text = "--:--"
                }
            }
        }
    }

    /**
     * The close click runs before registerCallback because onCloseClicked unregisters this view
     * and would otherwise undo the new registration. If setDataSource throws, the error is logged
     * and the method returns before the view is shown.
     */
    fun showPlaylist(list: List<Audio>?) {
        container?.findViewById<ImageView>(R.id.view_audio_player_popup_close)?.performClick()
        AudioPlayControl.INSTANCE.setBackground(true)
        AudioPlayControl.INSTANCE.registerCallback(this)
        try {
            AudioPlayControl.INSTANCE.setDataSource(list)
        } catch (e: Exception) {
            e.message?.let { LogUtils2.logError(it) }
            return
        }
        ensureViewShown()
        setUpViews(AudioPlayControl.INSTANCE.getDataSource())
    }

    /**
     * Inflates at most once, then configures the seek bar as a display-only bar with a range of 0
     * to 1000. If inflation or the LinearLayout cast fails, the stub is hidden and container stays
     * null.
     */
    fun ensureViewShown() {
        if (this.container == null) {
            try {
                this.container = this.viewStub?.inflate() as LinearLayout
                this.container?.findViewById<PlayerSeekBar>(R.id.view_audio_player_popup_seebar)?.isIndeterminate = false
                this.container?.findViewById<PlayerSeekBar>(R.id.view_audio_player_popup_seebar)?.progress = 1
                this.container?.findViewById<PlayerSeekBar>(R.id.view_audio_player_popup_seebar)?.max = 1000
                this.container?.findViewById<ImageView>(R.id.view_audio_player_popup_play)?.setOnClickListener {
                    this.onPlayClicked(it)
                }
                this.container?.findViewById<PlayerSeekBar>(R.id.view_audio_player_popup_seebar)?.isEnabled = false
                this.container?.findViewById<PlayerSeekBar>(R.id.view_audio_player_popup_seebar)?.isClickable = false
                this.container?.findViewById<ImageView>(R.id.view_audio_player_popup_close)?.setOnClickListener {
                    this.onCloseClicked(it)
                }
                this.container?.setOnClickListener {
                    this.onContainerClicked(it)
                }
            } catch (e: Exception) {
                this.viewStub?.visibility = View.GONE
                e.message?.let { LogUtils2.logError(it) }
            }
        }
        // Runs on every call, so this also brings back a container that onStop, onOver or the
        // close button had hidden.
        if (this.container?.visibility != View.VISIBLE) {
            this.container?.visibility = View.VISIBLE
        }
    }

    /**
     * Goes through the button's click so the same enable gate and debounce apply. It does nothing
     * before the layout is inflated.
     */
    fun togglePlay() {
        this.container?.findViewById<ImageView>(R.id.view_audio_player_popup_play)?.performClick()
    }

    fun setListener(listener: AudioListActivity.PlayerActionListener?) {
        this.listener = listener
    }

    /**
     * End of playback: resets the icon, cancels polling, puts progress back to the same starting
     * value of 1 that ensureViewShown uses, hides the popup and reports onPauseClick.
     */
    override fun onOver() {
        this.setPlayImaeStatus(PlayStatus.STOP)
        findViewById<PlayerSeekBar>(R.id.view_audio_player_popup_seebar).apply {
            removeCallbacks(progressUpdater)
            progress = 1
        }
        container?.visibility = View.GONE
        listener?.onPauseClick(AudioPlayControl.INSTANCE.getDataSource()?.id)
    }

    /**
     * Unlike onStop, it leaves the popup visible and keeps the current progress, and it reports
     * onStopClick to the listener.
     */
    override fun onPause() {
        this.setPlayImaeStatus(PlayStatus.STOP)
        findViewById<PlayerSeekBar>(R.id.view_audio_player_popup_seebar).apply {
            removeCallbacks(progressUpdater)
        }
        listener?.onStopClick(AudioPlayControl.INSTANCE.getDataSource()?.id)
    }

    /**
     * The first progress poll runs 200 ms later and then repeats itself for as long as playback
     * continues.
     */
    override fun onPlay() {
        this.setPlayImaeStatus(PlayStatus.PLAY)
        findViewById<PlayerSeekBar>(R.id.view_audio_player_popup_seebar).apply {
            postDelayed(progressUpdater, 200L)
        }
        listener?.onPlayClick(AudioPlayControl.INSTANCE.getDataSource()?.id)
    }

    /**
     * Disables taps until enableControls is posted from onStartPlay.
     */
    override fun onPrepare() {
        this.controlsEnabled = false
        this.setPlayImaeStatus(PlayStatus.STOP)
    }

    /**
     * Clears the seek bar's loading state and polls right away, then re-enables controls after
     * 1000 ms. This delayed post only happens if the container already exists at this point.
     */
    override fun onStartPlay() {
        this.setPlayImaeStatus(PlayStatus.PLAY)
        findViewById<PlayerSeekBar>(R.id.view_audio_player_popup_seebar).apply {
            setLoading(false)
            postDelayed(progressUpdater, 0)
        }
        container?.postDelayed({
            enableControls()
        }, 1000)
        ensureViewShown()
        setUpViews(AudioPlayControl.INSTANCE.getDataSource())
        listener?.onPlayAll(AudioPlayControl.INSTANCE.getDataSource()?.id)
    }

    /**
     * Like onOver, but the listener is not told.
     */
    override fun onStop() {
        this.setPlayImaeStatus(PlayStatus.STOP)
        findViewById<PlayerSeekBar>(R.id.view_audio_player_popup_seebar).apply {
            removeCallbacks(progressUpdater)
            progress = 1
        }
        container?.visibility = View.GONE
    }

    /**
     * Maps position over duration onto the 0 to 1000 bar: 45000 over 180000 gives 250. It reposts
     * itself every 200 ms while playing() is true. It is posted and removed through the seek bar,
     * so removeCallbacks there cancels it. An exception is logged, and because it is not reposted,
     * polling stops.
     */
    private val progressUpdater: Runnable = object : Runnable {
        override fun run() {
            try {
                val position: Int = AudioPlayControl.INSTANCE.getPosition()!!
                val duration: Int = AudioPlayControl.INSTANCE.getDuration()!!
                if (duration > 0) {
                    val pos = 1000L * position / duration
                    findViewById<PlayerSeekBar>(R.id.view_audio_player_popup_seebar).progress = pos.toInt()
                }
                val seebar = findViewById<PlayerSeekBar>(R.id.view_audio_player_popup_seebar)
                if (AudioPlayControl.INSTANCE.playing()!!) seebar.postDelayed(this, 200L) else seebar.removeCallbacks(this)
            } catch (e: Exception) {
                e.message?.let { LogUtils2.logError(it) }
            }
        }
    }

    /**
     * Only acts in background mode. It unregisters the callback, cancels polling and hides the
     * popup.
     */
    fun unbindPlayer() {
        if(!AudioPlayControl.INSTANCE.background()) return
        AudioPlayControl.INSTANCE.unRegisterCallback(this)
        container?.apply {
            if (visibility == View.VISIBLE) {
                findViewById<PlayerSeekBar>(R.id.view_audio_player_popup_seebar).removeCallbacks(progressUpdater)
            }
        }
        container?.visibility = View.GONE
    }

    /**
     * Same as unbindPlayer, except the container keeps its current visibility.
     */
    fun detachPlayer(){
        if(!AudioPlayControl.INSTANCE.background()) return
        AudioPlayControl.INSTANCE.unRegisterCallback(this)
        container?.apply {
            if (visibility == View.VISIBLE) {
                findViewById<PlayerSeekBar>(R.id.view_audio_player_popup_seebar).removeCallbacks(progressUpdater)
            }
        }
    }

    /**
     * Outside background mode it only hides the popup. In background mode with a data source, it
     * shows and fills the popup, registers again, matches the icon to the current state, and
     * resumes polling if audio is playing.
     */
    fun restoreState() {
        if(!AudioPlayControl.INSTANCE.background()) {
            container?.apply {
                if (visibility == View.VISIBLE) {
                    visibility = View.GONE
                }
            }
            return
        }

        if (AudioPlayControl.INSTANCE.getDataSource() != null) {
            this.ensureViewShown()
            this.setUpViews(AudioPlayControl.INSTANCE.getDataSource())
            AudioPlayControl.INSTANCE.registerCallback(this)
            if (AudioPlayControl.INSTANCE.playing()!!) {
                this.setPlayImaeStatus(PlayStatus.PLAY)
                findViewById<PlayerSeekBar>(R.id.view_audio_player_popup_seebar).postDelayed(progressUpdater, 200L)
            } else {
                this.setPlayImaeStatus(PlayStatus.STOP)
            }
            // Enables controls at once here, without the one-second delay used after onStartPlay.
            controlsEnabled = true
        } else {
            container?.apply {
                if(visibility == View.VISIBLE) {
                    container?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The icon does not change here. It updates only when the controller calls back onPlay or
     * onPause.
     */
    private fun onPlayClicked(view: View) {
        if (!this.controlsEnabled) {
            return
        }
        if (DebounceState.isFastClick()) {
            return
        }
        if (AudioPlayControl.INSTANCE.getDataSource() != null) {
            try {
                AudioPlayControl.INSTANCE.play()
            } catch (e: Exception) {
                e.message?.let { LogUtils2.logError(it) }
            }
        }
    }

    /**
     * Tells the listener before stopping, then unregisters, so the controller's own stop callbacks
     * no longer reach this view.
     */
    private fun onCloseClicked(view: View) {
        if (DebounceState.isFastClick()) {
            return
        }
        listener?.onPauseClick(AudioPlayControl.INSTANCE.getDataSource()?.id)
        try {
            AudioPlayControl.INSTANCE.stop()
        } catch (e: Exception) {
            e.message?.let { LogUtils2.logError(it) }
        }
        findViewById<PlayerSeekBar>(R.id.view_audio_player_popup_seebar).apply {
            removeCallbacks(progressUpdater)
        }
        AudioPlayControl.INSTANCE.unRegisterCallback(this)
        container?.visibility = View.GONE
    }

    /**
     * Opens the audio course page for the current audio's id, subject to the same enable gate and
     * debounce as the play button.
     */
    private fun onContainerClicked(view: View) {
        if (!controlsEnabled) {
            return
        }
        if (DebounceState.isFastClick()) {
            return
        }
        CourseNavigator.navigateTo(context, CourseType.COURSE_AUDIO, AudioPlayControl.INSTANCE.getDataSource()?.id, null, false, true)
    }

    private fun enableControls() {
        this.controlsEnabled = true
    }

}
