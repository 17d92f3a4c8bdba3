/*
 * Feeds a fixed list of fragments to a view pager and builds icon-only tabs for a sliding tab
 * strip. Each tab view gets the id tabIdentifier plus its position, and tabSelected and
 * tabUnselected take that id modulo tabIdentifier to get the position back and swap between the
 * filled and hollow icon for it. The icon lists hold three entries (list, map, gallery), so
 * listFragments must line up with that order, and a fourth fragment would make getCustomTabView
 * throw an IndexOutOfBoundsException.
 */
package bundle.android.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import bundle.android.PublicStuffApplication;

import com.astuetz.PagerSlidingTabStrip;
import com.lornenex.psmobile.R;

import java.util.ArrayList;
import java.util.List;

public class NearbyFragmentPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {

    /**
     * Offset added to each tab's position to form its view id, e.g. position 2 gives id 110002,
     * and 110002 % 110000 gives back 2; this holds only while positions stay below 110000.
     */
    private final int tabIdentifier = 110000;
    private PublicStuffApplication app;
    private List<Fragment> listFragments;
    private List<Integer> listSelectedTabIcons;
    private List<Integer> listUnselectedTabIcons;

    public NearbyFragmentPagerAdapter(FragmentManager fm, PublicStuffApplication app, List<Fragment> listFragments) {
        super(fm);

        this.app = app;
        this.listFragments = listFragments;
        this.listSelectedTabIcons = new ArrayList<>();
        // String resource ids indexed by tab position, so the add order here is the tab order.
        listSelectedTabIcons.add(R.string.accelicons_list_filled);
        listSelectedTabIcons.add(R.string.accelicons_map_filled);
        listSelectedTabIcons.add(R.string.accelicons_gallery_filled);
        this.listUnselectedTabIcons = new ArrayList<>();
        listUnselectedTabIcons.add(R.string.accelicons_list_hollow);
        listUnselectedTabIcons.add(R.string.accelicons_map_hollow);
        listUnselectedTabIcons.add(R.string.accelicons_gallery_hollow);
    }

    @Override
    public int getCount() {
        return listFragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return this.listFragments.get(i);
    }

    @Override
    public View getCustomTabView(ViewGroup parent, int position) {
        // Inflated with no parent, so the view is not attached here and the caller is left to add
        // it.
        View customView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nearby_viewpager_tab, null);
        customView.setId(tabIdentifier + position);

        View tabTitle = customView.findViewById(R.id.tabTitle);
        // Tabs show only the icon, so the title view is hidden rather than filled in.
        tabTitle.setVisibility(View.GONE);

        TextView tabIcon = customView.findViewById(R.id.tabIcon);
        // Every tab starts with its hollow icon until tabSelected swaps in the filled one; the
        // colour comes from the app's city base colour string, and Color.parseColor throws
        // IllegalArgumentException if that string cannot be parsed.
        tabIcon.setText(parent.getContext().getString(listUnselectedTabIcons.get(position)));
        tabIcon.setTextColor(Color.parseColor(app.getCityBaseColor()));

        return customView;
    }

    @Override
    public void tabSelected(View tab) {
        TextView tabIcon = tab.findViewById(R.id.tabIcon);
        // The position comes from the view id set in getCustomTabView, so this only works on views
        // built there.
        tabIcon.setText(tab.getContext().getString(listSelectedTabIcons.get(tab.getId() % tabIdentifier)));
    }

    @Override
    public void tabUnselected(View tab) {
        TextView tabIcon = tab.findViewById(R.id.tabIcon);
        tabIcon.setText(tab.getContext().getString(listUnselectedTabIcons.get(tab.getId() % tabIdentifier)));
    }
    
}
