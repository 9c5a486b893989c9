/*
 * Bundles a MetadataLoader built from the given settings adapter with two concurrent maps, one
 * keyed by region string and one by integer code, and a base resource path; both maps match the
 * cache type that MetadataLoader.loadMetadata fills.
 */
package metadata;

import app.settings.SettingsAdapter;

import io.michaelrocks.libphonenumber.android.Phonemetadata.PhoneMetadata;

import java.util.concurrent.ConcurrentHashMap;

public final class MetadataCache
{
    public final MetadataLoader loader;
    public final ConcurrentHashMap<String, PhoneMetadata> regionCache = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, PhoneMetadata> numericCache = new ConcurrentHashMap<>();
    public final String metadataPath = "/io/michaelrocks/libphonenumber/android/data/PhoneNumberMetadataProto";

    public MetadataCache(SettingsAdapter settingsAdapter)
    {
        this.loader = new MetadataLoader(settingsAdapter);
    }
}
