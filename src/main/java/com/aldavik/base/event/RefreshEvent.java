/*
 * Immutable event that wraps one type code. Each isX check compares it with a single constant, so
 * an unlisted code such as 2 answers false to all three.
 */
package com.aldavik.base.event;

/**
 * 刷新事件：type 由发送方给出（H5 通知刷新、推送、WebView 监测）。
 * 1 刷新用户信息，6 患者信息有更新（新患者推送），7 银行卡绑定完成。
 */
public class RefreshEvent {
    public static final int TYPE_USER_INFO = 1;
    public static final int TYPE_PATIENT_INFO = 6;
    public static final int TYPE_BIND_CARD = 7;

    private final int type;

    /**
     * Any int is accepted, with no check against the three constants.
     */
    public RefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isRefreshUserInfo() {
        return type == TYPE_USER_INFO;
    }

    public boolean isPatientInfoUpdate() {
        return type == TYPE_PATIENT_INFO;
    }

    public boolean isFinishBindCard() {
        return type == TYPE_BIND_CARD;
    }
}
