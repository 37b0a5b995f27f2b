// Build placeholder, not app code: the live room (issue 9) names this class of issue 5 (the spec dialog, in
// sku/ of branch issue5). Delete this file when that class joins the build.
package com.ixvera.qichenglive.sku.listener;

import com.ixvera.qichenglive.sku.bean.SpecBean;
import com.ixvera.qichenglive.sku.sku.ProductModel;

import java.util.List;

public interface SubmitSpecCombListener {
    void onSubmit(SpecBean.CombsBean bean, int num, List<ProductModel.AttributesEntity.AttributeMembersEntity> members);

    void onAddCart(SpecBean.CombsBean bean, int num, List<ProductModel.AttributesEntity.AttributeMembersEntity> members);
}
