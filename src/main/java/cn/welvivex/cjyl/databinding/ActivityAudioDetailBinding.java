/*
 * Holds typed references to the views of the audio detail layout, whose root is a refresh layout.
 * inflate hands the inflated root to bind. bind looks up nine required children in a fixed order
 * and throws with the resource name of the first missing one, so a returned binding has every
 * field set. refreshLayout is the root itself rather than a looked-up child, which makes root and
 * refreshLayout the same object.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;
import cn.welvivex.cjyl.mvp.ui.view.AudioPalyerView;

import com.aldavik.common.widgets.NoScrollWebView;
import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.course.mvp.ui.view.CollegeSubjectView;
import com.aldavik.course.mvp.ui.view.LikeCollectShareView;
import com.aldavik.course.mvp.ui.view.MingSpecialPayView;
import com.aldavik.course.mvp.ui.view.VipView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAudioDetailBinding implements ViewBinding {

    @NonNull
    public final LikeCollectShareView likeCollectShare;

    @NonNull
    public final MingSpecialPayView specialPay;

    @NonNull
    public final NoScrollWebView webView;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final TextView text;

    @NonNull
    public final AudioPalyerView audioPlayer;

    @NonNull
    public final SmartRefreshLayout root;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final CollegeSubjectView collegeSubject;

    @NonNull
    public final TitleTextBarView titleBar;

    @NonNull
    public final VipView vipView;

    /**
     * When called from bind, root and refreshLayout are the same view; any other caller must
     * supply both.
     */
    public ActivityAudioDetailBinding(@NonNull SmartRefreshLayout root,
        @NonNull LikeCollectShareView likeCollectShare, @NonNull MingSpecialPayView specialPay,
        @NonNull NoScrollWebView webView, @NonNull AppCompatImageView image, @NonNull TextView text,
        @NonNull AudioPalyerView audioPlayer, @NonNull SmartRefreshLayout refreshLayout,
        @NonNull CollegeSubjectView collegeSubject, @NonNull TitleTextBarView titleBar,
        @NonNull VipView vipView) {
        this.root = root;
        this.likeCollectShare = likeCollectShare;
        this.specialPay = specialPay;
        this.webView = webView;
        this.image = image;
        this.text = text;
        this.audioPlayer = audioPlayer;
        this.refreshLayout = refreshLayout;
        this.collegeSubject = collegeSubject;
        this.titleBar = titleBar;
        this.vipView = vipView;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAudioDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAudioDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; it must be non-null when attachToParent is true,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.activity_audio_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAudioDetailBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its resource name
        int id;
        missingId: {
            // Each lookup records its id first, so the failure path names the view that was
            // missing.
            id = R.id.like_collect_share;
            LikeCollectShareView likeCollectShare = ViewBindings.findChildViewById(rootView, id);
            if (likeCollectShare == null) {
                break missingId;
            }

            id = R.id.special_pay;
            MingSpecialPayView specialPay = ViewBindings.findChildViewById(rootView, id);
            if (specialPay == null) {
                break missingId;
            }

            id = R.id.web_view;
            NoScrollWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.audio_player;
            AudioPalyerView audioPlayer = ViewBindings.findChildViewById(rootView, id);
            if (audioPlayer == null) {
                break missingId;
            }

            // The root doubles as the refresh layout, so no lookup happens and no id is recorded;
            // a root of another type throws ClassCastException here, not the missing-view error.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            id = R.id.college_subject;
            CollegeSubjectView collegeSubject = ViewBindings.findChildViewById(rootView, id);
            if (collegeSubject == null) {
                break missingId;
            }

            id = R.id.audio_title_bar;
            TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.vip_view;
            VipView vipView = ViewBindings.findChildViewById(rootView, id);
            if (vipView == null) {
                break missingId;
            }

            // rootView is cast again for root, giving the same object as refreshLayout.
            return new ActivityAudioDetailBinding((SmartRefreshLayout) rootView, likeCollectShare,
                specialPay, webView, image, text, audioPlayer, refreshLayout, collegeSubject, titleBar,
                vipView);
        }
        // id still holds the last attempted lookup, which is the missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
