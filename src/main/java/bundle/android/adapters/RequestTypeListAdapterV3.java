/*
 * Shows request type nodes in a ListView, one v3_request_type_cell row per node. getView reuses a
 * recycled row when one is passed in, reaching its views through the ViewHolder in its tag, and
 * otherwise inflates a new one. Title and description are shown only when non-empty, and the
 * navigation icon only for category types. updateAdapterList swaps in a new list and redraws.
 */
package bundle.android.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bundle.android.network.legacy.models.request_type.RequestType;
import bundle.android.network.legacy.models.request_type.RequestTypeNode;
import bundle.android.views.elements.extendedviews.AccelaIcon;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenex.psmobile.R;

import java.util.List;

public class RequestTypeListAdapterV3 extends BaseAdapter {

    /**
     * Not final because updateAdapterList replaces it.
     */
    private List<RequestTypeNode> listItems;
    private final LayoutInflater inflater;

    public RequestTypeListAdapterV3(Context mContext, List<RequestTypeNode> listItems) {
        this.listItems = listItems;
        inflater = LayoutInflater.from(mContext);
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
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Initialize view holder
        ViewHolder holder;

        // Reuse existing view if possible, otherwise create a new one
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.v3_request_type_cell,
                    parent,false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Recycled rows always carry the holder set when they were first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        RequestTypeNode node = listItems.get(position);

        // A node with no request type leaves the row untouched, so a recycled row keeps the texts
        // and visibility of the item it last showed.
        RequestType requestType = node.getRequestType();
        if (requestType != null) {
            // TextUtils.isEmpty is true for both null and "", and either hides the title so an
            // empty line takes no space.
            if (!TextUtils.isEmpty(requestType.getName())) {
                holder.mRequestTypeTitle.setText(requestType.getName());
                holder.mRequestTypeTitle.setVisibility(View.VISIBLE);
            } else {
                holder.mRequestTypeTitle.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(requestType.getDescription())) {
                holder.mRequestTypeDescription.setText(requestType.getDescription());
                holder.mRequestTypeDescription.setVisibility(View.VISIBLE);
            } else {
                holder.mRequestTypeDescription.setVisibility(View.GONE);
            }

            // The navigation icon appears only when the type is a category.
            if (requestType.isCategory()) {
                holder.mNavi.setVisibility(View.VISIBLE);
            } else {
                holder.mNavi.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * The new list replaces the old one by reference, and notifyDataSetChanged makes the ListView
     * call getView again for the visible rows.
     */
    public void updateAdapterList(List<RequestTypeNode> listItems) {
        this.listItems = listItems;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.requestTypeTitle)
        TextView mRequestTypeTitle;

        @BindView(R.id.requestTypeDescription)
        TextView mRequestTypeDescription;

        @BindView(R.id.navi)
        AccelaIcon mNavi;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
