/*
 * Describes a root entry by alias, id, name and template, with missing keys falling back to empty
 * strings.
 */
package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName

data class RootBean(@SerializedName("alias") val mAlias: String = "",
                    @SerializedName("id") val mId: String = "",
                    @SerializedName("name") val mName: String = "",
                    @SerializedName("template") val mTemplate: String = "")
