/*
 * Shows one category. onCreate shows the spinner and asks DataManager for the movies of the
 * class_type extra. The result comes back on the main thread to showCategoryMovies, which hides
 * the spinner and builds the grid. Both views are looked up before loading starts, because the
 * callback uses them.
 */
package com.velreren.video.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.DataManager;
import app.home.view.CategoryView;

import com.instrumentalist.fetch.conversely.R;
import com.velreren.video.entity.MoivesItem;
import com.velreren.video.ui.adapter.ItemMoivesVerticalAdapter;

import java.util.List;

/**
 * One category's movies in a 3-column grid; opened with the extras class_type and title.
 */
public class MovieClassActivity extends Activity implements CategoryView {

    private View progress;
    private RecyclerView moviesRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_class);
        setTitle(getIntent().getStringExtra("title"));
        progress = findViewById(R.id.progress);
        moviesRecycler = findViewById(R.id.movies_recycler);
        showLoading();
        // A failed fetch never calls back, so the spinner then stays visible. A missing class_type
        // extra is joined into the path as the text "null".
        DataManager.getInstance().loadCategory(getIntent().getStringExtra("class_type"), this::showCategoryMovies);
    }

    @Override
    public void showLoading() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCategoryMovies(List<MoivesItem> moivesItems) {
        progress.setVisibility(View.GONE);
        // The layout manager goes first, so the adapter's span lookup finds it on attach.
        moviesRecycler.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        // Each result gets a fresh adapter rather than updating an existing one.
        moviesRecycler.setAdapter(new ItemMoivesVerticalAdapter(moivesItems));
    }
}
