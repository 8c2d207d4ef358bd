/*
 * Routes an AudioTrack's marker and periodic position callbacks to NativeBridge.O(); TrackHolder
 * creates one for itself through the package-private constructor.
 */
package unnamed;

import android.media.AudioTrack;

public final class PlaybackListener
        implements android.media.AudioTrack.OnPlaybackPositionUpdateListener
{
    final TrackHolder owner;

    private PlaybackListener(TrackHolder trackHolder)
    {
        owner = trackHolder;
    }

    /**
     * The byte parameter is not read; it gives TrackHolder an accessible constructor alongside the
     * private one.
     */
    PlaybackListener(TrackHolder trackHolder, byte byte0)
    {
        this(trackHolder);
    }

    /**
     * Both callbacks just call NativeBridge.O(), ignoring the AudioTrack argument and owner.
     */
    public final void onMarkerReached(AudioTrack audiotrack)
    {
        com.ironsource.mobilcore.org.NativeBridge.O();
    }

    public final void onPeriodicNotification(AudioTrack audiotrack)
    {
        com.ironsource.mobilcore.org.NativeBridge.O();
    }
}
