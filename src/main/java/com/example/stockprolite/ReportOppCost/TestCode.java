/*
 * Constructor narrows a double to float, posts an empty Runnable to the main thread after 1700 ms,
 * and switches on a zero type code.
 */
package com.example.stockprolite.ReportOppCost;

import android.os.Handler;
import android.os.Looper;

public class TestCode {
    TestCode() {
        double y = 2;
        float aa = (float)y;

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        },1700);
        int stype = 0;
        switch (stype){
            case -99:
            case 0:
            case 1:
            case 2:

        }

    }
}
