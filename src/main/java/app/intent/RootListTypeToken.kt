/*
 * Carries the generic List<RootBean?> type to Gson for parsing root arrays.
 */
package app.intent

import com.google.gson.reflect.TypeToken
import com.drabevel.common.bean.RootBean

internal class RootListTypeToken :
    TypeToken<List<RootBean?>?>()
