// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry), under the name the shrunk build gave
// it. Only the members the code calls. The share API.
package com.samsung.android.sdk.mobileservice.social.share;

public class a_2 {
}
