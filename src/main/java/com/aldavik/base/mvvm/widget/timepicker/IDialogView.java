/*
 * Base for a dialog's content view: subclasses build it in createView. The Parcelable part writes
 * and reads nothing, so no state survives parcelling.
 */
package com.aldavik.base.mvvm.widget.timepicker;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 操作View
 */
public abstract class IDialogView implements Parcelable {

    public IDialogView() {
    }

    public IDialogView(Parcel in) {
    }

    public abstract View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<IDialogView> CREATOR = new Creator<IDialogView>() {
        @Override
        public IDialogView createFromParcel(Parcel in) {
            // An instance restored from a Parcel is an anonymous subclass whose createView returns
            // null, so it cannot rebuild the original view.
            return new IDialogView(in) {
                @Override
                public View createView(@NonNull LayoutInflater inflater, ViewGroup container) {
                    return null;
                }
            };
        }

        @Override
        public IDialogView[] newArray(int size) {
            return new IDialogView[size];
        }
    };
}
