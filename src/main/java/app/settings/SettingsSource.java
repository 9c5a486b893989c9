/*
 * Declares the settings getters that SettingsAdapter implements, each reading one setting for a
 * Context as a boolean, int, long or String. In type 0, SettingsAdapter forwards every call to
 * another implementation of this interface, and otherwise it answers from preferences or fixed
 * defaults.
 */
package app.settings;

import android.content.Context;

public interface SettingsSource {
    boolean isAutoSyncEnabled(Context context);
    boolean isNotificationsEnabled(Context context);
    boolean isDebugLoggingEnabled(Context context);
    boolean isAnalyticsEnabled(Context context);
    boolean isSyncEnabled(Context context);
    /**
     * SettingsAdapter's preference-backed branch parses numeric values like this one from stored
     * strings and keeps a fixed fallback when parsing fails.
     */
    int getRetryCount(Context context);
    boolean isRetryEnabled(Context context);
    int getTimeoutMs(Context context);
    /**
     * SettingsAdapter's type-0 branch checks this before many other boolean getters and returns
     * false without calling them when it is false.
     */
    boolean isFeatureActive(Context context);
    boolean isCacheEnabled(Context context);
    boolean isPrefetchEnabled(Context context);
    boolean isOfflineModeEnabled(Context context);
    boolean isPrivacyModeEnabled(Context context);
    String getTag(Context context);
    long getDelayMs(Context context);
    boolean isBatteryOptimized(Context context);
    int getMaxAgeMinutes(Context context);
    boolean isWakeLockEnabled(Context context);
    boolean isVerboseEnabled(Context context);
    boolean isCompressionEnabled(Context context);
    boolean isEncryptionEnabled(Context context);
    boolean isScanEnabled(Context context);
    int getBatchSize(Context context);
    boolean isLocationEnabled(Context context);
    long getIntervalMs(Context context);
    boolean isTelemetryEnabled(Context context);
    String getEndpoint(Context context);
    int getThreadCount(Context context);
    int getConnectTimeoutMs(Context context);
    boolean isUpdateAvailable(Context context);
    boolean isRoamingAllowed(Context context);
    boolean isBackgroundEnabled(Context context);
    boolean isHapticEnabled(Context context);
    boolean isTestModeEnabled(Context context);
    boolean isLegacyModeEnabled(Context context);
    long getWindowMs(Context context);
    boolean isPreviewEnabled(Context context);
    boolean isLoggingEnabled(Context context);
    String getRegion(Context context);
    int getReadTimeoutMs(Context context);
}
