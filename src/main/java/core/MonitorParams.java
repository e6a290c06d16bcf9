package core;

/**
 * Parameters of one ad monitor event.
 */
public class MonitorParams {
}
