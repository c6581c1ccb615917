/*
 * View callbacks that show a loading state and then the list of category movie items.
 */
package app.home.view;

import com.velreren.video.entity.MoivesItem;

import java.util.List;

import app.base.BaseView;

public interface CategoryView extends BaseView{
    void showLoading();
    void showCategoryMovies(List<MoivesItem> moivesItems);

}
