// Stand-in for cn.qssq666.giftmodule.periscope.GiftAnimLayout (the gift-bar library is not
// served): showNewGift shows a bar per gift, stacked, at most maxShowCount at once (the others wait
// their turn, or push out the oldest bar with setThanQueueClearFirstAndNotAddQueue(true)); a bar
// hides after the show duration, with the hide animation when setMustAnimHide(true). The bar is the
// GiftCallBack's layout: its first ImageView shows the sender's face, its second the gift, and its
// StrokeTextView the count the callback asks for.
package cn.qssq666.giftmodule.periscope;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import cn.qssq666.giftmodule.interfacei.GiftModelI;
import cn.qssq666.giftmodule.interfacei.UserInfoI;
import cn.qssq666.giftmodule.ui.StrokeTextView;

public class GiftAnimLayout extends LinearLayout {
    private final List<GiftHolder> shown = new ArrayList<>();
    private final LinkedList<GiftHolder> waiting = new LinkedList<>();
    private final List<ViewGroup> cachedBars = new ArrayList<>();
    private GiftCallBack callBack;
    private OnGiftBarFaceClick onGiftBarFaceClick;
    private int maxShowCount = 3;
    private int hidenAnim;
    private int showDuration = 3000;
    private boolean mustAnimHide;
    private boolean clearFirst;
    private int cacheViewCount;

    public GiftAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setGiftAdapterAndCallBack(GiftCallBack callBack) {
        this.callBack = callBack;
    }

    public void setOnGiftBarFaceClick(OnGiftBarFaceClick onGiftBarFaceClick) {
        this.onGiftBarFaceClick = onGiftBarFaceClick;
    }

    public void setMaxShowCount(int maxShowCount) {
        this.maxShowCount = maxShowCount;
    }

    public void setHidenAnim(int hidenAnim) {
        this.hidenAnim = hidenAnim;
    }

    public void setShowDuration(int showDuration) {
        this.showDuration = showDuration;
    }

    public void setMustAnimHide(boolean mustAnimHide) {
        this.mustAnimHide = mustAnimHide;
    }

    public void setThanQueueClearFirstAndNotAddQueue(boolean clearFirst) {
        this.clearFirst = clearFirst;
    }

    /** How many hidden bars are kept to show the next gifts in. */
    public void setCacheVewCount(int cacheViewCount) {
        this.cacheViewCount = cacheViewCount;
    }

    /** Each gift has its own bar here, so there is no count to clear. */
    public void setThanMaxShowClearZero(boolean clearZero) {
    }

    /** Bars here are never reused while they hide, so there is no crossing to allow. */
    public void setAllowAcrossAnimBug(boolean allow) {
    }

    public void showNewGift(Context context, UserInfoI user, GiftModelI gift) {
        GiftHolder holder = new GiftHolder(user, gift);
        if (shown.size() >= maxShowCount) {
            if (!clearFirst) {
                waiting.add(holder);
                callBack.onAddWaitUnique(gift);
                return;
            }
            hide(shown.get(0), false);
        }
        show(holder);
    }

    private void show(GiftHolder holder) {
        ViewGroup bar = cachedBars.isEmpty() ? callBack.getGiftLayout(this) : cachedBars.remove(0);
        holder.bar = bar;
        holder.find(bar);
        callBack.onBindPic(holder.user, holder.gift, holder);
        if (holder.tvCount != null) {
            holder.tvCount.setText("x" + callBack.onRequestShowGiftCount(holder.gift, holder.tvCount));
        }
        holder.ivFace.setOnClickListener(v -> {
            if (onGiftBarFaceClick != null) {
                onGiftBarFaceClick.onClick(holder.user);
            }
        });
        addView(bar);
        shown.add(holder);
        callBack.onAddNewGift(holder.gift);
        holder.hide = () -> hide(holder, mustAnimHide && hidenAnim != 0);
        postDelayed(holder.hide, showDuration);
    }

    private void hide(GiftHolder holder, boolean animate) {
        removeCallbacks(holder.hide);
        shown.remove(holder);
        if (!animate) {
            remove(holder);
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(getContext(), hidenAnim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                post(() -> remove(holder));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        holder.bar.startAnimation(animation);
    }

    private void remove(GiftHolder holder) {
        holder.bar.clearAnimation();
        removeView(holder.bar);
        if (cachedBars.size() < cacheViewCount) {
            cachedBars.add(holder.bar);
        }
        callBack.onGiftAnimOver(holder.gift);
        if (!waiting.isEmpty() && shown.size() < maxShowCount) {
            show(waiting.poll());
        }
    }

    public interface GiftCallBack {
        void onGiftAnimOver(GiftModelI giftModel);

        void onFindExistGiftAnim(GiftModelI giftModel);

        void onAddNewGift(GiftModelI giftModel);

        void onAddWaitUnique(GiftModelI giftModel);

        int onRequestShowGiftCount(GiftModelI giftModel, StrokeTextView textView);

        ViewGroup getGiftLayout(GiftAnimLayout animLayout);

        boolean onBindPic(UserInfoI userInfo, GiftModelI gift, GiftHolder holder);
    }

    public interface OnGiftBarFaceClick {
        void onClick(UserInfoI user);
    }

    /** The views of one gift's bar. */
    public static class GiftHolder {
        public ImageView ivFace;
        public ImageView ivGift;
        StrokeTextView tvCount;
        final UserInfoI user;
        final GiftModelI gift;
        ViewGroup bar;
        Runnable hide;

        GiftHolder(UserInfoI user, GiftModelI gift) {
            this.user = user;
            this.gift = gift;
        }

        void find(View view) {
            if (view instanceof StrokeTextView && tvCount == null) {
                tvCount = (StrokeTextView) view;
            } else if (view instanceof ImageView) {
                if (ivFace == null) {
                    ivFace = (ImageView) view;
                } else if (ivGift == null) {
                    ivGift = (ImageView) view;
                }
            } else if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    find(group.getChildAt(i));
                }
            }
        }
    }
}
