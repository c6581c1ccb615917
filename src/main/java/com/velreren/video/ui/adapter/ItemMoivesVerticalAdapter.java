/*
 * Binds the movies of one grid section: movie cells take one column, while ads and default items
 * span the full row. The cell size is computed once in the constructor from the screen width, then
 * applied to each cover frame in convertMovie. The span rules are installed when the adapter is
 * attached, so the RecyclerView must already have a GridLayoutManager at that point.
 */
package com.velreren.video.ui.adapter;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.video.common.widget.outline.RoundOutlineProvider;
import app.video.common.util.ImageLoader;
import app.video.common.util.PrefsHelper;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.instrumentalist.fetch.conversely.R;
import com.kwad.sdk.api.KsFeedAd;
import com.velreren.video.entity.MoivesItem;
import com.velreren.video.utils.ScreenUtils;

import java.util.List;

public class ItemMoivesVerticalAdapter extends BaseMultiItemQuickAdapter<MoivesItem, BaseViewHolder> {


    /**
     * Column count used both for the cell width and for the span lookup. The width is fixed at
     * construction, so changing this later changes spans but not cell sizes.
     */
    public int spanCount = 3;
    public final int itemWidth;
    public final int itemHeight;

    public ItemMoivesVerticalAdapter(@Nullable List<MoivesItem> data) {
        super(data);
        addItemType(0, R.layout.item_default);
        addItemType(1, R.layout.item_movies_vertiacl);
        addItemType(3, R.layout.item_adv_vertical);
        ScreenUtils screenUtils = ScreenUtils.getInstance();
        // columns share the screen width; height keeps a 109:156 cover ratio
        itemWidth = (screenUtils.getScreenWidth()-screenUtils.dpToPx(49))/spanCount;
        // Integer math: if the screen is 1080 px and dpToPx(49) gives 147, the width is 933 / 3 =
        // 311 and the height is 311 * 156 / 109 = 445. Multiplying before dividing keeps the ratio
        // from truncating to 1.
        itemHeight = itemWidth*156/109;
    }

    @Override
    public void convert(BaseViewHolder helper, MoivesItem item) {
        switch (item.getItemType()){
            case 1:
                convertMovie(helper, item);
                break;
            case 3:
                convertAdvert(helper, item);
                break;
        }
    }

    /**
     * Uses the same ad binding as the home feed: an express ad wins over a feed ad, the container
     * is the screen width in dp minus 32, and earlier ad views are removed first.
     */
    public final void convertAdvert(BaseViewHolder helper, MoivesItem item) {
        if (item == null) return;
        TTNativeExpressAd expressAd = item.getExpressAd();
        KsFeedAd feedAd = item.getFeedAd();
        FrameLayout adContainer = helper.getView(R.id.item_adv);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            adContainer.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.getInstance().dpToPx(4)));
        }
        float width = ScreenUtils.getInstance().getScreenWidthDp() - 32;
        adContainer.getLayoutParams().width = ScreenUtils.getInstance().dpToPx(width);
        adContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        adContainer.removeAllViews();
        if(expressAd!=null){
            PrefsHelper.getInstance().recordAdView(expressAd.getExpressAdView());
            adContainer.addView(expressAd.getExpressAdView());
        }else if(feedAd!=null){
            PrefsHelper.getInstance().recordAdView(feedAd.getFeedView(mContext));
            adContainer.addView(feedAd.getFeedView(mContext));
        }

    }

    /**
     * Tags the row view with its item, sizes the cover frame to the precomputed cell size, and
     * loads the cover image.
     */
    public final void convertMovie(BaseViewHolder helper, MoivesItem item) {
        helper.itemView.setTag(item);
        helper.setText(R.id.item_moives_title, item.getTitle());
        ImageView cover = helper.getView(R.id.item_moives_cover);
        FrameLayout coverRoot = helper.getView(R.id.item_moives);
        // This cast requires the cover frame's parent in item_movies_vertiacl to be a
        // LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) coverRoot.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        coverRoot.setLayoutParams(params);
        View infoGroup = helper.getView(R.id.item_moives_describe);
        // The tag and score strip is hidden only when both values are empty. If either is present,
        // both texts are set, and a missing one goes through getStringOrDefault with an empty
        // default.
        if (TextUtils.isEmpty(item.getTag())&& TextUtils.isEmpty(item.getScore())) {
            infoGroup.setVisibility(View.GONE);
        } else {
            infoGroup.setVisibility(View.VISIBLE);
            helper.setText(R.id.item_moives_tag, PrefsHelper.getInstance().getStringOrDefault(item.getTag(), ""))
                    .setText(R.id.item_moives_score, PrefsHelper.getInstance().getStringOrDefault(item.getScore(), ""));
        }
        // Outline providers need API 21, so older devices get no rounded 4 dp outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            coverRoot.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.getInstance().dpToPx(4)));
        }
        ImageLoader.getInstance().loadCover(cover, item.getCover());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager has span sizes; with any other manager, or with none set yet,
        // no lookup is installed.
        if (manager != null && manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // movies take one column, everything else the full row
                    switch (getItemViewType(position)){
                        // Types 0 and 3, and any unknown type, take all spanCount columns. Only
                        // type 1 takes a single column, so three movies share a row when spanCount
                        // is 3.
                        case 0:
                        case 3:
                            return spanCount;
                        case 1:
                            return 1;
                        default:
                            return spanCount;
                    }
                }
            });
        }
    }
}
