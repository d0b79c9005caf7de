/*
 * Shows one course as a card with a banner, a name and a play/pause button tied to the shared
 * AudioPlayControl player. bind stores the course and registers the card as a UICallBack. Each
 * player callback then compares the player's current source with the bound course before touching
 * the button. Tapping the play area either gives the player a new one-item source or resumes the
 * current one, while tapping elsewhere opens the course's audio detail. Attach and detach add and
 * drop the callback, and child views are looked up through an id cache.
 */
package cn.welvivex.cjyl.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.image.loadResourceAnimated
import app.router.AppRoutes
import app.util.DebounceState
import app.util.LogUtils2 as ErrorLogger
import app.util.ScreenUtils
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.audio.Audio
import cn.welvivex.cjyl.audio.AudioPlayControl
import cn.welvivex.cjyl.audio.PlayStatus
import cn.welvivex.cjyl.audio.UICallBack
import com.aldavik.common.event.CourseEvent
import com.aldavik.course.entity.Course
import com.aldavik.course.event.HomeAudioPlayEvent
import org.greenrobot.eventbus.EventBus

class LearnAudioView : LinearLayout, UICallBack {
    /**
     * Gives the banner a fixed 690:178 ratio over the screen width minus 30dp, using integer math.
     * A 1080px screen with a 90px margin gives 990 * 178 / 690 = 255px.
     */
    private fun fitVideoImageView() {
        val tView: AppCompatImageView? =
            findCachedViewById(R.id.item_college_learn_tab_audio_imag) as AppCompatImageView?
        val screenWidth = ScreenUtils.screenWidth1 - ScreenUtils.dpToPx(30f)
        val layoutParams: ViewGroup.LayoutParams = tView!!.layoutParams
        layoutParams.height = screenWidth * 178 / 690
        tView.let { it.loadResourceAnimated(R.mipmap.ic_college_audio_2_bg) }
    }

    /**
     * false shows the play icon with the label 播放 (play); true shows the stop icon with 暂停
     * (pause).
     */
    private fun setPayBtnStatus(play: Boolean) {
        val tBtn =
            findCachedViewById(R.id.shape_college_learn_audio_img_status) as AppCompatImageView
        val tTxtStatus = findCachedViewById(R.id.college_learn_audio_status_text) as TextView
        if (!play) {
            tBtn.setImageResource(R.mipmap.college_learn_audio_play)
            tTxtStatus.text = "播放"
        } else {
            tBtn.setImageResource(R.mipmap.college_learn_audio_stop)
            tTxtStatus.text = "暂停"
        }
    }

    /**
     * Compares the player's current source id with the bound course id. Reading it has a side
     * effect: when this card is not the current source, the button is reset to play. Because of
     * this, each callback below also clears a pause icon left over from an earlier course.
     */
    val currentCoursePlaying: Boolean
        //判断当前课程是否正在播放中
        get() {
            if (null != course) {
                val currentAudio = AudioPlayControl.INSTANCE.dataSource
                if (currentAudio?.id == course!!.id) return true
            }
            setPayBtnStatus(false)
            return false
        }

    /**
     * Called from onStartPlay. Nothing is posted when the course or its id is null.
     */
    fun postPlayEvent() {
        if (null != course && null != course!!.id) {
            EventBus.getDefault().post(HomeAudioPlayEvent(course!!.id!!))
        }
    }

    /**
     * Ignores debounced taps and taps before bind. Nullable equals treats two null ids as equal,
     * so a missing source with a null course id takes the resume branch. Otherwise a one-item list
     * replaces the player's source, background playback is enabled and two play events are posted.
     * Errors are only logged by their message.
     */
    private fun onPlayButtonClick(view: View?) {
        if (DebounceState.isDebounced()) return
        course?.let {
            val currentAudio = AudioPlayControl.INSTANCE.dataSource
            if (!(currentAudio?.id).equals(it.id)) {
                //新的课程开始播放或其他课程已暂停
                try {
                    val audio: MutableList<Audio> = ArrayList()
                    audio.add(
                        Audio(
                            it.id, it.expertVo?.avatarPath,
                            it.name, it.filePath
                        )
                    )
                    AudioPlayControl.INSTANCE.setDataSource(audio)
                    //是否需要后台播放
                    AudioPlayControl.INSTANCE.background = true
                    EventBus.getDefault().post(PlayStatus.PLAY)
                    EventBus.getDefault().post(CourseEvent.COURSE_AUDIO_PLAY)
                } catch (e: Exception) {
                    e.message?.let { it1 -> ErrorLogger.log(it1) }
                }
            } else {
                //当前课程，继续播放
                try { AudioPlayControl.INSTANCE.play() } catch (e: Exception) { e.message?.let { it1 -> ErrorLogger.log(it1) } }
            }
        }
    }

