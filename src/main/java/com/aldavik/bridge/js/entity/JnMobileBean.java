/*
 * Holds a request flag plus a nested contact row that is sent back. onlyMobile defaults to false,
 * and both classes only hold values.
 */
package com.aldavik.bridge.js.entity;

/** 获取联系人请求：onlyMobile 为 true 时只返回 11 位手机号 */
public class JnMobileBean {
    private boolean onlyMobile;

    public boolean getOnlyMobile() {
        return onlyMobile;
    }

    public void setOnlyMobile(boolean onlyMobile) {
        this.onlyMobile = onlyMobile;
    }

    /** 返回给 H5 的联系人 */
    public static class JnContact {
        private String name;
        private String mobile;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
