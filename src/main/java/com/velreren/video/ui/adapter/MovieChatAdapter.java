/*
 * Binds chat messages. Nickname and content go through PrefsHelper's formatting helpers, the time
 * is shown as given, and the avatar is loaded with a rounded outline.
 */
package com.velreren.video.ui.adapter;

import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.video.common.widget.outline.RoundOutlineProvider;
import app.video.common.util.ImageLoader;
import app.video.common.util.PrefsHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.instrumentalist.fetch.conversely.R;
import com.velreren.video.entity.ChatData;
import com.velreren.video.utils.ScreenUtils;

import java.util.List;

public class MovieChatAdapter extends BaseQuickAdapter<ChatData, BaseViewHolder> {

    public MovieChatAdapter(@Nullable List<ChatData> data) {
        super(R.layout.item_recyler_chat_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ChatData item) {
        // A null entry returns at once, so the recycled row keeps whatever it showed before.
        if (item == null) return;
        helper.setText(R.id.item_chat_nickname, PrefsHelper.getInstance().formatNickname(item.getName()))
                .setText(R.id.item_chat_time, item.getTime())
                .setText(R.id.item_chat_content, PrefsHelper.getInstance().formatContent(item.getContent()));
        ImageView avatar = helper.getView(R.id.item_chat_avatar);
        // The rounded 4 dp outline applies only on API 21 and later, where View.setOutlineProvider
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            avatar.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.getInstance().dpToPx(4)));
        }
        // Loads through ImageLoader.loadAvatar with the item's avatar value passed unchanged.
        ImageLoader.getInstance().loadAvatar(avatar, item.getAvatar());
    }
}
