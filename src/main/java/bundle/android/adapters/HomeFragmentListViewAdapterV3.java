/*
 * Binds a list of widget value objects to home-screen rows and turns a tap on a row into
 * navigation. getView draws position 0 as a highlighted button tinted with the city's base color,
 * and every later row as a plain entry with a title, an optional description and an icon. Both
 * kinds of row send clicks to widgetTypeRedirection, which picks a target by widget type id: the
 * nearby-requests screen, the create-request screen after storing a category id in DataStore, an
 * external app, or an in-app web view. updateAdapterList swaps the backing list and asks the list
 * view to redraw.
 */
package bundle.android.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import bundle.android.PublicStuffApplication;
import bundle.android.model.vo.FieldVO;
import bundle.android.model.vo.WidgetVO;
import bundle.android.model.vo.streaming.Field_Type;
import bundle.android.utils.DataStore;
import bundle.android.utils.Utils;
import bundle.android.views.activity.base.BaseFragmentActivity;
import bundle.android.views.activity.base.WebViewNavigationActivityV3;
import bundle.android.views.elements.extendedviews.AccelaIcon;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenex.psmobile.R;

import java.util.List;

public class HomeFragmentListViewAdapterV3 extends BaseAdapter {

    private static final String TAG = HomeFragmentListViewAdapterV3.class.getSimpleName();
    /**
     * Field name that, when its value is "1" or parses as true, adds the NAVIGATION_KEY extra to
     * the web view intent.
     */
    private static final String DISPLAY_NAV_KEY = "Enable in-app browser navigation";

    /**
     * Field name whose value is parsed as the category id for widget type 5.
     */
    private static final String CATEGORY_ID_KEY = "category_id";

    /**
     * Not final because updateAdapterList replaces it; the list passed in is held by reference.
     */
    private List<WidgetVO> listItems;
    private final LayoutInflater inflater;
    private final PublicStuffApplication app;
    private final Context context;

    public HomeFragmentListViewAdapterV3(Context context, List<WidgetVO> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The cast requires the application object to be a PublicStuffApplication, otherwise it
        // throws ClassCastException.
        this.app = (PublicStuffApplication) context.getApplicationContext();
        listItems = list;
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
        // The position doubles as the id, so an item's id changes whenever the list is replaced or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its holder stored as the tag only when no convertView is passed;
        // otherwise the cached holder is reused. Because rows are recycled, each branch below sets
        // visibility both ways so a reused row does not keep the look of its previous position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.v3listview_widgets, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final WidgetVO widgetVO = listItems.get(position);
        Drawable icon = null;
        // A null entry leaves a recycled row showing whatever it last displayed.
        if (widgetVO != null) {
            // The listener captures this row's widget; it goes on the button layout for row 0 and
            // on the lower layout for all other rows.
            View.OnClickListener clickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    widgetTypeRedirection(context, widgetVO);
                }
            };
            // Row 0 is drawn as a colored call-to-action button instead of a normal entry.
            if (position == 0) {
                holder.mNewRequestButtonLinearLayout.setVisibility(View.VISIBLE);
                holder.mNewRequestButtonLinearLayout
                        .setBackgroundColor(Color.parseColor(app.getCityBaseColor()));
                holder.mGradientTop.setVisibility(View.VISIBLE);
                holder.mDivider.setVisibility(View.GONE);
                holder.mLowerLayout.setVisibility(View.GONE);
                holder.mNewRequestButtonLinearLayout.setOnClickListener(clickListener);
                // A glyph from the widget logo takes priority; only without one is a drawable
                // looked up.
                if (widgetVO.getWidget_logo() != null && widgetVO.getWidget_logo().getUnicode() != null) {
                    holder.mButtonImageView.setVisibility(View.VISIBLE);
                    holder.mButtonImageView.setText(widgetVO.getWidget_logo().getUnicode());
                } else {
                    holder.mButtonImageView.setVisibility(View.VISIBLE);
                    try {
                        // An image of 0 means no resource id; a nonzero id that does not resolve
                        // lands in the catch and also falls back to widget_publicstuff.
                        if (widgetVO.getImage() != 0) {
                            icon = context.getResources().getDrawable(widgetVO.getImage());
                        } else {
                            icon = context.getResources().getDrawable(R.drawable.widget_publicstuff);
                        }
                    } catch (Resources.NotFoundException e) {
                        Log.e(TAG, "Icon not found", e);
                        icon = context.getResources().getDrawable(R.drawable.widget_publicstuff);
                    }
                    // The icon is tinted white so it shows against the colored button background.
                    Utils.addColorFilter(icon, ContextCompat.getColor(context, R.color.white), true);
                    holder.mButtonImageView.setBackgroundDrawable(icon);
                }
            } else {
                holder.mNewRequestButtonLinearLayout.setVisibility(View.GONE);
                holder.mGradientTop.setVisibility(View.GONE);
                holder.mDivider.setVisibility(View.VISIBLE);
                holder.mLowerLayout.setVisibility(View.VISIBLE);
                holder.mLowerLayout.setOnClickListener(clickListener);
            }

