// Stand-in for com.yalantis.ucrop.entity.LocalMedia of PictureSelector 1.x (not served): an image
// picked through PictureConfig, copied to a readable file in the app's cache. Nothing is
// compressed, so the compressed path is that file too.
package com.yalantis.ucrop.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }
}
