package com.tencent.a.a.a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A process-wide singleton holding three providers under the keys 1, 2 and 4.
 */
public final class g {
    private static g instance = null;
    private Map<Integer, f> providers = null;
    private int unused = 0;
    private Context context = null;

    private g(Context context) {
        this.context = context.getApplicationContext();
        this.providers = new HashMap<>(3);
        this.providers.put(Integer.valueOf(1), new e(context));
        this.providers.put(Integer.valueOf(2), new b_2(context));
        this.providers.put(Integer.valueOf(4), new d_2(context));
    }

    /**
     * This is synchronized so that concurrent first calls build only one instance. The context
     * passed in later calls is ignored.
     */
    public static synchronized g C(Context context) {
        if (instance == null) {
            instance = new g(context);
        }
        return instance;
    }

    // Returns the first stored entry with a valid value, asking the providers in the given order.
    private c_2 queryFirstValid(List<Integer> list) {
        if (list.size() >= 0) {
            for (Integer key : list) {
                f provider = this.providers.get(key);
                if (provider != null) {
                    c_2 stored = provider.o();
                    if (stored != null && h.c(stored.c)) {
                        return stored;
                    }
                }
            }
        }
        // When no provider holds a valid entry, a fresh c_2 is returned, so the result is never
        // null.
        return new c_2();
    }

    /**
     * This takes the current best entry, sets c, fills a and b only when they fail h.b, stamps T,
     * and writes the same object to every provider.
     */
    public final void a(String str) {
        c_2 info = p();
        info.c = str;
        if (!h.b(info.a)) {
            info.a = h.a(this.context);
        }
        if (!h.b(info.b)) {
            info.b = h.b(this.context);
        }
        info.T = System.currentTimeMillis();
        for (Map.Entry<Integer, f> entry : this.providers.entrySet()) {
            entry.getValue().a(info);
        }
    }

    public final c_2 p() {
        // The order 1, 2, 4 decides which provider's entry is used.
        return queryFirstValid(new ArrayList<>(Arrays.asList(Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(4))));
    }
}
