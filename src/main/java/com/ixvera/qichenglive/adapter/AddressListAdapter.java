/*
 * Shows a list of addresses, one row per AddressBean, through the shared recycler adapter base.
 * Rows are inflated from item_address_list and filled by AddressListViewHolder.setContent. That
 * method sets the texts, switches the default marks on is_default being "1", and attaches the
 * click handlers. Delete, edit and default toggling go to the one AddressListListener given to
 * setListener; a tap on the whole row goes to the item click listener the adapter inherits. Each
 * handler reads the listener only when clicked, so a listener set after binding still receives the
 * clicks.
 */
package com.ixvera.qichenglive.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.AddressBean;

public class AddressListAdapter extends AFinalRecyclerViewAdapter<AddressBean> {

    /**
     * Kept for the strings and drawables that setContent loads while binding.
     */
    private Context mContext;

    public AddressListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected AddressListViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // The parent only supplies layout params here; the RecyclerView attaches the row itself.
        return new AddressListViewHolder(m_Inflater.inflate(R.layout.item_address_list, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, final int position) {
        // The cast on the next line holds because onCreateCustomerViewHolder only creates
        // AddressListViewHolder instances.
        Log.e("dadada", "setContentsetContent");
        ((AddressListViewHolder) holder).setContent(position, getItem(position));
    }

    /**
     * Declared as an inner class so its click handlers can reach the adapter's mContext and
     * listeners.
     */
    public class AddressListViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_address_label_default)
        TextView tvAddressLabelDefault;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.tv_address_is_default)
        TextView tvAddressIsDefault;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.rlyt_itemView)
        RelativeLayout rlytItemView;

        public AddressListViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the binding class, which must happen before
            // setContent touches them.
            ButterKnife.bind(this, itemView);
        }

        public void setContent(int position, AddressBean data) {
            // A null item returns before anything is set, so the row keeps whatever it showed when
            // it was bound before.
            if (data == null) {
                return;
            }
            Log.e("dadada", data.getId() + "~~~~~~~~~~~~~");
            tvName.setText(data.getUser_name());
            tvPhone.setText(data.getUser_phone());
            tvAddress.setText(data.getUser_address());

            // Only the exact string "1" counts as default. That shows the label, a disabled toggle
            // and the address icon. Any other value, for example "0", hides the label and shows an
            // enabled toggle with the circle shape.
            if (data.getIs_default().equals("1")) {
                tvAddressLabelDefault.setVisibility(View.VISIBLE);
                tvAddressIsDefault.setVisibility(View.VISIBLE);
                // A disabled view does not fire its click listener, so the toggle handler below
                // only runs for rows that are not default.
                tvAddressIsDefault.setEnabled(false);
                tvAddressIsDefault.setText(mContext.getString(R.string.address_defultadr_1));
                Drawable drawable_icon = mContext.getResources().getDrawable(R.mipmap.icon_address);
                tvAddressIsDefault.setCompoundDrawablesWithIntrinsicBounds(drawable_icon, null, null, null);
            } else {
                tvAddressLabelDefault.setVisibility(View.GONE);
                tvAddressIsDefault.setVisibility(View.VISIBLE);
                tvAddressIsDefault.setEnabled(true);
                tvAddressIsDefault.setText(mContext.getString(R.string.address_defultadr));
                Drawable drawable_icon = mContext.getResources().getDrawable(R.drawable.shape_check_box_circle);
                tvAddressIsDefault.setCompoundDrawablesWithIntrinsicBounds(drawable_icon, null, null, null);
            }
            // The handler passes the opposite of the current state, so tapping a row whose value
            // is "0" asks for aIsDefault true.
            tvAddressIsDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null)
                        mListener.changeAddressDefault(data, !data.getIs_default().equals("1"));
                }
            });
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null)
                        mListener.deleteAddress(data);
                }
            });
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null)
                        mListener.editAddress(data);
                }
            });
            // position is the adapter position captured at this bind, passed to the item click
            // listener together with the bean.
            rlytItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(v,position,data);
                }
            });

        }
    }
    public void setListener(AddressListListener listener) {
        this.mListener = listener;
    }
    /**
     * At most one listener is held; a later setListener call replaces it.
     */
    private AddressListListener mListener;
    public interface AddressListListener {
        //删除地址
        void deleteAddress(AddressBean data);
        //设置是否默认
        void changeAddressDefault(AddressBean data, boolean aIsDefault);
        //编辑地址
        void editAddress(AddressBean data);
    }
}
