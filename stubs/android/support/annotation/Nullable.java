package android.support.annotation;

/**
 * Stand-in for support-annotations' Nullable, which no reachable registry serves.
 */
public @interface Nullable {
}
