package com.ixvera.qichenglive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.qichenglive.R;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo grid of a form: the picked photos, each with a delete tag, then an "add" tile while fewer
 * than nine are picked. The listener gets type 0 for the add tile and type 1 with the photo's
 * position for a delete; it changes the list itself.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int SELECT_MAX = 9;

    public interface onAddPicClickListener {
        void onAddPicClick(int type, int position);
    }

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final onAddPicClickListener mOnAddPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = listener;
    }

    /**
     * Keeps the caller's list, which the caller later shortens on a delete.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size() < SELECT_MAX ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        boolean isAdd = position == list.size();
        holder.tvAdd.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        holder.tvDel.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        if (isAdd) {
            holder.ivPhoto.setImageDrawable(null);
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick(0, 0);
                }
            });
            return;
        }
        holder.ivPhoto.setOnClickListener(null);
        ImageUtils.getPic(list.get(position).getPath(), holder.ivPhoto, mContext, R.drawable.image_placeholder);
        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                mOnAddPicClickListener.onAddPicClick(1, index);
                // The caller announced the removal; the add tile comes back once the grid was full.
                if (list.size() == SELECT_MAX - 1) {
                    notifyItemInserted(list.size());
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        View tvAdd;
        View tvDel;

        ViewHolder(View view) {
            super(view);
            ivPhoto = view.findViewById(R.id.iv_photo);
            tvAdd = view.findViewById(R.id.tv_add);
            tvDel = view.findViewById(R.id.tv_del);
        }
    }
}
