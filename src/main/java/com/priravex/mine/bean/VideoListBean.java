/*
 * One entry of a key-value configuration list, used here as a video entry; both fields are plain
 * text.
 */
package com.priravex.mine.bean;

/**
 * One tutorial video: configName is the title, configValue the video URL.
 */
public class VideoListBean {
    private String configName;
    private String configValue;

    public String getConfigName() {
        return configName;
    }

    public String getConfigValue() {
        return configValue;
    }
}
