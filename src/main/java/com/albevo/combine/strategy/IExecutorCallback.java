package com.albevo.combine.strategy;

import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.exception.RequestException;

/**
 * The final output of an executor: the winning ad, or the error when no side delivered one.
 */
public interface IExecutorCallback {
    void onLoadSuccess(ICombineAd<?> ad);

    void onLoadFailure(RequestException exception);
}
