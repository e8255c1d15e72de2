/*
 * Keeps lookup tables from root ids to template, alias and name, plus alias back to id. They are
 * filled by updateMappings, either from a caller's list or from the bundled "relationships" asset
 * through loadRelationships. Every getter returns an empty string when nothing is stored.
 */
package app.intent

import android.content.Context
import app.util2.LogUtils
import com.google.gson.Gson
import com.drabevel.common.bean.RootBean

object RootTemplateMapper {
    /** The same mapper under the instance form that some callers use. */
    val instance: RootTemplateMapper
        get() = this

    private val keyToValue = HashMap<String, String>()
    private val aliasToKey = HashMap<String, String>()
    private val keyToAlias = HashMap<String, String>()

    private val keyToType = HashMap<String, String>()

    fun getValue(rootId: String?): String {
        return keyToValue[rootId].orEmpty()
    }

    /**
     * Entries are added or overwritten but never removed, so a later template for the same id
     * replaces the earlier one, and ids absent from a new list keep their old values.
     */
    fun updateMappings(rootList: List<RootBean>) {
        LogUtils.logDebug("RootTemplateMapper", "updateMapper: $rootList")
        for (rootBean in rootList) {
            // Gson can place nulls in the parsed list despite its declared type, so they are
            // skipped.
            if (rootBean == null) {
                continue
            }
            keyToValue[rootBean.mId] = rootBean.mTemplate
            aliasToKey[rootBean.mAlias] = rootBean.mId
            keyToAlias[rootBean.mId] = rootBean.mAlias
            keyToType[rootBean.mId] = rootBean.mName
        }
    }

    fun getAlias(rootId: String?): String {
        return keyToAlias[rootId].orEmpty()
    }


    /**
     * A malformed file is logged and leaves the tables unchanged, but a failure to open or read
     * the asset happens outside the try and propagates.
     */
    fun loadRelationships(context: Context) {
        val tmp =
            context.assets.open("relationships") // 文件名
        val size = tmp.available() // 获取文件的字节数
        val buffer = ByteArray(size) // 创建byte数组
        tmp.read(buffer) // 将文件中的数据读到byte数组中
        var Json = String(buffer, Charsets.UTF_8)
        try {
            val rootBeans: List<RootBean> =
                Gson().fromJson(Json, RootListTypeToken().type)
            updateMappings(rootBeans)
        } catch (e: Exception) {
            LogUtils.logDebug("RootTemplateMapper","parseRelationshipFile. error!: ")
        }
    }

    fun getKeyForAlias(alias: String): String {
        return aliasToKey[alias].orEmpty()
    }

    fun getType(rootId: String?): String {
        return keyToType[rootId].orEmpty()
    }

}
