/*
 * Holds typed references to the views of the fragment_main_mine layout, so callers need no
 * findViewById calls of their own. Callers get an instance either from inflate, which inflates
 * that layout and hands its root to bind, or from bind directly with a root they already have.
 * bind looks up twenty-three child views by id in a fixed order. Only when every one is found does
 * it pass them, with the root, to the constructor; the first id not found aborts with a
 * NullPointerException naming it. Every field is final, so the references keep pointing at the
 * views found at bind time.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.makeramen.roundedimageview.RoundedImageView;
import com.aldavik.base.mvvm.widget.MediumTextView;
import com.aldavik.base.mvvm.widget.ShapeTextView;

/**
 * 我的
 */
public final class FragmentMainMineBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it, and every other field
     * is a view found beneath it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound from R.id.cl_device; the next two fields come from R.id.cl_head and R.id.cl_wallet in
     * the same way.
     */
    @NonNull
    public final ConstraintLayout deviceLayout;

    @NonNull
    public final ConstraintLayout headLayout;

    @NonNull
    public final ConstraintLayout walletLayout;

    /**
     * Bound from R.id.iv_msg, while msgNumText below comes from R.id.stv_msg_num.
     */
    @NonNull
    public final ImageView msgImage;

    /**
     * Bound from R.id.riv_avatar and declared as RoundedImageView, so the view under that id must
     * be of that class or a subclass.
     */
    @NonNull
    public final RoundedImageView avatarImage;

    /**
     * The twelve ShapeTextView fields from here on are bound from ids that begin with stv_, for
     * example deviceAddText from R.id.stv_device_add.
     */
    @NonNull
    public final ShapeTextView deviceAddText;

    @NonNull
    public final ShapeTextView deviceFirstText;

    @NonNull
    public final ShapeTextView deviceSecondText;

    @NonNull
    public final ShapeTextView goWalletText;

    @NonNull
    public final ShapeTextView msgNumText;

    @NonNull
    public final ShapeTextView openClinicText;

    @NonNull
    public final ShapeTextView settingText;

    @NonNull
    public final ShapeTextView stateFirstText;

    @NonNull
    public final ShapeTextView stateSecondText;

    @NonNull
    public final ShapeTextView suggestionText;

    @NonNull
    public final ShapeTextView toMoreDeviceText;

    @NonNull
    public final ShapeTextView wxCustomerText;

    /**
     * The five plain TextView fields are bound from tv_ ids, such as balanceText from
     * R.id.tv_balance.
     */
    @NonNull
    public final TextView balanceText;

    @NonNull
    public final TextView myFansText;

    @NonNull
    public final TextView patientNumText;

    @NonNull
    public final TextView totalCheckText;

    @NonNull
    public final TextView totalIncomeText;

    /**
     * Bound from R.id.tv_user_name, the last id that bind looks up.
     */
    @NonNull
    public final MediumTextView userNameText;

    public FragmentMainMineBinding(@NonNull final ConstraintLayout rootView, @NonNull final ConstraintLayout deviceLayout, @NonNull final ConstraintLayout headLayout, @NonNull final ConstraintLayout walletLayout, @NonNull final ImageView msgImage, @NonNull final RoundedImageView avatarImage, @NonNull final ShapeTextView deviceAddText, @NonNull final ShapeTextView deviceFirstText, @NonNull final ShapeTextView deviceSecondText, @NonNull final ShapeTextView goWalletText, @NonNull final ShapeTextView msgNumText, @NonNull final ShapeTextView openClinicText, @NonNull final ShapeTextView settingText, @NonNull final ShapeTextView stateFirstText, @NonNull final ShapeTextView stateSecondText, @NonNull final ShapeTextView suggestionText, @NonNull final ShapeTextView toMoreDeviceText, @NonNull final ShapeTextView wxCustomerText, @NonNull final TextView balanceText, @NonNull final TextView myFansText, @NonNull final TextView patientNumText, @NonNull final TextView totalCheckText, @NonNull final TextView totalIncomeText, @NonNull final MediumTextView userNameText) {
        this.rootView = rootView;
        this.deviceLayout = deviceLayout;
        this.headLayout = headLayout;
        this.walletLayout = walletLayout;
        this.msgImage = msgImage;
        this.avatarImage = avatarImage;
        this.deviceAddText = deviceAddText;
        this.deviceFirstText = deviceFirstText;
        this.deviceSecondText = deviceSecondText;
        this.goWalletText = goWalletText;
        this.msgNumText = msgNumText;
        this.openClinicText = openClinicText;
        this.settingText = settingText;
        this.stateFirstText = stateFirstText;
        this.stateSecondText = stateSecondText;
        this.suggestionText = suggestionText;
        this.toMoreDeviceText = toMoreDeviceText;
        this.wxCustomerText = wxCustomerText;
        this.balanceText = balanceText;
        this.myFansText = myFansText;
        this.patientNumText = patientNumText;
        this.totalCheckText = totalCheckText;
        this.totalIncomeText = totalIncomeText;
        this.userNameText = userNameText;
    }

    /**
     * Returns the same root instance that bind received, on every call.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout params are not generated from any container and the root
     * is not attached anywhere; the caller adds it later if needed.
     */
    @NonNull
    public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates R.layout.fragment_main_mine and binds it; when attachToParent is true the caller
     * must pass a non-null parent.
     */
    @NonNull
    public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params suited to parent's type
        // while leaving attachment to the explicit addView below, so root here is the layout's own
        // root rather than parent.
        View root = inflater.inflate(R.layout.fragment_main_mine, parent, false);
        if (attachToParent) {
            // Adds the root as the last child of parent before binding; bind gives the same result
            // whether or not the root is attached.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required id beneath rootView in the order written and builds the binding only
     * if all of them are found; on the first miss it throws instead of returning a partial
     * binding.
     */
    @NonNull
    public static FragmentMainMineBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; after a break it still names the view that was not found,
        // which the message below relies on.
        int id;
        // Every break from this labelled block skips the constructor call and falls through to the
        // exception, so a return happens only after all twenty-three lookups succeed; for example,
        // if cl_device and cl_head are found but cl_wallet is not, id is R.id.cl_wallet when
        // control leaves the block.
        missingId: {
            id = R.id.cl_device;
            // The found view is cast to the type of the variable it is assigned to, so a view of
            // another class under this id fails with ClassCastException rather than yielding null.
            ConstraintLayout deviceLayout = ViewBindings.findChildViewById(rootView, id);
            if (deviceLayout == null) {
                break missingId;
            }

            id = R.id.cl_head;
            ConstraintLayout headLayout = ViewBindings.findChildViewById(rootView, id);
            if (headLayout == null) {
                break missingId;
            }

            id = R.id.cl_wallet;
            ConstraintLayout walletLayout = ViewBindings.findChildViewById(rootView, id);
            if (walletLayout == null) {
                break missingId;
            }

            id = R.id.iv_msg;
            ImageView msgImage = ViewBindings.findChildViewById(rootView, id);
            if (msgImage == null) {
                break missingId;
            }

            id = R.id.riv_avatar;
            RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.stv_device_add;
            ShapeTextView deviceAddText = ViewBindings.findChildViewById(rootView, id);
            if (deviceAddText == null) {
                break missingId;
            }

            id = R.id.stv_device_first;
            ShapeTextView deviceFirstText = ViewBindings.findChildViewById(rootView, id);
            if (deviceFirstText == null) {
                break missingId;
            }

            id = R.id.stv_device_second;
            ShapeTextView deviceSecondText = ViewBindings.findChildViewById(rootView, id);
            if (deviceSecondText == null) {
                break missingId;
            }

            id = R.id.stv_go_wallet;
            ShapeTextView goWalletText = ViewBindings.findChildViewById(rootView, id);
            if (goWalletText == null) {
                break missingId;
            }

            id = R.id.stv_msg_num;
            ShapeTextView msgNumText = ViewBindings.findChildViewById(rootView, id);
            if (msgNumText == null) {
                break missingId;
            }

            id = R.id.stv_open_clinic;
            ShapeTextView openClinicText = ViewBindings.findChildViewById(rootView, id);
            if (openClinicText == null) {
                break missingId;
            }

            id = R.id.stv_setting;
            ShapeTextView settingText = ViewBindings.findChildViewById(rootView, id);
            if (settingText == null) {
                break missingId;
            }

            id = R.id.stv_state_first;
            ShapeTextView stateFirstText = ViewBindings.findChildViewById(rootView, id);
            if (stateFirstText == null) {
                break missingId;
            }

            id = R.id.stv_state_second;
            ShapeTextView stateSecondText = ViewBindings.findChildViewById(rootView, id);
            if (stateSecondText == null) {
                break missingId;
            }

            id = R.id.stv_suggestion;
            ShapeTextView suggestionText = ViewBindings.findChildViewById(rootView, id);
            if (suggestionText == null) {
                break missingId;
            }

            id = R.id.stv_to_more_device;
            ShapeTextView toMoreDeviceText = ViewBindings.findChildViewById(rootView, id);
            if (toMoreDeviceText == null) {
                break missingId;
            }

            id = R.id.stv_wx_customer;
            ShapeTextView wxCustomerText = ViewBindings.findChildViewById(rootView, id);
            if (wxCustomerText == null) {
                break missingId;
            }

            id = R.id.tv_balance;
            TextView balanceText = ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }

            id = R.id.tv_my_fans;
            TextView myFansText = ViewBindings.findChildViewById(rootView, id);
            if (myFansText == null) {
                break missingId;
            }

            id = R.id.tv_patient_num;
            TextView patientNumText = ViewBindings.findChildViewById(rootView, id);
            if (patientNumText == null) {
                break missingId;
            }

            id = R.id.tv_total_check;
            TextView totalCheckText = ViewBindings.findChildViewById(rootView, id);
            if (totalCheckText == null) {
                break missingId;
            }

            id = R.id.tv_total_income;
            TextView totalIncomeText = ViewBindings.findChildViewById(rootView, id);
            if (totalIncomeText == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            MediumTextView userNameText = ViewBindings.findChildViewById(rootView, id);
            if (userNameText == null) {
                break missingId;
            }

            // The root itself is cast here, so a root that is not a ConstraintLayout throws
            // ClassCastException even after every child was found. Many arguments share the
            // ShapeTextView or TextView type, so a swapped pair would still compile; the order
            // must match the constructor's parameters.
            return new FragmentMainMineBinding((ConstraintLayout) rootView, deviceLayout,
                    headLayout, walletLayout, msgImage, avatarImage, deviceAddText,
                    deviceFirstText, deviceSecondText, goWalletText, msgNumText, openClinicText,
                    settingText, stateFirstText, stateSecondText, suggestionText, toMoreDeviceText,
                    wxCustomerText, balanceText, myFansText, patientNumText, totalCheckText,
                    totalIncomeText, userNameText);
        }
        // The full resource name includes package and type, for example
        // "cn.welvivex.cjyl:id/cl_device". It is more readable in the message than the bare
        // int id.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returned, so callers of bind or inflate receive either a complete
        // binding or this failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
