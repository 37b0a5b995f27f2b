package com.ixvera.qichenglive.sku.listener;

import com.ixvera.qichenglive.sku.bean.SpecBean;
import com.ixvera.qichenglive.sku.sku.ProductModel;

import java.util.List;

/**
 * The spec dialog's two buttons: buy now (onSubmit) and add to cart, each with the chosen
 * combination, the quantity and the chosen value of each spec group.
 */
public interface SubmitSpecCombListener {
    void onSubmit(SpecBean.CombsBean bean, int num, List<ProductModel.AttributesEntity.AttributeMembersEntity> membersEntity);

    void onAddCart(SpecBean.CombsBean bean, int num, List<ProductModel.AttributesEntity.AttributeMembersEntity> membersEntity);
}
