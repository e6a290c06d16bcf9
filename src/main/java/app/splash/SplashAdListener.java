package app.splash;

import java.util.List;

import app.data.DataSource;

/**
 * An animated value given by keyframes: the keyframes, whether it never changes, and the source
 * that animates it.
 */
public interface SplashAdListener {
    DataSource createDataSource();

    List getKeyframes();

    boolean isStatic();
}
