/*
 * Lazily creates one shared instance with double-checked locking in getInstance, and builds its
 * Volley request queue from the application context rather than the caller's. Requests from
 * anywhere in the app go through addToRequestQueue to that single queue.
 */
package com.example.stockprolite

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

// One request queue for the whole app, kept on the application context.
class VolleySingleton private constructor(context: Context) {

    companion object {
        @Volatile
        private var INSTANCE: VolleySingleton? = null

        fun getInstance(context: Context): VolleySingleton {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: VolleySingleton(context).also { INSTANCE = it }
            }
        }
    }

    private val requestQueue: RequestQueue = Volley.newRequestQueue(context.applicationContext)

    fun <T> addToRequestQueue(req: Request<T>) {
        requestQueue.add(req)
    }
}
