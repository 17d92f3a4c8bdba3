/*
 * Lets the user pick a time zone from every ID the JVM reports, narrows the list as the user
 * types, and stores the choice on Model.userInfo. The adapter filters the list on each text
 * change, and its click callback saves the picked zone, returns RESULT_OK and closes the activity.
 */
package bundle.android.views.activity.base

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.widget.ListView

import bundle.android.adapters.TimezoneListViewAdapter
import bundle.android.model.vo.Model

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnTextChanged

import com.lornenex.psmobile.R

import java.util.TimeZone

class TimezoneActivity : AbstractMainActivity(), TimezoneListViewAdapter.TimezoneListListener {

    @BindView(R.id.cityListView) lateinit var cityListView: ListView

    /**
     * Holds all time zone IDs as a mutable list and is handed to the adapter.
     */
    val timeZones = TimeZone.getAvailableIDs().toMutableList()

    var adapter: TimezoneListViewAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.citieslist)
        ButterKnife.bind(this)
        supportActionBar?.setTitle(R.string.timeZone)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        adapter = TimezoneListViewAdapter(this, timeZones, this)
        cityListView.adapter = adapter
        // Scrolls to the user's current zone; indexOf gives -1 when that zone is not among the
        // IDs.
        cityListView.setSelection(timeZones.indexOf(Model.userInfo.timezone))
    }

    @OnTextChanged(R.id.editCity, callback = OnTextChanged.Callback.TEXT_CHANGED)
    internal fun onSearchTimeZone(editable: Editable) {
        // Filters on every keystroke; the adapter does nothing if it is null.
        adapter?.filter?.filter(editable.toString())
    }

    override fun onItemClicked(timezone: String) {
        Model.userInfo.timezone = timezone
        // The caller receives only RESULT_OK with no data, so it must read the new zone from
        // Model.userInfo.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
