// Stand-in for Google Mobile Ads RequestConfiguration (obfuscated e.f.b.c.a.n): -1 means "unspecified".
package e.f.b.c.a;

public class n {
    /** tagForChildDirectedTreatment */
    public int a = -1;
    /** tagForUnderAgeOfConsent */
    public int b = -1;
}
