/*
 * Okio source wrapper that counts bytes as they pass through. After every read it reports the
 * running total and the expected length to its owning ProgressResponseBody's listener.
 */
package com.dallelix.live.tv.utils;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class ProgressForwardingSource extends ForwardingSource {
    final ProgressResponseBody owner;
    long bytesRead = 0;

    ProgressForwardingSource(ProgressResponseBody owner, Source source) {
        super(source);
        this.owner = owner;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long read = super.read(sink, byteCount);
        // The -1 end marker is not added to the count, so the total stays at the true number of
        // bytes read.
        bytesRead += read != -1 ? read : 0;
        // This is called on every read, including the final one that returns -1 with done set to
        // true. The total may be -1 when the length is unknown.
        owner.listener.onProgress(bytesRead, owner.body.contentLength(), read == -1);
        return read;
    }
}
