package com.fsecure.ms;

import android.app.Application;

import com.fsecure.ms.settings.ApplicationSettings;

/**
 * The app's start: hands ApplicationSettings the application's Context.
 */
public class SecurityApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationSettings.init(this);
    }
}
