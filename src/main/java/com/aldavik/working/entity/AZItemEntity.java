package com.aldavik.working.entity;

/**
 * One row of an A-Z index list: either a group title (isTitle, sortLetters = the group head)
 * or an item wrapping its value. Callers use both the property and the setter forms.
 */
public class AZItemEntity<T> {
    private T value;
    private String sortLetters;
    private boolean isTitle;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }
}
