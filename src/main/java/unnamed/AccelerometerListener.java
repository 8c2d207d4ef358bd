/*
 * Copies the first three values of every sensor event into three static GameActivity fields, so
 * the latest reading is shared through those statics rather than through this listener; accuracy
 * changes are ignored.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

public final class AccelerometerListener
        implements android.hardware.SensorEventListener
{

    public AccelerometerListener(com.ironsource.mobilcore.org.GameActivity gameActivity)
    {
        activity = gameActivity;
    }

    public final void onAccuracyChanged(Sensor sensor, int accuracy)
    {
    }

    public final void onSensorChanged(SensorEvent sensorEvent)
    {
        // Each event overwrites all three fields with no filtering or history, and the event's
        // values array must have at least three entries.
        com.ironsource.mobilcore.org.GameActivity.rootFloat0 = sensorEvent.values[0];
        com.ironsource.mobilcore.org.GameActivity.rootFloat1 = sensorEvent.values[1];
        com.ironsource.mobilcore.org.GameActivity.rootFloat2 = sensorEvent.values[2];
    }

    final com.ironsource.mobilcore.org.GameActivity activity;
}
