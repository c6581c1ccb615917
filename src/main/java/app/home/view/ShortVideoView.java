package app.home.view;

import com.velreren.video.shortvideo.bean.ShortVideo;

import java.util.List;

import app.base.BaseView;

/**
 * Description 短视频列表视图接口
 */
public interface ShortVideoView extends BaseView {
    /**
     * 显示加载状态
     */
    void showLoading();

    /**
     * 显示短视频列表
     *
     * @param shortVideos 短视频列表
     */
    void showShortVideos(List<ShortVideo> shortVideos);
}
