/*
 * Binds episode numbers at the layout's own size. The selected episode gets the selected
 * background with white text, and every other episode gets the unselected background with #333333
 * text.
 */
package com.velreren.video.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.instrumentalist.fetch.conversely.R;
import com.velreren.video.entity.ChapterMoive;

import java.util.List;

public class MovieChapterdapter extends BaseQuickAdapter<ChapterMoive, BaseViewHolder> {

    public MovieChapterdapter(@Nullable List<ChapterMoive> data) {
        super(R.layout.item_chapter_movie, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ChapterMoive item) {
        // Background and text color are both set on every bind, so a recycled cell never keeps an
        // earlier episode's selected style.
        TextView chaperNum = helper.getView(R.id.item_chapter_num);
        chaperNum.setText(item.getChapterorder());
        chaperNum.setBackgroundResource(item.isSelected()?R.drawable.bg_chapter_selected_true:R.drawable.bg_chapter_selected_false);
        chaperNum.setTextColor(Color.parseColor(item.isSelected()?"#FFFFFF":"#333333"));
    }
}
