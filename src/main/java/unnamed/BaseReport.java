/*
 * Takes the date and the time from one Date, so both halves describe the same instant in the
 * device's time zone, formatted with US locale digits. isValid only checks that both are set.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A record stamped with the local date and time it was made.
 */
class BaseReport {
    public String date;
    public String time;

    BaseReport() {
        Date now = new Date();
        this.date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now);
        this.time = new SimpleDateFormat("HH:mm:ss", Locale.US).format(now);
    }

    public boolean isValid() {
        return this.date != null && this.time != null;
    }
}
