/*
 * Mutable holder of a contact's name and number; both start null, and neither is checked when set.
 */
package com.aldavik.bridge.entity;

/** 通讯录联系人 */
public class ContactBean {
    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
