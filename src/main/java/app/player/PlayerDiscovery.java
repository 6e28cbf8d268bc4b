package app.player;

import android.content.Context;

import app.player.impl.WhisperPlayControllerAdapter;

/**
 * Class for discovering players
 */
public class PlayerDiscovery {
    /**
     * Passed to the adapter on every start call, so it must stay usable for as long as discovery
     * runs.
     */
    private Context context;

    public PlayerDiscovery(Context context) {
        this.context = context;
    }

    /**
     * Start discovering players
     *
     * @param listener Player discovery listener
     */
    public void startDiscovery(DiscoveryListener listener) {
        // Discovery state lives in static adapter methods, so every PlayerDiscovery instance
        // shares it.
        WhisperPlayControllerAdapter.init(context, listener);
    }

    /**
     * Start discovering a single player
     *
     * @param playerId Player identifier
     * @param listener Player discovery listener
     */
    public void findPlayer(final String playerId, final DiscoveryListener listener){
        // Same as startDiscovery, but discovery is limited to the given playerId.
        WhisperPlayControllerAdapter.init(context, new DiscoveryListener() {
            @Override
            public void playerDiscovered(PlayerDevice player) {
                if (player.getDeviceId().equals(playerId)) {
                    listener.playerDiscovered(player);
                }
            }

            @Override
            public void playerLost(PlayerDevice player) {
                if (player.getDeviceId().equals(playerId)) {
                    listener.playerLost(player);
                }
            }

            @Override
            public void discoveryFailure() {
                listener.discoveryFailure();
            }
        });
    }

    /**
     * Stop player discovery
     */
    public void stopDiscovery() {
        // Static shutdown ends discovery no matter which instance started it.
        WhisperPlayControllerAdapter.shutdown();
    }

    /**
     * Discovery event listener
     */
    public interface DiscoveryListener {
        /**
         * Notify listener that a player was discovered.  The PlayerDevice instance can be used to
         * send commands to the discovered device.
         * @param player PlayerDevice that has been discovered
         */
        void playerDiscovered(PlayerDevice player);

        /**
         * Notify listener that we have lost connection with a player.
         * @param player PlayerDevice that is disappearing
         */
        void playerLost(PlayerDevice player);

        /**
         * Notify listener that discovery has failed
         */
        void discoveryFailure();
    }
}
