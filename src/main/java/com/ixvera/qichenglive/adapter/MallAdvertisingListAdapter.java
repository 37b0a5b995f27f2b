/*
 * Shows a one-row, auto-scrolling image banner inside a vlayout DelegateAdapter page, with one
 * banner page per ActiveInfoBean. setDatas stores the list and rebinds. onBindViewHolder then sets
 * up the banner from that list, sends page taps to the registered listener, and starts or stops
 * auto-play using the play flag on the first entry. playOrStopBanner writes that flag into every
 * bean and rebinds, so the play state lives in the beans rather than in a field of the adapter.
 */
package com.ixvera.qichenglive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.ActiveInfoBean;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class MallAdvertisingListAdapter extends DelegateAdapter.Adapter<MallAdvertisingListAdapter.MyViewHolder> {

    private LayoutHelper mLayoutHelper;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The list is held by reference, and the page index reported by the banner is used directly as
     * an index into it, so the banner pages and this list must stay in step.
     */
    private List<ActiveInfoBean> mList;
    private OnButtonClickListener mOnButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
    }

    public MallAdvertisingListAdapter(Context context, LayoutHelper layoutHelper) {
        this.mContext = context;
        if (mInflater == null) {
            mInflater = LayoutInflater.from(mContext);
        }
        this.mLayoutHelper = layoutHelper;
    }

    public void setDatas(List<ActiveInfoBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Sets the flag on every entry, then rebinds so that onBindViewHolder calls startAutoPlay or
     * stopAutoPlay. A null or empty list returns without rebinding, which leaves the banner as it
     * was.
     */
    public void playOrStopBanner(boolean isPlay) {
        if (mList == null || mList.size() == 0) {
            return;
        }
        for (ActiveInfoBean activesBean : mList) {
            activesBean.setPlayBanner(isPlay);
        }
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.mLayoutHelper;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_mall_banner, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        if (mList != null) {
            doBanner(mList, holder);
            // This listener is set after doBanner, so it replaces the toast listener installed
            // there, and taps reach OnButtonClickListener with the bean at the tapped page index.
            holder.banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (mOnButtonClickListener == null) {
                        return;
                    }
                    mOnButtonClickListener.onClickItem(mList.get(position));
                }
            });
        }

        // getItemCount is 1, so position is always 0 and the first entry decides auto-play. With
        // no entries the banner does not play.
        if (mList != null && !mList.isEmpty() && mList.get(position).isPlayBanner()) {
            holder.banner.startAutoPlay();
            LogUtils.e("=====", "play");
        } else {
            holder.banner.stopAutoPlay();
            LogUtils.e("=====", "stop");
        }
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, because the whole list is shown as pages of one banner
        // rather than as separate rows.
        return 1;
    }

    public static class MyViewHolder extends BaseRecyclerViewHolder {
        Banner banner;

        public MyViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
        }
    }

    public interface OnButtonClickListener {
        void onClickItem(ActiveInfoBean activeInfoBean);
    }

    private void doBanner(List<ActiveInfoBean> bannerImg, MyViewHolder holder) {
        if ((bannerImg == null || bannerImg.isEmpty()) == false) {
            // The beans themselves are the image sources, and GlideImageLoader casts each one back
            // to ActiveInfoBean to read its picture.
            holder.banner.setImages(bannerImg);
            holder.banner.setBannerStyle(1);
            holder.banner.setImageLoader(new GlideImageLoader());
            holder.banner.isAutoPlay(true);
            // While auto-play runs, the pages advance every 3000 ms.
            holder.banner.setDelayTime(3000);
            holder.banner.setIndicatorGravity(6);
            holder.banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    ToastUtils.show(mContext, "ok" + position);
                }
            });
            // start applies all the settings made above, so it has to come after them.
            holder.banner.start();
        }
    }

    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // path is whatever object setImages received, which here is an ActiveInfoBean, and the
            // image is centre-cropped to fill the page.
            ImageUtils.getPic(((ActiveInfoBean) path).getPicture(), imageView, context, R.drawable.image_placeholder);

        }

    }
}
