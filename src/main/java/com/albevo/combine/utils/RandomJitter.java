package com.albevo.combine.utils;

import java.util.Random;

/**
 * Moves a price by a small random share before it is reported to a network: a win price is
 * shrunk (up to 10 % lower), a loss price enlarged (up to 10 % higher).
 */
public final class RandomJitter {
    private static final Random RANDOM = new Random();

    private RandomJitter() {
    }

    public static float randomShrink(float price) {
        return (float) (price * (1 - RANDOM.nextDouble() * 0.1));
    }

    public static float randomEnlarge(float price) {
        return (float) (price * (1 + RANDOM.nextDouble() * 0.1));
    }
}
