/*
 * Serializes and parses JSON with Gson for ARouter, registered at /common/json so objects passed
 * with withObject can travel between routes.
 */
package app.intent

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.SerializationService
import com.google.gson.Gson
import java.lang.reflect.Type

@Route(path = "/common/json")
class GsonSerializationService : SerializationService {
    private lateinit var mGson: Gson

    /**
     * Must run before any conversion; until then every method fails because mGson is still unset.
     */
    override fun init(context: Context?) {
        mGson = Gson()
    }

    override fun <T> json2Object(text: String?, clazz: Class<T>?): T {
        return mGson.fromJson(text, clazz)
    }

    override fun object2Json(instance: Any?): String {
        return mGson.toJson(instance)
    }

    override fun <T> parseObject(input: String?, clazz: Type?): T {
        return mGson.fromJson(input, clazz)
    }
}
