/*
 * Builds DiffUtil callbacks for groups, ad targets and series. Identity comes from the id (getId()
 * or mId), and contents are compared with ==, which calls equals in Kotlin. DiffUtil compares
 * contents only for pairs already judged the same item. So the same id with a changed field yields
 * a change update, while a new id yields a removal plus an insert. Each call returns a new
 * callback.
 */
package app.epg.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.SeriesBean
import com.drabevel.module_epg.bean.Group

/**
 * How the Home tab's lists tell their items apart: the same item has the same id, and an item is
 * unchanged when all its fields are equal.
 */
object GroupSpecs {
    fun create(): DiffUtil.ItemCallback<Group> = object : DiffUtil.ItemCallback<Group>() {
        override fun areItemsTheSame(oldItem: Group, newItem: Group) = oldItem.getId() == newItem.getId()

        override fun areContentsTheSame(oldItem: Group, newItem: Group) = oldItem == newItem
    }

    fun adSpec(): DiffUtil.ItemCallback<BaseTarget> = object : DiffUtil.ItemCallback<BaseTarget>() {
        override fun areItemsTheSame(oldItem: BaseTarget, newItem: BaseTarget) = oldItem.mId == newItem.mId

        override fun areContentsTheSame(oldItem: BaseTarget, newItem: BaseTarget) = oldItem == newItem
    }

    fun seriesSpec(): DiffUtil.ItemCallback<SeriesBean> = object : DiffUtil.ItemCallback<SeriesBean>() {
        override fun areItemsTheSame(oldItem: SeriesBean, newItem: SeriesBean) = oldItem.mId == newItem.mId

        // Silences the lint check on equals-based content comparison for SeriesBean.
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: SeriesBean, newItem: SeriesBean) = oldItem == newItem
    }
}
