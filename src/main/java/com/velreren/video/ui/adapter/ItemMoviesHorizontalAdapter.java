/*
 * Binds one horizontal row of movie cards, each a fixed-size cover with a title and a description.
 * The card size is computed once from the screen width and applied on every bind, along with a
 * rounded outline and the cover image.
 */
package com.velreren.video.ui.adapter;

import android.os.Build;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.video.common.widget.outline.RoundOutlineProvider;
import app.video.common.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.instrumentalist.fetch.conversely.R;
import com.velreren.video.entity.MoivesItem;
import com.velreren.video.utils.ScreenUtils;

import java.util.List;

public class ItemMoviesHorizontalAdapter extends BaseQuickAdapter<MoivesItem, BaseViewHolder> {

    public final int itemWidth;
    public final int itemHeight;

    public ItemMoviesHorizontalAdapter(@Nullable List<MoivesItem> data) {
        super(R.layout.item_movies_horizontal, data);
        ScreenUtils screenUtils = ScreenUtils.getInstance();
        // two covers per screen width with a 168:100 ratio
        itemWidth = (screenUtils.getScreenWidth() - screenUtils.dpToPx(40.5f)) / 2;
        // If the screen is 1080 px and dpToPx(40.5f) gives 122, the width is 958 / 2 = 479 and the
        // height is 479 * 100 / 168 = 285.
        itemHeight = itemWidth * 100 / 168;
    }

    @Override
    public void convert(BaseViewHolder helper, MoivesItem item) {
        helper.itemView.setTag(item);
        helper.setText(R.id.item_moives_title, item.getTitle())
                .setText(R.id.item_moives_desc, item.getDesc());
        ImageView cover = helper.getView(R.id.item_moives_cover);
        // This cast requires the cover's parent in item_movies_horizontal to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cover.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        cover.setLayoutParams(params);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cover.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.getInstance().dpToPx(4)));
        }
        // Passes ic_cover_default_horizontal as the placeholder drawable for the cover load.
        ImageLoader.getInstance().loadCoverWithPlaceholder(cover, item.getCover(), R.drawable.ic_cover_default_horizontal);
    }
}
