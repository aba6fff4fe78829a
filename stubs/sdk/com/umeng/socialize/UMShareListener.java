/*
 * Stand-in for Umeng share's com.umeng.socialize.UMShareListener (Umeng is served by no registry). The app only
 * passes null, so the type has no members.
 */
package com.umeng.socialize;

public interface UMShareListener {
}
