// Stand-in for the vendor's mobile-service SDK (account profile and social services; a vendor SDK no
// registry serves, named here as the minified build calls it). No such service runs here: a
// session never connects (its connection callback hears onFailure), and no API is supported.
// Profile: the account profile, in the minified build's field names: a and b hold the account ids
// and tokens (guid in a.d or b.e, access token in a.f or b.b), e the name (e.c), m the accounts
// (m.b, each with its id in b).
package com.samsung.android.sdk.mobileservice.profile;

import java.util.List;

public class Profile {
    public static class Ids {
        public String d;
        public String f;
    }

    public static class LegacyIds {
        public String e;
        public String b;
    }

    public static class Name {
        public String c;
    }

    public static class Account {
        public String b;
    }

    public static class Accounts {
        public List<Account> b;
    }

    public Ids a;
    public LegacyIds b;
    public Name e = new Name();
    public Accounts m;
}
