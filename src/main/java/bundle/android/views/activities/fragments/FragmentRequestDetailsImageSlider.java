/*
 * Shows a request's attachments as swipeable pages in a ViewPager, with an "X of Y" counter and an
 * optional address overlay. onViewCreated reads a serialized list of slider items and an address
 * from the fragment arguments and keeps the list in a field. A copy of that list goes to a private
 * PagerAdapter, which builds one ImageView per item. Tapping a page opens a screen that depends on
 * the item: a video player, PDF viewer or file download for placeholder icons, a location screen
 * for static-map URLs, and a full-screen gallery for other images. addImages merges new items by
 * URL and rebuilds the adapter, and it relies on the ViewHolder that onCreateView creates.
 */
package bundle.android.views.activities.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bundle.android.utils.FilePickerUtils;
import bundle.android.utils.maps.StaticMapsHelper;
import bundle.android.views.activity.base.PdfWebView;
import bundle.android.views.activity.base.RequestDetailsFullScreenImgActivity;
import bundle.android.views.activity.base.RequestDetailsFullScreenVideoActivity;
import bundle.android.views.activity.base.RequestDetailsLocationActivityV3;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lornenex.psmobile.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the attachments of a request in an image slider, with an optional address overlay.
 */
public class FragmentRequestDetailsImageSlider extends AbstractFragment {

    /**
     * Key to store the address shown in the slider overlay.
     */
    public static final String SLIDER_ADDRESS = "sliderAddress";

    /**
     * Key to store the list of image urls to display in the slider.
     */
    public static final String SLIDER_IMG_URLS = "networkImageUrls";
    public static final String SLIDER_REQUEST_STATUS = "sliderRequestStatus";

