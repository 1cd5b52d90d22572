/*
 * Holds rating settings in public fields with fixed defaults (maxScore 5, rateSelected -1,
 * rateLevels null). toString prints rateUser, scoreRate, ratePosition and rateInternal only;
 * rateLevels, maxScore and rateSelected are left out.
 */
package app.rate;

import androidx.annotation.NonNull;

public class RateInfo {

    public int rateUser = 1;
    public int scoreRate = 0;
    public int ratePosition = 1;
    public int rateInternal = 0;
    public int[] rateLevels;
    public int maxScore = 5;
    public int rateSelected = -1;

    @Override
    @NonNull
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("rateUser:");
        builder.append(rateUser);
        builder.append(" scoreRate:");
        builder.append(scoreRate);
        builder.append(" ratePosition:");
        builder.append(ratePosition);
        builder.append(" rateInternal:");
        builder.append(rateInternal);
        return builder.toString();
    }
}
