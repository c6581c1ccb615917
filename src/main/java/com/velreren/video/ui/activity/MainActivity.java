/*
 * Shows the home feed. onCreate asks DataManager for the home rows; once they arrive on the main
 * thread, it sets a HomeMoviesAdapter that reports taps back through onItemClick.
 */
package com.velreren.video.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.DataManager;
import app.util.ToastUtil;
import app.video.common.listener.ItemClickListener;

import com.instrumentalist.fetch.conversely.R;
import com.velreren.video.entity.MoivesItem;
import com.velreren.video.ui.adapter.HomeMoviesAdapter;

/**
 * Launcher: the home feed from the server, one row per MoiveItem.
 */
public class MainActivity extends Activity implements ItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView homeRecycler = findViewById(R.id.home_recycler);
        homeRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter is only set when the fetch succeeds. On a failed request, or a body that
        // parses to null, the list stays empty and nothing is shown to the user.
        DataManager.getInstance().loadHome(moiveItems -> homeRecycler.setAdapter(new HomeMoviesAdapter(moiveItems, this)));
    }

    /**
     * A movie cell's tag is its MoivesItem: shows its title.
     */
    @Override
    public void onItemClick(View view, int position) {
        // Uses the view's tag and ignores position, so each clickable movie cell must carry its
        // MoivesItem as its tag.
        ToastUtil.show(((MoivesItem) view.getTag()).getTitle());
    }
}
