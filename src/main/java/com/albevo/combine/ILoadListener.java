package com.albevo.combine;

import com.albevo.combine.exception.RequestException;

/**
 * The result of one Combine request: a wrapper or the error.
 */
public interface ILoadListener<T> {
    void onLoadSuccess(T wrapper);

    void onLoadFailure(RequestException exception);
}
