// Stand-in for TopOn/AnyThink SDK ATAdMultipleLoadedListener: progress of a multi-source request.
package com.anythink.core.api;

/** Progress of a multi-source request. */
public interface ATAdMultipleLoadedListener {
    default void onAdMultipleLoaded(ATRequestingInfo info) {}
}
