/*
 * Binds the home feed, where each MoiveItem is one section: a titled horizontal row of movies, a
 * titled three-column grid of movies with a "more" link, or a single ad. convert picks one bind
 * method per item type. Each movie section builds its own inner RecyclerView with a new layout
 * manager and a new adapter on every bind. Clicks inside any section are forwarded to the one
 * shared listener. Type 0 inflates item_default and is bound by no case.
 */
package com.velreren.video.ui.adapter;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.video.common.listener.ItemClickListener;
import app.video.common.widget.outline.RoundOutlineProvider;
import app.video.common.util.PrefsHelper;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.instrumentalist.fetch.conversely.R;
import com.kwad.sdk.api.KsFeedAd;
import com.velreren.video.entity.MoiveItem;
import com.velreren.video.entity.MoivesItem;
import com.velreren.video.ui.activity.MovieClassActivity;
import com.velreren.video.utils.ScreenUtils;

import java.util.List;

public class HomeMoviesAdapter extends BaseMultiItemQuickAdapter<MoiveItem, BaseViewHolder> {

    /**
     * Receives clicks from every inner movie list; when null, those clicks are dropped. The
     * position it gets is the index inside that section's movies list, not the section's position
     * in this adapter.
     */
    public final ItemClickListener listener;

    public HomeMoviesAdapter(List<MoiveItem> data, ItemClickListener listener) {
        super(data);

        // These type numbers must match the values MoiveItem.getItemType returns, and convert
        // handles only 1, 2 and 3.
        addItemType(0, R.layout.item_default);
        addItemType(1, R.layout.item_home_movie_horizontal);
        addItemType(2, R.layout.item_home_movie_vertical);
        addItemType(3, R.layout.item_adv);
        this.listener  = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, MoiveItem item) {
        switch (item.getItemType()) {
            case 1:
                convertHorizontalMovies(helper, item);
                break;
            case 2:
                convertVerticalMovies(helper, item);
                break;
            case 3:
                convertAdvert(helper, item);
                break;
        }
    }

    /**
     * Fills the ad container with the item's express ad if it has one, otherwise with its feed ad,
     * otherwise leaves it empty. The width is the screen width in dp minus 32, so 360 dp gives 328
     * dp, converted to pixels; the height wraps the ad view.
     */
    public final void convertAdvert(BaseViewHolder helper, MoiveItem item) {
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
        // Cleared first because holders are recycled and may still hold an earlier ad's view.
        adContainer.removeAllViews();
        if(expressAd!=null){
            // The ad view is recorded through PrefsHelper before it is attached; for a feed ad,
            // getFeedView is called once for recording and again for adding.
            PrefsHelper.getInstance().recordAdView(expressAd.getExpressAdView());
            adContainer.addView(expressAd.getExpressAdView());
        }else if(feedAd!=null){
            PrefsHelper.getInstance().recordAdView(feedAd.getFeedView(mContext));
            adContainer.addView(feedAd.getFeedView(mContext));
        }

    }

    /**
     * Rebuilds the row on each bind: a new horizontal LinearLayoutManager and a new
     * ItemMoviesHorizontalAdapter over this section's movies.
     */
    public final void convertHorizontalMovies(BaseViewHolder helper, MoiveItem item) {
        helper.setText(R.id.item_title, item.getData_title());
        RecyclerView moviesRecycler = helper.getView(R.id.moives_recycler);
        moviesRecycler.setLayoutManager(new LinearLayoutManager(moviesRecycler.getContext(), LinearLayoutManager.HORIZONTAL, false));
        BaseQuickAdapter<MoivesItem, BaseViewHolder> moviesAdapter = new ItemMoviesHorizontalAdapter(item.getMovies());
        moviesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(listener!=null){
                    listener.onItemClick(view, position);
                }
            }
        });
        moviesRecycler.setAdapter(moviesAdapter);
    }


    /**
     * Follows the horizontal row's pattern but with a three-span vertical grid. The layout manager
     * is set before the adapter so that ItemMoivesVerticalAdapter.onAttachedToRecyclerView finds
     * the GridLayoutManager and installs its span lookup.
     */
    public final void convertVerticalMovies(BaseViewHolder helper, MoiveItem item) {
        helper.setText(R.id.item_title, item.getData_title());
        RecyclerView moviesRecycler = helper.getView(R.id.moives_recycler);
        moviesRecycler.setLayoutManager(new GridLayoutManager(moviesRecycler.getContext(), 3, RecyclerView.VERTICAL, false));
        BaseQuickAdapter<MoivesItem, BaseViewHolder> moviesAdapter = new ItemMoivesVerticalAdapter(item.getMovies());
        moviesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(listener!=null){
                    listener.onItemClick(view, position);
                }
            }
        });
        moviesRecycler.setAdapter(moviesAdapter);

        // Opens MovieClassActivity for this section, passing its class_type and title as extras.
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the view's context is not an
        // Activity.
        helper.getView(R.id.item_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), MovieClassActivity.class);
                intent.putExtra("class_type", item.getClass_type());
                intent.putExtra("title", item.getData_title());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            }
        });
    }
}
