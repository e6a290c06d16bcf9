/*
 * Exposes one public static instance slot and a raw, untyped entries map.
 */
package com.brirarix.ad.common.base;

import java.util.HashMap;

public final class ObjectRegistry {

    public static volatile ObjectRegistry instance;

    public final HashMap entries = new HashMap<>();
}
