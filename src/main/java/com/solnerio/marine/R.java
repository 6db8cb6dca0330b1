package com.solnerio.marine;

public final class R {
}
