/*
 * Parses one JSON object from a JsonReader into signal data: a params string, a string dictionary
 * copied into dictionaryBundle, and start and end times. The constructor reads each name, maps the
 * four known names to a field index and skips every other value, then closes the object and copies
 * the dictionary. The reader must be positioned at the start of an object, or JsonReader throws.
 */
package app.signal;

import android.os.Bundle;
import android.util.JsonReader;

import ads.client.FlagProvider;

import com.google.android.gms.internal.ads.ef;
import com.google.android.gms.internal.ads.pN;
import com.google.android.gms.internal.ads.qo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class SignalPayload {
    public long endTime;
    public String message = null;
    public Bundle bundle;
    public final String params;
    public qo owner;
    public Bundle dictionaryBundle = new Bundle();
    public String tag;
    public long startTime;

    public SignalPayload(JsonReader jsonReader, qo nTag) throws IOException {
        // Both times stay -1 when their keys are absent from the object.
        startTime = -1;
        endTime = -1;
        owner = nTag;
        // params defaults to an empty string when there is no params key, so the final field is
        // always set.
        String paramsValue = "";

        Map signalMap = new HashMap();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            // A null name becomes the empty string, which falls to the default case instead of
            // making the string switch throw NullPointerException.
            if (name == null) {
                name = "";
            }

            int fieldIndex;
            // Example: "end_time" gives index 3 and is read with nextLong, while an unknown name
            // such as "extra" gives -1 and its value, of any shape, is skipped.
            switch (name) {
                case "start_time": {
                    fieldIndex = 2;
                    break;
                }
                case "params": {
                    fieldIndex = 0;
                    break;
                }
                case "signal_dictionary": {
                    fieldIndex = 1;
                    break;
                }
                case "end_time": {
                    fieldIndex = 3;
                    break;
                }
                default: {
                    fieldIndex = -1;
                }
            }

            if (fieldIndex != 0) {
                if (fieldIndex == 1) {
                    // A repeated signal_dictionary key replaces the whole map, so only the last
                    // occurrence is kept.
                    signalMap = new HashMap();
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        signalMap.put(jsonReader.nextName(), jsonReader.nextString());
                    }

                    jsonReader.endObject();
                } else if (fieldIndex == 2) {
                    startTime = jsonReader.nextLong();
                } else if (fieldIndex == 3) {
                    endTime = jsonReader.nextLong();
                } else {
                    jsonReader.skipValue();
                }
            } else {
                // A repeated params key likewise keeps only its last value.
                paramsValue = jsonReader.nextString();
            }
        }

        params = paramsValue;
        jsonReader.endObject();
        Iterator iterator = signalMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Object entry = iterator.next();
            // Entries with a null key or value are left out of dictionaryBundle.
            if (((Map.Entry) entry).getKey() != null && ((Map.Entry) entry).getValue() != null) {
                dictionaryBundle.putString((String)((Map.Entry) entry).getKey(), (String)((Map.Entry) entry).getValue());
            }
        }
        // Record the SDK core timing in the owner's bundle when the flag is enabled
        if (((Boolean)FlagProvider.getFlags().getValue(ef.C1)).booleanValue() && nTag != null && nTag.protected__3 != null) {
            // When a time key was missing, -1 is written for it.
            nTag.protected__3.putLong(pN.GET_SIGNALS_SDKCORE_START.zza(), startTime);
            nTag.protected__3.putLong(pN.GET_SIGNALS_SDKCORE_END.zza(), endTime);
        }
    }
}
