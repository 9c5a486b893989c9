/*
 * Loads phone number metadata for one key at a time from files in the app's assets and caches the
 * result in a map the caller supplies. loadMetadata first checks that map, then builds the file
 * name from a base path and the key, opens it through an AssetManager held by the settings
 * adapter, and reads a PhoneMetadataCollection from an object stream. The first entry is stored
 * with putIfAbsent, so concurrent callers for one key end up sharing one object. The constructor
 * keeps only the settings adapter.
 */
package metadata;

import android.content.res.AssetManager;

import app.settings.SettingsAdapter;

import io.michaelrocks.libphonenumber.android.Phonemetadata.PhoneMetadata;
import io.michaelrocks.libphonenumber.android.Phonemetadata.PhoneMetadataCollection;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class MetadataLoader
{
    /**
     * Used only for warnings: an error while closing a stream, and a file that holds more than one
     * metadata entry.
     */
    public static final Logger LOGGER = Logger.getLogger(MetadataLoader.class.getName());

    /**
     * Its data field must hold an AssetManager; loadMetadata casts it on every cache miss.
     */
    public final SettingsAdapter assetHolder;

    public MetadataLoader(SettingsAdapter assetHolder)
    {
        // These caches and sets are built but never kept.
        new ConcurrentHashMap<String, PhoneMetadata>();
        new ConcurrentHashMap<Integer, PhoneMetadata>();

        HashSet<Integer> countryCodeSet = new HashSet<>(62);
        countryCodeSet.add(7);
        countryCodeSet.add(27);
        countryCodeSet.add(30);
        countryCodeSet.add(31);
        countryCodeSet.add(34);
        countryCodeSet.add(36);
        countryCodeSet.add(39);
        countryCodeSet.add(43);
        countryCodeSet.add(44);
        countryCodeSet.add(49);
        countryCodeSet.add(52);
        countryCodeSet.add(54);
        countryCodeSet.add(55);
        countryCodeSet.add(58);
        countryCodeSet.add(61);
        countryCodeSet.add(62);
        countryCodeSet.add(63);
        countryCodeSet.add(64);
        countryCodeSet.add(66);
        countryCodeSet.add(81);
        countryCodeSet.add(84);
        countryCodeSet.add(90);
        countryCodeSet.add(91);
        countryCodeSet.add(94);
        countryCodeSet.add(95);
        countryCodeSet.add(255);
        countryCodeSet.add(350);
        countryCodeSet.add(351);
        countryCodeSet.add(352);
        countryCodeSet.add(358);
        countryCodeSet.add(359);
        countryCodeSet.add(372);
        countryCodeSet.add(373);
        countryCodeSet.add(380);
        countryCodeSet.add(381);
        countryCodeSet.add(385);
        countryCodeSet.add(505);
        countryCodeSet.add(506);
        countryCodeSet.add(595);
        countryCodeSet.add(675);
        countryCodeSet.add(676);
        countryCodeSet.add(679);
        countryCodeSet.add(855);
        countryCodeSet.add(856);
        countryCodeSet.add(971);
        countryCodeSet.add(972);
        countryCodeSet.add(995);

        HashSet<String> regionCodeSet = new HashSet<>(320);
        regionCodeSet.add("AC");
        regionCodeSet.add("AD");
        regionCodeSet.add("AE");
        regionCodeSet.add("AF");
        regionCodeSet.add("AG");
        regionCodeSet.add("AI");
        regionCodeSet.add("AL");
        regionCodeSet.add("AM");
        regionCodeSet.add("AO");
        regionCodeSet.add("AR");
        regionCodeSet.add("AS");
        regionCodeSet.add("AT");
        regionCodeSet.add("AU");
        regionCodeSet.add("AW");
        regionCodeSet.add("AX");
        regionCodeSet.add("AZ");
        regionCodeSet.add("BA");
        regionCodeSet.add("BB");
        regionCodeSet.add("BD");
        regionCodeSet.add("BE");
        regionCodeSet.add("BF");
        regionCodeSet.add("BG");
        regionCodeSet.add("BH");
        regionCodeSet.add("BI");
        regionCodeSet.add("BJ");
        regionCodeSet.add("BL");
        regionCodeSet.add("BM");
        regionCodeSet.add("BN");
        regionCodeSet.add("BO");
        regionCodeSet.add("BQ");
        regionCodeSet.add("BR");
        regionCodeSet.add("BS");
        regionCodeSet.add("BT");
        regionCodeSet.add("BW");
        regionCodeSet.add("BY");
        regionCodeSet.add("BZ");
        regionCodeSet.add("CA");
        regionCodeSet.add("CC");
        regionCodeSet.add("CD");
        regionCodeSet.add("CF");
        regionCodeSet.add("CG");
        regionCodeSet.add("CH");
        regionCodeSet.add("CI");
        regionCodeSet.add("CK");
        regionCodeSet.add("CL");
        regionCodeSet.add("CM");
        regionCodeSet.add("CN");
        regionCodeSet.add("CO");
        regionCodeSet.add("CR");
        regionCodeSet.add("CU");
        regionCodeSet.add("CV");
        regionCodeSet.add("CW");
        regionCodeSet.add("CX");
        regionCodeSet.add("CY");
        regionCodeSet.add("CZ");
        regionCodeSet.add("DE");
        regionCodeSet.add("DJ");
        regionCodeSet.add("DK");
        regionCodeSet.add("DM");
        regionCodeSet.add("DO");
        regionCodeSet.add("DZ");
        regionCodeSet.add("EC");
        regionCodeSet.add("EE");
        regionCodeSet.add("EG");
        regionCodeSet.add("EH");
        regionCodeSet.add("ER");
        regionCodeSet.add("ES");
        regionCodeSet.add("ET");
        regionCodeSet.add("FI");
        regionCodeSet.add("FJ");
        regionCodeSet.add("FK");
        regionCodeSet.add("FM");
        regionCodeSet.add("FO");
        regionCodeSet.add("FR");
        regionCodeSet.add("GA");
        regionCodeSet.add("GB");
        regionCodeSet.add("GD");
        regionCodeSet.add("GE");
        regionCodeSet.add("GF");
        regionCodeSet.add("GG");
        regionCodeSet.add("GH");
        regionCodeSet.add("GI");
        regionCodeSet.add("GL");
        regionCodeSet.add("GM");
        regionCodeSet.add("GN");
        regionCodeSet.add("GP");
        regionCodeSet.add("GR");
        regionCodeSet.add("GT");
        regionCodeSet.add("GU");
        regionCodeSet.add("GW");
        regionCodeSet.add("GY");
        regionCodeSet.add("HK");
        regionCodeSet.add("HN");
        regionCodeSet.add("HR");
        regionCodeSet.add("HT");
        regionCodeSet.add("HU");
        regionCodeSet.add("ID");
        regionCodeSet.add("IE");
        regionCodeSet.add("IL");
        regionCodeSet.add("IM");
        regionCodeSet.add("IN");
        regionCodeSet.add("IQ");
        regionCodeSet.add("IR");
        regionCodeSet.add("IS");
        regionCodeSet.add("IT");
        regionCodeSet.add("JE");
        regionCodeSet.add("JM");
        regionCodeSet.add("JO");
        regionCodeSet.add("JP");
        regionCodeSet.add("KE");
        regionCodeSet.add("KG");
        regionCodeSet.add("KH");
        regionCodeSet.add("KI");
        regionCodeSet.add("KM");
        regionCodeSet.add("KN");
        regionCodeSet.add("KP");
        regionCodeSet.add("KR");
        regionCodeSet.add("KW");
        regionCodeSet.add("KY");
        regionCodeSet.add("KZ");
        regionCodeSet.add("LA");
        regionCodeSet.add("LB");
        regionCodeSet.add("LC");
        regionCodeSet.add("LI");
        regionCodeSet.add("LK");
        regionCodeSet.add("LR");
        regionCodeSet.add("LS");
        regionCodeSet.add("LT");
        regionCodeSet.add("LU");
        regionCodeSet.add("LV");
        regionCodeSet.add("LY");
        regionCodeSet.add("MA");
        regionCodeSet.add("MC");
        regionCodeSet.add("MD");
        regionCodeSet.add("ME");
        regionCodeSet.add("MF");
        regionCodeSet.add("MG");
        regionCodeSet.add("MH");
        regionCodeSet.add("MK");
        regionCodeSet.add("ML");
        regionCodeSet.add("MM");
        regionCodeSet.add("MN");
        regionCodeSet.add("MO");
        regionCodeSet.add("MP");
        regionCodeSet.add("MQ");
        regionCodeSet.add("MR");
        regionCodeSet.add("MS");
        regionCodeSet.add("MT");
        regionCodeSet.add("MU");
        regionCodeSet.add("MV");
        regionCodeSet.add("MW");
        regionCodeSet.add("MX");
        regionCodeSet.add("MY");
        regionCodeSet.add("MZ");
        regionCodeSet.add("NA");
        regionCodeSet.add("NC");
        regionCodeSet.add("NE");
        regionCodeSet.add("NF");
        regionCodeSet.add("NG");
        regionCodeSet.add("NI");
        regionCodeSet.add("NL");
        regionCodeSet.add("NO");
        regionCodeSet.add("NP");
        regionCodeSet.add("NR");
        regionCodeSet.add("NU");
        regionCodeSet.add("NZ");
        regionCodeSet.add("OM");
        regionCodeSet.add("PA");
        regionCodeSet.add("PE");
        regionCodeSet.add("PF");
        regionCodeSet.add("PG");
        regionCodeSet.add("PH");
        regionCodeSet.add("PK");
        regionCodeSet.add("PL");
        regionCodeSet.add("PM");
        regionCodeSet.add("PR");
        regionCodeSet.add("PS");
        regionCodeSet.add("PT");
        regionCodeSet.add("PW");
        regionCodeSet.add("PY");
        regionCodeSet.add("QA");
        regionCodeSet.add("RE");
        regionCodeSet.add("RO");
        regionCodeSet.add("RS");
        regionCodeSet.add("RU");
        regionCodeSet.add("RW");
        regionCodeSet.add("SA");
        regionCodeSet.add("SB");
        regionCodeSet.add("SC");
        regionCodeSet.add("SD");
        regionCodeSet.add("SE");
        regionCodeSet.add("SG");
        regionCodeSet.add("SH");
        regionCodeSet.add("SI");
        regionCodeSet.add("SJ");
        regionCodeSet.add("SK");
        regionCodeSet.add("SL");
        regionCodeSet.add("SM");
        regionCodeSet.add("SN");
        regionCodeSet.add("SO");
        regionCodeSet.add("SR");
        regionCodeSet.add("ST");
        regionCodeSet.add("SV");
        regionCodeSet.add("SX");
        regionCodeSet.add("SY");
        regionCodeSet.add("SZ");
        regionCodeSet.add("TC");
        regionCodeSet.add("TD");
        regionCodeSet.add("TG");
        regionCodeSet.add("TH");
        regionCodeSet.add("TJ");
        regionCodeSet.add("TL");
        regionCodeSet.add("TM");
        regionCodeSet.add("TN");
        regionCodeSet.add("TO");
        regionCodeSet.add("TR");
        regionCodeSet.add("TT");
        regionCodeSet.add("TV");
        regionCodeSet.add("TW");
        regionCodeSet.add("TZ");
        regionCodeSet.add("UA");
        regionCodeSet.add("UG");
        regionCodeSet.add("US");
        regionCodeSet.add("UY");
        regionCodeSet.add("UZ");
        regionCodeSet.add("VA");
        regionCodeSet.add("VC");
        regionCodeSet.add("VE");
        regionCodeSet.add("VG");
        regionCodeSet.add("VI");
        regionCodeSet.add("VN");
        regionCodeSet.add("VU");
        regionCodeSet.add("WF");
        regionCodeSet.add("WS");
        regionCodeSet.add("XK");
        regionCodeSet.add("YE");
        regionCodeSet.add("YT");
        regionCodeSet.add("ZA");
        regionCodeSet.add("ZM");
        regionCodeSet.add("ZW");

        this.assetHolder = assetHolder;
    }

    /**
     * Returns the cached entry for key, or loads, caches and returns it; the type parameter lets
     * the same code serve String-keyed and Integer-keyed maps, with the key's text forming the
     * file suffix. A null key throws NullPointerException from the map lookup before any file is
     * touched. Missing files, unreadable streams and empty collections all throw unchecked
     * exceptions, so a failed load leaves the map unchanged and is tried again on the next call.
     */
    public <T> PhoneMetadata loadMetadata(T key, ConcurrentHashMap<T, PhoneMetadata> metadataMap, String metadataPath)
    {
        // A hit returns without any file access; ConcurrentHashMap keeps this lookup consistent
        // with other threads' writes.
        PhoneMetadata metadata = metadataMap.get(key);
        if (metadata != null)
        {
            return metadata;
        }

        // Example: with base
        // "/io/michaelrocks/libphonenumber/android/data/PhoneNumberMetadataProto" the key "US"
        // gives ".../PhoneNumberMetadataProto_US", and the Integer key 44 gives
        // ".../PhoneNumberMetadataProto_44".
        String filePath = metadataPath + "_" + key;

        // Asset paths are relative, so the leading slash is dropped.
        InputStream is = null;
        // For example "/io/.../PhoneNumberMetadataProto_US" is opened as
        // "io/.../PhoneNumberMetadataProto_US"; the first character is removed whatever it is, and
        // a data field that is not an AssetManager throws ClassCastException here, outside the
        // IOException catch.
        try
        {
            is = ((AssetManager) assetHolder.data).open(filePath.substring(1));
        }
        catch (IOException exc)
        {
            // Reported as missing below.
        }

        // An open failure surfaces as this IllegalStateException naming the full path; the
        // IOException is not attached as its cause.
        if (is == null)
        {
            throw new IllegalStateException("missing metadata: " + filePath);
        }
        // ois stays null until its constructor succeeds, which tells the cleanup below which
        // stream to close.
        ObjectInputStream ois = null;
        PhoneMetadataCollection phoneMetadataCollection;
        try
        {
            try
            {
                // Building the ObjectInputStream already reads and checks the stream header, so a
                // corrupt or truncated file can fail here rather than in readExternal.
                ois = new ObjectInputStream(is);
            }
            catch (IOException exc)
            {
                throw new RuntimeException("cannot load/parse metadata", exc);
            }
            // A fresh collection for each load, so entries from another file never mix in.
            phoneMetadataCollection = new PhoneMetadataCollection();
            try
            {
                // readExternal fills the collection from the stream; any IOException is wrapped
                // with the same message as a header failure.
                phoneMetadataCollection.readExternal(ois);
            }
            catch (IOException exc)
            {
                throw new RuntimeException("cannot load/parse metadata", exc);
            }
        }
        catch (Throwable exc)
        {
            // Close the outermost stream that was opened, then rethrow.
            try
            {
                // Closing the ObjectInputStream also closes the asset stream it wraps, so only one
                // close is needed; before it exists, the raw stream is closed directly.
                if (ois != null)
                {
                    ois.close();
                }
                else
                {
                    is.close();
                }
            }
            catch (IOException closeExc)
            {
                // A close failure is logged and swallowed so it cannot replace the exception being
                // rethrown.
                LOGGER.log(Level.WARNING, "error closing input stream (ignored)", closeExc);
            }
            // Rethrowing the caught Throwable compiles because the try block can only throw
            // unchecked exceptions, so callers see the original RuntimeException or Error
            // unchanged.
            throw exc;
        }
        try
        {
            // On success the stream is closed before the list is inspected; a close error here is
            // only logged and the parsed data is still used.
            ois.close();
        }
        catch (IOException exc)
        {
            LOGGER.log(Level.WARNING, "error closing input stream (ignored)", exc);
        }
        final List<PhoneMetadata> metadataList = phoneMetadataCollection.getMetadataList();
        // A file that parses but holds no entries is treated as a failure, and nothing is cached.
        if (metadataList.size() == 0)
        {
            throw new IllegalStateException("empty metadata: " + filePath);
        }
        if (metadataList.size() > 1)
        {
            // With several entries only the first is used; a list of three, for example, yields
            // element 0 plus this warning.
            LOGGER.log(Level.WARNING, "more than one metadata in file " + filePath);
        }
        PhoneMetadata phoneMetadata = metadataList.get(0);
        // If another thread stored an entry for this key while this one was reading, putIfAbsent
        // keeps that entry and returns it, so both callers get the same instance and this thread's
        // copy is dropped.
        PhoneMetadata current = metadataMap.putIfAbsent(key, phoneMetadata);
        if (current != null)
        {
            phoneMetadata = current;
        }
        return phoneMetadata;
    }
}
