package app.home.view;

import com.velreren.video.entity.Banners;
import com.velreren.video.entity.MoiveItem;
import com.velreren.video.entity.MoivesItem;
import com.velreren.video.entity.MovieDetails;

import java.util.List;

import app.base.BaseView;

/**
 * Description 首页
 */
public interface HomeView extends BaseView{
    /**
     * 显示加载中
     */
    void showLoading();

    /**
     * 显示电影列表
     */
    void showMoives(List<MoiveItem> moivesItems);

    /**
     * 显示广告位
     */
    void showBanners(List<Banners> banners);

    /**
     * 影片分类
     */
    void showMoivesByType(List<MoivesItem> moivesItems);

    /**
     * 电影详情
     */
    void showMovieDetails(MovieDetails movieDetails);
}
