package app.rate;

import android.content.Context;

public class DimenUtils {
    /**
     * Returns pixels for dp at the display density. At density 1.75, 10dp gives 17.5 + 0.5 =
     * 18px.
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results half up; negative inputs truncate
        // toward zero.
        return (int)(dp * scale + 0.5f);
    }
}
