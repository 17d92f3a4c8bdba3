/*
 * Chooses the city before the home screen: with no stored client id, or when started with
 * CHANGE_CITY, it asks ClientService for the clients of this package, otherwise it asks
 * CityViewService for the stored city's view. Results arrive as EventBus events handled on the
 * main thread; a successful city view opens BaseFragmentActivity in a fresh task and finishes, and
 * a failed step shows a retry dialog whose other choice finishes the activity.
 */
package bundle.android.views.activity.base

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import bundle.android.adapters.CitiesListViewAdapter
import bundle.android.model.events.CityEvent
import bundle.android.network.legacy.services.CityViewService
import bundle.android.network.mobileapi.models.Client
import bundle.android.network.mobileapi.models.events.AbstractEvent
import bundle.android.network.mobileapi.models.events.ClientEvent
import bundle.android.network.mobileapi.services.ClientService
import bundle.android.utils.Utils

import com.lornenex.psmobile.R
import com.lornenex.psmobile.databinding.CitieslistBinding

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Launcher: decides the city (the app's clients from the mobile API, a list when there are several),
 * loads its city view and opens the home screen. Started with CHANGE_CITY it shows the list again.
 */
class StartupActivity : AbstractMainActivity() {

    companion object {
        const val CHANGE_CITY = "CHANGE_CITY"
    }

    /**
     * Client id stored when the activity started, compared on success to tell whether the city
     * changed.
     */
    private var oldClientId = 0
    /**
     * Last city asked for, so a failed load retries the same one.
     */
    private var clientId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_startup)
        oldClientId = app.cityClientId
        if (oldClientId == 0 || intent.hasExtra(CHANGE_CITY)) loadClients() else loadCity(oldClientId)
    }

    private fun loadClients() = ClientService.getClientsByBundleId(this, packageName)

    private fun loadCity(id: Int) {
        clientId = id
        CityViewService.getCityView(app, id)
    }

    private fun retry(action: Runnable) = Utils.showRetryDialog(this, null, action, Runnable { finish() })

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClientEvent(event: ClientEvent) {
        // The event's model is read as a nullable client list; a failed call or a null or empty
        // list shows the retry dialog, which reloads the whole client list.
        @Suppress("UNCHECKED_CAST")
        val clients = (event as AbstractEvent<*>).model as List<Client>?
        if (!event.isSuccessful || clients.isNullOrEmpty()) return retry(Runnable { loadClients() })
        app.isMultiClientApp = clients.size > 1
        // A single client skips the list: one client with id 12 goes straight to loadCity(12).
        if (clients.size == 1) return loadCity(clients[0].id)

        val binding = CitieslistBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val adapter = CitiesListViewAdapter(this, clients)
        binding.cityListView.adapter = adapter
        binding.cityListView.setOnItemClickListener { _, _, position, _ -> loadCity((adapter.getItem(position) as Client).id) }
        binding.editCity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) = adapter.filter.filter(s)
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCityEvent(event: CityEvent) {
        if (event.type == CityEvent.Type.CITY_VIEW_SUCCESS) {
            // new_city_refresh is true when the stored client id now differs from the one read at
            // start, e.g. oldClientId 3 and cityClientId 5; the task flags drop this and all
            // earlier activities from the back stack.
            startActivity(Intent(this, BaseFragmentActivity::class.java)
                    .putExtra("new_city_refresh", app.cityClientId != oldClientId)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finish()
        } else if (event.type == CityEvent.Type.CITY_VIEW_FAILED) {
            retry(Runnable { loadCity(clientId) })
        }
    }
}
