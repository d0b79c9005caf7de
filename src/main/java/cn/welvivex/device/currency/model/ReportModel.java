package cn.welvivex.device.currency.model;

/**
 * 检测报告（开单）列表项。inspectStatus：2 为已完成，可查看报告；inspectPrice 单位为分；
 * inspectTime 为毫秒时间戳。
 */
public class ReportModel {
    private String inspectNo;
    private int inspectItemId;
    private String inspectItemName;
    private int inspectPrice;
    private int inspectStatus;
    private String statusDesStr;
    private long inspectTime;
    private String patientName;
    private int patientGender;
    private int patientAge;

    public String getInspectNo() {
        return inspectNo;
    }

    public void setInspectNo(String inspectNo) {
        this.inspectNo = inspectNo;
    }

    public int getInspectItemId() {
        return inspectItemId;
    }

    public void setInspectItemId(int inspectItemId) {
        this.inspectItemId = inspectItemId;
    }

    public String getInspectItemName() {
        return inspectItemName;
    }

    public void setInspectItemName(String inspectItemName) {
        this.inspectItemName = inspectItemName;
    }

    public int getInspectPrice() {
        return inspectPrice;
    }

    public void setInspectPrice(int inspectPrice) {
        this.inspectPrice = inspectPrice;
    }

    public int getInspectStatus() {
        return inspectStatus;
    }

    public void setInspectStatus(int inspectStatus) {
        this.inspectStatus = inspectStatus;
    }

    public String getStatusDesStr() {
        return statusDesStr;
    }

    public void setStatusDesStr(String statusDesStr) {
        this.statusDesStr = statusDesStr;
    }

    public long getInspectTime() {
        return inspectTime;
    }

    public void setInspectTime(long inspectTime) {
        this.inspectTime = inspectTime;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public int getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(int patientGender) {
        this.patientGender = patientGender;
    }

    public int getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(int patientAge) {
        this.patientAge = patientAge;
    }
}
