/*
 * Draws clustered request markers on a map: single items get a status-colored pin from a
 * MapMarkerFactory plus their entry's title, while clusters get a round badge showing the item
 * count. The badge is built by one shared IconGenerator around one shared SquareTextView and
 * recolored with the city base color read once in the constructor. That same color also replaces
 * the library's default size-based cluster color unless it parsed to zero.
 */
package bundle.android.utils.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import bundle.android.PublicStuffApplication;
import bundle.android.network.legacy.models.RequestsListItem;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.google.maps.android.ui.SquareTextView;
import com.lornenex.psmobile.R;

public class CustomClusterRenderer extends DefaultClusterRenderer<CustomClusterItem> {

    private float density;
    private IconGenerator iconGenerator;
    //Default color for cluster icon
    private int clusterIconColor = 0;
    private SquareTextView textView = null;
    private final MapMarkerFactory mapMarkerFactory;

    public CustomClusterRenderer(Context context, GoogleMap map, ClusterManager<CustomClusterItem> clusterManager) {
        super(context, map, clusterManager);
        this.density = context.getResources().getDisplayMetrics().density;
        iconGenerator = new IconGenerator(context);
        textView = makeTextView(context);
        mapMarkerFactory = new MapMarkerFactory();
        // The context must be a FragmentActivity whose application is a PublicStuffApplication, or
        // these casts throw ClassCastException; Color.parseColor below throws
        // IllegalArgumentException for a string it cannot parse.
        PublicStuffApplication application = (PublicStuffApplication) ((FragmentActivity) context).getApplication();
        String iconColor = application.getCityBaseColor();
        clusterIconColor = Color.parseColor(iconColor);
    }

    private SquareTextView makeTextView(Context context) {
        SquareTextView square = new SquareTextView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        square.setLayoutParams(layoutParams);
        square.setTextColor(ContextCompat.getColor(context, R.color.white));
        square.setTextSize(18);
        // IconGenerator finds the view with this id to hold the text passed to makeIcon, so the
        // count appears only because of this id.
        square.setId(R.id.amu_text);
        // Converts 12dp to pixels, e.g. a density of 2.0 gives 24 px of padding on each side.
        int twelveDpi = (int) (12 * this.density);
        square.setPadding(twelveDpi, twelveDpi, twelveDpi, twelveDpi);
        return square;
    }

    private ShapeDrawable makeBackground() {
        ShapeDrawable background = new ShapeDrawable(new OvalShape());
        // SRC_ATOP paints the city color only over the oval's opaque pixels, so the badge stays
        // round.
        background.setColorFilter(this.clusterIconColor, PorterDuff.Mode.SRC_ATOP);
        return background;
    }

    @Override
    protected void onBeforeClusterItemRendered(CustomClusterItem item, MarkerOptions markerOptions) {
        if (item != null) {
            RequestsListItem issue = item.getRequestsListItem();
            if (issue != null) {
                if (!TextUtils.isEmpty(issue.getTitle())) {
                    markerOptions.title(issue.getTitle());
                }

                // With an empty status the library's default marker icon is kept.
                if (!TextUtils.isEmpty(issue.getStatus())) {
                    markerOptions.icon(mapMarkerFactory.getPinBitmap(issue.getStatus()));
                }
            }
        }
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<CustomClusterItem> cluster, MarkerOptions markerOptions) {
        iconGenerator.setContentView(this.textView);
        iconGenerator.setBackground(makeBackground());
        // A cluster of 12 items yields a badge reading "12"; the background is rebuilt on each
        // call while the text view is reused.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(String.valueOf(cluster.getSize()))));
    }

    @Override
    protected int getColor(int clusterSize) {
        // Zero is a fully transparent color, e.g. parsed from "#00000000", and is treated as unset
        // so the default palette applies.
        if (clusterIconColor == 0) {
            return super.getColor(clusterSize);
        } else {
            return clusterIconColor;
        }
    }
}
