package core;

/**
 * Settings of the ad monitor, shared by every monitor event.
 */
public class MonitorConfig {
}
