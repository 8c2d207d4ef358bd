package unnamed;

import java.util.List;

/**
 * statusCode is 1 when items were delivered, 0 when none were.
 */
public interface ResultCallback {
    void onResult(int statusCode, List items);
}
