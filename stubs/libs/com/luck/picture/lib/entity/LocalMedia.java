// Stand-in for PictureSelector 2.x LocalMedia (com.luck.picture.lib.entity): one picked picture with its file paths.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** This stand-in never crops: isCut() is false and getCutPath() is null. */
public class LocalMedia implements Serializable {
    /**
     * The library's LocalMedia also holds mime type, duration and more; this stub keeps only these
     * fields.
     */
    private String path;
    private String compressPath;
    private boolean compressed;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }
}
