package com.ixvera.qichenglive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.CollectBean;
import com.ixvera.qichenglive.utils.Arith;
import com.ixvera.qichenglive.utils.ShopPriceCheckUtils;
import com.ixvera.qichenglive.widget.StarBar;

import java.util.List;

/**
 * Shows a list of collected items inside a delegate adapter, laid out by the LayoutHelper the
 * caller supplies. setDatas swaps in the list and a type. Type 0 rows show an avatar, a clamped
 * star rating and a score; any other type shows a thumbnail and a price. Each row can show a
 * checkbox, and its state lives in the bean's select flag. Every change to a checkbox reports back
 * through onChangeAllSelectState, and a tap on the row reports the current type and bean.
 */
public class CollectListAdapter extends DelegateAdapter.Adapter<CollectListAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<CollectBean> mList;
    private LayoutHelper mLayoutHelper;
    /**
     * Until setDatas is called, rows use the non-zero branch: thumbnail and price.
     */
    private int type = 1;

    /**
     * Changing this does not refresh the list; new visibility appears only when rows are bound
     * again.
     */
    private boolean isShowCheckBox = false;

    public void setShowCheckBox(boolean isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    private OnButtonClickListener onButtonClickListener;


    public CollectListAdapter(Context context, LayoutHelper layoutHelper) {
        mContext = context;
        if (mInflater == null) {
            mInflater = LayoutInflater.from(mContext);
        }
        this.mLayoutHelper = layoutHelper;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list or to its beans show up
     * in this adapter.
     */
    public void setDatas(List<CollectBean> list, int type) {
        mList = list;
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list in place, which also empties the list the caller passed to setDatas.
     */
    public void clear() {
        if (mList != null)
            mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_collect_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final CollectBean collectBean = mList.get(position);
        if (mList != null) {
            if (isShowCheckBox) {
                holder.check_goods.setVisibility(View.VISIBLE);
            } else {
                holder.check_goods.setVisibility(View.GONE);
            }

            holder.tv_name.setText(mList.get(position).getName() + "");
            if (type == 0) {
                ImageUtils.getPic(collectBean.getAvatar(), holder.iv_icon, mContext, R.mipmap.ic_default_pic);
            } else {
                ImageUtils.getPic(collectBean.getThumb(), holder.iv_icon, mContext, R.mipmap.ic_default_pic);
            }
            if (type == 0) {
                holder.starBar.setVisibility(View.VISIBLE);
                String grade = mList.get(position).getGrade();
                // The grade string is turned into a number and held within the 0 to 5 star range;
                // for example, 7.5 becomes 5 and -1 becomes 0.
                float starNum = Arith.strToFloat(grade);
                if (starNum > 5) {
                    starNum = 5;
                } else if (starNum < 0) {
                    starNum = 0;
                }
                holder.starBar.setStarMark(starNum);
                // The score text shows the raw grade string, so it can differ from the clamped
                // star count.
                holder.tv_type.setText(grade + mContext.getString(R.string.text_score_commodity));
            } else {
                holder.starBar.setVisibility(View.GONE);
                holder.tv_type.setText("¥ " + ShopPriceCheckUtils.getRealShopPrice(mList.get(position).getShop_price(), mList.get(position).getGoods_spec_price()));
            }
            // drop the recycled holder's listener so setChecked doesn't update the previous item
            holder.check_goods.setOnCheckedChangeListener(null);
            holder.check_goods.setChecked(mList.get(position).isSelect());

            // The handler writes the new checked state into the bean at the position captured at
            // bind time, then asks the owner to recompute its select-all state.
            holder.check_goods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mList.get(position).setSelect(isChecked);
                    if (onButtonClickListener == null) return;
                    onButtonClickListener.onChangeAllSelectState();
                }
            });
            // Reports the adapter's current type together with the bean, so the owner can tell
            // which branch the row was shown with.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onClickItem(type, collectBean);
                    }
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        // Without a list the adapter reports zero rows, so onBindViewHolder is never asked for a
        // position.
        return mList != null ? mList.size() : 0;
    }


    /**
     * Views are found by id once in the constructor and reused each time the holder is bound
     * again.
     */
    public static class MyViewHolder extends BaseRecyclerViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        StarBar starBar;

        LinearLayout ll_click;
        TextView tvNum;
        TextView tv_type;
        RelativeLayout itemLayout;
        CheckBox check_goods;

        public MyViewHolder(View view) {
            super(view);
            iv_icon = view.findViewById(R.id.iv_icon);
            tv_name = view.findViewById(R.id.tv_name);
            starBar = view.findViewById(R.id.starBar);

            tv_type = view.findViewById(R.id.tv_type);
            itemLayout = view.findViewById(R.id.rlyt_item);
            check_goods = view.findViewById(R.id.check_goods);
        }
    }

    /**
     * 监听回调
     */
    public interface OnButtonClickListener {
        /**
         * type is the value last passed to setDatas, with 0 meaning the rating style of row.
         */
        void onClickItem(int type, CollectBean collectBean);

        /**
         * Called after each checkbox change, once the bean's select flag has been updated.
         */
        void onChangeAllSelectState();
    }

}
