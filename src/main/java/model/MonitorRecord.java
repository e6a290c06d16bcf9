package model;

/**
 * The record of one monitor request, handed to the reporter with its outcome.
 */
public class MonitorRecord {
}
