package com.lanrenex.domain;

import com.albevo.combine.business.CombineBusiness;

/**
 * The app's business layer: one place that hands out the business objects that talk to the
 * servers.
 */
public final class DomainContext {
    private static final DomainContext INSTANCE = new DomainContext();

    private final BusinessManager businessManager = new BusinessManager();

    private DomainContext() {
    }

    public static DomainContext getInstance() {
        return INSTANCE;
    }

    public BusinessManager getBusinessManager() {
        return businessManager;
    }

    /** Holds one instance of each business object. */
    public static final class BusinessManager {
        private final CombineBusiness combineBusiness = new CombineBusiness();

        public CombineBusiness getCombineBusiness() {
            return combineBusiness;
        }
    }
}
