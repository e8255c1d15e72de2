/*
 * Turns a metadata buffer into one event message, read as two zero-terminated strings, two
 * unsigned 32-bit integers and a trailing payload, and wraps it in a one-entry metadata object.
 */
package app.emsg;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.nio.ByteBuffer;
import java.util.Arrays;

import k2.Metadata;
import k2.MetadataInputBuffer;
import k2.SimpleMetadataDecoder;

/** Decodes data encoded by {@link EventMessageEncoder}. */
public final class EventMessageDecoder extends SimpleMetadataDecoder {

  @Override
  public Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
    // Parsing starts at index 0 of the backing array and stops at limit, so the buffer must be
    // array-backed.
    ParsableByteArray emmData = new ParsableByteArray(buffer.array(), buffer.limit());
    return new Metadata(new Metadata.Entry[] {parseEventMessage(emmData)});
  }

  public EventMessage parseEventMessage(ParsableByteArray emmData) {
    // Fails with an exception when the data ends before a string.
    String schemeIdUri = Assertions.checkNotNull(emmData.readNullTerminatedString());
    String value = Assertions.checkNotNull(emmData.readNullTerminatedString());
    long durationMs = emmData.readUnsignedInt();
    long id = emmData.readUnsignedInt();
    // The payload is every byte after the second integer and may be empty.
    byte[] messageData =
        Arrays.copyOfRange(emmData.getData(), emmData.getPosition(), emmData.limit());
    return new EventMessage(schemeIdUri, value, durationMs, id, messageData);
  }
}
