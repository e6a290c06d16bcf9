// Stand-in for Alibaba Motu crash-watch SDK IWatchListener: a watch listener.
package com.alibaba.motu.watch;

/** A listener the crash watch keeps. */
public interface IWatchListener {
}
