// Stand-in for the maker's analytics service client, written from its callers: it only logs.
package com.bralevo.ngm.games.common.core.context;

import com.bralevo.utils.log.Logger;

/**
 * Analytics client; this stand-in logs each event instead of sending it.
 */
public final class Analytics {

    private Analytics() {
    }

    public static void log(String category, String action) {
        Logger.info("[Analytics] " + category + ": " + action);
    }
}
