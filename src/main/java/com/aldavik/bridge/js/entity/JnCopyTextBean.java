/*
 * Single mutable content string; it starts null, and any value is accepted.
 */
package com.aldavik.bridge.js.entity;

/** 复制到粘贴板的文本 */
public class JnCopyTextBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
