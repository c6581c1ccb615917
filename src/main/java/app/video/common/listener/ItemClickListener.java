package app.video.common.listener;

import android.view.View;

/**
 * A tap on a list item: its view and its position in its list.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
