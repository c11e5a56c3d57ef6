// Stands in for Anko's AnkoInternals (org.jetbrains.anko.internals.AnkoInternals).
package org.jetbrains.anko.c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

public class a {

    /**
     * Starts the activity with the pairs as extras (Int, Long, String, Boolean... all go in as
     * Serializable, which the typed getters read back).
     */
    public static void c(Context context, Class<? extends Activity> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(context, activity);
        for (Pair<String, ?> param : params) {
            intent.putExtra(param.getFirst(), (Serializable) param.getSecond());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
