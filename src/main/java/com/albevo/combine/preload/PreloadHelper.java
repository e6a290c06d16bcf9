package com.albevo.combine.preload;

import android.content.Context;

import androidx.annotation.Nullable;

import com.albevo.combine.business.model.AdGroupModel;
import com.albevo.combine.config.ConfigManager;
import com.albevo.combine.core.IWrapper;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.lanrenex.domain.DomainContext;

import java.util.HashMap;

/**
 * Ads loaded ahead of a request, one per group position and format: a request takes the stocked
 * ad of its position when it is still usable, and asks the server only otherwise.
 */
public final class PreloadHelper {
    public static final HashMap<Integer, IWrapper<?>> rewardCache = new HashMap<>();
    public static final HashMap<Integer, IWrapper<?>> feedCache = new HashMap<>();
    public static final HashMap<Integer, IWrapper<?>> feedDrawCache = new HashMap<>();
    public static final HashMap<Integer, IWrapper<?>> rdFeedCache = new HashMap<>();
    public static final HashMap<Integer, IWrapper<?>> telvaRelCache = new HashMap<>();
    public static final HashMap<Integer, IWrapper<?>> mixFeedCache = new HashMap<>();
    public static final HashMap<Integer, IWrapper<?>> zalleRoCache = new HashMap<>();

    private PreloadHelper() {
    }

    /** The ad group of a position, asked for as a preload. */
    public static AdGroupModel requestAdGroup(int position) throws Exception {
        return DomainContext.getInstance().getBusinessManager().getCombineBusiness()
                .requestAdGroupV3(ConfigManager.getInstance().getAppId(), position, true);
    }

    /** Drops every stocked ad that can no longer be shown; returns how many remain. */
    public static Integer runPreload() {
        int remaining = 0;
        for (HashMap<Integer, IWrapper<?>> cache : new HashMap[]{rewardCache, feedCache, feedDrawCache,
                rdFeedCache, telvaRelCache, mixFeedCache, zalleRoCache}) {
            synchronized (cache) {
                cache.values().removeIf(wrapper -> !wrapper.isAvailable(Apps.getAppContext()));
                remaining += cache.size();
            }
        }
        return remaining;
    }

    /** Logs a failed preload; the error is not passed on. */
    public static boolean handlePreloadError(Throwable throwable) {
        CombineLog.logTaggedError("PreloadHelper", "preload error:" + throwable.getMessage());
        return false;
    }

    /** Hands out stocked ads, each at most once. */
    public static final class CachePool {
        public static final CachePool INSTANCE = new CachePool();

        private CachePool() {
        }

        /** Takes the ad stocked for the position out of the cache; null when none is usable. */
        @Nullable
        public IWrapper<?> obtain(HashMap<Integer, IWrapper<?>> cache, int position) {
            synchronized (cache) {
                IWrapper<?> wrapper = cache.remove(position);
                Context context = Apps.getAppContext();
                return wrapper != null && wrapper.isAvailable(context) ? wrapper : null;
            }
        }
    }
}
