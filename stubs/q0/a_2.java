// Stand-in for LocalBroadcastManager: the app's in-process broadcasts.
package q0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.HashMap;

public final class a_2 {
    private static a_2 instance;

    public final Context context;
    public final HashMap<BroadcastReceiver, ArrayList<c_2>> b = new HashMap<>();
    public final HashMap<String, ArrayList<c_2>> c = new HashMap<>();

    private a_2(Context context) {
        this.context = context;
    }

    /** The one manager of the running application. */
    public static synchronized a_2 a(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new a_2(app);
        }
        return instance;
    }

    /** Delivers intent to each receiver whose filter matches it; says whether any did. */
    public boolean b(Intent intent) {
        ArrayList<c_2> matched = new ArrayList<>();
        synchronized (b) {
            ArrayList<c_2> records = c.get(intent.getAction());
            if (records != null) {
                String type = intent.resolveTypeIfNeeded(context.getContentResolver());
                for (c_2 record : records) {
                    if (record.b.match(intent.getAction(), type, intent.getScheme(), intent.getData(),
                            intent.getCategories(), "LocalBroadcast") >= 0) {
                        matched.add(record);
                    }
                }
            }
        }
        for (c_2 record : matched) {
            record.a.onReceive(context, intent);
        }
        return !matched.isEmpty();
    }

    /** Drops every registration of receiver. */
    public void d(BroadcastReceiver receiver) {
        synchronized (b) {
            ArrayList<c_2> records = b.remove(receiver);
            if (records != null) {
                for (c_2 record : records) {
                    for (int i = 0; i < record.b.countActions(); i++) {
                        c.get(record.b.getAction(i)).remove(record);
                    }
                }
            }
        }
    }

    public static final class c_2 {
        public final BroadcastReceiver a;
        public final IntentFilter b;

        public c_2(BroadcastReceiver receiver, IntentFilter filter) {
            this.a = receiver;
            this.b = filter;
        }
    }
}
