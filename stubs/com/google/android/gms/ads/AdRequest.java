// Stand-in for Google Mobile Ads com.google.android.gms.ads.AdRequest and its Builder (AdRequest.Builder).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    public final List<String> testDevices;

    public AdRequest(Builder builder) {
        this.testDevices = new ArrayList<>(builder.a);
    }

    public static class Builder {
        public final List<String> a = new ArrayList<>();
    }
}
