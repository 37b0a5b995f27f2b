/*
 * A bottom-sheet dialog where the buyer picks one value in each spec group, sees the price, stock
 * and picture for the current choice, and sets a quantity. showDialog builds the ProductModel and
 * shows the dialog. onCreateView inflates one row per group and one tappable value per member, and
 * wires each value to a ValueClick. Every tap updates mChosen, whose slot i holds the chosen
 * member of group i or null, and then showChoice redraws from mModel.getComb. The close, minus,
 * plus, add-to-cart and buy-now buttons all go through onClick, which looks up the same
 * combination before acting.
 */
package com.ixvera.qichenglive.sku;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.sku.bean.SpecBean;
import com.ixvera.qichenglive.sku.listener.ShowGoodImgListener;
import com.ixvera.qichenglive.sku.listener.SubmitSpecCombListener;
import com.ixvera.qichenglive.sku.sku.ProductModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The spec dialog: one value per spec group is chosen, the price, stock and picture follow the
 * chosen combination, and the quantity stays within its stock. Buy now and add to cart hand the
 * combination and quantity to the listener.
 */
public class SpecSelectFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Fallback picture, shown while no chosen value carries a picture of its own.
     */
    private String mThumb;
    private ProductModel mModel;
    /**
     * One slot per spec group, in group order, holding the chosen member or null. onCreateView
     * fills it with nulls, so its size matches the group count that ProductModel.getComb walks.
     */
    private final List<ProductModel.AttributesEntity.AttributeMembersEntity> mChosen = new ArrayList<>();
    /**
     * Quantity, never below 1. showChoice clamps it to the chosen combination's stock whenever the
     * choice changes.
     */
    private int mNum = 1;
    /**
     * The picture last handed to the image listener, kept so the same URL is not loaded again on
     * every tap.
     */
    private String mShownImg;
    private ShowGoodImgListener mShowGoodImgListener;
    private SubmitSpecCombListener mSubmitSpecCombListener;

    private ImageView ivGoodImg;
    private TextView tvPrice;
    private TextView tvStock;
    private TextView tvSelected;
    private TextView tvNum;

    /**
     * Sets the thumb and model on the new instance before show, so both are in place when
     * onCreateView runs. The returned fragment is there for chaining the listener setters.
     */
    public static SpecSelectFragment showDialog(FragmentActivity activity, String thumb, SpecBean spec) {
        SpecSelectFragment fragment = new SpecSelectFragment();
        fragment.mThumb = thumb;
        fragment.mModel = new ProductModel(spec);
        fragment.show(activity.getSupportFragmentManager(), "SpecSelectFragment");
        return fragment;
    }

    public SpecSelectFragment setShowGoodImgListener(ShowGoodImgListener listener) {
        mShowGoodImgListener = listener;
        return this;
    }

    public SpecSelectFragment setSubmitSpecCombListener(SubmitSpecCombListener listener) {
        mSubmitSpecCombListener = listener;
        return this;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Drops the dialog's title bar before the content is attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_spec_select, container, false);
        ivGoodImg = view.findViewById(R.id.iv_good_img);
        tvPrice = view.findViewById(R.id.tv_price);
        tvStock = view.findViewById(R.id.tv_stock);
        tvSelected = view.findViewById(R.id.tv_selected);
        tvNum = view.findViewById(R.id.tv_num);
        for (int id : new int[]{R.id.iv_close, R.id.tv_reduce, R.id.tv_add, R.id.tv_add_cart, R.id.tv_buy_now}) {
            view.findViewById(id).setOnClickListener(this);
        }
        LinearLayout llytSpecs = view.findViewById(R.id.llyt_specs);
        List<ProductModel.AttributesEntity> groups = mModel.getAttributes();
        for (int i = 0; i < groups.size(); i++) {
            // Reserves group i's slot as unchosen, so ValueClick can set it by index.
            mChosen.add(null);
            View groupView = inflater.inflate(R.layout.item_spec_group, llytSpecs, false);
            ((TextView) groupView.findViewById(R.id.tv_group_name)).setText(groups.get(i).getName());
            FlexboxLayout flexValues = groupView.findViewById(R.id.flex_values);
            for (ProductModel.AttributesEntity.AttributeMembersEntity member : groups.get(i).getAttributeMembers()) {
                TextView tvValue = (TextView) inflater.inflate(R.layout.item_spec_value, flexValues, false);
                tvValue.setText(member.getName());
                // Each value remembers its group index and its member, so a tap can replace that
                // group's slot.
                tvValue.setOnClickListener(new ValueClick(i, member));
                flexValues.addView(tvValue);
            }
            llytSpecs.addView(groupView);
        }
        // First render with nothing chosen: the price range, the total stock and the list of
        // groups still to pick.
        showChoice();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Full screen width, height fitted to the content, anchored to the bottom. This is done in
        // onStart because the dialog's window exists by then.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Chooses a value of a group, or takes the choice back when it is tapped again.
     */
    private class ValueClick implements View.OnClickListener {
        final int group;
        final ProductModel.AttributesEntity.AttributeMembersEntity member;

        ValueClick(int group, ProductModel.AttributesEntity.AttributeMembersEntity member) {
            this.group = group;
            this.member = member;
        }

        @Override
        public void onClick(View v) {
            // Reference comparison: tapping the value already chosen in this group gives false,
            // which clears the choice. Any other value takes the slot.
            boolean choose = mChosen.get(group) != member;
            ViewGroup values = (ViewGroup) v.getParent();
            // Clears the highlight of every value in the same row, so at most one stays selected.
            for (int i = 0; i < values.getChildCount(); i++) {
                values.getChildAt(i).setSelected(false);
            }
            v.setSelected(choose);
            mChosen.set(group, choose ? member : null);
            showChoice();
        }
    }

    private void showChoice() {
        SpecBean.CombsBean comb = mModel.getComb(mChosen);
        if (comb != null) {
            // Keeps the quantity between 1 and the stock. With mNum 5 and stock 3 it becomes 3;
            // with stock 0 it still becomes 1.
            mNum = Math.max(1, Math.min(mNum, comb.getStock()));
            tvPrice.setText("¥" + money(comb.getPrice()));
            tvStock.setText(getString(R.string.text_spec_stock, comb.getStock()));
            tvSelected.setText(getString(R.string.text_spec_selected, comb.getDesc()));
        } else {
            // No full combination yet, so the display summarises all combinations. For example,
            // prices 10 and 25 give "¥10.00 - 25.00", and stocks 4 and 6 show a stock of 10.
            double min = Double.MAX_VALUE;
            double max = 0;
            int stock = 0;
            for (SpecBean.CombsBean c : mModel.getCombs()) {
                min = Math.min(min, c.getPrice());
                max = Math.max(max, c.getPrice());
                stock += c.getStock();
            }
            // When all prices match, min equals max and a single price is shown. With no
            // combinations at all, min stays at Double.MAX_VALUE, which is above max 0, so "¥0.00"
            // is shown.
            tvPrice.setText(min >= max ? "¥" + money(max) : "¥" + money(min) + " - " + money(max));
            tvStock.setText(getString(R.string.text_spec_stock, stock));
            tvSelected.setText(getString(R.string.text_spec_please_select, unchosenNames()));
        }
        tvNum.setText(String.valueOf(mNum));
        String img = mThumb;
        // Walks the groups in order, so the last chosen value that has a picture wins. With none,
        // the thumb is used.
        for (ProductModel.AttributesEntity.AttributeMembersEntity member : mChosen) {
            if (member != null && !TextUtils.isEmpty(member.getImgUrl())) {
                img = member.getImgUrl();
            }
        }
        // Calls the listener only when the URL changed. A null thumb with nothing chosen equals
        // the initial null, so nothing is loaded.
        if (mShowGoodImgListener != null && !TextUtils.equals(img, mShownImg)) {
            mShownImg = img;
            mShowGoodImgListener.displayImg(ivGoodImg, img);
        }
    }

    /**
     * Names of the groups whose slot is still null, space-separated in group order. The result is
     * empty when every group is chosen.
     */
    private String unchosenNames() {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < mChosen.size(); i++) {
            if (mChosen.get(i) == null) {
                names.append(names.length() == 0 ? "" : " ").append(mModel.getAttributes().get(i).getName());
            }
        }
        return names.toString();
    }

    private static String money(double price) {
        // Locale.US keeps a dot as the decimal separator whatever the device language; for
        // example, 9.5 becomes "9.50".
        return String.format(Locale.US, "%.2f", price);
    }

    @Override
    public void onClick(View v) {
        // Looked up once per click. It is null while any group is unchosen, or when the chosen ids
        // match no combination.
        SpecBean.CombsBean comb = mModel.getComb(mChosen);
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_reduce:
                if (mNum > 1) {
                    mNum--;
                    tvNum.setText(String.valueOf(mNum));
                }
                break;
            case R.id.tv_add:
                // Without a full choice there is no stock to cap against, so the count can grow
                // freely. showChoice clamps it once a combination is chosen.
                if (comb != null && mNum >= comb.getStock()) {
                    ToastUtils.showShort(R.string.text_spec_understock);
                    return;
                }
                mNum++;
                tvNum.setText(String.valueOf(mNum));
                break;
            case R.id.tv_add_cart:
            case R.id.tv_buy_now:
                if (comb == null) {
                    String unchosen = unchosenNames();
                    // An empty list of unchosen groups means every group is chosen but that
                    // combination does not exist, so it is reported as not on sale.
                    ToastUtils.showShort(unchosen.isEmpty() ? getString(R.string.text_spec_not_sale)
                            : getString(R.string.text_spec_please_select, unchosen));
                    return;
                }
                if (comb.getStock() < mNum) {
                    ToastUtils.showShort(R.string.text_spec_understock);
                    return;
                }
                // Closes the dialog even when no listener is set.
                dismiss();
                if (mSubmitSpecCombListener == null) {
                    return;
                }
                // Hands the listener a separate list, independent of mChosen.
                List<ProductModel.AttributesEntity.AttributeMembersEntity> members = new ArrayList<>(mChosen);
                if (v.getId() == R.id.tv_buy_now) {
                    mSubmitSpecCombListener.onSubmit(comb, mNum, members);
                } else {
                    mSubmitSpecCombListener.onAddCart(comb, mNum, members);
                }
                break;
        }
    }
}
