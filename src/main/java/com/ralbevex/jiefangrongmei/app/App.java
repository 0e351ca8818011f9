/*
 * At process start, gives Utils the application context and then initializes the shared Retrofit
 * client, before any activity is created.
 */
package com.ralbevex.jiefangrongmei.app;

import android.app.Application;

import com.ralbevex.jiefangrongmei.network.RetrofitManager;
import com.ralbevex.jiefangrongmei.util.Utils;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        RetrofitManager.getInstance().initialize();
    }
}