    var course: Course? = null
    var position = 0

    /**
     * Each constructor repeats the same setup: inflate the card, size the banner, send whole-card
     * taps to the audio detail screen and send play-area taps to onPlayButtonClick.
     */
    constructor(context: Context?) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.item_college_learn_audio, this)
        fitVideoImageView()
        this.setOnClickListener {
            if (DebounceState.isDebounced()) return@setOnClickListener
            course?.let {
                AppRoutes.openAudioDetail(it.id, false, true)
            }
        }
        val playContainer = findCachedViewById(R.id.shape_college_learn_audio_btn) as LinearLayout
        playContainer.setOnClickListener(this::onPlayButtonClick)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.item_college_learn_audio, this)
        fitVideoImageView()
        this.setOnClickListener {
            if (DebounceState.isDebounced()) return@setOnClickListener
            course?.let {
                AppRoutes.openAudioDetail(it.id, false, true)
            }
        }
        val playContainer = findCachedViewById(R.id.shape_college_learn_audio_btn) as LinearLayout
        playContainer.setOnClickListener(this::onPlayButtonClick)

    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.item_college_learn_audio, this)
        fitVideoImageView()
        this.setOnClickListener {
            if (DebounceState.isDebounced()) return@setOnClickListener
            course?.let {
                AppRoutes.openAudioDetail(it.id, false, true)
            }
        }
        val playContainer = findCachedViewById(R.id.shape_college_learn_audio_btn) as LinearLayout
        playContainer.setOnClickListener(this::onPlayButtonClick)

    }

    /**
     * The button switches to pause only if this course is the source and the player reports
     * playing. Otherwise, reading currentCoursePlaying resets it to play.
     */
    fun bind(course: Course, position: Int) {
        this.course = course
        this.position = position
        val tView = findCachedViewById(R.id.item_college_learn_tab_audio_name) as TextView?
        tView?.text = course.name
        //绑定监听事件，用于判断当前控件是否为正在播放的课程,
        AudioPlayControl.INSTANCE.registerCallback(this)
        val currentIsPlaying = currentCoursePlaying
        if (currentIsPlaying && AudioPlayControl.INSTANCE.playing() == true) setPayBtnStatus(true)
    }

    /**
     * Callbacks change the button only for the current course: over, pause and stop show play,
     * while play, prepare and start show pause.
     */
    override fun onOver() {
        if(currentCoursePlaying) setPayBtnStatus(false)
    }

    override fun onPause() {
        if(currentCoursePlaying) setPayBtnStatus(false)
    }

    override fun onPlay() {
        if(currentCoursePlaying) setPayBtnStatus(true)
    }

    override fun onPrepare() {
        if(currentCoursePlaying) setPayBtnStatus(true)
    }

    /**
     * Only the start callback posts the play event.
     */
    override fun onStartPlay() {
        if(currentCoursePlaying) {
            setPayBtnStatus(true)
            postPlayEvent()
        }
    }

    override fun onStop() {
        if(currentCoursePlaying) setPayBtnStatus(false)
    }

    // A card back on screen without a new bind follows the player again; one off screen is dropped
    // from it, so the player keeps no detached card.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (course != null) AudioPlayControl.INSTANCE.registerCallback(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AudioPlayControl.INSTANCE.unRegisterCallback(this)
    }

    // 创建一个用于缓存已查找过的View的Map
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    // 清除缓存的方法
    fun clearViewCache() {
        viewCache.clear()
    }

    // 带缓存的findViewById方法
    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if(view != null)
                viewCache[id] = view
        }

        return view
    }
}
