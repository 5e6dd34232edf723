package com.bridetra.code.analytics.common;

/**
 * Network kinds. The ordinal order is the ranking: NET_DEFAULT (any network) is the lowest, a
 * higher ordinal is a better network.
 */
public enum NET {
    NET_DEFAULT, NET_2G, NET_3G, NET_4G, NET_WIFI
}
