package com.aldavik.working.entity.res;

import com.aldavik.working.entity.LabelBean;

import java.util.ArrayList;

/**
 * Recommended and clinic labels, with the selection limit and the longest label allowed.
 */
public class LabelListResBean {
    private ArrayList<LabelBean> patientVos;
    private Integer max;
    private Integer labelLength;

    public ArrayList<LabelBean> getPatientVos() {
        return patientVos;
    }

    public Integer getMax() {
        return max;
    }

    public Integer getLabelLength() {
        return labelLength;
    }
}
