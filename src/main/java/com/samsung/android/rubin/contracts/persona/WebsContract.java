/*
 * Defines two families of content URIs, webs and domains, under the one PreferredWebsUri root.
 * Each constant is that root plus a single segment. Both families share the all_conditions,
 * time_range and tpo_context suffixes, and webs_most_visit appears only in the webs family.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class WebsContract implements BaseColumns {
    public static final Uri webs;
    public static final Uri websAllConditions;
    public static final Uri websTimeRange;
    public static final Uri websTpoContext;
    public static final Uri websMostVisit;
    public static final Uri domains;
    public static final Uri domainsAllConditions;
    public static final Uri domainsTimeRange;
    public static final Uri domainsTpoContext;

    static {
        // The webs family comes first, and webs_most_visit is its one extra variant.
        webs = Uri.withAppendedPath(PreferredWebsUri.uri, "webs");
        websAllConditions = Uri.withAppendedPath(PreferredWebsUri.uri, "webs_all_conditions");
        websTimeRange = Uri.withAppendedPath(PreferredWebsUri.uri, "webs_time_range");
        websTpoContext = Uri.withAppendedPath(PreferredWebsUri.uri, "webs_tpo_context");
        websMostVisit = Uri.withAppendedPath(PreferredWebsUri.uri, "webs_most_visit");
        // The domains family sits beside webs at the same depth under the root, not nested under
        // it.
        domains = Uri.withAppendedPath(PreferredWebsUri.uri, "domains");
        domainsAllConditions = Uri.withAppendedPath(PreferredWebsUri.uri, "domains_all_conditions");
        domainsTimeRange = Uri.withAppendedPath(PreferredWebsUri.uri, "domains_time_range");
        domainsTpoContext = Uri.withAppendedPath(PreferredWebsUri.uri, "domains_tpo_context");
    }
}
