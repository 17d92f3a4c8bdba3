package bundle.android.utils;

import android.text.format.DateUtils;

import java.util.Date;

/**
 * A date told relative to now, e.g. "5 minutes ago".
 */
public class PrettyDate {

    private final Date date;

    public PrettyDate(Date date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
