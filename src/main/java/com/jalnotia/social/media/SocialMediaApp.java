/*
 * Sets up the ImageLoader singleton with default settings when the process starts, so screens
 * loading pictures find it initialised.
 */
package com.jalnotia.social.media;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Initialises ImageLoader once, before any screen opens.
 */
public class SocialMediaApp extends Application {

    @Override
    public void onCreate()
    {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
