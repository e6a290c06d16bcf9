/*
 * Lets an implementer react to a failed exposure for a possibly null CacheKey and answer with a
 * boolean.
 */
package com.albevo.combine.strategy.listeners;

import androidx.annotation.Nullable;

import ad.exposure.CacheKey;

/**
 * 曝光失败回调。
 */
public interface IExposureFailed {
    /**
     * 默认不处理，返回 false
     */
    default boolean onExposureFailed(@Nullable CacheKey cacheKey) {
        return false;
    }
}
