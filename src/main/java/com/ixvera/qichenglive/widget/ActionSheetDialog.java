/*
 * Builds a full-width dialog anchored to the bottom, holding a title and a RecyclerView of goods,
 * then fills it and shows it. builder() must be called first, because it creates the dialog and
 * the views that setCancelable, setCanceledOnTouchOutside and show() use. show() sets the title
 * from the list size, binds a LiveCommodityAdapter to the list and routes child clicks. The
 * explain control calls onClickJiangJie and leaves the sheet open; any other child click dismisses
 * the sheet and calls onClickShopCart.
 */
package com.ixvera.qichenglive.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.adapter.LiveCommodityAdapter;
import com.ixvera.qichenglive.bean.CommodityBean;

import java.util.List;

/**
 * Bottom sheet with the live room's goods. "求讲解" asks for an explanation; the cart button or a
 * tap on the row closes the sheet and hands the goods on for buying.
 */
public class ActionSheetDialog {
    private final Activity mContext;
    private Dialog mDialog;
    private RecyclerView mRlvGoods;
    private TextView mTvTitle;

    public ActionSheetDialog(Activity context) {
        mContext = context;
    }

    public ActionSheetDialog builder() {
        View view = View.inflate(mContext, R.layout.dialog_action_sheet, null);
        mTvTitle = view.findViewById(R.id.tv_title);
        mRlvGoods = view.findViewById(R.id.rlv_goods);
        mRlvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Set after setContentView, so the sheet spans the screen width and is only as tall as its
        // content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show(List<CommodityBean> list, OnSheetShopCartClickListener listener) {
        // The item count fills the title string's format slot; for example, three goods put 3 into
        // the string.
        mTvTitle.setText(mContext.getString(R.string.text_live_goods, list.size()));
        LiveCommodityAdapter adapter = new LiveCommodityAdapter(R.layout.item_live_commodity, list);
        // The position indexes the same list passed to show(), so that list must not change while
        // the sheet is open.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            CommodityBean bean = list.get(position);
            if (view.getId() == R.id.rlyt_jiangjie_opt) {
                listener.onClickJiangJie(bean);
            } else {
                // The sheet is dismissed before the callback runs.
                mDialog.dismiss();
                listener.onClickShopCart(bean);
            }
        });
        mRlvGoods.setAdapter(adapter);
        mDialog.show();
    }

    public interface OnSheetShopCartClickListener {
        void onClickShopCart(CommodityBean bean);

        void onClickJiangJie(CommodityBean bean);
    }
}
