/*
 * Supplies rows for a navigation drawer list. Each row comes from a NavDrawerItem and uses the
 * drawer_list_item layout, with its child views cached in a ViewHolder stored as the view's tag.
 * An item's selected flag sets the icon glyph, the icon colour (the city base colour or the
 * ps_text colour) and whether the title font is bold or regular. Null or hidden items stay in the
 * list but are collapsed. The notifications row shows a dot while the application reports unread
 * notifications, and updateAdapterList swaps in a new list and redraws.
 */
package bundle.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import bundle.android.PublicStuffApplication;
import bundle.android.model.drawer.NavDrawerItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenex.psmobile.R;

import java.util.List;

public class NavDrawerListAdapter extends BaseAdapter {

    private final Context context;

    private List<NavDrawerItem> listItems;
    private PublicStuffApplication app;
    private int selectedColor = 0;
    private int unselectedColor = 0;
    private final LayoutInflater inflater;

    public NavDrawerListAdapter(Context mContext, List<NavDrawerItem> listItems) {
        this.context = mContext;
        inflater = LayoutInflater.from(mContext);
        this.listItems = listItems;
        // The city base colour is parsed once, here. Color.parseColor throws
        // IllegalArgumentException if the string is not a colour it recognises.
        selectedColor = Color.parseColor(((PublicStuffApplication) mContext.getApplicationContext()).getCityBaseColor());
        unselectedColor = ContextCompat.getColor(this.context, R.color.ps_text);
        app = (PublicStuffApplication) mContext.getApplicationContext();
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
        // The id is just the position, so ids shift whenever the list contents change.
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	// Initialize view holder
        ViewHolder holder;

        // Reuse existing view if possible, otherwise create a new one
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.drawer_list_item,
                    parent,false);

            holder = new ViewHolder(convertView);
            // The holder rides on the view's tag, so recycled rows can skip the ButterKnife
            // binding.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NavDrawerItem item = listItems.get(position);
        // The row is collapsed rather than dropped, so positions and getCount stay aligned with
        // the list.
        if (item == null || item.isHidden()) {
            holder.mItemLayout.setVisibility(View.GONE);
        } else {
            holder.mItemLayout.setVisibility(View.VISIBLE);

            holder.mIcon.setText(item.isSelected() ? item.getIconSelected(): item.getIconUnselected());
            // Upper-casing uses the device's default locale.
            holder.mTitle.setText(item.getTitle().toUpperCase());

            holder.mIcon.setTextColor(item.isSelected() ? selectedColor : unselectedColor);

            if (item.isSelected()) {
                holder.mTitle.setTypeface(ResourcesCompat.getFont(convertView.getContext(), R.font.opensans_bold));
            } else {
                holder.mTitle.setTypeface(ResourcesCompat.getFont(convertView.getContext(), R.font.opensans_regular));
            }
        }

        // The notifications row is found by comparing its title with the localized notifications
        // string. Every branch sets the dot's visibility, so a recycled row never keeps a dot left
        // over from another item.
        if (item != null && item.getTitle().equals(convertView.getResources().getString(R.string.navDrawerNotifications))) {

            if (!app.getIsNotificationRead()) {
                holder.mNotificationDot.setVisibility(View.VISIBLE);
            } else {
                holder.mNotificationDot.setVisibility(View.GONE);
            }
        } else {
            holder.mNotificationDot.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void updateAdapterList(List<NavDrawerItem> listItems) {
        // The adapter keeps the caller's list reference rather than a copy.
        this.listItems = listItems;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.itemLayout)
        LinearLayout mItemLayout;

        @BindView(butterknife.R.id.icon)
        TextView mIcon;

        @BindView(butterknife.R.id.title)
        TextView mTitle;
        
        @BindView(R.id.notification_dot)
        View mNotificationDot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
