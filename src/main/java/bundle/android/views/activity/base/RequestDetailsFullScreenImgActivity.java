/*
 * Shows a list of image URLs as a full-screen swipeable pager and can download the image currently
 * shown. The IMG_URL_KEY list feeds both the pager adapter and the page listener, which keeps
 * imgUrl on the selected page. The save action strips a size prefix from that URL and passes it,
 * with the IMG_MIME_KEY type, to FilePickerUtils.downloadFile. Each page inflates a PhotoView and
 * loads its URL with Glide.
 */
package bundle.android.views.activity.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bundle.android.utils.FilePickerUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lornenex.psmobile.R;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class RequestDetailsFullScreenImgActivity extends AbstractMainActivity {

    @BindView(R.id.fullScreenImgPager)
    ViewPager imagePager;

    private PagerAdapter mPagerAdapter;
    /**
     * Starts empty, so without extras the pager has zero pages and imgUrl stays null, which makes
     * save a no-op.
     */
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * imgMime stays null when IMG_MIME_KEY is absent and is passed on as null.
     */
    private String imgUrl, imgMime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_details_full_screen_img);
        ButterKnife.bind(this);

        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black)));

        Bundle b = getIntent().getExtras();
        if(b != null) {
            if(b.containsKey("IMG_URL_KEY")){
                urls = b.getStringArrayList("IMG_URL_KEY");
                if(b.containsKey("IMG_MIME_KEY"))
                    imgMime = b.getString("IMG_MIME_KEY");
            }
        }

        // onPageSelected does not fire for the initial page, so the first URL is seeded here to
        // make save work before any swipe.
        if (urls.size() > 0)
            imgUrl = urls.get(0);
        imagePager.setAdapter(new ImageSliderPagerAdapter(urls));
        imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This uses the same list instance the adapter pages over, so every selected
                // position is a valid index.
                imgUrl = urls.get(position);
                Log.d("TEST", imgUrl);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.savemenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.action_save){
            String url = getDownloadUrl(imgUrl);
            // A null result, with no image selected, skips the download but the item still counts
            // as handled.
            if (!TextUtils.isEmpty(url)) {
                FilePickerUtils.downloadFile(this, url, imgMime);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private String getDownloadUrl(String url){
        String result = null;
        if(!TextUtils.isEmpty(url)){
            // Removes the size prefix after any slash, e.g. ".../img/medium_cat.jpg" becomes
            // ".../img/cat.jpg". replaceAll applies this to every match, including directory names
            // that begin with one of these prefixes.
            result = url.replaceAll("/(small_|medium_|large_)", "/");
        }
        return result;
    }

    private class ImageSliderPagerAdapter extends PagerAdapter {

        /**
         * Holds the activity's list by reference, so getCount reflects that list's current size.
         */
        private ArrayList<String> urls;

        public ImageSliderPagerAdapter(ArrayList<String> urls) {
            this.urls = urls;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
            View row = layoutInflater.inflate(R.layout.viewpager_image, container, false);
            PhotoView photoView = row.findViewById(R.id.fullScreenImg);
            Glide.with(container.getContext()).load(urls.get(position)).into(photoView);
            container.addView(row, 0);
            // The inflated row serves as the page's key object, which isViewFromObject and
            // destroyItem rely on.
            return row;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            // Pages are matched by identity of the row returned from instantiateItem.
            return v.equals(o);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is removed, and a page scrolled back into range is inflated and loaded
            // again.
            container.removeView((View) object);
        }
    }
}
