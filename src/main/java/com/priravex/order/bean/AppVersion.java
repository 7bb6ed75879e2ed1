/*
 * Holds a version record with a plain getter and setter for each field and no checks. Its fields
 * are an int id, an int version number, a system name, a download link and two long times.
 */
package com.priravex.order.bean;

public class AppVersion {
    private int id;
    private String systemName;
    /**
     * systemVersion is an int, so versions compare as numbers. For example, 12 is greater than 9,
     * while in a text comparison "12" sorts before "9".
     */
    private int systemVersion;
    private String downloadUrl;
    /**
     * Both times are raw longs with no unit conversion, and an unset value reads as 0.
     */
    private long createdTime;
    private long useTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public int getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(int systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }
}
