// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry), under the name the shrunk build gave
// it. Only the members the code calls. An account's profile: a (account: d GUID, f access token), b (name: e given, b family),
// e (display: c name), m (accounts: b list of ids, each with b).
package com.samsung.android.sdk.mobileservice.profile;

import java.util.ArrayList;
import java.util.List;

public class Profile {
    public Account a;
    public Name b;
    public Display e = new Display();
    public Accounts m;

    public static class Account {
        public String d;
        public String f;
    }

    public static class Name {
        public String b;
        public String e;
    }

    public static class Display {
        public String c;
    }

    public static class Accounts {
        public List<AccountId> b = new ArrayList<>();
    }

    public static class AccountId {
        public String b;
    }
}