            // The title feeds both text views, the button getting an upper-case copy, e.g. "Report
            // Issue" becomes "REPORT ISSUE". An empty title clears both so recycled rows lose
            // stale text.
            if (!TextUtils.isEmpty(widgetVO.getTitle())) {
                holder.mWidgetText.setText(widgetVO.getTitle());
                holder.mButtonText.setText(widgetVO.getTitle().toUpperCase());
            } else {
                holder.mWidgetText.setText("");
                holder.mButtonText.setText("");
            }
            // Row 0 never shows a description, even when the widget has one.
            if (position > 0 && !TextUtils.isEmpty(widgetVO.getDescription())) {
                holder.mWidgetSubText.setText(widgetVO.getDescription());
                holder.mWidgetSubText.setVisibility(View.VISIBLE);
            } else {
                holder.mWidgetSubText.setVisibility(View.GONE);
            }

            // A second lookup for the list-row icon, whose default is widget_request rather than
            // the button's widget_publicstuff.
            try {
                if (widgetVO.getImage() != 0) {
                    icon = context.getResources().getDrawable(widgetVO.getImage());
                } else {
                    icon = context.getResources().getDrawable(R.drawable.widget_request);
                }
            } catch (Resources.NotFoundException e) {
                Log.e(TAG, "Icon not found", e);
                icon = context.getResources().getDrawable(R.drawable.widget_request);
            }

