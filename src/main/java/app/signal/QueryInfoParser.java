/*
 * Builds a SignalResult from a response object by handing its stream, wrapped in a JsonReader, to
 * SignalResult's constructor, then attaches Gson JSON for two parts of the stored signal data. The
 * first part falls back to "{}" when serialization fails. The extras Bundle is serialized only
 * when it is non-empty. The finished result is returned through Gk0.this__4.
 */
package app.signal;

import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.gms.internal.ads.Gk0;
import com.google.android.gms.internal.ads.cR;
import com.google.android.gms.internal.ads.mk0;
import com.google.android.gms.internal.ads.qo;

import ads.client.MobileAdsProvider;
import futures.ListenableFuture;

import java.io.IOException;
import java.io.InputStreamReader;

public final class QueryInfoParser implements mk0 {
   public final qo signalData;

   public QueryInfoParser(qo signalData) {
      this.signalData = signalData;
   }

   @Override
   public final ListenableFuture zza(Object obj) throws IOException {
      cR response = (cR) obj;
      // The stream is decoded with InputStreamReader's default charset; an IOException raised
      // while building the result propagates out of zza.
      SignalResult queryInfo = new SignalResult(new JsonReader(new InputStreamReader(response.for__4())), response.if__5());
      String signalJson = "{}";
      qo signalData = this.signalData;
      try {
         // If serialization throws, the signal JSON falls back to an empty object
         // rather than staying unset.
         queryInfo.signalJson = MobileAdsProvider.getGson().toJsonTree(signalData.switch__3).toString();
      } catch (RuntimeException unused) {
         queryInfo.signalJson = signalJson;
      }

      Bundle data = signalData.transient__3;
      boolean empty = data.isEmpty();
      // An empty Bundle skips serialization, and a failed serialization is ignored, so extrasJson
      // is assigned only when Gson succeeds.
      if (!empty) {
         try {
            queryInfo.extrasJson = MobileAdsProvider.getGson().toJsonTree(data).toString();
         } catch (RuntimeException ignored) {
         }
      }

      return Gk0.this__4(queryInfo);
   }
}
