/*
 * Renders a vertical list of recommendation groups, each as a card holding its own nested grid of
 * targets. getItemType picks one of four view types from the group's layout string and its
 * position, and getLayoutId and onBindingCreated turn that type into a layout and a grid layout
 * manager. bindItem then fills the card, attaches a fresh inner adapter and wires its clicks. An
 * item click navigates, reports an event through reportGroupEvent and sets
 * PlayCountManager.source; a header click passes the group's root id to the registered
 * OnGroupClickListener.
 */
package app.epg.adapter

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding4.GroupBindingBase
import app.binding4.GroupListBindingBase
import widget.GridSpacingDecoration
import app.intent.NavigationRouter
import app.intent.RootTemplateMapper
import app.resids.LayoutIds
import app.state.BaseBindingAdapter
import app.statistics.AdEventSender
import app.statistics.PlayCountManager
import com.drabevel.common.bean.BaseTarget
import com.drabevel.lib_statistic.bean.RCMDGroupEvent
import com.drabevel.module_epg.bean.Group

class GroupAdapter constructor(private val context: Context) : BaseBindingAdapter<Group>(context, GroupSpecs.create(), true) {
    interface OnGroupClickListener {
        fun onGroupSelected(groupId: String?)
    }

    /**
     * Holds at most one listener; a later set replaces it, and while it is null header clicks do
     * nothing.
     */
    private var onGroupClickListener: OnGroupClickListener? = null

    fun setOnGroupClickListener(listener: OnGroupClickListener?) {
        this.onGroupClickListener = listener
    }