            // Row 0 only tints this icon and whitens the button text. Other rows show the logo
            // glyph on a transparent background (color 0) when there is one, or else the drawable
            // with the text cleared so a recycled row drops its old glyph.
            if (position == 0) {
                Utils.addColorFilter(icon, ContextCompat.getColor(context, R.color.white), true);
                holder.mButtonText.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else if (widgetVO != null && widgetVO.getWidget_logo() != null
                    && widgetVO.getWidget_logo().getUnicode() != null) {
                holder.mWidgetIcon.setBackgroundColor(0);
                holder.mWidgetIcon.setText(widgetVO.getWidget_logo().getUnicode());
            } else {
                holder.mWidgetIcon.setBackgroundDrawable(icon);
                holder.mWidgetIcon.setText("");
            }
        }
        return convertView;
    }


    /**
     * Redirect according to the widget type id that was set
     *
     * @param context caller activity or the application.
     * @param vo the widget to open
     */
    public static void widgetTypeRedirection(Context context, WidgetVO vo) {

        // A null widget does nothing.
        if (vo != null) {

            // Analytics are sent only for positive ids.
            if (vo.getId() > 0) {
                ((PublicStuffApplication) context.getApplicationContext()).sendAnalyticsEvent(
                        "WIDGET_VISIT",
                        String.valueOf(vo.getId()),
                        vo.getTitle());
            }

            // Type 6 opens nearby requests, 5 opens the create-request screen, 18 launches an
            // external app, and every other id goes to the web view. Types 5 and 6 cast the
            // context to BaseFragmentActivity, so they need to be called from that activity.
            switch (vo.getWidgetTypeId()) {
                case 6:
                    ((BaseFragmentActivity) context).displayView(BaseFragmentActivity.MENU_NEARBY_REQUEST);
                    break;
                case 5:
                    List<FieldVO> fields = vo.getFields();
                    if (fields != null && !fields.isEmpty()) {
                        // Every field named category_id is checked, so when several match, the
                        // last one that parses wins. For example " 42 " is trimmed and stored as
                        // 42, while "abc" is logged and leaves DataStore.CATEGORY_ID unchanged.
                        for (FieldVO field : fields) {
                            if (field != null && !TextUtils.isEmpty(field.getName()) && field.getName().contentEquals(CATEGORY_ID_KEY)) {
                                String value = field.getValue();
                                Log.d("FormatCrashError", " here " + value);
                                // The trim check skips values made only of whitespace, which
                                // parseInt would reject anyway.
                                if (value != null && value.length() > 0 && !value.trim().isEmpty()) {
                                    try {
                                        DataStore.CATEGORY_ID = Integer.parseInt(value.trim());
                                    } catch (NumberFormatException e) {
                                        Log.e(TAG, "Category id is not a number", e);
                                    }
                                }
                            }
                        }
                    }
                    ((BaseFragmentActivity) context).displayView(BaseFragmentActivity.MENU_CREATE_NEW);
                    break;
                case 18:
                    launchApp(context, vo);
                    break;
                default:
                    launchBrowser(context, vo);
                    break;
            }

        }
    }

    private static void launchBrowser(Context context, WidgetVO vo) {
        // Without a URL the method returns silently, with no message to the user.
        if (vo != null && !TextUtils.isEmpty(vo.getUrl())) {
            String appUrl = vo.getUrl();
            Intent intent = new Intent(context, WebViewNavigationActivityV3.class);
            intent.putExtra("url", appUrl);
            intent.putExtra("title", vo.getTitle());
            // Reads the public fields list of Field_Type wrappers, not the getFields list used for
            // category ids.
            List<Field_Type> fields = vo.fields;

            if (fields != null && !fields.isEmpty()) {
                for (Field_Type f : fields) {
                    if (f != null && !TextUtils.isEmpty(f.field.getName()) &&
                            f.field.getName().contentEquals(DISPLAY_NAV_KEY) && !TextUtils.isEmpty(f.field.getValue())) {

                        // Accepts "1" or "true" in any letter case, since Boolean.parseBoolean
                        // ignores case; "yes" or "0" leave the extra unset.
                        if (f.field.getValue().contentEquals("1") || Boolean.parseBoolean(f.field.getValue())) {
                            intent.putExtra("NAVIGATION_KEY", true);
                        }


                    }
                }
            }
            context.startActivity(intent);
        }
    }

    /**
     * Launches the application mentioned in the widget, falling back to its store page
     */
    private static void launchApp(Context context, WidgetVO vo) {
        if (vo != null) {
            List<Field_Type> fields = vo.fields;
            // If several fields share a name, the loop keeps the last one.
            FieldVO appField = null;
            FieldVO storeField = null;
            if (fields != null && !fields.isEmpty()) {
                //first try to get the direct URL for the app
                for (Field_Type f : fields) {
                    FieldVO field = f.field;
                    if (field != null && !TextUtils.isEmpty(field.getName())) {
                        if (field.getName().equals("Android App URL")) {
                            appField = field;
                        } else if (field.getName().equals("Android Store URL")) {
                            storeField = field;
                        }
                    }
                }

                // The app URL is tried first and started only if Utils.isIntentSafe accepts the
                // intent; on success the method returns before the error toast.
                if (appField != null) {
                    Intent appLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse(appField.getValue()));
                    if (Utils.isIntentSafe(context, appLaunch)) {
                        context.startActivity(appLaunch);
                        return;
                    }
                }
                // The store URL is the fallback. If neither intent is started, or there are no
                // fields at all, control falls through to the error toast.
                if (storeField != null) {
                    Intent storeLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse(storeField.getValue()));
                    if (Utils.isIntentSafe(context, storeLaunch)) {
                        context.startActivity(storeLaunch);
                        return;
                    }
                }
            }
        }
        //Encountered an error
        Toast.makeText(context, context.getString(R.string.an_error_occured), Toast.LENGTH_SHORT).show();
    }

    /**
     * notifyDataSetChanged makes the list query getCount and getView again against the new list.
     */
    public void updateAdapterList(List<WidgetVO> newlist) {
        listItems = newlist;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views, bound by id through ButterKnife once per inflated row so getView
     * skips repeated lookups.
     */
    static class ViewHolder {

        @BindView(R.id.widgetImage)
        AccelaIcon mWidgetIcon;
        @BindView(R.id.widgetText)
        TextView mWidgetText;
        @BindView(R.id.widgetSubText)
        TextView mWidgetSubText;
        @BindView(R.id.gradientTop)
        View mGradientTop;
        @BindView(R.id.buttonImageView)
        AccelaIcon mButtonImageView;
        @BindView(R.id.buttonText)
        TextView mButtonText;
        @BindView(R.id.newRequestButtonLinearLayout)
        LinearLayout mNewRequestButtonLinearLayout;
        @BindView(R.id.home_list_divider)
        View mDivider;
        @BindView(R.id.lowerLayout)
        RelativeLayout mLowerLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
