// Stand-in for the carrier's EAP sign-in SDK (not served by any registry): its server environments.
package com.att.halox.common.beans;

public enum XEnv {
    DEV,
    CT,
    PROD
}
