/*
 * Three unread counts with getters only; the fields start at 0, and the class has no setters.
 */
package com.aldavik.working.entity;

/**
 * Unread message counts. Callers read both allUnreadNum and getAllUnreadNum().
 */
public class MyMsgStatistics {
    private int systemMsgNotReadCount;
    private int clinicPushNotReadCount;
    private int consultationNotReadCount;

    public int getSystemMsgNotReadCount() {
        return systemMsgNotReadCount;
    }

    public int getClinicPushNotReadCount() {
        return clinicPushNotReadCount;
    }

    public int getConsultationNotReadCount() {
        return consultationNotReadCount;
    }

    /**
     * Summed on each call rather than stored; for example, counts of 2, 3 and 5 give 10.
     */
    public int getAllUnreadNum() {
        return systemMsgNotReadCount + clinicPushNotReadCount + consultationNotReadCount;
    }
}
