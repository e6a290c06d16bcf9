package com.albevo.combine.strategy.splash;

import com.albevo.combine.ILoadListener;
import com.albevo.combine.core.base.splash.wrapper.SplashWrapper;

/** The result of a splash request. */
public interface SplashLoadListener extends ILoadListener<SplashWrapper<?>> {
}
