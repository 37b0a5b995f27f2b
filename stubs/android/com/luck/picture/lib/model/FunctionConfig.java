// Stand-in for com.luck.picture.lib.model.FunctionConfig of PictureSelector 1.x (not served): the
// options PictureConfig.openPhoto picks with. The library's own gallery, preview, camera, crop and
// compression screens are replaced by Android's picker and a plain copy, so their options change
// nothing here.
package com.luck.picture.lib.model;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class FunctionConfig {
    /** 1 picks images, 2 videos. */
    int type = 1;
    /** 1 picks several (up to maxSelectNum, the selection included), 2 one. */
    int selectMode = 1;
    int maxSelectNum = 9;
    List<LocalMedia> selectMedia = new ArrayList<>();

    public void setType(int type) {
        this.type = type;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setSelectMedia(List<LocalMedia> selectMedia) {
        this.selectMedia = selectMedia;
    }

    public void setCompress(boolean compress) {
    }

    public void setEnablePixelCompress(boolean enable) {
    }

    public void setEnableQualityCompress(boolean enable) {
    }

    public void setCompressQuality(int quality) {
    }

    public void setCompressFlag(int flag) {
    }

    public void setShowCamera(boolean show) {
    }

    public void setEnablePreview(boolean enable) {
    }

    public void setPreviewVideo(boolean preview) {
    }

    public void setEnableCrop(boolean enable) {
    }

    public void setCheckNumMode(boolean numMode) {
    }

    public void setImageSpanCount(int count) {
    }
}
