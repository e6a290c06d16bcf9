// Stand-in for GDT SDK IBidding: win and loss notices of bidding, accepted.
package com.qq.e.comm.pi;

/** Bidding notices an ad accepts. */
public interface IBidding {
    default void sendWinNotification(java.util.Map<String, Object> info) {}

    default void sendLossNotification(java.util.Map<String, Object> info) {}

    default void sendLossNotification(int price, int reason, String winnerId) {}
}
