/* Stand-in for the client registry of the maker's sync (long-connection) SDK (not served): written from
   util/common/ProcessLifecycleListener's calls. Holds the channel client, told of foreground/background. */
package clients;

public class ClientRegistry {
    /** The long-connection channel: connects in the foreground, pauses in the background. */
    public interface ChannelClient {
        void onForeground();

        void onBackground();
    }

    private static final ClientRegistry INSTANCE = new ClientRegistry();

    public volatile ChannelClient channelClient;

    public static ClientRegistry getInstance() { return INSTANCE; }
}
