/*
 * Shows a list of notifications in a ListView, one fragment_notifications_item row per entry.
 * getView reuses a recycled row when one is passed in, reaching its views through the ViewHolder
 * stored in the row's tag, and otherwise inflates a row and binds a new holder. Each row's icon
 * and heading come from the notification's type id, while read state sets the icon tint and title
 * weight. The list is held by reference, so changes to it appear only after the adapter is
 * notified.
 */
package bundle.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bundle.android.PublicStuffApplication;
import bundle.android.network.legacy.models.Notification;
import bundle.android.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenex.psmobile.MyGcmListenerService;
import com.lornenex.psmobile.R;

import java.util.List;

public class NotificationsFragmentListViewAdapterV3 extends BaseAdapter {

    private static final String TAG = NotificationsFragmentListViewAdapterV3.class.getSimpleName();

    private final List<Notification> listItems;
    private final Context context;
    private final PublicStuffApplication app;
    private final LayoutInflater inflater;

    public NotificationsFragmentListViewAdapterV3(Context context, List<Notification> listItems) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The application context must be a PublicStuffApplication, otherwise this cast throws
        // ClassCastException when the adapter is built.
        app = (PublicStuffApplication) context.getApplicationContext();
        this.listItems = listItems;
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Reuse existing view if possible, otherwise create a new one
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_notifications_item,
                    parent,false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The tag was set when the row was inflated, so every recycled row carries its holder.
            holder = (ViewHolder) convertView.getTag();
        }

        Notification notification = listItems.get(position);

        // A null entry leaves the row as is, so a recycled row keeps showing whatever the previous
        // item put into it.
        if (notification != null) {
            holder.mNotificationIcon.setImageResource(MyGcmListenerService.getNotificationIconByTypeId(notification.getTypeId()));
            holder.mNotificationTitle.setText(MyGcmListenerService.getNotificationTitleByTypeId(notification.getTypeId()));
            holder.mNotificationContent.setText(notification.getTitle());
            holder.mNotificationDate.setText(Utils.parseDateForTimeAgo(notification.getDateCreated()));

            // Unread rows get the city base colour on the icon and a bold title; read rows get the
            // ps_text colour and a normal title, and both branches set both so a recycled row
            // never keeps the old state.
            if (!notification.isRead()) {
                Utils.addColorFilter(holder.mNotificationIcon.getDrawable(), Color.parseColor(app.getCityBaseColor()), true);
                holder.mNotificationTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            } else {
                Utils.addColorFilter(holder.mNotificationIcon.getDrawable(), context.getResources().getColor(R.color.ps_text), true);
                holder.mNotificationTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            }
        }

        return convertView;
    }

    /**
     * Holds the four row views so getView does not look them up again on each call.
     */
    static class ViewHolder {
        @BindView(R.id.notificationIcon)
        ImageView mNotificationIcon;

        @BindView(R.id.notificationTitle)
        TextView mNotificationTitle;

        @BindView(R.id.notificationDate)
        TextView mNotificationDate;

        @BindView(R.id.notificationContent)
        TextView mNotificationContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
