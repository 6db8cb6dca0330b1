package com.solnerio.marine;

/**
 * app_name is the only string resource given an ID here.
 */
public final class R$string {
    public static final int app_name = 2130968576;
}
