/*
 * Gives typed access to the fragment_main_study layout: a LinearLayout root, a SmartRefreshLayout,
 * eight views of the MainHomeStudy classes and one plain View. inflate produces the root and
 * delegates to bind. bind finds the ten children by id in a fixed order and then calls the
 * constructor, or throws a NullPointerException naming the first id it could not find. Field names
 * follow the ids except for placeholderView, which is bound from R.id.view.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;
import cn.welvivex.cjyl.mvp.ui.view.MainHomeStudyClinicOperationView;
import cn.welvivex.cjyl.mvp.ui.view.MainHomeStudyDailyLessonView;
import cn.welvivex.cjyl.mvp.ui.view.MainHomeStudyGoldTeacherView;
import cn.welvivex.cjyl.mvp.ui.view.MainHomeStudyMingYiView;
import cn.welvivex.cjyl.mvp.ui.view.MainHomeStudyNewLessonsView;
import cn.welvivex.cjyl.mvp.ui.view.MainHomeStudyNewsView;
import cn.welvivex.cjyl.mvp.ui.view.MainHomeStudySeriesCourseView;
import cn.welvivex.cjyl.mvp.ui.view.MainHomeStudyTopView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMainStudyBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to LinearLayout, and the value getRoot returns.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MainHomeStudyClinicOperationView clinicOperationView;

    @NonNull
    public final MainHomeStudyDailyLessonView dailyLessonView;

    @NonNull
    public final MainHomeStudyGoldTeacherView goldTeacherView;

    @NonNull
    public final MainHomeStudyMingYiView mingYiView;

    @NonNull
    public final MainHomeStudyNewLessonsView newLessonsView;

    @NonNull
    public final MainHomeStudyNewsView newsView;

    /**
     * Bound from R.id.refreshLayout and typed as the smart refresh library's SmartRefreshLayout;
     * it is looked up beneath the root like the other children.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final MainHomeStudySeriesCourseView seriesCourseView;

    /**
     * Bound from the id R.id.view and typed only as View, so any view class under that id
     * satisfies the lookup.
     */
    @NonNull
    public final View placeholderView;

    @NonNull
    public final MainHomeStudyTopView topView;

    /**
     * Keeps each reference as given, in the same order as the fields; it does no lookup or check
     * of its own, so a direct caller must supply all ten views itself.
     */
    public FragmentMainStudyBinding(@NonNull final LinearLayout rootView, @NonNull final MainHomeStudyClinicOperationView clinicOperationView, @NonNull final MainHomeStudyDailyLessonView dailyLessonView, @NonNull final MainHomeStudyGoldTeacherView goldTeacherView, @NonNull final MainHomeStudyMingYiView mingYiView, @NonNull final MainHomeStudyNewLessonsView newLessonsView, @NonNull final MainHomeStudyNewsView newsView, @NonNull final SmartRefreshLayout refreshLayout, @NonNull final MainHomeStudySeriesCourseView seriesCourseView, @NonNull final View placeholderView, @NonNull final MainHomeStudyTopView topView) {
        this.rootView = rootView;
        this.clinicOperationView = clinicOperationView;
        this.dailyLessonView = dailyLessonView;
        this.goldTeacherView = goldTeacherView;
        this.mingYiView = mingYiView;
        this.newLessonsView = newLessonsView;
        this.newsView = newsView;
        this.refreshLayout = refreshLayout;
        this.seriesCourseView = seriesCourseView;
        this.placeholderView = placeholderView;
        this.topView = topView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the root gets no layout params from a container and stays detached until the
     * caller adds it somewhere.
     */
    @NonNull
    public static FragmentMainStudyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainStudyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent serves only to build layout params here; attaching is done explicitly below, and
        // only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_main_study, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainStudyBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves the block with id set to the lookup that just failed; for instance, a
        // missing newsView leaves id at R.id.newsView after the first five lookups have succeeded.
        missingId: {
            id = R.id.clinicOperationView;
            MainHomeStudyClinicOperationView clinicOperationView =
                ViewBindings.findChildViewById(rootView, id);
            if (clinicOperationView == null) {
                break missingId;
            }

            id = R.id.dailyLessonView;
            MainHomeStudyDailyLessonView dailyLessonView =
                ViewBindings.findChildViewById(rootView, id);
            if (dailyLessonView == null) {
                break missingId;
            }

            id = R.id.goldTeacherView;
            MainHomeStudyGoldTeacherView goldTeacherView =
                ViewBindings.findChildViewById(rootView, id);
            if (goldTeacherView == null) {
                break missingId;
            }

            id = R.id.mingYiView;
            MainHomeStudyMingYiView mingYiView = ViewBindings.findChildViewById(rootView, id);
            if (mingYiView == null) {
                break missingId;
            }

            id = R.id.newLessonsView;
            MainHomeStudyNewLessonsView newLessonsView =
                ViewBindings.findChildViewById(rootView, id);
            if (newLessonsView == null) {
                break missingId;
            }

            id = R.id.newsView;
            MainHomeStudyNewsView newsView = ViewBindings.findChildViewById(rootView, id);
            if (newsView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.seriesCourseView;
            MainHomeStudySeriesCourseView seriesCourseView =
                ViewBindings.findChildViewById(rootView, id);
            if (seriesCourseView == null) {
                break missingId;
            }

            // This lookup is typed as View, so it fails only when no view with that id exists,
            // never because of the view's class.
            id = R.id.view;
            View placeholderView = ViewBindings.findChildViewById(rootView, id);
            if (placeholderView == null) {
                break missingId;
            }

            id = R.id.topView;
            MainHomeStudyTopView topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            // Casting the root here throws ClassCastException if the layout root is not a
            // LinearLayout; the argument list must follow the constructor's parameter order.
            return new FragmentMainStudyBinding((LinearLayout) rootView, clinicOperationView,
                    dailyLessonView, goldTeacherView, mingYiView, newLessonsView, newsView,
                    refreshLayout, seriesCourseView, placeholderView, topView);
        }
        // getResourceName gives "package:id/name", for example "cn.welvivex.cjyl:id/topView".
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break, so the binding is never built with a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