    /**
     * The two row types share the poster layout and the grid and poster types share the abstract
     * layout, so layout names don't follow view type names; an unknown type also gets the abstract
     * layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            VIEW_TYPE_PACKAGE_ROW, VIEW_TYPE_ABSTRACT_ROW -> LayoutIds.epg_group_item_poster
            else -> LayoutIds.epg_group_item_abstract
        }
    }

    /**
     * Sets up the nested RecyclerView by view type: the two row types get a 2-column grid and the
     * grid and poster types a 3-column one, each with a GridSpacingDecoration of the same column
     * count. Any other type leaves the binding untouched.
     */
    override fun onBindingCreated(viewType: Int, viewDataBinding: ViewDataBinding) {
        when (viewType) {
            VIEW_TYPE_PACKAGE_ROW -> {
                val binding = viewDataBinding as GroupListBindingBase?
                binding?.setLayoutManager(GridLayoutManager(context, 2))
                binding?.recyclerView?.addItemDecoration(GridSpacingDecoration(2))
            }
            VIEW_TYPE_PACKAGE_GRID -> {
                val binding = viewDataBinding as GroupBindingBase?
                binding?.setLayoutManager(GridLayoutManager(context, 3))
                binding?.recyclerView?.addItemDecoration(GridSpacingDecoration(3))
            }
            VIEW_TYPE_PACKAGE_POSTER -> {
                val binding = viewDataBinding as GroupBindingBase?
                val layoutManager = GridLayoutManager(context, 3)
                // Only position 3 spans all three columns: items 0–2 fill the first row, item 3
                // takes a row of its own and items 4–6 form the next. The poster click handler in
                // bindItem shifts positions past this same index 3.
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (position) {
                            3 -> {
                                3
                            }
                            else -> {
                                1
                            }
                        }
                    }
                }
                binding?.setLayoutManager(layoutManager)
                binding?.recyclerView?.addItemDecoration(GridSpacingDecoration(3))
            }
            VIEW_TYPE_ABSTRACT_ROW -> {
                val binding = viewDataBinding as GroupListBindingBase?
                val layoutManager = GridLayoutManager(context, 2)
                // Only position 2 spans both columns: items 0 and 1 share the first row, item 2
                // fills the second alone and items 3 and 4 share the third. The abstract row click
                // handler shifts positions past this same index 2.
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (position) {
                            2 -> {
                                2
                            }
                            else -> {
                                1
                            }
                        }
                    }
                }
                binding?.setLayoutManager(layoutManager)
                binding?.recyclerView?.addItemDecoration(GridSpacingDecoration(2, true))
            }
        }
    }

    /**
     * Stores the adapter position on the group as a side effect, and reportGroupEvent later reads
     * it for the group index. Only position 0 gets a distinct type: with layout "poster" it
     * becomes the poster type and later groups the grid type, while any other or null layout gives
     * the abstract row at 0 and the package row after.
     */
    override fun getItemType(position: Int, group: Group): Int {
        group.setPosition(position)
        return when (group?.getLayout()) {
            "poster" -> {
                when (position) {
                    0 -> {
                        VIEW_TYPE_PACKAGE_POSTER
                    }
                    else -> {
                        VIEW_TYPE_PACKAGE_GRID
                    }
                }
            }
            else -> {
                when (position) {
                    0 -> {
                        VIEW_TYPE_ABSTRACT_ROW
                    }
                    else -> {
                        VIEW_TYPE_PACKAGE_ROW
                    }
                }
            }
        }
    }

    /**
     * Each bind builds a new inner adapter with stable ids, puts it on the nested RecyclerView and
     * registers fresh item and header click listeners, replacing those from an earlier bind of a
     * recycled view. The four branches differ only in binding class, inner adapter and how the
     * clicked position is adjusted before reporting.
     */
    override fun bindItem(viewType: Int, viewDataBinding: ViewDataBinding?, group: Group, viewHolder: RecyclerView.ViewHolder) {
        when (viewType) {
            VIEW_TYPE_PACKAGE_ROW -> {
                val binding = viewDataBinding as GroupListBindingBase?
                binding?.setGroup(group)
                val adapter = AdLandBinder(context)
                adapter.setHasStableIds(true)
                binding?.recyclerView?.adapter = adapter
                adapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<BaseTarget> {
                    override fun onItemClick(groupIndex: Int, item: BaseTarget, position: Int) {
                        NavigationRouter.jumpToPage(adapter.context, item)
                        // The group is read back from the binding at click time, not taken from
                        // the bind parameter.
                        reportGroupEvent(binding?.group, item, position)
                        PlayCountManager.source = "rcmdGroup"
                    }
                })
                val groupId = group?.getGroupRootId()
                // A null or empty root id hides the header; the click listener below is attached
                // either way, but a header set to GONE receives no clicks.
                if (groupId.isNullOrEmpty()) {
                    binding?.headerLayout?.visibility = View.GONE
                } else {
                    binding?.headerLayout?.visibility = View.VISIBLE
                }
                binding?.headerLayout?.setOnClickListener {
                    // The root id is looked up when the header is clicked, not when it is bound.
                    onGroupClickListener?.onGroupSelected(group?.getGroupRootId())
                }
            }
            VIEW_TYPE_PACKAGE_GRID -> {
                val binding = viewDataBinding as GroupBindingBase?
                binding?.setGroup(group)
                val adapter = RcmdPosterAdBinder(context)
                adapter.setHasStableIds(true)
                binding?.recyclerView?.adapter = adapter
                adapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<BaseTarget> {
                    override fun onItemClick(groupIndex: Int, item: BaseTarget, position: Int) {
                        NavigationRouter.jumpToPage(adapter.context, item)
                        reportGroupEvent(binding?.group, item, position)
                        PlayCountManager.source = "rcmdGroup"
                    }
                })
                val groupId = group?.getGroupRootId()
                if (groupId.isNullOrEmpty()) {
                    binding?.headerLayout?.visibility = View.GONE
                } else {
                    binding?.headerLayout?.visibility = View.VISIBLE
                }
                binding?.headerLayout?.setOnClickListener {
                    onGroupClickListener?.onGroupSelected(group?.getGroupRootId())
                }
            }
            VIEW_TYPE_PACKAGE_POSTER -> {
                val binding = viewDataBinding as GroupBindingBase?
                binding?.setGroup(group)
                val adapter = RcmdPosterAdBinder(context, true)
                adapter.setHasStableIds(true)
                binding?.recyclerView?.adapter = adapter
                adapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<BaseTarget> {
                    override fun onItemClick(groupIndex: Int, item: BaseTarget, position: Int) {
                        NavigationRouter.jumpToPage(adapter.context, item)
                        // positions after the full-width cell are shifted back by one
                        val finalPos = when {
                            // Example: tapping inner position 5 reports 4, which reportGroupEvent
                            // turns into index 5; positions 0–3, including the full-width cell,
                            // pass through unchanged.
                            position > 3 -> {
                                position - 1
                            }
                            else -> {
                                position
                            }
                        }
                        reportGroupEvent(binding?.group, item, finalPos)
                        PlayCountManager.source = "rcmdGroup"
                    }
                })
                val groupId = group?.getGroupRootId()
                if (groupId.isNullOrEmpty()) {
                    binding?.headerLayout?.visibility = View.GONE
                } else {
                    binding?.headerLayout?.visibility = View.VISIBLE
                }
                binding?.headerLayout?.setOnClickListener {
                    onGroupClickListener?.onGroupSelected(group?.getGroupRootId())
                }
            }
            VIEW_TYPE_ABSTRACT_ROW -> {
                val binding = viewDataBinding as GroupListBindingBase?
                binding?.setGroup(group)
                val adapter = AdLandBinder(context, true)
                adapter.setHasStableIds(true)
                binding?.recyclerView?.adapter = adapter
                adapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<BaseTarget> {
                    override fun onItemClick(groupIndex: Int, item: BaseTarget, position: Int) {
                        NavigationRouter.jumpToPage(adapter.context, item)
                        // positions after the full-width cell are shifted back by one
                        val finalPos = when {
                            // Example: inner position 4 is reported as 3 and becomes index 4 in
                            // the event; positions 0–2 are kept.
                            position > 2 -> {
                                position - 1
                            }
                            else -> {
                                position
                            }
                        }
                        reportGroupEvent(binding?.group, item, finalPos)
                        PlayCountManager.source = "rcmdGroup"
                    }
                })
                val groupId = group?.getGroupRootId()
                if (groupId.isNullOrEmpty()) {
                    binding?.headerLayout?.visibility = View.GONE
                } else {
                    binding?.headerLayout?.visibility = View.VISIBLE
                }
                binding?.headerLayout?.setOnClickListener {
                    onGroupClickListener?.onGroupSelected(group?.getGroupRootId())
                }
            }
        }
    }

    /**
     * Nests a group bean inside a content bean inside the event and hands the event's JSON to
     * AdEventSender.addClickInfo. Both indexes are 1-based: a group stored at position 0 with an
     * item at position 2 gives group index 1 and content index 3. A null group or a missing stored
     * position yields group index 0, and a null group also leaves the name and root id null.
     */
    fun reportGroupEvent(group: Group?, target: BaseTarget, position: Int) {
        val groupBean = RCMDGroupEvent.GroupBean().apply {
            setName(group?.getName())
            setIndex(group?.getPosition()
                ?.plus(1)
                ?: 0)
            setRootId(group?.getGroupRootId())
        }
        val contentBean = RCMDGroupEvent.ContentBean().apply {
            setGroup(groupBean)
            setName(target.mName)
            setSubName(target.mSubName)
            setIndex(position + 1)
            setTargetType(target.mTargetType)
            setAdUnit(target.mAdUnit)
            setUrl(target.mTarget?.mUrl)
        }
        val event = RCMDGroupEvent().apply {
            setEventName("rcmdGroupEvent")
            // The page name is the alias RootTemplateMapper gives for the group's root id, which
            // may be null here.
            setPageName(RootTemplateMapper.getAlias(group?.getGroupRootId()))
            setContent(contentBean)
        }
        AdEventSender.addClickInfo(event.toJson())
    }

    /**
     * Each view type id must be distinct, since getLayoutId, onBindingCreated and bindItem all
     * switch on them.
     */
    companion object {
        private const val VIEW_TYPE_PACKAGE_ROW = 0
        private const val VIEW_TYPE_PACKAGE_GRID = 1
        private const val VIEW_TYPE_PACKAGE_POSTER = 4
        private const val VIEW_TYPE_ABSTRACT_ROW = 3
    }
}
