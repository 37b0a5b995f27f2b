// Build placeholder, not app code: the live room (issue 9) names this class of issue 5 (the spec dialog, in
// sku/ of branch issue5). Delete this file when that class joins the build.
package com.ixvera.qichenglive.sku;

import android.app.Activity;

import com.ixvera.qichenglive.sku.bean.SpecBean;
import com.ixvera.qichenglive.sku.listener.ShowGoodImgListener;
import com.ixvera.qichenglive.sku.listener.SubmitSpecCombListener;

public class SpecSelectFragment {
    public static SpecSelectFragment showDialog(Activity activity, String thumb, SpecBean spec) {
        return new SpecSelectFragment();
    }

    public SpecSelectFragment setShowGoodImgListener(ShowGoodImgListener listener) {
        return this;
    }

    public SpecSelectFragment setSubmitSpecCombListener(SubmitSpecCombListener listener) {
        return this;
    }
}
