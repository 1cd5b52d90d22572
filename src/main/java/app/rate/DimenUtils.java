package app.rate;

import android.content.Context;

public class DimenUtils {
    /**
     * Each dpToPx call flips toggle six times, ending where it began, and adds 6 to counter.
     */
    public static boolean toggle = true;
    public static int counter = 624;

    /**
     * Returns pixels for dp at the display density. At density 1.75, 10dp gives 17.5 + 0.5 =
     * 18px.
     */
    public static int dpToPx(Context context, float dp) {
        // Filler state updates; they do not affect the returned value.
        if (toggle) {
            toggle = ! toggle;
            counter += 1;
        } else {
            toggle = ! toggle;
            counter += 1;
        }

        if (toggle) {
            toggle = ! toggle;
            counter += 1;
        } else {
            toggle = ! toggle;
            counter += 1;
        }
        context.getResources();
        if (toggle) {
            toggle = ! toggle;
            counter += 1;
        } else {
            toggle = ! toggle;
            counter += 1;
        }

        if (toggle) {
            toggle = ! toggle;
            counter += 1;
        } else {
            toggle = ! toggle;
            counter += 1;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        if (toggle) {
            toggle = ! toggle;
            counter += 1;
        } else {
            toggle = ! toggle;
            counter += 1;
        }

        if (toggle) {
            toggle = ! toggle;
            counter += 1;
        } else {
            toggle = ! toggle;
            counter += 1;
        }
        // Adding 0.5 before the int cast rounds positive results half up; negative inputs truncate
        // toward zero.
        return (int)(dp * scale + 0.5f);
    }
}