    /**
     * Stays null when the arguments lack SLIDER_IMG_URLS, and then addImages ignores every call;
     * otherwise it grows through addImages while each adapter works on its own copy.
     */
    private List<RequestDetailsImageSliderItem> networkImageUrls;
    /**
     * Besides filling the overlay, this value decides whether map pages are clickable: a value
     * equal to the noLocationProvided string leaves them without a listener.
     */
    private String sliderAddress;
    /**
     * Created in onCreateView and shared with every adapter, so onViewCreated, addImages and the
     * adapter's map listener all need onCreateView to have run first.
     */
    private ViewHolder vh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //inflate layout
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_request_details_image_slider, container, false);
        // Binding happens here so the views exist when onViewCreated fills them from the
        // arguments.
        vh = new ViewHolder(root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        // With no arguments the slider stays empty and the address overlay keeps its default
        // visibility; only an error is logged.
        if (bundle != null) {

            //store the known data locally
            if (bundle.containsKey(SLIDER_IMG_URLS))
                networkImageUrls = (List<RequestDetailsImageSliderItem>) bundle.getSerializable(SLIDER_IMG_URLS);
            if (bundle.containsKey(SLIDER_ADDRESS))
                sliderAddress = bundle.getString(SLIDER_ADDRESS);

            // A null or empty address hides the whole overlay rather than showing blank text.
            if (sliderAddress != null && !sliderAddress.isEmpty()) {
                //show address
                vh.mAddress.setText(sliderAddress);
                vh.mAddress.setSelected(true);
            } else {
                //hides the address overlay
                vh.mAddressOverlay.setVisibility(View.GONE);
            }

            // With no items no adapter is set, so the pager stays empty and the counter keeps its
            // layout text.
            if (networkImageUrls != null && !networkImageUrls.isEmpty()) {
                // set up paging with: 1 of networkImageUrls.size() (as default)
                setUpPaging();

                // The adapter gets a copy, so its page count cannot change behind its back when
                // the field list grows; this is why addImages must install a new adapter.
                vh.mImageSlider.setAdapter(new RequestDetailsImageSliderPagerAdapter(getActivity(), new ArrayList<>(networkImageUrls), vh));
            }

        } else Log.e(TAG, "bundle == null");
    }

    /**
     * Get the text view that displays the current position and the total number of images
     * and format as: X of Y.
     */
    private void setUpPaging() {
        //set default value
        vh.mPaging.setText("1 " + getString(R.string.of) + " " + networkImageUrls.size());

        // Each call registers one more listener on the pager; the counter text it writes only
        // depends on the position and the field list's current size.
        vh.mImageSlider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so selecting position 2 of five items shows "3 of 5"
                // (with the localized "of").
                vh.mPaging.setText((position + 1) + " " + getString(R.string.of) + " " + networkImageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Pager adapter creating one image view per slider item.
     */
    private class RequestDetailsImageSliderPagerAdapter extends PagerAdapter {

        // Context object
        private Context mContext;

        // List of item objects available in the slider
        private List<RequestDetailsImageSliderItem> items;

        // ViewHolder
        private ViewHolder vh;

        public RequestDetailsImageSliderPagerAdapter(Context context, List<RequestDetailsImageSliderItem> items, ViewHolder vh) {
            mContext = context;
            this.items = items;
            this.vh = vh;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity comparison
            // is enough here.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            ImageView img = new ImageView(mContext);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The description uses the 1-based page number, matching the counter, e.g. position 0
            // reads as the attachment text followed by "1".
            img.setContentDescription(getString(R.string.requestAttachment) + " " + (position + 1));

            //insert the view in the pager
            container.addView(img);

            //fetch the item object to load in this view
            RequestDetailsImageSliderItem item = items.get(position);

            // An item that is null or has an empty URL still counts as a page but shows an empty,
            // non-clickable view.
            if (item != null && !TextUtils.isEmpty(item.getUrl())) {

                // A nonzero placeholder means the URL is not loaded as an image; the icon is
                // fitted instead of cropped and taps route by MIME type.
                if (item.getPlaceholderResId() != 0) {

                    //display file icon and add listener
                    img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    img.setImageResource(item.getPlaceholderResId());

                    // MIME matching is by substring and checked in order, so a type containing
                    // "video" goes to the player before the "pdf" test; anything else is
                    // downloaded via FilePickerUtils.
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            //if Video
                            if (item.getMime().contains("video")) {
                                //video player activity
                                Intent i = new Intent(mContext, RequestDetailsFullScreenVideoActivity.class);
                                launchActivity(i, item);
                            }
                            //Show the pdf
                            else if (item.getMime().contains("pdf")) {
                                Intent i = new Intent(mContext, PdfWebView.class);
                                launchActivity(i, item);
                            }
                            //File download and open
                            else {
                                // Download and open the file.
                                FilePickerUtils.downloadFile(getActivity(), item.getUrl(), item.getMime());
                            }
                        }
                    });

                } else {
                    //remote resource
                    Glide.with(FragmentRequestDetailsImageSlider.this).load(item.getUrl()).into(img);

                    // If this is a static map image
                    if (item.getUrl().contains("https://maps.googleapis.com/maps/api/staticmap?")) {
                        //open the location screen only when a location was provided
                        if (!getString(R.string.noLocationProvided).equals(sliderAddress)) {
                            // One listener serves both the page and the address overlay, and it
                            // parses latitude and longitude from the static-map URL only when
                            // tapped.
                            View.OnClickListener onClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent mapIntent = new Intent(mContext, RequestDetailsLocationActivityV3.class);
                                    Bundle args = new Bundle();
                                    args.putDouble("latitude", StaticMapsHelper.getLatitudeFromUrl(item.getUrl()));
                                    args.putDouble("longitude", StaticMapsHelper.getLongitudeFromUrl(item.getUrl()));
                                    mapIntent.putExtras(args);
                                    // Coordinates travel as "latitude" and "longitude" doubles in
                                    // the extras, the keys the location screen receives.
                                    startActivity(mapIntent);
                                }
                            };

                            //image listener
                            img.setOnClickListener(onClickListener);

                            //btn address overlay
                            vh.mAddressOverlay.setOnClickListener(onClickListener);
                        }
                    } else
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Plain images open the gallery with the whole list's image URLs,
                                // not just this one.
                                Intent i = new Intent(mContext, RequestDetailsFullScreenImgActivity.class);
                                launchActivity(i, item, items);
                            }
                        });
                }
            }
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Undoes the addView in instantiateItem; the cast holds because every page object is
            // an ImageView.
            container.removeView((ImageView) object);
        }

        /**
         * Single-file launch: the video and PDF screens receive this item's URL and MIME under
         * IMG_URL_KEY and IMG_MIME_KEY as strings.
         */
        private void launchActivity(Intent i, RequestDetailsImageSliderItem item) {
            Bundle args = new Bundle();
            args.putString("IMG_URL_KEY", item.getUrl());
            args.putString("IMG_MIME_KEY", item.getMime());
            i.putExtras(args);
            startActivity(i);
        }

        /**
         * Gallery launch: IMG_URL_KEY here carries a string list instead of a single string, and
         * the current item only contributes its MIME type, not its position.
         */
        private void launchActivity(Intent i, RequestDetailsImageSliderItem currentItem, List<RequestDetailsImageSliderItem> itemList) {
            Bundle args = new Bundle();
            ArrayList<String> urls = new ArrayList<>();
            //keep only real images, skipping placeholders and map images
            for (RequestDetailsImageSliderItem item : itemList) {
                // Items with a placeholder and URLs containing "googleapi" in any case are
                // dropped; for [photo A, pdf icon, map URL, photo B] the list becomes [A, B].
                if (item.getPlaceholderResId() == 0 && !item.getUrl().toLowerCase().contains("googleapi")) {
                    urls.add(item.getUrl());
                }
            }
            args.putStringArrayList("IMG_URL_KEY", urls);
            args.putString("IMG_MIME_KEY", currentItem.getMime());
            i.putExtras(args);
            startActivity(i);
        }
    }

    /**
     * Adds the new, not yet shown attachments to the slider and resets its adapter.
     */
    public void addImages(List<RequestDetailsImageSliderItem> attachments) {
        // Null or empty input, or a slider never initialized from arguments, leaves everything
        // unchanged.
        if (attachments != null && !attachments.isEmpty()) {
            if (networkImageUrls != null) {
                for (RequestDetailsImageSliderItem newAttachment : attachments) {
                    // contains relies on the URL-only equals, so an attachment whose URL is
                    // already shown is skipped even if its MIME or placeholder differ.
                    if (newAttachment != null && !TextUtils.isEmpty(newAttachment.getUrl()) && !networkImageUrls.contains(newAttachment)) {
                        //add to the list
                        networkImageUrls.add(newAttachment);
                    }
                }

                //re-set the adapter
                setUpPaging();
                // A fresh adapter over a new copy is needed because the old one holds the earlier
                // copy and would keep the old page count.
                vh.mImageSlider.setAdapter(new RequestDetailsImageSliderPagerAdapter(getActivity(), new ArrayList<>(networkImageUrls), vh));
            }
        }
    }

    /**
     * ButterKnife fills these fields from the inflated layout; the IDs must exist in
     * fragment_request_details_image_slider.
     */
    static class ViewHolder {
        @BindView(R.id.addressOverlay)
        RelativeLayout mAddressOverlay;
        @BindView(R.id.address)
        TextView mAddress;
        @BindView(R.id.image_slider)
        ViewPager mImageSlider;
        @BindView(R.id.paging)
        TextView mPaging;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Images will be displayed in a ViewPager slider.
     */
    public static class RequestDetailsImageSliderItem implements Serializable {
        // Image URL
        private String url;

        // MIME type
        private String mime;

        // Fallback resource when the mime type is not an image and no image preview is available
        //If 0, the url is loaded as an image.
        private int placeholderResId;

        /**
         * placeholderResId of 0 means "load url as an image"; any other value is shown as an icon
         * instead.
         */
        public RequestDetailsImageSliderItem(String url, String mime, int placeholderResId) {
            this.url = url;
            this.mime = mime;
            this.placeholderResId = placeholderResId;
        }

        public String getUrl() {
            return url;
        }

        public String getMime() {
            return mime;
        }

        public int getPlaceholderResId() {
            return placeholderResId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            RequestDetailsImageSliderItem that = (RequestDetailsImageSliderItem) o;

            // Identity is the URL alone, so two items differing only in MIME or placeholder count
            // as the same attachment in addImages.
            return url != null ? url.equals(that.url) : that.url == null;

        }

        @Override
        public int hashCode() {
            // Hashes the URL only, consistent with equals, with a null URL hashing to 0.
            return url != null ? url.hashCode() : 0;
        }
    }
}
