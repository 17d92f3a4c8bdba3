/*
 * Plays a video URL passed in the intent full screen with ExoPlayer, and offers a save action that
 * downloads the same URL. The player is built in onCreate when the URL is non-empty. It is
 * released and nulled in onPause and rebuilt in onResume, so at most one player exists at a time.
 * A rebuilt player starts a fresh source, and the playback position is not carried over.
 */
package bundle.android.views.activity.base

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem

import bundle.android.utils.FilePickerUtils
import bundle.android.utils.Utils

import butterknife.BindView
import butterknife.ButterKnife

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.lornenex.psmobile.R

class RequestDetailsFullScreenVideoActivity : AbstractMainActivity() {

    @BindView(R.id.fullScreenVideo) lateinit var simpleExoPlayerView: PlayerView

    /**
     * Null whenever the player has been released or the URL is empty.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * An empty URL disables both playback and saving.
     */
    private var itemUrl = ""
    private var itemMime = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_request_details_full_screen_video)
        ButterKnife.bind(this)
        supportActionBar!!.title = getString(R.string.requestdetails)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val extras = intent.extras

        if (extras != null) {
            // The "" defaults keep both fields non-null when a key is absent.
            itemUrl = extras.getString("IMG_URL_KEY", "")
            itemMime = extras.getString("IMG_MIME_KEY", "")

            // Because the player is created here, the onResume that follows sees it non-null and
            // does not build a second one.
            if (itemUrl.isNotEmpty()) {
                initializePlayer(itemUrl)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.savemenu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        when (id) {
            R.id.action_save -> {

                // Save only downloads when a URL exists, but it always consumes the menu event.
                if (!TextUtils.isEmpty(itemUrl)) {
                    FilePickerUtils.downloadFile(this, itemUrl, itemMime)
                }
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        if (player != null) {
            // Releasing frees the decoders while the activity is not in the foreground.
            player!!.release()
            player = null
        }
    }

    override fun onResume() {
        super.onResume()

        // After a pause player is null, so a new one is built from the stored URL.
        if (player == null && itemUrl.isNotEmpty()) {
            initializePlayer(itemUrl)
        }
    }

    private fun initializePlayer(videoLink: String) {
        // 1. Create a default TrackSelector
        val bandwidthMeter = DefaultBandwidthMeter()
        // Adaptive selection lets the selector pick among track variants using the bandwidth
        // meter's estimates.
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)

        // 2. Create the player
        player = SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build()
        simpleExoPlayerView.player = player

        // A progressive source plays a single media file over a data source whose user agent is
        // built from the application name.
        val firstSource = ProgressiveMediaSource.Factory(
            DefaultDataSourceFactory(this, Util.getUserAgent(this, Utils.getApplicationName(this))),
            DefaultExtractorsFactory(),
        ).createMediaSource(Uri.parse(videoLink))

        player?.prepare(firstSource)
        // Playback begins automatically once enough media is buffered.
        player?.playWhenReady = true
    }
}
