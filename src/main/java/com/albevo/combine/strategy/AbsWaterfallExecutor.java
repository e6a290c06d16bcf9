/*
 * Drives a waterfall ad request. requestNextFloor takes the first remaining floor, asks the
 * subclass for a loader per ad, starts every loader it gets and then schedules message 1 carrying
 * that floor once the floor's timeout has passed. A loaded ad ends the request through
 * notifySuccess, which clears messages 1 and 2 and sets stopped. Running out of floors, or a total
 * timeout, ends the request through endWaterfall with error 2005. handler must be set before any
 * of these run, and the public flags are shared with whatever processes those messages.
 */
package com.albevo.combine.strategy;

import android.os.Handler;
import android.util.Log;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdFloorModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.ILoader;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.exception.RequestException;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Runs floors in list order and requests every ad of a floor at once. The floors list is consumed
 * from the front, one floor per requestNextFloor call.
 */
public abstract class AbsWaterfallExecutor {
    public final IComponentCallback callback;
    public final String scene;
    public final List<AdFloorModel> floors;
    public final AdConfigModel config;
    //Timeout of each waterfall
    public final long singleTimeout;
    /**
     * Read from the config at construction, alongside singleTimeout.
     */
    public final long timeout;
    // A collection of floors timed out for this execute
    public final Set<Integer> timeoutFloorIds = Collections.synchronizedSet(new HashSet<>());
    /**
     * Once set, requestNextFloor starts no new floor and ends the request with failure.
     */
    public boolean totalTimeout;
    public boolean isResultDelivered;
    public WaterfallHandler handler;
    /**
     * volatile so the loop in requestNextFloor sees a stop set from another thread between two ad
     * requests.
     */
    public volatile boolean stopped;
    public AbstractCombineAd<?> pendingResult;
    public AdFloorModel currentFloor;
    /**
     * Set to -1 when the request ends, on success or failure.
     */
    public int currentFloorId;
    // whether this request is a preload
    public boolean preload;

    public AbsWaterfallExecutor(List<AdFloorModel> floors, AdConfigModel config, String scene, IComponentCallback callback) {
        this.callback = callback;
        this.scene = scene;
        this.floors = floors;
        this.config = config;
        singleTimeout = this.config.getWaterfallSingleTimeout();
        timeout = this.config.getWaterfallTimeout();
    }

    /**
     * Delivers the loaded ad to the callback and stops further delivery.
     */
    public final void notifySuccess(AbstractCombineAd<?> abstractCombineAd) {
        // Removes the pending floor timeout (1) and message 2 so neither fires after the ad is
        // delivered.
        handler.removeMessages(1);
        handler.removeMessages(2);
        callback.onLoadSuccess("waterfall", new AbsExecutor.Result2("waterfall", true, null, abstractCombineAd));
        // release pointer
        currentFloorId = -1;
        stopped = true;
        CombineLog.logTaggedInfoOrError("AbsWaterfallExecutor", "waterfall" + "  callback-->floorId:" + abstractCombineAd.adModel.getFloorId() + "\tadId:" + abstractCombineAd.adModel.getAdId());
    }

    /**
     * Requests the ads of the next floor, or ends the request when there is none left.
     */
    public final void requestNextFloor(int time, String error) {
        // Stays true only when a floor was started. It decides between ending the request and
        // tracking the move to the next floor.
        boolean proceed = true;
        // Once totalTimeout is set, no new floor starts even if floors remain; the request then ends
        // with failure.
        if (!totalTimeout && com.lanrenex.toolkits.java.Collections.isNotEmpty(floors)) {
            // Execute the new floor
            AdFloorModel floor = floors.get(0);
            CombineLog.logTaggedInfoOrError("AbsWaterfallExecutor", "waterfall delivery each ad request,floorId:" + floor.getFloorId()
                    + "\tisPreload:" + preload);

            currentFloorId = floor.getFloorId();
            currentFloor = floor;

            long timeout;
            // A floor's own timeout takes priority, and zero means the floor has none. For
            // example, a floor value of 0 with a config value of 3000 waits 3000 ms, while a floor
            // value of 1500 waits 1500 ms.
            if (floor.getSingleTimeout() == 0) {
                timeout = this.singleTimeout;
            } else {
                timeout = floor.getSingleTimeout();
            }
            long start = System.currentTimeMillis();
            int count = 0;
            boolean stoppedEarly = false;
            for (AdModel adModel : floor.getAdList()) {
                CombineLog.logTaggedInfoOrError("AbsWaterfallExecutor", "waterfall delivery:" + floor.getFloorId() + "|" + System.nanoTime());
                // Checked before each ad, so a floor that is marked as timed out stops issuing
                // requests partway through.
                boolean isFloorTimeout = timeoutFloorIds.contains(floor.getFloorId());
                if (stopped || isFloorTimeout) {
                    CombineLog.logTaggedInfoOrError("AbsWaterfallExecutor", "stop delivery,cause of " + stopped + "\tisFloorTimeout:" + isFloorTimeout
                            + "\tfloorId:" + adModel.getFloorId());
                    stoppedEarly = true;
                    break;
                }
                ILoader loader = createLoader(handler, adModel, scene);
                // A null loader skips the ad, and the ad is not counted.
                if (loader != null) {
                    //request
                    loader.loadAd(adModel, preload, false, config);
                    count++;
                    CombineLog.logTaggedInfoOrError("AbsWaterfallExecutor", "execute load -->adSource:" + adModel.getAdSource()
                            + "\tadId:" + adModel.getAdId() + "\ttimeout:" + timeout + "\tfloorId:" + adModel.getFloorId());
                }
            }
            // The floor timeout is scheduled only when the loop issued every ad of the floor; a
            // floor cut short by stop or timeout gets none. The floor is removed from the list in
            // both cases.
            if (!stoppedEarly) {
                Log.i("AdFlow", "=====waterfall end======time:" + (System.currentTimeMillis() - start) + "|count:" + count);
                // floor timeout
                handler.sendMessageDelayed(handler.obtainMessage(1, floor), timeout);
            }
            // Delete the newly requested floor
            floors.remove(floor);
        } else {
            proceed = false;
        }

        // With no floor left, or after a total timeout, the request fails. Otherwise a funnel
        // event is tracked when collection is enabled, and the caller's time and error are passed
        // through.
        if (!proceed) {
            CombineLog.logTaggedInfoOrError("AbsWaterfallExecutor", "waterfall there is no more waterfall ad ,end request");
            endWaterfall();
        } else {
            if (config.isCollectionEnable()) {
                TrackFunnel.trackNext(config, "enter_next_floor", scene, time, preload, error);
            }
        }
    }

    /**
     * Ends the waterfall with failure code 2005. Unlike notifySuccess, it does not set stopped.
     */
    public final void endWaterfall() {
        CombineLog.logTaggedInfoOrError("AbsWaterfallExecutor", "waterfall end request");
        handler.removeMessages(2);
        handler.removeMessages(1);
        callback.onLoadFailure("waterfall", new AbsExecutor.Result2("waterfall", false,
                new RequestException(2005,
                        Apps.getAppContext().getString(R.string.error_request_end_with_null)), null));
        // release pointer
        currentFloorId = -1;
    }

    /**
     * Keeps an unwanted ad in stock if AdStockManager accepts it, and otherwise destroys it.
     */
    public final void dropResult(AbstractCombineAd<?> ad) {
        if (!AdStockManager.addToStock(ad)) {
            CombineLog.logDebug("destroy ad:" + ad);
            ad.onDestroy();
        }
    }

    public abstract ILoader createLoader(Handler handler, AdModel adModel, String scene);
}
