/*
 * Helpers for stream heights: the user's stored rate, display labels, and the four standard
 * buckets that PlayUrlParser deduplicates and caps by.
 */
package app.pip

import app.res4.StringIds
import app.util2.PrefStore
import com.drabevel.common.base.AppContextHolder

internal object ResolutionUtils {
    var currentResolution: Int = -1

    val userRate: Int?
        get() {
            // No choice yet is -1, no cap (PlayUrlParser caps it by the account); a stored 0 is
            // read as 1080.
            var userOptionVal: Int? =
                PrefStore.getInt("rate_of_user") ?: -1
            if (userOptionVal != null && userOptionVal == 0) {
                userOptionVal = 1080
            }
            return userOptionVal
        }

    fun toLabel(value: Int): String {
        if (value == -1) {
            return AppContextHolder.sInstance.getApplicationContext()
                .getResources().getString(StringIds.defaultResolutionLabel)
        }
        // Example: 720 gives "720P".
        return "" + value + "P"
    }

    /**
     * Examples: 540 gives 480 and 1088 gives 1080. Only -1 passes through; 0 and other negatives
     * give 240.
     */
    fun mapToStandardHeight(originHeight: Int): Int {
        if (originHeight == -1) {
            return -1
        }

        if (originHeight < 400) {
            return 240
        } else if (400 <= originHeight && originHeight < 701) {
            return 480
        } else if (701 <= originHeight && originHeight < 1001) {
            return 720
        } else {
            return 1080
        }
    }
}
