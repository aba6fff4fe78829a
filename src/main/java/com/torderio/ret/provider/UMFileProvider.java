/*
 * Empty FileProvider subclass: it is a separate provider class with behaviour inherited unchanged.
 */
package com.torderio.ret.provider;

import android.support.v4.content.FileProvider;

public class UMFileProvider extends FileProvider {
}
