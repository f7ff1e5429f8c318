package com.tornevio.rabbit.print.bean;

/**
 * The bound printer's info, as its QR code gives it; kept by PrintScranData.
 */
public class PrintLoginBean {
    private String BTAddress;
    private String sn;
    private String id;
    private int dpi;
    private String versionType = "";

    public String getBTAddress() {
        return BTAddress;
    }

    public void setBTAddress(String BTAddress) {
        this.BTAddress = BTAddress;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDpi() {
        return dpi;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public String getVersionType() {
        return versionType;
    }

    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }
}
