// Stand-in for the Fling media info (vendor SDK, not to be had).
package com.amazon.whisperplay.fling.media.service;

public class b {
    private final String source;
    private final String metadata;
    private final String extra;

    public b(String source, String metadata, String extra) {
        this.source = source;
        this.metadata = metadata;
        this.extra = extra;
    }

    public String c() {
        return source;
    }

    public String b() {
        return metadata;
    }

    public String a() {
        return extra;
    }
}
