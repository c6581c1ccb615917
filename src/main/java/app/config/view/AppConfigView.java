/*
 * View callbacks for login success, login failure with a code and message, and the loaded app
 * config.
 */
package app.config.view;

import com.velreren.video.entity.AppConfig;

import app.base.BaseView;

public interface AppConfigView extends BaseView{

    void showLoginSuccess();
    void showLoginError(int code,String message);
    void showConfig(AppConfig appConfig);
}
