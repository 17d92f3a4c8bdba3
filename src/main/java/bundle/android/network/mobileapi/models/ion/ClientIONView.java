package bundle.android.network.mobileapi.models.ion;

/**
 * The city's ION interests and how they are ordered under their categories.
 */
public class ClientIONView extends IONTree {
    private String backgroundUrl;

    public String getBackgroundUrl() { return backgroundUrl; }
}
