// Stand-in for the AnyThink ads SDK's obfuscated com.anythink.expressad.exoplayer.j.h, a media
// source of its bundled player. No ads: an opaque type only.
package com.anythink.expressad.exoplayer.j;

public class h {
}
