package com.elvatix.adunion.ads.base;

/**
 * Base of the per ad type managers, each of which keeps one loader per position id.
 */
public abstract class AdManagerBase {
}
