package core;

/**
 * The ad monitor service; holds the config every monitor event captures.
 */
public final class MonitorService {
    public final MonitorConfig config = new MonitorConfig();

    private MonitorService() {
    }

    /** The one service instance. */
    public static final class Holder {
        public static final MonitorService INSTANCE = new MonitorService();
    }
}
