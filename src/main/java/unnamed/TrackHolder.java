/*
 * Pairs an AudioTrack with its own PlaybackListener and a playing flag, starting not playing and
 * with no track.
 */
package unnamed;

import android.media.AudioTrack;

public final class TrackHolder
{
    public PlaybackListener listener;
    public AudioTrack track;
    public boolean playing;

    public TrackHolder()
    {
        listener = new PlaybackListener(this, (byte)0);
        playing = false;
    }
}
