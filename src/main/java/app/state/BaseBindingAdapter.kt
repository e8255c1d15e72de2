/*
 * ListAdapter base that inflates every row as a data binding and can append a load-more footer.
 * submitList copies the incoming list and, with hasLoadMore on, adds a trailing null that
 * getItemViewType reports as type -2. That slot is inflated from the footer layout and drawn by
 * bindFooter according to loadMoreState; showLoading, showRetry and showEndOfList change that
 * state and then refresh the last slot. Subclasses supply layouts, view types and row binding. Row
 * clicks reach OnItemClickListener, and retry taps reach OnLoadMoreClickListener through the
 * companion's time-guarded helper.
 */
package app.state

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding5.LoadMoreFooterBinding
import app.res4.LayoutIds
import app.res4.StringIds

abstract class BaseBindingAdapter<M : Any>(
    protected val mContext: Context,
    diffCallback: DiffUtil.ItemCallback<M>,
    private val hasLoadMore: Boolean = false
) : ListAdapter<M, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Private copy of the last submitted list, including the footer null; its last index is the
     * slot the show methods refresh.
     */
    private var items: MutableList<M?> = ArrayList()

    // 加载状态：9 隐藏，10 加载中，11 重试，12 没有更多
    private var loadMoreState = 10
    /**
     * Time of the last accepted retry tap, read and written only by onLoadMoreClick.
     */
    private var lastClickTime: Long = 0

    /**
     * 获取布局ID
     * @param viewType 这个就是getItemType返回的参数
     */
    abstract fun getLayoutId(viewType: Int): Int

    /**
     * 获取项目类型
     * @param position 项目位置
     * @param item  通常不为null，省去每次调用都需要判断
     */
    abstract fun getItemType(position: Int, item: M): Int

    /**
     * 绑定项目
     * @param viewType 项目类型，即getItemType返回的值
     * @param dataBinding 传递确切的类型，方便使用。通过this直接获取
     * @param item 项目
     * @param holder ViewHolder
     */
    abstract fun bindItem(
        viewType: Int,
        dataBinding: ViewDataBinding?,
        item: M, holder: RecyclerView.ViewHolder
    )

    /**
     * 绑定项目（局部刷新）
     * @param viewType 项目类型，即getItemType返回的值
     * @param dataBinding 传递确切的类型，方便使用。通过this直接获取
     * @param item 项目
     * @param holder ViewHolder
     */
    open fun bindItemPayload(
        viewType: Int,
        dataBinding: ViewDataBinding?,
        item: M,
        holder: RecyclerView.ViewHolder?,
        payloads: MutableList<Any>
    ) {
    }

    /**
      * @param viewType 这里由于可能需要一些配置，所以在onCreateViewHolder，需要知道当前的viewType
     * @param dataBinding
     * 当item viewHolder 创建时需要配置
     */
    abstract fun onBindingCreated(viewType: Int, dataBinding: ViewDataBinding)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type -2 is the footer and uses the shared footer layout, while every other type uses the
        // subclass layout; the !! throws if inflate yields no binding.
        val dataBinding: ViewDataBinding = if (viewType == -2) {
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(mContext), LayoutIds.loadMoreFooter, parent, false
            )!!
        } else {
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(mContext), getLayoutId(viewType), parent, false
            )!!
        }
        val viewHolder = ItemViewHolder(dataBinding.root)
        // Listeners are set once per holder and look up the position at click time, so they stay
        // correct after the holder is rebound to another row.
        viewHolder.itemView.setOnClickListener { view -> onItemClick(viewHolder, this, view) }
        viewHolder.itemView.setOnLongClickListener { view ->
            onItemLongClick(
                this,
                viewHolder,
                view
            )
        }
        // Also called for the footer, with viewType -2.
        onBindingCreated(viewType, dataBinding)

        return viewHolder
    }

    // 重写 getItemViewType - 使用 @Suppress 注解抑制 Lint 警告
    @Suppress("RestrictedApi")
    override fun getItemViewType(position: Int): Int {
        // With load more enabled the last slot is the footer placeholder, which is the null added
        // in submitList. The shown list is read (currentList): while a new list is diffed, items
        // already holds it.
        return if (position == currentList.size - 1 && hasLoadMore) {
            -2 // 加载更多占位项
        } else {
            getItemType(position, getItem(position))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentBinding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)
        // The footer's look comes from loadMoreState, not from list data.
        if (getItemViewType(position) == -2) {
            bindFooter(currentBinding as LoadMoreFooterBinding?)
        } else {
            // 实际项目绑定
            bindItem(getItemViewType(position), currentBinding, getItem(position), holder)
        }
        // Applies pending values now instead of on the next frame, so the row is measured with its
        // final content.
        currentBinding?.executePendingBindings()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // 处理payloads为空的情况
        if (payloads.isEmpty()) {
            // The base implementation forwards to the two-argument onBindViewHolder, so a change
            // without payloads, such as the footer refresh from showLoading, gets a full bind.
            super.onBindViewHolder(holder, position, payloads) // 保证完整绑定
            return
        }

        // 局部刷新绑定
        val currentBinding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)
        if (getItemViewType(position) == -2) {
            bindFooter(currentBinding as LoadMoreFooterBinding?)
        } else {
            // Only changes carrying payloads reach bindItemPayload, whose default does nothing, so
            // a subclass that sends payloads must override it.
            bindItemPayload(getItemViewType(position), currentBinding, getItem(position), holder, payloads)
        }

        currentBinding?.executePendingBindings()
    }
    /**
     * 设置数据源
     */
    override fun submitList(list: MutableList<M?>?) {
        // Example with hasLoadMore: [a, b, c] becomes [a, b, c, null]; a list already ending in
        // null gets no second null; a null or empty list gives an empty list with no footer.
        if (list != null && list.isNotEmpty()) {
            // A fresh list object on every call lets ListAdapter diff it, and the caller's list is
            // left unchanged.
            items = ArrayList(list)
            // 初始化统一存储列表
            if (hasLoadMore && items[items.size - 1] != null) {
                // 确保加载更多项存在
                items.add(null)
            }
        } else {
            items = ArrayList()
        }
        // 直接提交修改后的列表
        super.submitList(items)
    }

    private var onItemClickListener: OnItemClickListener<M>? = null

    fun setOnItemClickListener(listener: OnItemClickListener<M>?) {
        this.onItemClickListener = listener
    }


    /**
     * 设置加载更多点击监听
     *
     */
    private var onLoadMoreClickListener: OnLoadMoreClickListener? = null

    fun setOnLoadMoreClickListener(onLoadMoreClickListener: OnLoadMoreClickListener) {
        this.onLoadMoreClickListener = onLoadMoreClickListener
    }

    override fun getItemCount(): Int {
        // With hasLoadMore and 1 to 6 entries in the shown list, the last entry is left out of the
        // count: four rows plus the footer give 4, so the footer is not laid out; with seven or
        // more entries all of them are counted.
        val size = currentList.size
        // 不足7项时不显示加载更多项
        if (size in 1..6 && hasLoadMore) {
            return size - 1
        }
        return super.getItemCount()
    }

     fun showLoading() {
        loadMoreState = 10
        // Refreshes the footer slot by its index in items; the notification carries no payload, so
        // the slot is rebound through the full path.
        notifyItemChanged(items.size - 1)
    }

     fun showEndOfList() {
        loadMoreState = 12
        notifyItemChanged(items.size - 1)
    }

     fun showRetry() {
        loadMoreState = 11
        notifyItemChanged(items.size - 1)
    }
    fun bindFooter(binding: LoadMoreFooterBinding?) {
        // State 9 hides all three views, 10 shows the spinner and the loading text, 11 shows the
        // retry text and makes it tappable, and 12 shows only linearLayout.
        when (loadMoreState) {
            9 -> {
                if (binding != null) {
                    binding.progressBar?.visibility = View.GONE
                }
                if (binding != null) {
                    binding.textView?.visibility = View.GONE
                }
                if (binding != null) {
                    binding.linearLayout?.visibility = View.GONE
                }
            }
            11 -> {
                if (binding != null) {
                    binding.progressBar?.visibility = View.GONE
                }
                if (binding != null) {
                    binding.textView?.visibility = View.VISIBLE
                }
                if (binding != null) {
                    binding.linearLayout?.visibility = View.GONE
                }
                if (binding != null) {
                    binding.textView?.text = mContext.getResources().getString(StringIds.loadMoreRetry)
                }
                if (binding != null) {
                    // A retry tap goes through onLoadMoreClick, which applies the 500 ms guard
                    // before calling the listener.
                    binding.textView?.setOnClickListener{view: View -> onLoadMoreClick(this, view) }
                }
            }
            10 -> {
                if (binding != null) {
                    binding.progressBar?.visibility = View.VISIBLE
                }
                if (binding != null) {
                    binding.textView?.visibility = View.VISIBLE
                }
                if (binding != null) {
                    binding.linearLayout?.visibility = View.GONE
                }
                if (binding != null) {
                    binding.textView?.text = mContext.getResources().getString(StringIds.loadingMore)
                }
            }
            12 -> {
                if (binding != null) {
                    binding.progressBar?.visibility = View.GONE
                }
                if (binding != null) {
                    binding.textView?.visibility = View.GONE
                }
                if (binding != null) {
                    binding.linearLayout?.visibility = View.VISIBLE
                }
            }

            else -> {
                // 对于其他状态，可以提供默认处理或不处理
            }
        }
    }


    interface OnItemClickListener<M> {
        /**
         * @param clickViewId 被点击View的id
         */
        fun onItemClick(clickViewId: Int, item: M, position: Int)
    }

    // 客户端实现点击事件
    /**
     * 加载更多点击监听接口
     *
     */
    interface OnLoadMoreClickListener {
        fun onLoadMore()
    }

    /**
     * ItemView 的 ViewHolder
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        /**
         * 统一处理 item 点击事件
         * @param holder
         * @param adapter
         * @param subView 被点击的View
         */
        private fun <M : Any> onItemClick(
            holder: ItemViewHolder,
            adapter: BaseBindingAdapter<M>, subView: View
        ) {
            // 1. 判断是实际item还是FooterView项
            val position = holder.bindingAdapterPosition
            // bindingAdapterPosition is negative when the holder no longer maps to an adapter row,
            // for example during removal, and such clicks are dropped.
            if (position < 0) return
            val itemViewType = adapter.getItemViewType(position)
            // Taps on the footer row itself are ignored; a retry comes only from its text view's
            // own listener.
            if (-2 == itemViewType) {
                return
            }
            // 2. 普通item点击回调
            val item = adapter.getItem(position)
            if (adapter.onItemClickListener != null) {
                adapter.onItemClickListener!!.onItemClick(subView.id, item, position)
            }
        }

        private fun <M : Any> onItemLongClick(
            adapter: BaseBindingAdapter<M>,
            itemViewHolder: ItemViewHolder, subView: View
        ): Boolean {
            // Returning false leaves the long press unconsumed.
            return false
        }

        /**
         * 当前的adapter 持有了 onLoadMoreClickListener 的引用，其他地方调用的时候为防止空指针，直接使用该方法。
         * 防止快速点击（500ms内不重复触发）
         *
         * @param adapter 传入当前的adapter
         * @param view
         */
        private fun onLoadMoreClick(adapter: BaseBindingAdapter<*>, view: View) {
            val currentTime = System.currentTimeMillis()
            // Example: with lastClickTime 1000, a tap at 1300 (300 ms later) is ignored and leaves
            // lastClickTime unchanged, while a tap at 1600 (600 ms later) calls onLoadMore and
            // sets it to 1600.
            if (currentTime - adapter.lastClickTime > 500) {
                adapter.lastClickTime = currentTime
                if (adapter.onLoadMoreClickListener != null) {
                    adapter.onLoadMoreClickListener!!.onLoadMore()
                }
            }
        }
    }
}
