// Stand-in for Baidu SDK IFeedPortraitListener: portrait video callbacks.
package com.baidu.mobads.sdk.api;

/** Portrait video callbacks. */
public interface IFeedPortraitListener {
    default void playRenderingStart() {}
    default void playPause() {}
    default void playResume() {}
    default void playCompletion() {}
    default void playError() {}
    default void pauseBtnClick() {}
}
