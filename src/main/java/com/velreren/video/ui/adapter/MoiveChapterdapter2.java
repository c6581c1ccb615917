/*
 * Binds episode numbers into square cells sized so that six fit across the screen. The selected
 * episode is drawn in white on the selected background, and every other episode in #333333 on the
 * unselected one.
 */
package com.velreren.video.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.instrumentalist.fetch.conversely.R;
import com.velreren.video.entity.ChapterMoive;
import com.velreren.video.utils.ScreenUtils;

import java.util.List;

public class MoiveChapterdapter2 extends BaseQuickAdapter<ChapterMoive, BaseViewHolder> {

    public final int itemSize;

    public MoiveChapterdapter2(@Nullable List<ChapterMoive> data) {
        super(R.layout.item_chapter_movie2, data);
        // six square cells per row
        itemSize = (ScreenUtils.getInstance().getScreenWidth() - ScreenUtils.getInstance().dpToPx(58 + 7 * 2)) / 6;
    }

    @Override
    public void convert(BaseViewHolder helper, ChapterMoive item) {
        // With a 1080 px screen and dpToPx(72) giving 216, each cell is (1080 - 216) / 6 = 144 px
        // square. The root's params are changed in place before layout, so no setLayoutParams call
        // is made.
        helper.getView(R.id.item_root).getLayoutParams().width = itemSize;
        helper.getView(R.id.item_root).getLayoutParams().height = itemSize;
        TextView chaperNum = helper.getView(R.id.item_chapter_num);
        chaperNum.setText(item.getChapterorder());
        chaperNum.setBackgroundResource(item.isSelected() ? R.drawable.bg_chapter_selected_true : R.drawable.bg_chapter_selected_false);
        chaperNum.setTextColor(Color.parseColor(item.isSelected() ? "#FFFFFF" : "#333333"));
    }
}
