/*
 * RecyclerView adapter that shows notification cells. Unread lists put a "new" or "recent" section
 * header above a cell, depending on whether the notification is less than 24 hours old; read lists
 * get only an 18dp spacer above the first cell. onBindViewHolder decides the header, then
 * setupNotificationHolderBody fills in the text. Header placement is tracked across binds through
 * headerIndexMap and the two remembered header views, and updateAdapterList resets that state. The
 * page counter is plain state that callers advance or reset.
 */
package bundle.android.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import bundle.android.network.legacy.models.Notification
import bundle.android.network.legacy.models.NotificationWrapper
import bundle.android.utils.Utils

import butterknife.BindView
import butterknife.ButterKnife

import com.lornenex.psmobile.R

import java.util.HashMap

class ActivityListAdapter(context: Context, var list: MutableList<NotificationWrapper>, val isRead: Boolean) : RecyclerView.Adapter<ActivityListAdapter.ViewHolder>() {

    var context: Context

    var newHeaderLayout: View? = null
    var recentHeaderLayout: View? = null
    /**
     * In seconds (86400), because dateCreated is compared against the current epoch time divided
     * by 1000.
     */
    val separatorTime = 60 * 60 * 24 // 24 hours
    var onItemClickListener: OnItemClickListener? = null

    val START_PAGE = 2
    /**
     * Starts at START_PAGE (2); nextPage adds one and resetPage returns it to 2.
     */
    var page = START_PAGE
    var hasReachedEnd: Boolean = false
    // Positions whose cell carries a section header
    val headerIndexMap = HashMap<Int, Boolean>()

    init {
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_comment_cell, parent, false)
        return ViewHolder(view, onItemClickListener)
    }

    override fun getItemCount(): Int = list.size

    fun getItem(position: Int): NotificationWrapper = list[position]

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = list[position]
        val notification = item.notification
        // A recycled holder may still show an earlier cell's content, so every view is cleared
        // before returning.
        if (notification == null) {
            holder.headerLayout.removeAllViews()
            holder.notificationType.text = null
            holder.date.text = null
            holder.messege.text = null
            holder.requestTitle.visibility = View.GONE
            return
        }

        if (!isRead) {
            // Example: now = 1,000,000 s gives a cutoff of 913,600, so dateCreated 950,000 falls
            // under "new" and 900,000 under "recent".
            if (notification.dateCreated > (System.currentTimeMillis() / 1000) - separatorTime)
                // The header goes to whichever position in this group is bound first while no
                // header view is remembered. That position is recorded, so rebinding it after
                // scrolling redraws the header, and other cells clear any header left by
                // recycling.
                if (newHeaderLayout == null || headerIndexMap[position] == true) {
                    newHeaderLayout = toggleHeaderLayout(holder, R.string.newLabel, headerIndexMap, position)
                } else {
                    holder.headerLayout.removeAllViews()
                }
            else
                if (recentHeaderLayout == null || headerIndexMap[position] == true) {
                    recentHeaderLayout = toggleHeaderLayout(holder, R.string.recentLabel, headerIndexMap, position)
                } else {
                    holder.headerLayout.removeAllViews()
                }
        } else {
            // Read lists have no sections; only position 0 gets the spacer.
            holder.headerLayout.removeAllViews()
            if (position == 0) {
                holder.headerLayout.addView(addEmptyHeader(holder))
            }
        }

        setupNotificationHolderBody(holder, notification)
    }

    private fun addEmptyHeader(holder: ViewHolder): View {

        val v = View(holder.itemView.context)
        v.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Utils.dpToPx(holder.itemView.context, 18)
        )
        v.setBackgroundColor(holder.itemView.context.resources.getColor(R.color.ps_bg))
        return v
    }

    private fun toggleHeaderLayout(holder: ViewHolder, headerNameResId: Int, headerIndexMap: HashMap<Int, Boolean>, position: Int): View {

        val v = LayoutInflater.from(holder.itemView.context).inflate(R.layout.activity_comment_cell_header, null, false)
        val itemLabelView = v.findViewById<TextView>(R.id.activity_item_label)
        itemLabelView.setText(headerNameResId)
        // Clearing first keeps a recycled holder from stacking a second header.
        holder.headerLayout.removeAllViews()
        holder.headerLayout.addView(v)
        // Marks this position so later binds of it restore the header.
        headerIndexMap[position] = true
        return v
    }

    private fun setupNotificationHolderBody(holder: ViewHolder, item: Notification) {

        holder.notificationType.text = item.title
        holder.date.text = Utils.parseDateForTimeAgo(item.dateCreated)
        holder.messege.text = item.message
        // Hidden when there is no request, so a recycled cell does not keep an earlier request
        // title.
        if (item.request != null) {
            holder.requestTitle.visibility = View.VISIBLE
            holder.requestTitle.text = item.request.title
        } else {
            holder.requestTitle.visibility = View.GONE
        }
    }

    fun nextPage() {
        page += 1
    }

    fun resetPage() {
        page = START_PAGE
    }

    fun updateAdapterList(notificationList: MutableList<NotificationWrapper>) {
        list = notificationList
        // Header state refers to positions in the old list, so it is dropped. Headers are then
        // reassigned to the first cells bound from the new data once notifyDataSetChanged rebinds
        // them.
        headerIndexMap.clear()
        newHeaderLayout = null
        recentHeaderLayout = null
        notifyDataSetChanged()
    }

    fun setListItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    class ViewHolder(itemView: View, var onItemClickListener: OnItemClickListener?) :
            RecyclerView.ViewHolder(itemView), View.OnClickListener {

        @BindView(R.id.activity_item_type)
        lateinit var notificationType: TextView
        @BindView(R.id.activity_item_date)
        lateinit var date: TextView
        @BindView(R.id.activity_item_request_title)
        lateinit var requestTitle: TextView
        @BindView(R.id.activity_item_messege)
        lateinit var messege: TextView
        @BindView(R.id.activity_item_header_layout)
        lateinit var headerLayout: LinearLayout

        init {
            // Binding must run before onBindViewHolder reads the lateinit views.
            ButterKnife.bind(this, itemView)
            itemView.setOnClickListener(this)
        }

        /**
         * Passes the holder's adapter position at click time, not the position it had when it was
         * bound.
         */
        override fun onClick(view: View) {
            if (onItemClickListener != null)
                onItemClickListener?.onItemClick(view, adapterPosition)
        }
    }
}
