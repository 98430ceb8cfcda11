// Stand-in for the AnyThink ads SDK's obfuscated com.anythink.expressad.exoplayer.j.s; its b holds
// a media source (h) and hands it back from b(). No ads.
package com.anythink.expressad.exoplayer.j;

public final class s {

    public static final class b {

        private final h source;

        public b(h source) {
            this.source = source;
        }

        public h b() {
            return source;
        }
    }
}
