/*
 * Drives a chunked decoding loop. decode wraps the input in a PushbackInputStream and calls
 * onStreamStart. It then repeatedly asks getChunkLength for a chunk size, feeds that chunk to
 * decodeAtom in atoms of getAtomSize bytes with a shorter last atom, and calls onChunkEnd after
 * each chunk. The loop ends only when a hook throws IOException, which leads to onStreamEnd.
 * Subclasses supply the two sizes and override the hooks.
 */
package com.dallelix.live.tv.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

public abstract class AbstractStreamCodec
{
  protected abstract int getAtomSize();

  protected abstract int getChunkSize();

  // 读满 length 个字节，提前结束时返回已读数，一个都没读到返回 -1
  protected int readBytes(InputStream in, byte[] buffer, int offset, int length) throws IOException
  {
    int i = 0;
    while (i < length)
    {
      // Reads one byte per call; e.g. length 4 with only 2 bytes left stores them at offset and
      // offset+1 and returns 2.
      int b = in.read();
      if (b == -1)
      {
        int k = -1;
        if (i != 0)
          k = i;
        return k;
      }
      buffer[(i + offset)] = ((byte)b);
      i++;
    }
    return length;
  }

  protected void onStreamStart(PushbackInputStream pushbackIn, OutputStream out)
  {
  }

  protected int getChunkLength(PushbackInputStream pushbackIn, OutputStream out)
  {
    return getChunkSize();
  }

  protected void decodeAtom(PushbackInputStream pushbackIn, OutputStream out, int length)
    throws IOException
  {
    // The default throws, so a subclass that keeps it ends decode on the first atom.
    throw new IOException("decodeAtom IOException");
  }

  protected void onChunkEnd(PushbackInputStream pushbackIn, OutputStream out)
  {
  }

  protected void onStreamEnd(PushbackInputStream pushbackIn, OutputStream out)
  {
  }

  // 逐块解码，直到 decodeAtom 抛出 IOException 为止
  public void decode(InputStream in, OutputStream out)
  {
	PushbackInputStream pushbackIn = new PushbackInputStream(in);
	this.onStreamStart(pushbackIn, out);
	int i = 0;
    try
    {
      while (true)
      {
        int chunkLength = this.getChunkLength(pushbackIn, out);

        int offset;
        // A full atom is sent while bytes remain after it; e.g. atom 4, chunk 10 sends atoms at
        // offsets 0 and 4, then offset 8 gets a final 2-byte atom, while chunk 8 ends with a full
        // atom through the equality branch.
        for (offset = 0; offset + this.getAtomSize() < chunkLength; offset += this.getAtomSize())
        {
          this.decodeAtom(pushbackIn, out, this.getAtomSize());
          i += this.getAtomSize();
        }

        if (offset + this.getAtomSize() == chunkLength)
        {
          this.decodeAtom(pushbackIn, out, this.getAtomSize());
          i += this.getAtomSize();
        }
        else
        {
          this.decodeAtom(pushbackIn, out, chunkLength - offset);
          i += (chunkLength - offset);
        }

        this.onChunkEnd(pushbackIn, out);
      }
    }catch (IOException exception){
    	this.onStreamEnd(pushbackIn, out);
    }
  }
}
