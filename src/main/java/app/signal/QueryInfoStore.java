/*
 * Wraps one private SharedPreferences file, "query_info_shared_prefs", behind a single lock. Every
 * public accessor first calls ensureInitialized, which opens the file and one shared Editor on
 * first use, then reads or writes under that same lock. Four reserved keys (pn, vc, dm, aav) hold
 * the values that storeQueryInfo writes together. Other String keys are free-form values handled
 * by putValue, removeValue and getStoredSignals. Writes use commit, which writes synchronously
 * before returning.
 */
package app.signal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class QueryInfoStore {
   public final Context context;
   public final Object lock = new Object();
   public SharedPreferences preferences;
   /**
    * Created once alongside preferences and reused by every write, each made while holding lock.
    */
   public SharedPreferences.Editor editor;

   public QueryInfoStore(Context context) {
      this.context = context;
   }

   public final void storeQueryInfo(String packageName, int versionCode, String dm, int apiVersion) {
      this.ensureInitialized();
      synchronized (this.lock) {
         // All four reserved keys are staged on the same Editor and committed in one call.
         this.editor.putString("pn", packageName).putInt("vc", versionCode).putString("dm", dm).putInt("aav", apiVersion).commit();
      }
   }

   public final String getPackageName() {
      this.ensureInitialized();
      String value;
      synchronized(this.lock) {
         value = this.preferences.getString("pn", null);
      }
      return value;
   }

   public final boolean hasKey(String key) {
      this.ensureInitialized();
      synchronized (this.lock) {
         boolean result = this.preferences.contains(key);
         return result;
      }
   }

   /**
    * Both fields are assigned inside the lock only while preferences is null, so concurrent first
    * calls open the file once and the Editor is never replaced afterwards.
    */
   public final void ensureInitialized() {
      synchronized(this.lock) {
         if (this.preferences == null) {
            SharedPreferences sharedPreferences = this.context.getSharedPreferences("query_info_shared_prefs", 0);
            this.preferences = sharedPreferences;
            this.editor = sharedPreferences.edit();
         }
      }
   }

   /**
    * Returns a new map holding only String-valued entries whose key is not reserved; for example,
    * stored {pn:"a", k:"v", vc:3} yields {k:"v"}. Int values are already skipped by the instanceof
    * check.
    */
   public final Map getStoredSignals() {
      this.ensureInitialized();
      synchronized(this.lock) {
         Map<String, ?> all = this.preferences.getAll();
         HashMap values = new HashMap();
         Iterator iterator = all.entrySet().iterator();

         while (true) {
            if (!iterator.hasNext()) {
               return values;
            }

            Map.Entry entry = (Map.Entry)iterator.next();
            if (entry.getValue() instanceof String) {
               boolean flag = Objects.equals(entry.getKey(), "pn");
               if (!flag) {
                  boolean flag1 = Objects.equals(entry.getKey(), "vc");
                  if (!flag1) {
                     boolean flag2 = Objects.equals(entry.getKey(), "dm");
                     if (!flag2) {
                        boolean flag3 = Objects.equals(entry.getKey(), "aav");
                        if (!flag3) {
                           values.put((String) entry.getKey(), (String) entry.getValue());
                        }
                     }
                  }
               }
            }
         }
      }
   }

   public final int getVersionCode() {
      int value;
      this.ensureInitialized();
      synchronized(this.lock) {
         // -1 means vc has never been stored, or the store was cleared.
         value = this.preferences.getInt("vc", -1);
      }
      return value;
   }

   public final void clear() {
      this.ensureInitialized();
      synchronized(this.lock) {
         // Removes every key, the reserved ones included, so the getters fall back to null or -1.
         this.editor.clear().commit();
      }
   }

   public final int getAdAppVersion() {
      int value;
      this.ensureInitialized();
      synchronized(this.lock) {
         value = this.preferences.getInt("aav", -1);
      }
      return value;
   }

   public final String removeValue(String key) {
      this.ensureInitialized();
      synchronized(this.lock) {
         // The old value is read before removal and returned, or null if the key is absent; a
         // non-String value under the key makes getString throw ClassCastException.
         String stringValue = this.preferences.getString(key, null);
         this.editor.remove(key).commit();
         return stringValue;
      }
   }

   public final void putValue(String key, String value) {
      this.ensureInitialized();
      synchronized(this.lock) {
         this.editor.putString(key, value).commit();
      }
   }

   public final String getDeviceModel() {
      this.ensureInitialized();
      synchronized(this.lock) {
         return this.preferences.getString("dm", null);
      }
   }
}
